/*
 * Shows Pojo_head_count entries as horizontal bar rows. Each row shows a channel name, the
 * head-end value in parentheses, and a RelativeLayout bar whose share of the row width comes from
 * the head-end percent. onBindViewHolder replaces the bar's layout params on every bind. It places
 * the name in tvHead when the percent is 50 or more, and in tvHead1 when it is below 50.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_head_count;

import java.util.List;

public class HeadCount_RecylerViewAdapter extends RecyclerView.Adapter<HeadCount_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list by reference, and its size is the item count.
     */
    public List<Pojo_head_count> head_countList;


    public HeadCount_RecylerViewAdapter(Context context, List<Pojo_head_count> head_countList) {
        this.head_countList = head_countList;
        this.context = context;
    }

    @Override
    public HeadCount_RecylerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_headcount, parent, false);
        return new HeadCount_RecylerViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HeadCount_RecylerViewAdapter.ViewHolder holder, int position) {

        final Pojo_head_count headCount = head_countList.get(position);

        holder.tvHead.setText(headCount.getChannelName());
        // The raw value is wrapped in parentheses, so a value of "12" displays as "(12)".
        holder.tvPer.setText("(" + headCount.getHeadEndValue() + ")");


        // Bar width is weighted by the head-end count
        holder.rlHead.setLayoutParams(new LinearLayout.LayoutParams(0, 55, Float.valueOf(headCount.getHeadEndPercent())));

        // The percent string must parse as a float, or Float.valueOf throws a
        // NumberFormatException. The bar above gets width 0, a height of 55 px and the percent as
        // its layout weight. For example, a weight of 30 against weights totalling 100 takes 30
        // percent of the free width.
        if (Float.valueOf(headCount.getHeadEndPercent()) >= 50) {
            holder.tvHead.setVisibility(View.VISIBLE);
            holder.tvHead1.setVisibility(View.GONE);
            holder.tvHead.setText(headCount.getChannelName());


        } else if (Float.valueOf(headCount.getHeadEndPercent()) < 50) {

            holder.tvHead1.setText(headCount.getChannelName());
            holder.tvHead1.setVisibility(View.VISIBLE);
            holder.tvHead.setVisibility(View.GONE);


        }


    }


    @Override
    public int getItemCount() {
        return head_countList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHead, tvPer, tvHead1;
        public RelativeLayout rlHead;

        public ViewHolder(View itemView) {
            super(itemView);

            tvHead = (TextView) itemView.findViewById(R.id.tvHead);
            rlHead = (RelativeLayout) itemView.findViewById(R.id.rlHead);
            tvHead1 = (TextView) itemView.findViewById(R.id.tvHead1);
            tvPer = (TextView) itemView.findViewById(R.id.tvHeadPerc);

        }

    }

}
