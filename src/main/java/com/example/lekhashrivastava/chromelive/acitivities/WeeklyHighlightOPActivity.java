/*
 * Shows a weekly report of head-end changes for one channel. It fetches JSON rows from a report
 * endpoint and sorts them into one list per impact type plus an all-rows list. It then draws a
 * four-slice pie chart of their percentages and lists the rows ten at a time under numbered page
 * buttons. onCreate builds the URL from intent extras, wires both RecyclerViews and calls
 * getWeekly, which fills the lists, counters and chart. A slice tap sets isImpact and calls
 * changeValue, then getScaleVal. A page tap sets tvVal and scale, then calls FillTenData, which
 * needs the size left by getScaleVal. Every path refills the shared actualList.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.Scale_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.WeeklyHigh_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Weekly;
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
 * Keeps all report state in fields, because the network callback, the chart listener and the
 * page-button listener all read and write the same lists and paging values.
 */
public class WeeklyHighlightOPActivity extends AppCompatActivity {

    PieChart pieChart;
    TextView onlineNo, offlineNo, changedLCNNo, freqNo;
    /**
     * mrecycle lists the report rows; mrecycleScale is the horizontal strip of page-number
     * buttons.
     */
    private RecyclerView mrecycle, mrecycleScale;
    private RecyclerView.Adapter adapterReport, adapterScale;

    SharedPreferences prefs;
    String userId, channelId, channelName, marketId, marketName, compChannelId, compChannelName, transName, transId, weekId, weekName;
    /**
     * locationList holds CHANGE LCN rows and freqList holds CHANGE PACKAGE rows, matching their
     * counters and slices. A CHANGE LCN/PACKAGE row can sit in both lists but appears only once in
     * totalList.
     */
    ArrayList<Pojo_Weekly> locationList = new ArrayList<>();
    ArrayList<Pojo_Weekly> freqList = new ArrayList<>();
    ArrayList<Pojo_Weekly> onList = new ArrayList<>();
    ArrayList<Pojo_Weekly> offList = new ArrayList<>();
    /**
     * actualList holds only the rows of the current page, and each display method clears it and
     * refills it.
     */
    ArrayList<Pojo_Weekly> actualList = new ArrayList<>();
    ArrayList<Pojo_Weekly> totalList = new ArrayList<>();
    private List<Pojo_Scale> SclaeList;

    /**
     * Total is a float so that the percentage divisions are done in floating point instead of
     * integer division.
     */
    float Total;
    String URL;
    float onval, offval, lovval, packval;
    String switchOnval, switchOffval, locationVal, freqVal;
    /**
     * Selects which list is shown: 0 LCN, 1 switched off, 2 switched on, 3 package, and 10 for all
     * rows. The starting value 10 means the first screen shows every row.
     */
    public int isImpact = 10;

    /**
     * scale is the first row index of the current page, tvVal is the 1-based page number and size
     * is the page count last computed by getScaleVal.
     */
    int scale = 0, tvVal=1, size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_highlight_op);
        pieChart = (PieChart) findViewById(R.id.piechart);
        // With percent values on, the chart shows each slice as a share of the four entries' own
        // sum.
        pieChart.setUsePercentValues(true);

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


        // A compChannelId of "0" means no comparative channel, so ComtativeChannel1 is sent empty.
        // The extra must be present, because a null here would throw on equals.
        if (compChannelId.equals("0")){
            URL = "http://reports.example/api/ReportAPI/GetWeeklyHighlight?ChannelID="+channelId+"&ComtativeChannel1="+""+"&WeekID="+weekId+"&MarketCatID="+marketId+"&TransmissionName="+0+"&HeadEndID="+""+"&Impact="+""+"";
        }else {
            URL = "http://reports.example/api/ReportAPI/GetWeeklyHighlight?ChannelID="+channelId+"&ComtativeChannel1="+compChannelId+"&WeekID="+weekId+"&MarketCatID="+marketId+"&TransmissionName="+0+"&HeadEndID="+""+"&Impact="+""+"";
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Weekly Highlights");

        // The four counters show the raw row counts per impact type, while the chart shows their
        // percentages.
        onlineNo = (TextView) findViewById(R.id.switchOnNo);
        offlineNo = (TextView) findViewById(R.id.switchOffNo);
        changedLCNNo = (TextView) findViewById(R.id.chngedLcnNo);
        freqNo = (TextView) findViewById(R.id.changeFreqNo);

        mrecycle = (RecyclerView) findViewById(R.id.recycle_DFR);
        // The adapter is first bound to the still-empty actualList. getWeekly fills that list
        // later and notifies this adapter.
        adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(WeeklyHighlightOPActivity.this, LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);

        mrecycleScale = (RecyclerView) findViewById(R.id.recycle_scale);
        SclaeList = new ArrayList<Pojo_Scale>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList, WeeklyHighlightOPActivity.this);
        LinearLayoutManager mLayoutManagerScale = new LinearLayoutManager(WeeklyHighlightOPActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManagerScale);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);

        // Page button n shows rows (n-1)*10 onward. For example, button 3 gives tvVal 3 and scale
        // 20, so FillTenData starts at index 20 of the list chosen by isImpact.
        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(this, mrecycleScale, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Pojo_Scale pojo = SclaeList.get(position);
                int posVal = Integer.parseInt(pojo.getTvValue());
                tvVal = posVal;
                scale = (posVal - 1) * 10;
                FillTenData();
            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));


        prefs = getSharedPreferences("UserData", MODE_PRIVATE);
        userId = prefs.getString("id", "0");

       // Runs last because the request needs URL, and its callback needs the views and adapters
       // set up above.
       getWeekly();
    }

    /**
     * Builds the pie chart from the four formatted percentage strings. It must run after getWeekly
     * has set locationVal, switchOffval, switchOnval and freqVal, or Float.valueOf would fail on
     * null.
     */
    public void setData(){
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50.0f);
        pieChart.setHoleRadius(50f);
        pieChart.animateXY(1400, 1400);
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // Entry order has to match the labels list and the colors array below index by index. The
        // click handler also maps x indexes 0..3 to isImpact by this order.
        entries.add(new Entry(Float.valueOf(locationVal), 0));
        entries.add(new Entry(Float.valueOf(switchOffval), 1));
        entries.add(new Entry(Float.valueOf(switchOnval), 2));
        entries.add(new Entry(Float.valueOf(freqVal), 3));

        PieDataSet dataset = new PieDataSet(entries, "");
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Changed LCN");
        labels.add("Switched Off");
        labels.add("Switched On");
        labels.add("Changed Package");

        PieData data = new PieData(labels, dataset);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        // This setColors overload takes color resource ids and resolves them through the activity
        // context. The order gives yellow for LCN, red for off, the online colour for on and brown
        // for package.
        dataset.setColors(new int[] {R.color.pieYellow, R.color.pieRed, R.color.pieOnline, R.color.brown} ,WeeklyHighlightOPActivity.this);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.setDescription("");
        pieChart.setData(data);

        pieChart.notifyDataSetChanged();
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener(){
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The x index follows the entry order built above: 0 Changed LCN, 1 Switched Off,
                // 2 Switched On, 3 Changed Package. isImpact takes the same numbers, and every
                // list switch in this class depends on that mapping.
                if (e.getXIndex() == 0){
                    isImpact = 0;
                    changeValue();
                    getScaleVal();
                }else if (e.getXIndex() == 1){
                    isImpact = 1;
                    changeValue();
                    getScaleVal();
                }
                else if (e.getXIndex() == 2){
                    isImpact = 2;
                    changeValue();
                    getScaleVal();
                }else if (e.getXIndex() == 3){
                    isImpact = 3;
                    changeValue();
                    getScaleVal();
                }
            }

            @Override
            public void onNothingSelected() {
                // Deselecting a slice goes back to all rows (isImpact 10).
                isImpact = 10;
                changeValue();
                getScaleVal();
            }
        });
    }

    /**
     * Shows one page of up to ten rows from the list chosen by isImpact. The page is selected by
     * tvVal (1-based) and scale (its first index). It must run after getScaleVal, which sets size.
     */
    public void FillTenData(){

        actualList.clear();
        if (isImpact == 0){
            // size == tvVal means the last page is selected, so the loop runs to the end of the
            // list instead of a full ten. With 23 rows and page 3, indexes 20..22 are shown; with
            // page 2, indexes 10..19. This relies on size having been set by getScaleVal for the
            // same isImpact.
            if (size*10 == tvVal*10){
                // Last-page branch: runs to the end of the list. For example, with 23 rows on page
                // 3 it shows indexes 20 to 22 instead of reading past index 22.
                for (int i = scale; i < locationList.size() ; i++) {
                    actualList.add(locationList.get(i));
                }

            }else {
                // Full-page branch: indexes scale to tvVal*10-1, for example 10 to 19 for page 2.
                for (int i = scale; i < (tvVal*10); i++) {
                    actualList.add(locationList.get(i));
                }
            }
        }
        else if (isImpact == 1){
            if (size*10 == tvVal*10){
                for (int i = scale; i < offList.size() ; i++) {
                    actualList.add(offList.get(i));
                }

            }else {
                for (int i = scale; i < (tvVal*10); i++) {
                    actualList.add(offList.get(i));
                }
            }
        }
        else if (isImpact == 2){
            if (size*10 == tvVal*10){
                for (int i = scale; i < onList.size() ; i++) {
                    actualList.add(onList.get(i));
                }

            }else {
                for (int i = scale; i < (tvVal*10); i++) {
                    actualList.add(onList.get(i));
                }
            }
        }
        else if (isImpact == 3){
            if (size*10 == tvVal*10){
                for (int i = scale; i < freqList.size() ; i++) {
                    actualList.add(freqList.get(i));
                }

            }else {
                for (int i = scale; i < (tvVal*10); i++) {
                    actualList.add(freqList.get(i));
                }
            }
        }
        else  if (isImpact == 10) {
            if (size*10 == tvVal*10){
                for (int i = scale; i < totalList.size() ; i++) {
                    actualList.add(totalList.get(i));
                }

            }else {
                for (int i = scale; i < (tvVal*10); i++) {
                    actualList.add(totalList.get(i));
                }
            }
        }

        // A fresh adapter is built and set on each call, so the list view always rebinds to the
        // refilled actualList.
        adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();

    }



    /**
     * Resets the shown rows to the first ten (or fewer) of the list chosen by isImpact. An
     * unrecognised isImpact leaves actualList empty without rebinding the adapter.
     */
    public void changeValue(){

        actualList.clear();
       if (isImpact == 0){

           // Takes at most ten rows from the start. For example, 7 rows give indexes 0 to 6, and
           // 25 rows give 0 to 9.
           if (locationList.size()<10){
               for (int i = 0; i < locationList.size(); i++) {
                   actualList.add(locationList.get(i));
               }
           }else {
               for (int i = 0; i < 10; i++) {
                   actualList.add(locationList.get(i));
               }
           }

           adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
           mrecycle.setAdapter(adapterReport);
           adapterReport.notifyDataSetChanged();
       }
        else if (isImpact == 1){

           if (offList.size()<10){
               for (int i = 0; i < offList.size(); i++) {
                   actualList.add(offList.get(i));
               }
           }else {
               for (int i = 0; i < 10; i++) {
                   actualList.add(offList.get(i));
               }
           }

           adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
           mrecycle.setAdapter(adapterReport);
           adapterReport.notifyDataSetChanged();
       }else if (isImpact == 2){

           if (onList.size()<10){
               for (int i = 0; i < onList.size(); i++) {
                   actualList.add(onList.get(i));
               }
           }else {
               for (int i = 0; i < 10; i++) {
                   actualList.add(onList.get(i));
               }
           }

           adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
           mrecycle.setAdapter(adapterReport);
           adapterReport.notifyDataSetChanged();
       }else if (isImpact == 3){

           if (freqList.size()<10){
               for (int i = 0; i < freqList.size(); i++) {
                   actualList.add(freqList.get(i));
               }
           }else {
               for (int i = 0; i < 10; i++) {
                   actualList.add(freqList.get(i));
               }
           }

           adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
           mrecycle.setAdapter(adapterReport);
           adapterReport.notifyDataSetChanged();
       }
        else if (isImpact == 10){

           if (totalList.size()<10){
               for (int i = 0; i < totalList.size(); i++) {
                   actualList.add(totalList.get(i));
               }
           }else {
               for (int i = 0; i < 10; i++) {
                   actualList.add(totalList.get(i));
               }
           }

           adapterReport = new WeeklyHigh_RecylerViewAdapter(WeeklyHighlightOPActivity.this, actualList);
           mrecycle.setAdapter(adapterReport);
           adapterReport.notifyDataSetChanged();
       }
    }

    /**
     * Clears the category lists, shows a blocking progress dialog and queues a GET for URL. The
     * response callback fills the lists, counters, chart, page buttons and first page. Any failure
     * only shows a toast and dismisses the dialog, leaving the screen empty.
     */
    public void getWeekly(){

        totalList.clear();
        offList.clear();
        onList.clear();
        locationList.clear();
        freqList.clear();

        // The last false makes the dialog non-cancelable, so the user can't interact until a
        // callback dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(WeeklyHighlightOPActivity.this, "Processing...", "Please Wait...", false, false);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If the HeadEndCountList key or any getString key below is missing, a
                            // JSONException is thrown. The whole response is then abandoned in the
                            // catch block, even if earlier rows were already added.
                            JSONArray result = response.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject = result.getJSONObject(i);

                                String Impact = jsonObject.getString("IMPACT");
                                String transmission = jsonObject.getString("TRANSMISSION");
                                String state = jsonObject.getString("STATE");
                                String district = jsonObject.getString("DISTRICT");
                                String taluka = jsonObject.getString("TALUKA");
                                String code = jsonObject.getString("CENSUS CODE");
                                String market = jsonObject.getString("MARKET");
                                String city = jsonObject.getString("CITY");
                                String head_end = jsonObject.getString("HEAD-END");
                                String crn = jsonObject.getString("CRN");
                                String channel = jsonObject.getString("CHANNEL");
                                String prev_freq = jsonObject.getString("PRE-FREQUENCY");
                                String cur_freq = jsonObject.getString("CUR-FREQUNECY");
                                String prev_genre = jsonObject.getString("PRE-GENRE");
                                String cur_genre = jsonObject.getString("CUR-GENRE");
                                String prev_group = jsonObject.getString("PRE-GROUP");
                                String cur_group = jsonObject.getString("CUR-GROUP");
                                String imgPath = jsonObject.getString("ImgPath");

                                Pojo_Weekly pojoWeekly = new Pojo_Weekly();
                                pojoWeekly.setTransmission(transmission);
                                pojoWeekly.setState(state);
                                pojoWeekly.setDistrict(district);
                                pojoWeekly.setTaluka(taluka);
                                pojoWeekly.setCode(code);
                                pojoWeekly.setMarket(market);
                                pojoWeekly.setCity(city);
                                pojoWeekly.setHead_end(head_end);
                                pojoWeekly.setCrn(crn);
                                pojoWeekly.setChannel(channel);
                                pojoWeekly.setPrev_genre(prev_genre);
                                pojoWeekly.setCur_genre(cur_genre);
                                pojoWeekly.setPrev_freq(prev_freq);
                                pojoWeekly.setCur_freq(cur_freq);
                                pojoWeekly.setPrev_group(prev_group);
                                pojoWeekly.setCur_group(cur_group);
                                pojoWeekly.setImpact(Impact);
                                // Trims the image path and turns each run of whitespace into %20.
                                // For example, "a b  c" becomes "a%20b%20c", so the path can be
                                // used in a URL.
                                pojoWeekly.setImgPath(imgPath.trim().replaceAll("\\s+", "%20"));

                                // transName "ALL" keeps rows of every transmission. Any other
                                // value keeps only rows whose TRANSMISSION equals it exactly.
                                if (transName.equals("ALL")){
                                    if (Impact.equals("SWITCHED OFF")) {
                                        offList.add(pojoWeekly);
                                        totalList.add(pojoWeekly);
                                    } else if (Impact.equals("SWITCHED ON")) {
                                        onList.add(pojoWeekly);
                                        totalList.add(pojoWeekly);
                                    } else if (Impact.equals("CHANGE LCN")) {
                                        locationList.add(pojoWeekly);
                                        totalList.add(pojoWeekly);
                                    } else if (Impact.equals("CHANGE PACKAGE")) {
                                        freqList.add(pojoWeekly);
                                        totalList.add(pojoWeekly);
                                    } else if (Impact.equals("CHANGE LCN/PACKAGE")) {
                                        locationList.add(pojoWeekly);
                                        freqList.add(pojoWeekly);
                                        totalList.add(pojoWeekly);
                                    }
                                }else {
                                    if (pojoWeekly.getTransmission().equals(transName) ){
                                        if (Impact.equals("SWITCHED OFF")) {
                                            offList.add(pojoWeekly);
                                            totalList.add(pojoWeekly);
                                        } else if (Impact.equals("SWITCHED ON")) {
                                            onList.add(pojoWeekly);
                                            totalList.add(pojoWeekly);
                                        } else if (Impact.equals("CHANGE LCN")) {
                                            locationList.add(pojoWeekly);
                                            totalList.add(pojoWeekly);
                                        } else if (Impact.equals("CHANGE PACKAGE")) {
                                            freqList.add(pojoWeekly);
                                            totalList.add(pojoWeekly);
                                        }
                                    }
                                }

                            }


                            // Total counts distinct accepted rows, not the sum of the four
                            // category lists.
                            Total = totalList.size();

                            // With no rows the screen is closed, which also avoids dividing by a
                            // zero Total below.
                            if (Total == 0){
                                Toast.makeText(WeeklyHighlightOPActivity.this,"Sorry! No impact for selected criteria",Toast.LENGTH_SHORT).show();
                                WeeklyHighlightOPActivity.this.finish();
                            }else {

                                // The int product is divided by the float Total. For example, 3 of
                                // 8 rows gives 300/8.0 = 37.5, and 1 of 3 gives 33.333334.
                                onval = onList.size() * 100/Total;
                                offval = offList.size() * 100/Total;
                                lovval = locationList.size() * 100/Total;
                                packval = freqList.size() * 100/Total;

                                // Going through the float's string gives the double its short
                                // decimal form (33.333334) rather than the wider binary expansion
                                // of the float.
                                double onvalUpd = Double.valueOf(String.valueOf(onval));
                                double offvalUpd = Double.valueOf(String.valueOf(offval));
                                double locationvalUpd = Double.valueOf(String.valueOf(lovval));
                                double freqvalUpd = Double.valueOf(String.valueOf(packval));

                                // One decimal place with Locale.US, so the decimal separator is
                                // always '.'. This keeps setData's Float.valueOf parse working
                                // whatever the device locale. For example, 33.333334 becomes
                                // "33.3".
                                DecimalFormat df2 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                                switchOnval = df2.format(onvalUpd);
                                switchOffval = df2.format(offvalUpd);
                                locationVal = df2.format(locationvalUpd);
                                freqVal = df2.format(freqvalUpd);

                                onlineNo.setText(String.valueOf(onList.size()));
                                offlineNo.setText(String.valueOf(offList.size()));
                                changedLCNNo.setText(String.valueOf(locationList.size()));
                                freqNo.setText(String.valueOf(freqList.size()));

                                // Casting the float count gives a whole number, for example "All
                                // 23".
                                pieChart.setCenterText("All " + (int) Total);
                                setData();
                                // Page buttons are built for the all-rows list, since isImpact is
                                // still 10 here unless a slice was already selected.
                                getScaleVal();
                                // Fills the first page directly instead of calling changeValue,
                                // then notifies the adapter bound in onCreate.
                                if (totalList.size() < 10) {
                                    for (int i = 0; i < totalList.size(); i++) {
                                        actualList.add(totalList.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < 10; i++) {
                                        actualList.add(totalList.get(i));
                                    }
                                }

                                adapterReport.notifyDataSetChanged();
                            }
                            // The dialog is dismissed on every path out of onResponse: success,
                            // empty result (after finish) and JSON failure.
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(WeeklyHighlightOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        Toast.makeText(WeeklyHighlightOPActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

        // 10 second timeout with 3 retries. A backoff multiplier of 1.0 doubles the timeout on
        // each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously, so getWeekly returns at once and all list and chart
        // work happens later in the listeners.
        VolleyQueue.get(WeeklyHighlightOPActivity.this).add(jsonObjectRequest);
    }

    /**
     * Rebuilds the page-number buttons (1..size) for the list chosen by isImpact. FillTenData
     * reads the size it leaves behind.
     */
    public void getScaleVal(){

        // Clearing first ensures the buttons always match the newly selected list, not the
        // previous one.
        SclaeList.clear();

        if (isImpact == 0){

            // size is the number of ten-row pages, rounded up. For example, 23 rows give 3 pages,
            // 20 rows give 2 and 0 rows give 0, which means no buttons.
            if (locationList.size()%10 == 0){
                size= locationList.size()/10;
            }else {
                 size= locationList.size()/10 + 1;
            }
            // Button labels are the page numbers as strings. The click listener in onCreate parses
            // them back with Integer.parseInt.
            for (int i = 1; i <= size; i++) {
                Pojo_Scale pojo_scale = new Pojo_Scale();
                pojo_scale.setTvValue(String.valueOf(i));
                SclaeList.add(pojo_scale);
            }
            adapterScale.notifyDataSetChanged();
        }
        else if (isImpact == 1){

            if (offList.size()%10 == 0){
                size= offList.size()/10;
            }else {
                size= offList.size()/10 + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale pojo_scale = new Pojo_Scale();
                pojo_scale.setTvValue(String.valueOf(i));
                SclaeList.add(pojo_scale);
            }
            adapterScale.notifyDataSetChanged();
        }else if (isImpact == 2){

            if (onList.size()%10 == 0){
                size= onList.size()/10;
            }else {
                size= onList.size()/10 + 1;
            }
            for (int i = 1; i <= size; i++) {
                Pojo_Scale pojo_scale = new Pojo_Scale();
                pojo_scale.setTvValue(String.valueOf(i));
                SclaeList.add(pojo_scale);
            }
            adapterScale.notifyDataSetChanged();
        }else if (isImpact == 3){

            if (freqList.size()%10 == 0){
                size= freqList.size()/10;
            }else {
                size= freqList.size()/10 + 1;
            }

            for (int i = 1; i <= size; i++) {
                Pojo_Scale pojo_scale = new Pojo_Scale();
                pojo_scale.setTvValue(String.valueOf(i));
                SclaeList.add(pojo_scale);
            }
            adapterScale.notifyDataSetChanged();
        }
        else if (isImpact == 10){

            if (totalList.size()%10 == 0){
                size= totalList.size()/10;
            }else {
                size= totalList.size()/10 + 1;
            }

            for (int i = 1; i <= size; i++) {
                Pojo_Scale pojo_scale = new Pojo_Scale();
                pojo_scale.setTvValue(String.valueOf(i));
                SclaeList.add(pojo_scale);
            }

            adapterScale.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the Up arrow enabled in onCreate, and it just closes this screen.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the back menu into the action bar. Returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        final MenuItem alertMenuItem = menu.findItem(R.id.action_back);
        return true;
    }
}
