/*
 * Shows a bottom sheet listing the sub-district entries passed in the "subdistList" argument, and
 * hands the one the user picks back to Tab_RuralIndia. onCreateView reads the list from the
 * arguments, binds it to SelectSubDistRural_RecylerViewAdapter together with this sheet, and
 * stores the sheet in the static instances field. sendata forwards a chosen id and name, then
 * closes the sheet.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.SelectSubDistRural_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralSubDist;

import java.util.ArrayList;
import java.util.List;

public class SelectSubDistRuralBottomSheet extends BottomSheetDialogFragment  {
    private RecyclerView mRecyle;
    private List<Pojo_RuralSubDist> list;
    private List<Pojo_RuralSubDist> filteredItems=new ArrayList<>();
    private RecyclerView.Adapter adapter;
    EditText etsearch;
    String clientId;
    String userId;
    int fromDBDs;

    /**
     * Set only in onCreateView and not reset anywhere in this class, so getInstances returns null
     * until a view has been created and afterwards returns the most recently created sheet.
     */
    public static SelectSubDistRuralBottomSheet instances;
    SharedPreferences preferences;


    public SelectSubDistRuralBottomSheet() {
// Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_selection, container,
                false);
        // Resizing the dialog window for the soft keyboard keeps the sheet's content above the
        // keyboard instead of letting the keyboard cover it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances=this;
        TextView textView=(TextView)v.findViewById(R.id.tvselectTxt);
        textView.setText("Select Sub District");
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list = new ArrayList<>();
        // The caller must put an ArrayList under "subdistList". Missing arguments throw here. A
        // missing key leaves list null, and then the size log below throws.
        list = (ArrayList<Pojo_RuralSubDist>) getArguments().getSerializable("subdistList");
        // The adapter receives this sheet as well as the list, which gives it a route to sendata
        // for a chosen row.
        adapter=new SelectSubDistRural_RecylerViewAdapter(list,getActivity(),this);

        //LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        //ItemDecoration
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // This declares that changes to the adapter's content do not change the RecyclerView's own
        // size, so it can skip re-measuring.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        Log.e("list size",""+list.size());
        etsearch=(EditText)v.findViewById(R.id.etSearch);

        return v;
    }
    public static SelectSubDistRuralBottomSheet getInstances(){
        return instances;
    }
    /**
     * Reaches Tab_RuralIndia through its static getInstance. If no instance is registered, the
     * call throws before dismiss runs and the sheet stays open.
     */
    public  void sendata(String id,String name){
       Tab_RuralIndia.getInstance().changeSubDistValue(id,name);

        dismiss();
    }



}
