/*
 * Lists report entries, one row each. The adapter copies five text fields of each report (head
 * end, CRN, market, zone, city) into TextViews that are looked up once when the row is created.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OnOFfLine_Report;

import java.util.List;

public class OnOfflineReport_RecylerViewAdapter extends RecyclerView.Adapter<OnOfflineReport_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_OnOFfLine_Report> reportLists;
    public Context context;
    String addressId;


    /**
     * Keeps the caller's list by reference, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    public OnOfflineReport_RecylerViewAdapter(Context context, List<Pojo_OnOFfLine_Report> list) {
        this.reportLists=list;
        this.context=context;
    }


    @Override
    public OnOfflineReport_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_online_offline_report,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OnOfflineReport_RecylerViewAdapter.ViewHolder holder, int position) {
        // Binding only sets text, so each of the five fields on a recycled row is overwritten with
        // the new report's value.
        final Pojo_OnOFfLine_Report report=reportLists.get(position);

        holder.headEnd.setText(report.getHeadEnd());
        holder.Crn.setText(report.getCrn());
        holder.market.setText(report.getMarket());
        holder.zone.setText(report.getZone());
        holder.city.setText(report.getCity());

    }


    @Override
    public int getItemCount() {
        return reportLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView headEnd,Crn,market,zone,city,onlineSatus,lineUp,lastOnline;


        public ViewHolder(final View v) {
            super(v);

            // Only these five TextViews are looked up from the row layout; the other fields
            // declared above are left null.
            headEnd=v.findViewById(R.id.tvheadEnd);
            Crn=v.findViewById(R.id.tvcrn);
            market=v.findViewById(R.id.tvMarket);
            zone=v.findViewById(R.id.tvZone);
            city=v.findViewById(R.id.tvCity);

        }


    }


}
