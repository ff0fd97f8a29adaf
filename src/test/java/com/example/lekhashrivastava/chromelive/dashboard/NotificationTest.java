/*
 * Drives the notification screen that the toolbar bell opens, reading its three tab lists:
 * switched off, switched on and others. Before each test it waits for the backend and stores the
 * signed-in user. It then builds MainActivity and waits until the activity's private channelList
 * holds six channels. Only then does it open Fragment_Notification through the options-menu
 * handler. Tests narrow the rows with bottom-sheet picks and two date pickers, open a row's detail
 * and proof-image dialogs from the platform fragment manager, and recreate the activity. Lists are
 * measured and laid out by hand each time, since nothing draws them.
 */
package com.example.lekhashrivastava.chromelive.dashboard;

import static com.example.lekhashrivastava.chromelive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectNotification;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Home;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Notification;
import com.example.lekhashrivastava.chromelive.fragments.SelectChannelBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.SelectMarketBottomSheet;
import com.example.lekhashrivastava.chromelive.fragments.Zoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Notifications (toolbar bell) as Neha (user 135) sees them: every change the stand-in detected on her
 * clients' channels (stubs/server/data/status.txt), newest first: 35 in all, 4 switch-offs, 9 switch-ons.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Kept so turningThePhoneLeavesNoTabsBehind can recreate the activity and read the new
     * instance through controller.get().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Found by its "notification" tag after the bell is handled; its three tab fragments are read
     * directly by the list helper.
     */
    private Fragment_Notification notification;

    @Before
    public void openNotifications() {
        TestSupport.awaitBackend();
        TestSupport.signIn("135", "Neha Kapoor", "neha.kapoor@mediaplan.example", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // channelList is private, so it is read by reflection. Six entries means the startup
        // requests have answered, and the filter sheets have channels to offer.
        waitFor("the channel lists", () -> ((List<?>) ReflectionHelpers.getField(activity, "channelList")).size() == 6);
        // The handler is called directly with a RoboMenuItem carrying the bell's id, so no menu
        // needs to be inflated or shown.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
        // findFragmentByTag returns null until the transaction runs, so getView throws. waitFor
        // treats that RuntimeException as not yet and keeps idling the main looper.
        waitFor("the notifications", () -> activity.getSupportFragmentManager().findFragmentByTag("notification").getView() != null);
        notification = (Fragment_Notification) activity.getSupportFragmentManager().findFragmentByTag("notification");
    }

    @Test
    public void tabsSplitTheRowsByImpact() {
        // Each test first waits for the switch-offs to arrive, because the rows come from a
        // network answer after the fragment is shown.
        waitFor("the switch-offs", () -> list(0).getAdapter().getItemCount() == 4);
        View first = list(0).getChildAt(0);
        assertEquals("Sunrise News | Thane | Mumbai", text(first, R.id.tChannelName));
        assertEquals("SWITCHED OFF | Coastal Cable Thane", text(first, R.id.timpact));
        // Date and time sit in separate views, so the two are joined with a space to compare with
        // one string.
        assertEquals("30 Apr 2019 11:20 AM", text(first, R.id.tvDate) + " " + text(first, R.id.tvTime));

        select(1);
        // select only idles for 100 ms, so the switch-on rows must already be loaded from the same
        // answer. 35 rows in all, less 4 offs and 9 ons, leaves the 22 checked next.
        assertEquals(9, list(1).getAdapter().getItemCount());
        select(2);
        assertEquals(22, list(2).getAdapter().getItemCount());
        // Only rows that the layout created as children are checked here, and none of them may
        // carry a SWITCHED impact.
        for (int i = 0; i < list(2).getChildCount(); i++) {
            assertTrue(!text(list(2).getChildAt(i), R.id.timpact).startsWith("SWITCHED"));
        }
    }

    @Test
    public void filterNarrowsTheRows() {
        waitFor("the switch-offs", () -> list(0).getAdapter().getItemCount() == 4);
        View screen = notification.getView();
        screen.findViewById(R.id.btn_channel).performClick();
        pick(SelectChannelBottomSheet.class, "Sunrise News");
        // The market button changes to the chosen channel's first market once the market list
        // answers. Waiting for that text ensures the market sheet offers that channel's markets.
        waitFor("Sunrise News's markets", () -> text(screen, R.id.btn_market).equals("Mumbai"));
        screen.findViewById(R.id.btn_market).performClick();
        pick(SelectMarketBottomSheet.class, "Delhi");
        // The date helper takes a 1-based month and passes month 5 to the picker as 4. The button
        // text that comes back shows the month 1-based again.
        date(screen, R.id.btn_week, 2019, 5, 1);
        date(screen, R.id.btn_week_to, 2019, 5, 3);
        assertEquals("2019-5-1", text(screen, R.id.btn_week));

        // Sunrise News in Delhi changed twice: switched on at Metro Link Connaught Place on 1 May, and a new
        // LCN at SkyDish Connaught Place on 5 May, after the To date
        screen.findViewById(R.id.btn_apply).performClick();
        // After Apply, the off tab must drop from 4 rows to 0. Waiting for that count covers the
        // round trip of the filtered request.
        waitFor("no switch-offs", () -> list(0).getAdapter().getItemCount() == 0);
        select(1);
        assertEquals(1, list(1).getAdapter().getItemCount());
        assertEquals("SWITCHED ON | Metro Link Connaught Place", text(list(1).getChildAt(0), R.id.timpact));
        select(2);
        // The others tab is empty because the only other change for this channel and market falls
        // outside the From and To range.
        assertEquals(0, list(2).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensItsDetailAndProofImage() {
        // The detail dialog is a platform DialogFragment, so it is looked up through
        // activity.getFragmentManager, not the support manager.
        waitFor("the switch-offs", () -> list(0).getAdapter().getItemCount() == 4);
        list(0).getChildAt(0).findViewById(R.id.layout).performClick();
        TestSupport.settle(200);
        View detail = platformDialog(DialougeFragmentSelectNotification.class).getView();
        assertEquals("SWITCHED OFF", text(detail, R.id.tvImpact));
        assertEquals("Coastal Cable Thane", text(detail, R.id.tvheadEnd));
        assertEquals("Sunrise News", text(detail, R.id.tvchannel));
        // Four detail fields are joined into one string to compare at once. The current LCN reads
        // "-" for a switch-off.
        assertEquals("MH-103 | ANALOG | 33 | -", text(detail, R.id.tvcrn) + " | " + text(detail, R.id.tvtrans)
                + " | " + text(detail, R.id.tvPrevLcn) + " | " + text(detail, R.id.tvCurLcn));
        assertEquals("W18 (29 Apr-05 May 2019) | 30 Apr 2019", text(detail, R.id.tvweek) + " | " + text(detail, R.id.tvdateTime));

        detail.findViewById(R.id.tvImgproof).performClick();
        TestSupport.settle(200);
        Zoom zoom = platformDialog(Zoom.class);
        // The proof URL reaches Zoom as its "image_url" argument, so it is checked there before
        // the image loads.
        assertEquals("http://portal.example/Images/DFRProof/proof-1.png", zoom.getArguments().getString("image_url"));
        // The image loader posts its result to the main looper, sometimes delayed. waitFor
        // advances that looper's clock on each pass until the ImageView has a drawable.
        waitFor("the proof image", () -> ((ImageView) zoom.getView().findViewById(R.id.imgZoom)).getDrawable() != null);
    }

    @Test
    public void turningThePhoneLeavesNoTabsBehind() {
        waitFor("the switch-offs", () -> list(0).getAdapter().getItemCount() == 4);
        // the activity starts again on the home screen, while the notifications it had restored still load
        controller.recreate();
        // A shown dialog that is still showing means a request started by the restored fragments
        // has not answered yet. The check only passes once all have closed.
        waitFor("the answers", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return false;
            return true;
        });
        // Exactly one support fragment, the home screen, must remain; restored notification tabs
        // would raise the count.
        List<Fragment> screens = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, screens.size());
        assertTrue(screens.get(0) instanceof Fragment_Home);
    }

    // ---------------------------------------------------------------- helpers

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list of tab 0 (Switched OFF), 1 (Switched ON) or 2 (Others), laid out. */
    private RecyclerView list(int tab) {
        // Tab 0 maps to the switch-off fragment and tab 1 to the switch-on fragment. Any other
        // index, not only 2, falls through to the others tab.
        Fragment f = tab == 0 ? notification.tab_switchedOFF : tab == 1 ? notification.tab_switchedON : notification.tab_others;
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycle_notification);
        // Laid out again on every call so that the children match the adapter's current rows. The
        // 8000-pixel height leaves room for many rows to be created at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private void select(int tab) {
        ((TabLayout) notification.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        TestSupport.settle(100);
    }

    private void date(View screen, int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        // The latest dialog is taken to be the date picker that the button just opened. A
        // different dialog here would fail the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so month 5 is passed as 4.
        picker.updateDate(year, month - 1, day);
        // The positive button delivers the chosen date to the screen's listener, which writes it
        // onto the button.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(100);
    }

    /**
     * Returns the first open platform fragment of the given class, cast to it, or fails the test
     * if none is open.
     */
    private <T extends android.app.Fragment> T platformDialog(Class<T> kind) {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return kind.cast(f);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " open");
    }

    /** Taps the row named in the open bottom sheet of the given kind. */
    private void pick(Class<? extends Fragment> sheet, String name) {
        // The settle lets the sheet opened by the preceding tap be added before the support
        // fragments are scanned.
        TestSupport.settle(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!sheet.isInstance(f)) continue;
            RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycle);
            // The sheet's list has no children until it is measured and laid out, so a fixed 1080
            // by 4000 frame is applied first.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Names must match exactly. The first matching row in the first sheet of that kind
                // is tapped on its rlSelection view.
                if (text(list.getChildAt(i), R.id.tvselection).equals(name)) {
                    list.getChildAt(i).findViewById(R.id.rlSelection).performClick();
                    TestSupport.settle(100);
                    return;
                }
            }
        }
        // Reached when no open sheet of that class exists or none of its laid-out rows carries the
        // name.
        throw new AssertionError("no " + name + " in " + sheet.getSimpleName());
    }
}
