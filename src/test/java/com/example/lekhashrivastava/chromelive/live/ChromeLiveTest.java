/*
 * Exercises the Chrome Live Access screen reached from the navigation drawer: its live head-end
 * list, and its urban and rural tabs, each of which chains picks made in bottom sheets. Setup
 * signs the user in, builds MainActivity and waits out every progress dialog. It then selects the
 * drawer item and waits until the screen fragment and both tab fragments have views. Go Live taps
 * are checked through the intent queued for UrbanReportActivity. That intent is then used to build
 * the report activity, whose live tap queues a view intent. Taps made while a pick is missing are
 * checked through the latest toast, together with the absence of any started activity.
 */
package com.example.lekhashrivastava.chromelive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.UrbanReportActivity;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Chrome_livecess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J22–J24: Chrome Live Access for Neha Kapoor (user 135, status 1), against the stand-in. From stubs/server/data:
 * 40 head ends (101–140), SkyDish Andheri (102) offline; Coastal Cable Thane (103, MH-103, Thane, Mumbai) and
 * Capital Cable Saket (108, DL-108, Saket, Delhi) land, in W18, on Bluewave Plus (LCN 7) and Sunrise TV (LCN 4).
 * Uttar Pradesh Rural → Sitapur → Mahmudabad → Rampur Mathura holds Awadh Digital Rampur Mathura (140, UP-140).
 */
@RunWith(RobolectricTestRunner.class)
public class ChromeLiveTest {

    private MainActivity main;
    /**
     * Found by scanning the support fragments while waiting, since the screen is added by the
     * drawer handler and not fetched by tag.
     */
    private Fragment_Chrome_livecess screen;

    @Before
    public void setUp() {
        TestSupport.awaitBackend();
        TestSupport.signIn("135", "Neha Kapoor", "neha.kapoor@mediaplan.example", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the startup requests' progress dialogs to close before the drawer item is
        // used.
        settle();
        MenuItem live = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_chromeLive);
        // The item must be visible for this signed-in user before it is selected.
        assertTrue(live.isVisible());
        main.onNavigationItemSelected(live);
        // screen stays null until the fragment is added, so screen.tab_urban_ua throws at first.
        // waitFor swallows that RuntimeException and polls again.
        TestSupport.waitFor("the screen and its tabs", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_Chrome_livecess) {
                    screen = (Fragment_Chrome_livecess) f;
                }
            }
            return screen.tab_urban_ua.getView() != null && screen.tab_ruralIndia.getView() != null;
        });
        // The tabs start their own requests once their views exist, so the test waits again for
        // those progress dialogs to close.
        settle();
    }

    @Test
    public void liveListGoOpensTheReportOfThatHeadEnd() {
        RecyclerView list = screen.getView().findViewById(R.id.recycle_live);
        // The item count comes from the adapter and needs no layout. Children only appear after
        // the layout call below.
        assertEquals(40, list.getAdapter().getItemCount());
        layout(list, 4000);
        View offline = list.getChildAt(1), row = list.getChildAt(2);
        assertEquals("SkyDish Andheri", text(offline, R.id.head_end));
        // The offline head end hides its rlId block, while a normal row shows it.
        assertEquals(View.GONE, offline.findViewById(R.id.rlId).getVisibility());
        assertEquals(Arrays.asList("Mumbai", "Thane", "Coastal Cable Thane"),
                Arrays.asList(text(row, R.id.marketName), text(row, R.id.city), text(row, R.id.head_end)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlId).getVisibility());

        row.findViewById(R.id.goLive).performClick();
        // The shadow records started intents without launching them. getNextStartedActivity takes
        // the one that the Go Live tap queued.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The order is CRN, headEndId, cityname, marketname and headendname, as read by extras.
        assertEquals(Arrays.asList("MH-103", "103", "Thane", "Mumbai", "Coastal Cable Thane"), extras(intent));
        Activity report = report(intent);
        assertEquals(Arrays.asList("Head End : Coastal Cable Thane", "City : Thane", "Market : Mumbai", "CRN : MH-103",
                "Landing Channel : Bluewave Plus"), Arrays.asList(text(report, R.id.tvheadEnd), text(report, R.id.tvCity),
                text(report, R.id.tvMarket), text(report, R.id.tvcrn), text(report, R.id.tvLanding)));

        report.findViewById(R.id.tvLive).performClick();
        // The report's live tap queues an ACTION_VIEW intent whose URL ends with the head end's
        // CRN as its channel parameter.
        Intent stream = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://player.twitch.tv/?channel=MH-103", stream.getDataString());
    }

    @Test
    public void ruralChainGoesLiveWithTheHeadEndsCrn() {
        Fragment rural = screen.tab_ruralIndia;
        // Each pick returns the entries that the sheet offered and then taps entry 1, the second
        // one. Each level's list then depends on the pick above it.
        assertEquals(Arrays.asList("Maharashtra Rural", "Uttar Pradesh Rural"), pick(rural, R.id.rlmarket, 1));
        assertEquals(Arrays.asList("Barabanki", "Sitapur"), pick(rural, R.id.rldistrict, 1));
        assertEquals(Arrays.asList("Biswan", "Mahmudabad"), pick(rural, R.id.rlsubdist, 1));
        assertEquals(Arrays.asList("Paintepur", "Rampur Mathura"), pick(rural, R.id.rlvillage, 1));
        assertEquals(Arrays.asList("Ganga Cable Rampur Mathura", "Awadh Digital Rampur Mathura"),
                pick(rural, R.id.rlheadend, 1));
        assertEquals("Awadh Digital Rampur Mathura", text(rural.getView(), R.id.txtheadend));

        rural.getView().findViewById(R.id.goLive).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // the rural tab sends the CRN alone
        assertEquals(Arrays.asList("UP-140", null, null, null, null), extras(intent));
        // Built directly rather than through report(), since only the CRN line is checked and no
        // landing-channel wait is made.
        Activity report = Robolectric.buildActivity(UrbanReportActivity.class, intent).setup().get();
        assertEquals("CRN : UP-140", text(report, R.id.tvcrn));
        report.findViewById(R.id.tvLive).performClick();
        assertEquals("https://player.twitch.tv/?channel=UP-140", shadowOf(report).getNextStartedActivity().getDataString());

        // another head end whose CRN can't be fetched (network down): Go Live refuses, not the old CRN
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy port at 1 makes the CRN request for the next head end fail. The
        // finally block restores the port so that later requests and tests reach the backend.
        System.setProperty("http.proxyPort", "1");
        try {
            pick(rural, R.id.rlheadend, 0);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The failed fetch must leave no CRN behind, so Go Live toasts instead of reusing the
        // previous head end's CRN.
        assertToasts(rural.getView(), R.id.goLive, "Please Select All Required Field");
        assertNull(shadowOf(main).getNextStartedActivity());

        // another market clears the picks below it: Go Live refuses until they are made again
        pick(rural, R.id.rlmarket, 0);
        assertToasts(rural.getView(), R.id.goLive, "Please Select All Required Field");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void urbanChainGoesLiveWithTheHeadEnd() {
        Fragment urban = screen.tab_urban_ua;
        assertEquals(Arrays.asList("Mumbai", "Delhi"), pick(urban, R.id.rlmarket, 1));
        assertEquals(Arrays.asList("Connaught Place", "Saket"), pick(urban, R.id.rlcity, 1));
        assertEquals(Arrays.asList("Vision Digital Saket", "Capital Cable Saket"), pick(urban, R.id.rlheadend, 1));

        urban.getView().findViewById(R.id.goLive).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Arrays.asList("DL-108", "108", "Saket", "Delhi", "Capital Cable Saket"), extras(intent));
        Activity report = report(intent);
        assertEquals("Head End : Capital Cable Saket", text(report, R.id.tvheadEnd));
        assertEquals("Landing Channel : Sunrise TV", text(report, R.id.tvLanding));
    }

    @Test
    public void levelsAndGoLiveRefuseWhileAPickIsMissing() {
        View urban = screen.tab_urban_ua.getView(), rural = screen.tab_ruralIndia.getView();
        // Urban taps go in chain order: city without a market, head end without a city, then Go
        // Live with nothing picked.
        assertToasts(urban, R.id.rlcity, "Please select Market", R.id.rlheadend, "Please select City",
                R.id.goLive, "Please Select All Required Field");
        assertToasts(rural, R.id.rldistrict, "Please select Market");
        // With a market now picked, the district level opens, and each level below it refuses
        // until the one above is picked.
        pick(screen.tab_ruralIndia, R.id.rlmarket, 0);
        assertToasts(rural, R.id.rlsubdist, "Please select District", R.id.rlvillage, "Please select Sub District",
                R.id.rlheadend, "Please select Village", R.id.goLive, "Please Select All Required Field");
        pick(screen.tab_urban_ua, R.id.rlmarket, 0);
        pick(screen.tab_urban_ua, R.id.rlcity, 0);
        // Market and city are picked but no head end, so Go Live still refuses and no intent is
        // queued.
        assertToasts(urban, R.id.goLive, "Please Select All Required Field");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps the row on the tab, taps entry n of the sheet it opens and returns the sheet's entries. */
    private List<String> pick(Fragment tab, int rowId, int n) {
        tab.getView().findViewById(rowId).performClick();
        // Sheets are child fragments of the screen, so the helper waits until one is attached and
        // has a view.
        TestSupport.waitFor("the sheet", () -> sheet() != null && sheet().getView() != null);
        RecyclerView list = sheet().getView().findViewById(R.id.recycle);
        layout(list, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tvselection));
        }
        // n must be below the number of laid-out rows. Otherwise getChildAt returns null and the
        // next line throws.
        View row = list.getChildAt(n);
        long t = SystemClock.uptimeMillis();
        // The row's centre is used as the touch point. A row with top 100 and height 50 gives y =
        // 125.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // The tap is a down and up touch pair dispatched through the list at that point, not
        // performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A sheet closes once a pick is made. Waiting for it to go lets the next pick find a fresh
        // sheet instead of this one.
        TestSupport.waitFor("the sheet to close", () -> sheet() == null);
        settle();
        return names;
    }

    /**
     * Returns the first bottom sheet among the screen's child fragments, or null when none is
     * attached.
     */
    private BottomSheetDialogFragment sheet() {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof BottomSheetDialogFragment) {
                return (BottomSheetDialogFragment) f;
            }
        }
        return null;
    }

    private static void assertToasts(View tab, Object... tapsAndToasts) {
        // Arguments alternate between a view id and the toast text expected after tapping that
        // view. An odd count makes the last lookup throw.
        for (int i = 0; i < tapsAndToasts.length; i += 2) {
            tab.findViewById((Integer) tapsAndToasts[i]).performClick();
            assertEquals(tapsAndToasts[i + 1], ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<String> extras(Intent intent) {
        // Every Go Live intent must target UrbanReportActivity before its extras are read.
        assertEquals(UrbanReportActivity.class.getName(), intent.getComponent().getClassName());
        // getStringExtra returns null for a missing key, which is how the rural case yields four
        // nulls after the CRN.
        return Arrays.asList(intent.getStringExtra("CRN"), intent.getStringExtra("headEndId"),
                intent.getStringExtra("cityname"), intent.getStringExtra("marketname"), intent.getStringExtra("headendname"));
    }

    private static Activity report(Intent intent) {
        final Activity report = Robolectric.buildActivity(UrbanReportActivity.class, intent).setup().get();
        // The landing channel arrives in a separate answer, so the report is only returned once
        // that text is non-empty.
        TestSupport.waitFor("the landing channel", () -> text(report, R.id.tvLanding).length() > 0);
        return report;
    }

    /** Waits until every progress dialog has closed, that is until the answers asked for have arrived. */
    private static void settle() {
        TestSupport.waitFor("the stand-in's answers", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only progress dialogs count here, so other dialogs left showing do not block the
                // wait.
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static String text(Activity activity, int id) {
        // Views are looked up from the window's decor view, so any view in the activity's layout
        // can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
