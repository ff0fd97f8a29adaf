/*
 * Drives the urban report filter: a market, then a city, then a head end are chosen from bottom
 * sheets, and a CRN is fetched for the head end before Go Live opens UrbanReportActivity.
 * onCreateView loads the markets. The changeMarketValue, changeCityValue and changeheadEndValue
 * callbacks reset the levels below and then fetch the next list through getList, or the CRN
 * through getCRN. The id fields, the three labels and CRNNo are the state that the click handlers
 * and Go Live check, and the three lists are refilled in place by the network answers.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.example.lekhashrivastava.chromelive.acitivities.Config;
import com.example.lekhashrivastava.chromelive.acitivities.UrbanReportActivity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanCity;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanHeadEnd;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_UrbanMarket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Urban selection tab. Choices cascade from market to city and head end, and each choice loads
 * the options for the next level. The head end choice then fetches the CRN that Go Live passes on.
 */
public class Tab_Urban_UA extends Fragment {
    RelativeLayout rlMrket,rlCity,rlHeadEnd;
    TextView goLive,tvMarket,tvCity,tvHeadEnd;
    String marketName,cityName,headEndName,marketId,cityId,headEndlId;
    /**
     * Set in onCreateView, so it holds the fragment whose view was created most recently; it is
     * null before the first onCreateView.
     */
    private static Tab_Urban_UA instance;
    ProgressDialog dialog;
    private ArrayList<Pojo_UrbanMarket> marketList;
    private ArrayList<Pojo_UrbanCity> cityList;
    private ArrayList<Pojo_UrbanHeadEnd> headEndList;
    /**
     * Null means no CRN is known for the current head end; each of the three change callbacks sets
     * it back to null.
     */
    String CRNNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_urban_ua, container, false);
        // Stored before any request starts, so that a callback arriving through getInstance()
        // reaches this view's fields.
        instance=this;
        goLive=(TextView)v.findViewById(R.id.goLive);
        // The lists must exist before getMarketData runs at the end of this method, because
        // getList clears the list it is given.
        marketList=new ArrayList<Pojo_UrbanMarket>();
        cityList=new ArrayList<Pojo_UrbanCity>();
        headEndList=new ArrayList<Pojo_UrbanHeadEnd>();

        rlMrket=(RelativeLayout)v.findViewById(R.id.rlmarket);
        rlCity=(RelativeLayout)v.findViewById(R.id.rlcity);
        rlHeadEnd=(RelativeLayout)v.findViewById(R.id.rlheadend);

        tvMarket=(TextView)v.findViewById(R.id.txtmarket);
        tvCity=(TextView)v.findViewById(R.id.txtcity);
        tvHeadEnd=(TextView)v.findViewById(R.id.txtheadend);

        // The placeholder labels double as "nothing chosen" markers that the click handlers
        // compare against.
        tvMarket.setText("--Select Market--");
        tvCity.setText("--Select City--");
        tvHeadEnd.setText("--Select Head End--");

        // "-1" marks an unselected level. Go Live refuses to continue while any id still holds it.
        marketId="-1";
        cityId="-1";
        headEndlId="-1";

        rlMrket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the city and head end rows, the market sheet opens without a size check,
                // so it can open on an empty list while the markets are still loading.
                SelectMarketCRNBottomSheet bottomSheetDialogFragment=new SelectMarketCRNBottomSheet();
                Bundle bundle=new Bundle();
                bundle.putSerializable("marketList",marketList);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(),bottomSheetDialogFragment.getTag());

            }
        });

        rlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label compare only shows that a market was picked; the city list may still
                // be loading or may have failed, which is why its size is checked next.
                if(tvMarket.getText().equals("--Select Market--"))
                {
                    Toast.makeText(getActivity(), "Please select Market", Toast.LENGTH_SHORT).show();
                }
                else {

                    // cityList is filled asynchronously by getCityData.
                    if(cityList.size()>0)
                    {
                        SelectCityUrbanBottomSheet bottomSheetDialogFragment = new SelectCityUrbanBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cityList", cityList);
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

                if(tvCity.getText().equals("--Select City--"))
                {
                    Toast.makeText(getActivity(), "Please select City", Toast.LENGTH_SHORT).show();
                }
                else {

                    // headEndList is emptied by changeMarketValue and refilled by getHeadEndData,
                    // so an empty list here means the answer is still pending, was empty, or
                    // failed.
                    if(headEndList.size()>0)
                    {
                        SelectHeadEndUrbanBottomSheet bottomSheetDialogFragment = new SelectHeadEndUrbanBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("headList", headEndList);
                        // tells the shared head end sheet that it was opened from the urban tab
                        bundle.putString("from","1");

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

                // CRNNo stays null until getCRN has answered for the chosen head end.
                if(marketId.equals("-1")||cityId.equals("-1")||headEndlId.equals("-1")||CRNNo==null)
                {
                    Toast.makeText(getActivity(), "Please Select All Required Field", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The head end id, the CRN and the three display names are passed on; the
                    // market and city ids are not.
                    Intent in=new Intent(getActivity(),UrbanReportActivity.class);
                    in.putExtra("CRN",CRNNo);
                    in.putExtra("headEndId",headEndlId);
                    in.putExtra("cityname",cityName);
                    in.putExtra("marketname",marketName);
                    in.putExtra("headendname",headEndName);
                    startActivity(in);
                }

            }
        });

        // This runs on every onCreateView, so a recreated view reloads the markets from scratch.
        getMarketData();

        return v;
    }

    /**
     * Returns the static instance field.
     */
    public static Tab_Urban_UA getInstance()
    {
        return instance;
    }

    /**
     * Called back from the market sheet. It resets the city and head end and reloads the cities
     * for the new market.
     */
    public void changeMarketValue(String id,String name)
    {
        // The new id must be stored before getCityData runs, because that method builds its URL
        // from marketId.
        marketId=id;
        marketName=name;
        tvMarket.setText(marketName);

        cityId="-1";
        headEndlId="-1";
        // Without this reset, Go Live could pass a CRN that belongs to a head end of the previous
        // market.
        CRNNo=null;
        tvCity.setText("--Select City--");
        tvHeadEnd.setText("--Select Head End--");
        // The city list needs no clear here, because getList empties it when getCityData starts.
        headEndList.clear();

        getCityData();
    }

    /**
     * Called back from the city sheet. It resets the head end and reloads the head ends.
     */
    public void changeCityValue(String id,String name)
    {
        cityId=id;
        cityName=name;
        tvCity.setText(cityName);

        // Only the head end level is reset; the market choice stays as it was.
        headEndlId="-1";
        CRNNo=null;
        tvHeadEnd.setText("--Select Head End--");

        getHeadEndData();
    }

    /**
     * Called back from the head end sheet. It fetches the CRN of the chosen head end.
     */
    public void changeheadEndValue(String id,String name)
    {
        headEndlId=id;
        headEndName=name;
        tvHeadEnd.setText(headEndName);
        // This keeps Go Live blocked while the new CRN request is pending; if that request fails,
        // CRNNo stays null.
        CRNNo=null;

        getCRN();
    }

    public void getMarketData()
    {
        // Config has no constant for the urban market list. This is the urban counterpart of
        // Config.URL_GET_MARKETLIST_RURAL, answering with the same MarketID and MarketName rows.
        getList("http://portal.example/api/ReportAPI/BindUrbanMarket", marketList, new ReportFilterFragment.RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_UrbanMarket pojo=new Pojo_UrbanMarket();
                pojo.setMarketId(jsonObject.getString("MarketID"));
                pojo.setMarketName(jsonObject.getString("MarketName"));
                marketList.add(pojo);
            }
        });
    }

    public void getCityData()
    {
        // The market id is appended directly to the constant, so a marketId of "7" requests
        // URL_GET_CITYLIST_URBAN followed by "7".
        getList(Config.URL_GET_CITYLIST_URBAN+marketId, cityList, new ReportFilterFragment.RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_UrbanCity pojo=new Pojo_UrbanCity();
                pojo.setCityId(jsonObject.getString("CityID"));
                pojo.setCityName(jsonObject.getString("CityName"));
                cityList.add(pojo);
            }
        });
    }

    public void getHeadEndData()
    {
        // This works the same way as getCityData, with cityId appended to the head end list URL.
        getList(Config.URL_GET_HEADENDLIST_URBAN+cityId, headEndList, new ReportFilterFragment.RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_UrbanHeadEnd pojo=new Pojo_UrbanHeadEnd();
                pojo.setHeadId(jsonObject.getString("CityHeadEndID"));
                pojo.setHeadName(jsonObject.getString("HeadEndName"));
                headEndList.add(pojo);
            }
        });
    }

    // Refills a level's list from the rows of HeadEndCountList, behind a blocking dialog
    void getList(String url, ArrayList<?> list, final ReportFilterFragment.RowReader reader)
    {
        // Each call creates its own non-cancelable dialog, which blocks taps until one of the two
        // listeners dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The list is cleared before the request, so a failed or empty answer leaves it empty, and
        // the matching row then reports "No data Available".
        list.clear();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // All three levels read their rows from the same key, HeadEndCountList; only
                    // the row reader differs from level to level.
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        reader.read(jsonArray.getJSONObject(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dismiss comes after the try block, so a parse failure still closes the
                // dialog.
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        int socketTimeout = 10000;
        // Volley grows the timeout by itself times the multiplier on each retry. With the default
        // multiplier of 1 this gives up to four attempts of 10, 20, 40 and 80 seconds before the
        // error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Requests go on the app's single shared queue rather than on a queue started for this
        // screen.
        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

    public void getCRN()
    {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The head end id is captured when the request is sent, so the response can be compared
        // with whatever head end is chosen by the time it arrives.
        final String forHeadEnd=headEndlId;
        String url=Config.URL_GET_CRN_URBAN+headEndlId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // An answer for a head end that is no longer the chosen one is dropped.
                    if(forHeadEnd.equals(headEndlId)) {
                        // Here HeadEndCountList holds the CRN as a single string, not an array of
                        // rows as in getList.
                        CRNNo = response.getString("HeadEndCountList");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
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
}
