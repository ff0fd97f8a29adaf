/*
 * Report filter screen that opens DistributionsummaryOutputActivity with the channel, market, week
 * and comparison channel choices once picked() allows it. createView from ReportFilterFragment
 * builds the layout and the fields read by the Generate handler.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.DistributionsummaryOutputActivity;

public class Fragment_distributionSummory extends ReportFilterFragment {
    /**
     * Set on every onCreateView; getInstance returns null before that, then the latest fragment.
     */
    private static Fragment_distributionSummory instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createView(inflater, container, R.layout.fragment_distribution_summary, 101, 0);

        instance = this;

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false picked() launches nothing; the extras are read at the moment of the tap.
                if (picked()) {
                    Intent in = new Intent(getActivity(), DistributionsummaryOutputActivity.class);
                    in.putExtra("channelId", channelId);
                    in.putExtra("channelName", channelName);
                    in.putExtra("marketId", marketId);
                    in.putExtra("marketName", marketName);
                    in.putExtra("weekId", weekId);
                    in.putExtra("weekName", weekName);
                    in.putExtra("compChannelId", compChannelId);
                    in.putExtra("compChannelName", compChannelName);
                    startActivity(in);
                }
            }
        });

        return view;
    }

    public static Fragment_distributionSummory getInstance() {
        return instance;
    }
}
