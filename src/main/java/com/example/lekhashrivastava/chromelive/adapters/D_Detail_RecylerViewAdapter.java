/*
 * Shows a list of Pojo_D_Detail records in a RecyclerView, one row per record, each row inflated
 * from layout_recycle_d_detail. onCreateViewHolder inflates a row, and the ViewHolder looks up its
 * fifteen TextViews once when it is built. onBindViewHolder then copies the record's fifteen
 * string fields at the given position into those cached views. The adapter keeps the record list
 * it was given, and that list's size is the item count.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_D_Detail;

import java.util.List;

public class D_Detail_RecylerViewAdapter extends RecyclerView.Adapter<D_Detail_RecylerViewAdapter.ViewHolder> {


    public Context context;
    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder read it
     * directly, so later changes to it appear on screen once the caller notifies the adapter.
     */
    public List<Pojo_D_Detail> List;

    public D_Detail_RecylerViewAdapter(Context context, java.util.List<Pojo_D_Detail> pojo_d_details) {

        List = pojo_d_details;

        this.context = context;

    }

    @Override
    public D_Detail_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the row take layout params from the RecyclerView
        // without being added to it, because RecyclerView adds rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_d_detail, parent, false);
        return new D_Detail_RecylerViewAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final D_Detail_RecylerViewAdapter.ViewHolder holder, int position) {

        // Every one of the fifteen views is rewritten on each bind, so a reused holder never keeps
        // text from the record it showed before scrolling.
        Pojo_D_Detail p = List.get(position);

        /*
          transmission,state,district,taluka,code;
         */
        holder.trnsmission.setText(p.getTransmission());
        holder.state.setText(p.getState());
        holder.district.setText(p.getDistrict());
        holder.taluka.setText(p.getTaluka());
        holder.code.setText(p.getCode());

        /*
         market,city,head_end,crn,channel
         */
        holder.market.setText(p.getMarket());
        holder.city.setText(p.getCity());
        holder.head_end.setText(p.getHead_end());
        holder.crn.setText(p.getCrn());
        holder.channel.setText(p.getChannel());

        /*
          genre, freaquecny, package_name, rank_genre, mso;
         */
        holder.genre.setText(p.getGenre());
        holder.frequency.setText(p.getFreaquecny());
        holder.package_name.setText(p.getPackage_name());
        holder.rank_genre.setText(p.getRank_genre());
        holder.mso.setText(p.getMso());


    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once in the constructor, so binding a recycled row does no
         * findViewById calls.
         */
        TextView trnsmission, state, district, taluka, code;
        TextView market, city, head_end, crn, channel;
        TextView genre, frequency, package_name, rank_genre, mso;


        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in layout_recycle_d_detail. If one is missing, its field stays
            // null and the matching setText in onBindViewHolder throws a NullPointerException.
            trnsmission = (TextView) itemView.findViewById(R.id.transmission);
            state = (TextView) itemView.findViewById(R.id.state);
            district = (TextView) itemView.findViewById(R.id.district);
            taluka = (TextView) itemView.findViewById(R.id.taluka);
            code = (TextView) itemView.findViewById(R.id.code);

            market = (TextView) itemView.findViewById(R.id.market);
            city = (TextView) itemView.findViewById(R.id.city);
            head_end = (TextView) itemView.findViewById(R.id.head_end);
            crn = (TextView) itemView.findViewById(R.id.crn);
            channel = (TextView) itemView.findViewById(R.id.channel);

            genre = (TextView) itemView.findViewById(R.id.genre);
            frequency = (TextView) itemView.findViewById(R.id.freaquency);
            package_name = (TextView) itemView.findViewById(R.id.package_name);
            rank_genre = (TextView) itemView.findViewById(R.id.rankGenre);
            mso = (TextView) itemView.findViewById(R.id.mso);


        }

    }

}
