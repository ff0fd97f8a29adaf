/*
 * Fetches head-end records for the channel, week, market and transmission passed in the intent,
 * each marked FAVORABLE or UNFAVORABLE, and shows their split as a pie chart and a list paged ten
 * rows at a time. onCreate builds the request URL from the intent extras, wires both RecyclerViews
 * and starts one GET request. Its response fills totList, goodList and badList, computes the two
 * percentages, draws the pie, builds the page buttons and shows the first ten rows. Picking a pie
 * slice sets isImpact to choose which list is shown; changeValue then shows that list's first page
 * and getScaleVal rebuilds the page buttons. Tapping a page button calls FillTenData, which copies
 * that page's window into actualList. The paging state lives in isImpact, scale, tvVal and size,
 * which these methods share.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.NeighbourHood_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Neighbourhood;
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

public class NeighbourHoodOPActivity extends AppCompatActivity {
    /**
     * Filled from the intent extras in onCreate. URL is set only when transName is ALL, ANALOG,
     * DIGITAL or DTH.
     */
    String channelId, channelName, marketId, marketName,weekId, weekName, transId, transName, URL, userId;
    PieChart pieChart;
    /**
     * totList keeps every FAVORABLE and UNFAVORABLE record in response order, and goodList and
     * badList split it by IMPACT. actualList holds the rows on screen, and the report adapter is
     * always built over this same list, so it is cleared and refilled rather than replaced.
     */
    ArrayList<Pojo_Neighbourhood> badList, goodList, totList, actualList;
    TextView badNo, goodNo;
    /**
     * goodval and badval are percentages of Total, the number of records kept from the response.
     * Total is a float, so the division keeps its fraction.
     */
    float goodval, badval, Total;
    /**
     * Text forms of goodval and badval that setData turns into the pie entries.
     */
    String goodVal, badVal;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    private List<Pojo_Scale> SclaeList;
    private RecyclerView mrecycle, mrecycleScale;
    private RecyclerView.Adapter adapterReport, adapterScale;
    /**
     * Selects the list that is shown and paged: 0 for badList, 1 for goodList and 10 for totList.
     * It starts at 10 and is changed only by the pie listener.
     */
    public int isImpact=10;
    /**
     * scale is the first index of the shown page, tvVal is that page's 1-based number and size is
     * the page count for the current list, set by getScaleVal. For page 3, scale is 20.
     */
    int scale=0,tvVal=1,size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighbour_hood_op);

        pieChart = (PieChart) findViewById(R.id.piechart);
        // In percent mode each slice is drawn as a share of the whole, which the PercentFormatter
        // in setData labels with a percent sign.
        pieChart.setUsePercentValues(true);

        badList = new ArrayList<>();
        goodList = new ArrayList<>();
        totList = new ArrayList<>();
        actualList = new ArrayList<>();
        // Getting Intent Values.
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        weekId = intent.getStringExtra("weekId");
        weekName = intent.getStringExtra("weekName");
        transId = intent.getStringExtra("transId");
        transName = intent.getStringExtra("transName");

        // Each known transmission name maps to a TransmissionID query value: ALL sends it empty,
        // ANALOG sends 1, DIGITAL 2 and DTH 3. CityHeadEndID is sent empty in every case.
        if (transName.equals("ALL")) {
            URL = "http://reports.example/api/ReportAPI/GetNeighbourhood?ChannelID=" + channelId + "&WeekID=" + weekId + "&MarketCategoryID1=" + marketId + "&CityHeadEndID=&TransmissionID=";
        } else if (transName.equals("ANALOG")) {
            URL = "http://reports.example/api/ReportAPI/GetNeighbourhood?ChannelID=" + channelId + "&WeekID=" + weekId + "&MarketCategoryID1=" + marketId + "&CityHeadEndID=&TransmissionID=1";
        } else if (transName.equals("DIGITAL")) {
            URL = "http://reports.example/api/ReportAPI/GetNeighbourhood?ChannelID=" + channelId + "&WeekID=" + weekId + "&MarketCategoryID1=" + marketId + "&CityHeadEndID=&TransmissionID=2";
        } else if (transName.equals("DTH")) {
            URL = "http://reports.example/api/ReportAPI/GetNeighbourhood?ChannelID=" + channelId + "&WeekID=" + weekId + "&MarketCategoryID1=" + marketId + "&CityHeadEndID=&TransmissionID=3";
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Neighbourhood");
        badNo = (TextView) findViewById(R.id.badproductNo);
        goodNo = (TextView) findViewById(R.id.gudproductNo);

        /*report recycle*/
        mrecycle = (RecyclerView) findViewById(R.id.recyleReport);
        // The adapter is handed actualList itself, so filling that list and calling
        // notifyDataSetChanged later is enough to show the first page.
        adapterReport = new NeighbourHood_RecylerViewAdapter(NeighbourHoodOPActivity.this, actualList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NeighbourHoodOPActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);

        /*scale recycle*/
        mrecycleScale = (RecyclerView) findViewById(R.id.recycle_scale);
        SclaeList=new ArrayList<Pojo_Scale>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList,NeighbourHoodOPActivity.this);
        // Page buttons run horizontally, one per Pojo_Scale label in SclaeList.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(NeighbourHoodOPActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManager1);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);

        // click event on scale recycle
        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(NeighbourHoodOPActivity.this, mrecycleScale, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // Labels are page numbers written by getScaleVal, so they always parse; the button
                // for page 3 gives tvVal 3 and scale 20. FillTenData compares tvVal with size from
                // the last getScaleVal call to tell whether this is the final page.
                Pojo_Scale item = SclaeList.get(position);
                int page = Integer.parseInt(item.getTvValue());
                tvVal=page;
                scale=(page-1)*10;
                FillTenData();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // shared preference
        prefs = getSharedPreferences("UserData",
                Context.MODE_PRIVATE);
        userId = prefs.getString("id", "0"); //0 is the default value.

        // The request is sent after both adapters are set up, because its response handler fills
        // the lists they display.
        getNeighbourHood();

    }

    /*Pie Chart*/
    public void setData() {

        // Draws the pie from badVal and goodVal and installs the slice listener. It is called only
        // from the response handler, after both strings have been set, because Float.valueOf would
        // fail on null.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setHoleRadius(50f);

        pieChart.animateXY(1400, 1400);

        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        // Entry x-index 0 is the unfavourable slice and 1 is the favourable one. The listener
        // below relies on this order to choose badList or goodList.
        yvalues.add(new Entry(Float.valueOf(badVal), 0));
        yvalues.add(new Entry(Float.valueOf(goodVal), 1));

        PieDataSet dataSet = new PieDataSet(yvalues, "");

        // Labels follow the same order as the entries.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" UNFAVORABLE");
        xVals.add("FAVORABLE");

        PieData data = new PieData(xVals, dataSet);

        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        // These are color resource ids, resolved through the activity context and applied in entry
        // order: the first to the unfavourable slice, the second to the favourable one.
        dataSet.setColors(new int[] { R.color.pieRed, R.color.pieOnline}, NeighbourHoodOPActivity.this);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);

        pieChart.setDescription("");
        pieChart.setData(data);
        pieChart.notifyDataSetChanged();

        // click event of PIE
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Selecting a slice switches the shown list and shows its first ten rows through
                // changeValue. getScaleVal then rebuilds the page buttons, which also recomputes
                // size for later page taps.
                if(e.getXIndex() == 0){
                    isImpact=0;
                    changeValue();
                    getScaleVal();
                }
                else if(e.getXIndex() == 1){
                    isImpact=1;
                    changeValue();
                    getScaleVal();
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection goes back to the full list.
                isImpact=10;
                changeValue();
                getScaleVal();
            }

        });
    }
    /**
     * Copies page tvVal of the list chosen by isImpact into actualList, starting at scale. On the
     * last page (tvVal equals size) it copies up to the end of the list, since that page may hold
     * fewer than ten rows; otherwise it copies exactly ten, indices scale to tvVal*10 - 1. With 23
     * rows, page 2 copies rows 10 to 19 and page 3 copies rows 20 to 22.
     */
    public void FillTenData(){

        // Cleared first so the new page replaces the previous rows instead of being appended.
        actualList.clear();

        if(isImpact == 0){
            if((size*10)==(tvVal*10)){
                for (int i= scale; i < badList.size(); i++) {
                    actualList.add(badList.get(i));
                }
            }else{
                for (int i = scale ; i < (tvVal*10); i++) {
                    actualList.add(badList.get(i));
                }
            }
        }else if(isImpact == 1){
            if((size*10)==(tvVal*10)){
                for (int i= scale; i < goodList.size(); i++) {
                    actualList.add(goodList.get(i));
                }
            }else{
                for (int i = scale ; i < (tvVal*10); i++) {
                    actualList.add(goodList.get(i));
                }
            }
        }else if(isImpact == 10){
            if((size*10)==(tvVal*10)){
                for (int i= scale; i < totList.size(); i++) {
                    actualList.add(totList.get(i));
                }
            }else{
                for (int i = scale ; i < (tvVal*10); i++) {
                    actualList.add(totList.get(i));
                }
            }
        }
        // Attaching a fresh adapter over actualList makes the RecyclerView rebind every visible
        // row.
        adapterReport = new NeighbourHood_RecylerViewAdapter(NeighbourHoodOPActivity.this, actualList);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();
    }
    /**
     * Shows the first page of the list chosen by isImpact: the whole list if it has fewer than ten
     * rows, otherwise its first ten. With 7 favourable rows all 7 are shown; with 23, rows 0 to 9
     * are shown.
     */
    public void changeValue() {

        actualList.clear();

        if (isImpact == 0) {
            if (badList.size() < 10) {
                for (int i = 0; i < badList.size(); i++) {
                    actualList.add(badList.get(i));
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    actualList.add(badList.get(i));
                }
            }
            adapterReport = new NeighbourHood_RecylerViewAdapter(NeighbourHoodOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();

        } else if (isImpact == 1) {

            if (goodList.size() < 10) {
                for (int i = 0; i < goodList.size(); i++) {
                    actualList.add(goodList.get(i));
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    actualList.add(goodList.get(i));
                }
            }
            adapterReport = new NeighbourHood_RecylerViewAdapter(NeighbourHoodOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();

        } else if (isImpact == 10) {

            if (totList.size() < 10) {
                for (int i = 0; i < totList.size(); i++) {
                    actualList.add(totList.get(i));
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    actualList.add(totList.get(i));
                }
            }
            adapterReport = new NeighbourHood_RecylerViewAdapter(NeighbourHoodOPActivity.this, actualList);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();
        }
    }


    /**
     * Sends one GET to URL. Volley delivers the answer to the listener on the main thread, where
     * it is parsed into the three lists and every view on the screen is filled.
     */
    public void getNeighbourHood() {

        // The last argument makes the dialog non-cancelable, so only the code below and onDestroy
        // close it.
        progressDialog = ProgressDialog.show(NeighbourHoodOPActivity.this, "Processing...", "Please Wait...", false, false);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                URL, (JSONObject) null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        try {

                            // Each element of HeadEndCountList must carry all eleven keys read
                            // below. getString throws JSONException on a missing key, which ends
                            // parsing and keeps only the rows read so far, so the chart and list
                            // stay unfilled.
                            JSONArray arr = jsonObject.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < arr.length(); i++) {

                                JSONObject obj = arr.getJSONObject(i);
                                String impact = obj.getString("IMPACT");
                                String transmission = obj.getString("TRANSMISSION");
                                String position_min2 = obj.getString("POSITION (-2)");
                                String position_minone = obj.getString("POSITION (-1)");
                                String position_plus_one = obj.getString("POSITION (+1)");
                                String position_plus_two = obj.getString("POSITION (+2)");
                                String market = obj.getString("MARKET");
                                String city = obj.getString("CITY");
                                String head_end = obj.getString("HEAD-END");
                                String crn = obj.getString("CRN");
                                String curPos = obj.getString("CURRENT POSITION");

                                Pojo_Neighbourhood data = new Pojo_Neighbourhood();
                                data.setTransmission(transmission);
                                data.setMarket(market);
                                data.setCity(city);
                                data.setHead_end(head_end);
                                data.setCrn(crn);
                                data.setPosminus2(position_min2);
                                data.setPosminusone(position_minone);
                                data.setPosplus1(position_plus_one);
                                data.setPosplus2(position_plus_two);
                                data.setCurpos(curPos);
                                data.setImpact(impact);

                                // Rows with any other IMPACT value are dropped and count toward
                                // neither list nor Total.
                                if(impact.equals("FAVORABLE")){
                                    goodList.add(data);
                                    totList.add(data);
                                }else if(impact.equals("UNFAVORABLE")){
                                    badList.add(data);
                                    totList.add(data);
                                }
                            }
                            Total = totList.size();
                            // With no kept rows the screen closes after a toast. The dismiss after
                            // this branch still runs.
                            if(Total == 0){
                                Toast.makeText(NeighbourHoodOPActivity.this, "Sorry! No impact for selected criteria", Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                // The count is multiplied as an int, then divided by the float
                                // Total. With 2 favourable rows and 1 unfavourable row, goodval is
                                // 66.666664 and badval is 33.333332.
                                goodval = (goodList.size() * 100) / Total;
                                badval = (badList.size() * 100) / Total;

                                // Going through String.valueOf keeps the float's short decimal
                                // text, so gd is 66.666664 rather than the longer binary expansion
                                // a direct widening would give.
                                double gd = Double.valueOf(String.valueOf(goodval));
                                double bd = Double.valueOf(String.valueOf(badval));
                                // One decimal place with a point whatever the device's locale. For
                                // example, 66.666664 is formatted as "66.7". setData parses these
                                // strings back into pie values.
                                DecimalFormat dec = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                                goodVal = dec.format(gd);
                                badVal = dec.format(bd);

                                goodNo.setText(String.valueOf(goodList.size()));
                                badNo.setText(String.valueOf(badList.size()));
                                // The center text shows the kept row count, for example "All 3".
                                pieChart.setCenterText("All " +(int)Total);

                                setData();

                                // isImpact is still 10 here, so the page buttons count pages of
                                // totList.
                                getScaleVal();

                                // This is the same first-page fill that changeValue does for the
                                // full list. The adapter from onCreate still holds actualList, so
                                // notifying it is enough.
                                if (totList.size() < 10) {
                                    for (int i = 0; i < totList.size(); i++) {
                                        actualList.add(totList.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < 10; i++) {
                                        actualList.add(totList.get(i));
                                    }
                                }
                                adapterReport.notifyDataSetChanged();
                            }
                            // The dialog cannot be cancelled by the user, so every path dismisses
                            // it: success, the JSON error below, the network error and onDestroy.
                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a timeout after the retries, or on any HTTP or network failure, the error is
                // logged and the dialog is closed, leaving the screen empty.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });

        // The first try waits 10000 ms, with up to 3 retries and a backoff multiplier of 1, so the
        // timeout doubles between tries.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyQueue.get(NeighbourHoodOPActivity.this).add(jsonObjReq);
    }

    /**
     * Sets size to the page count of the list chosen by isImpact, rounded up, and rebuilds
     * SclaeList with the labels "1" to size. 23 rows give 3 pages, 20 rows give 2 and 0 rows give
     * none, so an empty list shows no buttons.
     */
    public void getScaleVal(){

        SclaeList.clear();

            if(isImpact == 0){
                if(badList.size() % 10 == 0){
                    size = badList.size()/10;
                }else{
                    size = (badList.size()/10)+1;
                }
                for (int i = 1; i <= size; i++) {

                    Pojo_Scale data = new Pojo_Scale();
                    data.setTvValue(String.valueOf(i));
                    SclaeList.add(data);
                }

                adapterScale.notifyDataSetChanged();
            }else if(isImpact == 1){
                if(goodList.size() % 10 == 0){
                    size = goodList.size()/10;
                }else{
                    size = (goodList.size() / 10)+1;
                }
                for (int i = 1; i <= size; i++) {

                    Pojo_Scale data = new Pojo_Scale();
                    data.setTvValue(String.valueOf(i));
                    SclaeList.add(data);
                }
                adapterScale.notifyDataSetChanged();
            }else if(isImpact == 10){
                if(totList.size() % 10 == 0){
                    size = totList.size()/10;
                }else{
                    size = (totList.size()/10)+1;
                }
                for (int i = 1; i <= size; i++) {

                    Pojo_Scale data = new Pojo_Scale();
                    data.setTvValue(String.valueOf(i));
                    SclaeList.add(data);
                }
                adapterScale.notifyDataSetChanged();
            }
    }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this screen's window, so it closes with the screen if no answer has come yet.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen and returns to the previous one
            // on the back stack.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);
        // Returning true makes the menu_back items appear in the action bar.
        return true;
    }
}
