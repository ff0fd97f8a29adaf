/*
 * Fills each RecyclerView row with a channel's name, its ON and OFF text, and ten pie charts drawn
 * with MPAndroidChart. onCreateViewHolder inflates layout_recycle_dis_output, the ViewHolder looks
 * up the text views, charts and two linear layouts once, and onBindViewHolder reads the element at
 * the same position from ten parallel lists to build one chart from each. The row count comes from
 * list alone, so list11 through list19 must each hold at least that many elements. list21 is read
 * at indices 0 and 1 on every bind and written into the totanalog and totDigital fields, which all
 * rows share. The first chart is a full pie whose slice taps switch between the two linear
 * layouts; the other nine are ring charts that show a number in the center.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP11;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP12;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP13;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP14;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP15;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Ds_OP16;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class DSummaryOP_RecylerViewAdapter extends RecyclerView.Adapter<DSummaryOP_RecylerViewAdapter.ViewHolder> {
   public Context context;
   /**
    * These lists are parallel: element i of each describes row i, and only the size of list
    * decides how many rows exist.
    */
   public List<Pojo_Ds_OP> list; public List<Pojo_Ds_OP11> list11; public List<Pojo_Ds_OP12> list12;
    public List<Pojo_Ds_OP13> list13; public List<Pojo_Ds_OP14> list14; public List<Pojo_Ds_OP15> list15;
    /**
     * list16 to list19 share one element type and feed pieChart6, pieChart11, pieChart12 and
     * pieChart13 in that order, all through the same getExcl, getNotExcl and getExclData getters.
     */
    public List<Pojo_Ds_OP16> list16; public List<Pojo_Ds_OP16> list17; public List<Pojo_Ds_OP16> list18;
    /**
     * list21 must hold at least two values, since every bind reads indices 0 and 1.
     */
    public List<Pojo_Ds_OP16> list19; public List<Integer>list21;
   /**
    * Both fields are rewritten on each bind with the same two values from list21, so their
    * contents do not depend on which row was bound last.
    */
   public int totDigital,totanalog;

    /**
     * The constructor keeps the caller's list references as given, so later edits to those lists
     * are what the adapter reads on the next bind; totanalog and totDigital stay 0 until the first
     * bind.
     */
    public DSummaryOP_RecylerViewAdapter(Context context, List<Pojo_Ds_OP> list,List<Pojo_Ds_OP11> list11,List<Pojo_Ds_OP12> list12,List<Pojo_Ds_OP13> list13,List<Pojo_Ds_OP14> list14,
                                         List<Pojo_Ds_OP15> list15,List<Pojo_Ds_OP16> list16,List<Pojo_Ds_OP16> list17,List<Pojo_Ds_OP16> list18,List<Pojo_Ds_OP16> list19,List<Integer> list21) {
        this.context = context;
        this.list = list;
        this.list11 = list11;
        this.list12 = list12;
        this.list13 = list13;
        this.list14 = list14;
        this.list15 = list15;
        this.list16 = list16;
        this.list17 = list17;
        this.list18 = list18;
        this.list19 = list19;
        this.list21 = list21;

    }

    @Override
    public DSummaryOP_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout parameters from the
        // parent while RecyclerView attaches the view itself; the holder built here is then reused
        // for many positions.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_dis_output, parent, false);
        return new DSummaryOP_RecylerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DSummaryOP_RecylerViewAdapter.ViewHolder holder, int position) {
      // Every list is read at this position; any list shorter than list throws
      // IndexOutOfBoundsException here, before any view is touched.
      final Pojo_Ds_OP pojo_ds_op=list.get(position);
        final Pojo_Ds_OP11 pojo_ds_op11=list11.get(position);
        final Pojo_Ds_OP12 pojo_ds_op12=list12.get(position);
        final Pojo_Ds_OP13 pojo_ds_op13=list13.get(position);
        final Pojo_Ds_OP14 pojo_ds_op14=list14.get(position);
        final Pojo_Ds_OP15 pojo_ds_op15=list15.get(position);
        final Pojo_Ds_OP16 pojo_ds_op16=list16.get(position);
        final Pojo_Ds_OP16 pojo_ds_op17=list17.get(position);
        final Pojo_Ds_OP16 pojo_ds_op18=list18.get(position);
        final Pojo_Ds_OP16 pojo_ds_op19=list19.get(position);
        // Index 0 goes to totanalog and index 1 to totDigital; an empty or one-element list21
        // throws here on the first bind.
        totanalog=list21.get(0);
        totDigital=list21.get(1);

        holder.tvchannelName.setText(pojo_ds_op.getChannelName());
        // The ON and OFF texts use the getOnValdata and getOffValdata getters, while the pie
        // slices below are sized by getOnVal and getOffVal.
        holder.tvOn.setText("ON "+pojo_ds_op.getOnValdata());
        holder.tvoff.setText("OFF "+pojo_ds_op.getOffValdata());

        // Chart 0 is a solid pie with no center hole, unlike the nine ring charts below.
        holder.pieChart.setDrawHoleEnabled(false);
        holder.pieChart.animateXY(1400, 1400);
        ArrayList<Entry> entries = new ArrayList<>();
        // The second Entry argument is the x index: 0 marks the ON slice and 1 the OFF slice, and
        // the selection listener below depends on these exact indices. Slices are sized in
        // proportion, so an ON value of 30 and OFF value of 70 fill 30 and 70 percent of the
        // circle.
        entries.add(new Entry(Float.valueOf((pojo_ds_op.getOnVal())), 0));
        entries.add(new Entry(Float.valueOf((pojo_ds_op.getOffVal())), 1));
        PieDataSet dataset = new PieDataSet(entries, "");
        // PieData takes one x label per x index, so two labels are needed for the two entries;
        // blank strings keep the slices unlabelled.
        ArrayList<String> labels1 = new ArrayList<String>();
        labels1.add(" ");
        labels1.add(" ");
        PieData data1 = new PieData(labels1, dataset);

        // Chart 0 is the only chart whose slice values stay visible, at size 7f in white; the ring
        // charts use size 0.
        data1.setValueTextSize(7f);

        data1.setValueTextColor(Color.WHITE);
        // This setColors overload resolves color resource ids through the context, in entry order:
        // the ON slice gets pieOnline and the OFF slice pieOffline.
        dataset.setColors(new int[]{R.color.pieOnline, R.color.pieOffline},context);
        // With the legend off and an empty description, the chart shows only its slices and their
        // values.
        holder.pieChart.getLegend().setEnabled(false);
        holder.pieChart.setDescription("");
        holder.pieChart.setData(data1);
        holder.pieChart.notifyDataSetChanged();

        // A new listener is attached on every bind and captures this holder, so taps act on the
        // row's own ln1 and ln2. Selecting the ON slice (x index 0) shows ln1 and hides ln2,
        // selecting the OFF slice (x index 1) does the reverse, and clearing the selection shows
        // ln1 again.
        holder.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                // Two separate checks rather than an else: an entry with any other x index leaves
                // both layouts as they are.
                if(entry.getXIndex()==0){
                    holder.ln1.setVisibility(View.VISIBLE);
                    holder.ln2.setVisibility(View.GONE);}
                if(entry.getXIndex()==1){
                    holder.ln1.setVisibility(View.GONE);
                    holder.ln2.setVisibility(View.VISIBLE);}
            }
            @Override
            public void onNothingSelected() {
                holder.ln1.setVisibility(View.VISIBLE);
                holder.ln2.setVisibility(View.GONE);
            }
        });

//******************************************Pie Chart1*********************************************//

        holder.pieChart1.setDrawHoleEnabled(true);
        // The transparent circle radius equals the hole radius, so the translucent band between
        // them has no width; the same 60f pair is used on all nine ring charts.
        holder.pieChart1.setTransparentCircleRadius(60f);
        holder.pieChart1.setHoleRadius(60f);
        // Ring charts animate over 800 ms per axis, faster than the 1400 ms of chart 0.
        holder.pieChart1.animateXY(800, 800);
        ArrayList<Entry> entries1 = new ArrayList<>();
        // Entry 0 is the measured share, drawn in pieOnline, and entry 1 the remainder, drawn in
        // backgroundcolor, so the ring reads as filled against unfilled; values of 25 and 75 fill
        // a quarter of the ring.
        entries1.add(new Entry(Float.valueOf(pojo_ds_op11.getPrime()),0));
        entries1.add(new Entry(Float.valueOf(pojo_ds_op11.getNotprime()),1));
        PieDataSet dataset1 = new PieDataSet(entries1, "");
        ArrayList<String> labels11 = new ArrayList<String>();
        labels11.add(" ");
        labels11.add(" ");
        PieData data11 = new PieData(labels11, dataset1);
        // The PercentFormatter only affects slice values, which the 0f text size on the next line
        // keeps from showing; the number a reader sees is the center text set at the end of this
        // method.
        data11.setValueFormatter(new PercentFormatter());
        data11.setValueTextSize(0f);
        data11.setValueTextColor(Color.WHITE);
        dataset1.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart1.getLegend().setEnabled(false);
        holder.pieChart1.setDescription("");

        // Values above 100 get a smaller center font so longer numbers fit: a value of 150 gives
        // 7f, while 100 or 42 give 10f. The value compared here is the same one later shown as
        // this chart's center text.
        if (pojo_ds_op11.getPrimeData()>100){
            holder.pieChart1.setCenterTextSize(7f);
        }else {
            holder.pieChart1.setCenterTextSize(10f);
        }
        holder.pieChart1.setData(data11);
        holder.pieChart1.notifyDataSetChanged();


//***************************************Pie Chart2*********************************************//

        holder.pieChart2.setDrawHoleEnabled(true);
        holder.pieChart2.setTransparentCircleRadius(60f);
        holder.pieChart2.setHoleRadius(60f);
        holder.pieChart2.animateXY(800, 800);
        ArrayList<Entry> entries2 = new ArrayList<>();
        // Charts 2 to 5 repeat chart 1's set-up, each taking its filled and remaining shares from
        // its own list's element and sizing its center font from its own data getter.
        entries2.add(new Entry(Float.valueOf(pojo_ds_op12.getColor()),0));
        entries2.add(new Entry(Float.valueOf(pojo_ds_op12.getNotColor()),1));
        PieDataSet dataset2 = new PieDataSet(entries2, "");
        ArrayList<String> labels12 = new ArrayList<String>();
        labels12.add(" ");
        labels12.add(" ");
        PieData data12 = new PieData(labels12, dataset2);
        data12.setValueFormatter(new PercentFormatter());
        data12.setValueTextSize(0f);
        data12.setValueTextColor(Color.WHITE);
        dataset2.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart2.getLegend().setEnabled(false);
        holder.pieChart2.setDescription("");
        if (pojo_ds_op12.getColoData()>100){
            holder.pieChart2.setCenterTextSize(7f);
        }else {
            holder.pieChart2.setCenterTextSize(10f);
        }

        holder.pieChart2.setData(data12);
        holder.pieChart2.notifyDataSetChanged();

//*************************************Pie Chart3***********************************************//


        holder.pieChart3.setDrawHoleEnabled(true);
        holder.pieChart3.setTransparentCircleRadius(60f);
        holder.pieChart3.setHoleRadius(60f);
        holder.pieChart3.animateXY(800, 800);
        ArrayList<Entry> entries3 = new ArrayList<>();
        entries3.add(new Entry(Float.valueOf(pojo_ds_op13.getSband()),0));
        entries3.add(new Entry(Float.valueOf(pojo_ds_op13.getNotSband()),1));
        PieDataSet dataset3 = new PieDataSet(entries3, "");
        ArrayList<String> labels13 = new ArrayList<String>();
        labels13.add(" ");
        labels13.add(" ");
        PieData data13 = new PieData(labels13, dataset3);
        data13.setValueFormatter(new PercentFormatter());
        data13.setValueTextSize(0f);
        data13.setValueTextColor(Color.WHITE);
        dataset3.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart3.getLegend().setEnabled(false);
        holder.pieChart3.setDescription("");
        if (pojo_ds_op13.getSbandData()>100){
            holder.pieChart3.setCenterTextSize(7f);
        }else {
            holder.pieChart3.setCenterTextSize(10f);
        }

        holder.pieChart3.setData(data13);
        holder.pieChart3.notifyDataSetChanged();

//*************************************Pie Chart4**********************************************//

        holder.pieChart4.setDrawHoleEnabled(true);
        holder.pieChart4.setTransparentCircleRadius(60f);
        holder.pieChart4.setHoleRadius(60f);
        holder.pieChart4.animateXY(800, 800);
        ArrayList<Entry> entries4 = new ArrayList<>();
        entries4.add(new Entry(Float.valueOf(pojo_ds_op14.getHyper()),0));
        entries4.add(new Entry(Float.valueOf(pojo_ds_op14.getNotHyper()),1));
        PieDataSet dataset4 = new PieDataSet(entries4, "");
        ArrayList<String> labels14 = new ArrayList<String>();
        labels14.add(" ");
        labels14.add(" ");
        PieData data14 = new PieData(labels14, dataset4);
        data14.setValueFormatter(new PercentFormatter());
        data14.setValueTextSize(0f);
        data14.setValueTextColor(Color.WHITE);
        dataset4.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart4.getLegend().setEnabled(false);
        holder.pieChart4.setDescription("");
        if (pojo_ds_op14.getHyperData()>100){
            holder.pieChart4.setCenterTextSize(7f);
        }else {
            holder.pieChart4.setCenterTextSize(10f);
        }

        holder.pieChart4.setData(data14);
        holder.pieChart4.notifyDataSetChanged();




//*************************************************Pie Chart5************************************//

        holder.pieChart5.setDrawHoleEnabled(true);
        holder.pieChart5.setTransparentCircleRadius(60f);
        holder.pieChart5.setHoleRadius(60f);
        holder.pieChart5.animateXY(800, 800);
        ArrayList<Entry> entries5 = new ArrayList<>();
        entries5.add(new Entry(Float.valueOf(pojo_ds_op15.getUhf()),0));
        entries5.add(new Entry(Float.valueOf(pojo_ds_op15.getNotUhf()),1));
        PieDataSet dataset5 = new PieDataSet(entries5, "");
        ArrayList<String> labels15 = new ArrayList<String>();
        labels15.add(" ");
        labels15.add(" ");
        PieData data15 = new PieData(labels15, dataset5);
        data15.setValueFormatter(new PercentFormatter());
        data15.setValueTextSize(0f);
        data15.setValueTextColor(Color.WHITE);
        dataset5.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart5.getLegend().setEnabled(false);
        holder.pieChart5.setDescription("");
        if (pojo_ds_op15.getUhfData()>100){
            holder.pieChart5.setCenterTextSize(7f);
        }else {
            holder.pieChart5.setCenterTextSize(10f);
        }

        holder.pieChart5.setData(data15);
        holder.pieChart5.notifyDataSetChanged();

//***********************************************Pie Chart6*************************************//
        holder.pieChart6.setDrawHoleEnabled(true);
        holder.pieChart6.setTransparentCircleRadius(60f);
        holder.pieChart6.setHoleRadius(60f);
        holder.pieChart6.animateXY(800, 800);
        ArrayList<Entry> entries6 = new ArrayList<>();
        entries6.add(new Entry(Float.valueOf(pojo_ds_op16.getExcl()),0));
        entries6.add(new Entry(Float.valueOf(pojo_ds_op16.getNotExcl()),1));
        PieDataSet dataset6 = new PieDataSet(entries6, "");
        ArrayList<String> labels16 = new ArrayList<String>();
        labels16.add(" ");
        labels16.add(" ");
        PieData data16 = new PieData(labels16, dataset6);
        data16.setValueFormatter(new PercentFormatter());
        data16.setValueTextSize(0f);
        data16.setValueTextColor(Color.WHITE);
        dataset6.setColors(new int[]{R.color.pieOnline, R.color.backgroundcolor},context);
        holder.pieChart6.getLegend().setEnabled(false);
        // Only pieChart6, pieChart11, pieChart12 and pieChart13 turn on drawing slices under the
        // hole.
        holder.pieChart6.setDrawSlicesUnderHole(true);
        holder.pieChart6.setDescription("");
        if (pojo_ds_op16.getExclData()>100){
            holder.pieChart6.setCenterTextSize(7f);
        }else {
            holder.pieChart6.setCenterTextSize(10f);
        }

        holder.pieChart6.setData(data16);
        holder.pieChart6.notifyDataSetChanged();


//*******************************************Pie Chart 11********************************************************//

        holder.pieChart11.setDrawHoleEnabled(true);
        holder.pieChart11.setTransparentCircleRadius(60f);
        holder.pieChart11.setHoleRadius(60f);
        holder.pieChart11.animateXY(800, 800);
        ArrayList<Entry> entries11 = new ArrayList<>();
        // Charts 11, 12 and 13 read list17, list18 and list19 through the same getters as chart 6,
        // but fill their first slice with pieOffline instead of pieOnline.
        entries11.add(new Entry(Float.valueOf(pojo_ds_op17.getExcl()),0));
        entries11.add(new Entry(Float.valueOf(pojo_ds_op17.getNotExcl()),1));
        PieDataSet dataset11 = new PieDataSet(entries11, "");
        ArrayList<String> labels111 = new ArrayList<String>();
        labels111.add(" ");
        labels111.add(" ");
        PieData data111 = new PieData(labels111, dataset11);
        data111.setValueFormatter(new PercentFormatter());
        data111.setValueTextSize(0f);
        data111.setValueTextColor(Color.WHITE);
        dataset11.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor},context);
        holder.pieChart11.getLegend().setEnabled(false);
        holder.pieChart11.setDrawSlicesUnderHole(true);
        holder.pieChart11.setDescription("");
        if (pojo_ds_op17.getExclData()>100){
            holder.pieChart11.setCenterTextSize(7f);
        }else {
            holder.pieChart11.setCenterTextSize(10f);
        }

        holder.pieChart11.setData(data111);
        holder.pieChart11.notifyDataSetChanged();

//****************************************Pie Chart 12********************************************************//

        holder.pieChart12.setDrawHoleEnabled(true);
        holder.pieChart12.setTransparentCircleRadius(60f);
        holder.pieChart12.setHoleRadius(60f);
        holder.pieChart12.animateXY(800, 800);
        ArrayList<Entry> entries12 = new ArrayList<>();
        entries12.add(new Entry(Float.valueOf(pojo_ds_op18.getExcl()),0));
        entries12.add(new Entry(Float.valueOf(pojo_ds_op18.getNotExcl()),1));
        PieDataSet dataset12 = new PieDataSet(entries12, "");
        ArrayList<String> labels112 = new ArrayList<String>();
        labels112.add(" ");
        labels112.add(" ");
        PieData data112 = new PieData(labels112, dataset12);
        data112.setValueFormatter(new PercentFormatter());
        data112.setValueTextSize(0f);
        data112.setValueTextColor(Color.WHITE);
        dataset12.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor},context);
        holder.pieChart12.getLegend().setEnabled(false);
        holder.pieChart12.setDrawSlicesUnderHole(true);
        holder.pieChart12.setDescription("");
        if (pojo_ds_op18.getExclData()>100){
            holder.pieChart12.setCenterTextSize(7f);
        }else {
            holder.pieChart12.setCenterTextSize(10f);
        }

        holder.pieChart12.setData(data112);
        holder.pieChart12.notifyDataSetChanged();

//****************************************Pie Chart 13********************************************************//

        holder.pieChart13.setDrawHoleEnabled(true);
        holder.pieChart13.setTransparentCircleRadius(60f);
        holder.pieChart13.setHoleRadius(60f);
        holder.pieChart13.animateXY(800, 800);
        ArrayList<Entry> entries13 = new ArrayList<>();
        entries13.add(new Entry(Float.valueOf(pojo_ds_op19.getExcl()),0));
        entries13.add(new Entry(Float.valueOf(pojo_ds_op19.getNotExcl()),1));
        PieDataSet dataset13 = new PieDataSet(entries13, "");
        ArrayList<String> labels113 = new ArrayList<String>();
        labels113.add(" ");
        labels113.add(" ");
        PieData data113 = new PieData(labels113, dataset13);
        data113.setValueFormatter(new PercentFormatter());
        data113.setValueTextSize(0f);
        data113.setValueTextColor(Color.WHITE);
        dataset13.setColors(new int[]{R.color.pieOffline, R.color.backgroundcolor},context);
        holder.pieChart13.getLegend().setEnabled(false);
        holder.pieChart13.setDrawSlicesUnderHole(true);
        holder.pieChart13.setDescription("");
        if (pojo_ds_op19.getExclData()>100){
            holder.pieChart13.setCenterTextSize(7f);
        }else {
            holder.pieChart13.setCenterTextSize(10f);
        }

        holder.pieChart13.setData(data113);
        holder.pieChart13.notifyDataSetChanged();


        // Center texts are set only after every chart has its data; each is the decimal string of
        // the same value that chose that chart's center font size above.
        holder.pieChart1.setCenterText(String.valueOf(pojo_ds_op11.getPrimeData()));
        holder.pieChart2.setCenterText(String.valueOf(pojo_ds_op12.getColoData()));
        holder.pieChart3.setCenterText(String.valueOf(pojo_ds_op13.getSbandData()));
        holder.pieChart4.setCenterText(String.valueOf(pojo_ds_op14.getHyperData()));
        holder.pieChart5.setCenterText(String.valueOf(pojo_ds_op15.getUhfData()));
        holder.pieChart6.setCenterText(String.valueOf(pojo_ds_op16.getExclData()));
        holder.pieChart11.setCenterText(String.valueOf(pojo_ds_op17.getExclData()));
        holder.pieChart12.setCenterText(String.valueOf(pojo_ds_op18.getExclData()));
        holder.pieChart13.setCenterText(String.valueOf(pojo_ds_op19.getExclData()));

    }

    @Override
    public int getItemCount() {
        // Only the size of list counts here; the other lists and list21 are not checked against
        // it.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds only set data on the cached
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvchannelName;
        public PieChart pieChart, pieChart1,pieChart2,pieChart3,pieChart4, pieChart5,pieChart6,pieChart11,
                pieChart12,pieChart13;
        public TextView tvOn,tvoff;
        /**
         * ln1 and ln2 have package access, which is enough for the anonymous listener in
         * onBindViewHolder to reach them through the holder.
         */
        LinearLayout ln1,ln2;

        public ViewHolder(View itemView) {
            super(itemView);
            tvchannelName = (TextView) itemView.findViewById(R.id.tvchannelName);
            pieChart1=(PieChart)itemView.findViewById(R.id.piechart1);
            pieChart2=(PieChart)itemView.findViewById(R.id.piechart2);
            pieChart3=(PieChart)itemView.findViewById(R.id.piechart3);
            pieChart4=(PieChart)itemView.findViewById(R.id.piechart4);
            pieChart5=(PieChart)itemView.findViewById(R.id.piechart5);
            pieChart6=(PieChart)itemView.findViewById(R.id.piechart6);
            pieChart11=(PieChart)itemView.findViewById(R.id.piechart11);
            // pieChart12 is taken from the view with id piechart21, while pieChart11 and
            // pieChart13 use ids matching their own names.
            pieChart12=(PieChart)itemView.findViewById(R.id.piechart21);
            pieChart13=(PieChart)itemView.findViewById(R.id.piechart13);
            // pieChart is chart 0, the solid pie whose slice selection drives ln1 and ln2.
            pieChart = (PieChart) itemView.findViewById(R.id.piechart);
            tvoff=(TextView)itemView.findViewById(R.id.off);
            tvOn=(TextView)itemView.findViewById(R.id.on);
            // ln1 and ln2 are the two layouts the chart 0 listener shows and hides in turn.
            ln1=(LinearLayout)itemView.findViewById(R.id.linlay11);
            ln2=(LinearLayout)itemView.findViewById(R.id.linlay12);

        }
    }
}
