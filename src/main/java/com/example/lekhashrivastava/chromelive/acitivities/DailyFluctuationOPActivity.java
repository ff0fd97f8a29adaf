/*
 * Loads a daily fluctuation report over HTTP and shows it as a pie chart, four category counts,
 * and a list with numbered page buttons. onCreate reads the filter values from the launching
 * Intent, builds the request address and wires the two RecyclerViews. getDFRReport then sorts the
 * JSON rows into per-category lists and totalList and works out each category's share before
 * calling setData. A pie tap sets isImpact, then changeValue shows that category's first rows and
 * getScaleVal sets the shared page count size. A page button tap sets tvVal and scale for
 * FillTenData, which copies that page into actualList.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.DFR_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_DFR;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the daily fluctuation report for one channel, market and client over a date range: a pie
 * of four impact categories, a count per category, and a list paged ten rows at a time. isImpact
 * picks the category: 0 changed LCN, 1 switched off, 2 switched on, 3 changed package, 10 all.
 */
public class DailyFluctuationOPActivity extends AppCompatActivity {
    PieChart pieChart;
    /**
     * Built once in onCreate from the Intent extras and read by getDFRReport for every request.
     */
    String URL;
    /**
     * These show the raw row count of each category, not the percentages.
     */
    TextView onlineNo, offlineNo, changedLCNNo, freqNo;
    String channelId, channelName, marketId, marketName, clientId, toDate, fromDate, userId;
    SharedPreferences prefs;
    /**
     * Holds rows whose IMPACT is CHANGE IN LCN or CHANGE LCN/PACKAGE.
     */
    ArrayList<Pojo_DFR> locationList = new ArrayList<>();
    /**
     * Holds rows whose IMPACT is CHANGE PACKAGE or CHANGE LCN/PACKAGE.
     */
    ArrayList<Pojo_DFR> freqList = new ArrayList<>();
    ArrayList<Pojo_DFR> onList = new ArrayList<>();
    ArrayList<Pojo_DFR> offList = new ArrayList<>();
    /**
     * Rows of the page currently on screen; the report adapter reads this list, and every fill
     * clears it before adding.
     */
    ArrayList<Pojo_DFR> actualList = new ArrayList<>();
    /**
     * Each recognized row appears here once, in response order, even when it also sits in two
     * category lists.
     */
    ArrayList<Pojo_DFR> totalList = new ArrayList<>();
    /**
     * Percentage shares of Total; Total is a float, so the divisions keep their fractions.
     */
    float packval, lovval, onval, offval, Total;
    /**
     * The same shares formatted with one decimal, which setData parses back into pie values.
     */
    String locationVal, switchOnval, switchOffval, freqVal;
    /**
     * Starts at 10 so that the first load shows all rows.
     */
    public int isImpact = 10;
    private RecyclerView.Adapter adapterReport, adapterScale;
    private RecyclerView mrecycle;
    private RecyclerView mrecycleScale;
    /**
     * scale is the zero-based index of the first row on the selected page, tvVal is that page's
     * 1-based number, and size is the page count of the current category.
     */
    int scale = 0;
    int size, tvVal = 1;
    /**
     * One entry per page button, labelled "1" up to size.
     */
    private List<Pojo_Scale> SclaeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_fluctuation_op);
        pieChart = (PieChart) findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);

        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        clientId = intent.getStringExtra("clientId");
        fromDate = intent.getStringExtra("fromDate");
        toDate = intent.getStringExtra("toDate");

        URL = "http://reports.example/api/ReportAPI/GetDFR?MarketCatID=" + marketId + "&ChannelID=" + channelId + "&ClientID=" + clientId + "&FromDate=" + fromDate + "&ToDate=" + toDate + "&Impact=";

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Daily Fluctuation Report");

        onlineNo = (TextView) findViewById(R.id.switchOnNo);
        offlineNo = (TextView) findViewById(R.id.switchOffNo);
        changedLCNNo = (TextView) findViewById(R.id.chngedLcnNo);
        freqNo = (TextView) findViewById(R.id.changeFreqNo);

        /****************************** Recycle View to show the list of Locations **********************************/
        mrecycle = (RecyclerView) findViewById(R.id.recycle_DFR);
        // This adapter wraps actualList; on the first load getDFRReport fills that list and
        // notifies this same adapter.
        adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DailyFluctuationOPActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);
        /****************************** Recycle View to show the list of Locations **********************************/


        /****************************** Recycle view to show the list of scale **********************************/
        mrecycleScale = (RecyclerView) findViewById(R.id.recycle_scale);
        SclaeList = new ArrayList<>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList,DailyFluctuationOPActivity.this);
        // Horizontal strip holding the page buttons.
        RecyclerView.LayoutManager mLayoutManagerscale = new LinearLayoutManager(DailyFluctuationOPActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManagerscale);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);
        /****************************** Recycle view to show the list of scale **********************************/

        // Add the listener to recyclerview
        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(DailyFluctuationOPActivity.this, mrecycleScale, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes SclaeList, whose label is the page number; tapping "3" gives
                // tvVal 3 and scale 20, the first index of the third page.
                Pojo_Scale scl = SclaeList.get(position);
                tvVal = Integer.parseInt(scl.getTvValue());
                scale = (tvVal - 1) * 10;
                // Uses size from the last getScaleVal call, which must match the current isImpact.
                FillTenData();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Falls back to "0" when no id has been stored.
        prefs = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = prefs.getString("id", "0");

        // Starts the asynchronous request; the screen is filled only when the response arrives.
        getDFRReport();

    }

    /**
     * Builds the pie from the four formatted percentages, so getDFRReport must set them first.
     * Entry indexes 0 to 3 match both the label order and the isImpact codes used on selection.
     */
    public void setData() {

        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50);
        pieChart.setHoleRadius(50);

        // Animates both axes over 1400 milliseconds each time the data is set.
        pieChart.animateXY(1400, 1400);

        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        // Float.valueOf needs a dot as decimal separator, which the Locale.US formatting in
        // getDFRReport supplies, for example "37.5".
        yvalues.add(new Entry(Float.valueOf(locationVal), 0));
        yvalues.add(new Entry(Float.valueOf(switchOffval), 1));
        yvalues.add(new Entry(Float.valueOf(switchOnval), 2));
        yvalues.add(new Entry(Float.valueOf(freqVal), 3));


        PieDataSet dataSet = new PieDataSet(yvalues, "");


        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Changed LCN");
        xVals.add("Switched Off");
        xVals.add("Switched On");
        xVals.add("Changed Package");


        // Labels and entries pair up by index, so xVals must keep the same order as yvalues.
        PieData data = new PieData(xVals, dataSet);

        // Pairs with setUsePercentValues(true) from onCreate, so slice values are drawn as
        // percentages.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        dataSet.setColors(new int[]{R.color.pieYellow, R.color.pieRed, R.color.pieOnline}, this);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);

        pieChart.setDescription("");


        pieChart.setData(data);
        pieChart.notifyDataSetChanged();

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The slice index becomes the isImpact code. changeValue then shows that
                // category's first page and getScaleVal rebuilds its page buttons.
                if (e.getXIndex() == 0) {
                    isImpact = 0;
                    changeValue();
                    getScaleVal();
                } else if (e.getXIndex() == 1) {
                    isImpact = 1;
                    changeValue();
                    getScaleVal();
                } else if (e.getXIndex() == 2) {
                    isImpact = 2;
                    changeValue();
                    getScaleVal();
                } else if (e.getXIndex() == 3) {
                    isImpact = 3;
                    changeValue();
                    getScaleVal();
                }

            }

            @Override
            public void onNothingSelected() {

                // Clearing the selection returns to all rows and rebuilds the page buttons from
                // totalList.
                isImpact = 10;
                changeValue();
                getScaleVal();
            }
        });
    }


    public void FillTenData() {  //Fill the page of 10 items for the selected scale
        // Page 2 with 23 rows copies indexes 10 to 19, because scale is 10 and the loop stops at
        // tvVal * 10, which is 20.
        actualList.clear();
        if (isImpact == 0) { // Changed LCN
            // This holds only on the last page, whose row count can be under ten, so it reads to
            // the list end; with 23 rows, page 3 copies indexes 20 to 22.
            if (size * 10 == tvVal * 10) {
                for (int i = scale; i < locationList.size(); i++) {
                    actualList.add(locationList.get(i));
                }
            } else {
                for (int i = scale; i < tvVal * 10; i++) {
                    actualList.add(locationList.get(i));
                }
            }

        } else if (isImpact == 1) {   //Switched Off

            if (size * 10 == tvVal * 10) {
                for (int i = scale; i < offList.size(); i++) {
                    actualList.add(offList.get(i));
                }
            } else {
                for (int i = scale; i < tvVal * 10; i++) {
                    actualList.add(offList.get(i));
                }
            }

        } else if (isImpact == 2) {     //Switched On

            if (size * 10 == tvVal * 10) {
                for (int i = scale; i < onList.size(); i++) {
                    actualList.add(onList.get(i));
                }
            } else {
                for (int i = scale; i < tvVal * 10; i++) {
                    actualList.add(onList.get(i));
                }
            }

        } else if (isImpact == 3) {    //Changed Package

            if (size * 10 == tvVal * 10) {
                for (int i = scale; i < freqList.size(); i++) {
                    actualList.add(freqList.get(i));
                }
            } else {
                for (int i = scale; i < tvVal * 10; i++) {
                    actualList.add(freqList.get(i));
                }
            }

        } else if (isImpact == 10) {  // ALL

            if (size * 10 == tvVal * 10) {
                for (int i = scale; i < totalList.size(); i++) {
                    actualList.add(totalList.get(i));
                }
            } else {
                for (int i = scale; i < tvVal * 10; i++) {
                    actualList.add(totalList.get(i));
                }
            }

        }

        // A fresh adapter is set each time, so the RecyclerView rebinds from the refilled
        // actualList.
        adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();

    }

    public void changeValue() { //Show the first 10 items of the selected pie category
        // Shows at most ten rows from the start of the category; tvVal and scale are left
        // unchanged here and only change when a page button is tapped.
        actualList.clear();
        if (isImpact == 0) {  //Changed LCN
            // With 15 rows the first ten are copied; with 7 rows all seven are, and an empty list
            // leaves the page blank.
            if (locationList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    actualList.add(locationList.get(i));
                }
            } else {
                for (int i = 0; i < locationList.size(); i++) {
                    actualList.add(locationList.get(i));
                }
            }

            adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();

        } else if (isImpact == 1) { // Switched Off

            if (offList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    actualList.add(offList.get(i));
                }
            } else {
                for (int i = 0; i < offList.size(); i++) {
                    actualList.add(offList.get(i));
                }

            }

            adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        } else if (isImpact == 2) { // Switched On
            if (onList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    actualList.add(onList.get(i));
                }
            } else {
                for (int i = 0; i < onList.size(); i++) {
                    actualList.add(onList.get(i));
                }

            }

            adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        } else if (isImpact == 3) { // Changed Package
            if (freqList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    actualList.add(freqList.get(i));
                }
            } else {
                for (int i = 0; i < freqList.size(); i++) {
                    actualList.add(freqList.get(i));
                }

            }

            adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        } else if (isImpact == 10) { // All
            if (totalList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    actualList.add(totalList.get(i));
                }
            } else {
                for (int i = 0; i < totalList.size(); i++) {
                    actualList.add(totalList.get(i));
                }

            }

            adapterReport = new DFR_RecylerViewAdapter(DailyFluctuationOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        }

    }

    public void getDFRReport() {
        // Each response appends to these lists, so they are emptied before every fetch.
        totalList.clear();
        offList.clear();
        onList.clear();
        locationList.clear();
        freqList.clear();

        // The last argument false makes the dialog non-cancelable, so it stays until one of the
        // callbacks below dismisses it.
        final ProgressDialog pDialog = ProgressDialog.show(
                DailyFluctuationOPActivity.this, "Processing...",
                "Please Wait...", false, false);
        // Volley delivers both callbacks on the main thread, so they can update views directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, URL, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each element is one report row; a missing key throws JSONException, which
                    // abandons the rest of the parse and lands in the catch below.
                    JSONArray countArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < countArray.length(); i++) {
                        JSONObject jobjdata = countArray.getJSONObject(i);
                        String impact = jobjdata.getString("IMPACT");
                        String transmission = jobjdata.getString("TRANSMISSION");
                        String market = jobjdata.getString("MARKET");
                        String city = jobjdata.getString("CITY");
                        String headend = jobjdata.getString("HEAD-END");
                        String channel = jobjdata.getString("CHANNEL");
                        String prevlcn = jobjdata.getString("PREV-LCN");
                        String curlcn = jobjdata.getString("CUR-LCN");
                        // The genre values are not stored, but reading them still requires both
                        // keys to be present.
                        jobjdata.getString("PREV-GENRE");
                        jobjdata.getString("CUR-GENRE");
                        String createddate = jobjdata.getString("CREATED DATE");
                        String imgpath = jobjdata.getString("IMAGE PROOF");
                        // The part before the T goes to setDate and the part after it to setTime.
                        String[] separated = createddate.split("T");

                        Pojo_DFR dfr = new Pojo_DFR();
                        dfr.setTransmission(transmission);
                        dfr.setMarket(market);
                        dfr.setCity(city);
                        dfr.setHead_end(headend);
                        dfr.setChannel(channel);
                        dfr.setPrevlcn(prevlcn);
                        dfr.setCurLcn(curlcn);
                        dfr.setTime(separated[1]);
                        dfr.setDate(separated[0]);
                        dfr.setImpact(impact);
                        // Each run of whitespace becomes %20, so "a  b.jpg" becomes "a%20b.jpg".
                        dfr.setImgPath(imgpath.trim().replaceAll("\\s+", "%20"));

                        // Matching is exact and case sensitive; a row with any other IMPACT value
                        // enters no list and does not count toward Total.
                        if (impact.equals("SWITCHED OFF")) {
                            offList.add(dfr);
                            totalList.add(dfr);

                        } else if (impact.equals("SWITCHED ON")) {
                            onList.add(dfr);
                            totalList.add(dfr);

                        } else if (impact.equals("CHANGE IN LCN")) {
                            locationList.add(dfr);
                            totalList.add(dfr);
                        } else if (impact.equals("CHANGE PACKAGE")) {
                            freqList.add(dfr);
                            totalList.add(dfr);
                        } else if (impact.equals("CHANGE LCN/PACKAGE")) {
                            locationList.add(dfr);
                            freqList.add(dfr);
                            totalList.add(dfr);
                        }
                    }

                    Total = totalList.size();
                    // When no row matches a known category, the screen shows a message and closes.
                    if (Total == 0) {
                        Toast.makeText(DailyFluctuationOPActivity.this, "Sorry! No impact for selected criteria", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // With 3 switched-on rows out of 8, this gives 300 / 8 = 37.5.
                        onval = (onList.size() * 100) / Total;
                        offval = (offList.size() * 100) / Total;
                        lovval = (locationList.size() * 100) / Total;
                        packval = (freqList.size() * 100) / Total;
                        // Going through String.valueOf gives the double the float's short decimal
                        // form, such as 33.333332 for one row in three, before it is rounded.
                        double switchOn = Double.valueOf(String.valueOf(onval));
                        double switchOff = Double.valueOf(String.valueOf(offval));
                        double loacation = Double.valueOf(String.valueOf(lovval));
                        double packge = Double.valueOf(String.valueOf(packval));
                        // Pattern #0.0 in Locale.US gives "37.5" or "0.0", always with a dot, as
                        // setData needs.
                        DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                        switchOnval = df.format(switchOn);
                        switchOffval = df.format(switchOff);
                        locationVal = df.format(loacation);
                        freqVal = df.format(packge);
                        onlineNo.setText(String.valueOf(onList.size()));
                        offlineNo.setText(String.valueOf(offList.size()));
                        changedLCNNo.setText(String.valueOf(locationList.size()));
                        freqNo.setText(String.valueOf(freqList.size()));
                        // Shows the row total as a whole number, for example "All 8".
                        pieChart.setCenterText("All " + (int) Total);
                        setData();
                        // Builds page buttons for the current isImpact, which is 10 on the first
                        // load, before page one is filled.
                        getScaleVal();
                        // Fills page one from all rows, matching the default isImpact of 10.
                        if (totalList.size() >= 10) {
                            for (int i = 0; i < 10; i++) {
                                actualList.add(totalList.get(i));
                            }
                        } else {
                            for (int i = 0; i < totalList.size(); i++) {
                                actualList.add(totalList.get(i));
                            }

                        }
                        // Notifies the adapter created in onCreate, which still wraps actualList
                        // on the first load.
                        adapterReport.notifyDataSetChanged();

                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DailyFluctuationOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers timeouts after the retries below and any server or network failure.
                Log.e("Volley", error.toString());
                Toast.makeText(DailyFluctuationOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });
        // Timeout 10 seconds, up to 3 retries. A backoff multiplier of 1.0 doubles the timeout on
        // each retry: 10, 20, 40, 80 seconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

// Adding request to request queue
        VolleyQueue.get(this).add(jsonObjReq);

    }

    /**
     * size is the page count rounded up: 20 rows give 2 pages, 21 give 3, and none give 0, leaving
     * the strip empty.
     */
    public void getScaleVal() {
        SclaeList.clear();
        if (isImpact == 0) {  //Changed LCN
            if (locationList.size() % 10 == 0) {
                size = locationList.size() / 10;
            } else {
                size = (locationList.size() / 10) + 1;
            }
            // These labels are parsed back into tvVal by the page button click handler.
            for (int i = 1; i <= size; i++) {
                Pojo_Scale scl = new Pojo_Scale();
                scl.setTvValue(String.valueOf(i));
                SclaeList.add(scl);
            }
            adapterScale.notifyDataSetChanged();

        } else if (isImpact == 1) {   //Switched Off
            if (offList.size() % 10 == 0) {
                size = offList.size() / 10;
            } else {
                size = (offList.size() / 10) + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale scl = new Pojo_Scale();
                scl.setTvValue(String.valueOf(i));
                SclaeList.add(scl);
            }
            adapterScale.notifyDataSetChanged();
        } else if (isImpact == 2) {  // Switched On
            if (onList.size() % 10 == 0) {
                size = onList.size() / 10;
            } else {
                size = (onList.size() / 10) + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale scl = new Pojo_Scale();
                scl.setTvValue(String.valueOf(i));
                SclaeList.add(scl);
            }
            adapterScale.notifyDataSetChanged();
        } else if (isImpact == 3) {  // Changed Package
            if (freqList.size() % 10 == 0) {
                size = freqList.size() / 10;
            } else {
                size = (freqList.size() / 10) + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale scl = new Pojo_Scale();
                scl.setTvValue(String.valueOf(i));
                SclaeList.add(scl);
            }
            adapterScale.notifyDataSetChanged();
        } else if (isImpact == 10) { // ALL
            if (totalList.size() % 10 == 0) {
                size = totalList.size() / 10;
            } else {
                size = (totalList.size() / 10) + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale scl = new Pojo_Scale();
                scl.setTvValue(String.valueOf(i));
                SclaeList.add(scl);
            }
            adapterScale.notifyDataSetChanged();
        }
    }


    /*********************************** To handle ab_item click **************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /*********************************** To handle ab_item click **************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible in the action bar.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);
        return true;
    }
}
