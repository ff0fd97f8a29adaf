/*
 * Shows a searchable bottom sheet of weeks and passes the chosen week to the frequency or OTS
 * trend fragment. onCreateView takes the week list, channel id and a "FromDS" routing code from
 * the arguments, reads the user id from the UserData preferences, and binds the list to
 * SelectWeek2_RecylerViewAdapter. Each keystroke in the search box runs filterData. sendata routes
 * the chosen id and name by the routing code. getWeekData can also append weeks fetched over HTTP
 * for the channel and user into the same list. The static instances field points at the live sheet
 * and is cleared in onDestroy.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.example.lekhashrivastava.chromelive.adapters.SelectWeek2_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectWeek2BottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private List<Pojo_Week> list;
    private List<Pojo_Week> filteredItems=new ArrayList<>();
    private RecyclerView.Adapter adapter;
    EditText etsearch;
    String channelId;
    String clientId;
    String userId;
    /**
     * Routing code from the "FromDS" argument: 200 targets Fragmen_frequency, 201 targets
     * Fragment_OTS_Trend, and the default 0 or any other value makes sendata do nothing.
     */
    int fromDBDs;

    public static SelectWeek2BottomSheet instances;
    SharedPreferences preferences;

    public SelectWeek2BottomSheet() {
// Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_selection, container,
                false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances=this;
        TextView textView=(TextView)v.findViewById(R.id.tvselectTxt);
        textView.setText("Select Week");
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle bundle=getArguments();
        // The caller must supply an ArrayList under "weekList". If it is missing, list is null and
        // the first filterData call throws.
        list = (ArrayList<Pojo_Week>) bundle.getSerializable("weekList");
        // A missing "channelId" leaves null here, and string concatenation in getWeekData then
        // writes the text "null" into the query.
        channelId = bundle.getString("channelId");
        fromDBDs=bundle.getInt("FromDS",0);
        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id","0");


        adapter=new SelectWeek2_RecylerViewAdapter(list,getActivity());

        //LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        //ItemDecoration
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
etsearch=v.findViewById(R.id.etSearch);

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Deleting all text passes an empty query, which every name
                // contains, so the full list comes back.
                filterData(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return v;
    }
    public static SelectWeek2BottomSheet getInstances(){
        return instances;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this sheet, so a newer sheet
        // created before this one is destroyed keeps its registration.
        if (instances == this) instances = null;
    }
    public  void sendata(String id,String name){
        // The two checks are separate ifs, but a code can match at most one of them, so at most
        // one fragment is called.
        if (fromDBDs== 200) {

            Fragmen_frequency.getInstance().changeWeekValue2(id, name);
            dismiss();
        }
        if (fromDBDs== 201) {

            Fragment_OTS_Trend.getInstance().changeWeekValue2(id, name);
            dismiss();
        }

    }

    /**
     * Builds a new list of the weeks whose names contain the query, ignoring case. For example "wk
     * 1" matches "WK 12" after both are lowercased. The adapter swap sits inside the loop, so an
     * empty source list leaves whatever adapter was already set.
     */
    public void filterData(String query){
        filteredItems=new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            Pojo_Week item = list.get(i);
            if(item.getWeekName().toLowerCase().contains(query.toLowerCase())){
filteredItems.add(item);
            }
            adapter=new SelectWeek2_RecylerViewAdapter(filteredItems,getActivity());
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        }
    }
    public void getWeekData() {
        // channelId and userId are appended to the query string as they are.
        String url ="http://reportserver.example/api/ReportAPI/GetWeek?ChannelID="+channelId+"&UserID="+userId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Every element of HeadEndCountList needs WeekID and WeekName. A missing key
                    // throws JSONException, which ends the loop, keeps the weeks already added and
                    // skips the refresh below.
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String weekId = jsonObject.getString("WeekID");
                        String name = jsonObject.getString("WeekName");
                        Pojo_Week pojoWeek = new Pojo_Week();
                        pojoWeek.setWeekId(weekId);
                        pojoWeek.setWeekName(name);
                        // Appends to the original list, so a second call adds the same weeks
                        // again. After filterData has swapped in an adapter over filteredItems,
                        // this refresh does not show the new weeks until the filter runs again.
                        list.add(pojoWeek);
                    }
                    adapter.notifyDataSetChanged();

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
        // Each attempt times out after 10000 ms, with up to 3 retries and the default backoff
        // multiplier. After the last failure the error listener only logs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adds to the app's one queue. getActivity() must be non-null, so call this only
        // while the sheet is attached.
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

}
