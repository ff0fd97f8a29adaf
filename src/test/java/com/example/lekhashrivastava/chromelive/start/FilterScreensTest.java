/*
 * Runs one parameterized Robolectric test per report filter screen reached from the navigation
 * drawer. Each parameter set names a drawer item, the report activity it must start, a flat list
 * of picks in triples (row id, choice, refusal toast or null) and a flat list of expected intent
 * extras in key/value pairs. The test signs in, builds MainActivity, opens the screen and walks
 * the triples in order. Before each required pick it presses generate to check the refusal, then
 * makes the pick through choose. Finally it compares the started intent's component and every
 * string extra with the expected pairs.
 */
package com.example.lekhashrivastava.chromelive.start;

import static com.example.lekhashrivastava.chromelive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.DailyFluctuationOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.DistributionDetailOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.DistributionsummaryOutputActivity;
import com.example.lekhashrivastava.chromelive.acitivities.FrequencyTrendActivity;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.NeighbourHoodOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.OTSTrendOPActivity;
import com.example.lekhashrivastava.chromelive.acitivities.WeeklyHighlightOPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The seven report filter screens of the drawer, as Asha (user 101, client 1 Sunrise Media: Sunrise News and
 * Sunrise TV) uses them. Each screen refuses to generate while a pick it needs is missing, saying which, and
 * once its picks are made through its bottom sheets starts its report with those picks as extras. From
 * stubs/server/data: Sunrise News (12) is tracked in Mumbai (market 1) from W14; its competitors (same genre)
 * are Bluewave 24x7 (22) and River News (32).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FilterScreensTest {

    /**
     * Week labels exactly as the week sheets show them, because choose matches a sheet row by its
     * exact text; the same strings come back as the weekName extras.
     */
    private static final String W15 = "W15 (08-14 Apr 2019)", W18 = "W18 (29 Apr-05 May 2019)";
    /**
     * Key/value pairs that every screen's expected extras start with, in the flat layout that join
     * builds and the test reads two at a time.
     */
    private static final String[] CHANNEL_MARKET = {"channelId", "12", "channelName", "Sunrise News", "marketId", "1",
            "marketName", "Mumbai"};

    /** Each pick: the row to tap, the choice in what it opens, and the refusal while it is missing (null: optional). */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Two required triples that each screen starts with, so both refusals are checked in this
        // order before any week or date pick.
        Object[] channelMarket = {R.id.rlhomechannel, "Sunrise News", "Please select Home channel",
                R.id.rlmarket1, "Mumbai", "Please select Market"};
        // One required triple for screens with a single week; its expected extras are oneWeek.
        Object[] week = {R.id.rlweek, W18, "Please select Week"};
        // Two required triples, from week then to week, picked as W15 and then W18; their expected
        // extras are twoWeeks.
        Object[] weeks = {R.id.rlweek, W15, "Please select From Week", R.id.rlweek2, W18, "Please select To Week"};
        // A null refusal makes the pick optional: the test presses generate only before required
        // picks, so no toast is checked for it.
        Object[] compt = {R.id.rlcompt, "River News", null};
        Object[] trans = {R.id.rltrans, "Digital", null};
        String[] oneWeek = {"weekId", "18", "weekName", W18};
        String[] twoWeeks = {"weekId", "15", "weekName", W15, "weekId2", "18", "weekName2", W18};
        String[] comptExtras = {"compChannelId", "32", "compChannelName", "River News"};
        // The expected transName is upper case while the row picked in the sheet reads "Digital",
        // so the extra is not simply the text shown.
        String[] transExtras = {"transId", "2", "transName", "DIGITAL"};
        String[] client = {"clientId", "1"};
        // Each screen joins its parts in the order the test walks them; a screen without a pick,
        // such as Neighbourhood without a competitor, leaves out both that triple and its extras.
        return Arrays.asList(
                screen("Distribution Summary", R.id.nav_dsummary, DistributionsummaryOutputActivity.class,
                        join(channelMarket, week, compt), join(CHANNEL_MARKET, oneWeek, comptExtras)),
                screen("Distribution Details", R.id.nav_Ddetails, DistributionDetailOPActivity.class,
                        join(channelMarket, week, compt, trans), join(CHANNEL_MARKET, oneWeek, comptExtras, transExtras)),
                screen("Daily Fluctuation", R.id.nav_DFR, DailyFluctuationOPActivity.class,
                        join(channelMarket, new Object[]{R.id.rlfromdate, "2019-4-22", "Please select From Date",
                                R.id.rltodate, "2019-5-5", "Please select To Date"}),
                        join(CHANNEL_MARKET, client, new String[]{"fromDate", "2019-4-22", "toDate", "2019-5-5"})),
                screen("Weekly Highlights", R.id.nav_Weekly, WeeklyHighlightOPActivity.class,
                        join(channelMarket, week, compt, trans), join(CHANNEL_MARKET, oneWeek, comptExtras, transExtras)),
                screen("Frequency Trend", R.id.nav_frequency, FrequencyTrendActivity.class,
                        join(channelMarket, weeks, compt, trans),
                        join(CHANNEL_MARKET, client, twoWeeks, comptExtras, transExtras)),
                screen("Neighbourhood", R.id.nav_neighbourhood, NeighbourHoodOPActivity.class,
                        join(channelMarket, week, trans), join(CHANNEL_MARKET, oneWeek, transExtras)),
                screen("OTS Trend", R.id.nav_otsTrend, OTSTrendOPActivity.class,
                        join(channelMarket, weeks, compt), join(CHANNEL_MARKET, client, twoWeeks, comptExtras)));
    }

    private final int navId;
    private final Class<?> report;
    /**
     * Flat triples read three at a time, so the length must be a multiple of three.
     */
    private final Object[] picks;
    /**
     * Flat key/value pairs read two at a time, so the length must be even.
     */
    private final String[] extras;
    /**
     * Set by the test and read by choose to find the open bottom-sheet fragment.
     */
    private MainActivity main;

    /**
     * The runner passes each array from screens by position; name is used only for the display
     * name through "{0}".
     */
    public FilterScreensTest(String name, int navId, Class<?> report, Object[] picks, String[] extras) {
        this.navId = navId;
        this.report = report;
        this.picks = picks;
        this.extras = extras;
    }

    @Test
    public void refusesUntilPickedThenStartsItsReport() {
        // The backend must be ready and the user stored before MainActivity is built, because
        // building it is what starts loading that user's data.
        TestSupport.awaitBackend();
        TestSupport.signIn("101", "Asha Rao", "asha.rao@sunrise.example", "0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reads the private channelList by reflection and waits until it holds two entries before
        // any filter screen is opened.
        waitFor("Asha's channels", () -> ((List<?>) ReflectionHelpers.getField(main, "channelList")).size() == 2);
        // Calls the navigation handler directly instead of tapping the drawer; the idle after it
        // runs the fragment transaction, so the screen fragment exists.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        shadowOf(Looper.getMainLooper()).idle();
        // All later lookups go through the view of the fragment in content_mains.
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.content_mains).getView();

        // Worked example: for Distribution Summary, generate is pressed three times with the Home
        // channel, Market and Week toasts, and not again before the optional competitor pick.
        for (int i = 0; i < picks.length; i += 3) {
            if (picks[i + 2] != null) {
                screen.findViewById(R.id.tvgenerate).performClick();
                assertEquals(picks[i + 2], ShadowToast.getTextOfLatestToast());
                // A refusal must start nothing.
                assertNull(shadowOf(main).getNextStartedActivity());
            }
            screen.findViewById((Integer) picks[i]).performClick();
            choose((String) picks[i + 1]);
        }
        // Every pick is now made, so this press must start the report.
        screen.findViewById(R.id.tvgenerate).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(report.getName(), started.getComponent().getClassName());
        // TreeMaps make the comparison order-free, and every extra on the intent must be listed:
        // an extra the screen adds but the parameters lack fails the test.
        Map<String, String> expected = new TreeMap<>(), actual = new TreeMap<>();
        for (int i = 0; i < extras.length; i += 2) expected.put(extras[i], extras[i + 1]);
        for (String key : started.getExtras().keySet()) actual.put(key, started.getStringExtra(key));
        assertEquals(expected, actual);
    }

    /** Makes the choice in what the tapped row opened: a day ("y-M-d") or a row of a bottom sheet. */
    private void choose(String choice) {
        // Idles so the dialog or sheet queued by the row tap is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof DatePickerDialog) {
            // A "y-M-d" choice is split on '-'; the month is lowered by one because
            // DatePickerDialog months count from zero.
            String[] day = choice.split("-");
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
            ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            // Keeps the last bottom-sheet fragment found, so the most recently added one wins;
            // with none, sheet stays null and the lookup after the loop throws.
            View sheet = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomSheetDialogFragment) sheet = f.getView();
            }
            RecyclerView list = sheet.findViewById(R.id.recycle);
            if (list != null) {
                // Measures and lays the list out at a fixed 1080 by 4000 so the adapter binds its
                // rows as child views; only bound rows can be found by their text.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
            }
            // Depth-first search for the first TextView whose text equals the choice exactly.
            View row = withText(sheet, choice);
            if (row == null) throw new AssertionError("no " + choice + " in the sheet");
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
            // Some sheets need an OK press after the row; it is pressed only when the button
            // exists and is visible.
            View ok = sheet.findViewById(R.id.tvOk);
            if (ok != null && ok.getVisibility() == View.VISIBLE) ok.performClick();
        }
        // the sheet, the date picker or, after a channel pick, the progress dialog over the lists closes
        waitFor("the pick of " + choice, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Checks the view itself before its children and returns the first exact text match in
     * depth-first child order, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Packs one parameter set in the constructor's argument order.
     */
    private static Object[] screen(String name, int navId, Class<?> report, Object[] picks, String[] extras) {
        return new Object[]{name, navId, report, picks, extras};
    }

    private static Object[] join(Object[]... parts) {
        // Flattens the parts in argument order, so each triple keeps its grouping of three.
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray();
    }

    private static String[] join(String[]... parts) {
        // Returns a String[] to match the extras parameter; overload resolution picks this version
        // whenever every part is a String array.
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }
}
