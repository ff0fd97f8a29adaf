/*
 * Collects a home channel, market, week, optional competition channel and optional transmission,
 * then starts OTSSummaryOPActivity with them as Intent extras. onCreateView reads the channel and
 * client lists from the fragment arguments and wires each row to open a bottom sheet. The public
 * change*Value methods store each chosen id and name and show the name. The static getInstance
 * gives access to the fragment without a held reference. Changing the home channel clears the
 * dependent picks and starts Volley loads that refill marketList, weekList and comptlist. The
 * other sheets need those lists, and Generate needs channel, market and week to be set.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.OTSSummaryOPActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Ots_Summary extends Fragment {
    /**
     * Reassigned on every onCreateView, so it refers to the fragment whose view was created most
     * recently and is null before the first one.
     */
    private static Fragment_Ots_Summary instance;
    RelativeLayout rlMrket, rlWeek, rlHomeChannel, rlCompt, rlTrans;
    /**
     * Static, so these views are shared by all instances and always belong to the layout inflated
     * last; the change methods write into them.
     */
    static TextView tvHomeChannel, tvMarket, tvWeek, tvComp;
    TextView txtTrans;
    TextView tvGenerate;

    ArrayList<Pojo_channel> channelList;
    ArrayList<Pojo_Market> marketList;
    ArrayList<Pojo_Week> weekList;
    ArrayList<Pojo_channel> comptlist;

    /**
     * channelId, marketId and weekId use "-1" to mean not chosen, which Generate checks. The
     * competition id and name default to "0" and "null" and are sent as extras when no competitor
     * is picked. transId and transName stay null unless changeTransValue runs.
     */
    String transId, transName, weekId, weekName, channelId, channelName, marketId, marketNamae, compChannelId = "0", compChannelName = "null", userId, clientId;

    ProgressDialog dialog;

    /**
     * Replaced by the list from the arguments in onCreateView; the empty list here only exists
     * before that.
     */
    ArrayList<Pojo_client> clientList = new ArrayList<>();
    String clientName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ots_summary, container, false);

        // Published before the listeners are wired so getInstance returns this fragment as soon as
        // its view exists.
        instance = this;

        tvGenerate = (TextView) view.findViewById(R.id.tvgenerate);

        // Sentinels that make Generate refuse until market, week and channel have been chosen.
        channelId = "-1";
        marketId = "-1";
        weekId = "-1";
        rlHomeChannel = (RelativeLayout) view.findViewById(R.id.rlhomechannel);
        rlWeek = (RelativeLayout) view.findViewById(R.id.rlweek);
        rlMrket = (RelativeLayout) view.findViewById(R.id.rlmarket1);
        rlCompt = (RelativeLayout) view.findViewById(R.id.rlcompt);
        rlTrans = (RelativeLayout) view.findViewById(R.id.rltrans);
        txtTrans = (TextView) view.findViewById(R.id.txttrans);
        tvHomeChannel = (TextView) view.findViewById(R.id.txtHomeChannel);
        tvWeek = (TextView) view.findViewById(R.id.txtweek);
        tvMarket = (TextView) view.findViewById(R.id.txtmarket);
        tvComp = (TextView) view.findViewById(R.id.txtcompt);

        // The market, week and competition listeners compare against this exact text to tell
        // whether a home channel was chosen, so the literal must stay identical in all four
        // places.
        tvHomeChannel.setText("--Select Home Channel--");

        // Falls back to "0" when no id is stored under "UserData"; the value goes into the market
        // and week URLs.
        userId = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("id", "0");

        channelList = new ArrayList<>();
        marketList = new ArrayList<>();
        weekList = new ArrayList<>();
        comptlist = new ArrayList<>();

        Bundle bundle = getArguments();

        // Requires the arguments Bundle to be set before the view is created; both lists are taken
        // from it as serialized ArrayLists.
        channelList = (ArrayList<Pojo_channel>) bundle.getSerializable("channelList");
        clientList = (ArrayList<Pojo_client>) bundle.getSerializable("clientList");

        // Only the first client's id is used for the market request and for the channel and
        // competition sheets. An empty or missing list throws here, shows the toast, and leaves
        // clientId null.
        try {
            clientId = clientList.get(0).getClientId();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(),"No Home Channel Available! Please restart the App!!",Toast.LENGTH_SHORT).show();
        }

        rlHomeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full channel list and clientId; the sheet's choice is expected to
                // come back through changeChannelValue.
                SelectChannelBottomSheet sc = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelList", channelList);
                bundle.putString("clientId",clientId);
                bundle.putInt("FromDS", 106);
                sc.setArguments(bundle);
                sc.show(getFragmentManager(), sc.getTag());
            }
        });
        rlMrket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after a home channel is shown and the market load has filled
                // marketList; an empty list shows "No data Available" instead.
                if (tvHomeChannel.getText()=="--Select Home Channel--"){
                    Log.e("no","no");
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                }
                else if (marketList.size()>0){
                    SelectCompMarketBottomSheet sc = new SelectCompMarketBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marketList", marketList);
                    bundle.putString("channelId", channelId);
                    bundle.putString("clientId",clientId);
                    bundle.putInt("FromDS", 106);
                    sc.setArguments(bundle);
                    sc.show(getFragmentManager(), sc.getTag());
                }else{
                    Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tvHomeChannel.getText()=="--Select Home Channel--"){
                    Log.e("no","no");
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                }
                else if (weekList.size()>0){
                    // Unlike the market and competition sheets, the week sheet receives no
                    // clientId.
                    SelectWeekBottomSheet sc = new SelectWeekBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weekList", weekList);
                    bundle.putString("channelId", channelId);
                    bundle.putInt("FromDS", 106);
                    sc.setArguments(bundle);
                    sc.show(getFragmentManager(), sc.getTag());
                }else{
                    Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlCompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as market and week, but reads comptlist, which can fill gradually
                // because it is built from one request per client.
                if (tvHomeChannel.getText()=="--Select Home Channel--"){
                    Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
                }
                else if (comptlist.size()>0){
                    SelectCompChannelBottomSheet sc = new SelectCompChannelBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("channelId", channelId);
                    bundle.putString("clientId",clientId);
                    bundle.putInt("FromDS", 106);
                    bundle.putSerializable("comptList", comptlist);
                    sc.setArguments(bundle);
                    sc.show(getFragmentManager(), sc.getTag());
                }else {
                    Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no precondition on the home channel and uses the key "fromNav" rather than
                // "FromDS".
                SelectTransmissionBottomSheet st = new SelectTransmissionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("fromNav", 106);
                st.setArguments(bundle);
                st.show(getFragmentManager(), st.getTag());
            }
        });

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only channel, week and market are required; competition channel and transmission
                // keep their defaults or stay null if not chosen.
                if (channelId.equals("-1") || weekId.equals("-1") || marketId.equals("-1")){
                    Toast.makeText(getActivity(), "Please Select All Required Field", Toast.LENGTH_SHORT).show();
                }else {
                    // Empties the arguments Bundle captured from onCreateView. The lists already
                    // copied into fields keep their references, so the current selection state is
                    // unaffected.
                    bundle.clear();
                    Intent in = new Intent(getActivity(), OTSSummaryOPActivity.class);

                    in.putExtra("channelId",channelId);
                    in.putExtra("channelName",channelName);
                    in.putExtra("marketId",marketId);
                    in.putExtra("marketName",marketNamae);
                    in.putExtra("weekId",weekId);
                    in.putExtra("weekName",weekName);
                    in.putExtra("compChannelId",compChannelId);
                    in.putExtra("compChannelName",compChannelName);
                    in.putExtra("transId",transId);
                    in.putExtra("transName",transName);
                    in.putExtra("clientId",clientId);

                    startActivity(in);
                }
            }
        });

        return view;
    }

    /**
     * Returns null until some instance has created its view.
     */
    public static Fragment_Ots_Summary getInstance() {
        return instance;
    }

    /**
     * Markets, weeks and competition channels are loaded per home channel, so the earlier picks
     * are reset to their sentinels and labels before the three loads start. The dialog is not
     * cancelable and is dismissed only by the competition-channel callbacks.
     */
    public void changeChannelValue(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        marketId = "-1";
        weekId = "-1";
        compChannelId = "0";
        compChannelName = "null";
        tvHomeChannel.setText(this.channelName);
        tvMarket.setText("--Select Market--");
        tvWeek.setText("--Select Week--");
        tvComp.setText("--Select Competition Channel");
        // A new dialog is created on each channel change and stored in the one field that the
        // competition callbacks dismiss.
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getMarketData();
        getWeekData();
        getComptChannelData();
    }

    /**
     * Records the market picked from marketList; this value together with channelId and weekId
     * unlocks Generate.
     */
    public void changeMarketValue(String marketId, String marketName) {
        this.marketId = marketId;
        this.marketNamae = marketName;
        tvMarket.setText(this.marketNamae);
    }

    /**
     * Records the week; this does not trigger any reload.
     */
    public void changeWeekValue(String weekId, String weekName) {
        this.weekId = weekId;
        this.weekName = weekName;
        tvWeek.setText(this.weekName);
    }

    /**
     * Overrides the "0"/"null" defaults that Generate would otherwise send.
     */
    public void changeCompChannelValue(String compChannelId, String compChannelName) {
        this.compChannelId = compChannelId;
        this.compChannelName = compChannelName;
        tvComp.setText(this.compChannelName);
    }

    /**
     * The only place transId and transName are set, so without a pick both extras are sent as
     * null.
     */
    public void changeTransValue(String transId, String transName) {
        this.transId = transId;
        this.transName = transName;
        txtTrans.setText(this.transName);
    }

    /**
     * Builds the URL from the current channelId, userId and clientId, so it must run after
     * changeChannelValue has set channelId. Each element of the response array "HeadEndCountList"
     * becomes a Pojo_Market built from MarketCategoryID and MarketCategoryName.
     */
    public void getMarketData() {
        String MARKET_URL = "http://tvreports.example/api/ReportAPI/GetMarketCatergory?ChannelID=" + channelId + "&UserID=" + userId + "&Clientid=" + clientId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                MARKET_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared only when a response arrives, so a failed request leaves the previous
                // contents in place; the error listener below does nothing.
                marketList.clear();
                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                    // A JSONException part way through keeps the entries already added before it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String marketId = jsonObject.getString("MarketCategoryID");
                        String marketName = jsonObject.getString("MarketCategoryName");

                        Pojo_Market market = new Pojo_Market();
                        market.setMarketId(marketId);
                        market.setMarketName(marketName);
                        marketList.add(market);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Ignores the server's caching headers for expiry and always sets its own times.
                // With now = T, softTtl = T + 180000 ms and ttl = T + 86400000 ms. Under Volley's
                // rules a repeat request within 3 minutes is answered from cache, and between 3
                // minutes and 24 hours it is answered from cache and refreshed. After 24 hours the
                // request goes to the network.
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    // The raw body is stored so a cache hit can be parsed again by this same
                    // method.
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // Decodes with the charset from the response headers, or Volley's default when
                    // none is given.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // A bad charset or invalid JSON becomes a ParseError, which Volley passes to
                    // the error listener rather than to onResponse.
                    return Response.error(new ParseError(e));
                }
            }

            // These overrides only call the superclass and do not change Volley's delivery or
            // error handling.
            @Override
            protected void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }
        };
        // 10-second initial timeout and up to three retries, giving at most four attempts, with
        // timeouts growing by Volley's default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    /**
     * Same flow as getMarketData, but the URL carries only ChannelID and UserID, and elements are
     * read from WeekID and WeekName into weekList.
     */
    public void getWeekData() {
        String WEEK_URL = "http://tvreports.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                WEEK_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // As with markets, a failed request leaves the old weeks in the list; here the
                // error is only logged.
                weekList.clear();
                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String weekId = jsonObject.getString("WeekID");
                        String weekName = jsonObject.getString("WeekName");

                        Pojo_Week week = new Pojo_Week();
                        week.setWeekId(weekId);
                        week.setWeekName(weekName);
                        weekList.add(week);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // Same forced cache policy as the market request: 3 minutes soft, 24 hours
                    // hard.
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    /**
     * Sends one request per client in clientList, using each client's own id and the current
     * channelId. Every response appends to the shared comptlist, so it ends up as the union of all
     * answers, and a channel returned for two clients appears twice. No parseNetworkResponse
     * override is used, so Volley's header-based caching applies here.
     */
    public void getComptChannelData() {

        // Cleared once before the loop rather than in each callback; otherwise later responses
        // would erase the channels added by earlier ones.
        comptlist.clear();

        for (int ind = 0 ; ind<clientList.size(); ind++){

            String CHANNEL_URL = "http://tvreports.example/api/ReportAPI/GetCompetitionChannels?Clientid=" + clientList.get(ind).getClientId() + "&HomeChannlId=" + channelId;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    CHANNEL_URL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Pojo_channel channel = new Pojo_channel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // These locals shadow the fields, so the selected home channel is
                            // never overwritten here.
                            String channelId = jsonObject.getString("ChannelID");
                            String channelName = jsonObject.getString("ChannelName");

                            channel.setChannelId(channelId);
                            channel.setChannelName(channelName);

                            comptlist.add(channel);
                        }

                        // The first competition response or error closes the dialog, even if the
                        // market or week requests or other clients' requests are still pending.
                        // For example, with two clients the dialog closes on whichever answers
                        // first, and the other's channels are appended later.
                        dialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e("Volley", volleyError.toString());
                    // Dismissing on error too ensures that a failing request still closes the
                    // non-cancelable dialog.
                    dialog.dismiss();
                }
            });

            // Same 10-second timeout, three-retry policy as the market and week requests.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyQueue.get(getActivity()).add(jsonObjectRequest);

        }
    }
}
