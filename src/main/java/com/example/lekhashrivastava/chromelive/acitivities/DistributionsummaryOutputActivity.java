/*
 * Shows a distribution summary screen. It reads channel, market, week and optional competitor ids
 * and names from the launching Intent, fetches one JSON report with Volley, tallies the
 * HeadEndCountList rows into counts and one-decimal percentage strings, and draws them in eleven
 * MPAndroidChart pie charts and a RecyclerView. onCreate calls getDSData when the competitor id is
 * "0" and getDSData2 otherwise. Both response handlers fill the same fields and then call every
 * chart-drawing method, which only read those fields, so drawing has to follow the tallies.
 * getDSData2 also adds one DSList row per competitor and then runs data1 through data9, which
 * append per-competitor entries to the lists the adapter was given in onCreate.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.DSummaryOP_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP11;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP12;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP13;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP14;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP15;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP16;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP2;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistributionsummaryOutputActivity extends AppCompatActivity {

    /**
     * Eleven charts. pieChartAD splits the market-wide totals three ways, and pieChart splits the
     * main channel into ON and OFF. pieChart1 to pieChart6 each show one band as a share of the ON
     * count. pieChart11 to pieChart13 show each OFF count against its market-wide total.
     */
    PieChart pieChart, pieChart1, pieChart2, pieChart3, pieChart4, pieChart5, pieChart6,
            pieChartAD,pieChart11, pieChart12, pieChart13;
    /**
     * Running sums of TotalCount for the main channel in market "0", one per band name: prime for
     * BST, color for BASIC, sband for TIER 1, hyper for TIER 2, uhf for A LA CARTE and excl for
     * ANALOG. Each one also becomes the center text of the matching ring in pieChart1 to
     * pieChart6.
     */
    int prime, color, sband, hyper, uhf, excl;
    /**
     * analogNo, digialNo and dthNo show the raw totals. tvOn and tvOff show "ON " and "OFF "
     * followed by the main channel's on and off strings.
     */
    TextView analogNo, digialNo, dthNo,tvOn,tvOff;
    /**
     * analogs, digitals and dths hold the three market-wide shares as one-decimal strings for
     * setDataPieAD. on and off hold the TotalCount text of the main channel's ON and OFF rows and
     * stay null until such a row is read.
     */
    String analogs, digitals, dths, on, off,channelName,marketName;
    /**
     * on and off reformatted to one decimal, read by setMainChannelPie as the two slice values.
     */
    String onVal, offVal;
    /**
     * Toggled by the selection listener on pieChart, so that at most one of the two layouts is
     * visible after a tap.
     */
    LinearLayout ln1, ln2;
    /**
     * Written only by the pieChart listener: 1 after the ON slice is tapped, 0 after the OFF
     * slice, and 10 again when the selection is cleared.
     */
    public int isOnline = 10;
    /**
     * Each pair here and below holds a band's share of the ON count and its remainder to 100, both
     * as one-decimal strings; pieChart1 to pieChart6 read one pair each.
     */
    String primes, notPrimes;
    String channelId, marketId,weekId,weekName,compChannelId,compChannelName;
    /**
     * Main-channel sums in market "0". digOn adds ON rows and anaOn adds ANALOG rows. digOff,
     * anaOff and dthOff add the Digital OFF, ANALOG OFF and DTH OFF rows and later become the
     * centers of pieChart12, pieChart11 and pieChart13.
     */
    int digOn = 0, anaOn = 0, digOff = 0, anaOff = 0,dthOff = 0;
    String colors, notColors;
    String sbands, notsbands;
    String hypers, notHypers;
    String uhfs, notUhfs;
    String excls, notExcls;
    /**
     * Competitor names and ids split on commas from the Intent extras; index i of one goes with
     * index i of the other. Every competitor loop runs over spitCompName.length while reading
     * spitCompId[i].
     */
    String[] spitCompName, spitCompId;
    /**
     * Sums over rows with market "0" and channel "10000" for the bands Analog, Digital and DTH.
     * They are the divisors for the three-way split and for every OFF percentage, main channel and
     * competitors alike.
     */
    int totalAnalog = 0, totalDigital = 0, totalDth = 0;
    /**
     * OFF counts as percent of their totals, in one-decimal strings read by
     * setMainChannelPiedatas11 to 13. The int fields beside them hold the OFF counts shown in
     * those rings' centers.
     */
    String analogs11, digitals11, dths11;
    int analog11, digital11, dth11;
    String analogOn, digitalOn;

    /**
     * Rebuilt by each fetch method just before its request is created and logged.
     */
    String URL_DS;
    private RecyclerView mRecyle;
    /**
     * Reassigned by data1 on every competitor pass, so each entry added to DSList11 is a separate
     * object.
     */
    Pojo_Ds_OP11 pojo_ds_op3;
    private RecyclerView.Adapter adapter;
    /**
     * DSList gets one row per competitor with that competitor's ON and OFF sums. DSList11 to
     * DSList19 get one entry per competitor from data1 to data9, in the same order, so index i in
     * every list refers to the same competitor.
     */
    private ArrayList<Pojo_Ds_OP> DSList;
    /**
     * Keeps every parsed HeadEndCountList row, whatever its market or channel, so the competitor
     * passes can scan them again after the main tallies are done.
     */
    private ArrayList<Pojo_Ds_OP2> DSList2 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP11> DSList11 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP12> DSList12 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP13> DSList13 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP14> DSList14 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP15> DSList15 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP16> DSList16 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP16> DSList17 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP16> DSList18 = new ArrayList<>();
    private ArrayList<Pojo_Ds_OP16> DSList19 = new ArrayList<>();
    /**
     * Receives totalAnalog and then totalDigital after each successful response, appended in that
     * order.
     */
    private ArrayList<Integer> DSList21 = new ArrayList<>();

    /**
     * Text of the ON and OFF sums of the competitor processed last. Each DSList row keeps its own
     * values through its setters.
     */
    String onValdatas = "0";
    String offValdatas = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributionsummary_output);
        // getSupportActionBar returns null when the theme supplies no action bar, so this screen
        // relies on a theme that has one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Distribution Summary");
        ln1 = (LinearLayout) findViewById(R.id.linlay11);
        ln2 = (LinearLayout) findViewById(R.id.linlay12);
        tvOn = (TextView)findViewById(R.id.on);
        tvOff = (TextView)findViewById(R.id.off);
        // All eight extras are read as strings. compChannelId has to be present, because the
        // branch at the end of onCreate calls equals on it.
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        weekId = intent.getStringExtra("weekId");
        weekName = intent.getStringExtra("weekName");
        compChannelId = intent.getStringExtra("compChannelId");
        compChannelName = intent.getStringExtra("compChannelName");
        tvmarket = (TextView) findViewById(R.id.tvMarketName);
        tvchannel = (TextView) findViewById(R.id.tvchannelName);
        tvmarket.setText(marketName);
        tvchannel.setText(channelName);
        analogNo = (TextView) findViewById(R.id.analogNo);
        digialNo = (TextView) findViewById(R.id.digitalNo);
        dthNo = (TextView) findViewById(R.id.dthNo);
        pieChartAD = (PieChart) findViewById(R.id.piechartAD);
        pieChart = (PieChart) findViewById(R.id.piechart);
        pieChart1 = (PieChart) findViewById(R.id.piechart1);
        pieChart2 = (PieChart) findViewById(R.id.piechart2);
        pieChart3 = (PieChart) findViewById(R.id.piechart3);
        pieChart4 = (PieChart) findViewById(R.id.piechart4);
        pieChart5 = (PieChart) findViewById(R.id.piechart5);
        pieChart6 = (PieChart) findViewById(R.id.piechart6);
        pieChart11 = (PieChart) findViewById(R.id.piechart11);
        pieChart12 = (PieChart) findViewById(R.id.piechart12);
        pieChart13 = (PieChart) findViewById(R.id.piechart13);
        // DSList is created before the adapter so the adapter receives the same list object that
        // the competitor pass later fills. Later code only adds to or clears these lists, never
        // replaces them, and then calls notifyDataSetChanged.
        DSList = new ArrayList<>();
        mRecyle = (RecyclerView)findViewById(R.id.recycleDisOP);
        adapter = new DSummaryOP_RecylerViewAdapter(this, DSList, DSList11, DSList12, DSList13, DSList14, DSList15, DSList16, DSList17,DSList18,DSList19,DSList21);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(manager);
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        // A competitor id of "0" selects the request with an empty CompetitiveChannels value, and
        // only the main channel is tallied. Any other value is split on commas into names and ids
        // before getDSData2 runs. A value with no comma splits into one-element arrays, so both
        // else branches take the same path.
        if (compChannelId.equals("0")) {
            getDSData();
        }else
        if (!(compChannelId.contains(","))){
            spitCompName = compChannelName.split(",");
            spitCompId = compChannelId.split(",");
            getDSData2();
        }else {
            spitCompName = compChannelName.split(",");
            spitCompId = compChannelId.split(",");
            getDSData2();
        }
    }


    /**
     * Draws pieChartAD from analogs, digitals and dths, so a response must have set them first.
     * Float.valueOf parses strings written by the US-locale formatter, whose decimal separator is
     * always a dot. Shares "30.0", "50.0" and "20.0" give three slices that PercentFormatter
     * labels 30.0 %, 50.0 % and 20.0 %.
     */
    public void setDataPieAD() {

        pieChartAD.setDrawHoleEnabled(true);
        pieChartAD.setTransparentCircleRadius(40f);
        pieChartAD.setHoleRadius(40f);
        // Animations run 1400 ms on both axes for the two large charts and 800 ms for the small
        // rings.
        pieChartAD.animateXY(1400, 1400);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(analogs), 0));
        yvals.add(new Entry(Float.valueOf(digitals), 1));
        yvals.add(new Entry(Float.valueOf(dths), 2));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");
        xVals.add(" ");


        // In this chart API, the label list and the entries are paired by x-index 0, 1 and 2. The
        // labels are single spaces and the legend is disabled, so no slice names appear.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        // The colors are resource ids resolved through this Context, in entry order: brownss for
        // analog, pieYellow for digital and pieRed for DTH.
        dataSet.setColors(new int[]{R.color.brownss, R.color.pieYellow, R.color.pieRed}, this);
        Legend legend = pieChartAD.getLegend();
        legend.setEnabled(false);
        pieChartAD.setDescription("");
        pieChartAD.setData(data);
        pieChartAD.notifyDataSetChanged();

    }

    /**
     * Draws pieChart as two solid slices, ON at x-index 0 and OFF at x-index 1, from onVal and
     * offVal. No PercentFormatter is set, so the slice labels show the values themselves, not
     * percents. Each call also installs a new selection listener in place of the previous one.
     */
    public void setMainChannelPie() {

        pieChart.setDrawHoleEnabled(false);
        pieChart.animateXY(1400, 1400);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(onVal), 0));
        yvals.add(new Entry(Float.valueOf(offVal), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");

        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(7f);
        data.setValueTextColor(Color.WHITE);
        // pieOnline colors ON and pieOffline colors OFF. The band rings reuse pieOnline for their
        // share, and the OFF rings use pieOffline, each against backgroundcolor.
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.pieOffline}, this);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        pieChart.setDescription("");
        pieChart.setData(data);
        pieChart.notifyDataSetChanged();

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

                // The x-index of the tapped entry tells which slice was hit: 0 is ON and shows
                // ln1, 1 is OFF and shows ln2. There is no third slice.
                if (entry.getXIndex() == 0) {
                    isOnline = 1;
                    ln1.setVisibility(View.VISIBLE);
                    ln2.setVisibility(View.GONE);
                } else if (entry.getXIndex() == 1) {
                    isOnline = 0;
                    ln1.setVisibility(View.GONE);
                    ln2.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection returns to the ON view, the same layouts as tapping ON,
                // but with the neutral isOnline value.
                isOnline = 10;
                ln1.setVisibility(View.VISIBLE);
                ln2.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Draws pieChart1 as a ring with a 60 percent hole. The first slice is primes and the second
     * notPrimes, so the ring shows the BST share of ON against the rest. Both strings must be set
     * first, because Float.valueOf throws on null.
     */
    public void setMainChannelPiedatas1() {

        pieChart1.setDrawHoleEnabled(true);
        pieChart1.setTransparentCircleRadius(60f);
        pieChart1.setHoleRadius(60f);
        pieChart1.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(primes), 0));
        yvals.add(new Entry(Float.valueOf(notPrimes), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 effectively hides the slice labels, so only the center text is visible.
        // The response handler sets that text to the raw BST count before this method runs.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart1.getLegend();
        legend.setEnabled(false);
        pieChart1.setDescription("");
        pieChart1.setData(data);
        pieChart1.setCenterTextSize(7f);
        pieChart1.notifyDataSetChanged();

    }

    /**
     * Same ring as pieChart1, fed by colors and notColors, the BASIC share of ON and its
     * remainder. The center count comes from color.
     */
    public void setMainChannelPiedatas2() {

        pieChart2.setDrawHoleEnabled(true);
        pieChart2.setTransparentCircleRadius(60f);
        pieChart2.setHoleRadius(60f);
        pieChart2.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(colors), 0));
        yvals.add(new Entry(Float.valueOf(notColors), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart2.getLegend();
        legend.setEnabled(false);
        pieChart2.setDescription("");
        pieChart2.setData(data);
        pieChart2.setCenterTextSize(7f);
        pieChart2.notifyDataSetChanged();

    }

    /**
     * Ring for the TIER 1 share of ON, from sbands and notsbands. The center shows the raw sband
     * sum.
     */
    public void setMainChannelPiedatas3() {

        pieChart3.setDrawHoleEnabled(true);
        pieChart3.setTransparentCircleRadius(60f);
        pieChart3.setHoleRadius(60f);
        pieChart3.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(sbands), 0));
        yvals.add(new Entry(Float.valueOf(notsbands), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart3.getLegend();
        legend.setEnabled(false);
        pieChart3.setDescription("");
        pieChart3.setData(data);
        pieChart3.setCenterTextSize(7f);
        pieChart3.notifyDataSetChanged();

    }

    /**
     * Ring for the TIER 2 share of ON, from hypers and notHypers. The center shows hyper.
     */
    public void setMainChannelPiedatas4() {

        pieChart4.setDrawHoleEnabled(true);
        pieChart4.setTransparentCircleRadius(60f);
        pieChart4.setHoleRadius(60f);
        pieChart4.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(hypers), 0));
        yvals.add(new Entry(Float.valueOf(notHypers), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart4.getLegend();
        legend.setEnabled(false);
        pieChart4.setDescription("");
        pieChart4.setData(data);
        pieChart4.setCenterTextSize(7f);
        pieChart4.notifyDataSetChanged();

    }

    /**
     * Ring for the A LA CARTE share of ON, from uhfs and notUhfs. This method sets the center text
     * size before setData, which the other rings do after it.
     */
    public void setMainChannelPiedatas5() {

        pieChart5.setDrawHoleEnabled(true);
        pieChart5.setTransparentCircleRadius(60f);
        pieChart5.setHoleRadius(60f);
        pieChart5.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(uhfs), 0));
        yvals.add(new Entry(Float.valueOf(notUhfs), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart5.getLegend();
        legend.setEnabled(false);
        pieChart5.setDescription("");
        pieChart5.setCenterTextSize(7f);
        pieChart5.setData(data);
        pieChart5.notifyDataSetChanged();

    }

    /**
     * Ring for the ANALOG share of ON, from excls and notExcls. It also draws the slices under the
     * hole, as the three OFF rings do.
     */
    public void setMainChannelPiedatas6() {

        pieChart6.setDrawHoleEnabled(true);
        pieChart6.setTransparentCircleRadius(60f);
        pieChart6.setHoleRadius(60f);
        pieChart6.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(excls), 0));
        yvals.add(new Entry(Float.valueOf(notExcls), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor}, this);
        Legend legend = pieChart6.getLegend();
        legend.setEnabled(false);
        pieChart6.setDrawSlicesUnderHole(true);
        pieChart6.setDescription("");
        pieChart6.setCenterTextSize(7f);
        pieChart6.setData(data);

        pieChart6.notifyDataSetChanged();

    }

    /**
     * Ring for the analog OFF share. The first slice is analogs11, and the second is computed here
     * as 100 minus it instead of being read from a field. With analogs11 "25.0", the slices are 25
     * and 75, colored pieOffline and backgroundcolor.
     */
    public void setMainChannelPiedatas11() {

        pieChart11.setDrawHoleEnabled(true);
        pieChart11.setTransparentCircleRadius(60f);
        pieChart11.setHoleRadius(60f);
        pieChart11.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(analogs11), 0));
        yvals.add(new Entry(100 - Float.valueOf(analogs11), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor}, this);
        Legend legend = pieChart11.getLegend();
        legend.setEnabled(false);
        pieChart11.setDrawSlicesUnderHole(true);
        pieChart11.setDescription("");
        pieChart11.setCenterTextSize(7f);
        pieChart11.setData(data);

        pieChart11.notifyDataSetChanged();

    }

    /**
     * DTH counterpart of pieChart11: dths11 against 100 minus dths11. For "10.0", the slices are
     * 10 and 90.
     */
    public void setMainChannelPiedatas13() {

        pieChart13.setDrawHoleEnabled(true);
        pieChart13.setTransparentCircleRadius(60f);
        pieChart13.setHoleRadius(60f);
        pieChart13.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(dths11), 0));
        yvals.add(new Entry(100 - Float.valueOf(dths11), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor}, this);
        Legend legend = pieChart13.getLegend();
        legend.setEnabled(false);
        pieChart13.setDrawSlicesUnderHole(true);
        pieChart13.setDescription("");
        pieChart13.setCenterTextSize(7f);
        pieChart13.setData(data);

        pieChart13.notifyDataSetChanged();

    }

    /**
     * Digital counterpart of pieChart11: digitals11 against 100 minus digitals11. The center shows
     * digital11, the raw Digital OFF sum.
     */
    public void setMainChannelPiedatas12() {

        pieChart12.setDrawHoleEnabled(true);
        pieChart12.setTransparentCircleRadius(60f);
        pieChart12.setHoleRadius(60f);
        pieChart12.animateXY(800, 800);
        ArrayList<Entry> yvals = new ArrayList<Entry>();
        yvals.add(new Entry(Float.valueOf(digitals11), 0));
        yvals.add(new Entry(100 - Float.valueOf(digitals11), 1));

        PieDataSet dataSet = new PieDataSet(yvals, "");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(" ");
        xVals.add(" ");


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor}, this);
        Legend legend = pieChart12.getLegend();
        legend.setEnabled(false);
        pieChart12.setDrawSlicesUnderHole(true);
        pieChart12.setDescription("");
        pieChart12.setCenterTextSize(7f);
        pieChart12.setData(data);

        pieChart12.notifyDataSetChanged();

    }
//  Api call for only    Main channel

    public void getDSData() {
        // Clears DSList2, then requests the report for the main channel only. On success it
        // tallies every row into the shared fields and draws all the main-channel charts; this
        // path never touches the competitor lists.
        DSList2.clear();
        // The query carries the week, market category and channel ids taken from the Intent, with
        // CompetitiveChannels left empty.
        URL_DS = "http://reports-api.example/api/ReportAPI/GetDistributionSummaryold?WeekID=" + weekId + "&MarketCategoryID=" + marketId + "&ChannelID=" + channelId + "&CompetitiveChannels="+"";
        Log.d("Distribution API",URL_DS);
        // The dialog cannot be canceled by the user, so every way out of the request dismisses it:
        // the end of the success handler, its catch, and the error listener.
        final ProgressDialog loading = ProgressDialog.show(this, "Processing...", "Please Wait...", false, false);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_DS,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws if HeadEndCountList is missing, and getString
                            // throws if a row lacks one of the six keys; either ends in the catch
                            // and its "No Data Available" toast. Volley runs this listener on the
                            // main thread, so views are updated directly.
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // These locals hide the activity fields of the same names.
                                // Comparisons with the requested channel therefore go through
                                // DistributionsummaryOutputActivity.this.channelId.
                                String marketId = jsonObject.getString("MarketID");
                                String channelId = jsonObject.getString("ChannelID");
                                String bandName = jsonObject.getString("BandName");
                                String BandId = jsonObject.getString("BandID");
                                String valData = jsonObject.getString("TotalCount");
                                String weekName = jsonObject.getString("WeekName");

                                Pojo_Ds_OP2 ds2 = new Pojo_Ds_OP2();
                                ds2.setMarketId(marketId);
                                ds2.setBandId(BandId);
                                ds2.setChannelId(channelId);
                                ds2.setBandName(bandName);
                                ds2.setTotalCount(valData);
                                ds2.setWeekName(weekName);
                                DSList2.add(ds2);

                                // Only market "0" rows for channel "10000" feed the three totals,
                                // matched by the mixed-case names Analog, Digital and DTH. The
                                // main-channel checks below use upper-case names. Integer.parseInt
                                // throws on non-integer TotalCount, which sends the whole response
                                // to the catch.
                                if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("Analog")) {
                                    totalAnalog = totalAnalog + Integer.parseInt(valData);
                                } else if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("Digital")) {
                                    totalDigital = totalDigital + Integer.parseInt(valData);
                                } else if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("DTH")) {
                                    totalDth = totalDth + Integer.parseInt(valData);
                                }

                                // These if-chains are independent, so one row can count twice: an
                                // ON row adds to digOn and also sets on, and an ANALOG row adds to
                                // anaOn and also to excl further down.
                                if (marketId.equals("0") && bandName.equals("ON") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    digOn = digOn + Integer.parseInt(valData);
                                }else if (marketId.equals("0") && bandName.equals("ANALOG") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    anaOn = anaOn + Integer.parseInt(valData);
                                }

                                // Only one of the three OFF band names can match a row, so each
                                // OFF row adds to exactly one of digOff, anaOff or dthOff.
                                if (marketId.equals("0") && bandName.equals("Digital OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    digOff = digOff + Integer.parseInt(valData);
                                }else if (marketId.equals("0") && bandName.equals("ANALOG OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    anaOff = anaOff + Integer.parseInt(valData);
                                }
                                else if (marketId.equals("0") && bandName.equals("DTH OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    dthOff = dthOff + Integer.parseInt(valData);
                                }
//                                for OFF 0
                                if (marketId.equals("0")  && bandName.equals("OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    // off and on keep the text of the last matching row, not a
                                    // sum. If no such row arrives, they stay null, which shows up
                                    // later as "null" in tvOn or tvOff and as a parse failure.
                                    off = valData;
                                }

                                if (marketId.equals("0")  && bandName.equals("ON") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    on = valData;
                                }

//                                bands for market 0 and the main channel
                                if (marketId.equals("0")  && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    // Band names are matched exactly, case included. A
                                    // main-channel row with any other name stays in DSList2 but
                                    // adds to none of these six counters.
                                    if (bandName.equals("BST")) {
                                        prime = prime + Integer.parseInt(valData);
                                    } else if (bandName.equals("BASIC")) {
                                        color = color + Integer.parseInt(valData);
                                    } else if (bandName.equals("TIER 1")) {
                                        sband = sband + Integer.parseInt(valData);
                                    } else if (bandName.equals("TIER 2")) {
                                        hyper = hyper + Integer.parseInt(valData);
                                    } else if (bandName.equals("A LA CARTE")) {
                                        uhf = uhf + Integer.parseInt(valData);
                                    } else if (bandName.equals("ANALOG")) {
                                        excl = excl + Integer.parseInt(valData);
                                    }
                                }
                            }

                            // The two totals are appended, not replaced, so each completed
                            // response adds two more entries.
                            DSList21.add(totalAnalog);
                            DSList21.add(totalDigital);
                            adapter.notifyDataSetChanged();

                            // length is a float, so these divisions keep fractions. Totals 30, 50
                            // and 20 give length 100 and shares 30.0, 50.0 and 20.0; totals 1, 1
                            // and 1 give about 33.3 each. A zero length sets all three shares to 0
                            // instead of dividing.
                            float length = totalAnalog + totalDigital + totalDth;
                            float a, d, t;
                            if (length == 0) {
                                a = (0);
                            }else {
                                a = (totalAnalog * 100 / length);
                            }

                            if (length == 0) {
                                d = (0);
                            }else {
                                d = (totalDigital * 100 / length);
                            }

                            if (length == 0) {
                                t = (0);
                            }else {
                                t = (totalDth*100/length);
                            }


                            // The pattern "#0.0" always writes one decimal and at least one
                            // integer digit, so 0 becomes "0.0". US symbols keep the separator a
                            // dot, which the chart methods need when they parse these strings back
                            // with Float.valueOf.
                            Double aa = Double.valueOf(String.valueOf(a));
                            Double dd = Double.valueOf(String.valueOf(d));
                            Double tt = Double.valueOf(String.valueOf(t));
                            NumberFormat formatter = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                            analogs = formatter.format(aa);
                            digitals = formatter.format(dd);
                            dths = formatter.format(tt);
                            analogNo.setText(String.valueOf(totalAnalog));
                            digialNo.setText(String.valueOf(totalDigital));
                            dthNo.setText(String.valueOf(totalDth));

                            // If no ON or OFF row was read, on and off are null: tvOn shows "ON
                            // null", and the Double.valueOf just below gets the text "null",
                            // throws, and the catch takes over.
                            tvOn.setText("ON "+on);
                            tvOff.setText("OFF "+off);

//                            pieChart
                            Double onValdata = Double.valueOf(String.valueOf(on));
                            Double offValdata = Double.valueOf(String.valueOf(off));

                            onVal = formatter.format(onValdata);
                            offVal = formatter.format(offValdata);
//                            pieChart1
                            Double val;
                            // Each band share is an int division done before the conversion to
                            // Double. prime 3 with on "8" gives 300 / 8 = 37, so primes is "37.0"
                            // and notPrimes "63.0". When on is "0", the share is 0 and the
                            // remainder 100.
                            if (Integer.parseInt(on) == 0) {
                                val = Double.valueOf(String.valueOf(0));
                            }else {
                                val = Double.valueOf(String.valueOf(prime * 100 / Integer.parseInt(on)));
                            }

                            Double valNot = 100 - val;
                            primes = formatter.format(val);
                            notPrimes = formatter.format(valNot);

//                            pieChart2
                            Double val1;
                            // BASIC follows the same rule with color. The blocks after it repeat
                            // the rule for sband, hyper, uhf and excl, each divided by the ON
                            // count.
                            if (Integer.parseInt(on) == 0) {
                                val1 = Double.valueOf(String.valueOf(0));
                            }else {
                                val1 = Double.valueOf(String.valueOf(color * 100 / Integer.parseInt(on)));
                            }

                            Double val1Not = 100 - val1;
                            colors = formatter.format(val1);
                            notColors = formatter.format(val1Not);
//                            pieChart3
                            Double val2;
                            if (Integer.parseInt(on) == 0 || Integer.parseInt(on) == 0) {
                                val2 = Double.valueOf(String.valueOf(0));
                            }else {
                                val2 = Double.valueOf(String.valueOf(sband * 100 / Integer.parseInt(on)));
                            }

                            Double val2Not = 100 - val2;
                            sbands = formatter.format(val2);
                            notsbands = formatter.format(val2Not);
//                            pieChart4
                            Double val3;
                            if (Integer.parseInt(on) == 0) {
                                val3 = Double.valueOf(String.valueOf(0));
                            }else {
                                val3 = Double.valueOf(String.valueOf(hyper * 100 / Integer.parseInt(on)));
                            }

                            Double val3Not = 100 - val3;
                            hypers = formatter.format(val3);
                            notHypers = formatter.format(val3Not);

//                            pieChart5
                            Double val4;
                            if (Integer.parseInt(on) == 0) {
                                val4 = Double.valueOf(String.valueOf(0));
                            }else {
                                val4 = Double.valueOf(String.valueOf(uhf * 100 / Integer.parseInt(on)));
                            }

                            Double val4Not = 100 - val4;
                            uhfs = formatter.format(val4);
                            notUhfs = formatter.format(val4Not);
//                            pieChart6

                            Double val5;
                            // excl, the ANALOG band sum, is divided by the ON row's count, not by
                            // anaOn, to match the other five band rings.
                            if (Integer.parseInt(on) == 0) {
                                val5 = Double.valueOf(String.valueOf(0));
                            }else {
                                val5 = Double.valueOf(String.valueOf(excl * 100 / Integer.parseInt(on)));
                            }
                            Double val5no = 100 - val5;
                            excls = formatter.format(val5);
                            notExcls = formatter.format(val5no);

//                            pieChart11 for Analog
                            analog11 = anaOff;
                            // The OFF percentages divide by the market-wide totals, again with the
                            // int division first. anaOff 7 and totalAnalog 40 give 700 / 40 = 17,
                            // so analogs11 is "17.0" and pieChart11 shows 17 against 83. A zero
                            // total gives 0.
                            Double val6;
                            if (totalAnalog == 0) {
                                val6 = Double.valueOf(String.valueOf(0));
                            }else {
                                val6 = Double.valueOf(String.valueOf((analog11 * 100 )/ totalAnalog));
                            }

                            analogs11 = formatter.format(val6);
//                            pieChart12
                            digital11 = digOff ;

                            // Digital OFF over totalDigital: digOff 3 and totalDigital 12 give 300
                            // / 12 = 25, so digitals11 is "25.0".
                            Double val7;
                            if (totalDigital == 0) {
                                val7 = Double.valueOf(String.valueOf(0));
                            }else {
                                val7 = Double.valueOf(String.valueOf((digital11 * 100 )/ totalDigital));
                            }

                            digitals11 = formatter.format(val7);

//                            pieChart13

                            dth11 = dthOff ;
                            // DTH OFF over totalDth, with the same int division and the same zero
                            // guard.
                            Double val8;
                            if (totalDth == 0) {
                                val8 = Double.valueOf(String.valueOf(0));
                            }else {
                                val8 = Double.valueOf(String.valueOf((dth11 * 100 )/ totalDth));
                            }

                            dths11 = formatter.format(val8);



                            // The center texts are set before the draw calls below. Each ring
                            // shows its raw count in the middle, while its slices carry the hidden
                            // percentage values.
                            pieChart1.setCenterText(String.valueOf(prime));
                            pieChart2.setCenterText(String.valueOf(color));
                            pieChart3.setCenterText(String.valueOf(sband));
                            pieChart4.setCenterText(String.valueOf(hyper));
                            pieChart5.setCenterText(String.valueOf(uhf));
                            pieChart6.setCenterText(String.valueOf(excl));
                            pieChart11.setCenterText(String.valueOf(analog11));
                            pieChart12.setCenterText(String.valueOf(digital11));
                            pieChart13.setCenterText(String.valueOf(dth11));


                            // The order among these calls does not matter, but each one reads
                            // fields set above, so none of them may move before the tallies. The
                            // dialog closes only after the last chart is filled.
                            setDataPieAD();
                            setMainChannelPie();
                            setMainChannelPiedatas1();
                            setMainChannelPiedatas2();
                            setMainChannelPiedatas3();
                            setMainChannelPiedatas4();
                            setMainChannelPiedatas5();
                            setMainChannelPiedatas6();
                            setMainChannelPiedatas11();
                            setMainChannelPiedatas12();
                            setMainChannelPiedatas13();
                            loading.dismiss();


                        } catch (Exception e) {
                            // Any exception from parsing or drawing lands here. Charts already
                            // drawn stay as they are, counts already added remain in the fields, a
                            // toast appears and the dialog closes.
                            e.printStackTrace();
                            Toast.makeText(DistributionsummaryOutputActivity.this.getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this once the retry policy is used up or the server answers with an
                // error. No field or list is changed on this path.
                Log.e("Volley", error.toString());
                Toast.makeText(DistributionsummaryOutputActivity.this.getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                loading.dismiss();

            }
        });


        // A ten-second first timeout with up to three retries; Volley's default backoff multiplier
        // lengthens the timeout on each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        VolleyQueue.get(DistributionsummaryOutputActivity.this).add(jsonObjectRequest);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow finishes this activity, which returns to the screen below it on
        // the back stack. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Declared here but assigned in onCreate, where they receive the market and channel names from
     * the Intent.
     */
    TextView tvmarket, tvchannel;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_back into the action bar; returning true makes the menu appear.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_back, menu);
        MenuItem menuItem = menu.findItem(R.id.action_back);
        return true;
    }

//  Api call for fetching Competative channel data

    public void getDSData2() {

        // Sends the same request as getDSData, but with compChannelId as CompetitiveChannels, so
        // the response also holds competitor rows. After the shared tallies it adds one DSList row
        // per competitor, draws the main-channel charts, then runs data1 to data9 to fill the
        // per-competitor lists.
        URL_DS = "http://reports-api.example/api/ReportAPI/GetDistributionSummaryold?WeekID=" + weekId + "&MarketCategoryID=" + marketId + "&ChannelID=" + channelId + "&CompetitiveChannels="+compChannelId;
        Log.d("Distribution API",URL_DS);
        final ProgressDialog loading = ProgressDialog.show(this, "Processing...", "Please Wait...", false, false);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_DS,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The row loop below applies the same tallies as getDSData. Both loops
                            // have to stay in step, because the chart methods read the same fields
                            // whichever fetch ran.
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String marketId = jsonObject.getString("MarketID");
                                String channelId = jsonObject.getString("ChannelID");
                                String bandName = jsonObject.getString("BandName");
                                String BandId = jsonObject.getString("BandID");
                                String valData = jsonObject.getString("TotalCount");
                                String weekName = jsonObject.getString("WeekName");
                                Pojo_Ds_OP2 ds2= new Pojo_Ds_OP2();
                                ds2.setMarketId(marketId);
                                ds2.setBandId(BandId);
                                ds2.setChannelId(channelId);
                                ds2.setBandName(bandName);
                                ds2.setTotalCount(valData);
                                ds2.setWeekName(weekName);
                                DSList2.add(ds2);


                                if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("Analog")) {
                                    totalAnalog = totalAnalog + Integer.parseInt(valData);
                                } else if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("Digital")) {
                                    totalDigital = totalDigital + Integer.parseInt(valData);
                                } else if (marketId.equals("0") && channelId.equals("10000") && bandName.equals("DTH")) {
                                    totalDth = totalDth + Integer.parseInt(valData);
                                }

                                if (marketId.equals("0") && bandName.equals("ON") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    digOn = digOn + Integer.parseInt(valData);
                                }else if (marketId.equals("0") && bandName.equals("ANALOG") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    anaOn = anaOn + Integer.parseInt(valData);
                                }

                                if (marketId.equals("0") && bandName.equals("Digital OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    digOff = digOff + Integer.parseInt(valData);
                                }else if (marketId.equals("0") && bandName.equals("ANALOG OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    anaOff = anaOff + Integer.parseInt(valData);
                                }
                                else if (marketId.equals("0") && bandName.equals("DTH OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    dthOff = dthOff + Integer.parseInt(valData);
                                }

//                                for OFF 0
                                if (marketId.equals("0")  && bandName.equals("OFF") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    off = valData;
                                }

                                if (marketId.equals("0")  && bandName.equals("ON") && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    on = valData;
                                }


                                if (marketId.equals("0")  && channelId.equals(DistributionsummaryOutputActivity.this.channelId)) {
                                    if (bandName.equals("BST")) {
                                        prime = prime + Integer.parseInt(valData);
                                    } else if (bandName.equals("BASIC")) {
                                        color = color + Integer.parseInt(valData);
                                    } else if (bandName.equals("TIER 1")) {
                                        sband = sband + Integer.parseInt(valData);
                                    } else if (bandName.equals("TIER 2")) {
                                        hyper = hyper + Integer.parseInt(valData);
                                    } else if (bandName.equals("A LA CARTE")) {
                                        uhf = uhf + Integer.parseInt(valData);
                                    } else if (bandName.equals("ANALOG")) {
                                        excl = excl + Integer.parseInt(valData);
                                    }
                                }

                            }

                            // competitive  channel dataa
                            for (int i = 0;i<spitCompName.length; i++) {
                                Log.e("spit", spitCompName.length + "");
                                // For competitor i, the inner scan sums the market "0" ON and OFF
                                // rows whose channel equals spitCompId[i]. Here both are true
                                // sums, while the main channel's on and off keep only the last
                                // row. If spitCompId is shorter than spitCompName, spitCompId[i]
                                // throws and the response goes to the catch.
                                Pojo_Ds_OP ds = new Pojo_Ds_OP();
                                int totalDigital1 = totalDigital;
                                int totalAnalog1 = totalAnalog;
                                int totalDth1 = totalDth;
                                int on1 = 0;
                                int off1 = 0;
                                for (int j = 0; j < DSList2.size(); j++) {
                                    if (DSList2.get(j).getMarketId().equals("0") && DSList2.get(j).getBandName().equals("ON") && DSList2.get(j).getChannelId().equals(spitCompId[i])) {
                                        on1 = on1 + Integer.parseInt(DSList2.get(j).getTotalCount());
                                    } else if (DSList2.get(j).getMarketId().equals("0") && DSList2.get(j).getBandName().equals("OFF") && DSList2.get(j).getChannelId().equals(spitCompId[i])) {
                                        off1 = off1 + Integer.parseInt(DSList2.get(j).getTotalCount());
                                    }
                                }

                                // The sums are stored raw through setOnValdata and setOffValdata
                                // and as one-decimal strings through setOnVal and setOffVal. ON
                                // rows 5 and 7 give on1 12, stored as "12" and "12.0". data1 to
                                // data6 later parse getOnValdata as the divisor for competitor i.
                                onValdatas = String.valueOf(on1);
                                offValdatas = String.valueOf(off1);
                                ds.setOffValdata(offValdatas);

                                Double chartOn = Double.valueOf(String.valueOf(onValdatas));
                                Double chartOff = Double.valueOf(String.valueOf(offValdatas));

                                NumberFormat formatter1 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                                String onValResult = formatter1.format(chartOn);
                                String offValResult = formatter1.format(chartOff);
                                ds.setOnVal(onValResult);
                                ds.setOffVal(offValResult);
                                ds.setChannelName(spitCompName[i]);
                                ds.setOnValdata(onValdatas);
                                DSList.add(ds);
                            }
                            // The list rows above are added before this notify, so the competitor
                            // rows and the two totals reach the adapter together.
                            DSList21.add(totalAnalog);
                            DSList21.add(totalDigital);
                            adapter.notifyDataSetChanged();

                            float length = totalAnalog + totalDigital + totalDth;

                            float a, d, t;
                            if (length == 0) {
                                a = (0);
                            }else {
                                a = (totalAnalog * 100 / length);
                            }

                            if (length == 0) {
                                d = (0);
                            }else {
                                d = (totalDigital * 100 / length);
                            }

                            if (length == 0) {
                                t = (0);
                            }else {
                                t = (totalDth*100/length);
                            }


                            Double aa = Double.valueOf(String.valueOf(a));
                            Double dd = Double.valueOf(String.valueOf(d));
                            Double tt = Double.valueOf(String.valueOf(t));
                            NumberFormat formatter = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                            analogs = formatter.format(aa);
                            digitals = formatter.format(dd);
                            dths = formatter.format(tt);
                            analogNo.setText(String.valueOf(totalAnalog));
                            digialNo.setText(String.valueOf(totalDigital));
                            dthNo.setText(String.valueOf(totalDth));

                            tvOn.setText("ON "+on);
                            tvOff.setText("OFF "+off);

//                            pieChart
                            Double onValdata = Double.valueOf(String.valueOf(on));
                            Double offValdata = Double.valueOf(String.valueOf(off));

                            onVal = formatter.format(onValdata);
                            offVal = formatter.format(offValdata);
//                            pieChart1
                            Double val;
                            if (Integer.parseInt(on) == 0) {
                                val = Double.valueOf(String.valueOf(0));
                            }else {
                                val = Double.valueOf(String.valueOf(prime * 100 / Integer.parseInt(on)));
                            }

                            Double valNot = 100 - val;
                            primes = formatter.format(val);
                            notPrimes = formatter.format(valNot);

//                            pieChart2
                            Double val1;
                            if (Integer.parseInt(on) == 0) {
                                val1 = Double.valueOf(String.valueOf(0));
                            }else {
                                val1 = Double.valueOf(String.valueOf(color * 100 / Integer.parseInt(on)));
                            }

                            Double val1Not = 100 - val1;
                            colors = formatter.format(val1);
                            notColors = formatter.format(val1Not);
//                            pieChart3
                            Double val2;
                            if (Integer.parseInt(on) == 0 || Integer.parseInt(on) == 0) {
                                val2 = Double.valueOf(String.valueOf(0));
                            }else {
                                val2 = Double.valueOf(String.valueOf(sband * 100 / Integer.parseInt(on)));
                            }

                            Double val2Not = 100 - val2;
                            sbands = formatter.format(val2);
                            notsbands = formatter.format(val2Not);
//                            pieChart4
                            Double val3;
                            if (Integer.parseInt(on) == 0) {
                                val3 = Double.valueOf(String.valueOf(0));
                            }else {
                                val3 = Double.valueOf(String.valueOf(hyper * 100 / Integer.parseInt(on)));
                            }

                            Double val3Not = 100 - val3;
                            hypers = formatter.format(val3);
                            notHypers = formatter.format(val3Not);

//                            pieChart5
                            Double val4;
                            if (Integer.parseInt(on) == 0) {
                                val4 = Double.valueOf(String.valueOf(0));
                            }else {
                                val4 = Double.valueOf(String.valueOf(uhf * 100 / Integer.parseInt(on)));
                            }

                            Double val4Not = 100 - val4;
                            uhfs = formatter.format(val4);
                            notUhfs = formatter.format(val4Not);
//                            pieChart6

                            Double val5;
                            if (Integer.parseInt(on) == 0) {
                                val5 = Double.valueOf(String.valueOf(0));
                            }else {
                                val5 = Double.valueOf(String.valueOf(excl * 100 / Integer.parseInt(on)));
                            }
                            Double val5no = 100 - val5;
                            excls = formatter.format(val5);
                            notExcls = formatter.format(val5no);

//                            pieChart11 for Analog
                            analog11 = anaOff ;

                            Double val6;
                            if (totalAnalog == 0) {
                                val6 = Double.valueOf(String.valueOf(0));
                            }else {
                                val6 = Double.valueOf(String.valueOf((analog11 * 100 )/ totalAnalog));
                            }

                            analogs11 = formatter.format(val6);
//                            pieChart12
                            digital11 = digOff ;

                            Double val7;
                            if (totalDigital == 0) {
                                val7 = Double.valueOf(String.valueOf(0));
                            }else {
                                val7 = Double.valueOf(String.valueOf((digital11 * 100 )/ totalDigital));
                            }

                            digitals11 = formatter.format(val7);

//                            pieChart13

                            dth11 = dthOff ;
                            Double val8;
                            if (totalDth == 0) {
                                val8 = Double.valueOf(String.valueOf(0));
                            }else {
                                val8 = Double.valueOf(String.valueOf((dth11 * 100 )/ totalDth));
                            }

                            dths11 = formatter.format(val8);



                            pieChart1.setCenterText(String.valueOf(prime));
                            pieChart2.setCenterText(String.valueOf(color));
                            pieChart3.setCenterText(String.valueOf(sband));
                            pieChart4.setCenterText(String.valueOf(hyper));
                            pieChart5.setCenterText(String.valueOf(uhf));
                            pieChart6.setCenterText(String.valueOf(excl));
                            pieChart11.setCenterText(String.valueOf(analog11));
                            pieChart12.setCenterText(String.valueOf(digital11));
                            pieChart13.setCenterText(String.valueOf(dth11));


                            setDataPieAD();
                            setMainChannelPie();
                            setMainChannelPiedatas1();
                            setMainChannelPiedatas2();
                            setMainChannelPiedatas3();
                            setMainChannelPiedatas4();
                            setMainChannelPiedatas5();
                            setMainChannelPiedatas6();
                            setMainChannelPiedatas11();
                            setMainChannelPiedatas12();
                            setMainChannelPiedatas13();



                            // Each of these appends exactly one entry per competitor to its list,
                            // whether the band sum is zero or not. When they all finish, DSList11
                            // to DSList19 each hold spitCompName.length entries in competitor
                            // order. They read DSList, so they must follow the competitor loop
                            // above.
                            data1();
                            data2();
                            data3();
                            data4();
                            data5();
                            data6();
                            data7();
                            data8();
                            data9();
                            loading.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Competitor rows listed before the failure have no band shares yet,
                            // so the list is emptied rather than drawn.
                            DSList.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(DistributionsummaryOutputActivity.this.getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is added to DSList before a response arrives, so this path has no
                // partial competitor rows to remove.
                Log.e("Volley", error.toString());
                Toast.makeText(DistributionsummaryOutputActivity.this.getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                loading.dismiss();

            }
        });


        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        VolleyQueue.get(DistributionsummaryOutputActivity.this).add(jsonObjectRequest);


    }

    /**
     * For each competitor, sums its BST rows in market "0" and adds a Pojo_Ds_OP11 holding the
     * share of that competitor's ON count. A zero sum stores "0" and "100" without dividing.
     * Otherwise BST 4 with ON "16" gives 400 / 16 = 25, so "25.0" and "75.0", with 4 kept as the
     * count.
     */
    public void data1() {
        for (int i = 0; i < spitCompName.length; i++) {
            pojo_ds_op3 = new Pojo_Ds_OP11();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                // for BST
                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("BST") ) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setPrime("0");
                pojo_ds_op3.setNotprime("100");
                pojo_ds_op3.setPrimeData(0);
                DSList11.add(pojo_ds_op3);
            }
            else {

                Double chartOn = null;
                // The divisor is this competitor's ON sum, read back from DSList at the same index
                // i. A zero ON count gives a share of 0 instead of dividing.
                if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {
                    chartOn = Double.valueOf(String.valueOf(0));
                }else {
                    chartOn = Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));
                }

                Double not = 100 - chartOn;
                String primes = formatter3.format(chartOn);
                String notPrime = formatter3.format(not);
                pojo_ds_op3.setPrime(primes);
                pojo_ds_op3.setNotprime(notPrime);
                pojo_ds_op3.setPrimeData(total3);
                DSList11.add(pojo_ds_op3);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * BASIC version of data1, filling DSList12. When the BASIC sum is nonzero but the ON count is
     * zero, the strings are the formatted "0.0" and "100.0", whereas a zero sum stores the literal
     * "0" and "100".
     */
    public void data2() {

        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP12 pojo_ds_op3 = new Pojo_Ds_OP12();
            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("BASIC")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setColor("0");
                pojo_ds_op3.setNotColor("100");
                pojo_ds_op3.setColoData(0);
                DSList12.add(pojo_ds_op3);
            }
            else{
                Double chartOn;
                Double not;
                if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {
                    chartOn = Double.valueOf(String.valueOf(0));

                    not = 100 - chartOn;
                }else {
                    chartOn= Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));
                    not = 100 - chartOn;
                }

                String on = formatter3.format(chartOn);
                String notColor = formatter3.format(not);
                pojo_ds_op3.setColor(on);
                pojo_ds_op3.setNotColor(notColor);
                pojo_ds_op3.setColoData(total3);
                DSList12.add(pojo_ds_op3);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * TIER 1 version, filling DSList13. Band1 is a primitive double, so the Double values are
     * unboxed. A sum of 9 with ON "20" gives 900 / 20 = 45, stored as "45.0" and "55.0".
     */
    public void data3() {
        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP13 pojo_ds_op3 = new Pojo_Ds_OP13();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("TIER 1")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setSband("0");
                pojo_ds_op3.setSbandData(0);
                pojo_ds_op3.setNotSband("100");
                DSList13.add(pojo_ds_op3);
            }
            else{
                double Band1 = 0;
                Double notSband;

                if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {
                    Band1 = Double.valueOf(String.valueOf(0));
                    notSband = 100 - Band1;
                }else {
                    Band1 = Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));
                    notSband = 100 - Band1;
                }

                String tier1 = formatter3.format(Band1);
                String tierNot = formatter3.format(notSband);
                pojo_ds_op3.setSband(tier1);
                pojo_ds_op3.setSbandData(total3);
                pojo_ds_op3.setNotSband(tierNot);
                DSList13.add(pojo_ds_op3);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * TIER 2 version, filling DSList14. A sum of 1 with ON "3" gives 100 / 3 = 33 after the int
     * division, so "33.0" and "67.0".
     */
    public void data4() {
        for (int i = 0; i < spitCompName.length; i++) {

            Pojo_Ds_OP14 pojo_ds_op3 = new Pojo_Ds_OP14();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {
                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i])&& DSList2.get(j).getBandName().equals("TIER 2")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }
            }
            if(total3==0){
                pojo_ds_op3.setHyper("0");
                pojo_ds_op3.setHyperData(0);
                pojo_ds_op3.setNotHyper("100");
                DSList14.add(pojo_ds_op3);
            }

            else{
                Double chartOn;
                Double notHyper;
                if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {

                    chartOn = Double.valueOf(String.valueOf(0));
                    notHyper = 100 - chartOn;

                }else {
                    chartOn = Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));
                    notHyper = 100 - chartOn;
                }

                String hyper = formatter3.format(chartOn);
                String notHypr = formatter3.format(notHyper);
                pojo_ds_op3.setHyper(hyper);
                pojo_ds_op3.setHyperData(total3);
                pojo_ds_op3.setNotHyper(notHypr);
                DSList14.add(pojo_ds_op3);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A LA CARTE version, filling DSList15. An ArithmeticException from the division falls back to
     * a share of 0; a NumberFormatException from parseInt is not caught here and goes to the
     * response handler's catch. The adapter is notified once, after the loop.
     */
    public void data5() {
        for (int i = 0; i < spitCompName.length; i++) {

            Pojo_Ds_OP15 pojo_ds_op3 = new Pojo_Ds_OP15();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {
                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i])&&DSList2.get(j).getBandName().equals("A LA CARTE")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }
            }
            if(total3==0){
                pojo_ds_op3.setUhf("0");
                pojo_ds_op3.setNotUhf("100");
                pojo_ds_op3.setUhfData(0);
                DSList15.add(pojo_ds_op3);
            }
            else{
               Double uhf1;
               Double notUhf;

                try {
                    if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {uhf1 = Double.valueOf(String.valueOf(0));
                        notUhf = 100 - uhf1;
                    }else {    uhf1 = Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));

                        notUhf = 100 - uhf1;
                    }
                }
                catch (ArithmeticException e)
                {
                    e.printStackTrace();
                    uhf1 = Double.valueOf(String.valueOf(0));
                    notUhf = 100 - uhf1;
                }


                String uhf = formatter3.format(uhf1);
                String notUh = formatter3.format(notUhf);
                pojo_ds_op3.setUhf(uhf);
                pojo_ds_op3.setNotUhf(notUh);
                pojo_ds_op3.setUhfData(total3);
                DSList15.add(pojo_ds_op3);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * ANALOG band version, filling DSList16 with Pojo_Ds_OP16 entries. The share is still taken
     * against the competitor's ON count, as in data1 to data5.
     */
    public void data6() {
        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP16 pojo_ds_op3 = new Pojo_Ds_OP16();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("ANALOG")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setExcl("0");
                pojo_ds_op3.setExclData(0);
                pojo_ds_op3.setNotExcl("100");
                DSList16.add(pojo_ds_op3);
            }
            else{
                Double excl;
                Double notExcl;
                if (Integer.parseInt(DSList.get(i).getOnValdata()) == 0) {

                    excl = Double.valueOf(String.valueOf(0));
                    notExcl = 100 - excl;
                }else {
                    excl = Double.valueOf(String.valueOf(total3 * 100 / Integer.parseInt(DSList.get(i).getOnValdata())));
                    notExcl = 100 - excl;
                }


                String exs = formatter3.format(excl);
                String notEx = formatter3.format(notExcl);
                pojo_ds_op3.setExcl(exs);
                pojo_ds_op3.setNotExcl(notEx);
                pojo_ds_op3.setExclData(total3);
                DSList16.add(pojo_ds_op3);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * ANALOG OFF version, filling DSList17. The divisor is the market-wide totalAnalog, not the
     * competitor's ON count, matching how pieChart11 treats the main channel. A sum of 6 with
     * totalAnalog 40 gives 600 / 40 = 15, so "15.0" and "85.0".
     */
    public void data7() {
        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP16 pojo_ds_op3 = new Pojo_Ds_OP16();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("ANALOG OFF")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setExcl("0");
                pojo_ds_op3.setExclData(0);
                pojo_ds_op3.setNotExcl("100");
                DSList17.add(pojo_ds_op3);
            }
            else{
                Double excl;
                Double notExcl;
                if (totalAnalog == 0) {

                    excl = Double.valueOf(String.valueOf(0));
                    notExcl = 100 - excl;
                }else {
                    excl = Double.valueOf(String.valueOf(total3 * 100 / totalAnalog));
                    notExcl = 100 - excl;
                }


                String exs = formatter3.format(excl);
                String notEx = formatter3.format(notExcl);
                pojo_ds_op3.setExcl(exs);
                pojo_ds_op3.setNotExcl(notEx);
                pojo_ds_op3.setExclData(total3);
                DSList17.add(pojo_ds_op3);
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Digital OFF version, filling DSList18 and dividing by the market-wide totalDigital. A zero
     * total stores a share of "0.0" with a remainder of "100.0".
     */
    public void data8() {
        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP16 pojo_ds_op3 = new Pojo_Ds_OP16();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("Digital OFF")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setExcl("0");
                pojo_ds_op3.setExclData(0);
                pojo_ds_op3.setNotExcl("100");
                DSList18.add(pojo_ds_op3);
            }
            else{
                Double excl;
                Double notExcl;
                if (totalDigital == 0) {

                    excl = Double.valueOf(String.valueOf(0));
                    notExcl = 100 - excl;
                }else {
                    excl = Double.valueOf(String.valueOf(total3 * 100 / totalDigital));
                    notExcl = 100 - excl;
                }


                String exs = formatter3.format(excl);
                String notEx = formatter3.format(notExcl);
                pojo_ds_op3.setExcl(exs);
                pojo_ds_op3.setNotExcl(notEx);
                pojo_ds_op3.setExclData(total3);
                DSList18.add(pojo_ds_op3);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * DTH OFF version, filling DSList19 and dividing by totalDth. A sum of 2 with totalDth 8 gives
     * 200 / 8 = 25, so "25.0" and "75.0".
     */
    public void data9() {
        for (int i = 0; i < spitCompName.length; i++) {
            Pojo_Ds_OP16 pojo_ds_op3 = new Pojo_Ds_OP16();

            int total3 = 0;
            NumberFormat formatter3 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            for (int j = 0; j < DSList2.size(); j++) {

                if (DSList2.get(j).getMarketId().equals("0")&&DSList2.get(j).getChannelId().equals(spitCompId[i]) && DSList2.get(j).getBandName().equals("DTH OFF")) {
                    total3 = total3 + Integer.parseInt(DSList2.get(j).getTotalCount());
                }

            }
            if(total3==0){
                pojo_ds_op3.setExcl("0");
                pojo_ds_op3.setExclData(0);
                pojo_ds_op3.setNotExcl("100");
                DSList19.add(pojo_ds_op3);
            }
            else{
                Double excl;
                Double notExcl;
                if (totalDth == 0) {

                    excl = Double.valueOf(String.valueOf(0));
                    notExcl = 100 - excl;
                }else {
                    excl = Double.valueOf(String.valueOf(total3 * 100 / totalDth));
                    notExcl = 100 - excl;
                }


                String exs = formatter3.format(excl);
                String notEx = formatter3.format(notExcl);
                pojo_ds_op3.setExcl(exs);
                pojo_ds_op3.setNotExcl(notEx);
                pojo_ds_op3.setExclData(total3);
                DSList19.add(pojo_ds_op3);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
