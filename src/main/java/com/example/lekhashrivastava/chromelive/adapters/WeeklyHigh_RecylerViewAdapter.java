/*
 * Binds weekly records to rows with sixteen text fields, a picture loaded from getImgPath(), and
 * an impact icon picked from getImpact(). Tapping the picture opens a Zoom dialog that gets the
 * picture URL as its argument. A path that contains "null" opens no dialog. The Context from the
 * constructor serves for Picasso loads and, at tap time, as the Activity whose FragmentManager
 * shows the dialog.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.Zoom;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Weekly;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WeeklyHigh_RecylerViewAdapter extends RecyclerView.Adapter<WeeklyHigh_RecylerViewAdapter.ViewHolder> {

    public List<Pojo_Weekly> List;
    public Context context;

    public WeeklyHigh_RecylerViewAdapter(Context context, List<Pojo_Weekly> List) {
        this.List=List;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycle_weekly_high, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // i must index into List; the record is captured by the click listener below.
        final Pojo_Weekly pojoWeekly = List.get(i);




        holder.trnsmission.setText(pojoWeekly.getTransmission());
        holder.state.setText(pojoWeekly.getState());
        holder.district.setText(pojoWeekly.getDistrict());
        holder.taluka.setText(pojoWeekly.getTaluka());
        holder.code.setText(pojoWeekly.getCode());
        holder.market.setText(pojoWeekly.getMarket());
        holder.city.setText(pojoWeekly.getCity());
        holder.head_end.setText(pojoWeekly.getHead_end());
        holder.crn.setText(pojoWeekly.getCrn());
        holder.channel.setText(pojoWeekly.getChannel());

        holder.pregenre.setText(pojoWeekly.getPrev_genre());
        holder.prefrequency.setText(pojoWeekly.getPrev_freq());
        holder.curFreq.setText(pojoWeekly.getCur_freq());
        holder.cur_genre.setText(pojoWeekly.getCur_genre());
        holder.preGroup.setText(pojoWeekly.getPrev_group());
        holder.curGroup.setText(pojoWeekly.getCur_group());

        // Picasso cancels any earlier request on holder.imgPath, so a recycled row shows only this
        // record's picture.
        Picasso.with(context).load(pojoWeekly.getImgPath()).into(holder.imgPath);

        // getImpact() must not be null. For any value other than these four, no load is made and
        // img is cleared of the icon of the row it showed before.
        if(pojoWeekly.getImpact().equals("SWITCHED ON"))
        {
            // Matching is exact and case-sensitive. For example, "CHANGE LCN" gets ic_location but
            // "Change LCN" falls to the final branch. The placeholder is the same drawable, so the
            // icon appears at once.
            Picasso.with(context).load(R.drawable.ic_switchon).placeholder(R.drawable.ic_switchon).into(holder.img);

        }
        else if (pojoWeekly.getImpact().equals("SWITCHED OFF"))
        {
            Picasso.with(context).load(R.drawable.ic_switchoff).placeholder(R.drawable.ic_switchoff).into(holder.img);
        }
        else if(pojoWeekly.getImpact().equals("CHANGE LCN"))
        {
            Picasso.with(context).load(R.drawable.ic_location).placeholder(R.drawable.ic_location).into(holder.img);
        }
        else if(pojoWeekly.getImpact().equals("CHANGE PACKAGE"))
        {
            Picasso.with(context).load(R.drawable.ic_package).placeholder(R.drawable.ic_package).into(holder.img);
        }
        else
        {
            // Cancelling first keeps a pending load, begun when this holder showed an earlier row,
            // from filling img after it is cleared.
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }



        holder.imgPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be an Activity, or this cast throws ClassCastException when the
                // picture is tapped, not when the row is bound.
                FragmentManager manager = ((Activity) context).getFragmentManager();
                // getImgPath() must be non-null. The test is a substring check. A path ending in
                // "/null" is skipped, and so is any path with "null" inside a longer word, such as
                // "nullable.png".
                if(!(pojoWeekly.getImgPath().contains("null")))
                {
                    Zoom z = new Zoom();
                    // show() commits asynchronously, so the fragment is not active yet and the
                    // setArguments call after it still succeeds.
                    z.show(manager, "sample");
                    z.setStyle(Zoom.STYLE_NO_TITLE,0);
                    Bundle args = new Bundle();
                    args.putString("image_url", pojoWeekly.getImgPath());



                    z.setArguments(args);


                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows for an empty list; a null list fails.
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Ten location and channel fields, then six paired previous and current genre, frequency
         * and group fields.
         */
        TextView trnsmission, state, district, taluka, code, market, city, head_end, crn, channel,pregenre,
                prefrequency,curFreq,cur_genre,preGroup,curGroup;
        ImageView img,imgPath;
        public ViewHolder(View view) {
            super(view);
            trnsmission = (TextView) view.findViewById(R.id.transmission);
            state = (TextView) view.findViewById(R.id.state);
            district = (TextView) view.findViewById(R.id.district);
            taluka = (TextView) view.findViewById(R.id.taluka);
            code = (TextView) view.findViewById(R.id.code);
            market = (TextView) view.findViewById(R.id.market);
            city = (TextView) view.findViewById(R.id.city);
            head_end = (TextView) view.findViewById(R.id.head_end);
            crn = (TextView) view.findViewById(R.id.crn);
            channel = (TextView) view.findViewById(R.id.channel);


            pregenre = (TextView) view.findViewById(R.id.pre_genre);
            prefrequency = (TextView) view.findViewById(R.id.preFreq);
            curFreq = (TextView) view.findViewById(R.id.curFreq);
            cur_genre = (TextView) view.findViewById(R.id.cur_genre);
            preGroup = (TextView) view.findViewById(R.id.prev_group);
            curGroup = (TextView) view.findViewById(R.id.cur_group);

            // img holds the impact icon; imgPath holds the picture that can be tapped to zoom.
            img= (ImageView) view.findViewById(R.id.imgDFR);

            imgPath= (ImageView) view.findViewById(R.id.imgpath);

        }
    }
}
