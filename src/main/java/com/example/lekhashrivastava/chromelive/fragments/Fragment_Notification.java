/*
 * Shows notifications fetched from the network in three tabs and lets the user narrow them by
 * channel, market category and a from/to date range. onCreateView sets up the tab pager and the
 * filter buttons, reads the channel list and client id from the fragment arguments, and starts a
 * first fetch with every filter id at "0". Callers change the filter fields through the
 * changeXxxValue methods, and the user changes them through the date pickers. getNotification puts
 * those fields into a query and sorts the returned items by their Impact text into three lists. It
 * hands only the selected tab's list to that tab's fragment, and setData repeats that hand-off
 * when the tab changes.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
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
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Notification;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Notification extends Fragment {
    /**
     * Set on every onCreateView, so getInstance returns the fragment whose view was created most
     * recently, or null before any view exists.
     */
    private static Fragment_Notification instance;
    /**
     * channelId, MarketCategoryId, weekId and weekIdTo are the values placed into the request
     * URLs. They start as "0", and the two date ids hold "year-month-day" text once a date is
     * picked.
     */
    String weekName, channelId, MarketCategoryId, MarketCategoryName, channelName, clientId, weekId, weekIdTo;
    ProgressDialog dialog;
    ArrayList<Pojo_channel> channelList = new ArrayList<>();
    ArrayList<Pojo_Week> weekList = new ArrayList<>();
    ArrayList<Pojo_Market> marketList = new ArrayList<>();
    Button btnChannel, btnMarket, btnWeek, btnWeekTo;
    private String newChannel, newWeek, newMarket, userId;
    /**
     * Results of the last notification response, one list per tab: SWITCHED OFF items, SWITCHED ON
     * items, and all others. Each response clears and refills all three.
     */
    public ArrayList<Pojo_Notification> notifyList1 = new ArrayList<>();
    public ArrayList<Pojo_Notification> notifyList2 = new ArrayList<>();
    public ArrayList<Pojo_Notification> notifyList3 = new ArrayList<>();
    RelativeLayout btn_apply;
    /**
     * Index of the selected tab, 0 until a tab selection arrives; it decides which list is pushed
     * to its tab.
     */
    int position;

    /**
     * Created once per onCreateView and returned directly by PagerAdapter.getItem, so these
     * handles are the same fragments the pager shows and the ones updateList is called on.
     */
    public Tab_SwitchedOFF tab_switchedOFF;
    public Tab_SwitchedON tab_switchedON;
    public Tab_Others tab_others;

    public Fragment_Notification() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        instance = this;

        // The tab fragments must exist before the adapter is attached, because getItem hands these
        // fields to the pager.
        tab_switchedOFF = new Tab_SwitchedOFF();
        tab_switchedON = new Tab_SwitchedON();
        tab_others = new Tab_Others();

        ViewPager viewPager = (ViewPager) v.findViewById(R.id.container);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        btnChannel = (Button) v.findViewById(R.id.btn_channel);
        btnMarket = (Button) v.findViewById(R.id.btn_market);
        btnWeek = (Button) v.findViewById(R.id.btn_week);
        btnWeekTo = (Button) v.findViewById(R.id.btn_week_to);
        btn_apply = (RelativeLayout) v.findViewById(R.id.btn_apply);

        // The stored user id goes into both request URLs; "0" is sent when none is saved.
        SharedPreferences pref = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = pref.getString("id", "0");
        // Every filter starts at "0", so the first fetch at the end of this method runs before the
        // user has chosen a channel, market or date.
        channelId = "0";
        MarketCategoryId = "0";
        weekId = "0";
        weekIdTo = "0";

        btnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet selectChannelBottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                // The sheet receives the channel list read from the arguments further down; clicks
                // happen after onCreateView returns, so that assignment has already run.
                bundle.putSerializable("channelList", channelList);
                bundle.putInt("FromDS", 107);
                selectChannelBottomSheet.setArguments(bundle);
                selectChannelBottomSheet.show(getFragmentManager(), selectChannelBottomSheet.getTag());
            }
        });

        btnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Markets load only after a channel is picked through changeChannelValue, so until
                // then the list is empty and a toast is shown instead of the sheet.
                if (marketList.size() < 1) {
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                } else {
                    SelectMarketBottomSheet selectMarketBottomSheet = new SelectMarketBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marketList", marketList);
                    bundle.putString("channelId", channelId);
                    bundle.putInt("FromDS", 107);
                    selectMarketBottomSheet.setArguments(bundle);
                    selectMarketBottomSheet.show(getFragmentManager(), selectMarketBottomSheet.getTag());
                }
            }
        });

        btnWeekTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentDate = Calendar.getInstance();
                final int mYear = mcurrentDate.get(Calendar.YEAR);
                final int mMonth = mcurrentDate.get(Calendar.MONTH);
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date. The chosen date overwrites weekIdTo and the
                // button label but does not fetch; the apply button sends it.
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                        // DatePicker months are zero-based, hence the +1. Month index 2 with day 5
                        // gives "<year>-3-5", with no zero padding.
                        weekIdTo = selectedYear + "" + "-" + (selectedMonth + 1) + "-" + selectedDay;
                        btnWeekTo.setText(selectedYear + "" + "-" + (selectedMonth + 1) + "-" + selectedDay);

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();

            }
        });
        // Same flow as the to-date picker, but it writes weekId, which is sent as FromDate.
        btnWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentDate = Calendar.getInstance();
                final int mYear = mcurrentDate.get(Calendar.YEAR);
                final int mMonth = mcurrentDate.get(Calendar.MONTH);
                final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                        weekId = selectedYear + "" + "-" + (selectedMonth + 1) + "-" + selectedDay;
                        btnWeek.setText(selectedYear + "" + "-" + (selectedMonth + 1) + "-" + selectedDay);

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });
        // Apply refetches with whatever filter values are current at the moment of the click.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNotification();
            }
        });

        // Arguments are required here, and clientId feeds the market request.
        Bundle bundle = getArguments();
        channelList = (ArrayList<Pojo_channel>) bundle.getSerializable("channelList");
        clientId = bundle.getString("clientId");

        btnChannel.setText("Channel");
        btnMarket.setText("Market");
        btnWeek.setText("From Date");
        btnWeekTo.setText("To Date");

        // Moves the pager, records the tab index and pushes that tab's current list, so switching
        // tabs shows data already fetched without a new request.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                position = tab.getPosition();
                setData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First fetch; position is still 0, so its result goes to the Switched OFF tab.
        getNotification();

        return v;
    }

    public static Fragment_Notification getInstance() {
        return instance;
    }

    /**
     * Picking a channel resets the market label and reloads markets for that channel. It does not
     * fetch notifications. MarketCategoryId keeps its old value until the market response replaces
     * it.
     */
    public void changeChannelValue(String id, String name) {
        channelId = id;
        newChannel = name;
        btnChannel.setText(newChannel);
        btnMarket.setText("Market");
        getMarketData();
    }

    /**
     * Only records the market choice; the apply button sends it.
     */
    public void changeMarketValue(String marketId, String name) {
        MarketCategoryId = marketId;
        newMarket = name;
        btnMarket.setText(newMarket);
    }

    /**
     * Unlike the other setters, this one fetches notifications straight away using the new
     * from-value.
     */
    public void changeWeekValue(String weekId, String name) {
        this.weekId = weekId;
        newWeek = name;
        btnWeek.setText(newWeek);

        getNotification();

    }

    /**
     * Loads the market categories for the current channel, user and client, then preselects the
     * first one so the next notification fetch is filtered by it.
     */
    public void getMarketData() {
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // The transparent window leaves only the spinner visible. Because the dialog cannot be
        // cancelled, it stays up until one of the listeners dismisses it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        String getMarketUrl = "http://reports.example/api/ReportAPI/GetMarketCatergory?" +
                "ChannelID=" + channelId +
                "&UserID=" + userId +
                "&Clientid=" + clientId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getMarketUrl,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Clearing first keeps markets from an earlier channel out of the list.
                        marketList.clear();

                        try {
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                            //iterate through each item in the jsonArray
                            for (int i = 0; i < jsonArray.length(); i++) {

                                //getting json object from current index
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("MarketCategoryID");
                                String name = object.getString("MarketCategoryName");

                                Pojo_Market item = new Pojo_Market();
                                item.setMarketId(id);
                                item.setMarketName(name);
                                // Entries the list already holds, as judged by Pojo_Market's
                                // equals, are skipped.
                                if (!marketList.contains(item)) {
                                    marketList.add(item);
                                }
                            }

                            // With no markets the id falls back to "0" and the label to a single
                            // space, so the button shows blank text rather than the "Market"
                            // placeholder.
                            if (marketList.size() < 1) {
                                MarketCategoryId = "0";
                                MarketCategoryName = " ";
                            } else {
                                MarketCategoryId = marketList.get(0).getMarketId();
                                MarketCategoryName = marketList.get(0).getMarketName();
                            }
                            btnMarket.setText(MarketCategoryName);

                            dialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }
        );

        // The first try waits 10 seconds and up to 3 retries follow. Volley's default backoff
        // multiplier of 1 doubles the timeout on each retry: 10, 20, 40, then 80 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectRequest);

    }

    /**
     * Builds the query from the five filter fields as they stand at call time and shows a blocking
     * dialog. On success it rebuilds the three impact lists and pushes the selected tab's list.
     */
    public void getNotification() {
        String url = "http://reports.example/api/ReportAPI/StarGetDFRNotification?" +
                "UserID=" + userId +
                "&ChannelID=" + channelId +
                "&MarketCategoryID=" + MarketCategoryId +
                "&FromDate=" + weekId +
                "&TODate=" + weekIdTo;

        Log.e("url", url);
        // A local dialog rather than the dialog field, so a market load running at the same time
        // keeps its own dialog handle.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment has left its activity; then
                        // nothing is parsed and only the dialog is closed.
                        if (getActivity() == null) {
                            progressDialog.dismiss();
                            return;
                        }
                        // All three lists are cleared up front, so a response replaces the
                        // previous results rather than adding to them.
                        notifyList1.clear();
                        notifyList2.clear();
                        notifyList3.clear();

                        try {
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                            //iterate through each item in the jsonArray
                            for (int i = 0; i < jsonArray.length(); i++) {

                                //getting json object from current index
                                JSONObject object = jsonArray.getJSONObject(i);

                                String id = object.getString("ID");
                                String marketName = object.getString("MarketName");
                                String city = object.getString("City");
                                String headendName = object.getString("HeadEndName");
                                String chName = object.getString("ChannelName");
                                String preLcn = object.getString("PrevLCN");
                                String curlLCN = object.getString("CurLCN");
                                String preGenre = object.getString("PrevGenre");
                                String curlGenre = object.getString("CurGenre");
                                String entryDate = object.getString("CreatedDate");
                                String impact = object.getString("Impact");
                                String week = object.getString("WeekName");
                                String wId = object.getString("WeekID");
                                String img = object.getString("ImgPath");
                                // org.json returns the text "null" for a JSON null; it becomes an
                                // empty string here, so the item gets no image path.
                                if (img.equals("null")) {
                                    img = "";
                                }
                                String transName = object.getString("TransmissionName");
                                String crn = object.getString("CRN_NO");

                                // CreatedDate holds date and time joined by "@": "d@t" gives date
                                // "d" and time "t", and anything after a second "@" is not used.
                                String[] splitEntryDate = entryDate.split("@");
                                Pojo_Notification item = new Pojo_Notification();
                                item.setId(id);
                                item.setChannel(chName);
                                item.setCity(city);
                                item.setMarketName(marketName);
                                item.setImpact(impact);
                                item.setHeadEnd(headendName);
                                item.setDate(splitEntryDate[0]);
                                item.setTime(splitEntryDate[1]);
                                item.setPreLcn(preLcn);
                                item.setCurlLcn(curlLCN);
                                item.setPreGenre(preGenre);
                                item.setCurlGenre(curlGenre);
                                item.setWeekName(week);
                                item.setWeekId(wId);
                                item.setTransmission(transName);
                                item.setCrn(crn);

                                if (img.equals("")) {
                                    item.setImg("");
                                } else {
                                    // Trims the path, then turns every run of whitespace into one
                                    // "%20", so "a b  c.png" becomes "a%20b%20c.png".
                                    item.setImg(img.trim().replaceAll("\\s+", "%20"));
                                }

                                // Matching is exact and case-sensitive; any other Impact text,
                                // including a different casing, lands in the third list.
                                switch (impact) {
                                    case "SWITCHED OFF":
                                        notifyList1.add(item);
                                        break;
                                    case "SWITCHED ON":
                                        notifyList2.add(item);
                                        break;
                                    default:
                                        notifyList3.add(item);
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                        // Only the visible tab is refreshed here; the other tabs receive the new
                        // lists through setData when they are selected.
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notify1", notifyList1);
                            tab_switchedOFF.setArguments(bundle);
                            tab_switchedOFF.updateList();
                        } else if (position == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notify2", notifyList2);
                            tab_switchedON.setArguments(bundle);
                            tab_switchedON.updateList();
                        } else if (position == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notify3", notifyList3);
                            tab_others.setArguments(bundle);
                            tab_others.updateList();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        progressDialog.dismiss();
                    }
                }) {
            // Caches the response whatever cache headers the server sends, using Volley's header
            // parse only as a starting entry.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // 3 * 60 * 1000 = 180000 ms until soft expiry and 24 * 60 * 60 * 1000 =
                    // 86400000 ms until hard expiry, both counted from the moment the response is
                    // parsed.
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are copied when present, so the cache entry keeps the
                    // server's timestamps.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // Decodes the body with the charset named in the headers. A charset Java does
                    // not support, or a body that is not JSON, becomes a ParseError delivered to
                    // the error listener.
                    final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            // These three overrides only call the superclass, so delivery and error parsing work
            // as in JsonObjectRequest.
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

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }

    /**
     * Serves the three tab fragments held in the outer fields at indexes 0 to 2. Titles and
     * fragments must stay at the same indexes that setData and getNotification test position
     * against.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return tab_switchedOFF;
                case 1:
                    return tab_switchedON;
                case 2:
                    return tab_others;
            }
            // Positions outside 0 to 2 are not requested, because getCount returns 3.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Switched OFF";
                case 1:
                    return "Switched ON";
                case 2:
                    return "Others";
            }
            return null;
        }
    }

    /**
     * Replaces the selected tab fragment's arguments with its current list and asks it to refresh.
     * It uses data already fetched and sends no request.
     */
    public void setData() {
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notify1", notifyList1);
            tab_switchedOFF.setArguments(bundle);
            tab_switchedOFF.updateList();
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notify2", notifyList2);
            tab_switchedON.setArguments(bundle);
            tab_switchedON.updateList();
        } else if (position == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notify3", notifyList3);
            tab_others.setArguments(bundle);
            tab_others.updateList();
        }
    }
}
