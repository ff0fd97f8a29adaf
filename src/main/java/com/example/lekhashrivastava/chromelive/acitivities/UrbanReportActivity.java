/*
 * Reads up to five string extras in onCreate, fills the header TextViews with whichever ones came,
 * and makes a tap on the live label open a stream URL built from the CRN. When a head end id is
 * present, it also sends one Volley GET for the head end's channel list and writes the first
 * channel's name as the landing channel. A blocking progress dialog stays up until the reply or
 * the error arrives.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One head end: its names and CRN, its landing channel and the link to its live stream.
 * The rural tab sends only "CRN"; the live list and the urban tab also send the head end id and
 * names, and only then is the landing channel fetched.
 */
public class UrbanReportActivity extends AppCompatActivity {
    String CRN, headEndId, cityName, marketName, headEndName;
    TextView tvHeadEnd, tvCity, tvMarket, tvCrn, tvLanding, tvLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_report);

        // Getting Intent Values.
        Intent intent = getIntent();
        // Any of these extras may be absent and is then null; the name lines and the landing
        // lookup below check for that.
        CRN = intent.getStringExtra("CRN");
        headEndId = intent.getStringExtra("headEndId");
        cityName = intent.getStringExtra("cityname");
        marketName = intent.getStringExtra("marketname");
        headEndName = intent.getStringExtra("headendname");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chrome Live");

        tvHeadEnd = (TextView) findViewById(R.id.tvheadEnd);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvMarket = (TextView) findViewById(R.id.tvMarket);
        tvCrn = (TextView) findViewById(R.id.tvcrn);
        tvLanding = (TextView) findViewById(R.id.tvLanding);
        tvLive = (TextView) findViewById(R.id.tvLive);

        // Each name line is set only when its extra came; otherwise the layout's own text stays in
        // place.
        if (headEndName != null) {
            tvHeadEnd.setText("Head End : " + headEndName);
        }
        if (cityName != null) {
            tvCity.setText("City : " + cityName);
        }
        if (marketName != null) {
            tvMarket.setText("Market : " + marketName);
        }
        // Unlike the name lines, the CRN line is always set.
        tvCrn.setText("CRN : " + CRN);

        // The stream of a head end is the player channel named by its CRN.
        tvLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is built at tap time from the CRN field, and Android opens it in
                // whichever app handles ACTION_VIEW for that URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.URL_TWITCH_PLAY + CRN)));
            }
        });

        // Without a head end id there is nothing to look up, so the rural case shows no landing
        // channel and no dialog.
        if (headEndId != null) {
            getLandingChannel();
        }
    }

    public void getLandingChannel() {
        // The dialog is non-cancelable and is dismissed in both the response and error listeners,
        // so it closes once the request ends either way.
        final ProgressDialog loading = ProgressDialog.show(this, "Processing...", "Please Wait...", false, false);

        String url = Config.URL_LANDING_CHANNEL + headEndId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // The head end's channels come in LCN order; the first row is the channel a
                    // box lands on when it is switched on.
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                    // An empty list writes "Not available" instead of leaving the label unchanged.
                    if (jsonArray.length() > 0) {
                        tvLanding.setText("Landing Channel : " + jsonArray.getJSONObject(0).getString("ChannelName"));
                    } else {
                        tvLanding.setText("Landing Channel : Not available");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dismiss sits after the catch, so a JSON error still closes the dialog, and
                // the landing label then keeps its earlier text.
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed, and the landing label is
                // left as it was.
                loading.dismiss();
            }
        });
        // Each attempt has a 10-second timeout, with up to 3 retries and Volley's default backoff
        // multiplier between attempts.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        VolleyQueue.get(this).add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow closes this screen and returns to the one that opened
                // it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
