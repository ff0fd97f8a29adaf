/*
 * Shows Pojo_head_count entries as percentage bar rows in layout_recycle_histrytv. Each row holds
 * a RelativeLayout bar weighted by the head-end percent, the percent with a "%" sign in
 * parentheses, and the channel name. As in the head-count rows, the name goes to tvHead at 50 or
 * above and to tvHead1 below 50.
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

public class Hisrtytv_RecylerViewAdapter extends RecyclerView.Adapter<Hisrtytv_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * This holds the caller's list by reference, not a copy.
     */
    public List<Pojo_head_count> head_countList;


    public Hisrtytv_RecylerViewAdapter(Context context, List<Pojo_head_count> head_countList) {
        this.head_countList = head_countList;
        this.context = context;
    }

    @Override
    public Hisrtytv_RecylerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_histrytv, parent, false);
        return new Hisrtytv_RecylerViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Hisrtytv_RecylerViewAdapter.ViewHolder holder, int position) {

        final Pojo_head_count headCount = head_countList.get(position);

        // Bar width is weighted by the head-end count
        holder.rlHead.setLayoutParams(new LinearLayout.LayoutParams(0, 55, Float.valueOf(headCount.getHeadEndPercent())));
        // The percent string is shown as given with a "%" sign, so "40" displays as "(40%)". The
        // bar above uses the same value as its layout weight, with width 0 and a height of 55 px.
        holder.tvPer.setText("(" + headCount.getHeadEndPercent() + "%)");

        // Float.valueOf throws a NumberFormatException if the percent string is not numeric. For
        // example, 40 is below 50, so the name goes to tvHead1; 65 places it in tvHead.
        if (Float.valueOf(headCount.getHeadEndPercent()) >= 50) {
            holder.tvHead.setVisibility(View.VISIBLE);
            holder.tvHead1.setVisibility(View.GONE);
            holder.tvHead.setText(headCount.getChannelName());
        } else if (Float.valueOf(headCount.getHeadEndPercent()) < 50) {

            // Both visibilities are set in each branch so that a reused holder does not keep
            // showing the name view chosen for its previous record.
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
            tvHead1 = (TextView) itemView.findViewById(R.id.tvHead1);
            rlHead = (RelativeLayout) itemView.findViewById(R.id.rlHead);
            tvPer = (TextView) itemView.findViewById(R.id.tvHeadPerc);

        }

    }

}
