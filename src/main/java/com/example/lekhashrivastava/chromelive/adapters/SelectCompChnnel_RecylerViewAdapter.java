/*
 * Multi-choice channel list inside a bottom sheet. Selection is stored on each Pojo_channel
 * through isSelected and setSelected, so any number of rows can be chosen and the state survives
 * recycling and rebinding. A tap flips that flag, repaints only the tapped row, and then calls
 * sendData with no arguments on the sheet instance from the static getInstances.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectCompChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;

import java.util.List;

public class SelectCompChnnel_RecylerViewAdapter extends RecyclerView.Adapter<SelectCompChnnel_RecylerViewAdapter.ViewHolder> {

    public Context context;
    public List<Pojo_channel> list;

    public SelectCompChnnel_RecylerViewAdapter(List<Pojo_channel> list, Context context) {


        this.list = list;
        this.context = context;


    }

    @Override
    public SelectCompChnnel_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectCompChnnel_RecylerViewAdapter.ViewHolder holder, final int i) {
        final Pojo_channel pojo_channel = list.get(i);
        holder.tvName.setText(pojo_channel.getChannelName());

        // Binding reads the flag stored on the item, so a recycled row always shows its own item's
        // state; both branches set both colors for that reason.
        if (pojo_channel.isSelected()) {

            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the repaint so the branch below shows the new state.
                // For example, tapping a selected row makes it unselected, and it turns white with
                // dark text.
                pojo_channel.setSelected(!pojo_channel.isSelected());

                // Only this row is repainted instead of calling notifyDataSetChanged, since no
                // other row's flag changed.
                if (pojo_channel.isSelected()) {

                    holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
                    holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
                }


                // No id or name is passed here, unlike the single-choice lists.
                SelectCompChannelBottomSheet.getInstances().sendData();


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
