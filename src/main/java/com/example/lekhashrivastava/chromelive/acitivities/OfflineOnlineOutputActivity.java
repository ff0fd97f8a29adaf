/*
 * Shows an online/offline report. It fetches one JSON report through Volley and splits its rows
 * into an online list, an offline list and a combined list. It then shows the two counts, a pie
 * chart of the two shares and a page of up to ten rows. isOnline picks which list is shown:
 * tapping a pie slice sets it, changeValue then shows that list's first ten rows, and getScaleVal
 * rebuilds the row of page-number buttons. Tapping a page button sets tvVal and scale, and
 * FillTenData copies that page into reportListActual, the list the report adapter renders.
 * getScaleVal and FillTenData read jsonArray, jsonArrayno and size, so they need a parsed response
 * first.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.example.lekhashrivastava.chromelive.adapters.OnOfflineReport_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OnOFfLine_Report;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOnlineOutputActivity extends AppCompatActivity  {
    private RecyclerView mrecycle,mrecycleScale;
    /**
     * onLineReport and offLineReport hold the rows from the response's arrays "0" and "1".
     * reportList holds both, online rows first. reportListActual is the page currently handed to
     * the report adapter.
     */
    private List<Pojo_OnOFfLine_Report> offLineReport,onLineReport,reportListActual;
    private  List<Pojo_OnOFfLine_Report> reportList;
    /**
     * URLgetReport is built once in onCreate from the intent extras and the stored user id.
     */
    String URLgetReport,bundleZoneId,bundleExeVal,bundleOnOffVal,bundleOnOffTxt;
    private RecyclerView.Adapter adapterReport,adapterScale;
    /**
     * Holds one entry per page, labelled "1", "2", and so on; the horizontal page-button list
     * renders it.
     */
    private List<Pojo_Scale> SclaeList;
    SharedPreferences prefs;
    String userId;
   /**
    * Percentage shares in the range 0 to 100, computed from the two array lengths in the response
    * handler.
    */
   float online,offline;
    PieChart pieChart;
    TextView onlineNo,offlineNo;
    /**
     * The same shares as one-decimal strings; setData parses them back into chart values.
     */
    String OffVal,OnVal;
    /**
     * size is the page count for the current filter and is set by getScaleVal. tvVal is the
     * selected page number, counted from 1. scale is the index of that page's first row,
     * (tvVal-1)*10.
     */
    int size,scale=0,tvVal=1;
    // 0 = online list, 1 = offline list, 10 = all
    public int isOnline=10;
    /**
     * The raw online ("0") and offline ("1") arrays from the last response, kept so getScaleVal
     * can count them.
     */
    JSONArray jsonArray,jsonArrayno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_online_output);
        pieChart = (PieChart) findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Online/Offline Status");
        Intent intent=getIntent();
        bundleZoneId=intent.getStringExtra("zoneId");
        bundleExeVal=intent.getStringExtra("exeVal");
        bundleOnOffVal=intent.getStringExtra("onOffVal");
        bundleOnOffTxt=intent.getStringExtra("onOffTxt");
        onlineNo=(TextView)findViewById(R.id.onlineNo);
        offlineNo=(TextView)findViewById(R.id.offlineNo);
        mrecycle=(RecyclerView)findViewById(R.id.recyleReport);
        reportList=new ArrayList<>();
        reportListActual=new ArrayList<>();
        onLineReport=new ArrayList<>();
        offLineReport=new ArrayList<>();
        // The adapter is bound to reportListActual, so filling that same list and calling
        // notifyDataSetChanged in the response handler is enough to refresh it.
        adapterReport = new OnOfflineReport_RecylerViewAdapter(OfflineOnlineOutputActivity.this, reportListActual);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(OfflineOnlineOutputActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);
        mrecycleScale=(RecyclerView)findViewById(R.id.recycle_scale);
        SclaeList=new ArrayList<>();
        adapterScale=new Scale_RecylerViewAdapter(SclaeList,OfflineOnlineOutputActivity.this);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(OfflineOnlineOutputActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManager2);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);
        // The stored user id defaults to "0" when none is saved; it goes into the request URL.
        prefs = getSharedPreferences("UserData", MODE_PRIVATE);
         userId = prefs.getString("id", "0");

        // A page button's label is parsed back into its page number. Example: tapping "3" gives
        // tvVal 3 and scale 20, so FillTenData shows rows from index 20 onward.
        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(OfflineOnlineOutputActivity.this, mrecycleScale, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                 int  scaleVal=Integer.parseInt(SclaeList.get(position).getTvValue());
                tvVal=scaleVal;
                 scale = (scaleVal-1) * 10;
                FillTenData();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // A zone id of "-2" sends an empty ZoneID parameter. Any other zone id, and the other
        // extras, are concatenated into the query as received.
        if(bundleZoneId.equals("-2")){
            URLgetReport="http://reports.example/api/ReportAPI/ChromeLiveAutomationOnline?UserId="+userId+"&ZoneID=&FieldExeutiveID="+bundleExeVal+"&terms=&Online="+bundleOnOffVal;
        }else {
            URLgetReport="http://reports.example/api/ReportAPI/ChromeLiveAutomationOnline?UserId="+userId+"&ZoneID="+bundleZoneId+"&FieldExeutiveID="+bundleExeVal+"&terms=&Online="+bundleOnOffVal;
        }

        // The request runs asynchronously, so the lists and the chart stay empty until the
        // response arrives.
        getOnOFFLineReport();
    }
    /**
     * Builds the pie chart from OffVal and OnVal, offline at x-index 0 and online at 1, and wires
     * slice taps to the list filter. The chart was set to percent values in onCreate, so slice
     * sizes follow the ratio of the two values.
     */
    public void setData() {

        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50);
        pieChart.setHoleRadius(50);
        pieChart.animateXY(1400, 1400);
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        // OffVal and OnVal were formatted with Locale.US, so their decimal separator is '.', which
        // Float.valueOf parses.
        float fOff=Float.valueOf(OffVal);
        float fOn=Float.valueOf(OnVal);
        yValues.add(new Entry(fOff, 0));
        yValues.add(new Entry(fOn, 1));
        PieDataSet dataSet = new PieDataSet(yValues, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Offline");
        xVals.add("Online");

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        // This overload takes color resource ids and resolves them through the activity, in entry
        // order: offline first, then online.
        dataSet.setColors(new int[]{R.color.pieOffline, R.color.pieOnline},OfflineOnlineOutputActivity.this);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDescription("");
        pieChart.setData(data);
        pieChart.notifyDataSetChanged();
        // Slice index 0 is Offline and selects isOnline 1 (the offline list); index 1 is Online
        // and selects 0. Clearing the selection returns to 10, the combined list. Each case shows
        // the first page and rebuilds the page buttons for the new list.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Log.e("index", "" + e.getXIndex());
              if (e.getXIndex() == 0) {
                    isOnline = 1;
                    changeValue();
                    getScaleVal();
                } else if (e.getXIndex() == 1) {
                    isOnline = 0;
                    changeValue();
                    getScaleVal();
                }
            }

            @Override
            public void onNothingSelected() {
                isOnline=10;
                changeValue();
                getScaleVal();

            }
        });
    }

    /**
     * Copies the page chosen by tvVal out of the list that isOnline selects. size*10==tvVal*10
     * holds exactly when the last page is chosen; then it copies from scale to the end of the
     * list. Otherwise it copies exactly ten rows, from scale up to tvVal*10. Example: 23 online
     * rows give size 3, so page 2 copies rows 10–19 and page 3 copies rows 20–22. size must come
     * from getScaleVal for the same filter.
     */
    public void FillTenData(){
        reportListActual.clear();
        if(isOnline==0){
            if(size*10==tvVal*10){
                for (int i = scale; i <onLineReport.size(); i++) {
                    reportListActual.add(onLineReport.get(i));
                }}else {
                for (int i = scale; i <tvVal*10; i++) {
                    reportListActual.add(onLineReport.get(i));
                }
             }
            }else if(isOnline==1){
                if(size*10==tvVal*10){
                    for (int i = scale; i <offLineReport.size(); i++) {
                        reportListActual.add(offLineReport.get(i));
                    }}else {
                    for (int i = scale; i <tvVal*10; i++) {
                        reportListActual.add(offLineReport.get(i));
                    }
                }

            }else if(isOnline==10){

            if(size*10==tvVal*10){
                for (int i = scale; i <reportList.size(); i++) {
                    reportListActual.add(reportList.get(i));
                }}else {
                for (int i = scale; i <tvVal*10; i++) {
                    reportListActual.add(reportList.get(i));
                }
            }
        }

        // A new adapter is built over the same reportListActual each time and set on the
        // RecyclerView, replacing the previous one.
        adapterReport = new OnOfflineReport_RecylerViewAdapter(OfflineOnlineOutputActivity.this, reportListActual);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();
    }
    /**
     * Shows the first page of the list that isOnline selects: all of its rows when it has fewer
     * than ten, otherwise rows 0–9. Each branch then rebinds a fresh adapter over
     * reportListActual.
     */
    public void changeValue(){

        reportListActual.clear();

        if(isOnline==0){
            if(onLineReport.size()<10){
                for (int i = 0; i <onLineReport.size(); i++) {
                    reportListActual.add(onLineReport.get(i));
                }}else {
                for (int i = 0; i <10; i++) {
                    reportListActual.add(onLineReport.get(i));
                }
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(OfflineOnlineOutputActivity.this, reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        }else if(isOnline==1){
            if(offLineReport.size()<10){
                for (int i = 0; i <offLineReport.size(); i++) {
                    reportListActual.add(offLineReport.get(i));
                }}else {
                for (int i = 0; i <10; i++) {
                    reportListActual.add(offLineReport.get(i));
                }
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(OfflineOnlineOutputActivity.this, reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        }else if(isOnline==10){
            if(reportList.size()<10){
                for (int i = 0; i <reportList.size(); i++) {
                    reportListActual.add(reportList.get(i));
                }}else {
                for (int i = 0; i <10; i++) {
                    reportListActual.add(reportList.get(i));
                }
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(OfflineOnlineOutputActivity.this, reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        }

    }
    /**
     * Shows a progress dialog, empties all four lists and queues a GET for URLgetReport. The
     * dialog is dismissed on success, on a JSON error and on a network error. The last argument
     * makes it non-cancelable, so it stays until one of those paths runs.
     */
    public void getOnOFFLineReport() {

         final ProgressDialog loading = ProgressDialog.show(this, "Processing...", "Please Wait...", false, false);
         onLineReport.clear();
        offLineReport.clear();
        reportList.clear();
        reportListActual.clear();
        Log.e("url", URLgetReport);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLgetReport,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A soft-expired cached reply is delivered before the fresh one: start over for each.
                        onLineReport.clear();
                        offLineReport.clear();
                        reportList.clear();
                        reportListActual.clear();
                        try {
                            JSONObject jObject = response;
                             // The report sits under the "OfflieOnlie" object: array "0" becomes
                             // the online rows and array "1" the offline rows. A missing key
                             // throws JSONException, which ends parsing, leaves the lists partly
                             // filled and skips the counts and chart.
                             jsonArray=jObject.getJSONObject("OfflieOnlie").getJSONArray("0");

                            for(int i=0;i<jsonArray.length();i++){

                                final JSONObject c = jsonArray.getJSONObject(i);
                                final String HeadEnd=c.getString("HeadEndName");
                                final String crn=c.getString("CRN");
                                final String market=c.getString("MarketName");
                                final String zone=c.getString("ZoneName");
                                final String city=c.getString("CityName");
                                Pojo_OnOFfLine_Report data=new Pojo_OnOFfLine_Report();
                                data.setHeadEnd(HeadEnd);
                                data.setCrn(crn);
                                data.setMarket(market);
                                data.setZone(zone);
                                data.setCity(city);
                               onLineReport.add(data);
                                // Each row object is added to both its own list and reportList, so
                                // reportList ends with all online rows followed by all offline
                                // rows.
                                reportList.add(data);
                            }
                            jsonArrayno=jObject.getJSONObject("OfflieOnlie").getJSONArray("1");
                            for(int i=0;i<jsonArrayno.length();i++){

                                final JSONObject c = jsonArrayno.getJSONObject(i);
                                final String HeadEnd=c.getString("HeadEndName");
                                final String crn=c.getString("CRN");
                                final String market=c.getString("MarketName");
                                final String zone=c.getString("ZoneName");
                                final String city=c.getString("CityName");
                                Pojo_OnOFfLine_Report data=new Pojo_OnOFfLine_Report();
                                data.setHeadEnd(HeadEnd);
                                data.setCrn(crn);
                                data.setMarket(market);
                                data.setZone(zone);
                                data.setCity(city);
                                offLineReport.add(data);
                                reportList.add(data);

                            }
                            // The total is a float so the divisions keep fractions. Example: 3
                            // online and 1 offline give a total of 4, online 75.0 and offline
                            // 25.0, formatted as "75.0" and "25.0".
                            float totalCount=jsonArray.length()+jsonArrayno.length();
                            online=(jsonArray.length()*100)/totalCount;
                            offline=(jsonArrayno.length()*100)/totalCount;
                            // Converting through String.valueOf keeps the float's short decimal
                            // form, such as 33.333332, rather than its longer double expansion,
                            // before rounding to one decimal.
                            double dOn = Double.valueOf(String.valueOf(online));
                            double dOff = Double.valueOf(String.valueOf(offline));
                            NumberFormat precision = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                            OnVal = precision.format(dOn);
                            OffVal=precision.format(dOff);
                            onlineNo.setText(String.valueOf(jsonArray.length()));
                            offlineNo.setText(String.valueOf(jsonArrayno.length()));
                            // The centre label shows the total row count, for example "All 4".
                            pieChart.setCenterText("All " + (int) totalCount);
                            setData();
                            // getScaleVal uses the current isOnline, which is 10 on first load, so
                            // the buttons then cover all rows.
                            getScaleVal();

                            // Shows the first page of the combined list, up to ten rows, through
                            // the adapter bound in onCreate.
                            if(reportList.size()<10){
                                for (int i = 0; i <reportList.size(); i++) {
                                    reportListActual.add(reportList.get(i));
                                }}else {
                                for (int i = 0; i <10; i++) {
                                    reportListActual.add(reportList.get(i));
                                }
                            }
                            adapterReport.notifyDataSetChanged();
                            loading.dismiss();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading.dismiss();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                loading.dismiss();
            }
        })
        {
            // Caches each successfully parsed body whatever the server's cache headers say: it
            // soft-expires after 3 minutes (180000 ms) and hard-expires after 24 hours (86400000
            // ms). Within the soft window Volley answers from cache alone. Between soft and hard
            // expiry it delivers the cached reply and then the refreshed one, which is why
            // onResponse clears the lists first.
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    // parseCacheHeaders returns null when the headers forbid caching; a fresh
                    // Entry lets the reply be cached anyway.
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheHitButRefreshed = 3 * 60 * 1000;
                    final long cacheExpired = 24 * 60 * 60 * 1000;
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // The Date and Last-Modified headers are copied into the cache entry only when
                    // the server sends them.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // The body is decoded with the charset that HttpHeaderParser takes from the
                    // response headers. A decoding or JSON failure becomes a ParseError, which
                    // reaches onErrorResponse.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                }catch (UnsupportedEncodingException | JSONException e) {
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
        // Each attempt times out after 10 seconds, with up to 3 retries and Volley's default
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(request);

    }
    /**
     * Rebuilds the page buttons for the selected list. The page count is the row count divided by
     * ten, rounded up, and is stored in size. Example: 23 rows give 2 remainder 3, so 3 buttons
     * labelled "1", "2" and "3"; 20 rows give 2; 0 rows give none.
     */
    public void getScaleVal(){
        SclaeList.clear();

        if(isOnline==0){
            if(jsonArray.length() % 10 ==0){
                 size=jsonArray.length()/10;
            }else {
                size=(jsonArray.length()/10)+1;
            }
            for (int i = 1; i <=size; i++) {
                Pojo_Scale pojoScale=new Pojo_Scale();
                pojoScale.setTvValue(String.valueOf(i));
                SclaeList.add(pojoScale);
            }
            adapterScale.notifyDataSetChanged();
        }else if(isOnline==1){
            if(jsonArrayno.length() % 10 ==0){
                size=jsonArrayno.length()/10;
            }else {
                size=(jsonArrayno.length()/10)+1;
            }
            for (int i = 1; i <=size; i++) {
                Pojo_Scale pojoScale=new Pojo_Scale();
                pojoScale.setTvValue(String.valueOf(i));
                SclaeList.add(pojoScale);
            }
            adapterScale.notifyDataSetChanged();
        }else if(isOnline==10){
            if((jsonArray.length()+jsonArrayno.length()) % 10 ==0){
                size=(jsonArray.length()+jsonArrayno.length())/10;
            }else {
                size=((jsonArray.length()+jsonArrayno.length())/10)+1;
            }
            for (int i = 1; i <=size; i++) {
                Pojo_Scale pojoScale=new Pojo_Scale();
                pojoScale.setTvValue(String.valueOf(i));
                SclaeList.add(pojoScale);
            }
            adapterScale.notifyDataSetChanged();
        }

    }
    /**
     * The up arrow closes this screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Inflates menu_back into the action bar; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);

        return true;
    }
}
