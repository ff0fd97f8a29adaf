/*
 * Lists notification records, each row summarising channel, city, market, date, time, impact and
 * head end. The row icon is chosen from the impact text, and an indicator appears when the
 * record's image field is non-empty. Tapping a row copies the record's fields into a Bundle and
 * shows DialougeFragmentSelectNotification with them as arguments.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectNotification;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Notification;

import java.util.List;

public class Notification_RecylerViewAdapter extends RecyclerView.Adapter<Notification_RecylerViewAdapter.ViewHolder>
{

    /**
     * Named List like the java.util type; in expressions such as List.get, the name resolves to
     * this field.
     */
    public List<Pojo_Notification> List;
    public Context context;


    public Notification_RecylerViewAdapter(List<Pojo_Notification> list, Context context) {
        List = list;
        this.context = context;
    }


    @Override
    public Notification_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Notification_RecylerViewAdapter.ViewHolder holder, int position)
    {

        final Pojo_Notification pojo_notification = List.get(position);

        // Worked example: channel "A", city "B" and market "C" give "A | B | C". City and market
        // are also set in their own views below.
        holder.tvchannel.setText(pojo_notification.getChannel()+ " | " + pojo_notification.getCity()+ " | " +pojo_notification.getMarketName());
        holder.tvcity.setText(pojo_notification.getCity());
        holder.tvDate.setText(pojo_notification.getDate());
        holder.tvTime.setText(pojo_notification.getTime());
        holder.tvmarket.setText(pojo_notification.getMarketName());
        // Impact and head end are joined the same way, for example "SWITCHED ON | H1".
        holder.tvimpact.setText(pojo_notification.getImpact()+ " | " + pojo_notification.getHeadEnd());
        holder.tvheadend.setText(pojo_notification.getHeadEnd());

        // An empty image string hides the indicator and any other value shows it. Both branches
        // set the visibility because recycled holders keep the previous row's state.
        if (pojo_notification.getImg().equals("") )
        {
            holder.imgAvailable.setVisibility(View.GONE);
        }else
        {
            holder.imgAvailable.setVisibility(View.VISIBLE);
        }


        // Matched exactly and case-sensitively; any other impact text, including lowercase forms,
        // gets the location icon.
        if (pojo_notification.getImpact().equals("SWITCHED OFF"))
        {
            holder.image.setBackgroundResource(R.drawable.ic_switchoff);
        }
        else if (pojo_notification.getImpact().equals("SWITCHED ON"))
        {
            holder.image.setBackgroundResource(R.drawable.ic_switchon);
        }else
        {
            holder.image.setBackgroundResource(R.drawable.ic_location);

        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the rows to be hosted in an AppCompatActivity.
                // getFragmentManager gives the framework manager of the android.app type imported
                // here.
                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                FragmentManager fm = activity.getFragmentManager();

                DialougeFragmentSelectNotification notificationDialog = new DialougeFragmentSelectNotification();

                // Every listed field is copied under a fixed key; the dialog receives the record
                // only through these arguments. The "dateTime" key carries only the date value.
                Bundle data = new Bundle();
                data.putString("impact",pojo_notification.getImpact());
                data.putString("headend",pojo_notification.getHeadEnd());
                data.putString("channel" , pojo_notification.getChannel());
                data.putString("market",pojo_notification.getMarketName());
                data.putString("city", pojo_notification.getCity());
                data.putString("crn",pojo_notification.getCrn());
                data.putString("prevLcn",pojo_notification.getPreLcn());
                data.putString("curlLcn",pojo_notification.getCurlLcn());
                data.putString("prevGenre",pojo_notification.getPreGenre());
                data.putString("curlGenre",pojo_notification.getCurlGenre());
                data.putString("trans",pojo_notification.getTransmission());
                data.putString("week",pojo_notification.getWeekName());
                data.putString("dateTime",pojo_notification.getDate());
                data.putString("image",pojo_notification.getImg());


                notificationDialog.setArguments(data);
                notificationDialog.show(fm,"sample");
                notificationDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            }
        });






    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView tvchannel,tvcity,tvimpact,tvTime,tvDate,tvmarket,tvheadend;
        public ImageView image,imgPath,imgAvailable;
        public LinearLayout  linearLayout;

        public ViewHolder(View v)
        {
            super(v);

            // Views are looked up once per holder and reused across binds.
            tvchannel = (TextView) v.findViewById(R.id.tChannelName);



            tvcity = (TextView) v.findViewById(R.id.tcity);
            tvTime =(TextView)v.findViewById(R.id.tvTime);
            tvDate =(TextView)v.findViewById(R.id.tvDate);
            tvimpact = (TextView) v.findViewById(R.id.timpact);

            tvmarket = (TextView) v.findViewById(R.id.tMarketName);

            tvheadend = (TextView) v.findViewById(R.id.tvheadEnd);


            linearLayout = (LinearLayout) v.findViewById(R.id.layout);

                image = (ImageView) v.findViewById(R.id.imgSwitch);

                imgAvailable=(ImageView)v.findViewById(R.id.img_available);






        }
    }
}
