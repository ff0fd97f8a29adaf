/*
 * Drives the four report screens end to end under Robolectric. Each test signs in, opens a drawer
 * entry on the main activity, fills the form fragment that appears through its bottom sheets,
 * presses Generate, and builds the report activity from the intent the form started. The tests
 * share the main activity and form fields set by signIn and open, so open must run before any
 * helper that touches the form. Helpers force a layout pass on each RecyclerView before reading
 * it, then flatten its rows into space-joined strings that are compared with expected lists. Other
 * tests check lifecycle and failure handling: the report's dialog closes when its screen is
 * destroyed, the form's dialog closes when list loads fail, and a second report instance adds no
 * threads by the count TestSupport.volleyThreads gives.
 */
package com.example.lekhashrivastava.chromelive.reports;

import static com.example.lekhashrivastava.chromelive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.FrequencyTrendActivity;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.NeighbourHoodOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.OTSSummaryOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.OTSTrendOPActivity;
import com.example.lekhashrivastava.chromelive.fragments.SelectChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectCompChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectCompMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectTransmissionBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectWeek2BottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectWeekBottomSheet;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Frequency Trend, Neighbourhood, OTS Summary and OTS Trend, opened from the drawer by Asha (user 101, client
 * Sunrise Media: Sunrise News and Sunrise TV). Figures come from stubs/server/data. Delhi has four head ends:
 * Metro Link Connaught Place (DIGITAL, 41000 subscribers), SkyDish Connaught Place (DTH, 39000), Vision Digital
 * Saket (DIGITAL, 58000) and Capital Cable Saket (ANALOG, 27000). Sunrise TV is on Metro Link (498 MHz) until it
 * goes off in W17, and on Capital Cable (S03, then S04 from W15); so its OTS in Delhi is 68000/165000 = 41.21%,
 * 16.36% from W17, and 41000/165000 = 24.85% on digital head ends alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsBTest {

    /**
     * These are the exact labels the week sheets show. pick compares them with equals, so any
     * change in spacing or case makes the lookup throw, and the header assertions compare against
     * the same strings.
     */
    private static final String W14 = "W14 (01-07 Apr 2019)", W15 = "W15 (08-14 Apr 2019)",
            W16 = "W16 (15-21 Apr 2019)", W17 = "W17 (22-28 Apr 2019)";

    /**
     * Built fresh before every test. Sheet lookups and started-intent reads all go through it.
     */
    private MainActivity main;
    /**
     * Set by open to the fragment in content_mains and null until then. tap, text and home
     * dereference it, so they fail with a NullPointerException if open has not run.
     */
    private Fragment form;

    @Before
    public void signIn() {
        // The backend is awaited before main is built, because the wait below expects main's
        // channelList field to fill after setup.
        TestSupport.awaitBackend();
        TestSupport.signIn("101", "Asha Rao", "asha.rao@sunrise.example", "0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The private field is read by reflection. Two entries match the two home channels the
        // tests pick from the channel sheet.
        waitFor("the channel lists", () -> ((List<?>) ReflectionHelpers.getField(main, "channelList")).size() == 2);
    }

    @Test
    public void frequencyTrendShowsEachHeadEndsFrequencyWeekByWeek() {
        // Passing the three list names makes open wait until the form has markets, weeks and
        // competitors for Sunrise TV before any sheet is opened.
        open(R.id.nav_frequency, "Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        pick(SelectMarketBottomSheet.class, "Delhi");
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W14);
        tap(R.id.rlweek2);
        pick(SelectWeek2BottomSheet.class, W17);
        Activity report = generate(FrequencyTrendActivity.class);

        // Four rows means one per Delhi head end, so every row is bound before its cells are read.
        waitFor("the table", () -> rows(report, R.id.recycle_DFR, R.id.head_end).size() == 4);
        // The header layout's TextViews give one column per week from W14 through W17 inclusive.
        assertEquals(Arrays.asList(W14, W15, W16, W17), texts(report.findViewById(R.id.root_layout_header)));
        // Each string joins the row's cells in the order of the ids below, and root_layout adds
        // one cell per week. In the Metro Link row, for example, three cells read 498 MHZ and the
        // fourth reads OFF.
        assertEquals(Arrays.asList(
                        "DIGITAL Connaught Place Metro Link Connaught Place DL-105 Sunrise TV 498 MHZ 498 MHZ 498 MHZ OFF",
                        "DTH Connaught Place SkyDish Connaught Place DL-106 Sunrise TV OFF OFF OFF OFF",
                        "DIGITAL Saket Vision Digital Saket DL-107 Sunrise TV OFF OFF OFF OFF",
                        "ANALOG Saket Capital Cable Saket DL-108 Sunrise TV S03 S04 S04 S04"),
                rows(report, R.id.recycle_DFR, R.id.transmission, R.id.city, R.id.head_end, R.id.crn, R.id.channel,
                        R.id.root_layout));
    }

    /** A "to" week picked after searching in its sheet reaches the To field, and the columns span From to To. */
    @Test
    public void weekRangeRunsFromTheFromWeekToTheSearchedToWeek() {
        open(R.id.nav_frequency, "Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        pick(SelectMarketBottomSheet.class, "Delhi");
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W15);
        tap(R.id.rlweek2);
        ((EditText) sheet(SelectWeek2BottomSheet.class).getView().findViewById(R.id.etSearch)).setText("w17");
        pick(SelectWeek2BottomSheet.class, W17);
        // Checks that filtering the To sheet left the From field untouched.
        assertEquals(W15, text(R.id.txtweek));
        assertEquals(W17, text(R.id.txtweek2));
        Activity report = generate(FrequencyTrendActivity.class);

        waitFor("the table", () -> rows(report, R.id.recycle_DFR, R.id.head_end).size() == 4);
        // Starting at W15 drops the W14 column, leaving three weeks.
        assertEquals(Arrays.asList(W15, W16, W17), texts(report.findViewById(R.id.root_layout_header)));
        // Row 0 is the Metro Link head end. Its three week cells show that the columns follow the
        // chosen range and do not start at W14.
        assertEquals("Metro Link Connaught Place 498 MHZ 498 MHZ OFF",
                rows(report, R.id.recycle_DFR, R.id.head_end, R.id.root_layout).get(0));
    }

    /**
     * Sunrise News in Uttar Pradesh Rural, W16, analog head ends: only Ganga Cable Satrikh has a Hindi News
     * channel next to it (River News at 18). On a phone set to German, whose decimal separator is a comma.
     */
    @Test
    public void neighbourhoodCountsFavorableAndUnfavorableHeadEnds() {
        open(R.id.nav_neighbourhood, "Sunrise News", "marketList", "weekList");
        tap(R.id.rlmarket1);
        pick(SelectMarketBottomSheet.class, "Uttar Pradesh Rural");
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W16);
        tap(R.id.rltrans);
        // The Analog option is clicked directly in the transmission sheet's view; there is no list
        // row to pick.
        sheet(SelectTransmissionBottomSheet.class).getView().findViewById(R.id.rlAnalog).performClick();
        // The default locale is saved so it can be restored in the finally block. Otherwise German
        // formatting would carry into later tests in the same process.
        Locale def = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        Activity report;
        try {
            // The report is created and its list filled while Locale.GERMANY is the default. The
            // assertions after the finally block therefore read text that was formatted under
            // German settings.
            report = generate(NeighbourHoodOPActivity.class);
            waitFor("the list", () -> rows(report, R.id.recyleReport, R.id.head_end).size() == 4);
        } finally {
            Locale.setDefault(def);
        }
        // One favorable head end against three unfavorable, matching the impact column of the four
        // rows below: only Satrikh is FAVORABLE.
        assertEquals("1", ((TextView) report.findViewById(R.id.gudproductNo)).getText().toString());
        assertEquals("3", ((TextView) report.findViewById(R.id.badproductNo)).getText().toString());
        // The pie's centre text counts every listed head end, 1 + 3 = 4.
        assertEquals("All 4", ((PieChart) report.findViewById(R.id.piechart)).getCenterText().toString());
        // The cells per row run from two positions below the home channel to two above it. A dash
        // stands for an empty neighbour, as in Dewa's row: two dashes fill the slots above
        // position 35.
        assertEquals(Arrays.asList(
                        "ANALOG Ganga Cable Dewa River One (16) Bluewave Plus (34) 35 - - UNFAVORABLE",
                        "ANALOG Ganga Cable Satrikh Sunrise TV (4) Bluewave Plus (6) 14 River News (18) River One (23) FAVORABLE",
                        "ANALOG Ganga Cable Suratganj - - 5 Sunrise TV (8) River One (17) UNFAVORABLE",
                        "ANALOG Ganga Cable Tambaur - Sunrise TV (7) 19 River One (27) River News (30) UNFAVORABLE"),
                rows(report, R.id.recyleReport, R.id.transmission, R.id.head_end, R.id.pos_2, R.id.pos_1, R.id.curpos,
                        R.id.pos1, R.id.pos2, R.id.impact));
    }

    /** All twelve head ends: ten on the first page, the last two on the second. */
    @Test
    public void pageStripShowsTheRowsPastTheFirstTen() {
        open(R.id.nav_neighbourhood, "Sunrise News", "marketList", "weekList");
        tap(R.id.rlmarket1);
        pick(SelectMarketBottomSheet.class, "Uttar Pradesh Rural");
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W16);
        Activity report = generate(NeighbourHoodOPActivity.class);

        // Twelve head ends with no transmission filter, and the first page holds ten of them, so
        // the wait is for 10 rows, not 12.
        waitFor("the first page", () -> rows(report, R.id.recyleReport, R.id.head_end).size() == 10);
        // The centre text counts all twelve, not just the ten shown.
        assertEquals("All 12", ((PieChart) report.findViewById(R.id.piechart)).getCenterText().toString());
        RecyclerView strip = report.findViewById(R.id.recycle_scale);
        // The strip lists one cell per page: 12 rows at ten per page gives pages 1 and 2.
        assertEquals(Arrays.asList("1", "2"), rows(report, R.id.recycle_scale, R.id.tvCenter));
        // tapPage sends real touch events to the strip instead of calling performClick on a cell.
        tapPage(strip, "2");
        assertEquals(Arrays.asList("Awadh Digital Paintepur", "Awadh Digital Rampur Mathura"),
                rows(report, R.id.recyleReport, R.id.head_end));
        // Going back to page 1 restores ten rows, starting again with the first head end.
        tapPage(strip, "1");
        assertEquals(10, rows(report, R.id.recyleReport, R.id.head_end).size());
        assertEquals("Ganga Cable Dewa", rows(report, R.id.recyleReport, R.id.head_end).get(0));
    }

    /** Markets and competitors are multi-selects; the newest pick comes first. */
    @Test
    public void otsSummaryShowsABarPerChannelForEachMarket() {
        open(R.id.nav_otsSummary, "Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        // The multi-select market sheet fills its list after it opens. pick only searches rows
        // already laid out, so the wait for all four rows guards against a spurious "no Mumbai"
        // failure.
        waitFor("the market sheet's list", () -> layout(list(sheet(SelectCompMarketBottomSheet.class))).getChildCount() == 4);
        pick(SelectCompMarketBottomSheet.class, "Mumbai");
        pick(SelectCompMarketBottomSheet.class, "Delhi");
        // In the multi-select sheets, picks only reach the form once OK is pressed.
        ok(SelectCompMarketBottomSheet.class);
        // Mumbai was picked first and Delhi second, so the field lists Delhi first.
        assertEquals("Delhi,Mumbai", text(R.id.txtmarket));
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W16);
        tap(R.id.rlcompt);
        // Competitors are picked in this order, so the bars show River One before Bluewave Plus.
        pick(SelectCompChannelBottomSheet.class, "Bluewave Plus");
        pick(SelectCompChannelBottomSheet.class, "River One");
        ok(SelectCompChannelBottomSheet.class);
        Activity report = generate(OTSSummaryOPActivity.class);

        // Two bars rows, one for each market picked.
        waitFor("the bars", () -> bars(report).size() == 2);
        // Each row starts with the home channel, followed by the competitors newest first. River
        // One shows 0.00% in Delhi.
        assertEquals(Arrays.asList(
                "Delhi: Sunrise TV (41.21%) River One (0.00%) Bluewave Plus (76.36%)",
                "Mumbai: Sunrise TV (48.74%) River One (82.41%) Bluewave Plus (68.84%)"), bars(report));
    }

    /**
     * The transmission picked on the form reaches the request: digital head ends alone. A competitor picked for
     * the home channel before it was changed is dropped with it.
     */
    @Test
    public void otsSummaryCountsThePickedTransmissionOnly() {
        // River News is picked as a competitor while Sunrise News is still the home channel.
        open(R.id.nav_otsSummary, "Sunrise News", "comptlist");
        tap(R.id.rlcompt);
        pick(SelectCompChannelBottomSheet.class, "River News");
        ok(SelectCompChannelBottomSheet.class);
        // Changing the home channel here reloads the form's lists for Sunrise TV. Only the
        // markets, weeks and competitors of the new channel are waited on.
        home("Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        waitFor("the market sheet's list", () -> layout(list(sheet(SelectCompMarketBottomSheet.class))).getChildCount() == 4);
        pick(SelectCompMarketBottomSheet.class, "Delhi");
        ok(SelectCompMarketBottomSheet.class);
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W16);
        tap(R.id.rltrans);
        sheet(SelectTransmissionBottomSheet.class).getView().findViewById(R.id.rlDigital).performClick();
        // The DIGITAL label shows that the transmission sheet wrote back to the form before
        // Generate is pressed.
        assertEquals("DIGITAL", text(R.id.txttrans));
        Activity report = generate(OTSSummaryOPActivity.class);

        waitFor("the bars", () -> bars(report).size() == 1);
        // Only the home-channel bar remains, so River News was dropped with the old home channel.
        // The figure is the digital-only share.
        assertEquals(Arrays.asList("Delhi: Sunrise TV (24.85%)"), bars(report));
    }

    /** The report screen is left (or turned) before its answer comes: its dialog closes with it. */
    @Test
    public void otsSummaryLeftBeforeItsAnswerClosesItsDialog() {
        open(R.id.nav_otsSummary, "Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        waitFor("the market sheet's list", () -> layout(list(sheet(SelectCompMarketBottomSheet.class))).getChildCount() == 4);
        pick(SelectCompMarketBottomSheet.class, "Delhi");
        ok(SelectCompMarketBottomSheet.class);
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W16);
        // Generate is tapped directly instead of through generate, so the activity can be driven
        // step by step and stopped before its answer is read.
        tap(R.id.tvgenerate);
        // Only create, start and resume run here, with no waitFor, so the request is still pending
        // when the dialog is inspected.
        ActivityController<OTSSummaryOPActivity> report = Robolectric.buildActivity(OTSSummaryOPActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start().resume();
        // ShadowDialog tracks the dialog most recently shown, which here is the report's progress
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tearing the activity down through pause, stop and destroy plays the part of the user
        // leaving or rotating the screen.
        report.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    /** With the network down, the form's dialog closes once the lists of the picked home channel fail. */
    @Test
    public void otsSummaryFormIsFreedWhenItsListsFail() {
        open(R.id.nav_otsSummary, "Sunrise TV", "comptlist");
        // The old value is kept so the finally block can put it back for later tests.
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy port at 1 makes the list requests for the next home channel fail
        // to connect.
        System.setProperty("http.proxyPort", "1");
        try {
            tap(R.id.rlhomechannel);
            pick(SelectChannelBottomSheet.class, "Sunrise News");
            // The form's private ProgressDialog field is read by reflection. The test passes once
            // the failure path has dismissed it.
            waitFor("the dialog to close", () -> !((ProgressDialog) ReflectionHelpers.getField(form, "dialog")).isShowing());
        } finally {
            // Restored even if the wait fails, since a system property outlives this test.
            System.setProperty("http.proxyPort", port);
        }
    }

    /** One row per channel, a pie per week from the From week to the To week; Bluewave Plus stays at 76.36%. */
    @Test
    public void otsTrendShowsAPiePerWeekForEachChannel() {
        open(R.id.nav_otsTrend, "Sunrise TV", "marketList", "weekList", "comptlist");
        tap(R.id.rlmarket1);
        pick(SelectMarketBottomSheet.class, "Delhi");
        tap(R.id.rlweek);
        pick(SelectWeekBottomSheet.class, W14);
        tap(R.id.rlweek2);
        pick(SelectWeek2BottomSheet.class, W17);
        tap(R.id.rlcompt);
        pick(SelectCompChannelBottomSheet.class, "Bluewave Plus");
        ok(SelectCompChannelBottomSheet.class);
        Activity report = generate(OTSTrendOPActivity.class);

        // Two rows: the home channel and the single competitor.
        waitFor("the pies", () -> rows(report, R.id.recycle, R.id.channelName).size() == 2);
        assertEquals("Delhi", ((TextView) report.findViewById(R.id.marketName)).getText().toString());
        // Same layout pass as in rows, needed here because each row's pies are read from nested
        // views.
        RecyclerView list = layout((RecyclerView) report.findViewById(R.id.recycle));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder b = new StringBuilder(((TextView) row.findViewById(R.id.channelName)).getText());
            ViewGroup pies = row.findViewById(R.id.horizontalView1);
            // Each pie adds a week label and its centre text, giving one segment per week from W14
            // to W17.
            for (int p = 0; p < pies.getChildCount(); p++) {
                View pie = pies.getChildAt(p);
                b.append(" | ").append(((TextView) pie.findViewById(R.id.weekName)).getText()).append(' ')
                        .append(((PieChart) pie.findViewById(R.id.piechart1)).getCenterText());
            }
            shown.add(b.toString());
        }
        // Sunrise TV falls to 16.36 in W17, when its Metro Link frequency goes OFF. Bluewave Plus
        // holds steady across all four weeks.
        assertEquals(Arrays.asList(
                "Sunrise TV | " + W14 + " 41.21 | " + W15 + " 41.21 | " + W16 + " 41.21 | " + W17 + " 16.36",
                "Bluewave Plus | " + W14 + " 76.36 | " + W15 + " 76.36 | " + W16 + " 76.36 | " + W17 + " 76.36"), shown);

        // The thread count is taken after the first report finished, so any queue it created is
        // already included.
        int threads = TestSupport.volleyThreads();
        // A second report is built from the first one's intent, with the same parameters, to check
        // that it reuses the existing request queue.
        Activity again = Robolectric.buildActivity(OTSTrendOPActivity.class, report.getIntent()).setup().get();
        waitFor("the pies again", () -> rows(again, R.id.recycle, R.id.channelName).size() == 2);
        // Allowing the count to fall as well as stay level keeps the check to one condition: that
        // no new threads appeared.
        assertTrue("no new queue of its own", TestSupport.volleyThreads() <= threads);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the drawer entry, picks the home channel and waits for the form's lists of that channel. */
    private void open(int navId, String channel, String... lists) {
        // The menu item is passed straight to the activity's listener, with no drawer interaction.
        main.onNavigationItemSelected(((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().findItem(navId));
        TestSupport.settle(100);
        // The form is read from content_mains only after navigation, so it is the fragment the
        // chosen entry put there.
        form = main.getSupportFragmentManager().findFragmentById(R.id.content_mains);
        home(channel, lists);
    }

    /** Picks the home channel on the form and waits for the form's lists of that channel. */
    private void home(String channel, String... lists) {
        tap(R.id.rlhomechannel);
        pick(SelectChannelBottomSheet.class, channel);
        // Each name must match a private List field on the form. The waits run in order, and each
        // ends when its list is non-empty.
        for (String name : lists) {
            waitFor(name, () -> !((List<?>) ReflectionHelpers.getField(form, name)).isEmpty());
        }
    }

    /**
     * Clicks a view inside the form, then calls settle so the resulting work can run before the
     * next step.
     */
    private void tap(int id) {
        form.getView().findViewById(id).performClick();
        TestSupport.settle(100);
    }

    private String text(int id) {
        return ((TextView) form.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class and throws an AssertionError when
     * none is open, so a sheet that failed to appear shows up as a test failure.
     */
    private Fragment sheet(Class<? extends Fragment> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f;
        }
        throw new AssertionError("no " + kind.getSimpleName() + " open");
    }

    /**
     * Every bottom sheet used here keeps its rows in a RecyclerView with the id recycle.
     */
    private static RecyclerView list(Fragment sheet) {
        return sheet.getView().findViewById(R.id.recycle);
    }

    /** Taps the row named in the open bottom sheet of the given kind. */
    private void pick(Class<? extends Fragment> kind, String name) {
        // Only rows that exist after the forced layout are searched, so a name further down than
        // 4000 pixels would not be found.
        RecyclerView list = layout(list(sheet(kind)));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The label is matched exactly, but the click goes to the row's rlSelection layout,
            // not to the text.
            if (((TextView) row.findViewById(R.id.tvselection)).getText().toString().equals(name)) {
                row.findViewById(R.id.rlSelection).performClick();
                TestSupport.settle(100);
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + kind.getSimpleName());
    }

    /**
     * Confirms a multi-select sheet so its picks reach the form.
     */
    private void ok(Class<? extends Fragment> kind) {
        sheet(kind).getView().findViewById(R.id.tvOk).performClick();
        TestSupport.settle(100);
    }

    /** Presses Generate and starts the report the form asks for. */
    private Activity generate(Class<? extends Activity> report) {
        tap(R.id.tvgenerate);
        // This reads the intent that the tap just started from main; generate then asserts that it
        // targets the expected report class.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(report.getName(), intent.getComponent().getClassName());
        // setup runs the full create, start, resume and visible sequence, so the report sends its
        // request at once.
        return Robolectric.buildActivity(report, intent).setup().get();
    }

    /** Each row of the list as the texts of the given views (for a layout, of its texts), joined by spaces. */
    private static List<String> rows(Activity screen, int listId, int... ids) {
        // A missing id yields an empty cell list, because texts returns nothing for null, and the
        // row string just omits it. For example, head_end plus root_layout gives "Metro Link
        // Connaught Place 498 MHZ 498 MHZ OFF".
        RecyclerView list = layout((RecyclerView) screen.findViewById(listId));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> cells = new ArrayList<>();
            for (int id : ids) cells.addAll(texts(list.getChildAt(i).findViewById(id)));
            out.add(String.join(" ", cells));
        }
        return out;
    }

    /** OTS Summary rows: market, then each bar's channel and value. */
    private static List<String> bars(Activity screen) {
        // Each market row holds a horizontal group of bars, read from left to right.
        RecyclerView list = layout((RecyclerView) screen.findViewById(R.id.recycle_ots));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The output takes the form "Delhi:", then a space before each channel name and each
            // percentage.
            StringBuilder b = new StringBuilder(((TextView) row.findViewById(R.id.marketName)).getText()).append(':');
            ViewGroup bars = row.findViewById(R.id.horizontalView1);
            for (int k = 0; k < bars.getChildCount(); k++) {
                b.append(' ').append(((TextView) bars.getChildAt(k).findViewById(R.id.channelName)).getText())
                        .append(' ').append(((TextView) bars.getChildAt(k).findViewById(R.id.tvPerc1)).getText());
            }
            out.add(b.toString());
        }
        return out;
    }

    /** The texts of a view: a TextView's own, or those of the TextViews inside a layout, in order. */
    private static List<String> texts(View view) {
        // Walks the tree depth first. A null view or a non-text, non-group view adds nothing.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // The recursion keeps on-screen order, so nested layouts flatten into one list of
            // texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * A RecyclerView creates and binds its child views only during layout. Without this fixed 1080
     * by 4000 pass, getChildCount could stay at zero.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Laying out at the measured size gives each child its bounds, which tapPage needs to aim
        // its touch.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps a page number on the strip, as a finger does: down and up on it. */
    private static void tapPage(RecyclerView strip, String page) {
        layout(strip);
        // The strip is laid out first, so each cell's bounds are known before the centre is
        // computed.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View cell = strip.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.tvCenter)).getText().toString().equals(page)) {
                // The touch point is the cell's centre in the strip's coordinates. A cell at left
                // 200 and width 100 gives x = 250.
                float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // The down and up events share one down time and are 50 ms apart, so the strip
                // sees a single short tap.
                strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                TestSupport.settle(100);
                return;
            }
        }
        throw new AssertionError("no page " + page);
    }
}
