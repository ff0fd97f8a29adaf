/*
 * Lists the signed-in user's connections from a profile endpoint and lets the user filter them by
 * name. onCreateView binds an initially empty connectionList to the RecyclerView, reads the stored
 * email and calls getConn. getConn shows a non-cancelable progress dialog, requests the profile by
 * that email and rebuilds connectionList from the UserConnections array. The request overrides
 * response parsing so the body is cached with fixed lifetimes whatever the server headers say.
 * Each edit of the search box calls filterData, which copies the matching entries and attaches a
 * new adapter over them.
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
import com.example.lekhashrivastava.chromelive.adapters.Connected_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Connected extends Fragment {
    String URL_not_connected, URL_find_connected;
    private RecyclerView mConnRecyle;
    private RecyclerView.Adapter adapterConn;
    private List<Pojo_connection> connectionList;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    /**
     * Scratch fields that getConn overwrites for each parsed connection; after a load they hold
     * the last entry's values.
     */
    String userName, userId, firstName, LastName, image, img, FullName;
    private List<Pojo_connection> filteredItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_connected, container, false);

        mConnRecyle = (RecyclerView) view.findViewById(R.id.recycle_conn);
        connectionList = new ArrayList<>();
        adapterConn = new Connected_RecylerViewAdapter(connectionList, getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mConnRecyle.setLayoutManager(llm);
        mConnRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mConnRecyle.setHasFixedSize(true);
        mConnRecyle.setAdapter(adapterConn);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // The email saved in UserData becomes the UserName query value; it is "0" if none was
        // stored.
        userName = preferences.getString("email", "0");

        // Starts the first load as soon as the view is built; results arrive later through the
        // request callbacks.
        getConn();
        EditText etsearch = (EditText) view.findViewById(R.id.etSearch);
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
     * Matches names case-insensitively by substring and adds new Pojo_connection objects, with
     * only userId, name, image and errorImg copied, rather than the original entries; an empty
     * search copies every connection.
     */
    public void filterData(String search) {
        filteredItems = new ArrayList<>();
        for (int k = 0; k < connectionList.size(); k++) {
            if (connectionList.get(k).getName().toLowerCase().contains(search.toLowerCase())) {
                Pojo_connection pojoConn = new Pojo_connection();
                pojoConn.setUserId(connectionList.get(k).getUserId());
                pojoConn.setName(connectionList.get(k).getName());
                pojoConn.setImage(connectionList.get(k).getImage());
                pojoConn.setErrorImg(connectionList.get(k).getErrorImg());
                filteredItems.add(pojoConn);
            }
        }
        // Each call attaches a new adapter, so the adapter created in onCreateView, which getConn
        // notifies, is no longer on screen after the first search.
        adapterConn = new Connected_RecylerViewAdapter(filteredItems, getActivity());
        mConnRecyle.setAdapter(adapterConn);
        adapterConn.notifyDataSetChanged();
    }

    public void getConn() {
        // Uri.encode percent-encodes the email, so characters such as @ and + arrive as %40 and
        // %2B.
        URL_find_connected = "http://api.backend.example/api/SocialMediaAPI/GetProfile?UserName=" + Uri.encode(userName);
        progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, URL_find_connected, new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        // Clearing first makes each response replace the list, which matters
                        // because a cached and a refreshed response can both arrive.
                        connectionList.clear();
                        try {
                            JSONArray jArray = obj.getJSONArray("UserConnections");
                            for (int k = 0; k < jArray.length(); k++) {
                                JSONObject object = jArray.getJSONObject(k);
                                userId = object.getString("UserID");
                                firstName = object.getString("FirstName");
                                LastName = object.getString("LastName");
                                img = object.getString("ImageIcon");
                                // For example, FirstName "First" and LastName "Last" give "First
                                // Last".
                                FullName = firstName + " " + LastName;
                                image = "http://api.backend.example/Images/ProfileImg/" + img;

                                Pojo_connection pojoConn = new Pojo_connection();
                                pojoConn.setUserId(userId);
                                // org.json returns the text "null" for a JSON null, so a null last
                                // name shows only the first name instead of "First null".
                                if (LastName.equals("null"))
                                    pojoConn.setName(firstName);
                                else
                                    pojoConn.setName(FullName);

                                pojoConn.setImage(image);
                                // ErrorImg keeps the bare ImageIcon value, while Image holds the
                                // full URL built above.
                                pojoConn.setErrorImg(img);
                                connectionList.add(pojoConn);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                        // Also reached after a JSONException, so entries parsed before a bad one
                        // still show.
                        adapterConn.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                try {
                    // Starts from what the headers allow, or from a blank entry when they make the
                    // response uncacheable, so it is cached either way.
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    // With now = 1,000,000 ms, softTtl becomes 1,180,000 and ttl becomes
                    // 87,400,000.
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are parsed when present; Volley sends the
                    // last-modified time as If-Modified-Since when it revalidates this entry.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // Decodes with the charset named in the Content-Type header, or
                    // HttpHeaderParser's default when none is given.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return com.android.volley.Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    // An unsupported charset or a body that is not JSON becomes a ParseError,
                    // which reaches onErrorResponse and dismisses the dialog.
                    return com.android.volley.Response.error(new ParseError(e));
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
        // 10 second timeout per attempt, up to 3 retries; the non-cancelable dialog remains until
        // one of the callbacks runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(jsObjRequest);
    }

}
