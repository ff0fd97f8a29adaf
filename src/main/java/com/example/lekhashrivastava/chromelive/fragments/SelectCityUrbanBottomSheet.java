/*
 * Shows a bottom-sheet dialog listing the urban cities passed in under the "cityList" argument,
 * and hands the chosen city's id and name to the Tab_Urban_UA screen. onCreateView builds the list
 * and stores the sheet in a static field, which getInstances returns. sendata forwards the pick
 * and then closes the sheet.
 */
package com.example.lekhashrivastava.chromelive.fragments;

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
import com.example.lekhashrivastava.chromelive.adapters.SelectCityUrban_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanCity;

import java.util.ArrayList;
import java.util.List;

public class SelectCityUrbanBottomSheet extends BottomSheetDialogFragment {
    public static SelectCityUrbanBottomSheet instances;
    int fromDBDs;
    EditText etsearch;
    SharedPreferences preferences;
    String clientId,userId;
    private RecyclerView mRecyle;
    private List<Pojo_UrbanCity> list;
    private List<Pojo_UrbanCity> filteredItems = new ArrayList<>();
    private  RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.fragment_selection,container,false);
        // Resizing the window for the soft keyboard keeps the list and search field in view when
        // the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This is set on every view creation, so the static field refers to the most recently
        // built sheet, even after that sheet is dismissed.
        instances=this;

        TextView textView= (TextView) view.findViewById(R.id.tvselectTxt);
        textView.setText("Select City ");
        mRecyle=(RecyclerView) view.findViewById(R.id.recycle);
        list=new ArrayList<>();
        // The caller must put a serializable list of Pojo_UrbanCity under this key, and its
        // elements are what the adapter shows.
        list=(ArrayList) getArguments().getSerializable("cityList");
        adapter= new SelectCityUrban_RecylerViewAdapter(list,getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        etsearch=(EditText) view.findViewById(R.id.etSearch);

        return view;
    }

    public static SelectCityUrbanBottomSheet getInstances() {
        return  instances;
    }

    /**
     * The target screen is updated through its static instance before the dialog closes. If
     * changeCityValue throws, dismiss is never reached and the sheet stays open.
     */
    public void sendata(String id, String name) {

        Tab_Urban_UA.getInstance().changeCityValue(id,name);
        dismiss();

    }
}
