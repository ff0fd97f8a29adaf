/*
 * Shows a bottom sheet of the clients given under the "clientList" argument and sends the chosen
 * client's id and name to one of several report screens. The "FromDS" argument picks the target:
 * sendata maps each code from 100 to 109 to one fragment's static instance, calls its update
 * method and closes the sheet. Any other code, including the default 0 when the key is absent,
 * makes sendata do nothing and leaves the sheet open. The user id is read from the "UserData"
 * preferences while the view is set up.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.SelectClient_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.util.ArrayList;
import java.util.List;

public class SelectClientBottomSheet extends BottomSheetDialogFragment {
    public static SelectClientBottomSheet instances;
    int fromDBDs;
    EditText etsearch;
    SharedPreferences preferences;
    String clientId,userId;
    private RecyclerView mRecyle;
    private List<Pojo_client> list;
    private List<Pojo_client> filteredItems = new ArrayList<>();
    private  RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.fragment_selection,container,false);
        // Resizing for the soft keyboard keeps the list visible above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Each new view replaces the static reference, so getInstances returns the latest sheet.
        instances=this;

        TextView textView= (TextView) view.findViewById(R.id.tvselectTxt);
        textView.setText("Select Client Name ");
        mRecyle=(RecyclerView) view.findViewById(R.id.recycle);
        list=new ArrayList<>();
        Bundle bundle=getArguments();
        list=(ArrayList) bundle.getSerializable("clientList");
        // The client id is read from the first entry, so the list must hold at least one client.
        // An empty list throws IndexOutOfBoundsException here.
        clientId=list.get(0).getClientId();
        // The code is kept in a field because sendata runs later and needs it to choose the target
        // screen.
        fromDBDs=bundle.getInt("FromDS",0);
        adapter= new SelectClient_RecylerViewAdapter(list,getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        // The user id comes from the private "UserData" preferences and falls back to "0" when no
        // "id" is stored.
        preferences = getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);
        userId = preferences.getString("id","0");
        etsearch=(EditText) view.findViewById(R.id.etSearch);

        return view;
    }

    public static SelectClientBottomSheet getInstances() {
        return  instances;
    }

    /**
     * For example, with FromDS 103, picking client "12" calls Fragment_DailyFluctuation's
     * changeChannelValue("12", name) and then dismisses. Code 100 is the only one that calls
     * DashboardClientValue instead. The chosen fragment's getInstance must return a live instance
     * at this moment, and dismiss runs only after the update call returns.
     */
    public void sendata(String id, String name) {
        if (fromDBDs==100){
            Fragment_Dashboard.getInstance().DashboardClientValue(id, name);
            dismiss();
        }
        else if (fromDBDs==101){
            Fragment_distributionSummory.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==102){
            Fragment_distributionDeatil.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==103) {
            Fragment_DailyFluctuation.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==104) {
            Fragment_weekly_highlights.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==105) {
            Fragmen_frequency.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==106) {
            Fragment_Ots_Summary.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==107) {
            Fragment_Notification.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==108) {
            Fragment_NeighbourHood.getInstance().changeChannelValue(id, name);
            dismiss();
        }
        else if (fromDBDs==109) {
            Fragment_OTS_Trend.getInstance().changeChannelValue(id, name);
            dismiss();
        }


    }
}
