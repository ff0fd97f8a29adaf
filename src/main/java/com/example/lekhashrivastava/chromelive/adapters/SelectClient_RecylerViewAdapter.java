/*
 * Single-choice client list inside a bottom sheet. The selected index is static, shared by all
 * instances and kept after an adapter is discarded. Each bind compares the row position with that
 * index to choose dark or white colors. A tap saves the position, rebinds every row, and hands the
 * client's id and name to the sheet returned by getInstances.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectClientBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.util.List;

public class SelectClient_RecylerViewAdapter extends RecyclerView.Adapter<SelectClient_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_client > list;
    public Context context;
    /**
     * -1 (NO_POSITION) never equals a bound position, so no client appears chosen before the first
     * tap.
     */
    static int selected_position = RecyclerView.NO_POSITION;
    SelectClientBottomSheet selectClientBottomSheet;

    public SelectClient_RecylerViewAdapter(List<Pojo_client> list, Context context, SelectClientBottomSheet selectClientBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectClientBottomSheet = selectClientBottomSheet;
    }


    @Override
    public SelectClient_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectClient_RecylerViewAdapter.ViewHolder holder, final int position) {
        final Pojo_client pojoClient = list.get(position);
        holder.tvName.setText(pojoClient.getClientName());

        if (selected_position == position) {
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Both the background and text colors are reset because rows are reused across
            // positions and may still show an earlier highlight.
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = position;
                // A full rebind moves the highlight: the old row falls into the else branch and
                // the tapped row into the first.
                notifyDataSetChanged();
                selectClientBottomSheet.getInstances().sendata(pojoClient.getClientId(), pojoClient.getClientName());

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl;


        public TextView tvName;

        public ViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.tvselection);
            rl = v.findViewById(R.id.rlSelection);
        }


    }

}
