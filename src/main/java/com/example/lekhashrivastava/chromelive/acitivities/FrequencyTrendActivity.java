/*
 * Fetches a frequency-trend report from a web service and shows it as a table paged ten rows at a
 * time. onCreate reads the report filters from the launching Intent and builds the request URL. It
 * sets up a horizontal list of page numbers and a vertical list of rows, then starts
 * getFrequencyReport. The answer is parsed into rows, filtered by transmission and turned into
 * column headers; getScaleVal then builds the page numbers. Tapping a page number sets the paging
 * counters and calls FillTenData, which copies that slice of reportList into reportListActual, the
 * list the row adapter draws.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.Frequency_trends_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Frequency_trend;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyTrendActivity extends AppCompatActivity {

    private RecyclerView mrecycle;
    private RecyclerView.Adapter adapterReport;
    /**
     * Holds every filtered row, while reportListActual holds only the visible page of up to ten.
     * getFrequencyReport is called once, from onCreate; each answer to it refills this list.
     */
    private List<Pojo_Frequency_trend> reportList = new ArrayList<>();
    private List<Pojo_Frequency_trend> reportListActual = new ArrayList<>();
    /**
     * Horizontal strip of page-number tiles; SclaeList backs it and getScaleVal rebuilds it.
     */
    private  RecyclerView mrecycleScale;
    private RecyclerView.Adapter adapterScale;
    private List<Pojo_Scale> SclaeList;
    /**
     * URL is built once in onCreate from these Intent extras and is the only input
     * getFrequencyReport sends.
     */
    String URL, clientId, channelName, channelId, marketId, marketName, transId, transName, weekId, weekName, weekId2, weekName2, compChannelId, compChannelName;
    /**
     * scale is the index of the first row on the visible page, tvVal the 1-based page number, size
     * the page count and Total the filtered row count; FillTenData needs all four to agree.
     */
    int scale=0,tvVal=1,size,Total;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency_trend);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setTitle("Frequency Trends");
        // This default is overwritten at once by the transName extra, so the launching screen must
        // supply it or the filter in onResponse meets null.
        transName="ALL";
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
        transId = intent.getStringExtra("transId");
        transName = intent.getStringExtra("transName");


        // Both week ids must be numeric strings, otherwise parseInt throws here and the screen
        // never finishes onCreate.
        Log.d("Week Details",weekName+" "+weekName2+" "+(Integer.parseInt(weekId2)-Integer.parseInt(weekId)));

        mrecycleScale = (RecyclerView) findViewById(R.id.recycle_scale);
        SclaeList = new ArrayList<>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManager);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);


        mrecycle = (RecyclerView) findViewById(R.id.recycle_DFR);

        adapterReport = new Frequency_trends_RecylerViewAdapter(FrequencyTrendActivity.this, reportListActual);

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager2);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);

        // A competitive channel id of "0" means none, and the CompetitiveChannel parameter is then
        // sent empty; compChannelId must not be null.
        if (compChannelId.equals("0")) {
            URL = "http://api-host.example/api/ReportAPI/GetFrequencyTrends?ClientId=" + clientId + "&ChannelID=" + channelId + "&CompetitiveChannel=" + "" + "&WeekID=" + weekId + "&Marketcatlist=" + marketId + "&TransmissionName=0&ToWeekID=" + weekId2;
        } else {
            URL = "http://api-host.example/api/ReportAPI/GetFrequencyTrends?ClientId=" + clientId + "&ChannelID=" + channelId + "&CompetitiveChannel=" + compChannelId + "&WeekID=" + weekId + "&Marketcatlist=" + marketId + "&TransmissionName=0&ToWeekID=" + weekId2;
        }
        Log.d("URL",URL);

        // Each page tile's text is its page number, so a tap on tile "3" gives tvVal 3 and scale
        // 20, and FillTenData then shows rows 20 to 29.
        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(this, mrecycleScale, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                int page = Integer.parseInt(SclaeList.get(position).getTvValue());
                tvVal=page;
                scale = (page-1)*10;
                FillTenData();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        getFrequencyReport();
    }

    /**
     * Rebuilds the visible page from scale and tvVal, which the page-tile click must set first. On
     * the last page (tvVal equals size) it copies every remaining row, so a short final page
     * works. On any other page it copies exactly rows scale to tvVal*10-1. Example with Total 23
     * and size 3: page 3 copies rows 20 to 22, page 2 copies rows 10 to 19.
     */
    public void FillTenData()
    {
        reportListActual.clear();
        if(size*10==tvVal*10)
        {
            for(int i=scale;i<reportList.size();i++)
            {
                reportListActual.add(reportList.get(i));
            }
        }else {
            for (int i = scale; i < (tvVal*10); i++) {
                reportListActual.add(reportList.get(i));
            }
        }

        // A new adapter is set over the same reportListActual, so the later notifyDataSetChanged
        // in onResponse still refers to an adapter that draws this list.
        adapterReport = new Frequency_trends_RecylerViewAdapter(FrequencyTrendActivity.this, reportListActual);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();

    }

    public void getFrequencyReport() {

        // The dialog cannot be cancelled by the user, so every success, parse-failure and error
        // path below dismisses it, and so does onDestroy.
        progressDialog = ProgressDialog.show(FrequencyTrendActivity.this, "Processing...", "Please Wait...", false, false);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A cached answer past its soft expiry comes first and the fresh one after
                            // it, so each answer replaces the rows.
                            reportList.clear();

                            // Each element of HeadEndCountList is one row; the fixed fields below
                            // must all be present, since getString throws on a missing key and
                            // sends control to the catch block.
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                            JSONObject jsonObject = null;
                            JSONArray jsonRow = null;

                            for (int i = 0; i < jsonArray.length(); i++) {


                                jsonObject = jsonArray.getJSONObject(i);
                                String TRANSMISSION = jsonObject.getString("TRANSMISSION");
                                String MARKET = jsonObject.getString("MARKET");
                                String CITY = jsonObject.getString("CITY");
                                String HEAD_END = jsonObject.getString("HEAD-END");
                                String CRN = jsonObject.getString("CRN");
                                String CHANNEL = jsonObject.getString("CHANNEL");
                                // Every column the row's names() reports from position 7 onward is
                                // treated as a week column. Its values are upper-cased into
                                // week_data in that same order.
                                jsonRow = jsonObject.names();
                                ArrayList<String> week_data = new ArrayList<>();
                                for (int j = 7; j < jsonRow.length(); j++) {
                                    String colName = jsonRow.getString(j);
                                    String colValue = jsonObject.getString(colName);
                                    week_data.add(colValue.toUpperCase());
                                }
                                Pojo_Frequency_trend item = new Pojo_Frequency_trend();
                                item.setTransmission(TRANSMISSION);
                                item.setMarket(MARKET);
                                item.setCity(CITY);
                                item.setHead_end(HEAD_END);
                                item.setCrn(CRN);
                                item.setChannel(CHANNEL);
                                item.setPackage_name("");
                                item.setWeek_data(week_data);

                                // "ALL" keeps every row; any other value keeps only rows whose
                                // TRANSMISSION text matches it exactly.
                                if(transName.equals("ALL")) reportList.add(item);
                                else
                                {
                                    if(item.getTransmission().equals(transName)) reportList.add(item);
                                }

                            }

                            // Total is the row count after filtering, and getScaleVal derives the
                            // page count from it.
                            Total = reportList.size();


                            // With no rows the screen closes. Execution still falls through to the
                            // dismiss below, so the dialog does not outlive the screen.
                            if (Total == 0) {
                                Toast.makeText(FrequencyTrendActivity.this, "Sorry! No impact for selected criteria", Toast.LENGTH_SHORT).show();

                                finish();

                            } else {


                                //Create header

                                LinearLayout l = (LinearLayout) findViewById(R.id.root_layout_header);

                                // Clearing the header row first keeps a second answer, fresh after
                                // a cached one, from adding duplicate column titles.
                                l.removeAllViews();

                                // Header titles come from the names of the last row parsed, from
                                // position 7 on, the same positions read into week_data.
                                for (int i = 7; i < jsonRow.length(); i++) {

                                    RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());


                                    // Each header cell is 120dp wide with a 10dp start margin,
                                    // converted to pixels for the current screen density.
                                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    relativeParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));


                                    relativeLayout.setLayoutParams(relativeParams);
                                    TextView txtView = new TextView(getApplicationContext());

                                    RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    txtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    txtView.setLayoutParams(txtParams);
                                    txtView.setSingleLine(true);
                                    txtView.setEllipsize(TextUtils.TruncateAt.END);
                                    txtView.setTextColor(getResources().getColor(R.color.tabcolor));
                                    txtView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.ralewaysemibold));
                                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                                    String colName = jsonRow.getString(i);
                                    txtView.setText(colName);
                                    relativeLayout.addView(txtView);
                                    l.addView(relativeLayout);

                                }
                                // Show the first page of at most 10 rows
                                reportListActual.clear();
                                // Takes rows 0 to 9, or every row when there are fewer than ten.
                                if(reportList.size()>=10)
                                {
                                    for (int i = 0; i < 10; i++) {
                                        reportListActual.add(reportList.get(i));
                                    }
                                }else {
                                    for (int i = 0; i < reportList.size(); i++) {
                                        reportListActual.add(reportList.get(i));
                                    }
                                }

                                getScaleVal();

                                adapterReport.notifyDataSetChanged();

                            }


                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(FrequencyTrendActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // Reached after the retry policy below has used up its attempts, or at once for
                // errors that are not retried.
                Log.e("Volley", e.toString());

                progressDialog.dismiss();
                Toast.makeText(FrequencyTrendActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();



            }
        }){
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Starts from whatever cache fields the headers give, or from an empty entry
                    // when they give none, so the fields set below always have somewhere to go.
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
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
                    // Decodes the body with the charset named in the response headers; a bad
                    // charset or invalid JSON becomes a ParseError, which reaches onErrorResponse.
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
        // Each attempt waits up to 10 seconds, with up to 3 retries after the first try, each
        // timeout scaled by Volley's default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes to the app's one request queue.
        VolleyQueue.get(this).add(jsonObjectRequest);

    }

    /**
     * Rebuilds the page tiles as a ceiling division of Total by ten. For example, Total 23 gives
     * size 3 and tiles 1, 2, 3, while Total 20 gives size 2.
     */
    public void getScaleVal()
    {

        SclaeList.clear();

        if(Total%10==0)
        {
            size = Total/10 ;
        }else {

            size = Total / 10 + 1;
        }

        for(int i=1;i<=size;i++)
        {
            Pojo_Scale pojo_scale = new Pojo_Scale();
            pojo_scale.setTvValue(String.valueOf(i));
            SclaeList.add(pojo_scale);
        }

        adapterScale.notifyDataSetChanged();



    }



    @Override
    protected void onDestroy() {
        // The dialog belongs to this screen's window, so it closes with the screen if no answer has come yet.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:

                finish();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_back, menu);
        MenuItem mitem = menu.findItem(R.id.action_back);
        return true;
    }
}
