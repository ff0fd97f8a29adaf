/*
 * Shows key highlight records as a read-only list. Each row's four text fields (transmission,
 * market name, city and head end) are filled from the entry at its position. There is no click
 * handling and no selection state, so rows look the same whatever was tapped elsewhere.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Key_Highlights;

import java.util.List;

public class SelectKeyHighlights_RecylerViewAdapter extends RecyclerView.Adapter<SelectKeyHighlights_RecylerViewAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, so later changes to it show once the adapter is
     * notified; it must not be null or getItemCount throws.
     */
    public List<Pojo_Key_Highlights> List;
    public Context context;

    public SelectKeyHighlights_RecylerViewAdapter(List<Pojo_Key_Highlights> list, Context context) {
        this.List = list;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_select_key_highlights, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind overwrites all four fields, so a recycled holder never shows text left from an
        // earlier row.
        final Pojo_Key_Highlights pojo_keyHightlight = List.get(position);
        holder.transmission.setText(pojo_keyHightlight.getTransmission());
        holder.market.setText(pojo_keyHightlight.getMarketName());
        holder.city.setText(pojo_keyHightlight.getCity());
        holder.headEnd.setText(pojo_keyHightlight.getHeadend());

    }

    @Override
    public int getItemCount() {
        return List.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView transmission, market, city, headEnd;


        public ViewHolder(View itemView) {
            super(itemView);

            // All four ids must exist in layout_recycle_select_key_highlights; otherwise
            // findViewById returns null, and setText in onBindViewHolder throws.
            transmission = itemView.findViewById(R.id.transmission);
            market = itemView.findViewById(R.id.market);
            city = itemView.findViewById(R.id.city);
            headEnd = itemView.findViewById(R.id.head_end);


        }
    }
}
