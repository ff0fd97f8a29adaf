/*
 * Shows suggested users who are not yet connected to the user whose email is stored in
 * preferences, ten at a time, with a name search over the full suggestion list. onCreateView wires
 * two RecyclerViews to one adapter over NoconnectionList, then sends two GET requests to the same
 * endpoint. getNotConn2 fills NoconnectionList with the current page, and getNotConn fills
 * ActualShowList with every returned user. The load-more link advances tvVal and scale and calls
 * getNotConn2 again, which replaces the page. Typing in the search box calls filterDataNOt, which
 * shows matches from ActualShowList in the second list.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.lekhashrivastava.chromelive.adapters.NotConnected_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_NotConnected extends Fragment {
    /**
     * Shows the current page; mNoConnRecyle1 below is made visible only while a search of three or
     * more characters is active.
     */
    private RecyclerView mNoConnRecyle;
    private RecyclerView mNoConnRecyle1;
    private RecyclerView.Adapter adapterConnNo;
    String URL_not_connected;
    SharedPreferences preferences;
    /**
     * userName is the stored email sent as the UserName query parameter; the other strings are
     * scratch values overwritten for each parsed user.
     */
    String userName, userIdNot, firstNameNot, LastNameNot, imgNot, FullNameNot, imageNot;
    /**
     * Holds only the current page of suggestions; getNotConn2 clears it on every response.
     */
    private ArrayList<Pojo_connection> NoconnectionList;
    /**
     * Search source filled with every user by getNotConn, or with the current page window by
     * showTenData; both clear it first.
     */
    private ArrayList<Pojo_connection> ActualShowList;
    /**
     * Rebuilt as a new list on every filterDataNOt call.
     */
    private ArrayList<Pojo_connection> filteredItemsNot;
    EditText etsearch;
    /**
     * Set to the last instance whose view was created, so getInstance returns null until
     * onCreateView has run.
     */
    private static Tab_NotConnected instances = null;
    TextView tvLoadMore;
    /**
     * tvVal is the 1-based page number and scale the index of the page's first item, always (tvVal
     * - 1) * 10 after a load-more click; click becomes 1 on any text change in the search box.
     */
    int scale=0, tvVal=1, click=0;
    LinearLayout linrec;
    ProgressDialog progressDialog;

    RelativeLayout rlFocus;
    /**
     * Tracks whether the search box has focus, through the focus listener, and is reset by
     * clickLayout.
     */
    public  Boolean focus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle ins) {
        View view = inflater.inflate(R.layout.fragment_tab_notconnected, parent, false);

        tvLoadMore = (TextView) view.findViewById(R.id.tvLoadMore);
        mNoConnRecyle = (RecyclerView) view.findViewById(R.id.recycle_conn);
        mNoConnRecyle1 = (RecyclerView) view.findViewById(R.id.recycle_conn1);
        NoconnectionList = new ArrayList<>();
        ActualShowList = new ArrayList<>();
        instances = Tab_NotConnected.this;
        linrec = (LinearLayout) view.findViewById(R.id.linrec);


        // Both RecyclerViews start with this single adapter over NoconnectionList, so refilling
        // that list and notifying the adapter updates whichever list is shown.
        adapterConnNo = new NotConnected_RecylerViewAdapter(NoconnectionList, getActivity(), Tab_NotConnected.this);
        RecyclerView.LayoutManager lmg = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoConnRecyle.setLayoutManager(lmg);
        mNoConnRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mNoConnRecyle.setHasFixedSize(true);
        mNoConnRecyle.setAdapter(adapterConnNo);

        RecyclerView.LayoutManager lmg1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoConnRecyle1.setLayoutManager(lmg1);
        mNoConnRecyle1.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mNoConnRecyle1.setHasFixedSize(true);
        mNoConnRecyle1.setAdapter(adapterConnNo);

        // When no email is stored, the text "0" is used as the user name in the request.
        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userName = preferences.getString("email", "0");

        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // move on to the next page of ten entries
                tvVal++;
                // Example: a second click makes tvVal 3 and scale 20, so getNotConn2 keeps items
                // 20 to 29.
                scale = (tvVal - 1) * 10;
                getNotConn2();

            }
        });

        etsearch = (EditText) view.findViewById(R.id.etSearch);
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                click = 1;
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so cutting the text back to two
                // characters or fewer restores the paged list.
                filterDataNOt(String.valueOf(s));
            }
        });

        etsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus = hasFocus;
            }
        });

        // The two requests run independently and their responses may arrive in either order; each
        // writes a different list, and only getNotConn2 shows a progress dialog.
        getNotConn2();
        getNotConn();
        return view;

    }
    /**
     * Clears both the focus flag and the actual focus of the search box.
     */
    public void clickLayout(){
        focus = false;
        etsearch.clearFocus();
    }
    public static Tab_NotConnected getInstance() {
        return instances;
    }
    public void filterDataNOt(String query){
        filteredItemsNot  = new ArrayList<>();
        // search only starts after more than two characters
        if (query.length() > 2){
            mNoConnRecyle1.setVisibility(View.VISIBLE);
            linrec.setVisibility(View.GONE);
            // Matches are case-insensitive substrings of the full name taken from ActualShowList,
            // so "ann" finds "Joanna Smith" even off the current page; before getNotConn has
            // answered, that list is empty and nothing matches.
            for (Pojo_connection item : ActualShowList) {
                if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                    filteredItemsNot.add(item);
                }
            }
            // A new adapter is built on every pass and stored in adapterConnNo, so later
            // notifyDataSetChanged calls in getNotConn2 reach this adapter rather than the first
            // one.
            adapterConnNo = new NotConnected_RecylerViewAdapter(filteredItemsNot, getActivity(), Tab_NotConnected.this);
            mNoConnRecyle1.setAdapter(adapterConnNo);
            adapterConnNo.notifyDataSetChanged();
        }else {
            linrec.setVisibility(View.VISIBLE);
            mNoConnRecyle1.setVisibility(View.GONE);
            adapterConnNo = new NotConnected_RecylerViewAdapter(NoconnectionList, getActivity(), Tab_NotConnected.this);
            mNoConnRecyle.setAdapter(adapterConnNo);
            adapterConnNo.notifyDataSetChanged();
        }

    }
    /**
     * Copies the window from scale up to the smaller of the list size and tvVal*10 into
     * ActualShowList, replacing its contents. Example: tvVal 1 and scale 0 copy indices 0 to 9
     * from 25 items, or 0 to 6 from 7 items.
     */
    public void showTenData(){
        ActualShowList.clear();
        if (NoconnectionList.size() <= tvVal*10){
            for (int i = scale; i < NoconnectionList.size(); i++) {
                ActualShowList.add(NoconnectionList.get(i));
            }
        }else {
            for (int i = scale; i < tvVal*10; i++) {
                ActualShowList.add(NoconnectionList.get(i));
            }
        }
    }
    /**
     * Fetches the whole suggestion list but keeps only the current page in NoconnectionList,
     * blocking the screen with a dialog until a response or error arrives.
     */
    public void getNotConn2() {
        // The email is URL-encoded and the term parameter is sent empty.
        URL_not_connected = "http://portal.example/api/SocialMediaAPI/UserConnectionAdvice?UserName="+Uri.encode(userName)+"&term=";
        // The dialog cannot be cancelled by the user; both listeners dismiss it.
        progressDialog = ProgressDialog.show(getActivity(),"Processing...","Please Wait...",false,false);
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET, URL_not_connected,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                      // Cleared first so each response replaces the page instead of appending to
                      // it.
                      NoconnectionList.clear();

                        try {
                            JSONArray jsonArray = response.getJSONArray("UserList");
                            // Picks the end index: the array length on a last, partial page,
                            // otherwise tvVal*10. Example with 25 users: tvVal 3 gives 25 <= 30,
                            // so items 20 to 24; tvVal 2 gives items 10 to 19. If scale is past
                            // the end, no item is added.
                            if (jsonArray.length() <= tvVal*10) {
                                for (int i = scale; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    userIdNot = jsonObject.getString("UserID");
                                    firstNameNot = jsonObject.getString("FirstName");
                                    LastNameNot = jsonObject.getString("LastName");
                                    imgNot = jsonObject.getString("ImageIcon");
                                    FullNameNot = firstNameNot +" "+ LastNameNot;
                                    // The icon name is appended to the profile image path to form
                                    // the displayed image address.
                                    imageNot = "http://portal.example/Images/ProfileImg/"+imgNot;

                                    Pojo_connection pojo = new Pojo_connection();
                                    pojo.setUserId(userIdNot);
                                    // When the LastName value reads as the text "null", only the
                                    // first name is shown instead of "First null".
                                    if (LastNameNot.equals("null")) {
                                        pojo.setName(firstNameNot);
                                    }else {
                                        pojo.setName(FullNameNot);
                                    }
                                    pojo.setImage(imageNot);
                                    // The raw icon name is kept separately from the full image
                                    // address.
                                    pojo.setErrorImg(imgNot);
                                    
                                    NoconnectionList.add(pojo);

                                }

                                // Notifies whichever adapter adapterConnNo holds at this moment.
                                adapterConnNo.notifyDataSetChanged();
                            }else {
                                for (int i = scale; i < tvVal*10; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    userIdNot = jsonObject.getString("UserID");
                                    firstNameNot = jsonObject.getString("FirstName");
                                    LastNameNot = jsonObject.getString("LastName");
                                    imgNot = jsonObject.getString("ImageIcon");
                                    FullNameNot = firstNameNot +" "+ LastNameNot;
                                    imageNot = "http://portal.example/Images/ProfileImg/"+imgNot;

                                    Pojo_connection pojo = new Pojo_connection();
                                    pojo.setUserId(userIdNot);
                                    if (LastNameNot.equals("null")) {
                                        pojo.setName(firstNameNot);
                                    }else {
                                        pojo.setName(FullNameNot);
                                    }
                                    pojo.setImage(imageNot);
                                    pojo.setErrorImg(imgNot);

                                    NoconnectionList.add(pojo);

                                }

                                adapterConnNo.notifyDataSetChanged();
                            }


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // The dialog is dismissed here as well as after the try block.
                            progressDialog.dismiss();
                        }

                     progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or parse error both lists keep their previous contents.
                Log.e("Volley", error.toString());

                progressDialog.dismiss();



            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser
                            .parseCacheHeaders(response);
                    // parseCacheHeaders gives null when the headers forbid caching; a fresh entry
                    // keeps the response cached anyway.
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheExpired = 24 * 60 * 60 * 1000; // 24
                    // hour
                    final long softExpire = System.currentTimeMillis()
                            + 3 * 60 * 1000; // 3 min
                    final long ttl = System.currentTimeMillis() + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are stored so Volley can revalidate the entry with a
                    // conditional request.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser
                                .parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser
                                .parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // Decodes the body with the charset from the Content-Type header, falling back
                    // to Volley's default when none is given.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString),
                            cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // A bad charset or malformed JSON becomes a ParseError, which reaches the
                    // error listener.
                    return Response.error(new ParseError(e));
                }
            }

            // These three overrides only call the superclass, so delivery and error handling stay
            // Volley's defaults.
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
        // Each attempt times out after 10 seconds, with up to 3 retries at the default backoff
        // multiplier.
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy( 10000 , 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectReq);
    }
    /**
     * Loads every suggested user into ActualShowList for searching, without a dialog and without
     * notifying any adapter, since that list is read only when filtering.
     */
    public void getNotConn() {
        URL_not_connected = "http://portal.example/api/SocialMediaAPI/UserConnectionAdvice?UserName="+Uri.encode(userName)+"&term=";
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET, URL_not_connected,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Cleared first so a second delivery, such as a cache hit followed by its
                        // refresh, does not duplicate users.
                        ActualShowList.clear();

                        try {
                            JSONArray jsonArray = response.getJSONArray("UserList");
                            // Unlike getNotConn2, all entries are taken with no paging window.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                userIdNot = jsonObject.getString("UserID");
                                firstNameNot = jsonObject.getString("FirstName");
                                LastNameNot = jsonObject.getString("LastName");
                                imgNot = jsonObject.getString("ImageIcon");
                                FullNameNot = firstNameNot +" "+ LastNameNot;
                                imageNot = "http://portal.example/Images/ProfileImg/"+imgNot;

                                Pojo_connection pojo = new Pojo_connection();
                                pojo.setUserId(userIdNot);
                                if (LastNameNot.equals("null")) {
                                    pojo.setName(firstNameNot);
                                }else {
                                    pojo.setName(FullNameNot);
                                }
                                pojo.setImage(imageNot);
                                pojo.setErrorImg(imgNot);

                                ActualShowList.add(pojo);

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Volley", error.toString());

            }
        }) {
            // Same caching policy as in getNotConn2: a 3-minute soft expiry and a 24-hour hard
            // expiry, whatever the server headers say.
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser
                            .parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheExpired = 24 * 60 * 60 * 1000; // 24
                    // hour
                    final long softExpire = System.currentTimeMillis()
                            + 3 * 60 * 1000; // 3 min
                    final long ttl = System.currentTimeMillis() + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser
                                .parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser
                                .parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString),
                            cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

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
        // Same timeout and retry settings as the paged request.
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy( 10000 , 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectReq);
    }

}
