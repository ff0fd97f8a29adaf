/*
 * Shows a bottom sheet of field executives taken from the "FEList" argument and passes the tapped
 * entry's id and name to fragment_offline_online before closing. onCreateView builds the list and
 * adapter, reads the user id from the "UserData" preferences, and attaches a touch listener that
 * reads the same list by row position. getFieldExecutives fetches executives with Volley for that
 * user id and appends them to the list the adapter already shows. It relies on onCreateView having
 * set userId, list and adapter first.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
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
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.RecyclerTouchListener;
import com.example.lekhashrivastava.chromelive.adapters.SelectFE_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_onOffline;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFieldExeBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    /**
     * Replaced in onCreateView by the argument list; the adapter, the click handler and the
     * network callback all read or append to this same object.
     */
    private ArrayList<Pojo_onOffline> list;
    private RecyclerView.Adapter adapter;
    String userId;
    SharedPreferences preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_selection, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView select =(TextView) v.findViewById(R.id.tvselectTxt);
        select.setText("Select Field Executive " );
        mRecyle = (RecyclerView) v.findViewById(R.id.recycle);
        list=new ArrayList<>();
        // The empty list made just above is discarded, so the caller must supply an ArrayList of
        // Pojo_onOffline under "FEList"; list.get in the click handler needs it to be non-null.
        list =(ArrayList<Pojo_onOffline>) getArguments().getSerializable("FEList");
        adapter =new SelectFE_RecylerViewAdapter(list,getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(lm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // The RecyclerView's own size does not depend on how many rows the adapter holds, so
        // layout can skip re-measuring when items change.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        preferences =getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);

        // Falls back to "0" when no id has been stored, and that text then goes straight into the
        // request query.
        userId =preferences.getString("id","0");


        mRecyle.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyle, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Row positions index the same list the adapter was built on, so the item read
                // here is the row that was tapped.
                Pojo_onOffline pi =list.get(position);
                String val_txt =pi.getfExeName();
                String val_id = pi.getfExeId();
                // Forwards the executive's id and name to the fragment_offline_online singleton,
                // then closes the sheet; that fragment's getInstance must return a live fragment
                // at this point.
                fragment_offline_online.getInstance().getExeVal(val_id,val_txt);
                dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return v;
    }

    public void  getFieldExecutives(){

        // userId is only set in onCreateView, so this must run after the view is created; before
        // then the string concatenation inserts "null".
        String url ="http://dashboard-api.example/api/ReportAPI/ChromeLiveAutomationOnlineDashboard?USerid=" + userId;
        JsonObjectRequest jo = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each element of "FieldExecutive" needs "UserId" and "UserName". A missing
                    // key throws JSONException, which ends the loop but keeps the entries already
                    // appended.
                    JSONArray ja = response.getJSONArray("FieldExecutive");
                    for (int i =0; i<ja.length(); i++)
                    {
                        JSONObject jo =ja. getJSONObject(i);
                        String id =jo.getString("UserId");
                        String name =jo.getString("UserName");
                        Pojo_onOffline executive =new Pojo_onOffline();
                        executive.setZoneId(id);
                        executive.setZoneName(name);
                        list.add(executive);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the adapter is refreshed even after a parse error and
                // shows whatever was added before it.
                adapter.notifyDataSetChanged();



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley",error.toString());

            }
        });
        // Starts with a 10 second timeout and allows up to 3 retries. With the default multiplier
        // of 1, each retry doubles the timeout, giving 10, 20, 40 and then 80 seconds.
        jo.setRetryPolicy(new DefaultRetryPolicy(10000,3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs asynchronously; the listeners above fire after this method has
        // returned.
        VolleyQueue.get(getActivity()).add(jo);

    }





}
