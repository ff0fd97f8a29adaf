/*
 * Draws, for each market row, a set of bars, one per channel. Two semicolon-separated strings on
 * the record, channel names and percentage values, are split and paired by index. For each pair a
 * bar view is inflated, weighted by the value and coloured from the rgbColor array in order. The
 * name goes into one of two labels depending on whether the value is above 50.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OTS_Bar;

import java.util.List;

public class OTSSumryBar_RecylerViewAdapter extends RecyclerView.Adapter<OTSSumryBar_RecylerViewAdapter.ViewHolder>
{

    public List<Pojo_OTS_Bar> List;

    public Context context;


    public OTSSumryBar_RecylerViewAdapter(Context context,List<Pojo_OTS_Bar> list) {
        List = list;
        this.context=context;
    }

    @Override
    public OTSSumryBar_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recylce_otssummarybar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OTSSumryBar_RecylerViewAdapter.ViewHolder holder, int position)
    {

        final Pojo_OTS_Bar pojo_OTS_Bar= List.get(position);

        holder.marketName.setText(pojo_OTS_Bar.getMarket());


       // Worked example: values "40;60" and names "A;B" give two bars, A at 40 and B at 60. Values
       // must have at least as many entries as names, and each value must parse as a float.
       String[] channelValues = pojo_OTS_Bar.getChannelData().split(";");
        String[] channelNames = pojo_OTS_Bar.getChannelList().split(";");

        // Bar i takes color[i], so the array needs at least as many colours as the row has
        // channels.
        int color[]=context.getResources().getIntArray(R.array.rgbColor);

        // Recycled holders still hold the bars of the market they showed before, so they are
        // removed before the new ones are added.
        holder.linearLayout .removeAllViews();


        for (int i=0;i<channelNames.length;i++)
        {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflate your child layout
            View child = inflater.inflate(R.layout.layout_recylce_otssummarybar2, holder.linearLayout , false);



            TextView channelName = (TextView) child.findViewById(R.id.channelName);
            TextView channelName1 = (TextView) child.findViewById(R.id.channelName1);

            TextView tvbarValue = (TextView) child.findViewById(R.id.tvPerc1);
            RelativeLayout relativeLayout = (RelativeLayout) child.findViewById(R.id.rlBar);

            // Base size is 90 by 40 pixels, with the parsed value as layout weight. Example: bars
            // of 40 and 60 split spare space in a 40:60 ratio.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(90, 40,Float.valueOf(channelValues[i]));
            relativeLayout.setLayoutParams(lp);

            relativeLayout.setBackgroundColor(color[i]);

            // Worked example: 62.5 shows channelName and hides channelName1; exactly 50 or less
            // shows channelName1 instead.
            if (Float.valueOf(channelValues[i])>50.0)
            {
                channelName.setVisibility(View.VISIBLE);
                channelName1.setVisibility(View.GONE);
            }else
                {
                    channelName1.setVisibility(View.VISIBLE);
                    channelName.setVisibility(View.GONE);
                }



            channelName.setText(channelNames[i]);
            channelName1.setText(channelNames[i]);
            // Example: value "40" is shown as "(40%)".
            tvbarValue.setText("(" +channelValues[i]+"%)");


            // Add the child to your parent container
            if(child.getParent() != null) {
                ((ViewGroup)child.getParent()).removeView(child);
            }
            // Bars are appended in the order of the name list.
            holder.linearLayout .addView(child);

        }





    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView marketName;
        public LinearLayout linearLayout;


        public ViewHolder(View v)
        {
            super(v);

            // Looks up the market label and the container that the bars are added to.
            marketName = (TextView) v.findViewById(R.id.marketName);
            linearLayout=(LinearLayout)v.findViewById(R.id.horizontalView1);




        }
    }
}
