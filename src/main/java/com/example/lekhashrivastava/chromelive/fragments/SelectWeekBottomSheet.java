/*
 * Shows a bottom-sheet list of weeks passed in through the fragment arguments, lets the user
 * narrow it by typing, and hands the chosen week's id and name back to the screen that opened it.
 * onCreateView reads the list, the channel id and a caller code from the arguments, reads the user
 * id from the UserData preferences and binds the list to the RecyclerView; every edit of the
 * search box then calls filterData. In sendata, the caller code in fromDBDs decides which screen's
 * static instance receives the selection before the sheet closes. getWeekData appends weeks
 * fetched from the server to the same list the adapter shows.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.SelectWeek_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectWeekBottomSheet extends BottomSheetDialogFragment {
    String channelId, clientId;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    private List<Pojo_Week> list;
    SharedPreferences preferences;
    String userId;
    EditText etsearch;
    private List<Pojo_Week> filteredItems = new ArrayList<>();
    /**
     * Caller code from the FromDS argument, 0 when absent; sendata acts only for 100, 101, 102,
     * 104, 105, 106, 108 and 109, so any other value, including 0, sends nothing and leaves the
     * sheet open.
     */
    int fromDBDs;
    /**
     * Set in onCreateView, so it points at the sheet whose view was built most recently, and it
     * stays null until the first onCreateView runs.
     */
    public static SelectWeekBottomSheet instances;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_selection, container, false);

        // Resizes the dialog window when the keyboard opens, so the search box and list stay above
        // the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        instances = this;
        TextView selectWeek = (TextView) view.findViewById(R.id.tvselectTxt);
        selectWeek.setText("Select Week");

        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);

        list = new ArrayList<>();
        Bundle args = getArguments();
        // The caller supplies the list under key weekList, and this replaces the empty list made
        // just above; the adapter, filterData and getWeekData all use this same object.
        list = (ArrayList<Pojo_Week>) args.getSerializable("weekList");
        channelId = args.getString("channelId");
        fromDBDs = args.getInt("FromDS", 0);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // User id saved in UserData preferences, "0" when nothing is stored; only the getWeekData
        // URL uses it.
        userId = preferences.getString("id", "0");

        adapter = new SelectWeek_RecylerViewAdapter(list, getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(llm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        etsearch = (EditText) view.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Runs on every edit, deletions included, so clearing the box calls filterData
                    // with an empty string, which matches every week.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        filterData(String.valueOf(s));
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });

        return view;
    }


    /**
     * Static access for other classes to the most recently created sheet; returns null before any
     * onCreateView.
     */
    public static SelectWeekBottomSheet getInstances() {
        return instances;
    }

    /**
     * Routes the chosen week by caller code: for example, a sheet opened with FromDS 101 passes id
     * and name to Fragment_distributionSummory's current instance and then dismisses itself. Codes
     * 105 and 109 call changeWeekValue1 rather than changeWeekValue.
     */
    public void sendata(String id, String name) {

        if (fromDBDs == 100) {
            Fragment_Dashboard.getInstance().DashboardWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 101) {
            Fragment_distributionSummory.getInstance().changeWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 102) {
            Fragment_distributionDeatil.getInstance().changeWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 104) {
            Fragment_weekly_highlights.getInstance().changeWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 105) {
            Fragmen_frequency.getInstance().changeWeekValue1(id, name);
            this.dismiss();
        } else if (fromDBDs == 106) {
            Fragment_Ots_Summary.getInstance().changeWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 108) {
            Fragment_NeighbourHood.getInstance().changeWeekValue(id, name);
            this.dismiss();
        } else if (fromDBDs == 109) {
            Fragment_OTS_Trend.getInstance().changeWeekValue1(id, name);
            this.dismiss();
        }
    }

    /**
     * Case-insensitive substring match on week names. filteredItems is rebuilt from the full list
     * on each call, so an earlier search never narrows a later one; for example "wk 1" matches "WK
     * 12" but not "Week 1".
     */
    public void filterData(String search) {
        filteredItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getWeekName().toLowerCase().contains(search.toLowerCase())) {
                filteredItems.add(list.get(i));
            }

            adapter = new SelectWeek_RecylerViewAdapter(filteredItems, getActivity());
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    public void getWeekData() {
        // Both query values come from fields set in onCreateView, so this must run after the view
        // is created.
        String url = "http://api.backend.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        try {
                            // Each HeadEndCountList entry needs WeekID and WeekName. A missing key
                            // throws JSONException, which stops the loop, keeps the weeks already
                            // added and skips the notify below.
                            JSONArray jArray = obj.getJSONArray("HeadEndCountList");

                            for (int k = 0; k < jArray.length(); k++) {
                                JSONObject object = jArray.getJSONObject(k);
                                String weekId = object.getString("WeekID");
                                String weekName = object.getString("WeekName");

                                Pojo_Week pojo = new Pojo_Week();
                                pojo.setWeekId(weekId);
                                pojo.setWeekName(weekName);
                                // Appends rather than replaces, so running the request twice adds
                                // each week twice.
                                list.add(pojo);

                            }
                            // Notifies whichever adapter is in the field; after a search that is
                            // the filtered adapter, whose list does not get these weeks until
                            // filterData runs again.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the list stays as it was.
                        Log.e("Volley", error.toString());
                    }
                });
        // 10 second timeout per attempt, up to 3 retries, with Volley's default backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsObjRequest);
    }

}
