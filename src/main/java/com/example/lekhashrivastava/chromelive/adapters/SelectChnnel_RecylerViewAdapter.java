/*
 * Single-choice channel list inside a bottom sheet. The chosen row index is a static field, so all
 * instances of this adapter share it and it outlives any one of them. Binding paints that row dark
 * with white text and every other row white with dark text. A tap records the row, rebinds the
 * whole list so only one row stays highlighted, and passes the channel's id and name to the sheet
 * instance returned by getInstances.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;

import java.util.List;

public class SelectChnnel_RecylerViewAdapter extends RecyclerView.Adapter<SelectChnnel_RecylerViewAdapter.ViewHolder> {
    public List<Pojo_channel> list;
    public Context context;
    /**
     * NO_POSITION is -1, which no bound position equals, so no row is highlighted until the first
     * tap.
     */
    static int selected_position=RecyclerView.NO_POSITION;
    SelectChannelBottomSheet selectChannelBottomSheet;

    public SelectChnnel_RecylerViewAdapter(List<Pojo_channel> list, Context context, SelectChannelBottomSheet selectChannelBottomSheet) {
        this.list=list;
        this.context=context;
        this.selectChannelBottomSheet=selectChannelBottomSheet;


    }


    @Override
    public SelectChnnel_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectChnnel_RecylerViewAdapter.ViewHolder holder, final int position) {
        final Pojo_channel pojo_channel=list.get(position);

        holder.tvName.setText(pojo_channel.getChannelName());

        if(selected_position==position){
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
             holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            // Both colors are reset here because a recycled row may still carry the highlight from
            // another position.
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position=position;
                // Rebinding every row repaints the old choice white before the sheet receives the
                // new id and name.
                notifyDataSetChanged();
                selectChannelBottomSheet.getInstances().sendata(pojo_channel.getChannelId(),pojo_channel.getChannelName());


            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl;


        public  TextView tvName;
        public ViewHolder(View v) {
            super(v);

            tvName=v.findViewById(R.id.tvselection);
            rl=v.findViewById(R.id.rlSelection);
        }


    }
}
