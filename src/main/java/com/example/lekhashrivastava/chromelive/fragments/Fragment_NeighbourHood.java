package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.NeighbourHoodOPActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_NeighbourHood extends Fragment {
    private static Fragment_NeighbourHood instance;
    RelativeLayout rlHomeChannel, rlMarket, rlWeek, rlTrans;
    TextView tvHomeChannel, tvMarket, tvWeek, txtTrans, tvGenerate;

    ArrayList<Pojo_channel> channelList;
    ArrayList<Pojo_client> clientList;
    ArrayList<Pojo_Market> marketList = new ArrayList<>();
    ArrayList<Pojo_Week> weekList = new ArrayList<>();

    String channelId = "-1", channelName, marketId = "-1", marketName, weekId = "-1", weekName,
            transId = "0", transName = "ALL", userId, clientId;

    ProgressDialog dialog;
    int pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_neighbourhood, container, false);

        instance = this;

        rlHomeChannel = (RelativeLayout) view.findViewById(R.id.rlhomechannel);
        rlMarket = (RelativeLayout) view.findViewById(R.id.rlmarket1);
        rlWeek = (RelativeLayout) view.findViewById(R.id.rlweek);
        rlTrans = (RelativeLayout) view.findViewById(R.id.rltrans);
        tvHomeChannel = (TextView) view.findViewById(R.id.txtHomeChannel);
        tvMarket = (TextView) view.findViewById(R.id.txtmarket);
        tvWeek = (TextView) view.findViewById(R.id.txtweek);
        txtTrans = (TextView) view.findViewById(R.id.txttrans);
        tvGenerate = (TextView) view.findViewById(R.id.tvgenerate);

        userId = getActivity().getSharedPreferences("UserData", 0).getString("id", "0");

        Bundle bundle = getArguments();
        channelList = (ArrayList<Pojo_channel>) bundle.getSerializable("channelList");
        clientList = (ArrayList<Pojo_client>) bundle.getSerializable("clientList");

        try {
            clientId = clientList.get(0).getClientId();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "No Home Channel Available! Please restart the App!!", Toast.LENGTH_SHORT).show();
        }

        rlHomeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet sc = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelList", channelList);
                bundle.putString("clientId", clientId);
                bundle.putInt("FromDS", 108);
                sc.setArguments(bundle);
                sc.show(getFragmentManager(), sc.getTag());
            }
        });
        rlMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                } else if (marketList.size() > 0) {
                    SelectMarketBottomSheet sc = new SelectMarketBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marketList", marketList);
                    bundle.putString("channelId", channelId);
                    bundle.putString("clientId", clientId);
                    bundle.putInt("FromDS", 108);
                    sc.setArguments(bundle);
                    sc.show(getFragmentManager(), sc.getTag());
                } else {
                    Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                } else if (weekList.size() > 0) {
                    SelectWeekBottomSheet sc = new SelectWeekBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weekList", weekList);
                    bundle.putString("channelId", channelId);
                    bundle.putInt("FromDS", 108);
                    sc.setArguments(bundle);
                    sc.show(getFragmentManager(), sc.getTag());
                } else {
                    Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTransmissionBottomSheet st = new SelectTransmissionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("fromNav", 108);
                st.setArguments(bundle);
                st.show(getFragmentManager(), st.getTag());
            }
        });

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                } else if (marketId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select Market", Toast.LENGTH_SHORT).show();
                } else if (weekId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select Week", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(getActivity(), NeighbourHoodOPActivity.class);
                    in.putExtra("channelId", channelId);
                    in.putExtra("channelName", channelName);
                    in.putExtra("marketId", marketId);
                    in.putExtra("marketName", marketName);
                    in.putExtra("weekId", weekId);
                    in.putExtra("weekName", weekName);
                    in.putExtra("transId", transId);
                    in.putExtra("transName", transName);
                    startActivity(in);
                }
            }
        });

        return view;
    }

    public static Fragment_NeighbourHood getInstance() {
        return instance;
    }

    public void changeChannelValue(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        marketId = "-1";
        weekId = "-1";
        tvHomeChannel.setText(this.channelName);
        tvMarket.setText("--Select Market--");
        tvWeek.setText("--Select Week--");
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pending = 2;
        getMarketData();
        getWeekData();
    }

    public void changeMarketValue(String marketId, String marketName) {
        this.marketId = marketId;
        this.marketName = marketName;
        tvMarket.setText(this.marketName);
    }

    public void changeWeekValue(String weekId, String weekName) {
        this.weekId = weekId;
        this.weekName = weekName;
        tvWeek.setText(this.weekName);
    }

    public void changeTransValue(String transId, String transName) {
        this.transId = transId;
        this.transName = transName;
        txtTrans.setText(this.transName);
    }

    // Closes the progress dialog once every list requested by changeChannelValue has arrived or failed
    void loaded() {
        if (--pending == 0) {
            dialog.dismiss();
        }
    }

    public void getMarketData() {
        String MARKET_URL = "http://tvreports.example/api/ReportAPI/GetMarketCatergory?ChannelID=" + channelId + "&UserID=" + userId + "&Clientid=" + clientId;

        marketList.clear();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                MARKET_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray deptArray = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < deptArray.length(); i++) {
                        JSONObject deptObj = deptArray.getJSONObject(i);
                        Pojo_Market deptModel = new Pojo_Market();
                        deptModel.setMarketId(deptObj.getString("MarketCategoryID"));
                        deptModel.setMarketName(deptObj.getString("MarketCategoryName"));
                        marketList.add(deptModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loaded();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
                loaded();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(getActivity()).add(jsonObjectRequest);
    }

    public void getWeekData() {
        String WEEK_URL = "http://tvreports.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;

        weekList.clear();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                WEEK_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray deptArray = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < deptArray.length(); i++) {
                        JSONObject deptObj = deptArray.getJSONObject(i);
                        Pojo_Week deptModel = new Pojo_Week();
                        deptModel.setWeekId(deptObj.getString("WeekID"));
                        deptModel.setWeekName(deptObj.getString("WeekName"));
                        weekList.add(deptModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loaded();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
                loaded();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(getActivity()).add(jsonObjectRequest);
    }
}
