/*
 * Holds the filter state shared by the report screens: createView inflates a layout and wires each
 * row it has to a bottom sheet, and openSheet lets the dependent sheets open only after a home
 * channel is picked and their list has rows. The change*Value methods store a pick and show it.
 * Picking a home channel clears the picks below it and starts one request per list the screen
 * uses. Those requests go through load, which parses the rows with a RowReader, and each answer or
 * failure calls loaded until the progress dialog can close. picked() decides whether the screen
 * may go on to its report.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// What the report filter screens share: their picks, the rows that open the bottom sheets and the lists of the
// home channel those sheets show. A row the screen's layout lacks (week, to-week, competition channel,
// transmission) is left out, and so are its list and its pick.
abstract class ReportFilterFragment extends Fragment {
    /**
     * The week, to-week, competition and transmission views are null when the layout lacks them;
     * their null checks decide which lists changeChannelValue loads and which weeks picked()
     * requires.
     */
    RelativeLayout rlHomeChannel, rlMarket, rlWeek, rlWeek2, rlCompt, rlTrans;
    TextView tvHomeChannel, tvMarket, tvWeek, tvWeek2, tvComp, txtTrans, tvGenerate;

    /**
     * channelList and clientList come from the arguments; the other three lists are cleared and
     * refilled in place on each home channel change.
     */
    ArrayList<Pojo_channel> channelList;
    ArrayList<Pojo_client> clientList;
    ArrayList<Pojo_Market> marketList = new ArrayList<>();
    ArrayList<Pojo_Week> weekList = new ArrayList<>();
    ArrayList<Pojo_channel> comptlist = new ArrayList<>();

    /**
     * "-1" marks an unpicked channel, market or week and is what picked() and openSheet test;
     * competition and transmission start at "0", which picked() never rejects.
     */
    String channelId = "-1", channelName, marketId = "-1", marketName, weekId = "-1", weekName,
            weekId2 = "-1", weekName2, compChannelId = "0", compChannelName = "null", transId = "0",
            transName = "ALL", userId, clientId;

    ProgressDialog dialog;
    /**
     * Number of requests from the last changeChannelValue still unanswered; loaded() counts it
     * down.
     */
    int pending;

    // Inflates the screen; code is the FromDS (fromNav for the transmission sheet) by which the sheets call the
    // screen back, week2Code the FromDS of the to-week sheet on screens that have one
    View createView(LayoutInflater inflater, ViewGroup container, int layout, final int code, final int week2Code) {

        View view = inflater.inflate(layout, container, false);

        rlHomeChannel = (RelativeLayout) view.findViewById(R.id.rlhomechannel);
        rlMarket = (RelativeLayout) view.findViewById(R.id.rlmarket1);
        rlWeek = (RelativeLayout) view.findViewById(R.id.rlweek);
        rlWeek2 = (RelativeLayout) view.findViewById(R.id.rlweek2);
        rlCompt = (RelativeLayout) view.findViewById(R.id.rlcompt);
        rlTrans = (RelativeLayout) view.findViewById(R.id.rltrans);
        tvHomeChannel = (TextView) view.findViewById(R.id.txtHomeChannel);
        tvMarket = (TextView) view.findViewById(R.id.txtmarket);
        tvWeek = (TextView) view.findViewById(R.id.txtweek);
        tvWeek2 = (TextView) view.findViewById(R.id.txtweek2);
        tvComp = (TextView) view.findViewById(R.id.txtcompt);
        txtTrans = (TextView) view.findViewById(R.id.txttrans);
        tvGenerate = (TextView) view.findViewById(R.id.tvgenerate);

        // Read from the "UserData" preferences, "0" if absent; it goes into the market and week
        // request URLs.
        userId = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("id", "0");

        Bundle bundle = getArguments();
        // The fragment's arguments must be set and must carry both lists before the view is
        // created.
        channelList = (ArrayList<Pojo_channel>) bundle.getSerializable("channelList");
        clientList = (ArrayList<Pojo_client>) bundle.getSerializable("clientList");

        // A null or empty clientList lands in the catch, leaving clientId null and showing the
        // toast.
        try {
            clientId = clientList.get(0).getClientId();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "No Home Channel Available! Please restart the App!!", Toast.LENGTH_SHORT).show();
        }

        // This is the only sheet that opens regardless of other picks and of whether its list has
        // rows.
        rlHomeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet sc = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelList", channelList);
                bundle.putString("clientId", clientId);
                bundle.putInt("FromDS", code);
                sc.setArguments(bundle);
                sc.show(getFragmentManager(), sc.getTag());
            }
        });
        // Going through openSheet means the market sheet needs a picked home channel and a
        // non-empty marketList.
        rlMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("marketList", marketList);
                bundle.putString("clientId", clientId);
                bundle.putInt("FromDS", code);
                openSheet(new SelectMarketBottomSheet(), bundle, marketList);
            }
        });
        if (rlWeek != null) {
            rlWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weekList", weekList);
                    bundle.putInt("FromDS", code);
                    openSheet(new SelectWeekBottomSheet(), bundle, weekList);
                }
            });
        }
        // Same weekList as the from-week row, but sent with week2Code instead of code.
        if (rlWeek2 != null) {
            rlWeek2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weekList", weekList);
                    bundle.putInt("FromDS", week2Code);
                    openSheet(new SelectWeek2BottomSheet(), bundle, weekList);
                }
            });
        }
        if (rlCompt != null) {
            rlCompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clientId", clientId);
                    bundle.putSerializable("comptList", comptlist);
                    bundle.putInt("FromDS", code);
                    openSheet(new SelectCompChannelBottomSheet(), bundle, comptlist);
                }
            });
        }
        // The transmission sheet gets no list and no home channel check, and receives code under
        // "fromNav" rather than "FromDS".
        if (rlTrans != null) {
            rlTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTransmissionBottomSheet st = new SelectTransmissionBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromNav", code);
                    st.setArguments(bundle);
                    st.show(getFragmentManager(), st.getTag());
                }
            });
        }

        return view;
    }

    // Shows a sheet of one of the home channel's lists, with the home channel in its arguments
    void openSheet(BottomSheetDialogFragment sc, Bundle bundle, ArrayList<?> list) {
        // The home channel check comes first, so with channelId "-1" and an empty list the toast
        // asks for the home channel, not "No data Available".
        if (channelId.equals("-1")) {
            Toast.makeText(getActivity(), "Please select Home channel", Toast.LENGTH_SHORT).show();
        } else if (list.size() > 0) {
            bundle.putString("channelId", channelId);
            sc.setArguments(bundle);
            sc.show(getFragmentManager(), sc.getTag());
        } else {
            Toast.makeText(getActivity(), "No data Available", Toast.LENGTH_SHORT).show();
        }
    }

    // Whether the home channel, the market and the screen's weeks are picked; else names the first that is not
    boolean picked() {
        // Checks run in order channel, market, week, to-week, so only the first gap is named; e.g.
        // with channel "5", market "2" and weekId "-1", a screen with a to-week row says "From
        // Week" and one without says "Week", and with both weeks set but weekId2 "-1" it says "To
        // Week".
        String missing = channelId.equals("-1") ? "Home channel" : marketId.equals("-1") ? "Market"
                : tvWeek != null && weekId.equals("-1") ? (tvWeek2 != null ? "From Week" : "Week")
                : tvWeek2 != null && weekId2.equals("-1") ? "To Week" : null;
        if (missing != null) {
            Toast.makeText(getActivity(), "Please select " + missing, Toast.LENGTH_SHORT).show();
        }
        return missing == null;
    }

    /**
     * Market, weeks and competition channel are reset because their lists depend on the channel;
     * the transmission pick is kept, and the old names stay in their fields but are never sent
     * while their ids are "-1".
     */
    public void changeChannelValue(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        marketId = "-1";
        weekId = "-1";
        weekId2 = "-1";
        compChannelId = "0";
        compChannelName = "null";
        tvHomeChannel.setText(this.channelName);
        tvMarket.setText("--Select Market--");
        if (tvWeek2 != null) {
            tvWeek.setText("--Select From Week--");
            tvWeek2.setText("--Select To Week--");
        } else if (tvWeek != null) {
            tvWeek.setText("--Select Week--");
        }
        if (tvComp != null) {
            tvComp.setText("--Select Competition Channel--");
        }
        // The dialog cannot be cancelled; only loaded() closes it, once pending reaches zero.
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // One market request, one week request if there is a week row, and one competition request
        // per client; e.g. week and competition rows with 3 clients give 1 + 1 + 3 = 5. It is set
        // before any request is queued so each loaded() call has a count to decrement.
        pending = 1 + (tvWeek != null ? 1 : 0) + (tvComp != null ? clientList.size() : 0);
        getMarketData();
        if (tvWeek != null) {
            getWeekData();
        }
        if (tvComp != null) {
            getComptChannelData();
        }
    }

    /**
     * Only the market changes; week and competition picks are kept.
     */
    public void changeMarketValue(String marketId, String marketName) {
        this.marketId = marketId;
        this.marketName = marketName;
        tvMarket.setText(this.marketName);
    }

    public void changeWeekValue(String weekId, String weekName) {
        this.weekId = weekId;
        this.weekName = weekName;
        tvWeek.setText(this.weekName);
    }

    // The from-week pick, as the week sheet sends it to the screens that also have a to-week
    public void changeWeekValue1(String weekId, String weekName) {
        changeWeekValue(weekId, weekName);
    }

    public void changeWeekValue2(String weekId2, String weekName2) {
        this.weekId2 = weekId2;
        this.weekName2 = weekName2;
        tvWeek2.setText(this.weekName2);
    }

    public void changeCompChannelValue(String compChannelId, String compChannelName) {
        this.compChannelId = compChannelId;
        this.compChannelName = compChannelName;
        // Id "0" is the no-competition value, the one changeChannelValue also sets, so the
        // placeholder comes back instead of a name.
        tvComp.setText(compChannelId.equals("0") ? "--Select Competition Channel--" : this.compChannelName);
    }

    public void changeTransValue(String transId, String transName) {
        this.transId = transId;
        this.transName = transName;
        txtTrans.setText(this.transName);
    }

    // Closes the progress dialog once every list requested by changeChannelValue has arrived or failed
    void loaded() {
        // Decrements before comparing, so the dialog closes on the call that accounts for the last
        // outstanding request.
        if (--pending == 0) {
            dialog.dismiss();
        }
    }

    public void getMarketData() {
        // The market list depends on the home channel, the user and the first client's id.
        String MARKET_URL = "http://tvreports.example/api/ReportAPI/GetMarketCatergory?ChannelID=" + channelId + "&UserID=" + userId + "&Clientid=" + clientId;

        // Cleared at once, so the list stays empty until the answer arrives, and openSheet would
        // report "No data Available" meanwhile.
        marketList.clear();
        load(MARKET_URL, new RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_Market market = new Pojo_Market();
                market.setMarketId(jsonObject.getString("MarketCategoryID"));
                market.setMarketName(jsonObject.getString("MarketCategoryName"));
                marketList.add(market);
            }
        });
    }

    public void getWeekData() {
        String WEEK_URL = "http://tvreports.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;

        weekList.clear();
        load(WEEK_URL, new RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_Week week = new Pojo_Week();
                week.setWeekId(jsonObject.getString("WeekID"));
                week.setWeekName(jsonObject.getString("WeekName"));
                weekList.add(week);
            }
        });
    }

    public void getComptChannelData() {

        // Cleared once, then each client's answer appends to it through the one shared reader, so
        // 2 clients answering 3 and 4 channels give 7 rows in order of arrival, with no duplicates
        // removed.
        comptlist.clear();
        RowReader reader = new RowReader() {
            @Override
            void read(JSONObject jsonObject) throws JSONException {
                Pojo_channel channel = new Pojo_channel();
                channel.setChannelId(jsonObject.getString("ChannelID"));
                channel.setChannelName(jsonObject.getString("ChannelName"));
                comptlist.add(channel);
            }
        };

        // One request per client, matching the clientList.size() that changeChannelValue added to
        // pending.
        for (int ind = 0; ind < clientList.size(); ind++) {

            String CHANNEL_URL = "http://tvreports.example/api/ReportAPI/GetCompetitionChannels?Clientid=" + clientList.get(ind).getClientId() + "&HomeChannlId=" + channelId;

            load(CHANNEL_URL, reader);
        }
    }

    // Reads one row of the HeadEndCountList of a list's answer
    abstract static class RowReader {
        abstract void read(JSONObject jsonObject) throws JSONException;
    }

    // Asks for a list; its answer or its failure counts towards closing the progress dialog
    void load(String url, final RowReader reader) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing HeadEndCountList or a row without the expected keys throws
                    // JSONException; rows read before it stay in the list and loaded() still runs.
                    JSONArray jsonArray = response.getJSONArray("HeadEndCountList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        reader.read(jsonArray.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loaded();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley", volleyError.toString());
                // Failures count down too, so a failed list still lets the dialog close, leaving
                // that list empty.
                loaded();
            }
        });
        // Each attempt gets a 10000 ms initial timeout, with up to 3 retries at Volley's default
        // backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyQueue.get(getActivity()).add(jsonObjectRequest);
    }
}
