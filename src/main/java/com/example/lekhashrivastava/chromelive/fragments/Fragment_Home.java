/*
 * Home page built from three independent GET requests started together in onCreateView: banners
 * into a pager, top stories into a vertical list, and a link passed to MainActivity. The banner
 * and story adapters are built on bannerList and storyList; each response clears and refills its
 * list in place, then notifies its adapter. Errors are only logged, so earlier contents stay on
 * screen. The replies can arrive in any order, and none depends on another.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.Config;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.adapters.TopStories_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.ViewPagerAdapterBanner;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_home_banner;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_topstory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start page, shown logged in or not: the home banners, the top stories, and the Chrome Talkies
 * link handed to MainActivity for its drawer entry.
 */
public class Fragment_Home extends Fragment {
    ViewPager viewPagerBanner;
    RecyclerView recycleTopStory;
    ViewPagerAdapterBanner bannerAdapter;
    RecyclerView.Adapter storyAdapter;
    /**
     * Initialised with the fragment rather than the view, so content loaded earlier is still there
     * when the view is rebuilt, until the next response clears it.
     */
    ArrayList<Pojo_home_banner> bannerList = new ArrayList<>();
    ArrayList<Pojo_topstory> storyList = new ArrayList<>();

    public Fragment_Home() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);

        viewPagerBanner = (ViewPager) view.findViewById(R.id.viewPagerBanner);
        bannerAdapter = new ViewPagerAdapterBanner(bannerList, getActivity());
        viewPagerBanner.setAdapter(bannerAdapter);

        recycleTopStory = (RecyclerView) view.findViewById(R.id.recycle_topstory);
        storyAdapter = new TopStories_RecylerViewAdapter(getActivity(), storyList);
        recycleTopStory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleTopStory.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycleTopStory.setAdapter(storyAdapter);

        getBannerData();
        getTopStoryData();
        getChromeTalkiesData();
        return view;
    }

    public void getBannerData() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Config.URL_HOME_BANNER,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared only once a response arrives, so a failed request leaves the
                        // previous banners showing.
                        bannerList.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("BannerList");
                            // A JSONException ends the loop; banners parsed before it stay, and
                            // the adapter is still notified after the catch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                Pojo_home_banner banner = new Pojo_home_banner();
                                banner.setBannerImg(jsonObj.getString("BannerImg"));
                                bannerList.add(banner);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        bannerAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });
        // 10-second timeout, three retries and Volley's default multiplier of 1, so each retry
        // waits twice as long as the one before.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjReq);
    }

    public void getTopStoryData() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Config.URL_TOP_STORIES,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Same pattern as the banners: old stories stay until a response replaces
                        // them.
                        storyList.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("TopStoryList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                Pojo_topstory story = new Pojo_topstory();
                                story.setStoryTitle(jsonObj.getString("StoryTitle"));
                                story.setAuthorName(jsonObj.getString("AuthorName"));
                                story.setStoryTime(jsonObj.getString("StoryTime"));
                                story.setImgUrl(jsonObj.getString("ImgUrl"));
                                // All five keys are required; a missing one throws and drops that
                                // story and every later one.
                                story.setStoryDesc(jsonObj.getString("StoryDesc"));
                                storyList.add(story);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        storyAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjReq);
    }

    public void getChromeTalkiesData() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Config.URL_CHROMETALKIES,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // This endpoint's reply uses the same "BannerList" key as the banner
                            // endpoint.
                            JSONArray jsonArray = response.getJSONArray("BannerList");
                            // Only the first element's BannerLink is used; an empty array leaves
                            // MainActivity's value as it was.
                            if (jsonArray.length() > 0) {
                                MainActivity.getInstance().setChromeTalkiesUrl(jsonArray.getJSONObject(0).getString("BannerLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjReq);
    }
}
