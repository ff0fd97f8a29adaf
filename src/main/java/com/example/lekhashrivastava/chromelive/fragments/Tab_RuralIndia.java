/*
 * Runs a five-level cascading picker for rural reports: market, district, sub district, village
 * and head end. Each level is loaded from a report web service with Volley and chosen in a bottom
 * sheet. onCreateView wires the row click handlers and starts the market load. Each change*Value
 * callback stores the chosen id, puts placeholder text on the levels below and fetches the next
 * level's list into its ArrayList field; picking a head end also fetches its CRN into CRNNo. The
 * Go Live button opens UrbanReportActivity with that CRN once all five ids are set and the CRN has
 * arrived.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.UrbanReportActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralDist;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralSubDist;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_RuralVillage;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanHeadEnd;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanMarket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_RuralIndia extends Fragment {
    RelativeLayout rlHeadEnd,rlMrket,rlDist,rlSubDist,rlVillage;
    TextView goLive,tvMarket,tvDist,tvSubDist,tvVill,tvHeadEnd;
    /**
     * The ids start as "-1", which means nothing is picked yet; the Go Live check tests each of
     * them for that value.
     */
    String marketName,distName,subDistName,vilName,headEndName,marketId,distId,subDistId,vilId,headEndlId;
    /**
     * Set in onCreateView, so getInstance returns the fragment whose view was created most
     * recently, or null before any view was created.
     */
    private static Tab_RuralIndia instance;
    /**
     * Shared by getMarketData, changeheadEndValue and getCRN; the district, sub district, village
     * and head end loaders each use a local dialog of their own instead.
     */
    ProgressDialog dialog;
    /**
     * Each list is cleared when its level reloads and refilled by that level's Volley response,
     * and it is put into its bottom sheet's arguments as a Serializable.
     */
    private ArrayList<Pojo_RuralDist> disList;
    private ArrayList<Pojo_RuralSubDist> subDistList;
    private ArrayList<Pojo_RuralVillage> villList;
    private ArrayList<Pojo_UrbanHeadEnd> headEndList;
    private ArrayList<Pojo_UrbanMarket>marketList;
    String userId;
    /**
     * CRNNo stays null until getCRN succeeds for the current head end.
     */
    String CRNNo,clientId,clientName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_rural_india, container, false);
        instance=this;
        goLive=(TextView)v.findViewById(R.id.goLive);
        // The lists are created before any listener or request can reach them, so the click
        // handlers and responses never see a null list.
        marketList=new ArrayList<Pojo_UrbanMarket>();
        headEndList=new ArrayList<Pojo_UrbanHeadEnd>();
        disList=new ArrayList<Pojo_RuralDist>();
        subDistList=new ArrayList<Pojo_RuralSubDist>();
        villList=new ArrayList<Pojo_RuralVillage>();

        rlMrket=(RelativeLayout)v.findViewById(R.id.rlmarket);
        rlHeadEnd=(RelativeLayout)v.findViewById(R.id.rlheadend);
        rlDist=(RelativeLayout)v.findViewById(R.id.rldistrict);
        rlSubDist=(RelativeLayout)v.findViewById(R.id.rlsubdist);
        rlVillage=(RelativeLayout)v.findViewById(R.id.rlvillage);

        tvDist=(TextView)v.findViewById(R.id.txtdistrict);
        tvMarket=(TextView)v.findViewById(R.id.txtmarket);
        tvHeadEnd=(TextView)v.findViewById(R.id.txtheadend);
        tvSubDist=(TextView)v.findViewById(R.id.txtsubdist);
        tvVill=(TextView)v.findViewById(R.id.txtvillage);

        // The district click handler compares against this exact string to tell whether a market
        // was chosen, so the text and that check must stay identical.
        tvMarket.setText("--Select Market--");

        marketId="-1";
        distId="-1";
        subDistId="-1";
        vilId="-1";
        headEndlId="-1";

        // The user id comes from the "UserData" preferences, with "0" when no id is stored.
        SharedPreferences settings = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId=settings.getString("id","0");


        rlMrket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the lower rows, this row has no emptiness check, so the sheet receives
                // whatever marketList holds at the moment of the tap.
                SelectMarketRuralBottomSheet bottomSheetDialogFragment=new SelectMarketRuralBottomSheet();
                Bundle bundle=new Bundle();
                bundle.putSerializable("marketList",marketList);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(),bottomSheetDialogFragment.getTag());

            }
        });

        rlDist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("dist",disList.size()+"");

                // The district row is gated by the market text, not by marketId; the text leaves
                // its placeholder only once changeMarketValue writes the chosen name.
                if(tvMarket.getText().equals("--Select Market--"))
                {
                    Toast.makeText(getActivity(), "Please select Market", Toast.LENGTH_SHORT).show();
                }
                else {

                    // An empty list covers three cases with the same toast: the district request
                    // has not answered yet, it failed, or it returned no rows.
                    if(disList.size()>0)
                    {

                        SelectDistRuralBottomSheet bottomSheetDialogFragment = new SelectDistRuralBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("distList", disList);
                        bottomSheetDialogFragment.setArguments(bundle);
                        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        rlSubDist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // tvDist gets this placeholder back from changeMarketValue, so choosing a new
                // market locks the sub district row again until a district is picked.
                if(tvDist.getText().equals("--Select District--"))
                {
                    Toast.makeText(getActivity(), "Please select District", Toast.LENGTH_SHORT).show();
                }
                else {

                    if(subDistList.size()>0) {
                        SelectSubDistRuralBottomSheet bottomSheetDialogFragment = new SelectSubDistRuralBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("subdistList", subDistList);
                        bottomSheetDialogFragment.setArguments(bundle);
                        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        rlVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // changeMarketValue and changeDistValue both restore this placeholder, which locks
                // the village row after a change higher up.
                if(tvSubDist.getText().equals("--Select Sub District--"))
                {
                    Toast.makeText(getActivity(), "Please select Sub District", Toast.LENGTH_SHORT).show();
                }
                else {

                    if(villList.size()>0) {
                        SelectVillageBottomSheet bottomSheetDialogFragment = new SelectVillageBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("villList", villList);
                        bottomSheetDialogFragment.setArguments(bundle);
                        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        rlHeadEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The head end row unlocks only after changeVillageValue has written a village
                // name over the placeholder.
                if(tvVill.getText().equals("--Select Village--"))
                {
                    Toast.makeText(getActivity(), "Please select Village", Toast.LENGTH_SHORT).show();
                }
                else {

                    if(headEndList.size()>0)
                    {
                        SelectHeadEndUrbanBottomSheet bottomSheetDialogFragment = new SelectHeadEndUrbanBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("headList", headEndList);
                        // tells the shared head end sheet that it was opened from the rural tab
                        bundle.putString("from","2");

                        bottomSheetDialogFragment.setArguments(bundle);
                        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        goLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ids change from "-1" only through the change*Value callbacks, so all five
                // levels must have been picked from a sheet. CRNNo stays null until getCRN has
                // answered for the chosen head end.
                if(marketId.equals("-1")||distId.equals("-1")||subDistId.equals("-1")||vilId.equals("-1")||headEndlId.equals("-1")||CRNNo==null)
                {
                    Toast.makeText(getActivity(), "Please Select All Required Field", Toast.LENGTH_SHORT).show();
                }
                else {
                    // CRNNo holds the chosen head end's CRN from getCRN.
                    Log.e("crn",CRNNo);
                    // The report screen receives only the CRN, under the "CRN" extra; none of the
                    // five ids are passed.
                    Intent in=new Intent(getActivity(),UrbanReportActivity.class);
                    in.putExtra("CRN",CRNNo);
                    startActivity(in);
                }

            }
        });

        // The market load starts after every list and listener is in place, so its response always
        // has marketList to fill.
        getMarketData();

        return v;
    }

    public static Tab_RuralIndia getInstance()
    {
        return instance;
    }

    /**
     * Called back from the market sheet. It resets every lower level to its placeholder and
     * reloads the districts for the new market.
     */
    public void changeMarketValue(String id,String name)
    {
        // Example: picking market id "5" sets marketId to "5" and distId to "-1", and
        // getDistrictData then sends MarketID=5.
        marketId=id;
        distId="-1";
        marketName=name;
        tvMarket.setText(marketName);
        tvDist.setText("--Select District--");
        tvSubDist.setText("--Select Sub District--");
        tvVill.setText("--Select Village--");
        tvHeadEnd.setText("--Select Head End--");

        // The district request reads marketId when it is built, so the id must be stored before
        // this call.
        getDistrictData();
    }

    /**
     * Called back from the district sheet. It resets the sub district, village and head end
     * and reloads the sub districts.
     */
    public void changeDistValue(String id,String name)
    {
        // Example: picking district "12" sends _district=12 in getSubDistrictData, because distId
        // is set first.
        distId=id;
        subDistId="-1";
        distName=name;
        tvDist.setText(distName);

        tvSubDist.setText("--Select Sub District--");
        tvVill.setText("--Select Village--");
        tvHeadEnd.setText("--Select Head End--");

        getSubDistrictData();
    }

    /**
     * Called back from the sub district sheet. It resets the village and head end and reloads the
     * villages.
     */
    public void changeSubDistValue(String id,String name)
    {
        // subDistId must be set before getVillageData runs, because the village URL is built from
        // it.
        subDistId=id;
        vilId="-1";
        subDistName=name;
        tvSubDist.setText(subDistName);

        tvVill.setText("--Select Village--");
        tvHeadEnd.setText("--Select Head End--");

        getVillageData();
    }

    /**
     * Called back from the village sheet. It resets the head end and reloads the head ends.
     */
    public void  changeVillageValue(String id,String name)
    {
        // vilId is stored first because getHeadEndData builds its URL from it.
        vilId=id;
        headEndlId="-1";
        vilName=name;
        tvVill.setText(vilName);

        tvHeadEnd.setText("--Select Head End--");
        getHeadEndData();
    }

    public void changeheadEndValue(String id,String name)
    {

        headEndlId=id;
        // Clearing CRNNo makes Go Live refuse while the new lookup is pending or after it fails,
        // so the previous head end's CRN is never sent.
        CRNNo=null;
                headEndName=name;
                tvHeadEnd.setText(headEndName);

                // dismissed by getCRN once the request completes
                dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
            // The dialog is not cancelable, so the screen stays blocked until one of getCRN's
            // listeners dismisses it.
            dialog.show();
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // getCRN dismisses the dialog held in the shared field, so the dialog has to be
                // assigned before this call.
                getCRN();
    }

    public void getMarketData()
    {
        // The dialog is stored in the shared field, and the listeners below read that field only
        // when they run.
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The list is cleared before the request is sent, so rows from an earlier load never mix
        // with the new ones.
        marketList.clear();

        // The URL is final because the anonymous listener logs it, and only final locals can be
        // captured there.
        final String url="http://reports.example/api/ReportAPI/BindRuralMarket";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("url",url);

                try {
                    // Every loader reads its rows from "HeadEndCountList"; a missing key or field
                    // throws JSONException, and rows added before the failing one stay in the
                    // list.
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // This local marketId shadows the field, so parsing never changes the
                        // selected market id.
                        String marketId = jsonObject.getString("MarketID");
                        String marketname = jsonObject.getString("MarketName");

                        Pojo_UrbanMarket pojo=new Pojo_UrbanMarket();
                        pojo.setMarketId(marketId);
                        pojo.setMarketName(marketname);

                        marketList.add(pojo);

                    }
                    // The dialog is dismissed on success, on a parse failure in the catch block,
                    // and on a network error, so every outcome releases the screen.
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error listener runs only after Volley has used up its retries.
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        // The first attempt times out after 10 s, and there are up to 3 retries; with Volley's
        // default multiplier of 1 each retry doubles the timeout, so the attempts wait 10, 20, 40
        // and 80 s, about 150 s before the error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Every call adds to the app's one RequestQueue.
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

    public void getDistrictData()
    {
        // The dialog is a final local so the listeners can capture it, and each load dismisses
        // only the dialog it showed.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        disList.clear();

        // marketId is read when the request is built, so this load shows the market set by
        // changeMarketValue just before.
        String url="http://reports.example/api/ReportAPI/GetHeadEndDistrictwiseListOCR?MarketID="+marketId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Districts arrive as DistrictID and DistrictName pairs.
                        String districtId = jsonObject.getString("DistrictID");
                        String districtName = jsonObject.getString("DistrictName");

                        Pojo_RuralDist pojo=new Pojo_RuralDist();
                        pojo.setDistId(districtId);
                        pojo.setDistName(districtName);

                        disList.add(pojo);

                    }
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

    public void getSubDistrictData()
    {

        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        subDistList.clear();

        // The sub district query uses the distId that changeDistValue stored just before this
        // call.
        String url="http://reports.example/api/ReportAPI/GetTalukabyDistrictId?_district="+distId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Sub districts arrive under the TalukaID and TalukaName keys.
                        String subdistId = jsonObject.getString("TalukaID");
                        String subDistname = jsonObject.getString("TalukaName");

                        Pojo_RuralSubDist pojo=new Pojo_RuralSubDist();
                        pojo.setSubdistId(subdistId);
                        pojo.setSubdistName(subDistname);

                        subDistList.add(pojo);

                    }
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    public void getVillageData()
    {

        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        villList.clear();

        // The village query is keyed by subDistId.
        String url="http://reports.example/api/ReportAPI/GetCitybyTalukaId?_Taluka="+subDistId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Villages use the generic "Value" and "Text" keys; this local vilId
                        // shadows the field, so the selected village is not changed.
                        String vilId = jsonObject.getString("Value");
                        String vilName = jsonObject.getString("Text");

                        Pojo_RuralVillage pojo=new Pojo_RuralVillage();
                        pojo.setVilId(vilId);
                        pojo.setVilName(vilName);

                        villList.add(pojo);

                    }
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    public void getHeadEndData()
    {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        headEndList.clear();

        // Head ends are listed for the selected village through vilId.
        String url="http://reports.example/api/reportApi/GetHeadEndCitywiseListOCRForApp?id="+vilId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // CityHeadEndID becomes the head end id, and getCRN later sends it back to
                        // look up the CRN.
                        String headId = jsonObject.getString("CityHeadEndID");
                        String headName = jsonObject.getString("HeadEndName");

                        Pojo_UrbanHeadEnd pojo=new Pojo_UrbanHeadEnd();
                        pojo.setHeadId(headId);
                        pojo.setHeadName(headName);

                        headEndList.add(pojo);

                    }
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

    /**
     * Looks up the CRN for headEndlId. It creates no dialog of its own and dismisses the one
     * changeheadEndValue showed, which is why that method sets up the dialog before calling it.
     */
    public void getCRN()
    {
        String url="http://reports.example/api/reportApi/GetCRN?CityHeadEndID="+headEndlId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // CRNNo is set only on a successful parse. After a failure it stays null, as
                    // changeheadEndValue left it.
                    CRNNo=response.getString("HeadEndCountList");
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                // This line runs after both a successful parse and a parse failure, so the dialog
                // is dismissed in either case.
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure CRNNo stays null, and Go Live keeps asking for all fields.
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }
}
