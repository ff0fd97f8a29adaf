/*
 * Multi-choice market list inside a bottom sheet. Each Pojo_Market carries its own selected flag,
 * so several markets can be chosen at once and rebinding restores each row's look from its item. A
 * tap toggles the flag on that item, repaints that row in place, and then calls sendData without
 * arguments on the static sheet instance from getInstances.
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
import com.example.lekhashrivastava.chromelive.fragments.SelectCompMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;

import java.util.List;

public class SelectCompMarket_RecylerViewAdapter extends RecyclerView.Adapter<SelectCompMarket_RecylerViewAdapter.ViewHolder> {
    public List<Pojo_Market> list;
    public Context context;


    public SelectCompMarket_RecylerViewAdapter(List<Pojo_Market> list, Context context) {


        this.list = list;
        this.context = context;

    }

    @Override
    public SelectCompMarket_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectCompMarket_RecylerViewAdapter.ViewHolder holder, int i) {
        final Pojo_Market pojoMarket = list.get(i);
        holder.tvName.setText(pojoMarket.getMarketName());

        // The row's colors come only from the item's flag, and both branches set both colors, so a
        // reused row never keeps another market's highlight.
        if (pojoMarket.isSelected()) {

            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle happens first so the branch below paints the new state. For example,
                // an unselected market tapped once becomes selected and turns dark with white
                // text.
                pojoMarket.setSelected(!pojoMarket.isSelected());

                // The tapped row is recolored directly; the other rows keep their flags, so no
                // full rebind is needed.
                if (pojoMarket.isSelected()) {

                    holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
                    holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
                }


                SelectCompMarketBottomSheet.getInstances().sendData();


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
