/*
 * Shows a paged table of distribution detail rows for the channel, market, week and transmission
 * passed in the launching Intent. onCreate wires three lists: a horizontal strip of page numbers
 * and two vertical lists that show the same rows through two different adapters. It then builds
 * the GET query and calls getD_DetailReport. The response is parsed into the full lists reportList
 * and reportList1, the first ten rows are copied into the visible lists, and getScaleVal computes
 * the page count and fills the strip. Tapping a page number sets scale and tvVal, and FillTenData
 * copies that page's slice; taps become possible only after getScaleVal has filled the strip.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.D_Detail1_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.D_Detail_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_D_Detail;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributionDetailOPActivity extends AppCompatActivity {
    /**
     * reportList and reportList1 hold every parsed row. The Actual lists hold only the page on
     * screen and are the lists the two row adapters are bound to, so they are cleared and refilled
     * in place rather than replaced.
     */
    private List<Pojo_D_Detail> reportList, reportList1, reportListActual, reportListActual1;
    private RecyclerView mrecycle, mrecycle1, mrecycleScale;
    private RecyclerView.Adapter adapterReport, adapterReport1, adapterScale;
    private List<Pojo_Scale> SclaeList;
    /**
     * scale is the zero-based index of the first row on the current page and tvVal the one-based
     * page number; both are set together so that scale = 10 * (tvVal - 1), e.g. page 3 starts at
     * row 20.
     */
    int scale = 0, tvVal = 1;
    SharedPreferences prefs;
    /**
     * Number of rows in the last response, used for the empty check and for the page count.
     */
    int Total;
    String channelId, channelName, compChannelId, compChannelName, transId, transName, marketId, marketName, weekId, weekName, URL;
    /**
     * Number of pages, derived in getScaleVal; FillTenData compares it with tvVal to detect the
     * last page.
     */
    int size;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_detail_op);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Distribution Details");

        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        weekId = intent.getStringExtra("weekId");
        weekName = intent.getStringExtra("weekName");
        compChannelId = intent.getStringExtra("compChannelId");
        compChannelName = intent.getStringExtra("compChannelName");
        transId = intent.getStringExtra("transId");
        transName = intent.getStringExtra("transName");

        mrecycleScale = (RecyclerView) findViewById(R.id.recycle_scale);

        // The page strip starts empty and is filled by getScaleVal once data arrives.
        SclaeList = new ArrayList<Pojo_Scale>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList, DistributionDetailOPActivity.this);
        RecyclerView.LayoutManager mLayoutManagerScale = new LinearLayoutManager(DistributionDetailOPActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManagerScale);
        mrecycleScale.setHasFixedSize(false);
        mrecycleScale.setAdapter(adapterScale);


        mrecycle = (RecyclerView) findViewById(R.id.recycle_DFR);

        reportList = new ArrayList<Pojo_D_Detail>();
        reportListActual = new ArrayList<Pojo_D_Detail>();

        // The adapter is given the Actual list, not the full list, so only the current page of at
        // most ten rows is drawn.
        adapterReport = new D_Detail_RecylerViewAdapter(DistributionDetailOPActivity.this, reportListActual);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DistributionDetailOPActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);


        mrecycle1 = (RecyclerView) findViewById(R.id.recycle_DFR1);

        reportList1 = new ArrayList<Pojo_D_Detail>();
        reportListActual1 = new ArrayList<Pojo_D_Detail>();

        // The second list is fed the same page of rows as the first, through a different adapter.
        adapterReport1 = new D_Detail1_RecylerViewAdapter(DistributionDetailOPActivity.this, reportListActual1);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(DistributionDetailOPActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle1.setLayoutManager(mLayoutManager1);
        mrecycle1.setHasFixedSize(true);
        mrecycle1.setAdapter(adapterReport1);


        // A compChannelId of "0" means no comparison channel, so ComtativeChannel1 is sent empty;
        // HeadEndID is sent empty in both branches.
        if (compChannelId.equals("0")) {
            URL = "http://reports.example/api/ReportAPI/GetDistributionDetails?" + "ComtativeChannel1=&WeekID=" + weekId + "&ChannelID=" + channelId + "&" + "MarketCatID=" + marketId + "&" + "TransmissionName=" + transId + "&" + "HeadEndID=";
        } else {
            URL = "http://reports.example/api/ReportAPI/GetDistributionDetails?" + "ComtativeChannel1=" + compChannelId + "&WeekID=" + weekId + "&ChannelID=" + channelId + "&" + "MarketCatID=" + marketId + "&" + "TransmissionName=" + transId + "&" + "HeadEndID=";
        }


        Log.d("DDOutput",URL);

        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(this,
                mrecycleScale, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // The label holds the page number as text. For example, tapping "3" gives tvVal 3
                // and scale 20, so FillTenData starts at row 20.
                tvVal = Integer.parseInt(SclaeList.get(position).getTvValue());
                scale = 10 * (tvVal - 1);
                FillTenData();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // The request starts last, after the lists and adapters exist, because its callback writes
        // into them.
        getD_DetailReport();


    }

    /**
     * Copies the page selected by scale and tvVal into both visible lists and rebinds them. The
     * last page copies from scale to the end, since it can hold fewer than ten rows; every other
     * page copies exactly ten. Example: 23 rows gives size 3, so page 3 copies rows 20 to 22 and
     * page 2 copies rows 10 to 19.
     */
    public void FillTenData() {
        reportListActual.clear();
        reportListActual1.clear();
        // Equivalent to size == tvVal, which is true only on the last page.
        if (size * 10 == tvVal * 10) {
            for (int i = scale; i < reportList.size(); i++) {
                reportListActual.add(reportList.get(i));
                // reportList1 holds the same objects in the same order as reportList, so the same
                // index is valid in both.
                reportListActual1.add(reportList1.get(i));
            }
        } else {
            for (int i = scale; i < 10 * tvVal; i++) {
                reportListActual.add(reportList.get(i));
                reportListActual1.add(reportList1.get(i));
            }
        }
        // Fresh adapters are made over the same Actual lists and replace those set in onCreate;
        // the fields are reassigned so that notify calls reach the adapters now attached.
        adapterReport = new D_Detail_RecylerViewAdapter(DistributionDetailOPActivity.this, reportListActual);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();


        adapterReport1 = new D_Detail1_RecylerViewAdapter(DistributionDetailOPActivity.this, reportListActual1);
        mrecycle1.setAdapter(adapterReport1);
        adapterReport1.notifyDataSetChanged();

    }


    /**
     * Fetches the report from URL and fills all lists. A ProgressDialog the user cannot cancel
     * covers the screen until the request finishes; the success path, the JSON failure path and
     * the network error path each dismiss it.
     */
    public void getD_DetailReport() {
        final ProgressDialog loading = ProgressDialog.show(this, "Processing...", "Please Wait...", false, false);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, URL, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // All four lists are cleared first so rows from an earlier response
                            // never mix with this one.
                            reportList.clear();
                            reportList1.clear();
                            reportListActual.clear();
                            reportListActual1.clear();

                            // Each element must carry all fifteen keys read below, since getString
                            // throws JSONException on a missing key. That ends the loop and goes
                            // to the catch block.
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String transmission = jsonObject.getString("TRANSMISSION");
                                String state = jsonObject.getString("STATE");
                                String district = jsonObject.getString("DISTRICT");
                                String taluka = jsonObject.getString("TALUKA");
                                String censusCode = jsonObject.getString("CENSUS CODE");
                                String market = jsonObject.getString("MARKET");
                                String city = jsonObject.getString("CITY");
                                String headEnd = jsonObject.getString("HEAD-END");
                                String crn = jsonObject.getString("CRN");
                                String channel = jsonObject.getString("CHANNEL");
                                String genre = jsonObject.getString("GENRE");
                                String frequency = jsonObject.getString("FREQUENCY");
                                String packageName = jsonObject.getString("PACKAGE NAME");
                                String rankWithinGenre = jsonObject.getString("RANK WITHIN GENRE");
                                String mso = jsonObject.getString("MSO");

                                Pojo_D_Detail pojo_d_detail = new Pojo_D_Detail();
                                pojo_d_detail.setTransmission(transmission);
                                pojo_d_detail.setState(state);
                                pojo_d_detail.setDistrict(district);
                                pojo_d_detail.setTaluka(taluka);
                                pojo_d_detail.setCode(censusCode);
                                pojo_d_detail.setMarket(market);
                                pojo_d_detail.setCity(city);
                                pojo_d_detail.setHead_end(headEnd);
                                pojo_d_detail.setCrn(crn);
                                pojo_d_detail.setChannel(channel);
                                pojo_d_detail.setGenre(genre);
                                pojo_d_detail.setFreaquecny(frequency);
                                pojo_d_detail.setPackage_name(packageName);
                                pojo_d_detail.setRank_genre(rankWithinGenre);
                                pojo_d_detail.setMso(mso);


                                // The same Pojo object goes into both lists, so a change made
                                // through one list is seen through the other.
                                reportList.add(pojo_d_detail);
                                reportList1.add(pojo_d_detail);
                            }
                            Total = reportList.size();

                            // An empty result shows a toast and closes the screen instead of
                            // showing empty tables.
                            if (Total == 0) {
                                Toast.makeText(DistributionDetailOPActivity.this, "Sorry! No impact for selected criteria", Toast.LENGTH_SHORT).show();
                                finish();

                            } else {
                                // The first page is shown at once: ten rows when at least ten
                                // exist, otherwise all of them; e.g. 7 rows gives a single page of
                                // 7.
                                if (reportList.size() >= 10) {
                                    for (int i = 0; i < 10; i++) {
                                        reportListActual.add(reportList.get(i));
                                        reportListActual1.add(reportList1.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < reportList.size(); i++) {
                                        reportListActual.add(reportList.get(i));
                                        reportListActual1.add(reportList1.get(i));
                                    }
                                }
                                // getScaleVal sets size and builds the page strip; FillTenData
                                // relies on that size when a page is tapped.
                                getScaleVal();
                                adapterReport.notifyDataSetChanged();
                                adapterReport1.notifyDataSetChanged();
                            }


                            loading.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DistributionDetailOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Failure Callback
                        Log.e("Volley", volleyError.toString());
                        // Network failures reach this callback, and so does a ParseError returned
                        // from parseNetworkResponse.
                        Toast.makeText(DistributionDetailOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                try {
                    // parseCacheHeaders returns null when the headers forbid caching; a new entry
                    // is then made so the response is cached anyway.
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
                    // The body is decoded with the charset from the Content-Type header, which
                    // Volley's parseCharset defaults to ISO-8859-1 when none is given.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // An unsupported charset, or a body that is not a JSON object, becomes a
                    // ParseError delivered to onErrorResponse.
                    return Response.error(new ParseError(e));
                }
            }

            // This override and the two after it defer to Volley's own behaviour.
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
        // Each attempt waits up to 10 s. With 3 retries there can be 4 attempts, and with the
        // default backoff multiplier of 1 the timeout doubles on each retry: 10, 20, 40, then 80
        // s.
        int socketTimeout = 10000; // 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The app's one request queue takes the request.
        VolleyQueue.get(this).add(jsonObjectRequest);
    }

    /**
     * Builds the page strip. size is Total divided by 10, rounded up, and the strip gets the
     * labels "1" through size. Example: 23 rows gives 2 full pages plus 1, so size is 3; 20 rows
     * gives exactly 2.
     */
    public void getScaleVal() {
        SclaeList.clear();
        Log.d("Total Size DDOP",Total+"");
        Pojo_Scale mScale;
        // The remainder test rounds up without floating point: a partial last page adds one.
        if(Total%10==0){
            size = Total/10;
        }
        else {
            size = (Total/10)+1;
        }
        for (int i=1;i<=size;i++){
            mScale = new Pojo_Scale();
            mScale.setTvValue(String.valueOf(i));
            SclaeList.add(mScale);
        }
        Log.d("Total Size DDOP",SclaeList.size()+"");
        // Redraws the strip, which is bound to SclaeList itself, so refilling the list in place is
        // enough.
        adapterScale.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);

        // Returning true makes the inflated back menu appear in the action bar.
        return true;
    }
}
