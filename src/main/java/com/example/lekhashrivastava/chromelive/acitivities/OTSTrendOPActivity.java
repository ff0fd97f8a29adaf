/*
 * Shows an OTS trend across a range of weeks as a vertical list with one row per market category
 * and channel. onCreate reads the filters from the Intent, shows the market name, binds the
 * adapter to actualList, builds the GET URL and then calls getOTSTrendReport. The request
 * overrides parseNetworkResponse so that each answer is cached for fixed times, so the response
 * listener can run twice for one request. Each HeadEndCountList entry becomes a Pojo_OTSTrendOP
 * holding its week column names and values, each joined by semicolons. If the result is empty, a
 * message is shown and the screen closes.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.OTSTrendOp_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OTSTrendOP;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTSTrendOPActivity extends AppCompatActivity {
    TextView tvMarket;
    /**
     * Filter values from the Intent; weekId is sent as WeekID and weekId2 as ToWeekID, which bound
     * the trend range.
     */
    String channelId ,channelName,marketId,marketName,clientId,compChannelId,compChannelName,transId,
            transName,weekId,weekName,weekId2,weekName2;
    String url;
    private RecyclerView mRecyle1;
    /**
     * actualList is the object the adapter holds and the one filled from the response, so it is
     * only changed in place and then announced with notifyDataSetChanged.
     */
    private List<Pojo_OTSTrendOP> list1, actualList;
    private RecyclerView.Adapter adapter;
    /**
     * Scratch lists reused for each row: week column names and their values, kept at matching
     * indexes.
     */
    private ArrayList<String> listWeek;
    private ArrayList<String> listWeekData;

    int weekSize;
    /**
     * Column names of the first response row, rebuilt while each row is parsed.
     */
    List<String> keysList;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otstrend_op);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("OTS Trend");


        Intent intent = getIntent();
        clientId = intent.getStringExtra("clientId");
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        weekId = intent.getStringExtra("weekId");
        weekName = intent.getStringExtra("weekName");
        weekId2 = intent.getStringExtra("weekId2");
        weekName2 = intent.getStringExtra("weekName2");
        compChannelId = intent.getStringExtra("compChannelId");
        compChannelName = intent.getStringExtra("compChannelName");

        Log.e("maket",marketName);

        tvMarket=(TextView)findViewById(R.id.marketName);
        // The market name taken from the Intent heads the screen above the list.
        tvMarket.setText(marketName);

        mRecyle1 = (RecyclerView) findViewById(R.id.recycle);
        list1 = new ArrayList<>();
        actualList = new ArrayList<>();
        listWeek =new ArrayList<>();
        listWeekData=new ArrayList<>();

        adapter = new OTSTrendOp_RecylerViewAdapter(actualList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        mRecyle1.setLayoutManager(linearLayoutManager);
        mRecyle1.setHasFixedSize(true);
        mRecyle1.setAdapter(adapter);

        url="http://reports.example/api/ReportAPI/GetOTSTrends?WeekID="+weekId+"&MarketCategoryID="+marketId+"&ChannelID="+channelId+"&CompetitiveChannelID=0&TransmissionID=&ToWeekID="+weekId2;

        // CompetitiveChannelID carries the chosen id unless that id is "0", which is sent as a
        // literal 0. TransmissionID is left empty in every form of the URL.
        if(!compChannelId.equals("0"))
            url="http://reports.example/api/ReportAPI/GetOTSTrends?WeekID="+weekId+"&MarketCategoryID="+marketId+"&ChannelID="+channelId+"&CompetitiveChannelID="+compChannelId+"&TransmissionID=&ToWeekID="+weekId2;
        else
            url="http://reports.example/api/ReportAPI/GetOTSTrends?WeekID="+weekId+"&MarketCategoryID="+marketId+"&ChannelID="+channelId+"&CompetitiveChannelID=0&TransmissionID=&ToWeekID="+weekId2;

        getOTSTrendReport();
    }

    /**
     * Clears the rows, shows the dialog and queues one GET to url. Volley calls the listeners on
     * the main thread, so actualList and the adapter are touched only from there.
     */
    public void getOTSTrendReport(){

        actualList.clear();
        list1.clear();
        keysList=new ArrayList<>();

        // The dialog cannot be cancelled by the user. It is dismissed on success, on JSON failure,
        // on network error and in onDestroy.
        pDialog = ProgressDialog.show(this,"Processing...","Please Wait...", false, false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        Log.e("url",url);
                        JSONArray ja_1 = null;
                        try {
                            // A cached answer past its soft expiry comes first and the fresh one after
                            // it, so each answer replaces the rows.
                            actualList.clear();
                            // A missing HeadEndCountList throws JSONException and jumps to the
                            // catch below, which only logs and closes the dialog.
                            ja_1 = jsonObject.getJSONArray("HeadEndCountList");
                            for(int i=0;i<ja_1.length();i++){
                                JSONObject childJsonObject = ja_1.getJSONObject(i);
                                // Both names are read from each row; a row missing either of them
                                // throws JSONException.
                                String MARKET = childJsonObject.getString("MARKET CATEGORY");
                                String CHANNEL=childJsonObject.getString("CHANNEL");

                                Pojo_OTSTrendOP pojo_OTSTrendOP = new Pojo_OTSTrendOP();

                                // As on the summary screen, every row is read with the first row's
                                // column names.
                                Iterator<String> stringIterator = ja_1.getJSONObject(0).keys();
                                keysList.clear();
                                while(stringIterator.hasNext()){
                                    String key = stringIterator.next();
                                    keysList.add(key);
                                }
                                String weekvalue;
                                listWeek.clear();
                                listWeekData.clear();
                                // keys from the fourth one on are week columns
                                for(int i1=3;i1<keysList.size(); i1++){
                                    // As on the summary screen, getString returns a JSON null as
                                    // the text "null", and it is shown as 0.0.
                                    weekvalue = childJsonObject.getString(keysList.get(i1));
                                    if(weekvalue.equals("null")){
                                        weekvalue="0.0";
                                    }
                                    listWeek.add(keysList.get(i1));
                                    listWeekData.add(weekvalue);

                                }
                                // Worked case: for keys iterating as MARKET CATEGORY, CHANNEL, K,
                                // W1, W2 with W1 = 4.2 and W2 = null, the first three keys are
                                // skipped, giving the week list "W1;W2" and the data "4.2;0.0".
                                String[] weeklist = new String[listWeek.size()];
                                String[] weekValue = new String[listWeekData.size()];
                                listWeek.toArray(weeklist);
                                listWeekData.toArray(weekValue);;
                                String weekdata = TextUtils.join(";", weekValue);
                                String s = TextUtils.join(";", weeklist);

                                pojo_OTSTrendOP.setWeekList(s);
                                pojo_OTSTrendOP.setWeekData(weekdata);
                                pojo_OTSTrendOP.setMarketName(MARKET);
                                pojo_OTSTrendOP.setChannelName(CHANNEL);
                                actualList.add(pojo_OTSTrendOP);

                            }
                            adapter.notifyDataSetChanged();
                            pDialog.dismiss();

                            // An empty HeadEndCountList shows a toast and closes the screen. The
                            // dialog is already dismissed at this point, so it does not outlive
                            // the window.
                            if(actualList.size()<1) {
                                Toast.makeText(OTSTrendOPActivity.this,"Sorry! No impact for selected criteria",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                        }


                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure, or once the retries are used up, the dialog closes and the
                // list stays as it was cleared.
                Log.e("Volley", error.toString());
                pDialog.dismiss();
            }
        }){

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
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
                    // The body and headers are stored so that a cache hit can be parsed again by
                    // this same method.
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are parsed into the entry only when the server sent
                    // them.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // The body is decoded with the charset that HttpHeaderParser reads from the
                    // headers. An unknown charset, or a body that is not a JSON object, becomes a
                    // ParseError, which reaches the error listener above.
                    final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }
            // These overrides only pass through to Volley's own delivery and error handling.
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
        // The first attempt times out after 10 seconds, with up to 3 retries, each at double the last timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,3,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(request);

    }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this screen's window, so it closes with the screen if no answer has come yet.
        pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here; it finishes this screen and returns to
        // the one that opened it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu_back menu be shown.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);
        return true;
    }
}
