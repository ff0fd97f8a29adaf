/*
 * Lists rural sub-districts and lets one be picked. Unlike the index-based adapters here, a row is
 * highlighted by comparing its sub-district id with the static selected_id, so the choice sticks
 * to the item rather than its place in the list. A tap stores the id, redraws all rows, and sends
 * the id and name to SelectSubDistRuralBottomSheet.getInstances().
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
import com.example.lekhashrivastava.chromelive.fragments.SelectSubDistRuralBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralSubDist;

import java.util.List;

public class SelectSubDistRural_RecylerViewAdapter extends RecyclerView.Adapter<SelectSubDistRural_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_RuralSubDist> list;
    public Context context;
    SelectSubDistRuralBottomSheet selectSubDistRuralBottomSheet;
    /**
     * Static, so it is shared by every instance and kept when a fresh list is shown, where it
     * highlights the same sub-district if the list holds it; with null, no row is highlighted.
     */
    static String selected_id;

    public SelectSubDistRural_RecylerViewAdapter(List<Pojo_RuralSubDist> list, Context context, SelectSubDistRuralBottomSheet selectSubDistRuralBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectSubDistRuralBottomSheet = selectSubDistRuralBottomSheet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Pojo_RuralSubDist pojoSubDist = list.get(position);
        holder.tvName.setText(pojoSubDist.getSubdistName());

        // equals is called on the row's id, so that id must not be null; a null selected_id just
        // gives false. Example: if the sub-district tapped earlier sits at index 4 in a new list,
        // row 4 is highlighted, whatever index it had before.
        if (pojoSubDist.getSubdistId().equals(selected_id)) {

            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));


        } else {

            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }


        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row was captured at bind time. notifyDataSetChanged rebinds all rows,
                // refreshing each listener and removing the old highlight.
                selected_id = pojoSubDist.getSubdistId();
                notifyDataSetChanged();
                // The id and name go to the sheet returned by getInstances() after the rebind is
                // queued, so the highlight change and the report come from the same tap.
                SelectSubDistRuralBottomSheet.getInstances().sendata(pojoSubDist.getSubdistId(), pojoSubDist.getSubdistName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; with an empty list, selected_id stays as it was but nothing
        // is highlighted.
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
