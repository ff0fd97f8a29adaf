/*
 * Offers rural village names as a single-choice list keyed by village id. Binding fills a row from
 * the Pojo_RuralVillage at its position and paints it in the highlight colours when its id equals
 * the static selected_id. A tap saves the village id, rebinds every row so the previous pick loses
 * its highlight, and forwards the id and name to SelectVillageBottomSheet.getInstances().sendata.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectVillageBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralVillage;

import java.util.List;

public class SelectVillageRecylerViewAdapter extends RecyclerView.Adapter<SelectVillageRecylerViewAdapter.ViewHolder> {

    public List<Pojo_RuralVillage> list;
    public Context context;
    SelectVillageBottomSheet selectVillageBottomSheet;
    /**
     * Static, so all instances share one pick and a new adapter highlights the village last
     * tapped, if its list holds it; null means none.
     */
    static String selected_id;

    public SelectVillageRecylerViewAdapter(List<Pojo_RuralVillage> list, Context context, SelectVillageBottomSheet selectVillageBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectVillageBottomSheet = selectVillageBottomSheet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Pojo_RuralVillage pojoVillage = list.get(position);
        holder.tvName.setText(pojoVillage.getVilName());

        // Calling equals on the row's id means a null selected_id never matches, but a village
        // with a null id would throw. Matching on id keeps the highlight on the same village if
        // rows are reordered.
        if (pojoVillage.getVilId().equals(selected_id)) {

            // Both branches set background and text colour so that recycled holders never keep a
            // stale highlight.
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));


        } else {

            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }


        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is saved before notifyDataSetChanged so the rebind compares against the
                // new pick. Example: tapping a village stored at index 2 highlights it, and any
                // other row that matched before is repainted plain.
                selected_id = pojoVillage.getVilId();
                notifyDataSetChanged();
                SelectVillageBottomSheet.getInstances().sendata(pojoVillage.getVilId(), pojoVillage.getVilName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list draws no rows.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rl;


        public ViewHolder(View itemView) {
            super(itemView);

            // Both ids come from layout_recycle_selection, which the other selection adapters here
            // share.
            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl = (RelativeLayout) itemView.findViewById(R.id.rlSelection);


        }
    }
}
