/*
 * Shows a searchable bottom-sheet list of zones supplied through the fragment arguments and passes
 * the tapped zone's id and name to fragment_offline_online's current instance. onCreateView binds
 * the zoneList argument to the RecyclerView and reads the user id from UserData preferences. It
 * also installs a touch listener for taps and a text watcher that calls filterData on each edit.
 * filteredItems holds whatever list is on screen, so the tap handler reads positions from it.
 * getZone appends zones from the server to the same list while a non-cancelable progress dialog is
 * shown.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.RecyclerTouchListener;
import com.example.lekhashrivastava.chromelive.adapters.SelectZone_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_onOffline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectZoneBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    private ArrayList<Pojo_onOffline> list;
    SharedPreferences preferences;
    String userId;
    EditText etsearch;
    private List<Pojo_onOffline> filteredItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_selection, container, false);

        // The keyboard resizes the dialog instead of covering the list and search box.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);

        list = new ArrayList<>();
        Bundle args = getArguments();
        // Zones come in under the zoneList key; getZone later appends to this same object.
        list = (ArrayList<Pojo_onOffline>) args.getSerializable("zoneList");
        // the list currently shown; replaced by filterData
        filteredItems = list;

        adapter = new SelectZone_RecylerViewAdapter(list, getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(llm);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // Only the getZone URL uses this id; it is "0" if nothing was saved.
        userId = preferences.getString("id", "0");

        mRecyle.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyle, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is looked up in filteredItems, which matches the adapter filterData
                // installs; after typing "north", position 0 is the first zone whose name contains
                // "north", not the first zone overall.
                Pojo_onOffline pojo = filteredItems.get(position);
                String Id = pojo.getZoneId();
                String Name = pojo.getZoneName();
                // Hands the choice to fragment_offline_online's current instance, then closes the
                // sheet.
                fragment_offline_online.getInstance().getZoneVal(Id, Name);
                dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        etsearch = (EditText) view.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        filterData(String.valueOf(s));
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });

        return view;
    }

    /**
     * Rebuilds filteredItems from the full list with a case-insensitive substring match, so an
     * empty search brings back every zone and keeps tap positions in step with the list shown.
     */
    public void filterData(String search) {
        filteredItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getZoneName().toLowerCase().contains(search.toLowerCase())) {
                filteredItems.add(list.get(i));
            }

            adapter = new SelectZone_RecylerViewAdapter(filteredItems, getActivity());
            mRecyle.setAdapter(adapter);
            mRecyle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    public void getZone() {
        String url = "http://api.backend.example/api/ReportAPI/ChromeLiveAutomationOnlineDashboard?USerid=" + userId;

        // The final false makes the dialog non-cancelable, so only the response or error callbacks
        // below close it.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        try {
                            JSONArray jArray = obj.getJSONArray("ZoneList");

                            // Starts at index 1, so the first ZoneList entry is never added; with
                            // three entries, only the second and third reach the list.
                            for (int k = 1; k < jArray.length(); k++) {
                                JSONObject object = jArray.getJSONObject(k);
                                String Id = object.getString("ZoneID");
                                String Name = object.getString("ZoneName");

                                Pojo_onOffline pojo = new Pojo_onOffline();
                                pojo.setZoneId(Id);
                                pojo.setZoneName(Name);
                                list.add(pojo);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                        // Reached after success and after a JSONException, so zones parsed before
                        // a bad entry still appear.
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        // Errors dismiss the dialog as well, since the user cannot cancel it.
                        progressDialog.dismiss();
                    }
                });
        // 10 second timeout per attempt, up to 3 retries; the progress dialog stays up through all
        // of them.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsObjRequest);
    }

}
