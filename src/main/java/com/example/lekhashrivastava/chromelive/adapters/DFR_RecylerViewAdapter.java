/*
 * Shows a list of Pojo_DFR records as rows. Each row gets nine text fields, a remote image loaded
 * from its path, and a status icon picked from the impact string. Tapping the remote image opens a
 * Zoom dialog that receives the path in its arguments, unless the path contains "null". The click
 * handler casts the adapter's context to Activity, so the adapter must be built with an Activity
 * context.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.app.Activity;
import android.app.DialogFragment;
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
import com.example.lekhashrivastava.chromelive.pojo.Pojo_DFR;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DFR_RecylerViewAdapter extends RecyclerView.Adapter<DFR_RecylerViewAdapter.ViewHolder> {
    public Context context;
    public List<Pojo_DFR> List;
    /**
     * The parameter order is context then list. The list reference is stored without copying, so
     * later size and get calls see its current contents.
     */
    public DFR_RecylerViewAdapter(Context context,List<Pojo_DFR> list){
        super();
        List = list;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_dfr, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Pojo_DFR pojoDfr = List.get(position);
        holder.trnsmission.setText(pojoDfr.getTransmission());
        holder.market.setText(pojoDfr.getMarket());
        holder.city.setText(pojoDfr.getCity());
        holder.head_end.setText(pojoDfr.getHead_end());
        holder.channel.setText(pojoDfr.getChannel());
        holder.tvdate.setText(pojoDfr.getDate());
        holder.prevLcn.setText(pojoDfr.getPrevlcn());
        holder.curLcn.setText(pojoDfr.getCurLcn());
        holder.tvTime.setText(pojoDfr.getTime());
        // The path is passed to Picasso unchecked here, with no placeholder or error image; only
        // the click handler looks for "null" in it.
        Picasso.with(context).load(pojoDfr.getImgPath()).into(holder.imgPath);
            // The impact text picks the status icon. Only these four exact uppercase strings
            // match, and any other value clears the icon a recycled row may still show.
            if (pojoDfr.getImpact().equals("SWITCHED ON")) {
                // The placeholder is the same local drawable, so the icon shows at once while
                // Picasso completes the request.
                Picasso.with(context).load(R.drawable.ic_switchon).placeholder(R.drawable.ic_switchon).into(holder.img);

            } else if(pojoDfr.getImpact().equals("SWITCHED OFF")){
                Picasso.with(context).load(R.drawable.ic_switchoff).placeholder(R.drawable.ic_switchoff).into(holder.img);
            }
            else if(pojoDfr.getImpact().equals("CHANGE IN LCN")) {
                Picasso.with(context).load(R.drawable.ic_location).placeholder(R.drawable.ic_location).into(holder.img);
            }
            else if(pojoDfr.getImpact().equals("CHANGE PACKAGE")) {
                Picasso.with(context).load(R.drawable.ic_package).placeholder(R.drawable.ic_package).into(holder.img);
            }
            else {
                // Cancelling first stops a pending icon load from an earlier binding of this
                // recycled row from landing after the image is cleared.
                Picasso.with(context).cancelRequest(holder.img);
                holder.img.setImageDrawable(null);
            }

        holder.imgPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws ClassCastException on tap if the context given to the constructor is not
                // an Activity.
                android.app.FragmentManager manager = ((Activity)context).getFragmentManager();
                // This is a substring test, so any path with "null" anywhere in it, such as one
                // ending in "/null", opens no dialog; a null path would throw here.
                if(!pojoDfr.getImgPath().contains("null")) {
                    Zoom zoom = new Zoom();
                    zoom.show(manager, "sample");
                    // The style and arguments are set right after show(), which only schedules the
                    // fragment transaction, so both are in place before the dialog is created.
                    zoom.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

                    Bundle b = new Bundle();
                    // Zoom receives the path under the key "image_url".
                    b.putString("image_url", pojoDfr.getImgPath());
                    zoom.setArguments(b);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView trnsmission;
        TextView market,city,head_end,channel,tvdate,tvTime,prevLcn,curLcn;
        ImageView img,imgPath;
        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per inflated row, so each bind on a recycled row reuses
            // them without searching the layout again.
            trnsmission =(TextView) itemView.findViewById(R.id.transmission);
            market = (TextView)itemView.findViewById(R.id.market);
            city = (TextView)itemView.findViewById(R.id.city);
            head_end = (TextView)itemView.findViewById(R.id.head_end);
            channel = (TextView)itemView.findViewById(R.id.channel);
            tvdate = (TextView)itemView.findViewById(R.id.date);
            tvTime = (TextView)itemView.findViewById(R.id.time);

            prevLcn = (TextView)itemView.findViewById(R.id.prevLcn);
            curLcn = (TextView)itemView.findViewById(R.id.curLcn);
            img = (ImageView)itemView.findViewById(R.id.imgDFR);
            imgPath=(ImageView)itemView.findViewById(R.id.imgpath);
        }


    }
}
