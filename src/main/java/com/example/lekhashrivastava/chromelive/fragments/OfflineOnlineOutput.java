/*
 * Loads one zone's online and offline report rows from a web API and shows them as a pie chart
 * with a paged list of ten rows per page. After onCreateView starts the request, the response
 * fills three lists, works out the two percentages, then draws the chart and builds the page
 * numbers. Tapping a slice switches the mode held in isOnline, which changeValue, getScaleVal and
 * FillTenData all read to pick the source list. Tapping a page number sets tvVal and scale, and
 * FillTenData then copies that page into reportListActual, which is the list the report adapter
 * shows.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.RecyclerTouchListener;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOnlineOutput extends Fragment {
    PieChart pieChart;
    TextView onlineNo, offlineNo;
    /**
     * reportList holds every row with online rows first, onLineReport and offLineReport hold each
     * group alone, and reportListActual holds only the rows of the page on screen.
     */
    private List<Pojo_OnOFfLine_Report> reportList, reportListActual, onLineReport, offLineReport;
    private RecyclerView.Adapter adapterReport, adapterScale;
    private RecyclerView mrecycle, mrecycleScale;
    /**
     * scale is the zero-based index of the first row on the current page and tvVal the one-based
     * page number, so page 3 gives scale 20.
     */
    int scale = 0, tvVal = 1;
    /**
     * Number of ten-row pages for the current mode, set by getScaleVal; FillTenData compares it
     * with tvVal to detect the last page.
     */
    int size;
    /**
     * Mode code: 0 shows online rows, 1 offline rows, 10 all rows; it starts at 10 so the first
     * load lists everything.
     */
    public int isOnline = 10;
    /**
     * jsonArray holds the online rows and jsonArrayno the offline rows of the last response;
     * getScaleVal reads their lengths, so it must run only after a response has set them.
     */
    JSONArray jsonArray, jsonArrayno;
    float online, offline;
    /**
     * Percentages formatted to one decimal with US symbols, so setData can parse them back with
     * Float.valueOf whatever the device locale.
     */
    String OnVal, OffVal;
    String bundleZoneId, bundleOnOffVal, bundleOnOffTxt, userId;
    SharedPreferences prefs;


    private List<Pojo_Scale> SclaeList;

    public OfflineOnlineOutput() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        pieChart = (PieChart) view.findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);

        // bundel Data
        Intent intent = getActivity().getIntent();

        // Only the zone id is read again in the shown code; it becomes part of the request URL.
        bundleZoneId = intent.getStringExtra("zoneId");
        bundleOnOffVal = intent.getStringExtra("onOffVal");
        bundleOnOffTxt = intent.getStringExtra("onOffTxt");


        onlineNo = (TextView) view.findViewById(R.id.onlineNo);
        offlineNo = (TextView) view.findViewById(R.id.offlineNo);

        mrecycle = (RecyclerView) view.findViewById(R.id.recyleReport);
        reportList = new ArrayList<>();
        reportListActual = new ArrayList<>();
        onLineReport = new ArrayList<>();
        offLineReport = new ArrayList<>();
        // The adapter keeps this list, so adding rows to it and calling notifyDataSetChanged is
        // enough to refresh the first page.
        adapterReport = new OnOfflineReport_RecylerViewAdapter(getActivity(), reportListActual);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mrecycle.setLayoutManager(mLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);

        mrecycleScale = (RecyclerView) view.findViewById(R.id.recycle_scale);
        SclaeList = new ArrayList<>();
        adapterScale = new Scale_RecylerViewAdapter(SclaeList, getActivity());
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mrecycleScale.setLayoutManager(mLayoutManagers);
        mrecycleScale.setHasFixedSize(true);
        mrecycleScale.setAdapter(adapterScale);

// shared preference user data
        prefs = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // The stored user id goes into the request URL; "0" is sent when none has been saved.
        userId = prefs.getString("id", "0");

        mrecycleScale.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mrecycleScale, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // page number picked; show its ten rows
                tvVal = Integer.parseInt(SclaeList.get(position).getTvValue());
                // Start index of the chosen page: page 1 gives 0, and page 4 gives 30, so rows 30
                // to 39 are shown.
                scale = (tvVal - 1) * 10;

                FillTenData();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Starts the network load; the chart and both lists stay empty until the response arrives.
        getOnOFFLineReport();

        return view;
    }


    /**
     * Draws the two-slice donut from OffVal and OnVal, so it must run after the response has set
     * both strings.
     */
    public void setData() {


        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setHoleRadius(50f);
        pieChart.animateXY(1400, 1400);

        ArrayList<Entry> entries = new ArrayList<>();


        float offShare,onShare;
         offShare=Float.valueOf(OffVal);
         onShare=Float.valueOf(OnVal);

        // The x index ties each value to its label below: index 0 is Offline and index 1 is
        // Online, and the selection listener relies on the same order.
        entries.add(new Entry(offShare, 0));
        entries.add(new Entry(onShare, 1));


        PieDataSet dataSet = new PieDataSet(entries, "");

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Offline");

        labels.add("Online");

        PieData pieData = new PieData(labels, dataSet);
        // The values are already percentages and the chart is in percent mode, so 75.0 and 25.0
        // show as 75 % and 25 %.
        pieData.setValueFormatter(new PercentFormatter());

        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.WHITE);


        // Colour ids are resolved against the activity, in slice order: offline first, online
        // second.
        dataSet.setColors(new int[]{R.color.pieOffline, R.color.pieOnline}, getActivity());

        pieChart.getLegend().setEnabled(false);

        pieChart.setDescription("");
        pieChart.setData(pieData);
        pieChart.notifyDataSetChanged();

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

                // slice 0 is offline, slice 1 is online
                if (entry.getXIndex() == 0) {
                    // The offline slice selects mode 1, the offline list, then shows its first
                    // page and rebuilds its page numbers.
                    isOnline = 1;
                    changeValue();
                    getScaleVal();
                } else if (entry.getXIndex() == 1) {
                    isOnline = 0;
                    changeValue();
                    getScaleVal();
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection returns to the full list in mode 10.
                isOnline = 10;
                changeValue();
                getScaleVal();


            }
        });
    }

    /**
     * Copies the page given by scale and tvVal from the list for the current mode into
     * reportListActual. On the last page (tvVal equal to size) it copies to the end of the list;
     * otherwise it copies exactly ten rows. With 23 rows, size is 3: page 2 copies rows 10 to 19
     * and page 3 copies rows 20 to 22.
     */
    public void FillTenData() {
        reportListActual.clear();

        if (isOnline == 0) {
            if ((size * 10) == tvVal * 10) {
                for (int j = scale; j < onLineReport.size(); j++) {
                    reportListActual.add(onLineReport.get(j));
                }

            } else {
                for (int j = scale; j < (tvVal * 10); j++) {
                    reportListActual.add(onLineReport.get(j));
                }

            }
        } else if (isOnline == 1) {
            if ((size * 10) == tvVal * 10) {
                for (int j = scale; j < offLineReport.size(); j++) {
                    reportListActual.add(offLineReport.get(j));
                }

            } else {
                for (int j = scale; j < (tvVal * 10); j++) {
                    reportListActual.add(offLineReport.get(j));
                }

            }
        } else if (isOnline == 10) {
            if ((size * 10) == tvVal * 10) {


                for (int j = scale; j < reportList.size(); j++) {
                    reportListActual.add(reportList.get(j));
                }

            } else {
                for (int j = scale; j < (tvVal * 10); j++) {
                    reportListActual.add(reportList.get(j));
                }
            }


        }
        // A new adapter is attached each time, bound to the same reportListActual.
        adapterReport = new OnOfflineReport_RecylerViewAdapter(getActivity(), reportListActual);
        mrecycle.setAdapter(adapterReport);
        adapterReport.notifyDataSetChanged();
    }

    /**
     * Shows at most the first ten rows of the list chosen by isOnline; a list of 4 rows shows all
     * 4.
     */
    public void changeValue() {
        reportListActual.clear();

        if (isOnline == 0) {
            for (int j = 0; j < 10 && j < onLineReport.size(); j++) {
                reportListActual.add(onLineReport.get(j));
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(getActivity(), reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();


        } else if (isOnline == 1) {
            for (int j = 0; j < 10 && j < offLineReport.size(); j++) {
                reportListActual.add(offLineReport.get(j));
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(getActivity(), reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();

        } else if (isOnline == 10) {

            for (int j = 0; j < 10 && j < reportList.size(); j++) {
                reportListActual.add(reportList.get(j));
            }
            adapterReport = new OnOfflineReport_RecylerViewAdapter(getActivity(), reportListActual);
            mrecycle.setAdapter(adapterReport);
            adapterReport.notifyDataSetChanged();

        }
    }

    public void getOnOFFLineReport() {
        // The dialog cannot be cancelled by the user; every branch of the response, JSON error and
        // network error dismisses it.
        final ProgressDialog progress = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        String url = "http://reports.example/api/ReportAPI/ChromeLiveAutomationOnline?UserId=" + userId + "&ZoneID=" + bundleZoneId + "&FieldExeutiveID=0&terms=&Online=";

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET,
                url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Drops the response when the fragment is no longer attached, because the code
                // below needs the activity.
                if (getActivity() == null) return;
                // All four lists are cleared before filling, so a repeated load does not duplicate
                // rows.
                onLineReport.clear();
                offLineReport.clear();
                reportList.clear();
                reportListActual.clear();
                try {

                    // The response carries an object whose array "0" holds the online rows and
                    // whose array "1" holds the offline rows, with the same five fields in each.
                    JSONObject object = response.getJSONObject("OfflieOnlie");

                    jsonArray = object.getJSONArray("0");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String headend = jsonObj.getString("HeadEndName");
                        String crn = jsonObj.getString("CRN");
                        String marketname = jsonObj.getString("MarketName");
                        String zoneName = jsonObj.getString("ZoneName");
                        String cityName = jsonObj.getString("CityName");


                        Pojo_OnOFfLine_Report report = new Pojo_OnOFfLine_Report();
                        report.setHeadEnd(headend);
                        report.setCrn(crn);
                        report.setMarket(marketname);
                        report.setZone(zoneName);
                        report.setCity(cityName);


                        onLineReport.add(report);
                        // Online rows go into reportList first, so the full list shows online rows
                        // before offline ones.
                        reportList.add(report);


                    }

                    jsonArrayno = object.getJSONArray("1");

                    for (int i = 0; i < jsonArrayno.length(); i++) {
                        JSONObject jsonObj = jsonArrayno.getJSONObject(i);

                        String headend = jsonObj.getString("HeadEndName");
                        String crn = jsonObj.getString("CRN");
                        String marketname = jsonObj.getString("MarketName");
                        String zoneName = jsonObj.getString("ZoneName");
                        String cityName = jsonObj.getString("CityName");


                        Pojo_OnOFfLine_Report report = new Pojo_OnOFfLine_Report();
                        report.setHeadEnd(headend);
                        report.setCrn(crn);
                        report.setMarket(marketname);
                        report.setZone(zoneName);
                        report.setCity(cityName);


                        offLineReport.add(report);

                        reportList.add(report);

                    }
                    // The total is a float, so the divisions below are floating point: 30 online
                    // and 10 offline give a total of 40, then 75.0 and 25.0.
                    float total = jsonArray.length() + jsonArrayno.length();

                    online = ((jsonArray.length() * 100) / total);
                    offline = ((jsonArrayno.length() * 100) / total);

                    // Passing through the float's string avoids the extra digits a float-to-double
                    // widening would add before formatting.
                    double on = Double.valueOf(String.valueOf(online));
                    double off = Double.valueOf(String.valueOf(offline));
                    DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                    OnVal = decimalFormat.format(on);
                    OffVal = decimalFormat.format(off);


                    onlineNo.setText(String.valueOf(jsonArray.length()));
                    offlineNo.setText(String.valueOf(jsonArrayno.length()));


                    // The donut centre shows the total row count, for example "All 40".
                    pieChart.setCenterText("All" + " " + "" + (int) total);


                    setData();
                    // isOnline is unchanged here, so the page numbers and first page follow the
                    // mode that was active before the reload.
                    getScaleVal();
                    for (int j = 0; j < 10 && j < reportList.size(); j++) {
                        reportListActual.add(reportList.get(j));
                    }

                    adapterReport.notifyDataSetChanged();
                    progress.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                progress.dismiss();
            }
        });
        // Each attempt waits up to 10 seconds, with up to 3 retries using Volley's default backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsonObjRequest);
    }

    /**
     * Rebuilds the page-number strip for the current mode, one page per ten rows rounded up: 23
     * rows give 3 pages, 20 give 2, and 0 give none. Each page number is stored as a string, which
     * the click listener parses back into tvVal.
     */
    public void getScaleVal() {
        SclaeList.clear();
        if (isOnline == 0) {
            {
                if ((jsonArray.length() % 10) == 0) {
                    size = jsonArray.length() / 10;
                } else {
                    size = (jsonArray.length() / 10) + 1;
                }
                for (int j = 1; j <= size; j++) {
                    Pojo_Scale pj = new Pojo_Scale();
                    pj.setTvValue(String.valueOf(j));
                    SclaeList.add(pj);
                }
                adapterScale.notifyDataSetChanged();

            }


        } else if (isOnline == 1) {
            if ((jsonArrayno.length() % 10) == 0) {
                size = jsonArrayno.length() / 10;
            } else {
                size = (jsonArrayno.length() / 10) + 1;
            }
            for (int j = 1; j <= size; j++) {
                Pojo_Scale pj = new Pojo_Scale();
                pj.setTvValue(String.valueOf(j));
                SclaeList.add(pj);
            }
            adapterScale.notifyDataSetChanged();
        } else if (isOnline == 10) {
            // The full list is the sum of both arrays, matching the length of reportList.
            if (((jsonArray.length() + jsonArrayno.length()) % 10) == 0) {
                size = ((jsonArray.length() + jsonArrayno.length()) / 10);
            } else {
                size = ((jsonArray.length() + jsonArrayno.length()) / 10) + 1;
            }
            for (int j = 1; j <= size; j++) {
                Pojo_Scale pj = new Pojo_Scale();
                pj.setTvValue(String.valueOf(j));
                SclaeList.add(pj);
            }
            adapterScale.notifyDataSetChanged();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar home button closes the whole host activity, not just this fragment.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
