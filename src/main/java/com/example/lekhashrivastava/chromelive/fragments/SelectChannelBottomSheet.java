/*
 * Bottom sheet that lists the channels passed to it in its arguments, narrows them by a
 * case-insensitive search as the user types, and hands the picked channel back to the screen that
 * opened it. The "FromDS" argument picks the target fragment, which sendata reaches through that
 * fragment's static getInstance and then dismisses the sheet. onCreateView stores the sheet in a
 * static field so other code can reach it through getInstances. getChannelData can also append
 * channels fetched from a web API to the same list.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.SelectChnnel_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectChannelBottomSheet extends BottomSheetDialogFragment {
    /**
     * list is the full channel list from the arguments; filteredItems is rebuilt on each search
     * and holds only the matches.
     */
    private List<Pojo_channel> list, filteredItems = new ArrayList<>();
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    EditText etsearch;
    SharedPreferences preferences;
    String clientId, userId;
    /**
     * Code of the screen that opened the sheet, 100 to 109; the default 0 matches no branch in
     * sendata.
     */
    int fromDBDs;

    /**
     * Holds the sheet from its latest onCreateView; it is null until a view has been created.
     */
    public static SelectChannelBottomSheet instances;

    public SelectChannelBottomSheet() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        // Resizes the dialog window when the soft keyboard opens, so the search box and list are
        // not covered.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances = this;
        TextView tv = (TextView) view.findViewById(R.id.tvselectTxt);

        tv.setText("Select Channel ");
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle args = getArguments();
        // The serialized list from the arguments replaces the empty list made above; the arguments
        // must be set and hold "channelList", or this line fails.
        list = (ArrayList<Pojo_channel>) args.getSerializable("channelList");
        clientId = args.getString("clientId");
        // Missing "FromDS" gives 0, which makes the sheet ignore picks.
        fromDBDs = args.getInt("FromDS", 0);

        adapter = new SelectChnnel_RecylerViewAdapter(list, getActivity(), this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");


        etsearch = (EditText) view.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every keystroke, so the list follows the text as it changes.
                filterData(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;

    }

    public static SelectChannelBottomSheet getInstances() {
        return instances;
    }

    // Passes the picked channel to the screen that opened this sheet, chosen by the "FromDS" code
    public void sendata(String Id, String name) {

        // Each branch passes the id and name to its target fragment and then closes the sheet; for
        // an unmatched code nothing is sent and the sheet stays open.
        if (fromDBDs == 100) {
            Fragment_Dashboard.getInstance().DashboardChannelValue(Id, name);
            dismiss();
        } else if (fromDBDs == 101) {
            Fragment_distributionSummory.getInstance().changeChannelValue(Id, name);
            dismiss();
        } else if (fromDBDs == 102) {
            Fragment_distributionDeatil.getInstance().changeChannelValue(Id, name);
            dismiss();

        } else if (fromDBDs == 103) {
            Fragment_DailyFluctuation.getInstance().changeChannelValue(Id, name);
            dismiss();

        } else if (fromDBDs == 104) {
            Fragment_weekly_highlights.getInstance().changeChannelValue(Id, name);
            dismiss();

        } else if (fromDBDs == 105) {
            Fragmen_frequency.getInstance().changeChannelValue(Id, name);
            dismiss();

        } else if (fromDBDs == 106) {
            Fragment_Ots_Summary.getInstance().changeChannelValue(Id, name);
            dismiss();

        } else if (fromDBDs == 107) {
            Fragment_Notification.getInstance().changeChannelValue(Id, name);
            dismiss();
        } else if (fromDBDs == 108) {
            Fragment_NeighbourHood.getInstance().changeChannelValue(Id, name);
            dismiss();
        } else if (fromDBDs == 109) {
            Fragment_OTS_Trend.getInstance().changeChannelValue(Id, name);
            dismiss();
        }
    }

    /**
     * Keeps channels whose name contains the query, ignoring case: "new" matches "News 24", and an
     * empty query keeps every channel. The adapter is rebuilt inside the loop, so the one attached
     * after the last item holds all matches; with an empty list the loop never runs and the
     * previous adapter stays.
     */
    public void filterData(String data) {
        filteredItems = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Pojo_channel obj = list.get(i);

            final String text = obj.getChannelName();

            if (text.toLowerCase().contains(data.toLowerCase())) {
                filteredItems.add(obj);
            }
            adapter = new SelectChnnel_RecylerViewAdapter(filteredItems, getActivity(), this);
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Appends channels from the "HeadEndCountList" array to the list without clearing it first, so
     * each call adds its results again.
     */
    public void getChannelData() {
        int size=list.size();
        String url = "http://reports.example/api/ReportAPI/GetHomeChannel?ClientID=" + clientId + "&UserID=" + userId;
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET,
                url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray jsonArrya = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < jsonArrya.length(); i++) {
                        Pojo_channel pojoChannel = new Pojo_channel();
                        JSONObject object = jsonArrya.getJSONObject(i);

                        String id = object.getString("ChannelID");
                        String channel = object.getString("ChannelName");


                        pojoChannel.setChannelId(id);
                        pojoChannel.setChannelName(channel);
                        list.add(pojoChannel);


                    }

                    // Refreshes whichever adapter is attached at that moment.
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without the expected array or fields shows a short "No Data
                    // Available" message.
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged; the list is left as it was.
                Log.e("Volley", error.toString());
            }
        });
        // Same policy as other requests here: 10 seconds per attempt and up to 3 retries with the
        // default backoff.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjRequest);
    }
}
