/*
 * Shows a report dashboard for one home channel: an OTS trendline chart, on/off key highlights, an
 * OTS summary table limited to competition channels, and a head-end count list, all fetched as
 * JSON with Volley GET requests. onCreateView takes the client and channel lists from the fragment
 * arguments and uses the first entry of each as the starting selection. It then starts the
 * competition-channel, logo and market requests in parallel. The market response picks the first
 * market and requests weeks, and the week response picks the first week and fires the four report
 * requests, each of which clears and refills its own list and view. The Dashboard*Value methods
 * change the selection fields and rerun only the part of that chain that depends on them, and
 * every URL reads those shared fields at the moment its request is built.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.example.lekhashrivastava.chromelive.acitivities.HomeClickDashBoardActivity;
import com.example.lekhashrivastava.chromelive.adapters.HeadCount_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.OTSSummary_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Key_Highlights;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Market;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_OTS_tendline;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Week;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel_logo;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_head_count;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_ots_summry;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Dashboard extends Fragment implements Animation.AnimationListener, OnChartGestureListener, OnChartValueSelectedListener
{

    /**
     * Set by getOTSSummary to 1 when a summary row's channel name matches a competition channel,
     * else 0; as a field, its value carries over from one row to the next.
     */
    int count=0;

    TextView tvOnNo,tvOffNo,tvonDrop,tvOffDrop;
    /**
     * Head ends from the last key-highlight response, onList from OnList and offList from OffList;
     * tapping rlOn or rlOff hands the matching list to the highlight dialog.
     */
    public ArrayList<Pojo_Key_Highlights>offList=new ArrayList<>();
    public ArrayList<Pojo_Key_Highlights>onList=new ArrayList<>();

    /**
     * Assigned in onCreateView, so getInstance returns null before any view has been created and
     * afterwards the most recently created dashboard.
     */
    private static Fragment_Dashboard instance;

    TextView chromeUniverseNo;

    private RecyclerView mList,mListHeadCount;
    /**
     * Per-row scratch values written while parsing the head-count response; after parsing they
     * hold only the last row.
     */
    String headChannelId,headChannelName,headCatgry;
    int headEndCount;
    int weekdataVal=0;
    /**
     * The UserData preferences; only the id entry is read, defaulting to "0", and it becomes
     * userId for the broadcaster, channel, market and week requests.
     */
    SharedPreferences preferences;

    String clientId;
    /**
     * Progress dialog shared across two requests: getMarketData creates and shows it, and
     * getWeekData dismisses it when weeks arrive, so it stays up across the whole market-then-week
     * step.
     */
    ProgressDialog dialog;
    Button btnClient, btnChannel,btnMarket,btnWeek;
    /**
     * Both lists arrive as Serializable fragment arguments; the first entry of each supplies the
     * starting clientId and channelId.
     */
    public ArrayList<Pojo_client> clientList;
    public ArrayList<Pojo_channel> channelList;
    /**
     * Every channel's logo URL, loaded once by getALlChannelLogo and searched by channel id
     * whenever the channel changes.
     */
    private ArrayList<Pojo_channel_logo>channelLogoList;
    /**
     * Competition channels of the current home channel across all clients; getOTSSummary keeps
     * only summary rows whose channel name appears here.
     */
    public ArrayList<Pojo_channel> comptlist;

    /**
     * Options for the market and week pickers, refilled by getMarketData and getWeekData; the
     * pickers refuse to open while these are empty.
     */
    public ArrayList<Pojo_Market> marketList;
    public ArrayList<Pojo_Week> weekList;
    /**
     * Raw OTS trend rows, one per week and transmission ID, from which setData derives both the x
     * labels and all four series.
     */
    public ArrayList<Pojo_OTS_tendline>otsTendlinesList;

    RelativeLayout rlOn,rlOff;
    LinearLayout lnHead,lnOts;

    /**
     * Week labels for the chart's x axis, rebuilt by setXAxisValues on every redraw.
     */
    ArrayList<String> xVals;

    /**
     * Current selection: channelId, weekId and MarketCategoryId go into the report URLs; weekId
     * and MarketCategoryId default to the first week and market returned, or "0" when the server
     * returns none.
     */
    String channelId,weekId,clientName,userId,channelName,weekName,MarketCategoryId,MarketCategoryName;
    /**
     * Labels last chosen in the pickers, shown on their buttons.
     */
    private String newChannel,newWeek,newMarket;

    TextView tvOverallImpact,changetype,tvTrendTitle;
    /**
     * false plots OTS percentages, true plots absolute subscribers in millions; toggled by the
     * changetype text view.
     */
    Boolean absType;
    /**
     * Scratch values for the summary row being parsed, overwritten per row.
     */
    String summaryChannel,analog,digital,total,dth;
    private LineChart mChart;

    ImageView imgLogo;

    /**
     * Builds the view and starts loading. Order matters: channelId and clientId are read from the
     * arguments before getComptChannelData and getMarketData, because both put channelId in their
     * URLs, and both adapters are created before any response can notify them. The panels fill
     * only when the market chain reaches getWeekData and its four report requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_dashboad, container, false);
        tvTrendTitle=(TextView)view.findViewById(R.id.tv);
        changetype=(TextView)view.findViewById(R.id.changetype);
        absType=false;
        imgLogo=(ImageView)view.findViewById(R.id.logo);
        lnHead=(LinearLayout)view.findViewById(R.id.lnHead);
        lnOts=(LinearLayout)view.findViewById(R.id.lnOts);
        rlOn=(RelativeLayout)view.findViewById(R.id.rlOn);
        rlOff=(RelativeLayout)view.findViewById(R.id.rlOff);

        channelLogoList = new ArrayList<>();
        clientList = new ArrayList<>();
        marketList = new ArrayList<>();
        channelList = new ArrayList<>();
        weekList = new ArrayList<>();
        comptlist = new ArrayList<>();

        tvOverallImpact=(TextView)view.findViewById(R.id.txtOverallImpact);

        instance=this;
        mChart = (LineChart) view.findViewById(R.id.linechart);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        // If either list is missing or empty, the lookup below throws, the toast shows, and the
        // ids stay null; Java string concatenation then puts the text "null" into later request
        // URLs.
        Bundle b = getArguments();
        clientList= (ArrayList<Pojo_client>) b.getSerializable("clientList");
        channelList= (ArrayList<Pojo_channel>) b.getSerializable("channelList");

        try {
            channelId = channelList.get(0).getChannelId();
            clientId = clientList.get(0).getClientId();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getContext(), "No Home Channel Available! Please restart the App!!", Toast.LENGTH_SHORT).show();
        }

        // Started here so comptlist fills while the market chain runs; the summary filter reads
        // comptlist at the moment its own response arrives.
        getComptChannelData();

        otsTendlinesList = new ArrayList<>();
        mChart.getLegend().setEnabled(false);

        mList= (RecyclerView) view.findViewById(R.id.recyleOtsSummary);
        // The loaders clear and refill this same list instance before notifying adapterSummary.
        otsSummryList=new ArrayList<>();
        adapterSummary=new OTSSummary_RecylerViewAdapter(getActivity(),otsSummryList);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setHasFixedSize(true);
        mList.setAdapter(adapterSummary);

        mListHeadCount= (RecyclerView) view.findViewById(R.id.recycle_headcount);
        head_countList=new ArrayList<>();
        adapterHeadCount=new HeadCount_RecylerViewAdapter(getActivity(),head_countList);

        LinearLayoutManager layoutManagerHead=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mListHeadCount.setLayoutManager(layoutManagerHead);
        mListHeadCount.setHasFixedSize(true);

        // The head-count rows animate in with the layout animation each time the list is laid out.
        LayoutAnimationController animtcont = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation);

        mListHeadCount.setLayoutAnimation(animtcont);

        mListHeadCount.setAdapter(adapterHeadCount);

        chromeUniverseNo=(TextView)view.findViewById(R.id.tvuniverse);


        tvOnNo=(TextView)view.findViewById(R.id.SwitchONNo);
        tvOffNo=(TextView)view.findViewById(R.id.SwitchOFFNo);
        tvOffDrop=(TextView)view.findViewById(R.id.offDrop);
        tvonDrop=(TextView)view.findViewById(R.id.ondrop);


        btnClient = (Button) view.findViewById(R.id.btn_client);
        btnChannel = (Button) view.findViewById(R.id.btn_channel);
        btnMarket = (Button) view.findViewById(R.id.btn_market);
        btnWeek = (Button) view.findViewById(R.id.btn_week);

        // Each picker gets its option list plus the current ids it needs, and FromDS 100 in every
        // bundle from this fragment.
        btnClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectClientBottomSheet bottomSheetDialogFragment = new SelectClientBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putInt("FromDS",100);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        });

        btnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet bottomSheetDialogFragment = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelList", channelList);
                bundle.putString("clientId", clientId);
                bundle.putInt("FromDS",100);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        });

        btnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market picker opens only after getMarketData has returned at least one
                // market; the week button below applies the same rule to weekList.
                if (marketList.size()<1){
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                } else{
                    SelectMarketBottomSheet bottomSheetDialogFragment = new SelectMarketBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marketList", marketList);
                    bundle.putString("channelId", channelId);
                    bundle.putString("clientId", clientId);
                    bundle.putInt("FromDS",100);
                    bottomSheetDialogFragment.setArguments(bundle);
                    bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                }

            }
        });

        btnWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekList.size()<1){
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                } else{
                    SelectWeekBottomSheet bottomSheetDialogFragment = new SelectWeekBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weekList", weekList);
                    bundle.putString("channelId", channelId);
                    bundle.putInt("FromDS",100);
                    bottomSheetDialogFragment.setArguments(bundle);
                    bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                }
            }
        });

        // Switches the chart between percentage and absolute mode and redraws from the already
        // loaded otsTendlinesList, with no new request.
        changetype.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button text names the mode a tap switches to: " ABS " while percentages are
                // shown, " % " while millions are shown.
                if(absType.equals(true))
                {
                    absType=false;
                    setData();
                    tvTrendTitle.setText("OTS Trendline (in %)");
                    changetype.setText(" ABS ");
                }
                else
                {
                    absType=true;
                    setData();
                    tvTrendTitle.setText("OTS Trendline (in millions)");
                    changetype.setText(" % ");
                }
            }
        });

        // The channel's logo opens the channel's own page: its OTS graph and Twitter feed.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel name is taken from the channel button's current text, so the page
                // gets whatever label the channel selection last displayed.
                Intent intent = new Intent(getActivity(), HomeClickDashBoardActivity.class);
                intent.putExtra("channelId", channelId);
                intent.putExtra("channelName", btnChannel.getText().toString());
                startActivity(intent);
            }
        });

        // Labels the channel button with the first home channel, the same one channelId was taken
        // from above.
        if (!channelList.isEmpty()) {
            channelName = channelList.get(0).getChannelName();
            btnChannel.setText(channelName);
        }


        // The logo request and the market chain run in parallel; the logo appears when its
        // response finds the current channelId in the list.
        getALlChannelLogo();

        getMarketData();


        return view;
    }


    /**
     * Collects week names in order of first appearance, dropping repeats; e.g. rows W1/3, W1/2,
     * W2/3 give [W1, W2]. Label i sits at the x position that setYAxisValues gives week id i, so
     * names and ids line up only while each WeekID has one WeekName and no two ids share a name.
     */
    private ArrayList<String> setXAxisValues()
    {

        xVals = new ArrayList<>();
        xVals.clear();
        for (int i=0; i<otsTendlinesList.size(); i++) {
            if (!xVals.contains(otsTendlinesList.get(i).getWeekName())) {
                xVals.add(otsTendlinesList.get(i).getWeekName());
            }
        }
        return xVals;
    }

    /**
     * Distinct week ids in order of first appearance; the array's length sets how many points
     * every series gets.
     */
    private String[] setXAxisIDs() {
        ArrayList<String> Ids = new ArrayList<>();
        Ids.clear();

        for (int i=0; i<otsTendlinesList.size(); i++) {
                if (!Ids.contains(otsTendlinesList.get(i).getWeekId())) {
                    Ids.add(otsTendlinesList.get(i).getWeekId());
                }
            }
        String[] ids = new String[Ids.size()];
        Ids.toArray(ids);

        return ids;
    }

    // point-by-point sum of the three series
    private ArrayList<Entry> sumYAxisValues(ArrayList<Entry> s1, ArrayList<Entry> s2, ArrayList<Entry> s3) {

        // The result has as many points as the longest of the three lists, and shorter lists count
        // as 0 past their end. Example: s1 [1, 2], s2 [3], s3 [] gives 4 at x0 and 2 at x1. Since
        // setData passes three lists of ids.length entries each, the length here equals the number
        // of weeks.
        ArrayList<Entry> summation = new ArrayList<Entry>();
        summation.clear();
        int p;
        if (s2.size() > s1.size()) {
            if (s2.size() > s3.size())
                p = s2.size();
            else p = s3.size();
        }else{
            if (s1.size() > s3.size())
                p = s1.size();
            else p = s3.size();
        }
        int j = 0;
        for (int i = 0; i < p; i++) {
            float a,b,c;
            a = (i < s1.size())? s1.get(i).getVal() : 0;
            b = (i < s2.size())? s2.get(i).getVal() : 0;
            c = (i < s3.size())? s3.get(i).getVal() : 0;
            // j always equals i, so each summed point keeps the x index of the values it adds.
            Entry s = new Entry(a+b+c,j);
            summation.add(s);
            j++;
        }
        return summation;
    }

    // one entry per week for the given transmission ids, zero where the week has no matching row
    private ArrayList<Entry> setYAxisValues(String[] id, String... vals) {
        // For each week id, the inner loop takes the first row whose WeekID matches and whose
        // TransId is one of vals, then breaks. With vals "0" and "1", a week with both rows
        // therefore plots whichever row comes first in otsTendlinesList, not their total.
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        yVals.clear();
        float val;
        for (int i=0; i<id.length; i++) {

            for (int j=0; j<otsTendlinesList.size(); j++) {
                if (otsTendlinesList.get(j).getWeekId().equals(id[i]) && Arrays.asList(vals).contains(otsTendlinesList.get(j).getTransId())) {
                    // Absolute mode divides AbsuluteSubs by 1,000,000, e.g. "2500000" plots 2.5 to
                    // match the "in millions" title; percent mode plots OTSPercentage unchanged. A
                    // value that is not a number makes Float.valueOf throw NumberFormatException
                    // out of this method.
                    if (absType) {
                        val = Float.valueOf(otsTendlinesList.get(j).getOtsAbsoluteSubs()) / 1000000;
                        Entry v = new Entry(val, i);
                        yVals.add(v);
                        break;
                    } else {
                        val = Float.valueOf(otsTendlinesList.get(j).getOtsPerntg());
                        Entry v = new Entry(val, i);
                        yVals.add(v);
                        break;
                    }
                }
            }
            // At most one entry is added per id, so a size not above i means no row matched; the
            // zero keeps x index i filled and all series the same length as ids.
            if (yVals.size()<=i){
                Entry v = new Entry(0f, i);
                yVals.add(v);
            }
        }
        return yVals;
    }

    //Set Data For LineChart
    private void setData()
    {

        // Rebuilds all four series from scratch on each call, so the same path serves a fresh
        // trend response and a mode toggle; the series are transmission 3, transmission 2,
        // transmissions 0 and 1, and their point-by-point sum.
        ArrayList<String> xVals = setXAxisValues();
        String[] ids = setXAxisIDs();
        ArrayList<Entry> yVals3 = setYAxisValues(ids, "3");
        ArrayList<Entry> yVals2 = setYAxisValues(ids, "2");
        ArrayList<Entry> yVals01 = setYAxisValues(ids, "0", "1");
        ArrayList<Entry> sumYVals = sumYAxisValues(yVals3, yVals2, yVals01);
        mChart.setDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Every redraw replays a 2.5 second vertical animation.
        mChart.animateY(2500);
        // Axis labels and grid lines are hidden; only the lines, fills and value texts are drawn.
        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        // create the datasets
        LineDataSet sum = new LineDataSet(sumYVals, "");
        // set1 to set3 follow the order yVals3, yVals2, yVals01, so set1 is transmission 3, not
        // transmission 1.
        LineDataSet set1 = new LineDataSet(yVals3, "");
        LineDataSet set2 = new LineDataSet(yVals2, "");
        LineDataSet set3 = new LineDataSet(yVals01, "");

        sum.setColor(Color.parseColor("#2FCDBD"));
        sum.setCircleColor(Color.parseColor("#2FCDBD"));
        sum. setLineWidth(1f);
        sum.setCircleRadius(3f);
        sum.setDrawCircleHole(true);
        sum.setValueTextSize(9f);
        sum.setDrawFilled(true);
        sum.setFillColor(Color.parseColor("#2FCDBD"));

        set1.setColor(Color.parseColor("#C52D2D"));
        set1.setCircleColor(Color.parseColor("#C52D2D"));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#C52D2D"));

        set2.setColor(Color.parseColor("#2FB2CD"));
        set2.setCircleColor(Color.parseColor("#2FB2CD"));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(true);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(true);
        set2.setFillColor(Color.parseColor("#2FB2CD"));

        set3.setColor(Color.parseColor("#8FC82A"));
        set3.setCircleColor(Color.parseColor("#8FC82A"));
        set3.setLineWidth(1f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(true);
        set3.setValueTextSize(9f);
        set3.setDrawFilled(true);
        set3.setFillColor(Color.parseColor("#8FC82A"));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The sum is added first, so its fill is drawn first and the per-transmission series are
        // drawn over it.
        dataSets.add(sum);
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);


        try {

            // If building or attaching the data throws, the stack trace is printed and the
            // fragment carries on.
            LineData data = new LineData(xVals, dataSets);

            mChart.setData(data);

            mChart.notifyDataSetChanged();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Static access to the fragment stored in instance by onCreateView.
     */
    public static Fragment_Dashboard getInstance(){
        return instance;
    }


    /**
     * Of the four report requests, only the head-count one sends ClientID, so a client change
     * reloads that panel alone; the chart, highlights and summary stay as they are.
     */
    public void DashboardClientValue(String clientId, String clientName) {
        this.clientId = clientId;
        this.clientName = clientName;
        btnClient.setText(this.clientName);
        getHeadCount();
    }

    /**
     * Takes the new channel's logo from channelLogoList; if that list hasn't loaded yet or has no
     * entry for the id, the previous logo stays. Then reloads markets, which in turn reloads weeks
     * and all four panels, and rebuilds comptlist for the new home channel.
     */
    public void DashboardChannelValue(String channelId, String newChannel) {
        this.channelId = channelId;
        this.newChannel = newChannel;

        btnChannel.setText(this.newChannel);
        for(int i=0;i<channelLogoList.size();i++)
        {
            if(channelLogoList.get(i).getChannelId().equals(this.channelId))
            {
                // The URL is trimmed and each run of whitespace becomes %20, e.g. " a b.png"
                // becomes "a%20b.png"; the app icon is shown if loading fails.
                String logoUrl=channelLogoList.get(i).getChannelLogo().trim().replaceAll("\\s+","%20");
                Picasso.with(getActivity()).load(logoUrl).error(R.mipmap.chrome_liveicon).into(imgLogo);

            }
        }

        getMarketData();
        // getOTSSummary filters against comptlist when its response arrives, so summary rows
        // appear only for competition channels already loaded by that moment.
        getComptChannelData();
    }

    /**
     * Reloads the four report panels for the new market; the week list is not reloaded, so weekId
     * keeps its current value.
     */
    public void DashboardMarketValue(String MarketCategoryId, String newMarket) {
        this.MarketCategoryId = MarketCategoryId;
        this.newMarket = newMarket;
        btnMarket.setText(this.newMarket);
          getOTSTrendline();
          getKeyHighlights();
          getOTSSummary();
          getHeadCount();
    }


    /**
     * The same four reloads as a market change; markets and the market selection stay as they are.
     */
    public void DashboardWeekValue(String weekId, String newWeek) {
        this.weekId = weekId;
        this.newWeek = newWeek;
        btnWeek.setText(this.newWeek);
          getOTSTrendline();
          getKeyHighlights();
          getOTSSummary();
          getHeadCount();
    }



    /**
     * This callback and the other chart, value-selection and animation callbacks below, apart from
     * onChartGestureEnd, have empty bodies and take no action.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture other than a single tap, such as a drag or pinch, clears the highlighted
        // point, so a highlight survives only a tap.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Last key-highlight URL built, also written to the debug log.
     */
    String URLKeyHighlight;

    /**
     * Loads the on/off head-end counts and both head-end lists for the current channel, market and
     * week. Both lists are cleared before parsing, so a JSONException partway leaves only the rows
     * parsed so far, and the click listeners are installed after parsing whether it succeeded or
     * not.
     */
    public void  getKeyHighlights(){

        URLKeyHighlight = "http://reports.example/api/ReportAPI/KeyHighlight1?ChannelID=" + channelId + "&MarketCategoryID=" + MarketCategoryId+ "&WeekID=" + weekId;

        Log.d("URL",URLKeyHighlight);

        JsonObjectRequest listRequest = new JsonObjectRequest
                (Request.Method.GET, URLKeyHighlight, (JSONObject) null, new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {

                        onList.clear();
                        offList.clear();

                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");

                            // on_link and off_link start at 0, so a missing ON or OFF category
                            // counts as 0; if a category appears more than once, its last row
                            // wins.
                            float on_link=0;
                            float off_link=0;
                            for (int i = 0; i < respObj.length(); i++) {

                                JSONObject object = respObj.getJSONObject(i);
                                headCatg = object.getString("Category");
                                headCount = object.getString("HeadEndCount");
                                otsHeadPerc = object.getString("OTS");

                                double headDouble= Double.valueOf(otsHeadPerc);

                                // Locale.US fixes '.' as the decimal separator, which
                                // Float.valueOf needs to read percent back; a default locale with
                                // comma decimals would produce text Float.valueOf cannot parse.
                                DecimalFormat decimalFormat =new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                String percent = decimalFormat.format(headDouble);

                                if(headCatg.equals("ON")){

                                    tvOnNo.setText(headCount);
                                    tvonDrop.setText("~"+percent+"% Gain");
                                    on_link=Float.valueOf(percent);


                                }
                                else if(headCatg.equals("OFF")){
                                    tvOffNo.setText(headCount);
                                    tvOffDrop.setText("~"+percent+"% Drop");
                                    off_link=Float.valueOf(percent);
                                }
                            }


                            // Example: ON 3.456 is formatted as "3.46" and OFF 1.2 as "1.20";
                            // on_link is larger, so the text reads "Overall Impact ~2.26% Gain".
                            // Equal values show 0.00% Gain.
                            if(on_link>off_link){
                                tvOverallImpact.setText("Overall Impact ~"+String.format("%.2f",(on_link-off_link))+"% Gain");
                            }

                            else if(off_link>on_link){
                               tvOverallImpact.setText("Overall Impact ~"+String.format("%.2f",(off_link-on_link))+"% Drop");
                            }

                            else {
                                tvOverallImpact.setText("Overall Impact ~0.00% Gain");
                            }


                             // OffList rows are read with the upper-case keys CITY and MARKETNAME,
                             // while OnList rows use City and MarketName; getString throws for a
                             // missing key, which ends parsing at that row.
                             JSONArray offArray=response.getJSONArray("OffList");

                             for (int i = 0; i < offArray.length(); i++) {

                                 Pojo_Key_Highlights detailsCred = new Pojo_Key_Highlights();

                                JSONObject object = offArray.getJSONObject(i);

                                String headendName = object.getString("HeadEndName");
                                String city = object.getString("CITY");
                                String marketName = object.getString("MARKETNAME");
                                String transmission = object.getString("Transmission");


                                detailsCred.setCity(city);
                                detailsCred.setHeadend(headendName);
                                detailsCred.setMarketName(marketName);
                                detailsCred.setTransmission(transmission);

                                offList.add(detailsCred);


                            }


                            JSONArray onArray=response.getJSONArray("OnList");

                            for (int i = 0; i < onArray.length(); i++) {

                                Pojo_Key_Highlights detailsCred = new Pojo_Key_Highlights();

                                JSONObject object = onArray.getJSONObject(i);

                                String headendName = object.getString("HeadEndName");
                                String city = object.getString("City");
                                String marketName = object.getString("MarketName");
                                String transmission = object.getString("Transmission");


                                detailsCred.setCity(city);
                                detailsCred.setHeadend(headendName);
                                detailsCred.setMarketName(marketName);
                                detailsCred.setTransmission(transmission);

                                onList.add(detailsCred);


                            }


                            }catch (JSONException e) {
                            e.printStackTrace();


                        }

                        // The listeners are installed again after every response; each tap builds
                        // a new dialog from the list as it stands at that moment.
                        rlOn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {

                                // Shown through the activity's android.app FragmentManager rather
                                // than this support fragment's getFragmentManager().
                                FragmentManager fm = getActivity().getFragmentManager();

                                //Instantiating the DialogFragment class
                                DialougeFragmentSelectKeyHighlight  alert = new DialougeFragmentSelectKeyHighlight ();



                                Bundle bundle = new Bundle();

                                bundle.putSerializable("keyList",onList);



                                alert.setArguments(bundle);

                                alert.show(fm, "sample");
                                alert.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                            }
                        });

                        rlOff.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {

                                FragmentManager fm = getActivity().getFragmentManager();

                                //Instantiating the DialogFragment class
                                DialougeFragmentSelectKeyHighlight  alert = new DialougeFragmentSelectKeyHighlight ();


                                Bundle bundle = new Bundle();

                                bundle.putSerializable("keyList",offList);



                                alert.setArguments(bundle);

                                alert.show(fm, "sample");
                                alert.setStyle(DialogFragment.STYLE_NO_TITLE,0);

                            }
                        });
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());

                    }
                });
        // A 10 second initial timeout with 3 retries; with Volley's default backoff multiplier of
        // 1, each retry doubles the timeout, giving 10, 20, 40 and 80 seconds, so a silent server
        // is abandoned after about 150 seconds. Every request in this class uses the same policy.
        listRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is asynchronous, but the URL's ids were read above, so a selection change
        // after this point needs a new call.
        VolleyQueue.get(getActivity()).add(listRequest);


    }

    /**
     * otsHeadPerc is scratch for getKeyHighlights, holding each head-end row's OTS value before it
     * is formatted.
     */
    String URLOTSSummary;
    String otsHeadPerc;

    private List<Pojo_ots_summry>otsSummryList;
    private RecyclerView.Adapter adapterSummary;


    /**
     * Loads summary rows of channel, analog, digital, DTH and total for the current channel,
     * market and week, keeping only competition channels, matched by channel name rather than id.
     */
    public void  getOTSSummary(){

        URLOTSSummary = "http://reports.example/api/ReportAPI/OTSSummaryTable?ChannelID=" + channelId + "&MarketCategoryID=" + MarketCategoryId+ "&WeekID=" + weekId;

        JsonObjectRequest listRequest = new JsonObjectRequest
                (Request.Method.GET, URLOTSSummary, (JSONObject) null, new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {
                        otsSummryList.clear();

                        try {
                                JSONArray respObj = response.getJSONArray("OTSSummaryTable");

                                for (int i = 0; i < respObj.length(); i++) {

                                    JSONObject object = respObj.getJSONObject(i);
                                    // These fields are overwritten per row, and each row is copied
                                    // into its own Pojo before the next row replaces them.
                                    summaryChannel = object.getString("CHANNEL");
                                    analog = object.getString("ANALOG");
                                    digital = object.getString("DIGITAL");
                                    dth = object.getString("DTH");
                                    total = object.getString("TOTAL");


                                Pojo_ots_summry detailsCred = new Pojo_ots_summry();
                                detailsCred.setChannelName(summaryChannel);
                                detailsCred.setAnalog(analog);
                                detailsCred.setDigital(digital);
                                detailsCred.setTotal(total);
                                detailsCred.setDth(dth);

                                    // only rows for competition channels are shown
                                    for (int k = 0; k <comptlist.size(); k++) {
                                        // count ends at 1 if any competition name equals this
                                        // row's CHANNEL, because the break stops later mismatches
                                        // from resetting it; with an empty comptlist the loop
                                        // doesn't run and count keeps its previous value.
                                        if (comptlist.get(k).getChannelName().equals(summaryChannel)){
                                            count=1;
                                            break;

                                        }else {
                                            count=0;
                                        }

                                    }
                                    if (count==1){
                                        otsSummryList.add(detailsCred);
                                    }
                            }
                            // The adapter is notified once, after the whole response has been
                            // parsed.
                            adapterSummary.notifyDataSetChanged();


                        }catch (JSONException e) {
                            e.printStackTrace();


                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());

                    }
                });
        listRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(listRequest);


    }



    /**
     * headCount and headCatg are written by getKeyHighlights while parsing its rows; URLHeadCOunt
     * holds the last head-count URL.
     */
    String URLHeadCOunt,headCount,headCatg;



    /**
     * Loads head-end counts per channel for the current channel, market, week and client, and
     * shows each one as a share of the ChromeUniverse total. head_countList is cleared when the
     * request is queued, not when its response arrives.
     */
    public void  getHeadCount(){

        URLHeadCOunt = "http://reports.example/api/ReportAPI/GetHeadEndCount?ChannelID=" + channelId + "&MarketCategoryID=" + MarketCategoryId+ "&WeekID=" + weekId +  "&ClientID=" + clientId;

        head_countList.clear();

        JsonObjectRequest listRequest = new JsonObjectRequest
                (Request.Method.GET, URLHeadCOunt, (JSONObject) null, new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // ChromeUniverse is read with getInt; if it is missing, the
                            // JSONException skips the whole list and the adapter is not notified.
                            int universe=response.getInt("ChromeUniverse");
                            chromeUniverseNo.setText("Head End Count (Chrome Universe: "+String.valueOf(universe)+")");

                            JSONArray respObj = response.getJSONArray("HeadEndCountList");


                            for (int i = 0; i < respObj.length(); i++) {

                                JSONObject object = respObj.getJSONObject(i);
                               headChannelId = object.getString("ChannelID");
                                headChannelName = object.getString("ChannelName");
                               headEndCount = object.getInt("HeadEndCount");
                                // The category is read from the key "Categoty" exactly as spelled
                                // here.
                                headCatgry = object.getString("Categoty");

                                // Share is count × 100 / universe in float arithmetic, e.g. 45
                                // head ends in a universe of 300 gives 4500 / 300 = 15.0, shown as
                                // "15.0". A universe of 0 gives Infinity, or NaN for a zero count,
                                // rather than an exception.
                                float val=headEndCount*100;
                                float perVal= (val/universe) ;

                                DecimalFormat decimalFormat =new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                                String percent = decimalFormat.format(Double.valueOf(String.valueOf(perVal)));




                                Pojo_head_count detailsCred = new Pojo_head_count();
                                detailsCred.setChannelId(headChannelId);
                                detailsCred.setChannelName(headChannelName);
                                detailsCred.setCategeory(headCatgry);
                                detailsCred.setHeadEndPercent(percent);
                                detailsCred.setHeadEndValue(String.valueOf(headEndCount));

                                head_countList.add(detailsCred);


                            }

                            // Up to 7 rows the box wraps its content; from 8 rows on it is fixed
                            // at 700 pixels, since LayoutParams sizes are in pixels, giving the
                            // list a fixed-height box.
                            if(head_countList.size()<8){
                                lnHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            }
                            else if(head_countList.size()>=8){
                                lnHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 700));

                            }

                            adapterHeadCount.notifyDataSetChanged();



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());

                    }
                });
        listRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(listRequest);

    }

    private List<Pojo_head_count> head_countList;
    private RecyclerView.Adapter adapterHeadCount;


    String URLBroadCast;

    /**
     * Shows a non-cancelable dialog while fetching the user's broadcasters; each row overwrites
     * clientId and clientName, so only the last row is kept, and no view is updated. Every path,
     * including errors, dismisses the dialog.
     */
    public void getBroadCasterData() {
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        URLBroadCast = "http://reports.example/api/ReportAPI/GetBroadcaster?UserID=" + userId;
        JsonObjectRequest getBroadCastReq = new JsonObjectRequest
                (Request.Method.GET, URLBroadCast, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < respObj.length(); i++) {
                                JSONObject object = respObj.getJSONObject(i);
                                clientId = object.getString("ClientID");
                                clientName = object.getString("ClientName");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        dialog.dismiss();
                    }
                });
        getBroadCastReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(getBroadCastReq);

    }


    String URLChannel;

    /**
     * Refills channelList with the home channels for the current client and user, selects the
     * first, and restarts the market chain. channelList is cleared before the request is sent, so
     * the channel picker sees an empty list until the response arrives.
     */
    public void getChannelData() {
        channelList.clear();
        URLChannel = "http://reports.example/api/ReportAPI/GetHomeChannel?ClientID=" + clientId + "&UserID=" + userId;

        JsonObjectRequest fillChannelReq = new JsonObjectRequest
                (Request.Method.GET, URLChannel, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < respObj.length(); i++) {
                                Pojo_channel channelPojo = new Pojo_channel();

                                JSONObject object = respObj.getJSONObject(i);
                                // These locals shadow the fields only inside the loop body, so the
                                // assignments after the loop set the selection fields.
                                String channelId = object.getString("ChannelID");
                                String channelName = object.getString("ChannelName");

                                channelPojo.setChannelId(channelId);
                                channelPojo.setChannelName(channelName);

                                channelList.add(channelPojo);

                            }
                            // Requires at least one channel in the response: get(0) on an empty
                            // list throws IndexOutOfBoundsException, which the JSONException
                            // handler does not catch.
                            channelId = channelList.get(0).getChannelId();
                            channelName = channelList.get(0).getChannelName();
                            btnChannel.setText(channelName);


                            getMarketData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());

                    }
                });
        fillChannelReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(fillChannelReq);

    }

    String URLMarket;

    /**
     * First step of the selection chain: shows the shared dialog, loads market categories for the
     * current channel and user, selects the first, and calls getWeekData, which closes the dialog.
     * On a JSONException or a network error the chain stops here and the dialog is dismissed.
     */
    public void getMarketData() {

        // Each call assigns a new dialog to the field, and getWeekData dismisses whichever dialog
        // the field holds when its response arrives.
        dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        URLMarket = "http://reports.example/api/ReportAPI/GetMarketCatergory?ChannelID=" + channelId + "&UserID=" + userId + "&Clientid=";


        JsonObjectRequest marketReq = new JsonObjectRequest
                (Request.Method.GET, URLMarket, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If the fragment is no longer attached, no view work is done: the dialog
                        // is closed and the chain stops.
                        if (getActivity() == null) {
                            dialog.dismiss();
                            return;
                        }
                        marketList.clear();

                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < respObj.length(); i++) {
                                JSONObject object = respObj.getJSONObject(i);
                                String marketId = object.getString("MarketCategoryID");
                                String marketName = object.getString("MarketCategoryName");

                                Pojo_Market marketData = new Pojo_Market();
                                marketData.setMarketId(marketId);
                                marketData.setMarketName(marketName);
                                marketList.add(marketData);

                            }
                            // With no markets, id "0" and a blank label are used, and the chain
                            // still goes on to weeks and the reports with MarketCategoryID=0.
                            if (marketList.size()<1){
                                MarketCategoryId = "0";
                                MarketCategoryName = " ";

                            } else{
                            MarketCategoryId = marketList.get(0).getMarketId();
                            MarketCategoryName = marketList.get(0).getMarketName();
                            }

                            btnMarket.setText(MarketCategoryName);


                            getWeekData();

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            dialog.dismiss();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }) {
            // Caches each successful response on the client whatever the server's cache headers
            // say. For a response received at now, softTtl = now + 180,000 ms and ttl = now +
            // 3,600,000 ms: within 3 minutes a repeat request is answered from cache alone;
            // between 3 minutes and 1 hour the cached copy is delivered and a refresh is sent,
            // which can call onResponse a second time; after 1 hour it goes to the network.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 mins cache will be hit, but also refreshed on background
                    final long cacheExpire = 60 * 60 * 1000; // in 1 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpire;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    // Last-Modified is stored so Volley can send If-Modified-Since when it
                    // refreshes this entry.
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // The body is decoded with the charset from the response headers; an
                    // unsupported charset or invalid JSON becomes a ParseError delivered to the
                    // error listener, which dismisses the dialog.
                    final String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            // This override and the two after it only call super and leave Volley's behaviour
            // unchanged.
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
        marketReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(marketReq);
    }

    String URLWeek;

    /**
     * Second step of the chain: loads weeks for the current channel and user, selects the first
     * (or "0" and a blank label when none), closes the shared dialog, and fires the four report
     * requests with the chosen channel, market and week.
     */
    public void getWeekData() {
        URLWeek = "http://reports.example/api/ReportAPI/GetWeek?ChannelID=" + channelId + "&UserID=" + userId;

        JsonObjectRequest weekReq = new JsonObjectRequest
                (Request.Method.GET, URLWeek, (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) {
                            dialog.dismiss();
                            return;
                        }
                        weekList.clear();
                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");

                            for (int i = 0; i < respObj.length(); i++) {
                                JSONObject object = respObj.getJSONObject(i);
                                String weekid = object.getString("WeekID");
                                String weekname = object.getString("WeekName");
                                Pojo_Week weeddata = new Pojo_Week();
                                weeddata.setWeekId(weekid);
                                weeddata.setWeekName(weekname);
                                weekList.add(weeddata);

                            }
                            if (weekList.size()<1){
                                weekId = "0";
                                weekName = " ";

                            } else{
                                weekId = weekList.get(0).getWeekId();
                                weekName = weekList.get(0).getWeekName();
                            }
                            btnWeek.setText(weekName);
                            dialog.dismiss();
                            // The four requests run in parallel and fill separate views, so their
                            // responses may arrive in any order.
                            getOTSTrendline();
                            getKeyHighlights();
                            getOTSSummary();
                            getHeadCount();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        dialog.dismiss();
                    }
                });
        weekReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(weekReq);
    }
    String URLOtsTrendline, otsWeekId ,otsWeekName,otsTransmissionId,otsPercentage,otsAbsoluteSubs;


    /**
     * Loads OTS rows for the current channel, market and week and redraws the chart. setData runs
     * even after a JSONException, plotting whatever rows were parsed; on a network error only the
     * dialog is dismissed and the chart keeps its previous data.
     */
    public void getOTSTrendline() {

        URLOtsTrendline = "http://reports.example/api/ReportAPI/OTSTrendSubs?ChannelID=" + channelId + "&MarketCategoryID=" + MarketCategoryId + "&WeekID=" + weekId;

        Log.d("OTSTrendURL",URLOtsTrendline);
        // A local blocking dialog, separate from the shared market-chain dialog.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);


        JsonObjectRequest otsTrendLine = new JsonObjectRequest
                (Request.Method.GET, URLOtsTrendline, (JSONObject) null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        otsTendlinesList.clear();

                        try {
                            JSONArray respObj = response.getJSONArray("OTSList");

                            for (int i = 0; i < respObj.length(); i++) {
                                Pojo_OTS_tendline detailsCred = new Pojo_OTS_tendline();

                                JSONObject object = respObj.getJSONObject(i);
                                otsWeekId = object.getString("WeekID");
                                otsWeekName = object.getString("WeekName");
                                otsTransmissionId = object.getString("TransmissionID");
                                otsPercentage = object.getString("OTSPercentage");
                                // Keys are read exactly as sent, including "AbsuluteSubs"; values
                                // stay strings and are parsed only when setYAxisValues plots them.
                                otsAbsoluteSubs = object.getString("AbsuluteSubs");

                                Log.d("OTSTrend",otsTransmissionId);


                                detailsCred.setWeekId(otsWeekId);
                                detailsCred.setWeekName(otsWeekName);
                                detailsCred.setTransId(otsTransmissionId);
                                detailsCred.setOtsPerntg(otsPercentage);
                                detailsCred.setOtsAbsoluteSubs(otsAbsoluteSubs);

                                otsTendlinesList.add(detailsCred);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();

                        }
                        setData();
                        dialog.dismiss();

                    }

                }, new Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse (VolleyError error){
                        dialog.dismiss();

                    }
                });

        otsTrendLine.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(otsTrendLine);


    }


    /**
     * Loads every channel's logo once and applies the one matching channelId; later channel
     * changes reuse channelLogoList without a new request.
     */
    public void getALlChannelLogo() {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JsonObjectRequest channelLogoReq = new JsonObjectRequest
                (Request.Method.GET, "http://reports.example/api/ReportAPI/GetAllChannelLogo", (JSONObject) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        channelLogoList.clear();
                        try {
                            JSONArray respObj = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < respObj.length(); i++) {
                                JSONObject object = respObj.getJSONObject(i);
                                // These locals shadow the fields only inside this loop, so the
                                // match below compares against the selected channelId field.
                                String channelId = object.getString("ChannelId");
                                String channelName = object.getString("ChannelName");
                                String channelLogo = object.getString("ChannelLogo");

                                Pojo_channel_logo channelLogoPojo = new Pojo_channel_logo();
                                channelLogoPojo.setChannelId(channelId);
                                channelLogoPojo.setChannelLogo(channelLogo);
                                channelLogoPojo.setChannelName(channelName);


                                channelLogoList.add(channelLogoPojo);

                            }
                            // If several entries match, each starts a load into imgLogo and the
                            // last one started decides the image.
                            for (int j = 0; j < channelLogoList.size(); j++) {
                                if (channelLogoList.get(j).getChannelId().equals(channelId)) {
                                    String logoUrl=channelLogoList.get(j).getChannelLogo().trim().replaceAll("\\s+","%20");
                                    Picasso.with(getActivity()).load(logoUrl).error(R.mipmap.chrome_liveicon).into(imgLogo);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                        dialog.dismiss();

                    }
                });
        channelLogoReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(getActivity()).add(channelLogoReq);

    }

    /**
     * Rebuilds comptlist from one request per client, each for the current home channelId, all
     * behind one dialog. Responses arrive in any order and append channels not yet present; the
     * first request to finish or fail dismisses the shared dialog while the others may still be
     * loading.
     */
    public void getComptChannelData() {
        comptlist.clear();
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



           for (int k = 0; k < clientList.size(); k++) {
                String URLComptChannel = "http://reports.example/api/ReportAPI/GetCompetitionChannels?Clientid=" +clientList.get(k).getClientId() + "&HomeChannlId=" + channelId;

                JsonObjectRequest getComptChannelReq = new JsonObjectRequest
                        (Request.Method.GET, URLComptChannel, (JSONObject) null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    JSONArray respObj = response.getJSONArray("HeadEndCountList");
                                    for (int i = 0; i < respObj.length(); i++) {
                                        Pojo_channel detailsCred = new Pojo_channel();
                                        JSONObject object = respObj.getJSONObject(i);
                                        String channelId = object.getString("ChannelID");
                                        String channelName = object.getString("ChannelName");
                                        detailsCred.setChannelId(channelId);
                                        detailsCred.setChannelName(channelName);
                                        // Deduplication across clients depends on
                                        // Pojo_channel.equals; the check runs against every
                                        // channel appended so far from any client's response.
                                        if (!comptlist.contains(detailsCred)){
                                        comptlist.add(detailsCred);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }

                        }, new Response.ErrorListener() {

                            @Override

                            public void onErrorResponse(VolleyError error) {
                                Log.e("Volley", error.toString());
                                dialog.dismiss();


                            }
                        });

                getComptChannelReq.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.get(getActivity()).add(getComptChannelReq);

            }
           if (clientList.isEmpty()) {
               // no competition requests were made, so nothing else closes the dialog
               dialog.dismiss();
           }

    }


}
