/*
 * Shows a list of notifications handed in through the fragment's arguments. onCreateView only
 * inflates the layout, creates an empty list and reads the stored user id, with "0" when none is
 * stored. Nothing appears until updateList runs, which reads the list from the arguments.
 * getValues records three ids in fields.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.Notification_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Notification;

import java.util.ArrayList;
import java.util.List;

public class Tab_Others extends Fragment {
    private RecyclerView mConnRecyle;
    private RecyclerView.Adapter adapter;
    String userId, channelId, channelName, MarketCategoryId, MarketCategoryName, URL_Notification, weekId, weekName;
    SharedPreferences preferences;
    ProgressDialog dialog;
    private List<Pojo_Notification> notifyList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle ins) {
        View view = inflater.inflate(R.layout.tab_others, parent, false);
        mConnRecyle = (RecyclerView) view.findViewById(R.id.recycle_notification);
        notifyList = new ArrayList<Pojo_Notification>();
        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");


        return view;
    }
    /**
     * Needs onCreateView to have run, since it uses mConnRecyle, and arguments holding an
     * ArrayList of Pojo_Notification under "notify3"; each call builds a new adapter and layout
     * manager from the current arguments.
     */
    public void updateList(){
        notifyList = (ArrayList<Pojo_Notification>)getArguments().getSerializable("notify3");
        adapter = new Notification_RecylerViewAdapter(notifyList, getActivity());
        RecyclerView.LayoutManager lmg = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mConnRecyle.setLayoutManager(lmg);
        mConnRecyle.setHasFixedSize(true);
        mConnRecyle.setAdapter(adapter);
    }

    /**
     * Only stores the channel, market category and week ids; no request or view update happens
     * here.
     */
    public void getValues(String id, String marketId, String weekid1){
        channelId = id;
        MarketCategoryId = marketId;
        weekId = weekid1;
    }

}
