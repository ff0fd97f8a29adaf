/*
 * Exercises four report screens under Robolectric. Each test opens a drawer item, makes picks on
 * its filter form through bottom sheets and date dialogs, taps generate, then builds the report
 * activity from the started Intent and checks counts, pie centres, rows and slice taps. setUp
 * signs one user in before each test. open rebuilds MainActivity into the main field, which pick,
 * pickDate and generate all use, so open must run first. settle treats the moment no progress
 * dialog is showing as the sign that requests have answered. Lists are read only after a forced
 * measure and layout, and pies and the page strip are driven with synthetic touches.
 */
package com.example.lekhashrivastava.chromelive.reports;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.DailyFluctuationOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.DistributionDetailOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.DistributionsummaryOutputActivity;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.WeeklyHighlightOPActivity;
import com.example.lekhashrivastava.chromelive.fragments.Zoom;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Distribution Summary, Distribution Details, Daily Fluctuation and Weekly Highlights, each opened from the
 * drawer with picks made on its filter screen, against the stand-in. Data facts used (stubs/server/data):
 * Uttar Pradesh Rural has 16 head ends, 8 analog and 8 digital; in W18 Sunrise TV is on 12 of them (6 digital),
 * Bluewave Plus on 13, River One on 14.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsATest {

    /**
     * Both labels must match the sheets' text exactly, because pick finds items by exact text.
     */
    private static final String UP = "Uttar Pradesh Rural", W18 = "W18 (29 Apr-05 May 2019)";
    /**
     * Set by open and used by every helper that taps the filter form.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.awaitBackend();
        // Signs in before any MainActivity is built, so each one starts as this user; the fourth
        // argument is passed as given.
        TestSupport.signIn("101", "Asha Rao", "asha.rao@sunrise.example", "0");
    }

    @Test
    public void distributionSummaryShowsTheChannelAndItsCompetitors() {
        open(R.id.nav_dsummary);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        pick(R.id.rlweek, W18);
        pick(R.id.rlcompt, "River One", "Bluewave Plus");
        Activity report = generate(DistributionsummaryOutputActivity.class);

        // 8 analog plus 8 digital plus 0 DTH is 16 head ends, and ON 12 plus OFF 4 is also 16.
        assertEquals(Arrays.asList("8", "8", "0", "ON 12", "OFF 4"), Arrays.asList(text(report, R.id.analogNo),
                text(report, R.id.digitalNo), text(report, R.id.dthNo), text(report, R.id.on), text(report, R.id.off)));
        // The centre shows the 6 digital head ends that carry the channel.
        assertEquals("6", ((PieChart) report.findViewById(R.id.piechart6)).getCenterText().toString());
        RecyclerView competitors = report.findViewById(R.id.recycleDisOP);
        // the newest pick comes first
        assertEquals(Arrays.asList("Bluewave Plus", "River One"), texts(competitors, R.id.tvchannelName));
        // Each competitor row shows its own ON count, 13 and 14, in pick order reversed.
        assertEquals(Arrays.asList("ON 13", "ON 14"), texts(competitors, R.id.on));

        // the OFF slice switches to the OFF panel: 2 of the 8 analog head ends do not carry the channel
        tapSlice(report.findViewById(R.id.piechart), 1);
        // Worked number: the channel is on 12 head ends, 6 of them digital, so 6 analog are on and
        // 8 minus 6 leaves 2 analog off.
        assertEquals(View.GONE, report.findViewById(R.id.linlay11).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.linlay12).getVisibility());
        assertEquals("2", ((PieChart) report.findViewById(R.id.piechart11)).getCenterText().toString());
        // Tapping slice 0 swaps the two panels back.
        tapSlice(report.findViewById(R.id.piechart), 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.linlay11).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.linlay12).getVisibility());
    }

    @Test
    public void distributionDetailsListsTheHeadEndsOfThePickedTransmission() {
        open(R.id.nav_Ddetails);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        pick(R.id.rlweek, W18);
        pick(R.id.rltrans, "Digital");
        Activity report = generate(DistributionDetailOPActivity.class);

        RecyclerView details = report.findViewById(R.id.recycle_DFR);
        // Six rows, one for each digital head end carrying the channel in that week.
        assertEquals(Collections.nCopies(6, "DIGITAL"), texts(details, R.id.transmission));
        assertEquals(Collections.nCopies(6, "Sunrise TV"), texts(details, R.id.channel));
        // recycle_DFR1 is a separate list of head-end names, checked here by its first entry.
        assertEquals("Awadh Digital Dewa", texts(report.findViewById(R.id.recycle_DFR1), R.id.head_end).get(0));
        // Six rows fit in one page of ten, so the page strip holds a single item.
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.recycle_scale)).getAdapter().getItemCount());

        // opened again, the report starts no request queue of its own
        int threads = TestSupport.volleyThreads();
        // A second report is built from the same Intent, and settle waits for its requests before
        // threads are counted again.
        Robolectric.buildActivity(DistributionDetailOPActivity.class, report.getIntent()).setup();
        settle();
        assertTrue("no new queue of its own", TestSupport.volleyThreads() <= threads);
    }

    @Test
    public void pageStripShowsTenRowsAPage() {
        open(R.id.nav_Ddetails);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        pick(R.id.rlweek, W18);
        pick(R.id.rlcompt, "Bluewave Plus", "River One");
        Activity report = generate(DistributionDetailOPActivity.class);
        RecyclerView details = report.findViewById(R.id.recycle_DFR), heads = report.findViewById(R.id.recycle_DFR1);
        RecyclerView pages = report.findViewById(R.id.recycle_scale);

        // 12 + 14 + 13 rows: the home channel, then the competitors newest pick first
        assertEquals(Arrays.asList("1", "2", "3", "4"), texts(pages, R.id.tvCenter));
        // Page 1 holds rows 1 to 10, all home-channel rows, since the home channel has 12.
        assertEquals(Collections.nCopies(10, "Sunrise TV"), texts(details, R.id.channel));

        // tapRow is used because the strip reacts to touches, as its helper notes.
        tapRow(pages, 1);
        List<String> page2 = texts(details, R.id.channel);
        assertEquals(Arrays.asList("Sunrise TV", "Sunrise TV"), page2.subList(0, 2));
        // Page 2 is rows 11 to 20: the last 2 home-channel rows, then the first 8 of the 14 rows
        // of the competitor picked last.
        assertEquals(Collections.nCopies(8, "River One"), page2.subList(2, 10));

        tapRow(pages, 3);
        // Page 4 is rows 31 to 39; that competitor's rows run from 13 to 26, so all 9 belong to
        // the competitor picked first.
        assertEquals(Collections.nCopies(9, "Bluewave Plus"), texts(details, R.id.channel));
        // The head-end list is paged with the details, so both show the same names for the same
        // page.
        assertEquals(texts(details, R.id.head_end), texts(heads, R.id.head_end));
    }

    @Test
    public void dailyFluctuationShowsTheChangesBetweenThePickedDates() {
        openDailyFluctuation("Sunrise TV");
        Activity report = generate(DailyFluctuationOPActivity.class);

        // 1 switch-on, 0 switch-offs, 1 LCN change and 1 frequency change add up to the 3 in the
        // centre text.
        assertEquals(Arrays.asList("1", "0", "1", "1"), Arrays.asList(text(report, R.id.switchOnNo),
                text(report, R.id.switchOffNo), text(report, R.id.chngedLcnNo), text(report, R.id.changeFreqNo)));
        assertEquals("All 3", ((PieChart) report.findViewById(R.id.piechart)).getCenterText().toString());
        RecyclerView rows = report.findViewById(R.id.recycle_DFR);
        assertEquals(Arrays.asList("Awadh Digital Tambaur", "Awadh Digital Laharpur", "Ganga Cable Paintepur"),
                texts(rows, R.id.head_end));
        // Row 1 shows the date and time of the change and the LCN before and after it.
        assertEquals(Arrays.asList("2019-04-30", "10:18:00", "104", "102"), Arrays.asList(rowText(rows, 1, R.id.date),
                rowText(rows, 1, R.id.time), rowText(rows, 1, R.id.prevLcn), rowText(rows, 1, R.id.curLcn)));

        // the proof image opens large
        rows.getChildAt(1).findViewById(R.id.imgpath).performClick();
        // The zoom dialog sits in the platform fragment manager, not the support one, so pending
        // transactions are run there before the lookup.
        report.getFragmentManager().executePendingTransactions();
        Zoom zoom = (Zoom) report.getFragmentManager().findFragmentByTag("sample");
        // The proof image's URL reaches Zoom as its image_url argument.
        assertEquals("http://portal.example/Images/DFRProof/proof-1.png", zoom.getArguments().getString("image_url"));
    }

    @Test
    public void dailyFluctuationSliceTapFiltersTheList() {
        // Sunrise News in Uttar Pradesh Rural: one switch-off and one change of both LCN and package
        openDailyFluctuation("Sunrise News");
        Activity report = generate(DailyFluctuationOPActivity.class);
        PieChart pie = report.findViewById(R.id.piechart);
        RecyclerView rows = report.findViewById(R.id.recycle_DFR);
        // Two rows in all: one switch-off and one row that changed both LCN and package.
        assertEquals("All 2", pie.getCenterText().toString());

        tapSlice(pie, 0);   // Changed LCN
        assertEquals(Collections.singletonList("Awadh Digital Laharpur"), texts(rows, R.id.head_end));
        tapSlice(pie, 3);   // Changed Package holds the same row
        assertEquals(Collections.singletonList("Awadh Digital Laharpur"), texts(rows, R.id.head_end));
        tapSlice(pie, 1);   // Switched Off
        assertEquals(Collections.singletonList("Ganga Cable Rampur Mathura"), texts(rows, R.id.head_end));
        // The filtered list fits in one page, so the strip shows one item.
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.recycle_scale)).getAdapter().getItemCount());

        // A touch at the centre lands in the pie's hole, so no slice stays selected.
        tapCentre(pie);     // nothing selected: every row again
        // With no filter the rows come back in their unfiltered order.
        assertEquals(Arrays.asList("Ganga Cable Rampur Mathura", "Awadh Digital Laharpur"), texts(rows, R.id.head_end));
    }

    @Test
    public void weeklyHighlightsKeepsThePickedTransmission() {
        open(R.id.nav_Weekly);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        pick(R.id.rlweek, W18);
        pick(R.id.rlcompt, "Bluewave Plus");
        pick(R.id.rltrans, "Analog");
        Activity report = generate(WeeklyHighlightOPActivity.class);

        // the digital LCN change of Sunrise TV is left out
        assertEquals(Arrays.asList("1", "0", "0", "1"), Arrays.asList(text(report, R.id.switchOnNo),
                text(report, R.id.switchOffNo), text(report, R.id.chngedLcnNo), text(report, R.id.changeFreqNo)));
        // The counts add up to 2: one switch-on and one frequency change.
        assertEquals("All 2", ((PieChart) report.findViewById(R.id.piechart)).getCenterText().toString());
        RecyclerView rows = report.findViewById(R.id.recycle_DFR);
        assertEquals(Arrays.asList("Ganga Cable Paintepur", "Ganga Cable Laharpur"), texts(rows, R.id.head_end));
        assertEquals(Arrays.asList("Sunrise TV", "Bluewave Plus"), texts(rows, R.id.channel));
        // Row 0 shows the group before and after the change.
        assertEquals(Arrays.asList("BST", "TIER 2"), Arrays.asList(rowText(rows, 0, R.id.prev_group), rowText(rows, 0, R.id.cur_group)));
    }

    @Test
    public void reportWithNoChangesSaysSoAndCloses() {
        // W14 is the first tracked week, so nothing changed in it
        open(R.id.nav_Weekly);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        // The first tracked week has no earlier week to compare with, so the report has nothing to
        // show.
        pick(R.id.rlweek, "W14 (01-07 Apr 2019)");
        Activity report = generate(WeeklyHighlightOPActivity.class);

        assertEquals("Sorry! No impact for selected criteria", ShadowToast.getTextOfLatestToast());
        // After the toast the report finishes itself instead of showing an empty screen.
        assertTrue(report.isFinishing());
    }

    /** Where the decimal separator is a comma, as in German, the reports still draw their pies. */
    @Test
    public void reportsDrawTheirPiesWhereTheDecimalSeparatorIsAComma() {
        // The default locale is saved and restored in finally, so the German locale does not carry
        // into other tests.
        Locale def = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            openDailyFluctuation("Sunrise TV");
            PieChart daily = generate(DailyFluctuationOPActivity.class).findViewById(R.id.piechart);
            // Slice 0 holds 1 of 3 changes, 33.3 to one decimal, so the value survives the comma
            // decimal separator.
            assertEquals(33.3f, daily.getData().getDataSet().getEntryForIndex(0).getVal(), 0.001f);

            open(R.id.nav_Weekly);
            pick(R.id.rlhomechannel, "Sunrise TV");
            pick(R.id.rlmarket1, UP);
            pick(R.id.rlweek, W18);
            pick(R.id.rlcompt, "Bluewave Plus");
            pick(R.id.rltrans, "Analog");
            PieChart weekly = generate(WeeklyHighlightOPActivity.class).findViewById(R.id.piechart);
            // Slice 2 holds 1 of the 2 changes, which is 50.
            assertEquals(50f, weekly.getData().getDataSet().getEntryForIndex(2).getVal(), 0.001f);

            open(R.id.nav_dsummary);
            pick(R.id.rlhomechannel, "Sunrise TV");
            pick(R.id.rlmarket1, UP);
            pick(R.id.rlweek, W18);
            pick(R.id.rlcompt, "River One");
            Activity summary = generate(DistributionsummaryOutputActivity.class);
            PieChart types = summary.findViewById(R.id.piechartAD);
            // Slice 0 holds the 8 analog of 16 head ends, which is 50.
            assertEquals(50f, types.getData().getDataSet().getEntryForIndex(0).getVal(), 0.001f);
            // The competitor row still shows its ON count under the German locale.
            assertEquals(Collections.singletonList("ON 14"), texts(summary.findViewById(R.id.recycleDisOP), R.id.on));
        } finally {
            Locale.setDefault(def);
        }
    }

    /** On the multi-select sheets a second tap takes a pick back. */
    @Test
    public void aSecondTapTakesAPickBack() {
        open(R.id.nav_dsummary);
        pick(R.id.rlhomechannel, "Sunrise TV");
        pick(R.id.rlmarket1, UP);
        pick(R.id.rlweek, W18);
        // Tapping the first competitor a second time takes it back, leaving only the one picked in
        // between.
        pick(R.id.rlcompt, "River One", "Bluewave Plus", "River One");
        assertEquals("Bluewave Plus", text(main, R.id.txtcompt));
        main.findViewById(R.id.tvgenerate).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The generate Intent carries only the remaining competitor's id and name.
        assertEquals(Arrays.asList("21", "Bluewave Plus"),
                Arrays.asList(started.getStringExtra("compChannelId"), started.getStringExtra("compChannelName")));

        // the OTS Summary form's markets, whose sheet fetches its own list
        open(R.id.nav_otsSummary);
        pick(R.id.rlhomechannel, "Sunrise TV");
        // The form is the fragment in content_mains; its marketList field is read by reflection to
        // learn when the sheet's own list has arrived.
        Fragment form = main.getSupportFragmentManager().findFragmentById(R.id.content_mains);
        TestSupport.waitFor("the markets", () -> !((List<?>) ReflectionHelpers.getField(form, "marketList")).isEmpty());
        pick(R.id.rlmarket1, "Mumbai", "Delhi", "Mumbai");
        // As with competitors, the second tap on the first market removes it.
        assertEquals("Delhi", text(main, R.id.txtmarket));
    }

    // ------------------------------------------------------------------ through the app

    private void open(int navId) {
        // A new MainActivity per call means earlier picks never carry over; settle waits for the
        // requests it starts on creation.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the selection handler directly with the menu item instead of opening the drawer,
        // then idles so the form's fragment is committed.
        main.onNavigationItemSelected(nav.getMenu().findItem(navId));
        shadowOf(getMainLooper()).idle();
    }

    private void openDailyFluctuation(String channel) {
        open(R.id.nav_DFR);
        pick(R.id.rlhomechannel, channel);
        pick(R.id.rlmarket1, UP);
        // Months are given 1-based here; pickDate converts them for the dialog.
        pickDate(R.id.rlfromdate, 2019, 4, 1);
        pickDate(R.id.rltodate, 2019, 5, 5);
    }

    /** Taps a row of the filter screen, then the named items in the sheet it opens (and OK on a multi-select). */
    private void pick(int rowId, String... items) {
        main.findViewById(rowId).performClick();
        // Idling lets the sheet fragment be added before the search for it below.
        shadowOf(getMainLooper()).idle();
        View sheet = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BottomSheetDialogFragment && f.isAdded()) sheet = f.getView();
        // A final copy is needed because the lambda below cannot capture sheet, which is assigned
        // inside the loop.
        final View open = sheet;
        for (String item : items) {
            // a sheet that fetches its own list shows the item once the answer is in
            TestSupport.waitFor(item, () -> {
                RecyclerView list = open.findViewById(R.id.recycle);
                // Rows only become child views after a layout pass, so the sheet's list is
                // measured and laid out on each poll before the text search.
                if (list != null) layout(list, 1080, 4000);
                return find(open, item) != null;
            });
            View row = find(sheet, item);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
        }
        View ok = sheet.findViewById(R.id.tvOk);
        // OK is shown only on multi-select sheets, so single picks close without it.
        if (ok != null && ok.getVisibility() == View.VISIBLE) ok.performClick();
        shadowOf(getMainLooper()).idle();
        // Settling waits out any requests the pick set off, such as a dependent list's fetch.
        settle();
    }

    private void pickDate(int rowId, int year, int month, int day) {
        main.findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, hence month - 1.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private <A extends Activity> A generate(Class<A> cls) {
        main.findViewById(R.id.tvgenerate).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Fails early if the generate tap started a different screen than expected.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        A report = Robolectric.buildActivity(cls, started).setup().get();
        settle();
        return report;
    }

    /** Waits until every progress dialog has closed, that is until every answer asked for has arrived. */
    private static void settle() {
        TestSupport.waitFor("the stand-in's answers", () -> {
            // Any progress dialog still showing means some request has not answered yet.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
    }

    // ------------------------------------------------------------------ views

    private static View find(View v, String text) {
        // Depth-first search that returns the first view whose whole text equals the given string.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void layout(View v, int width, int height) {
        // EXACTLY specs force the given size, so layout sets child positions without a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of one view in every row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        // A tall layout makes every row of the current page a child view, since only children are
        // read below.
        layout(list, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(rowText(list, i, id));
        return out;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart, then an idle, so the resulting tap handling
        // runs before the caller checks.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the middle of a row, as a finger does (the page strip listens to touches, not clicks). */
    private static void tapRow(RecyclerView list, int row) {
        layout(list, 1080, 200);
        View child = list.getChildAt(row);
        // The touch is aimed at the child's centre, taken from its laid-out bounds.
        touch(list, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
    }

    /** Taps a pie slice halfway along its arc, at 80% of the radius (outside the hole). */
    private static void tapSlice(PieChart pie, int index) {
        layout(pie, 400, 400);
        PieDataSet set = pie.getData().getDataSet();
        float sum = 0, before = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getVal();
            if (i < index) before += set.getEntryForIndex(i).getVal();
        }
        // Worked number: with values 1, 1, 1 and index 1, before is 1 and half the slice 0.5, so
        // the angle is 1.5 / 3 of a full turn, π.
        double angle = (before + set.getEntryForIndex(index).getVal() / 2) / sum * 2 * Math.PI;
        // With that angle of π the point is (200, 360): 160 is 80% of the 200-pixel radius; sine
        // gives x and minus cosine gives y, so angle 0 is straight up.
        touch(pie, (float) (200 + 160 * Math.sin(angle)), (float) (200 - 160 * Math.cos(angle)));
    }

    private static void tapCentre(PieChart pie) {
        layout(pie, 400, 400);
        // (200, 200) is the centre of the 400 by 400 layout, inside the hole.
        touch(pie, 200, 200);
    }
}
