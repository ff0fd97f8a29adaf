/*
 * Fills each row with one summary record's channel name and its analog, digital, dth and total
 * values, straight from Pojo_ots_summry with no computation.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_ots_summry;

import java.util.List;

public class OTSSummary_RecylerViewAdapter extends RecyclerView.Adapter<OTSSummary_RecylerViewAdapter.ViewHolder>
{

    public List<Pojo_ots_summry> otsSummryList;

    public Context context;
    String addressId;


    /**
     * The arguments come context first, then the list, unlike the other adapters in this package.
     */
    public OTSSummary_RecylerViewAdapter(Context context,List < Pojo_ots_summry > otsSummryList)
    {
        this.otsSummryList = otsSummryList;
        this.context=context;
    }


    @Override
    public OTSSummary_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_ots_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OTSSummary_RecylerViewAdapter.ViewHolder holder, int position)
    {
        final Pojo_ots_summry pojo_ots_summry = otsSummryList.get(position);

        // Each value is shown exactly as the record's getter returns it; no sum is formed, so
        // total comes from the record itself.
        holder.Channel.setText(pojo_ots_summry.getChannelName());
        holder.analog.setText(pojo_ots_summry.getAnalog());
        holder.digital.setText(pojo_ots_summry.getDigital());
        holder.dth.setText(pojo_ots_summry.getDth());
        holder.total.setText(pojo_ots_summry.getTotal());



            }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return otsSummryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView Channel,analog,digital,dth,total;

        public ViewHolder(View v)
        {
            super(v);

            // The five text views are looked up once per holder and reused across binds.
            Channel = (TextView) v.findViewById(R.id.tvchannel);
            analog = (TextView) v.findViewById(R.id.tvAnalog);
            digital = (TextView) v.findViewById(R.id.tvDigital);
            dth = (TextView) v.findViewById(R.id.tvDth);
            total = (TextView) v.findViewById(R.id.tvTotal);


        }
    }
}
