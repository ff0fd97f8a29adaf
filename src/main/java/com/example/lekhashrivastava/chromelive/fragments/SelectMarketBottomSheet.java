/*
 * Shows a bottom sheet for picking a market. The list comes from the "marketList" argument and
 * narrows as the user types into the search field. onCreateView reads clientId, channelId and the
 * "FromDS" routing code from the arguments and the user id from preferences. sendata hands the
 * pick to one of ten screens chosen by that code. getMarketData refills the shared list from the
 * market category endpoint using the stored channel, user and client ids, so it depends on
 * onCreateView having run. The static instances field, read through getInstances, holds the most
 * recently created sheet.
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
import com.example.lekhashrivastava.chromelive.adapters.SelectMarket_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMarketBottomSheet extends BottomSheetDialogFragment {

    private RecyclerView mRecyle;
    private List<Pojo_Market> list;
    private RecyclerView.Adapter adapter;
    /**
     * Rebuilt on each filterData call; the full list is never narrowed, so an empty query brings
     * back every market.
     */
    private List<Pojo_Market> filteredItems =new ArrayList<>();
   String userId;
    SharedPreferences preferences;
    String clientId ,channelId;
    /**
     * Routing code for sendata, read from "FromDS"; the default of 0 matches no branch, so nothing
     * is forwarded.
     */
    int fromDBDs;
    EditText etsearch;
    public static SelectMarketBottomSheet instances;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_selection, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances =this;
        TextView select =(TextView) v.findViewById(R.id.tvselectTxt);
        select.setText("Select Market" );
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list=new ArrayList<>();

        Bundle args =getArguments();
        list = (ArrayList<Pojo_Market>) args.getSerializable("marketList");
        clientId =args.getString("clientId");
        channelId =args.getString("channelId");
        fromDBDs =args.getInt("FromDS",0);
        preferences =getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);
        // Falls back to "0" when no id is stored; getMarketData puts this value into its query.
        userId =preferences.getString("id","0");
        adapter =new SelectMarket_RecylerViewAdapter(list,getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(lm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        Log.e("size",""+list.size());
        etsearch =(EditText) v.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Called on every edit with the whole current text, so each pass filters the
                // complete list rather than the previous result.
                filterData(String.valueOf(s));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        return v;
    }
    public static SelectMarketBottomSheet getInstances() {
        return instances;
    }
    public void sendata(String val_id,String val_text) {
        // Codes 100 through 109 each map to one screen's singleton; for example, FromDS 104 sends
        // the pick to Fragment_weekly_highlights. Any other code forwards nothing and keeps the
        // sheet open.
        if (fromDBDs==100){
            Fragment_Dashboard.getInstance().DashboardMarketValue(val_id, val_text);
            dismiss();
        }else if (fromDBDs ==101){
            Fragment_distributionSummory.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==102){
            Fragment_distributionDeatil.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==103){
            Fragment_DailyFluctuation.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==104){
            Fragment_weekly_highlights.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==105){
            Fragmen_frequency.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==106){
            Fragment_Ots_Summary.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs ==107){
            Fragment_Notification.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs==108){
            Fragment_NeighbourHood.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }else if (fromDBDs==109){
            Fragment_OTS_Trend.getInstance().changeMarketValue(val_id,val_text);
            dismiss();
        }

    }

    /**
     * Matches case-insensitively by substring because both sides are lowercased: the query "DEL"
     * keeps "New Delhi". Matching items keep their order from the full list, and getMarketName
     * must be non-null for every item.
     */
    public void filterData(String query) {
        filteredItems =new ArrayList<>();
        for (int i = 0; i <list.size(); i++) {
            Pojo_Market data = list.get(i);
            if (data.getMarketName().toLowerCase().contains(query.toLowerCase())) {

                filteredItems.add(data);
            }

            // The view switches to a new adapter over filteredItems, so row positions from here on
            // index the filtered subset, not the full list.
            adapter = new SelectMarket_RecylerViewAdapter(filteredItems, getActivity());
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    public void getMarketData() {
        // Empties the same list object the original adapter displays; it stays empty until the
        // response refills it.
        list.clear();
        // Built from channelId, userId and clientId as stored in onCreateView; an absent argument
        // is concatenated as the text "null".
        String marketUrl ="http://dashboard-api.example/api/ReportAPI/GetMarketCatergory?ChannelID="+channelId+"&UserID="+userId+"&Clientid="+clientId;
        Log.e("url",marketUrl);

        JsonObjectRequest jo = new JsonObjectRequest(Request.Method.GET, marketUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Markets are read from the "HeadEndCountList" array, and each element needs
                    // "MarketCategoryID" and "MarketCategoryName".
                    JSONArray ja = response.getJSONArray("HeadEndCountList");
                    for (int i =0; i<ja.length(); i++)
                    {
                        JSONObject jo =ja. getJSONObject(i);
                        String id =jo.getString("MarketCategoryID");
                        String name =jo.getString("MarketCategoryName");
                        Pojo_Market market =new Pojo_Market();
                        market.setMarketId(id);
                        market.setMarketName(name);
                        list.add(market);

                    }
                    // Inside the try, so a JSONException skips this refresh even though entries
                    // added before the error remain in the list.
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // 10 second initial timeout with up to 3 retries; the default multiplier of 1 doubles the
        // timeout on each retry.
        jo.setRetryPolicy(new DefaultRetryPolicy(10000,3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jo);

    }





}
