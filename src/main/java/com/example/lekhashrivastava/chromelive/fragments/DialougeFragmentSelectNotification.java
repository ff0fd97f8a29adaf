/*
 * Shows the details of one notification in a dialog: onCreateView binds thirteen TextViews, copies
 * one string argument into each, and loads a proof image from a URL argument with Picasso. Tapping
 * the image opens a Zoom dialog through this fragment's manager and passes that URL along under
 * "image_url". All data comes from the arguments Bundle, so the caller must set it before the
 * dialog is shown.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.squareup.picasso.Picasso;

public class DialougeFragmentSelectNotification extends DialogFragment {

    /**
     * These fields hold views only after onCreateView has run; before that they are null.
     */
    public TextView impact,headend,channel,market,city,crn,prevLcn,curLcn,prevGenre,curGenre;
    public TextView transmission,week,dateTime;
    ImageView img;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialougefragment_select_notification,container,false);



        impact=(TextView)layout.findViewById(R.id.tvImpact);
        headend=(TextView)layout.findViewById(R.id.tvheadEnd);

        channel=(TextView)layout.findViewById(R.id.tvchannel);
        market=(TextView)layout.findViewById(R.id.tvMarket);

        city=(TextView)layout.findViewById(R.id.tvCity);
        crn=(TextView)layout.findViewById(R.id.tvcrn);

        prevGenre=(TextView)layout.findViewById(R.id.tvprevGenre);
        prevLcn=(TextView)layout.findViewById(R.id.tvPrevLcn);

        curLcn=(TextView)layout.findViewById(R.id.tvCurLcn);
        curGenre=(TextView)layout.findViewById(R.id.tvcurlGenre);

        transmission=(TextView)layout.findViewById(R.id.tvtrans);
        week=(TextView)layout.findViewById(R.id.tvweek);

        dateTime=(TextView)layout.findViewById(R.id.tvdateTime);
        img=(ImageView)layout.findViewById(R.id.tvImgproof);

        Bundle bundle= getArguments();
        // Keys must match the sender exactly, including "curlLcn", "curlGenre" and "trans"; a
        // missing key gives null for that string.
        String impact_s=bundle.getString("impact");
        String headend_s=bundle.getString("headend");
        String channel_s=bundle.getString("channel");
        String market_s=bundle.getString("market");
        String city_s=bundle.getString("city");
        String crn_s=bundle.getString("crn");
        String previous_lcn_s=bundle.getString("prevLcn");
        String current_lcn_s=bundle.getString("curlLcn");
        String previous_genre_s=bundle.getString("prevGenre");
        String current_genre_s=bundle.getString("curlGenre");
        String trans_s=bundle.getString("trans");
        String week_s=bundle.getString("week");
        String dateTime_s=bundle.getString("dateTime");
        // Final because the click listener below captures it.
        final String imgUrl=bundle.getString("image");


        impact.setText(impact_s);
        headend.setText(headend_s);
        channel.setText(channel_s);
        market.setText(market_s);
        city.setText(city_s);
        crn.setText(crn_s);
        prevLcn.setText(previous_lcn_s);
        curLcn.setText(current_lcn_s);
        prevGenre.setText(previous_genre_s);
        curGenre.setText(current_genre_s);
        transmission.setText(trans_s);
        week.setText(week_s);
        dateTime.setText(dateTime_s);

        // Picasso loads the image in the background; any exception while building the request is
        // printed, and the dialog still shows the text fields.
        try {
            Picasso.with(getActivity()).load(imgUrl).into(img);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Zoom is built on every tap and tagged "sample", and the same image URL
                // goes to it under "image_url". Any exception is printed instead of crashing the
                // tap.
                FragmentManager manager = getFragmentManager();
                try {
                    Zoom zoom = new Zoom();
                    zoom.show(manager,"sample");
                    int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
                    zoom.setStyle(style, theme);
                    Bundle bundle=new Bundle();
                    bundle.putString("image_url",imgUrl);
                    zoom.setArguments(bundle);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


        return layout;
    }

}
