/*
 * Shows a bottom sheet of markets from the "marketList" argument and forwards the picked id and
 * name to Tab_RuralIndia, then closes. onCreateView stores the sheet in the static instances
 * field, which getInstances returns, and passes this sheet to the adapter so a selection can come
 * back through sendata. It reuses the urban market item type, but its own adapter and destination
 * tab.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.example.lekhashrivastava.chromelive.adapters.SelectmarketRural_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanMarket;

import java.util.ArrayList;
import java.util.List;

public class SelectMarketRuralBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private List<Pojo_UrbanMarket> list;
    private RecyclerView.Adapter adapter;
    private List<Pojo_UrbanMarket> filteredItems = new ArrayList<>();
    String userId, clientId;
    SharedPreferences preferences;
    int fromDBDs;
    EditText etsearch;

    /**
     * Holds the last sheet whose view was created; nothing here resets it, so it may refer to a
     * dismissed sheet.
     */
    public static SelectMarketRuralBottomSheet instances;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selection, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances =this;
        TextView select = (TextView) v.findViewById(R.id.tvselectTxt);
        select.setText("Select Market ");
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list = new ArrayList<>();

        // The empty list made above is discarded; the caller must supply an ArrayList of
        // Pojo_UrbanMarket, since its size is logged below.
        list = (ArrayList<Pojo_UrbanMarket>) getArguments().getSerializable("marketList");

        // The adapter gets this sheet as well as the list, giving it a route back to sendata on
        // this instance.
        adapter = new SelectmarketRural_RecylerViewAdapter(list, getActivity(),SelectMarketRuralBottomSheet.this);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(lm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        Log.e("list size", "" + list.size());
        etsearch =(EditText) v.findViewById(R.id.etSearch);


        return v;
    }
    public static SelectMarketRuralBottomSheet getInstances() {
        return instances;
    }
    /**
     * Every pick goes to Tab_RuralIndia; that tab's getInstance must return a live fragment when
     * this runs.
     */
    public void sendata (String val_id,String val_txt){
        Tab_RuralIndia.getInstance().changeMarketValue(val_id,val_txt);
        dismiss();

    }

}
