/*
 * Lets the user pick several market categories for the channel and client given in the arguments,
 * fetching the choices from the report API instead of taking a list from the caller. onCreateView
 * sets up an empty list and adapter and then calls getMarketData, whose response fills that same
 * list and refreshes the adapter. sendData turns the selection flags on each Pojo_Market into
 * parallel comma-separated ids and texts. filterData narrows the view to matching names, and
 * tapping the OK view sends the strings to the OTS summary screen.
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
import android.text.TextUtils;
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
import com.example.lekhashrivastava.chromelive.adapters.SelectCompMarket_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCompMarketBottomSheet extends BottomSheetDialogFragment {
    public static SelectCompMarketBottomSheet instances;
    int fromDBDs;
    EditText etsearch;
    SharedPreferences preferences;
    String clientId,userId, channelId;
    TextView tvOk;
    private RecyclerView mRecyle;
    private List<Pojo_Market> list;
    private List<Pojo_Market> filteredItems = new ArrayList<>();
    private  RecyclerView.Adapter adapter;
    /**
     * ids holds "0" while nothing is picked, and texts is then empty. Both strings list their
     * entries in the same order, newest first.
     */
    String texts = "",ids = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.fragment_selection,container,false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances=this;

        TextView textView= (TextView) view.findViewById(R.id.tvselectTxt);
        textView.setText("Select Market");
        mRecyle=(RecyclerView) view.findViewById(R.id.recycle);
        list=new ArrayList<>();
        tvOk= (TextView) view.findViewById(R.id.tvOk);
        tvOk.setVisibility(View.VISIBLE);
        Bundle bundle=getArguments();
        clientId = bundle.getString("clientId");
        channelId = bundle.getString("channelId");
        fromDBDs=bundle.getInt("FromDS",0);
        preferences = getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);
        userId = preferences.getString("id","0");

        // The adapter wraps the same list object that getMarketData later fills, which is why
        // notifyDataSetChanged in the response is enough to show the results.
        adapter= new SelectCompMarket_RecylerViewAdapter(list,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only FromDS 106 has a target. With any other code the tap does nothing and the
                // sheet stays open.
                if (fromDBDs==106) {
                    Fragment_Ots_Summary.getInstance().changeMarketValue(ids, texts);
                    dismiss();
                }


            }
        });

        // The fetch is called after the adapter is attached, so the response has a RecyclerView to
        // refresh. Until the response arrives the list is empty.
        getMarketData();

        etsearch=(EditText) view.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    public static SelectCompMarketBottomSheet getInstances() {
        return  instances;
    }

    /**
     * Adds each selected market whose id is not yet listed and removes each listed one that is no
     * longer selected. For example, with ids "4" and texts "North", selecting id 6 "South" gives
     * "6,4" and "South,North". The result is also logged at error level under "TAG".
     */
    public void sendData() {

        for (Pojo_Market pojo:list){
            // Whole-entry matching after the split keeps id "1" from matching inside "11".
            boolean listed = Arrays.asList(ids.split(",")).contains(pojo.getMarketId());
            if (pojo.isSelected()&&!listed){
                if (ids.equals("0")){
                    texts = pojo.getMarketName();
                    ids = pojo.getMarketId();
                }else{
                    texts = pojo.getMarketName()+","+texts;
                    ids = pojo.getMarketId()+","+ids;
                }
            }else if (!pojo.isSelected()&&listed){
                // A pick tapped again is taken out of both lists, at the same place.
                List<String> idList = new ArrayList<>(Arrays.asList(ids.split(",")));
                List<String> textList = new ArrayList<>(Arrays.asList(texts.split(",")));
                // Removal by the int index comes first, while that index still lines up with
                // idList. The following String argument then removes the id by value.
                textList.remove(idList.indexOf(pojo.getMarketId()));
                idList.remove(pojo.getMarketId());
                // Removing the last market puts the "0" marker back, and texts becomes empty.
                ids = idList.isEmpty() ? "0" : TextUtils.join(",", idList);
                texts = TextUtils.join(",", textList);
            }
        }
        Log.e("TAG","Output : "+ids);
    }

    public void filterData(String text) {
        // The filtered list holds the same Pojo_Market objects as list, so picks made while
        // filtering reach sendData. Matching ignores case, and an empty query keeps every market.
        filteredItems = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            Pojo_Market fil=list.get(i);
            if (fil.getMarketName().toLowerCase().contains(text.toLowerCase())){
                filteredItems.add(fil);
            }
            // The adapter is replaced on every pass, so the final one shows all matches. If list
            // is still empty because the response has not arrived, the loop never runs and the
            // current adapter stays.
            adapter = new SelectCompMarket_RecylerViewAdapter(filteredItems,getActivity());
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

        }
    }
    public void getMarketData(){
        // Clearing first means a repeated call replaces the contents instead of adding to them,
        // while the adapter keeps pointing at the same list object.
        list.clear();
        // channelId, userId (which defaults to "0") and clientId are inserted into the query as
        // they are.
        String urlJsonObj = "http://reports.example/api/ReportAPI/GetMarketCatergory?ChannelID="+channelId+"&UserID="+userId+"&Clientid="+clientId;
        Log.e("url",urlJsonObj);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, urlJsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String marketId = jsonObject.getString("MarketCategoryID");
                            String marketName = jsonObject.getString("MarketCategoryName");
                            Pojo_Market market = new Pojo_Market();
                            market.setMarketId(marketId);
                            market.setMarketName(marketName);
                            list.add(market);
                    }
                    // Runs only after the whole array parses. A JSONException skips it, leaving
                    // any appended markets unannounced to the adapter.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request is dropped without any action, leaving the list empty and the sheet
            // with nothing to pick.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request uses a 10-second timeout, up to 3 retries, and Volley's default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy
                (10000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(stringRequest);
    }
}
