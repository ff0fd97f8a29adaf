/*
 * Shows two lists of user profiles: the signed-in user's connections, fetched from the profile
 * endpoint when the screen opens, and suggested users who are not connected. Suggestions come from
 * the launching intent, or are fetched on the first tap of the suggestion label when that list is
 * empty. The user name used in both requests is read from the "UserData" preferences. A search box
 * filters both lists by a case-insensitive name substring, building new lists and swapping in new
 * adapters. Requests go through a shared Volley queue with a five-second timeout and no retries,
 * and each one shows a blocking progress dialog until it succeeds or fails.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.Connected_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_connection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onLoadMore is required by the interface but has an empty body, so no paging happens here.
 */
public class ConnectionActivity extends AppCompatActivity implements OnLoadMoreListener {

    /**
     * Full list of connections. The adapter created in onCreate holds this same list object, so
     * clearing or adding items and then notifying updates the rows.
     */
    private List<Pojo_connection> connectionList;
    private ArrayList<Pojo_connection> NoconnectionList;
    /**
     * Lists rebuilt on every search keystroke. After the first search the views show these lists,
     * not the full ones.
     */
    private List<Pojo_connection> filteredItems;
    private  ArrayList<Pojo_connection> filteredItemsNot;
    private RecyclerView mNoConnRecyle;
    private RecyclerView mConnRecyle;
    private RecyclerView.Adapter adapterConn;
    private RecyclerView.Adapter adapterConnNo;
    TextView tvSuggestion;
    ProgressDialog progressDialog;
    /**
     * The string fields from here on are scratch values that are overwritten for each JSON row, so
     * they only ever keep the last row's data.
     */
    String URL_find_connected;
    String URL_not_connected;
    String image;
    String imageNot;
    String userName;
    String firstName;
    String FullNameNot;
    String firstNameNot;
    String LastName;
    String LastNameNot;
    String FullName;
    String userId;
    String userIdNot;
    String img;
    String  imgNot;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        android.support.v7.app.ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Connections");

        tvSuggestion=(TextView)findViewById(R.id.tvSuggestion);
        // connected list
        mConnRecyle=(RecyclerView)findViewById(R.id.recycle_conn);
        connectionList = new ArrayList<Pojo_connection>();
        adapterConn = new Connected_RecylerViewAdapter(connectionList,this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mConnRecyle.setLayoutManager(mLayoutManager);
        mConnRecyle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mConnRecyle.setHasFixedSize(true);
        mConnRecyle.setAdapter(adapterConn);

        // not connected list
        mNoConnRecyle=(RecyclerView)findViewById(R.id.recycle_Notconn);
        NoconnectionList = new ArrayList<Pojo_connection>();
        // Replaces the empty list just created with the list passed by the caller. The cast is
        // unchecked, so the extra must be a list of Pojo_connection.
        NoconnectionList= (ArrayList) getIntent().getSerializableExtra("NotConnList");
        // With no extra, an empty list is used instead, which also makes the first suggestion tap
        // fetch from the server.
        if (NoconnectionList == null) {
            NoconnectionList = new ArrayList<Pojo_connection>();
        }
        adapterConnNo = new Connected_RecylerViewAdapter(NoconnectionList,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mNoConnRecyle.setLayoutManager(linearLayoutManager);
        mNoConnRecyle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mNoConnRecyle.setHasFixedSize(true);
        mNoConnRecyle.setAdapter(adapterConnNo);


        // userName must be set before getConn runs because it goes into the request URL. If no
        // email is stored, "0" is sent.
        preferences=getSharedPreferences("UserData", MODE_PRIVATE);
        userName=preferences.getString("email","0");
        getConn();


        tvSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("size",""+NoconnectionList.size());

                mNoConnRecyle.setVisibility(View.VISIBLE);
                // The list is fetched only while it is empty. If the server returns no
                // suggestions, every tap fetches again, and a list that already has items is
                // simply redrawn.
                if (NoconnectionList.size()<1){
                    getNotConn();
                }else {
                    adapterConnNo.notifyDataSetChanged();
                }

            }
        });

        EditText etSearch=(EditText)findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both lists are filtered on each change. An empty query matches every item
                // because contains("") is always true.
                String query=(String.valueOf(charSequence));
                filterData(query);
                filterDataNOt(query);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
    }

    /**
     * Copies each connection whose lower-cased name contains the lower-cased query into a new item
     * with the same four fields. It then installs a new adapter over the copies, so the full list
     * itself is never changed. For example, "AN" matches both "Anita Rao" and "Rohan".
     */
    public void filterData(String charName) {
        filteredItems=new ArrayList<Pojo_connection>();
        for (int i=0; i<connectionList.size(); i++) {
            if (connectionList.get(i).getName().toLowerCase().contains(charName.toLowerCase())) {
                Pojo_connection pojo=new Pojo_connection();
                pojo.setUserId(connectionList.get(i).getUserId());
                pojo.setName(connectionList.get(i).getName());
                pojo.setImage(connectionList.get(i).getImage());
                pojo.setErrorImg(connectionList.get(i).getErrorImg());
                filteredItems.add(pojo);
            }
        }
        adapterConn=new Connected_RecylerViewAdapter(filteredItems,this);
        mConnRecyle.setAdapter(adapterConn);
        adapterConn.notifyDataSetChanged();
    }
    /**
     * Works the same way as filterData but on the suggestion list. getNotConn also calls it to
     * show newly fetched items with the current search applied.
     */
    public void filterDataNOt(String charName) {
        filteredItemsNot=new ArrayList<Pojo_connection>();
        for (int i=0; i<NoconnectionList.size(); i++) {
            if (NoconnectionList.get(i).getName().toLowerCase().contains(charName.toLowerCase())) {
                Pojo_connection pojo=new Pojo_connection();
                pojo.setUserId(NoconnectionList.get(i).getUserId());
                pojo.setName(NoconnectionList.get(i).getName());
                pojo.setImage(NoconnectionList.get(i).getImage());
                pojo.setErrorImg(NoconnectionList.get(i).getErrorImg());
                filteredItemsNot.add(pojo);
            }
        }

        adapterConnNo=new Connected_RecylerViewAdapter(filteredItemsNot,this);
        mNoConnRecyle.setAdapter(adapterConnNo);
        adapterConnNo.notifyDataSetChanged();
    }

    public void getConn(){
        // Clears first so that a repeated call does not duplicate rows.
        connectionList.clear();
       // The user name is URL-encoded so that characters such as "@" or "+" in an email survive
       // the query string.
       URL_find_connected="http://portal.example/api/SocialMediaAPI/GetProfile?UserName="+Uri.encode(userName);
        // show is a static method, so calling it through the field before the field holds a dialog
        // still works. The last false makes the dialog non-cancelable, so only a dismiss in a
        // callback removes it.
        progressDialog = progressDialog.show(ConnectionActivity.this,"Processing...","Please Wait...",false,false);
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET, URL_find_connected, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // A missing key or a malformed row throws JSONException. The catch keeps any
                    // rows already added, and the adapter is still notified below.
                    JSONArray jsonArray=response.getJSONArray("UserConnections");
                    for (int i=0; i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        userId=object.getString("UserID");
                        firstName=object.getString("FirstName");
                        LastName=object.getString("LastName");
                        img=object.getString("ImageIcon");

                        FullName=firstName+" "+LastName;
                        image=Config.URL_IMAGE_FOR_CONNECTION+img;

                        Pojo_connection pojo=new Pojo_connection();
                        pojo.setUserId(userId);
                        // org.json returns the text "null" for a JSON null. For example, FirstName
                        // "Asha" with LastName null gives "Asha", otherwise "Asha Rao".
                        if (LastName.equals("null")){
                            pojo.setName(firstName);
                        }else {
                            pojo.setName(FullName);
                        }

                        // The row gets the full image address, while the raw file name is kept
                        // separately as the error image.
                        pojo.setImage(image);
                        pojo.setErrorImg(img);
                        connectionList.add(pojo);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();

                }
                // Notifies whichever adapter is current. Unlike getNotConn, this does not reapply
                // the search text.
                adapterConn.notifyDataSetChanged();
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
                progressDialog.dismiss();

            }
        });

        // Five-second timeout with zero retries, so a slow server goes straight to the error
        // listener, which only logs and hides the dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(ConnectionActivity.this).add(request);
    }


    public void getNotConn(){
        NoconnectionList.clear();
        // Same user name encoding as getConn, with an empty term parameter appended.
        URL_not_connected="http://portal.example/api/SocialMediaAPI/UserConnectionAdvice?UserName="+Uri.encode(userName)+"&term=";
        progressDialog = progressDialog.show(ConnectionActivity.this,"Processing...","Please Wait...",false,false);
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET, URL_not_connected, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Suggestions are read from "UserList", not "UserConnections". The row
                    // handling is otherwise the same as in getConn.
                    JSONArray jsonArray=response.getJSONArray("UserList");
                    for (int i=0; i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        userIdNot=object.getString("UserID");
                        firstNameNot=object.getString("FirstName");
                        LastNameNot=object.getString("LastName");
                        imgNot=object.getString("ImageIcon");
                        FullNameNot=firstNameNot+" "+LastNameNot;
                        imageNot=Config.URL_IMAGE_FOR_CONNECTION+imgNot;

                        Pojo_connection pojo=new Pojo_connection();
                        pojo.setUserId(userIdNot);

                        if (LastNameNot.equals("null")){
                            pojo.setName(firstNameNot);
                        }else {
                            pojo.setName(FullNameNot);
                        }
                        pojo.setImage(imageNot);
                        pojo.setErrorImg(imgNot);
                        NoconnectionList.add(pojo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
                // Reapplies the text already in the search box, so newly loaded suggestions appear
                // filtered the same way as the connections.
                filterDataNOt(((EditText) findViewById(R.id.etSearch)).getText().toString());
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
                progressDialog.dismiss();

            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(ConnectionActivity.this).add(request);

    }





    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, closes this screen. Any other item goes
        // to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
