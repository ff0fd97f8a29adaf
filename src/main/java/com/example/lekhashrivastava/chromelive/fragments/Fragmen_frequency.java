/*
 * Report filter screen that, once the inherited choices pass picked(), opens
 * FrequencyTrendActivity with all of them as extras. createView from ReportFilterFragment builds
 * the layout and the shared fields, tvGenerate among them, that the click handler reads.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.FrequencyTrendActivity;

public class Fragmen_frequency extends ReportFilterFragment {
    /**
     * Set on every onCreateView, so getInstance gives null before the first view is built and the
     * most recently created fragment after that.
     */
    private static Fragmen_frequency instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createView(inflater, container, R.layout.fragment_frequency, 105, 200);

        instance = this;

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When picked() is false nothing is launched; the extras are read at tap time, so
                // they carry the choices current at that moment.
                if (picked()) {
                    Intent in = new Intent(getActivity(), FrequencyTrendActivity.class);
                    in.putExtra("clientId", clientId);
                    in.putExtra("channelId", channelId);
                    in.putExtra("channelName", channelName);
                    in.putExtra("marketId", marketId);
                    in.putExtra("marketName", marketName);
                    in.putExtra("weekId", weekId);
                    in.putExtra("weekName", weekName);
                    in.putExtra("weekId2", weekId2);
                    in.putExtra("weekName2", weekName2);
                    in.putExtra("compChannelId", compChannelId);
                    in.putExtra("compChannelName", compChannelName);
                    in.putExtra("transId", transId);
                    in.putExtra("transName", transName);
                    startActivity(in);
                }
            }
        });

        return view;
    }

    public static Fragmen_frequency getInstance() {
        return instance;
    }
}
