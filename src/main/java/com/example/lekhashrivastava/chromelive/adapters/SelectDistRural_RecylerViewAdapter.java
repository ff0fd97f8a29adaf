/*
 * Shows rural district names as a single-choice list and reports each tap. onBindViewHolder fills
 * a row from the list entry at its position and highlights the row when that position equals
 * selected_position. A tap stores the position, rebinds every row so only one stays highlighted,
 * then passes the district id and name to the sheet returned by
 * SelectDistRuralBottomSheet.getInstances().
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
import com.example.lekhashrivastava.chromelive.fragments.SelectDistRuralBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralDist;

import java.util.List;

public class SelectDistRural_RecylerViewAdapter extends RecyclerView.Adapter<SelectDistRural_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_RuralDist> list;
    public Context context;
    SelectDistRuralBottomSheet selectDistRuralBottomSheet;
    /**
     * Row index of the last tap, NO_POSITION until the first one. Because it is static, every
     * instance of this adapter reads the same value, so a new adapter highlights whatever row sits
     * at that index in its own list.
     */
    static int selected_position = RecyclerView.NO_POSITION;

    public SelectDistRural_RecylerViewAdapter(List<Pojo_RuralDist> list, Context context, SelectDistRuralBottomSheet selectDistRuralBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectDistRuralBottomSheet = selectDistRuralBottomSheet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Pojo_RuralDist pojoDist = list.get(position);
        holder.tvName.setText(pojoDist.getDistName());

        // Both branches set the background and text colours because RecyclerView reuses holders;
        // without the else branch, a recycled row would keep the highlight of the row it showed
        // before.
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
                // Example: row 0 is highlighted and row 3 is tapped, so selected_position becomes
                // 3. notifyDataSetChanged then rebinds all rows: row 0 takes the else branch and
                // row 3 the highlight. Rebinding also gives each listener its current position,
                // since position is captured at bind time.
                selected_position = position;
                notifyDataSetChanged();
                SelectDistRuralBottomSheet.getInstances().sendata(pojoDist.getDistId(), pojoDist.getDistName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list shows no rows, and selected_position keeps its last
        // value.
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
