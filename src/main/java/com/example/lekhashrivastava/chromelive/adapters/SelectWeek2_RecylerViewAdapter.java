/*
 * Shows week names as a single-choice list and reports the pick to SelectWeek2BottomSheet. Each
 * row takes its Pojo_Week by position and is highlighted when that position equals this class's
 * static selected_position. A tap records the position, rebinds every row so only the new one
 * stays highlighted, then sends the week id and name through getInstances().sendata.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectWeek2BottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;

import java.util.List;

public class SelectWeek2_RecylerViewAdapter extends RecyclerView.Adapter<SelectWeek2_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_Week> list;
    public Context context;
    /**
     * This static belongs to SelectWeek2_RecylerViewAdapter alone, so a pick here does not move
     * the highlight in SelectWeek_RecylerViewAdapter, even though both list Pojo_Week.
     */
    static int selected_position = RecyclerView.NO_POSITION;

    public SelectWeek2_RecylerViewAdapter(List<Pojo_Week> list, Context context) {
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

        // Because selection is by index, if the week list is rebuilt in another order, the
        // highlight lands on whichever week now sits at the stored index.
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
                // Example: tapping row 1 while row 4 is highlighted sets selected_position to 1.
                // The rebind clears row 4 and highlights row 1, and every listener picks up its
                // current position.
                selected_position = position;
                notifyDataSetChanged();
                SelectWeek2BottomSheet.getInstances().sendata(pojo_week.getWeekId(), pojo_week.getWeekName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; the list must not be null.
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
