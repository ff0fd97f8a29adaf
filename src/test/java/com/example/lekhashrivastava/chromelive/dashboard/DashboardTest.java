package com.example.lekhashrivastava.chromelive.dashboard;

import static com.example.lekhashrivastava.chromelive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectKeyHighlight;
import com.example.lekhashrivastava.chromelive.fragments.SelectChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectClientBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectWeekBottomSheet;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The dashboard (bottom bar), as Neha (user 135, clients Sunrise Media, Bluewave Broadcasting and Riverside
 * Networks) sees it. Her channels sort by name, so the dashboard opens on Bluewave 24x7 (a Bluewave channel)
 * with client Sunrise Media, market Mumbai and week W18. Figures below come from stubs/server/data: Mumbai
 * has four head ends (101-104); Bluewave 24x7 is on one of them (Vision Digital Thane, 54000 of 199000
 * subscribers, 27.14%), Sunrise News on three, River News on three.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final String W18 = "W18 (29 Apr-05 May 2019)", W17 = "W17 (22-28 Apr 2019)";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View screen;

    @Before
    public void openDashboard() {
        TestSupport.awaitBackend();
        TestSupport.signIn("135", "Neha Kapoor", "neha.kapoor@mediaplan.example", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor("the channel lists", () -> ((List<?>) ReflectionHelpers.getField(activity, "channelList")).size() == 6);
        activity.findViewById(R.id.LinDashboard).performClick();
        waitFor("the dashboard", () -> activity.getSupportFragmentManager().findFragmentByTag("Dashboard").getView() != null);
        screen = activity.getSupportFragmentManager().findFragmentByTag("Dashboard").getView();
        waitFor("the first figures", () -> rows(R.id.recycle_headcount, R.id.tvHead).size() == 1
                && rows(R.id.recyleOtsSummary, R.id.tvchannel).size() == 2
                && text(R.id.txtOverallImpact).startsWith("Overall Impact") && chart().getXVals().size() == 5);
    }

    @Test
    public void opensOnTheFirstChannelWithItsFigures() {
        assertEquals("Bluewave 24x7", text(R.id.btn_channel));
        assertEquals("Mumbai", text(R.id.btn_market));
        assertEquals(W18, text(R.id.btn_week));
        assertEquals("Head End Count (Chrome Universe: 4)", text(R.id.tvuniverse));
        // Sunrise Media does not own Bluewave 24x7, so it follows no competitors for it: one bar
        assertEquals(Arrays.asList("Bluewave 24x7 (1)"), rows(R.id.recycle_headcount, R.id.tvHead, R.id.tvHeadPerc));
        // the table lists the competition channels only
        assertEquals(Arrays.asList("Sunrise News 82.41", "River News 68.84"),
                rows(R.id.recyleOtsSummary, R.id.tvchannel, R.id.tvTotal));
        assertEquals("Overall Impact ~0.00% Gain", text(R.id.txtOverallImpact));
        assertEquals("0", text(R.id.SwitchONNo));
        assertEquals("0", text(R.id.SwitchOFFNo));

        // trend line: W14-W18, the top line is the total, 27.14% every week, 0.054 million subscribers
        assertEquals(27.14f, chart().getDataSetByIndex(0).getEntryForIndex(4).getVal(), 0.001f);
        screen.findViewById(R.id.changetype).performClick();
        assertEquals("OTS Trendline (in millions)", text(R.id.tv));
        assertEquals(0.054f, chart().getDataSetByIndex(0).getEntryForIndex(4).getVal(), 0.0001f);
        screen.findViewById(R.id.changetype).performClick();
        assertEquals("OTS Trendline (in %)", text(R.id.tv));
        assertEquals(27.14f, chart().getDataSetByIndex(0).getEntryForIndex(4).getVal(), 0.001f);
    }

    @Test
    public void channelMarketAndWeekPicksChangeTheFigures() {
        int threads = TestSupport.volleyThreads();
        // Sunrise News belongs to the default client, so its competitors are counted too. In Mumbai in
        // W18 Coastal Cable Thane (35000 of 199000 subscribers) switched it off.
        screen.findViewById(R.id.btn_channel).performClick();
        pick(SelectChannelBottomSheet.class, "Sunrise News");
        assertEquals("Sunrise News", text(R.id.btn_channel));
        waitFor("Sunrise News's bars", () -> rows(R.id.recycle_headcount, R.id.tvHead).size() == 3);
        assertEquals("Mumbai", text(R.id.btn_market));
        assertEquals(Arrays.asList("Sunrise News (3)", "Bluewave 24x7 (1)", "River News (3)"),
                rows(R.id.recycle_headcount, R.id.tvHead, R.id.tvHeadPerc));
        waitFor("the OTS table", () -> rows(R.id.recyleOtsSummary, R.id.tvchannel, R.id.tvTotal)
                .equals(Arrays.asList("Bluewave 24x7 27.14", "River News 68.84")));
        waitFor("the switch-off", () -> text(R.id.SwitchOFFNo).equals("1"));
        assertEquals("~17.59% Drop", text(R.id.offDrop));
        assertEquals("Overall Impact ~17.59% Drop", text(R.id.txtOverallImpact));

        // Delhi in W18: Metro Link Connaught Place (41000 of 165000) switched it on
        screen.findViewById(R.id.btn_market).performClick();
        pick(SelectMarketBottomSheet.class, "Delhi");
        waitFor("the switch-on", () -> text(R.id.SwitchONNo).equals("1"));
        assertEquals("~24.85% Gain", text(R.id.ondrop));
        assertEquals("Overall Impact ~24.85% Gain", text(R.id.txtOverallImpact));
        waitFor("Delhi's bars", () -> rows(R.id.recycle_headcount, R.id.tvHead, R.id.tvHeadPerc)
                .equals(Arrays.asList("Sunrise News (4)", "Bluewave 24x7 (3)", "River News (2)")));

        // W17: no switch yet, Sunrise News on three Delhi head ends, the trend line stops at W17
        screen.findViewById(R.id.btn_week).performClick();
        pick(SelectWeekBottomSheet.class, W17);
        assertEquals(W17, text(R.id.btn_week));
        waitFor("W17's bars", () -> rows(R.id.recycle_headcount, R.id.tvHead, R.id.tvHeadPerc)
                .equals(Arrays.asList("Sunrise News (3)", "Bluewave 24x7 (3)", "River News (2)")));
        waitFor("W17's highlights", () -> text(R.id.SwitchONNo).equals("0"));
        assertEquals("Overall Impact ~0.00% Gain", text(R.id.txtOverallImpact));
        waitFor("W17's trend line", () -> chart().getXVals().size() == 4);
        // the picks' requests start no request queues of their own
        assertTrue("no new queue of its own", TestSupport.volleyThreads() <= threads);
    }

    @Test
    public void onListOpensWithItsHeadEnds() {
        // on a phone set to German, which writes 24.85 as "24,85", the percentages still read back
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            screen.findViewById(R.id.btn_channel).performClick();
            pick(SelectChannelBottomSheet.class, "Sunrise News");
            waitFor("Sunrise News's figures", () -> text(R.id.SwitchOFFNo).equals("1")
                    && rows(R.id.recycle_headcount, R.id.tvHead).size() == 3);
            screen.findViewById(R.id.btn_market).performClick();
            pick(SelectMarketBottomSheet.class, "Delhi");
            waitFor("the switch-on", () -> text(R.id.SwitchONNo).equals("1"));
            assertEquals("~24.85% Gain", text(R.id.ondrop));
        } finally {
            Locale.setDefault(locale);
        }

        screen.findViewById(R.id.rlOn).performClick();
        TestSupport.settle(200);
        DialogFragment dialog = null;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof DialougeFragmentSelectKeyHighlight) dialog = (DialogFragment) f;
        }
        RecyclerView list = layout((RecyclerView) dialog.getView().findViewById(R.id.recycle_key));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Metro Link Connaught Place | Connaught Place | Delhi | DIGITAL",
                joined(row, " | ", R.id.head_end, R.id.city, R.id.market, R.id.transmission));
    }

    @Test
    public void switchingClientRecountsTheBars() {
        screen.findViewById(R.id.btn_client).performClick();
        pick(SelectClientBottomSheet.class, "Bluewave Broadcasting");
        assertEquals("Bluewave Broadcasting", text(R.id.btn_client));
        // Bluewave owns Bluewave 24x7 and follows the other Hindi News channels
        waitFor("Bluewave's bars", () -> rows(R.id.recycle_headcount, R.id.tvHead, R.id.tvHeadPerc)
                .equals(Arrays.asList("Bluewave 24x7 (1)", "Sunrise News (3)", "River News (3)")));
    }

    @Test
    public void listsThatDoNotComeLeaveNoWaitDialog() {
        // a channel pick whose market list, or whose week list, does not come
        refusing("GetMarketCatergory", () -> {
            screen.findViewById(R.id.btn_channel).performClick();
            pick(SelectChannelBottomSheet.class, "River News");
            waitFor("the market list's failure", this::noDialogShowing);
        });
        refusing("GetWeek", () -> {
            screen.findViewById(R.id.btn_channel).performClick();
            pick(SelectChannelBottomSheet.class, "Sunrise News");
            waitFor("the week list's failure", this::noDialogShowing);
        });

        // at the start the client list comes but no channel list: the home screen is not left blocked
        refusing("GetHomeChannel", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor("the channel lists' failure", this::noDialogShowing);
        });
        // not even the client list comes: the dashboard says so and waits for nothing
        refusing("GetBroadcaster", () -> {
            MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the client list's failure", this::noDialogShowing);
            bare.findViewById(R.id.LinDashboard).performClick();
            waitFor("the empty dashboard", this::noDialogShowing);
            assertEquals("No Home Channel Available! Please restart the App!!", ShadowToast.getTextOfLatestToast());
            assertEquals("Channel", ((TextView) bare.findViewById(R.id.btn_channel)).getText().toString());
        });
    }

    @Test
    public void turningThePhoneGoesHome() {
        // the activity starts again on the home screen, while the dashboard it had restored still loads
        controller.recreate();
        waitFor("the answers", this::noDialogShowing);
        assertEquals("Home", ((TextView) controller.get().findViewById(R.id.toolbar_title)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private boolean noDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return false;
        return true;
    }

    /** Runs the step with the requests whose URL holds the text refused, as with the network down for them. */
    private static void refusing(String text, Runnable step) {
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return uri.toString().contains(text)
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)))
                        : proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(proxies);
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private LineData chart() {
        return ((LineChart) screen.findViewById(R.id.linechart)).getData();
    }

    /** Each row of the list as the texts of the given views, joined by spaces. */
    private List<String> rows(int listId, int... ids) {
        RecyclerView list = layout((RecyclerView) screen.findViewById(listId));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(joined(list.getChildAt(i), " ", ids));
        return out;
    }

    private static String joined(View row, String sep, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : sep).append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the row named in the open bottom sheet of the given kind. */
    private void pick(Class<? extends Fragment> sheet, String name) {
        TestSupport.settle(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!sheet.isInstance(f)) continue;
            RecyclerView list = layout((RecyclerView) f.getView().findViewById(R.id.recycle));
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.tvselection)).getText().toString().equals(name)) {
                    row.findViewById(R.id.rlSelection).performClick();
                    TestSupport.settle(100);
                    return;
                }
            }
        }
        throw new AssertionError("no " + name + " in " + sheet.getSimpleName());
    }
}
