/*
 * Lists urban head-end names for a single pick and sends the chosen one onward. Each bound row
 * reads its Pojo_UrbanHeadEnd by position and is drawn with the highlight colours only when that
 * position matches the shared selected_position. A tap records the position, calls
 * notifyDataSetChanged so the old highlight is repainted plainly, and hands the head-end id and
 * name to SelectHeadEndUrbanBottomSheet.getInstances().sendata.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectHeadEndUrbanBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanHeadEnd;

import java.util.List;

public class SelectHeadEndUrban_RecylerViewAdapter extends RecyclerView.Adapter<SelectHeadEndUrban_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_UrbanHeadEnd> list;
    public Context context;
    SelectHeadEndUrbanBottomSheet selectheadUrbanBottomSheet;
    /**
     * Index-based selection shared by all instances of this class through static storage, starting
     * at NO_POSITION (no row matches). The same index stays highlighted if the adapter is rebuilt
     * with a different list.
     */
    static int selected_position = RecyclerView.NO_POSITION;

    public SelectHeadEndUrban_RecylerViewAdapter(List<Pojo_UrbanHeadEnd> list, Context context, SelectHeadEndUrbanBottomSheet selectheadUrbanBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectheadUrbanBottomSheet = selectheadUrbanBottomSheet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Pojo_UrbanHeadEnd pojoHeadEnd = list.get(position);
        holder.tvName.setText(pojoHeadEnd.getHeadName());

        // Position is compared, not head-end id, so the highlight follows the index. Both colours
        // are set on every bind because recycled holders arrive carrying whatever colours they
        // last had.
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
                // Order matters: the position is stored before notifyDataSetChanged so the rebind
                // sees the new selection. The position used is the one captured when this row was
                // last bound.
                selected_position = position;
                notifyDataSetChanged();
                SelectHeadEndUrbanBottomSheet.getInstances().sendata(pojoHeadEnd.getHeadId(), pojoHeadEnd.getHeadName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the stored list, which must be non-null.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rl;


        public ViewHolder(View itemView) {
            super(itemView);

            // The same layout_recycle_selection layout is shared by the selection adapters here;
            // tvselection and rlSelection must both exist in it.
            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl = (RelativeLayout) itemView.findViewById(R.id.rlSelection);


        }
    }
}
