/*
 * Builds a channel page from two independent Volley GET requests keyed by the channelId extra. One
 * request fills a GraphView line of OTS per week and the other fills a RecyclerView of Twitter
 * posts. onCreate must create the views, list and adapter before the requests go out, because the
 * response listeners write straight into graph, twitterfeedList and twitterAdapter. Both requests
 * use the shared VolleyQueue and the same retry policy, and their responses may arrive in either
 * order.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.adapters.TwitterFeed_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_twitterfeed;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A channel's page, opened from the dashboard's channel logo with the String extras channelId and
 * channelName: the channel's OTS per week as a line (GraphView) and its Twitter feed.
 */
public class HomeClickDashBoardActivity extends AppCompatActivity {
    GraphView graph;
    RecyclerView recycleTwitter;
    RecyclerView.Adapter twitterAdapter;
    /**
     * Rows of the Twitter list; it is created once, given to the adapter in onCreate, and
     * afterwards only cleared and refilled by getTwitterFeed.
     */
    List<Pojo_twitterfeed> twitterfeedList = new ArrayList<>();
    String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_click_dash_board);
        channelId = getIntent().getStringExtra("channelId");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("channelName"));

        graph = (GraphView) findViewById(R.id.graph);
        recycleTwitter = (RecyclerView) findViewById(R.id.recycle_twitter);
        twitterAdapter = new TwitterFeed_RecylerViewAdapter(twitterfeedList, this);
        recycleTwitter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleTwitter.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleTwitter.setAdapter(twitterAdapter);

        // Neither request waits for the other, so the graph and the feed fill in whenever their
        // own replies arrive.
        getOTSGraph();
        getTwitterFeed();
    }

    /**
     * OTSList has one row per week and transmission; the shares of the transmissions add up to the
     * channel's OTS in that week, which is plotted against the week's position.
     */
    public void getOTSGraph() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Config.URL_HOME_CLICK_OTSgRPH + channelId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The LinkedHashMap keeps weeks in the order they first appear in OTSList,
                        // and that order sets the x positions. For example, rows (W1, 2.5), (W1,
                        // 1.5), (W2, 3) give W1 = 4.0 and W2 = 3.0, plotted as (0, 4.0) and (1,
                        // 3.0).
                        Map<String, Double> otsByWeek = new LinkedHashMap<>();
                        try {
                            JSONArray jsonArray = response.getJSONArray("OTSList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                String weekId = jsonObj.getString("WeekID");
                                // OTSPercentage arrives as text and is parsed to a double before
                                // it is added to the week's running sum.
                                double ots = Double.parseDouble(jsonObj.getString("OTSPercentage"));
                                Double sum = otsByWeek.get(weekId);
                                otsByWeek.put(weekId, sum == null ? ots : sum + ots);
                            }
                        } catch (JSONException e) {
                            // A JSON error stops the loop, but the weeks summed so far are still
                            // plotted, so the graph can show fewer points than were sent.
                            e.printStackTrace();
                        }
                        // x counts from 0 with no gaps, giving one point per distinct week rather
                        // than using the week id itself.
                        DataPoint[] points = new DataPoint[otsByWeek.size()];
                        int x = 0;
                        for (Double ots : otsByWeek.values()) {
                            points[x] = new DataPoint(x, ots);
                            x++;
                        }
                        // Removing the old series first means that a repeated call replaces the
                        // line instead of drawing a second one.
                        graph.removeAllSeries();
                        graph.addSeries(new LineGraphSeries<DataPoint>(points));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, so the graph keeps whatever it showed before.
                Log.e("Volley", error.toString());
            }
        });
        // Each attempt has a 10000 ms timeout, with up to 3 retries, and Volley's default backoff
        // multiplier lengthens the timeout between attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(jsonObjReq);
    }

    public void getTwitterFeed() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Config.URL_TWITTER_FEED + channelId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clearing first means that a repeated load replaces the feed instead of
                        // appending to it.
                        twitterfeedList.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("TwitterFeed");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                Pojo_twitterfeed feed = new Pojo_twitterfeed();
                                feed.setAuthorName(jsonObj.getString("AuthorName"));
                                feed.setContent(jsonObj.getString("Content"));
                                feed.setDates(jsonObj.getString("Date"));
                                feed.setImgUrl(jsonObj.getString("ImgUrl"));
                                twitterfeedList.add(feed);
                            }
                        } catch (JSONException e) {
                            // On a JSON error, the rows parsed before it stay in the list and are
                            // still shown.
                            e.printStackTrace();
                        }
                        // This runs whether parsing finished or stopped early, so the list always
                        // redraws from what twitterfeedList holds now.
                        twitterAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(jsonObjReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
