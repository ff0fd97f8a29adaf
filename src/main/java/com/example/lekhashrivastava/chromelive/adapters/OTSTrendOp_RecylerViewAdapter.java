/*
 * Renders one row per channel trend item: the channel name, then a horizontal strip of small donut
 * charts with one chart per week. onBindViewHolder splits the item's semicolon-separated week
 * names and week values and pairs them by index. For each week it inflates a chart cell into the
 * row's LinearLayout and fills it with a two-slice pie of that week's value against what is left
 * of 100. The list is read by position on every bind, so a change in its size must be reported to
 * the adapter.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OTSTrendOP;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class OTSTrendOp_RecylerViewAdapter extends RecyclerView.Adapter<OTSTrendOp_RecylerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; both getItemCount and onBindViewHolder read it.
     */
    public List<Pojo_OTSTrendOP> list;
    /**
     * Used to inflate the per-week chart cells and to resolve the slice color resources.
     */
    public Context context;

    public OTSTrendOp_RecylerViewAdapter(List<Pojo_OTSTrendOP> lists, Context context) {
        list = lists;
        this.context = context;
    }

    @Override
    public OTSTrendOp_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_ots_trend, parent, false);
        return new ViewHolder((v));
    }

    @Override
    public void onBindViewHolder(OTSTrendOp_RecylerViewAdapter.ViewHolder holder, int position) {
        Pojo_OTSTrendOP pojoOTSTrendOP = list.get(position);

        holder.channelName.setText(pojoOTSTrendOP.getChannelName());

        float weekValue = 0;
        // weekData must have at least as many entries as weekList, and each entry must parse as a
        // float, or the loop throws. For example, values "40;75" with weeks "W1;W2" give two pies:
        // 40 against 60, and 75 against 25.
        String weekData[] = pojoOTSTrendOP.getWeekData().split(";");
        String weekList[] = pojoOTSTrendOP.getWeekList().split(";");

        // One pie chart per week, showing the week's value against the remainder of 100. A reused
        // row still holds the pies of the channel it showed before, so they go first.
        holder.linearLayout.removeAllViews();
        for (int i = 0; i < weekList.length; i++) {

            // With attachToRoot false the cell is fully set up before addView puts it in the
            // strip.
            View vNew = LayoutInflater.from(context).inflate(R.layout.layout_recycle_ots_trend2, holder.linearLayout, false);

            PieChart pieChart = vNew.findViewById(R.id.piechart1);
           weekValue = Float.valueOf(weekData[i]);
            Float remainder = 100 - (weekValue);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleRadius(60f);
            pieChart.setHoleRadius(60f);
            pieChart.animateXY(800, 800);

            ArrayList<Entry> entrySet = new ArrayList<>();
            // Slice 0 is the week value and slice 1 the remainder; their x indexes match the two
            // label entries below.
            entrySet.add(new Entry(Float.valueOf(weekData[i]),0));
            entrySet.add(new Entry(remainder,1));

            PieDataSet pieDataSet=new PieDataSet(entrySet,"");

            ArrayList<String> labels=new ArrayList<>();
            // Blank labels keep slice names off the chart, and the zero value text size hides the
            // slice numbers, so the raw week value in the center is the only number shown.
            labels.add(" ");
            labels.add(" ");

            PieData pieData=new PieData(labels,pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(0f);
            pieData.setValueTextColor(Color.WHITE);

            // This overload treats the ints as color resource ids and resolves them through the
            // context, so the week slice and the remainder get the two colors in that order.
            pieDataSet.setColors(new int[]{R.color.pieOnline,R.color.backgroundcolor},context);

            pieChart.getLegend().setEnabled(false);
            pieChart.setDescription("");
            pieChart.setCenterText(weekData[i]);
            pieChart.setCenterTextSize(7f);

            pieChart.setData(pieData);
            pieChart.notifyDataSetChanged();

            TextView tvWeek = vNew.findViewById(R.id.weekName);
            tvWeek.setText(weekList[i]);

            if (vNew.getParent() != null) {
                ((ViewGroup) vNew.getParent()).removeView(vNew);
            }

            holder.linearLayout.addView(vNew);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public HorizontalScrollView horizontalScrollView;
        public LinearLayout linearLayout;
        public TextView channelName;

        public ViewHolder(View v) {
            super(v);
            channelName = v.findViewById(R.id.channelName);
            horizontalScrollView = v.findViewById(R.id.horizontalView);
            linearLayout = v.findViewById(R.id.horizontalView1);
        }
    }
}
