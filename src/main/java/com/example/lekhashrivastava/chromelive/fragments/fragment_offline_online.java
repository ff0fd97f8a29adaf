/*
 * Turns one JSON response into two picker lists, and turns the user's picks into intent extras.
 * getZone fetches zones and executives with Volley and refills list and listFE, showing a progress
 * dialog the user cannot dismiss until the request succeeds or fails. The picker rows pass those
 * lists to bottom sheets as Serializable arguments. The public get...Val methods store a pick in a
 * field and show its label in a TextView, and the generate button reads those fields. The static
 * instance, set in onCreateView, is how code outside the fragment can reach those methods.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.OfflineOnlineOutputActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_onOffline;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where the user picks a zone, and optionally a field executive and an online/offline
 * status, before opening the online/offline report. The zone and executive lists are filled by
 * getZone() each time the view is created; the online/offline sheet loads its own list.
 */
public class fragment_offline_online extends Fragment {

    TextView tvGenerate;
    RelativeLayout rlZone, rlExe,rlOnOffline;
    public TextView tvZone, tvFE,tvOnOFFline;
    /**
     * zoneId "-1" means no zone is picked and blocks generate. The ALL entry built in getZone
     * carries "-2", so choosing ALL passes the check.
     */
    public String zoneId = "-1", ExeVal, Exetxt, onOffVal, onOffTxt;
    public String userId;
    /**
     * Once a response is parsed, list holds zones with the ALL entry always at index 0. listFE
     * holds executives in response order. Both are emptied at the start of each successful
     * response.
     */
    public ArrayList<Pojo_onOffline> list, listFE;
    /**
     * Static and overwritten by each onCreateView, so it points at the latest fragment and still
     * refers to it after that fragment's view is destroyed. It is null until the first view is
     * created.
     */
    private static fragment_offline_online instance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ofline_online, container, false);
        instance = this;

        // Reset on every view creation so picks made for an earlier view do not carry over.
        // Executive "0" and an empty online/offline value mean no narrowing.
        zoneId = "-1";
        ExeVal = "0";
        onOffVal = "";
        // The user id comes from the "UserData" preferences under key "id", falling back to "0".
        // getZone appends it to the request URL as-is, so it must be read before getZone runs.
        userId = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("id", "0");
        // Fresh lists are made here. getZone's response clears and refills these same instances,
        // so the pickers see data only after it arrives.
        list = new ArrayList<>();
        listFE = new ArrayList<>();

        tvGenerate = (TextView) view.findViewById(R.id.generte);
        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the zone is required; the executive and online/offline picks go along too.
                if (zoneId.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select zone", Toast.LENGTH_SHORT).show();
                } else  {
                    Intent i = new Intent(getActivity(), OfflineOnlineOutputActivity.class);

                    // For example, with ALL picked and nothing else chosen, the extras are zoneId
                    // "-2", exeVal "0" and onOffVal "".
                    i.putExtra("zoneId",zoneId);
                    i.putExtra("exeVal",ExeVal);
                    i.putExtra("onOffVal",onOffVal);
                    // onOffTxt is not reset in onCreateView, so it is null until getOnOffVal has
                    // run on this instance.
                    i.putExtra("onOffTxt",onOffTxt);

                    startActivity(i);

                }

            }
        });
        tvZone = (TextView)view.findViewById(R.id.txtZone);
        tvFE = (TextView)view.findViewById(R.id.txtFE);
        rlZone = (RelativeLayout) view.findViewById(R.id.rlzone);
        rlExe = (RelativeLayout) view.findViewById(R.id.rlexe);
        rlOnOffline = (RelativeLayout) view.findViewById(R.id.rlonOffline);
        tvOnOFFline = (TextView) view.findViewById(R.id.txtOnOffline);


        rlZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // list stays empty until a response has been parsed, and stays empty if the
                // request fails or the response has no ZoneList array. The toast covers all of
                // these.
                if (list.size() > 0) {
                    SelectZoneBottomSheet sendViaDialog = new SelectZoneBottomSheet();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("zoneList", list);
                    sendViaDialog.setArguments(bundle1);
                    sendViaDialog.show(getFragmentManager(), sendViaDialog.getTag());
                } else {
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rlExe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listFE is filled only after the whole ZoneList loop succeeds, so an error while
                // parsing zones leaves it empty.
                if (listFE.size()> 0) {
                    SelectFieldExeBottomSheet sendViaDialog = new SelectFieldExeBottomSheet();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("FEList", listFE);
                    sendViaDialog.setArguments(bundle1);
                    sendViaDialog.show(getFragmentManager(), sendViaDialog.getTag());
                } else {
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlOnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectOnOfflineBottomSheet sendViaDialog = new SelectOnOfflineBottomSheet();
                sendViaDialog.show(getFragmentManager(), sendViaDialog.getTag());
            }
        });
        // The request runs on every view creation. Volley calls back on the main thread, and until
        // then both pickers show "No data available".
        getZone();


        return view;
    }

    public static fragment_offline_online getInstance() {
        return instance;
    }



    /**
     * Stores the zone id that generate sends as "zoneId". tvZone is assigned only in onCreateView,
     * so calling this before the view exists throws a NullPointerException.
     */
    public void getZoneVal(String id, String Name) {
        zoneId = id;
        tvZone.setText(Name);
    }

    /**
     * Stores the chosen executive; generate sends ExeVal as the "exeVal" extra.
     */
    public void getExeVal(String id, String Name) {
        ExeVal = id;
        Exetxt = Name;
        tvFE.setText(Exetxt);
    }

    /**
     * Stores the chosen online/offline status; generate sends it as "onOffVal" and "onOffTxt".
     */
    public void getOnOffVal(String id, String Name) {
        onOffVal = id;
        onOffTxt = Name;
        tvOnOFFline.setText(onOffTxt);
    }

    public void getZone() {
        String url = "http://api-host.example/api/ReportAPI/ChromeLiveAutomationOnlineDashboard?USerid=" + userId;
        // The last two arguments make the dialog non-indeterminate and non-cancelable, so only the
        // success or error callback closes it.
        final ProgressDialog progress = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The lists are cleared before parsing so a repeated getZone does not append
                // duplicates. If parsing then fails, they keep whatever entries were added before
                // the failure.
                list.clear();
                listFE.clear();
                try {

                    JSONArray jArray = response.getJSONArray("ZoneList");

                    // A synthetic ALL entry with id "-2" always goes first, ahead of the server's
                    // zones.
                    Pojo_onOffline pojoAllZoneList = new Pojo_onOffline();
                    pojoAllZoneList.setZoneId("-2");
                    pojoAllZoneList.setZoneName("ALL");
                    list.add(pojoAllZoneList);

                    // The loop starts at index 1, so element 0 of ZoneList is never added. For
                    // example, a 5-element array adds entries 1 to 4 after ALL, giving a list size
                    // of 5.
                    for (int i = 1; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        // The local zoneId shadows the field, so parsing never changes the user's
                        // selected zone.
                        String zoneId = jObj.getString("ZoneID");
                        String zoneName = jObj.getString("ZoneName");

                        Pojo_onOffline pojoZone = new Pojo_onOffline();
                        pojoZone.setZoneId(zoneId);
                        pojoZone.setZoneName(zoneName);
                        list.add(pojoZone);

                    }

                    JSONArray jArrayExe = response.getJSONArray("FieldExecutive");

                    // Each executive object needs string UserId and UserName. A missing key makes
                    // getString throw JSONException, which ends the loop with only the earlier
                    // executives added.
                    for (int a = 0; a < jArrayExe.length(); a++) {
                        JSONObject jObj = jArrayExe.getJSONObject(a);
                        String executiveId = jObj.getString("UserId");
                        String executiveName = jObj.getString("UserName");

                        Pojo_onOffline pojoExecutive = new Pojo_onOffline();
                        pojoExecutive.setfExeId(executiveId);
                        pojoExecutive.setfExeName(executiveName);
                        listFE.add(pojoExecutive);
                        Log.e("lis", String.valueOf(listFE.size()));
                    }
                } catch (JSONException jE) {
                    jE.printStackTrace();
                    progress.dismiss();
                }
                progress.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Also reached for a ParseError from parseNetworkResponse. The lists keep their
                // earlier contents and the dialog closes.
                Log.e("Volley", error.toString());
                progress.dismiss();
            }


        }

        ) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                    if (entry == null) {
                        entry = new Cache.Entry();
                    }
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    // entry.data keeps the raw body, which is what Volley hands back on a later
                    // cache hit.
                    entry.data = response.data;
                    entry.softTtl = softExpire;
                    entry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are copied only when present. Volley uses
                    // lastModified to make its refresh request conditional.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        entry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        entry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    entry.responseHeaders = response.headers;
                    // The charset comes from the Content-Type header, and Volley falls back to
                    // ISO-8859-1 when none is given.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), entry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // Either failure becomes a ParseError, which reaches the ErrorListener instead
                    // of onResponse.
                    return Response.error(new ParseError(e));
                }
            }

            // These overrides only call super, so delivery and error parsing stay Volley's
            // defaults.
            @Override
            protected void deliverResponse(JSONObject response) {
                super.deliverResponse(response);
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }
        };
        // Each attempt starts with a 10000 ms timeout, and the request is retried up to 3 more
        // times. The timeout grows by Volley's default backoff multiplier on each retry.
        jr.setRetryPolicy(new DefaultRetryPolicy(10000, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the app's one request queue.
        VolleyQueue.get(getActivity()).add(jr);
    }
}
