/*
 * Presents market names as a tap-to-select list. Binding reads the Pojo_Market at each position
 * and applies the highlight colours only to the row whose position equals selected_position. On a
 * tap, the adapter stores that position, redraws every row, and gives the market id and name to
 * SelectMarketBottomSheet.getInstances().sendata. Unlike the district adapters, it takes no sheet
 * in its constructor.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;

import java.util.List;

public class SelectMarket_RecylerViewAdapter extends RecyclerView.Adapter<SelectMarket_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_Market> list;
    public Context context;
    /**
     * Static, so one market index is shared by every instance of this adapter and survives the
     * adapter being recreated; NO_POSITION leaves every row plain.
     */
    static int selected_position = RecyclerView.NO_POSITION;

    public SelectMarket_RecylerViewAdapter(List<Pojo_Market> list, Context context) {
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

        final Pojo_Market pojo_market = list.get(position);
        holder.tvName.setText(pojo_market.getMarketName());

        // The else branch resets the colours so a reused holder that once showed the picked row is
        // repainted as unselected.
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
                // Example: tapping row 5 sets selected_position to 5. notifyDataSetChanged rebinds
                // every visible row, which moves the highlight and refreshes each listener's
                // captured position.
                selected_position = position;
                notifyDataSetChanged();
                SelectMarketBottomSheet.getInstances().sendata(pojo_market.getMarketId(), pojo_market.getMarketName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty one simply shows nothing.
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
