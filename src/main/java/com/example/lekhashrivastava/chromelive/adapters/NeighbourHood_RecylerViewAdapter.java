/*
 * Shows Pojo_Neighbourhood records in layout_recycle_neighbourhood rows. Each row has five
 * identifying fields (transmission, market, city, head_end and crn) and six position fields:
 * posminus2, posminus1, curpos, posplus1, posplus2 and impact. The ViewHolder caches eleven
 * TextViews once, and onBindViewHolder copies the record's strings into them at each position.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Neighbourhood;

import java.util.List;

public class NeighbourHood_RecylerViewAdapter extends RecyclerView.Adapter<NeighbourHood_RecylerViewAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list itself, so changes made after construction are seen by
     * getItemCount and onBindViewHolder once the adapter is notified.
     */
    public List<Pojo_Neighbourhood> List;

    public NeighbourHood_RecylerViewAdapter(Context context, java.util.List<Pojo_Neighbourhood> pojo_ntlist) {

        List = pojo_ntlist;

        this.context = context;

    }

    @Override
    public NeighbourHood_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot gives the row the RecyclerView's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_neighbourhood, parent, false);
        return new NeighbourHood_RecylerViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NeighbourHood_RecylerViewAdapter.ViewHolder holder, int position) {

        // All eleven views are set on every bind, so a recycled row shows only the current
        // record's values.
        Pojo_Neighbourhood p = List.get(position);

        holder.trnsmission.setText(p.getTransmission());
        holder.market.setText(p.getMarket());
        holder.city.setText(p.getCity());
        holder.head_end.setText(p.getHead_end());
        holder.crn.setText(p.getCrn());

        holder.posminus2.setText(p.getPosminus2());
        // posminus1 is filled from getPosminusone, while the other offsets use getters with digits
        // in their names.
        holder.posminus1.setText(p.getPosminusone());
        holder.posplus1.setText(p.getPosplus1());
        holder.posplus2.setText(p.getPosplus2());
        holder.curpos.setText(p.getCurpos());
        holder.impact.setText(p.getImpact());

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView trnsmission, market, city, head_end, crn;
        TextView posminus1, posminus2, posplus1, posplus2,impact,curpos;

        public ViewHolder(View itemView) {
            super(itemView);

            trnsmission = (TextView) itemView.findViewById(R.id.transmission);
            market = (TextView) itemView.findViewById(R.id.market);
            city = (TextView) itemView.findViewById(R.id.city);
            head_end = (TextView) itemView.findViewById(R.id.head_end);
            crn = (TextView) itemView.findViewById(R.id.crn);

            // The id pos_1 maps to posminus1 and pos_2 to posminus2, while pos1 and pos2 hold the
            // plus offsets. Swapping any of these pairs would exchange the values shown in those
            // views.
            posminus1 = (TextView) itemView.findViewById(R.id.pos_1);
            posminus2 = (TextView) itemView.findViewById(R.id.pos_2);
            posplus1 = (TextView) itemView.findViewById(R.id.pos1);
            posplus2 = (TextView) itemView.findViewById(R.id.pos2);

            // Both impact and curpos must exist in the layout; otherwise their setText calls in
            // onBindViewHolder throw a NullPointerException.
            impact = (TextView) itemView.findViewById(R.id.impact);
            curpos = (TextView) itemView.findViewById(R.id.curpos);


        }

    }

}
