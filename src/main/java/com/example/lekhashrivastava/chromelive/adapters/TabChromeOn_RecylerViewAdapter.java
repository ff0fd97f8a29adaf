/*
 * Lists market, city and head-end names from Pojo_ChromeLive records. A section of each row is
 * shown or hidden by the record's online flag. The go button opens UrbanReportActivity and passes
 * that row's CRN, head-end id and three names as intent extras. The only state is the list and the
 * Context kept from the constructor, which is used to start the activity.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.UrbanReportActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_ChromeLive;

import java.util.List;

public class TabChromeOn_RecylerViewAdapter  extends RecyclerView.Adapter<TabChromeOn_RecylerViewAdapter.ViewHolder> {
    public List<Pojo_ChromeLive>  List;
   public Context context;
    public  TabChromeOn_RecylerViewAdapter(List<Pojo_ChromeLive> List, Context context){
        this.List=List;
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycle_chromeon, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        final Pojo_ChromeLive pojo_chromeLive = List.get(i);


        holder.marketName.setText(pojo_chromeLive.getMarketName());
        holder.cityName.setText(pojo_chromeLive.getCityName());
        holder.headend.setText(pojo_chromeLive.getHeadEndName());




        // getIsOnline() must be non-null. The match is exact and case-sensitive. For example,
        // "yes" or "" changes nothing, and rl keeps the visibility left by whichever record this
        // recycled row showed before.
        if(pojo_chromeLive.getIsOnline().equals("NO"))
        {
            holder.rl.setVisibility(View.GONE);
        }
        else if(pojo_chromeLive.getIsOnline().equals("YES"))
        {
            holder.rl.setVisibility(View.VISIBLE);
        }

        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's record, so it sends the values of the row as
                // last bound. The extra keys are case-sensitive strings that the receiving
                // activity must look up exactly as written.
                Intent urban=new Intent(context,UrbanReportActivity.class);
                urban.putExtra("CRN",pojo_chromeLive.getCrn());
                // The "headEndId" extra is filled from getCityHesdEndId().
                urban.putExtra("headEndId",pojo_chromeLive.getCityHesdEndId());
                urban.putExtra("cityname",pojo_chromeLive.getCityName());
                urban.putExtra("marketname",pojo_chromeLive.getMarketName());
                urban.putExtra("headendname",pojo_chromeLive.getHeadEndName());
                context.startActivity(urban);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly; it must not be null.
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView marketName;
        public TextView cityName;
        public TextView headend;
        public Button go;
        public RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);
            marketName = (TextView) view.findViewById(R.id.marketName);
            cityName = (TextView) view.findViewById(R.id.city);
            headend = (TextView) view.findViewById(R.id.head_end);
            go = (Button) view.findViewById(R.id.goLive);
            rl =(RelativeLayout)view.findViewById(R.id.rlId);

        }
    }
}
