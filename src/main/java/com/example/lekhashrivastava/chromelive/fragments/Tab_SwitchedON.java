/*
 * Shows a list of Pojo_Notification items in a vertical RecyclerView. onCreateView only inflates
 * the layout, finds the RecyclerView and reads the user id from the "UserData" preferences.
 * updateList fills the view from the list stored under "notify2" in the fragment's arguments, so
 * the arguments must be set and the view created before it is called. getValues only stores three
 * ids in fields.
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

public class Tab_SwitchedON extends Fragment {
    private RecyclerView.Adapter adapter;
    private List<Pojo_Notification> notifyList;
    private RecyclerView mConnRecyle;
    SharedPreferences preferences;
    String URL_Notification;
    ProgressDialog dialog;
    String userId;
    String channelId,channelName,weekName,weekId,MarketCategoryId,MarketCategoryName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_switchon, container, false);
        mConnRecyle = (RecyclerView) v.findViewById(R.id.recycle_notification);

        notifyList = new ArrayList<>();

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id","0");


        return  v;
    }

    public void updateList()
    {
        // getArguments() is null when nothing was set, and this call then throws; the "notify2"
        // value is cast to a list of Pojo_Notification.
        notifyList=(ArrayList)getArguments().getSerializable("notify2");
        // Each call replaces the adapter and layout manager with new ones built from the fresh
        // list.
        adapter = new Notification_RecylerViewAdapter(notifyList, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mConnRecyle.setLayoutManager(mLayoutManager);
        mConnRecyle.setHasFixedSize(true);
        mConnRecyle.setAdapter(adapter);
    }

    public void getValues(String channelId, String MarketCategoryId, String weekId)
    {
        this.channelId=channelId;
        this.MarketCategoryId=MarketCategoryId;
        this.weekId=weekId;

    }
}
