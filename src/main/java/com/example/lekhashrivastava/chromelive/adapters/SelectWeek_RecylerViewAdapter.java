/*
 * Presents week names for a single pick and hands the chosen week to SelectWeekBottomSheet.
 * onBindViewHolder reads each Pojo_Week by position and applies the highlight colours to the row
 * matching this class's static selected_position. A click stores that position, redraws all rows,
 * and passes the week id and name to getInstances().sendata.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.SelectWeekBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;

import java.util.List;

public class SelectWeek_RecylerViewAdapter extends RecyclerView.Adapter<SelectWeek_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_Week> list;
    public Context context;
    /**
     * Shared by every instance of this class but separate from SelectWeek2_RecylerViewAdapter's
     * field. NO_POSITION matches no row, so nothing is highlighted until the first tap.
     */
    static int selected_position = RecyclerView.NO_POSITION;

    public SelectWeek_RecylerViewAdapter(List<Pojo_Week> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Pojo_Week pojo_week = list.get(position);
        holder.tvName.setText(pojo_week.getWeekName());

        // Both colours are set on every bind; a holder recycled from the highlighted row would
        // otherwise keep its highlight.
        if (selected_position == position) {

            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));


        } else {

            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }


        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored first so that the rebind triggered next paints the
                // tapped row as selected. The position is the one captured when this row was last
                // bound, which notifyDataSetChanged keeps current.
                selected_position = position;
                notifyDataSetChanged();
                SelectWeekBottomSheet.getInstances().sendata(pojo_week.getWeekId(), pojo_week.getWeekName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing; a null one throws here.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rl;


        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl = (RelativeLayout) itemView.findViewById(R.id.rlSelection);


        }
    }
}
