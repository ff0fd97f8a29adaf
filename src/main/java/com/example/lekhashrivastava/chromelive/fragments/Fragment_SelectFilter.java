/*
 * Fills a filter dialog with three linked dropdowns, channel, market and week, from a chain of
 * Volley JSON requests. Creating the view reads the user id from preferences and fetches the
 * broadcaster, whose response fetches the channel list. Picking a channel fetches markets and
 * weeks for it. Each spinner's listener maps the picked display name back to its id by scanning
 * the matching object list, and the ids and names are kept in instance fields that the request
 * URLs are built from. The static lastCountSpinner is shared by every instance of the dialog.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_SelectFilter extends DialogFragment {
    TextView tvApply, tvClear;
    Spinner spinChannel, spinMarket, spinWeek;
    /**
     * Read from the "UserData" preferences under key "id", falling back to "0", and sent with
     * every request.
     */
    String userId;

    String selectedChannel, selectedMarket, selectedWeek;
    String MarketCategoryId, MarketCategoryName;
    /**
     * clientId ends up as the ClientID of the last broadcaster entry and is used in the channel
     * and market URLs.
     */
    String clientId, clientName;
    /**
     * channelId is overwritten while channels are parsed and again by the channel listener, so the
     * market and week URLs use whichever value was written last.
     */
    String channelId, channelName;
    String weekId, weekName;
    /**
     * getMarketData and getWeekData compare their captured URL against URLMarket and URLWeek, so
     * these fields mark the latest request of each kind.
     */
    String URLBroadCast, URLChannel, URLMarket, URLWeek;
    /**
     * Each adapter wraps the matching String list itself, so the lists are refilled in place and
     * notifyDataSetChanged makes the spinner show them.
     */
    ArrayAdapter<String> dataAdapterMarket, dataAdapterWeek, dataAdapterChannel;
    SharedPreferences preferences;
    String firstSelectedChannel, firstSelectedMarket, firstSelectedWeek;
    /**
     * oldChannel is the channel that getOLDData tries to select again when the channel list first
     * loads.
     */
    String oldChannel, oldMarket, oldWeek;
    // -1 until the first channel selection has been handled
    public static int lastCountSpinner = -1;
    /**
     * The name lists feed the spinners; the object lists map a picked name back to its id.
     */
    ArrayList<String> channeleArray = new ArrayList<>();
    ArrayList<String> marketArray = new ArrayList<>();
    ArrayList<String> weekArray = new ArrayList<>();

    ArrayList<Pojo_channel> channelList = new ArrayList<>();
    ArrayList<Pojo_Market> marketList = new ArrayList<>();
    ArrayList<Pojo_Week> weekList = new ArrayList<>();


    public Fragment_SelectFilter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_filter, container, false);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);

        userId = preferences.getString("id", "0");

        tvApply = (TextView) rootView.findViewById(R.id.tvApply);
        tvClear = (TextView) rootView.findViewById(R.id.tvClear);

        spinChannel = (Spinner) rootView.findViewById(R.id.spinChannel);
        spinMarket = (Spinner) rootView.findViewById(R.id.spinMarket);
        spinWeek = (Spinner) rootView.findViewById(R.id.spinWeek);

        // The adapters are built now but only set on their spinners once data arrives.
        dataAdapterChannel = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, channeleArray);
        dataAdapterChannel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dataAdapterMarket = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, marketArray);
        dataAdapterMarket.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dataAdapterWeek = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, weekArray);
        dataAdapterWeek.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // Both branches resolve channelId in the same way. The first handled pick only
                // advances lastCountSpinner, and later picks also record oldChannel.
                if (lastCountSpinner == -1) {
                    selectedChannel = parent.getItemAtPosition(i).toString();
                    // The loop has no break, so the last matching entry wins: with channels
                    // (1,"X"), (2,"Y"), (3,"X"), picking "X" gives channelId "3".
                    for (int k = 0; k < channelList.size(); k++) {
                        if (selectedChannel.equals(channelList.get(k).getChannelName())) {
                            channelId = channelList.get(k).getChannelId();
                        }
                    }
                    lastCountSpinner++;
                } else {
                    selectedChannel = parent.getItemAtPosition(i).toString();
                    for (int k = 0; k < channelList.size(); k++) {
                        if (selectedChannel.equals(channelList.get(k).getChannelName())) {
                            channelId = channelList.get(k).getChannelId();
                        }
                    }
                    // Because lastCountSpinner is static, a later dialog instance takes this
                    // branch for its very first pick.
                    oldChannel = selectedChannel;
                }
                // Both fetches read channelId, which was just set from the pick.
                getMarketData();
                getWeekData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinMarket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {


                selectedMarket = parent.getItemAtPosition(i).toString();
                // As with channels, the last market with the picked name supplies
                // MarketCategoryId.
                for (int k = 0; k < marketList.size(); k++) {
                    if (selectedMarket.equals(marketList.get(k).getMarketName())) {
                        MarketCategoryId = marketList.get(k).getMarketId();
                    }
                }
                firstSelectedMarket = parent.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // selectedWeek and firstSelectedWeek always get the same name, and weekId comes
                // from the last week entry with that name.
                selectedWeek = parent.getItemAtPosition(i).toString();
                firstSelectedWeek = parent.getItemAtPosition(i).toString();

                for (int k = 0; k < weekList.size(); k++) {
                    if (selectedWeek.equals(weekList.get(k).getWeekName())) {
                        weekId = weekList.get(k).getWeekId();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply only closes the dialog; the picked names and ids stay in this instance's
                // fields.
                dismiss();

            }
        });

        // Starts the request chain: broadcaster, then channels, then markets and weeks once a
        // channel is picked.
        getBroadCasterData();


        return rootView;
    }

    /**
     * getPosition returns -1 when oldChannel is not in the adapter.
     */
    private void getOLDData() {
        int spinnerPosition = dataAdapterChannel.getPosition(oldChannel);
        spinChannel.setSelection(spinnerPosition);
    }

    /**
     * Removes this dialog through the activity's fragment manager, so an activity must be attached
     * when it runs.
     */
    public void stop() {

        getActivity().getFragmentManager().beginTransaction().remove(this).commit();

    }


    /**
     * Loads the client id that the channel request needs, then calls getChannelData from its
     * response.
     */
    public void getBroadCasterData() {

        URLBroadCast = "http://api-host.example/api/ReportAPI/GetBroadcaster?UserID=" + userId;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (URLBroadCast, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the dialog is detached, and getChannelData
                        // needs getActivity() for the queue.
                        if (getActivity() == null) return;

                        try {

                            JSONArray jArrayBroadcastLavel = response.getJSONArray("HeadEndCountList");
                            // Each pass overwrites clientId, so with entries "A" then "B" the
                            // channel request uses "B".
                            for (int i = 0; i < jArrayBroadcastLavel.length(); i++) {

                                JSONObject objJson = jArrayBroadcastLavel.getJSONObject(i);
                                clientId = objJson.getString("ClientID");
                                clientName = objJson.getString("ClientName");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try, so channels are still requested with the previous
                        // clientId if parsing fails.
                        getChannelData();
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error only a log line is written and no channel request is made, so
                        // the spinners stay empty.
                        Log.e("Volley", error.toString());
                    }
                });

        // Every fetch goes to the app's one RequestQueue.
        VolleyQueue.get(getActivity()).add(jsObjRequest);

    }

    /**
     * Reloads the channel list for the current clientId and userId.
     */
    public void getChannelData() {

        // Clearing here empties the backing lists before the response arrives.
        channeleArray.clear();
        channelList.clear();

        URLChannel = "http://api-host.example/api/ReportAPI/GetHomeChannel?ClientID=" + clientId + "&UserID=" + userId;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (URLChannel, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) return;

                        try {

                            JSONArray jArrayChannels = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < jArrayChannels.length(); i++) {

                                Pojo_channel channelObj = new Pojo_channel();

                                JSONObject objJsonChannels = jArrayChannels.getJSONObject(i);
                                channelId = objJsonChannels.getString("ChannelID");
                                channelName = objJsonChannels.getString("ChannelName");


                                channelObj.setChannelId(channelId);
                                channelObj.setChannelName(channelName);

                                channelList.add(channelObj);

                                // Names are de-duplicated for display, while channelList keeps
                                // every entry, which is why lookups can find several matches.
                                if(!channeleArray.contains(channelName))
                                    channeleArray.add(channelName);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The spinner gets its adapter only after the first channel response, and
                        // the market and week spinners likewise wait for their own responses.
                        spinChannel.setAdapter(dataAdapterChannel);
                        dataAdapterChannel.notifyDataSetChanged();
                        // While no channel pick has been handled yet, the previous channel is
                        // selected again if it appears in the new list.
                        if (lastCountSpinner == -1) {
                            getOLDData();
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                });

        // Timeout is 10000 ms with 3 retries and a multiplier of 1.0, so each retry doubles the
        // timeout, for up to 4 attempts. Only the channel request sets this policy; the others
        // use Volley's default.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        VolleyQueue.get(getActivity()).add(jsObjRequest);

    }

    /**
     * Loads market categories for the current channelId, clientId and userId into the market
     * spinner.
     */
    public void getMarketData() {

        marketArray.clear();
        marketList.clear();

        URLMarket = "http://api-host.example/api/ReportAPI/GetMarketCatergory?ChannelID=" + channelId + "&UserID=" + userId + "&Clientid=" + clientId;
        // The URL is captured in a final local so the response can tell whether a newer market
        // request has replaced it.
        final String url = URLMarket;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (URLMarket, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // an answer for a channel picked before the last pick is dropped
                        if (!url.equals(URLMarket)) return;
                        // Clearing again in the response means two answers for the same URL, such
                        // as when one channel is picked twice, do not add their entries twice.
                        marketArray.clear();
                        marketList.clear();

                        try {

                            JSONArray jArrayMarket = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < jArrayMarket.length(); i++) {

                                Pojo_Market marketObj = new Pojo_Market();

                                JSONObject objJsonMarket = jArrayMarket.getJSONObject(i);
                                // MarketCategoryId is used here as a scratch value and holds the
                                // last entry's id until the market listener sets it from the pick.
                                MarketCategoryId = objJsonMarket.getString("MarketCategoryID");
                                MarketCategoryName = objJsonMarket.getString("MarketCategoryName");

                                marketArray.add(MarketCategoryName);

                                marketObj.setMarketId(MarketCategoryId);
                                marketObj.setMarketName(MarketCategoryName);

                                marketList.add(marketObj);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Once the adapter is set, the market listener maps the selected name back
                        // to MarketCategoryId.
                        spinMarket.setAdapter(dataAdapterMarket);
                        dataAdapterMarket.notifyDataSetChanged();
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                });

        VolleyQueue.get(getActivity()).add(jsObjRequest);

    }

    /**
     * Loads weeks for the current channelId and userId into the week spinner, using the same
     * stale-response check as getMarketData.
     */
    public void getWeekData() {

        weekArray.clear();
        weekList.clear();

        // Unlike the market URL, this one carries no client id.
        URLWeek = "http://api-host.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;
        final String url = URLWeek;

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (URLWeek, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // an answer for a channel picked before the last pick is dropped
                        if (!url.equals(URLWeek)) return;
                        weekArray.clear();
                        weekList.clear();

                        try {

                            JSONArray jArrayWeek = response.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < jArrayWeek.length(); i++) {

                                Pojo_Week wkObj = new Pojo_Week();

                                JSONObject objJsonWeek = jArrayWeek.getJSONObject(i);
                                // weekId is overwritten on each entry and is set again from the
                                // week listener once a week is selected.
                                weekId = objJsonWeek.getString("WeekID");
                                weekName = objJsonWeek.getString("WeekName");

                                weekArray.add(weekName);

                                wkObj.setWeekId(weekId);
                                wkObj.setWeekName(weekName);

                                weekList.add(wkObj);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Setting the adapter again after each load makes the spinner show the
                        // refilled weekArray.
                        spinWeek.setAdapter(dataAdapterWeek);
                        dataAdapterWeek.notifyDataSetChanged();
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                });

        VolleyQueue.get(getActivity()).add(jsObjRequest);

    }


}
