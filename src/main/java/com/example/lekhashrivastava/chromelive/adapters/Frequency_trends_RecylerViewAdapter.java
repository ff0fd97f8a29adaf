/*
 * Shows Pojo_Frequency_trend records as rows with seven fixed text fields, followed by a strip of
 * week cells built in code. onCreateViewHolder inflates layout_recycle_fre_trend, and the
 * ViewHolder caches the text views and the LinearLayout root_layout. onBindViewHolder fills the
 * text views, clears root_layout and adds one centred single-line TextView for each entry of the
 * record's week data. The context passed to the constructor is needed to create those cells and to
 * resolve their colour, font and display metrics.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Frequency_trend;

import java.util.ArrayList;
import java.util.List;

public class Frequency_trends_RecylerViewAdapter extends RecyclerView.Adapter<Frequency_trends_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * This holds the caller's list by reference, so getItemCount reflects any changes made to that
     * list.
     */
    public List<Pojo_Frequency_trend> List;

    public Frequency_trends_RecylerViewAdapter(Context context, java.util.List<Pojo_Frequency_trend> DataList) {

        List = DataList;
        this.context = context;

    }

    @Override
    public Frequency_trends_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_fre_trend, parent, false);
        return new Frequency_trends_RecylerViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Frequency_trends_RecylerViewAdapter.ViewHolder holder, int position) {

        Pojo_Frequency_trend p = List.get(position);

        holder.trnsmission.setText(p.getTransmission());
        holder.market.setText(p.getMarket());
        holder.city.setText(p.getCity());
        holder.head_end.setText(p.getHead_end());
        holder.crn.setText(p.getCrn());
        holder.channel.setText(p.getChannel());
        holder.package_name.setText(p.getPackage_name());


        // The number of cells equals the size of this list. For example, a record with 4 week
        // values gets 4 cells, and an empty list leaves the strip empty.
        ArrayList<String> data = p.getWeek_data();
        // A recycled holder still holds the cells from its previous record. Without this clear,
        // each rebind would append new cells after the old ones, and the strip would keep growing.
        holder.rootLayout.removeAllViews();

        // One fixed-width cell per week value
        for (int i = 0; i < data.size(); i++) {
            RelativeLayout layout = new RelativeLayout(context);


            // Sizes are given in dp and converted to pixels for the screen density. At density
            // 2.0, for example, the 120 dp cell width becomes 240 px and the 10 dp start margin
            // becomes 20 px, so cells line up the same way on any screen.
            int width = 120;
            int width_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_in_px, RelativeLayout.LayoutParams.WRAP_CONTENT);

            int margins_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            params.setMarginStart(margins_in_px);
            layout.setLayoutParams(params);

            TextView tv = new TextView(context);
            RelativeLayout.LayoutParams tvparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv.setLayoutParams(tvparam);



            // Single-line text with an end ellipsis keeps a long week value inside the fixed-width
            // cell, so it does not wrap and change the row height.
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(context.getResources().getColor(R.color.tabcolor));
            tv.setTypeface(ResourcesCompat.getFont(context,R.font.ralewaysemibold));
            // The text size is set in sp, so the 12 follows the user's font scale as well as the
            // screen density.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(data.get(i));



            layout.addView(tv);

            // Cells are added in list order, so week value 0 becomes the first child of
            // root_layout.
            holder.rootLayout.addView(layout);
        }


    }


    @Override
    public int getItemCount() {
        return List.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView trnsmission, market, city, head_end, crn, channel, package_name;


        /**
         * This layout holds the generated week cells and is emptied and refilled on every bind.
         */
        LinearLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root_layout);

            trnsmission = (TextView) itemView.findViewById(R.id.transmission);
            market = (TextView) itemView.findViewById(R.id.market);
            city = (TextView) itemView.findViewById(R.id.city);
            head_end = (TextView) itemView.findViewById(R.id.head_end);
            crn = (TextView) itemView.findViewById(R.id.crn);
            channel = (TextView) itemView.findViewById(R.id.channel);
            package_name = (TextView) itemView.findViewById(R.id.package_name);


        }

    }

}
