/*
 * Tests the online/offline head-end status flow: a status 1 user opens the status screen from the
 * drawer, picks a zone, field executive and status in bottom sheets, and generates
 * OfflineOnlineOutputActivity. The report is checked through its online and offline counts, the
 * pie's centre text and slice values, the rows on the page shown and the number of page buttons.
 * Pie slices and page buttons are tapped with synthetic down and up events at computed points, so
 * the sizes the layout helper sets decide where taps land. One test ages Volley's cached answer to
 * check that a stale answer followed by its refresh does not duplicate rows.
 */
package com.example.lekhashrivastava.chromelive.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.android.volley.Cache;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.OfflineOnlineOutputActivity;
import com.example.lekhashrivastava.chromelive.acitivities.VolleyQueue;
import com.example.lekhashrivastava.chromelive.fragments.fragment_offline_online;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * J25: the online/offline status of head ends, for Neha Kapoor (user 135, status 1, every zone). In the
 * stand-in's data the West zone has 20 head ends (12 online, 8 offline), North 20 (17 online, 3 offline);
 * Ravi Patil (201) looks after ten West head ends, of which only Sahyadri Networks Pachwad is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineOfflineStatusTest {

    /**
     * Set in setUp and read by every helper that looks up fragments, sheets or the generate
     * button.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.awaitBackend();
        TestSupport.signIn("135", "Neha Kapoor", "neha.kapoor@mediaplan.example", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the progress dialogs opened at start before the drawer is used.
        settle();
        MenuItem status = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_status);
        // The status item must be visible for this status 1 user before it is selected.
        assertTrue(status.isVisible());
        main.onNavigationItemSelected(status);
        // The screen has loaded once its field executive list is non-empty; picks made before that
        // would meet empty sheets.
        TestSupport.waitFor("the zones and field executives", () -> !screen().listFE.isEmpty());
    }

    @Test
    public void zonePickedListsItsHeadEndsAndASliceTapFiltersThem() {
        pick(R.id.rlzone, "West");
        OfflineOnlineOutputActivity report = generate();
        // West has 12 online and 8 offline, which make 20, shown in the centre as "All 20".
        assertCounts(report, "12", "8", "All 20");
        List<String[]> rows = rows(report);
        // A page holds 10 rows, so 20 head ends give 2 pages.
        assertEquals(10, rows.size());
        assertEquals("Orbit Cable Andheri|MH-101|Mumbai|West|Andheri", String.join("|", rows.get(0)));
        for (String[] row : rows) {
            assertEquals("West", row[3]);
        }
        assertEquals(2, pages(report));

        tapSlice(report, 5);                       // the Offline slice starts at the top
        // After the offline tap only the 8 offline head ends remain, which fit on one page.
        assertEquals(8, rows(report).size());
        assertEquals(1, pages(report));
        assertEquals("SkyDish Andheri", rows(report).get(0)[0]);
        tapSlice(report, 355);                     // the Online slice ends there
        // The online slice has 12 head ends: 10 on the first page and 2 on the second, shown after
        // tapping page button index 1.
        assertEquals(10, rows(report).size());
        assertEquals(2, pages(report));
        tap(report.findViewById(R.id.recycle_scale), 1);
        assertEquals(2, rows(report).size());
        assertEquals("Orbit Cable Malkapur", rows(report).get(0)[0]);
    }

    @Test
    public void allZonesListsEveryHeadEnd() {
        pick(R.id.rlzone, "ALL");
        OfflineOnlineOutputActivity report;
        Locale def = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);         // writes 27.5 as "27,5"
        try {
            // Only building the report runs under the German locale; finally restores the default
            // even if building fails.
            report = generate();
        } finally {
            Locale.setDefault(def);
        }
        // 40 head ends with 11 offline: 11/40 is 27.5% and 29/40 is 72.5%, the first and second
        // entries, and they must stay numeric even where the locale writes a decimal comma.
        assertCounts(report, "29", "11", "All 40");
        PieDataSet shares = ((PieChart) report.findViewById(R.id.piechart)).getData().getDataSet();
        assertEquals(27.5f, shares.getEntryForIndex(0).getVal(), 0f);
        assertEquals(72.5f, shares.getEntryForIndex(1).getVal(), 0f);
        // 40 rows at 10 a page give 4 pages; index 3 is the last page, whose tenth row is the last
        // head end.
        assertEquals(4, pages(report));
        tap(report.findViewById(R.id.recycle_scale), 3);
        List<String[]> last = rows(report);
        assertEquals(10, last.size());
        assertEquals("Awadh Digital Paintepur|UP-138|Uttar Pradesh Rural|North|Paintepur", String.join("|", last.get(9)));
    }

    @Test
    public void fieldExecutiveAndStatusPicksNarrowTheList() {
        pick(R.id.rlzone, "West");
        pick(R.id.rlexe, "Ravi Patil");
        // This executive's 10 West head ends: 9 online and 1 offline.
        assertCounts(generate(), "9", "1", "All 10");

        // The status row's label, count included, is matched as exact text.
        pick(R.id.rlonOffline, "Offline (11)");
        OfflineOnlineOutputActivity report = generate();
        // With offline chosen only the single offline head end remains, so online is 0.
        assertCounts(report, "0", "1", "All 1");
        assertEquals("Sahyadri Networks Pachwad|MH-123|Maharashtra Rural|West|Pachwad", String.join("|", rows(report).get(0)));
        assertEquals(1, rows(report).size());
    }

    @Test
    public void aReportOpenedAfterItsCachedAnswerGrewStaleListsEachHeadEndOnce() {
        pick(R.id.rlzone, "ALL");
        // The first generate puts this request's answer in Volley's cache.
        generate();
        // three minutes on (the cached answer's soft expiry), it is shown at once and the fresh one follows it;
        // Volley keys a GET by "0:" and its URL
        Cache cache = VolleyQueue.get(main).getCache();
        // Must match the all-zones request URL exactly, empty parameters included, or get returns
        // null.
        String key = "0:http://reports.example/api/ReportAPI/ChromeLiveAutomationOnline?UserId=135&ZoneID=&FieldExeutiveID=0&terms=&Online=";
        Cache.Entry cached = cache.get(key);
        // A soft TTL in the past makes refreshNeeded true while the entry is not yet expired, so
        // Volley delivers the cached answer at once and then fetches again.
        cached.softTtl = System.currentTimeMillis() - 1;
        // Written back so the next read of this key sees the aged entry.
        cache.put(key, cached);
        OfflineOnlineOutputActivity report = generate();
        // Waits until the fresh answer has replaced the cache entry, then settles so both
        // deliveries reach the report.
        TestSupport.waitFor("the fresh answer", () -> !cache.get(key).refreshNeeded());
        TestSupport.settle(500);
        // The first page and the last page each show 10 rows, so the two deliveries must not add
        // up to duplicate rows.
        assertEquals(10, rows(report).size());
        tap(report.findViewById(R.id.recycle_scale), 3);
        assertEquals(10, rows(report).size());
    }

    @Test
    public void generateWithoutAZoneIsRefused() {
        // A field executive alone is not enough: the zone check refuses before any report starts.
        pick(R.id.rlexe, "Ravi Patil");
        main.findViewById(R.id.generte).performClick();
        assertEquals("Please select zone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Waits until every progress dialog has closed, that is until the answers asked for have arrived. */
    private static void settle() {
        // Checks every dialog shown so far, not just the latest, since several requests can each
        // open one.
        TestSupport.waitFor("the stand-in's answers", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * The status fragment in the support manager, or null before it has been added.
     */
    private fragment_offline_online screen() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment_offline_online) {
                return (fragment_offline_online) f;
            }
        }
        return null;
    }

    /** Taps the picker row, waits for its sheet's list and taps the entry shown as name. */
    private void pick(int rowId, String name) {
        main.findViewById(rowId).performClick();
        // Both the fragment and its view must exist before the list is searched.
        TestSupport.waitFor("the sheet", () -> sheet() != null && sheet().getView() != null);
        final RecyclerView list = sheet().getView().findViewById(R.id.recycle);
        // Lays the list out on every poll so rows bound after the data arrives become children.
        TestSupport.waitFor("the sheet's list", () -> {
            layout(list, 4000);
            return list.getChildCount() > 0;
        });
        // Adapter positions are used as child indexes, so this relies on all rows being laid out
        // from the top.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvselection).equals(name)) {
                tap(list, i);
                // The sheet closes on its own after the tap, and the wait checks that it did.
                TestSupport.waitFor("the sheet to close", () -> sheet() == null);
                return;
            }
        }
        throw new AssertionError(name + " not in the sheet");
    }

    /**
     * The first bottom sheet in the support manager, or null once it has closed.
     */
    private BottomSheetDialogFragment sheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetDialogFragment) {
                return (BottomSheetDialogFragment) f;
            }
        }
        return null;
    }

    private OfflineOnlineOutputActivity generate() {
        main.findViewById(R.id.generte).performClick();
        // A complete pick set starts the report at once; the activity is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        final OfflineOnlineOutputActivity report = Robolectric.buildActivity(OfflineOnlineOutputActivity.class, intent).setup().get();
        // The pie gets data only once the answer has been applied, which marks the report as
        // ready.
        TestSupport.waitFor("the report", () -> ((PieChart) report.findViewById(R.id.piechart)).getData() != null);
        return report;
    }

    private static void assertCounts(OfflineOnlineOutputActivity report, String online, String offline, String centre) {
        assertEquals(online, ((TextView) report.findViewById(R.id.onlineNo)).getText().toString());
        assertEquals(offline, ((TextView) report.findViewById(R.id.offlineNo)).getText().toString());
        // The centre text is "All" followed by the total of the set shown.
        assertEquals(centre, ((PieChart) report.findViewById(R.id.piechart)).getCenterText().toString());
    }

    /** The rows on the shown page: head end, CRN, market, zone, city. */
    private static List<String[]> rows(OfflineOnlineOutputActivity report) {
        RecyclerView list = report.findViewById(R.id.recyleReport);
        // A layout 4000 high makes every row of the page a child; the assertion below checks that
        // no adapter row was left unbound.
        layout(list, 4000);
        List<String[]> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(new String[]{text(row, R.id.tvheadEnd), text(row, R.id.tvcrn), text(row, R.id.tvMarket),
                    text(row, R.id.tvZone), text(row, R.id.tvCity)});
        }
        assertEquals(list.getAdapter().getItemCount(), out.size());
        return out;
    }

    private static int pages(OfflineOnlineOutputActivity report) {
        // One page button per page, so the adapter count is the page count.
        return ((RecyclerView) report.findViewById(R.id.recycle_scale)).getAdapter().getItemCount();
    }

    /** Taps the pie at the given angle, clockwise from the top, halfway between the hole and the rim. */
    private static void tapSlice(OfflineOnlineOutputActivity report, double degrees) {
        PieChart pie = report.findViewById(R.id.piechart);
        layout(pie, 600);
        // The radius is three quarters of half the smaller side; at the 1080 by 600 layout that is
        // 300 × 0.75 = 225 pixels from the centre.
        float r = Math.min(pie.getWidth(), pie.getHeight()) / 2f * 0.75f;
        // Angles run clockwise from the top: at 5 degrees, x is 540 + 225·sin 5° ≈ 559.6 and y is
        // 300 − 225·cos 5° ≈ 75.9.
        float x = pie.getWidth() / 2f + (float) (r * Math.sin(Math.toRadians(degrees)));
        float y = pie.getHeight() / 2f - (float) (r * Math.cos(Math.toRadians(degrees)));
        touch(pie, x, y);
    }

    /** Taps row i of the list, as a finger does. */
    private static void tap(RecyclerView list, int i) {
        layout(list, 4000);
        View row = list.getChildAt(i);
        // Fails with a clear message when the index lies beyond the laid-out rows.
        assertTrue("row " + i + " shown", row != null);
        // Touches the row's centre in the list's own coordinates, so the list's touch handling
        // resolves that row.
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart count as a tap, not a long press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the tap's effects time to run before the assertions.
        TestSupport.settle(100);
    }

    private static void layout(View view, int height) {
        // An exact 1080 width and the given height, so children are laid out and hit tests have
        // real bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
