/*
 * Shows the OTS summary as a vertical list with one row per market, filled from a single GET
 * request. onCreate reads the chosen filters from the Intent, binds the adapter to the shared
 * list, builds the request URL and then calls getOtsBar. getOtsBar shows a blocking dialog and
 * queues the request. Its response listener turns each HeadEndCountList entry into a Pojo_OTS_Bar,
 * with the channel names and values packed as semicolon-joined strings, and then refreshes the
 * adapter. The adapter holds the same list object, so the rows are changed in place rather than
 * replaced.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.OTSSumryBar_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OTS_Bar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTSSummaryOPActivity extends AppCompatActivity {
    /**
     * Filter values copied from the Intent extras in onCreate; clientId and the id fields,
     * together with transId, are concatenated into URL.
     */
    String channelName,channelId,marketId,marketName,weekId,weekName,compChannelId,compChannelName;
    TextView  channel,market;
    private RecyclerView mrecycle;
    private RecyclerView.Adapter adapterReport;
    /**
     * The adapter keeps this exact object, so it is only cleared and refilled in place and then
     * announced with notifyDataSetChanged; a new list assigned to this field would never reach the
     * adapter.
     */
    private java.util.List<Pojo_OTS_Bar> list = new ArrayList<>();
    String URL,transId,transName,clientId;
    /**
     * Column names of the first response row, rebuilt while each row is parsed.
     */
    ArrayList<String> keysList;
    /**
     * Scratch lists reused for each row: channel names and their values, kept at matching indexes.
     */
    private ArrayList<String> listchannel;
    private ArrayList<String> listChannelData;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otssummary_op);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("OTS Summary");

        listchannel =new ArrayList<>();
        listChannelData =new ArrayList<>();
        Intent intent=getIntent();
        channelId=intent.getStringExtra("channelId");
        channelName=intent.getStringExtra("channelName");
        marketId=intent.getStringExtra("marketId");
        marketName=intent.getStringExtra("marketName");
        weekId=intent.getStringExtra("weekId");
        weekName=intent.getStringExtra("weekName");
        compChannelId=intent.getStringExtra("compChannelId");
        compChannelName=intent.getStringExtra("compChannelName");
        transId=intent.getStringExtra("transId");
        transName=intent.getStringExtra("transName");
        clientId=intent.getStringExtra("clientId");

        Log.e("market",marketName);

        mrecycle = (RecyclerView) findViewById(R.id.recycle_ots);
        // The adapter starts with the empty list and shows rows once the response listener fills
        // it.
        adapterReport = new OTSSumryBar_RecylerViewAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        mrecycle.setLayoutManager(linearLayoutManager);
        mrecycle.setHasFixedSize(true);
        mrecycle.setAdapter(adapterReport);

        // A competitive-channel id of "0" sends a literal 0; any other id is passed as chosen.
        // TransmissionID is the transmission picked on the filter screen.
        if(compChannelId.equals("0")){
            URL="http://reports.example/api/ReportAPI/GetOTSSummary?ClientId="+clientId+"&ChannelID="+channelId+"&CompetitiveChannel=0&WeekID="+weekId+"&Marketcatlist="+marketId+"&TransmissionID="+transId;
        }
        else
            URL="http://reports.example/api/ReportAPI/GetOTSSummary?ClientId="+clientId+"&ChannelID="+channelId+"&CompetitiveChannel="+compChannelId+"&WeekID="+weekId+"&Marketcatlist="+marketId+"&TransmissionID="+transId;


        getOtsBar();
    }

    /**
     * Clears the rows, shows the dialog and queues one GET to URL. Volley calls the listeners
     * below on the main thread, so list and the adapter are touched only from there.
     */
    public void getOtsBar(){
        keysList=new ArrayList<>();
        list.clear();
        // The dialog cannot be cancelled by the user, so the response and error listeners each
        // dismiss it, and onDestroy does if the screen goes first.
        pDialog = ProgressDialog.show(this,"Processing...","Please Wait...", false, false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        JSONArray ja_1 = null;
                        try {
                            list.clear();
                            // A missing HeadEndCountList, or a row without MARKET, throws
                            // JSONException and jumps to the catch below, which only logs and
                            // closes the dialog.
                            ja_1 = jsonObject.getJSONArray("HeadEndCountList");
                            for(int i=0;i<ja_1.length();i++){
                                JSONObject childJsonObject = ja_1.getJSONObject(i);
                                String MARKET = childJsonObject.getString("MARKET");

                                Pojo_OTS_Bar pojo_otsBar = new Pojo_OTS_Bar();
                                // The column names always come from row 0, so every row is read
                                // with the first row's keys; a later row that lacks one of them
                                // makes getString throw JSONException.
                                Iterator<String> stringIterator = ja_1.getJSONObject(0).keys();
                                keysList.clear();
                                while(stringIterator.hasNext()){
                                    String key = stringIterator.next();
                                    keysList.add(key);
                                }
                                 String channelvalue;
                                listchannel.clear();
                                listChannelData.clear();
                                // every key after the first one is a channel column
                                for(int i1=1;i1<keysList.size(); i1++){
                                  channelvalue = childJsonObject.getString(keysList.get(i1));
                                    // getString turns a JSON null into the text "null", and the
                                    // bar shows it as 0.0.
                                    if(channelvalue.equals("null")){
                                        channelvalue="0.0";
                                    }
                                    listchannel.add(keysList.get(i1));
                                    listChannelData.add(channelvalue);

                                }
                                // Worked case: a row {MARKET: A, X: 1.5, Y: null} whose keys
                                // iterate in that order gives the channel list "X;Y" and the data
                                // "1.5;0.0"; the two strings line up position by position.
                                String[] channellist = new String[listchannel.size()];
                                String[] channelValue = new String[listChannelData.size()];
                                listchannel.toArray(channellist);
                                listChannelData.toArray(channelValue);;
                                String numberAsString = TextUtils.join(";", channelValue);
                                String s = TextUtils.join(";", channellist);

                                pojo_otsBar.setChannelList(s);
                                pojo_otsBar.setChannelData(numberAsString);
                                pojo_otsBar.setMarket(MARKET);
                                list.add(pojo_otsBar);

                            }

                            // One refresh after the loop covers both the earlier clear and the
                            // newly added rows.
                            adapterReport.notifyDataSetChanged();
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                        }
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure, or once the retries are used up, the list stays as it was
                // cleared and the error is only logged.
                Log.e("Volley", error.toString());
                pDialog.dismiss();
            }
        });
        // The first attempt times out after 10 seconds, with up to 3 retries. A backoff multiplier
        // of 1.0 doubles the timeout on each retry: 10, 20, 40, 80 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,3,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queuing starts the request in the background, and onCreate returns before any answer
        // arrives.
        VolleyQueue.get(this).add(request);
        }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this screen's window, so it closes with the screen if no answer has come yet.
        pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here; it finishes this screen and returns to
        // the one that opened it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu_back menu be shown.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        menu.findItem(R.id.action_back);
        return true;
    }

}
