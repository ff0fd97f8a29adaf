/*
 * Shows a bottom sheet of head ends taken from the "headList" argument and sends the chosen id and
 * name to either the urban or the rural tab. onCreateView stores this sheet in a static field,
 * which getInstances returns, and gives the adapter a reference to the sheet. sendata picks its
 * destination from the "from" argument and dismisses only when a destination matched.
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
import com.example.lekhashrivastava.chromelive.adapters.SelectHeadEndUrban_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanHeadEnd;

import java.util.ArrayList;
import java.util.List;

public class SelectHeadEndUrbanBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private List<Pojo_UrbanHeadEnd> list;
    private RecyclerView.Adapter adapter;
    private List<Pojo_UrbanHeadEnd> filteredItems = new ArrayList<>();
    String userId, clientId;
    SharedPreferences preferences;
    int fromDBDs;
    String fromData ;
    EditText etsearch;
    /**
     * Holds the last sheet whose view was created; nothing here clears it, so it can still refer
     * to a sheet that has been dismissed.
     */
    public static SelectHeadEndUrbanBottomSheet instances;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_selection, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances = this;
        TextView select =(TextView) v.findViewById(R.id.tvselectTxt);
        select.setText("Select Head End" );
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list=new ArrayList<>();

        Bundle args =getArguments();
        // Saved for sendata, which accepts only "1" or "2"; the argument must be present because
        // sendata calls equals on it.
        fromData =args.getString("from");
        list =(ArrayList<Pojo_UrbanHeadEnd>)args.getSerializable("headList");

        // Besides the list, the adapter receives this sheet, giving it a direct route back to this
        // instance.
        adapter =new SelectHeadEndUrban_RecylerViewAdapter(list,getActivity(),SelectHeadEndUrbanBottomSheet.this);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(lm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        etsearch =(EditText) v.findViewById(R.id.etSearch);

        return v;
    }
    public static SelectHeadEndUrbanBottomSheet getInstances() {
        return instances;
    }
    public void sendata(String id,String hedEndName){

        // "1" routes to Tab_Urban_UA and "2" to Tab_RuralIndia. Any other value forwards nothing
        // and leaves the sheet open.
        if (fromData.equals("1")){

            Tab_Urban_UA.getInstance().changeheadEndValue(id,hedEndName);
            dismiss();

        }else if (fromData.equals("2")){

            Tab_RuralIndia.getInstance().changeheadEndValue(id,hedEndName);
            dismiss();
        }

    }
}
