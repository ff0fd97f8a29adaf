/*
 * Shows two location tabs in a pager and, under them, a list of head ends loaded from
 * Config.URL_CHROME_LIVE. onCreateView builds the tabs, binds an adapter to liveList, then calls
 * getLiveData, which refills that same list from the "HeadEndCountList" array and notifies the
 * adapter. A progress dialog covers the screen from the request until the success or the error
 * listener runs.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.Config;
import com.example.lekhashrivastava.chromelive.adapters.TabChromeOn_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_ChromeLive;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chrome Live Access. The Urban and Rural tabs pick a head end by location, and the list under
 * them shows the live chrome boxes, each row with its own Go Live.
 */
public class Fragment_Chrome_livecess extends Fragment {
    /**
     * Both tab fields are created anew on each onCreateView and handed out by PagerAdapter, so the
     * pager shows these two instances.
     */
    public Tab_Urban_UA tab_urban_ua;
    public Tab_RuralIndia tab_ruralIndia;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter liveAdapter;
    /**
     * Created in onCreateView and passed to the adapter there; getLiveData clears and refills this
     * same object.
     */
    private ArrayList<Pojo_ChromeLive> liveList;

    public Fragment_Chrome_livecess() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chrome_livecess, container, false);

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);

        tab_urban_ua = new Tab_Urban_UA();
        tab_ruralIndia = new Tab_RuralIndia();

        // The tabs are children of this screen, so they go when MainActivity replaces it.
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.container);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The page listener keeps the tab indicator in step while swiping; setupWithViewPager then
        // builds the tabs from the adapter's page titles.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        liveList = new ArrayList<Pojo_ChromeLive>();
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle_live);
        liveAdapter = new TabChromeOn_RecylerViewAdapter(liveList, getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(lm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setAdapter(liveAdapter);

        getLiveData();

        return v;
    }

    public void getLiveData()
    {
        // Dismissed in both the success and the error listener, and not cancellable meanwhile, so
        // the screen stays covered until the request ends.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Cleared before the request is sent, but the adapter is only notified in onResponse;
        // after an error the list stays empty.
        liveList.clear();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Config.URL_CHROME_LIVE, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    // A missing key or a non-object element throws JSONException and ends the
                    // loop; rows added before it stay in the list.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Pojo_ChromeLive pojo = new Pojo_ChromeLive();
                        pojo.setMarketName(jsonObject.getString("MarketName"));
                        pojo.setCityName(jsonObject.getString("CityName"));
                        pojo.setHeadEndName(jsonObject.getString("HeadEndName"));
                        pojo.setCrn(jsonObject.getString("CRN"));
                        pojo.setCityHesdEndId(jsonObject.getString("CityHeadEndID"));
                        // "YES" or "NO"; the adapter hides Go Live on the "NO" rows.
                        pojo.setIsOnline(jsonObject.getString("IsOnline"));

                        liveList.add(pojo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch so the refresh and the dismissal run even after a parse
                // failure.
                liveAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        // With Volley's default backoff multiplier of 1 the timeout doubles on each retry: up to
        // four attempts, waiting 10, 20, 40 and 80 seconds.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    /**
     * getItem returns the two fields made in onCreateView rather than new fragments.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so only positions 0 and 1 are asked for; any other position
            // yields null.
            switch (position) {
                case 0:
                    return tab_urban_ua;
                case 1:
                    return tab_ruralIndia;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager turns these strings into the tab labels.
            switch (position) {
                case 0:
                    return "Urban";
                case 1:
                    return "Rural";
            }
            return null;
        }
    }
}
