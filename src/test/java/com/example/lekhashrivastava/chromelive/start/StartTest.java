/*
 * Drives MainActivity end to end under Robolectric against the test backend: the logged-out home
 * screen and drawer, login checks and success, sign-up then login, logout, the toolbar bell's
 * count with the notification switch, and the talkies link. Tests build activities with start or
 * next, act through the navigation handler and view clicks, and idle the main looper or poll with
 * waitFor so that asynchronous answers land before the assertions. A screen change is followed by
 * taking the intent the previous activity started and building a new activity from that intent.
 * The drawer and header helpers read visible menu titles and header texts, which are compared with
 * the expected lists declared at the top.
 */
package com.example.lekhashrivastava.chromelive.start;

import static com.example.lekhashrivastava.chromelive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.acitivities.SignUpActivity;
import com.example.lekhashrivastava.chromelive.acitivities.SimpleLoginActivity;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectNotSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start job through MainActivity: home and drawer logged out, log in, sign up, log out, and the
 * bell with its notification setting. Users, banners and stories come from stubs/server/data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Sign-in addresses; NEHA is also typed into the login form and compared with the header after
     * login.
     */
    private static final String ASHA = "asha.rao@sunrise.example", NEHA = "neha.kapoor@mediaplan.example";
    /**
     * Visible drawer titles, in menu order, when no user is stored.
     */
    private static final List<String> LOGGED_OUT = Arrays.asList("Home", "Login", "Sign Up");
    /** userStatusId 0 (a client user): the reports, no Chrome Live access and no head-end status. */
    private static final List<String> STATUS_0 = Arrays.asList("Home", "Distribution Details", "Daily Fluctuation",
            "Distribution Summary", "Frequency Trend", "Weekly Highlights", "Neighbourhood", "OTS Summary",
            "OTS Trend", "Chrome Talkies", "Notification Setting", "Logout");
    /**
     * Status 1 shows the two items that STATUS_0 lacks, access and online/offline status, each at
     * its own position in the menu.
     */
    private static final List<String> STATUS_1 = Arrays.asList("Home", "Chrome Live Access", "Distribution Details",
            "Daily Fluctuation", "Distribution Summary", "Frequency Trend", "Weekly Highlights", "Neighbourhood",
            "OTS Summary", "OTS Trend", "Online/Offline Status", "Chrome Talkies", "Notification Setting", "Logout");

    @Before
    public void backend() {
        // The backend must answer before any activity sends requests.
        TestSupport.awaitBackend();
    }

    @After
    public void notificationsBackOn() {
        // notificationSetting is a static field that the bell test changes by flipping the switch;
        // resetting it keeps later tests, which expect the count, independent of test order.
        DialougeFragmentSelectNotSetting.notificationSetting = 0;
    }

    @Test
    public void startsLoggedOutOnHome() {
        MainActivity main = start();
        ViewPager banners = main.findViewById(R.id.viewPagerBanner);
        RecyclerView stories = main.findViewById(R.id.recycle_topstory);
        // banners.txt has two HOME banners; stories.txt three stories, shown newest first
        waitFor("banners and stories", () -> banners.getAdapter().getCount() == 2 && stories.getAdapter().getItemCount() == 3);
        // Lays the story list out so its rows exist as children; the titles are then read in
        // display order.
        layout(stories);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < stories.getChildCount(); i++) titles.add(text(stories.getChildAt(i), R.id.story_title));
        assertEquals(Arrays.asList("Landing channels in Delhi", "LCN battles in the news genre",
                "Analog switch-off reaches rural Maharashtra"), titles);
        // Header texts shown when no user is stored.
        assertEquals("Please Login/SignUp", header(main, R.id.navName));
        assertEquals("Welcome to Chrome Live", header(main, R.id.navMail));
        assertEquals(LOGGED_OUT, drawer(main));
    }

    @Test
    public void logsInFromTheDrawer() {
        SimpleLoginActivity login = open(start(), R.id.nav_login, SimpleLoginActivity.class);
        // Both fields empty: the user name check fires first.
        fill(login, R.id.btnLogin, R.id.etUserName, "", R.id.etPassword, "");
        assertEquals("Please enter User Name", ShadowToast.getTextOfLatestToast());
        // A name but still no password triggers the second check.
        fill(login, R.id.btnLogin, R.id.etUserName, NEHA);
        assertEquals("Please enter Password", ShadowToast.getTextOfLatestToast());

        fill(login, R.id.btnLogin, R.id.etPassword, "neha@321");
        // The wrong password is refused asynchronously, so the toast is polled; the screen must
        // stay open and start nothing.
        waitFor("the refusal", () -> "Invalid User Name or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty UserData file shows that a refused login stores nothing.
        assertTrue(prefs().getAll().isEmpty());

        fill(login, R.id.btnLogin, R.id.etPassword, "neha@123");
        // The right password starts MainActivity and finishes the login screen.
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("Neha Kapoor", header(main, R.id.navName));
        assertEquals(NEHA, header(main, R.id.navMail));
        // This user has status 1, so the wider drawer list applies.
        assertEquals(STATUS_1, drawer(main));
    }

    @Test
    public void signsUpThenLogsIn() {
        // the stand-in keeps new users in memory, so each run signs up a new address
        String email = "ira.sen." + System.currentTimeMillis() + "@newsdesk.example";
        SignUpActivity signUp = open(start(), R.id.nav_signup, SignUpActivity.class);
        // The last name is left empty, and a single toast covers every missing field.
        fill(signUp, R.id.btnSignUp, R.id.etFirstName, "Ira", R.id.etLastName, "", R.id.etEmail, email,
                R.id.etPassword, "ira@123");
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        // plain http to the stand-in is shut while the form and the login are posted: they go over https
        String plainPort = System.getProperty("http.proxyPort");
        // The JVM's http.proxyPort applies only to http URLs and https ones read https.proxyPort,
        // so pointing it at port 1 fails plain requests while https ones still go through.
        System.setProperty("http.proxyPort", "1");
        SimpleLoginActivity login;
        try {
            // With the last name filled the form is complete, and the sign-up starts the login
            // screen.
            fill(signUp, R.id.btnSignUp, R.id.etLastName, "Sen");
            login = next(signUp, SimpleLoginActivity.class);
            assertTrue(signUp.isFinishing());

            fill(login, R.id.btnLogin, R.id.etUserName, email, R.id.etPassword, "ira@123");
            // peek leaves the intent in place, so next can take it after the proxy port is
            // restored.
            waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        } finally {
            System.setProperty("http.proxyPort", plainPort);
        }
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Ira Sen", header(main, R.id.navName));
        assertEquals(email, header(main, R.id.navMail));
        // A newly signed-up user gets the status 0 drawer.
        assertEquals(STATUS_0, drawer(main));
    }

    @Test
    public void logsOut() {
        // Storing the user before start makes MainActivity open logged in.
        TestSupport.signIn("101", "Asha Rao", ASHA, "0");
        MainActivity main = start();
        assertEquals("Asha Rao", header(main, R.id.navName));
        assertEquals(STATUS_0, drawer(main));

        select(main, R.id.nav_logout);
        // The logout item asks for confirmation in an AlertDialog whose positive button carries
        // the "Logout!" label.
        Button logout = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Logout!", logout.getText().toString());
        logout.performClick();
        // Idles so the click's work has run before the toast and the preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Logged Out", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
        // Logging out restarts MainActivity, and the fresh instance shows the logged-out header
        // and drawer.
        MainActivity fresh = next(main, MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("Please Login/SignUp", header(fresh, R.id.navName));
        assertEquals(LOGGED_OUT, drawer(fresh));
    }

    @Test
    public void bellShowsTheCountUntilTheSettingTurnsItOff() {
        TestSupport.signIn("101", "Asha Rao", ASHA, "0");
        MainActivity main = start();
        Drawable bell = bell(main);
        // The bell icon draws the unread count as text, which drawnTexts captures as the single
        // string "9".
        assertEquals(Collections.singletonList("9"), drawnTexts(bell));

        select(main, R.id.nav_notSetting);
        // The setting is a platform DialogFragment shown with the tag "sample", so it is found
        // through getFragmentManager rather than the support manager.
        DialougeFragmentSelectNotSetting setting =
                (DialougeFragmentSelectNotSetting) main.getFragmentManager().findFragmentByTag("sample");
        SwitchCompat toggle = setting.getView().findViewById(R.id.switchCompat);
        // Unchecked means notifications are on; one click turns them off, which hides the bell at
        // once and restarts MainActivity.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertFalse(bell.isVisible());
        MainActivity fresh = next(main, MainActivity.class);
        assertTrue(main.isFinishing());
        // The restarted activity's bell draws no count text.
        assertEquals(Collections.emptyList(), drawnTexts(bell(fresh)));
    }

    @Test
    public void chromeTalkiesOpensTheLinkFromTheStandIn() {
        TestSupport.signIn("101", "Asha Rao", ASHA, "0");
        MainActivity main = start();
        // banners.txt: the link of the first TALKIES banner, which the home screen hands on
        String link = "https://www.youtube.com/playlist?list=CHROME_TALKIES";
        // The field is set from an asynchronous answer, so it is polled until it holds the link
        // before the drawer item is used.
        waitFor("the Chrome Talkies link", () -> main.chromeTalkiesUrl.equals(link));
        select(main, R.id.nav_chromeTaukies);
        // The started intent's data string is the link itself.
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity start() {
        // setup runs create, start, resume and visible, so views and menus exist when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void select(MainActivity main, int navId) {
        // Calls the drawer handler directly with the menu item, then idles so queued fragment
        // transactions and dialogs run.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(MainActivity main, int navId, Class<T> screen) {
        // Selects a drawer item, then builds the activity it starts after checking that activity's
        // class.
        select(main, navId);
        return next(main, screen);
    }

    /** Waits for the activity that the given one starts, checks its kind and starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes each intent it returns, so the one seen when the poll
        // succeeds is kept in this one-slot array for use after the wait.
        Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The new activity is built from that very intent, so it receives its extras.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Types the texts into the fields (id, text, id, text, ...) and presses the button. */
    private static void fill(Activity screen, int button, Object... fields) {
        // Fields come in id, text pairs, so an odd length reads past the end.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        screen.findViewById(button).performClick();
        // Idles so the click's effects, such as validation toasts, happen before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only visible items are kept, in menu order; items are shown or hidden by login state and
     * user status.
     */
    private static List<String> drawer(MainActivity main) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<String> visible = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) visible.add(menu.getItem(i).getTitle().toString());
        }
        return visible;
    }

    private static String header(MainActivity main, int id) {
        // The header texts live in the navigation view's first header view.
        return text(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Drawable bell(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's notification item may appear only after setup returns, so it is waited
        // for.
        waitFor("the toolbar menu", () -> toolbar.getMenu().findItem(R.id.action_notification) != null);
        return toolbar.getMenu().findItem(R.id.action_notification).getIcon();
    }

    /** The texts the drawable draws on a canvas of the bell's size. */
    private static List<String> drawnTexts(Drawable drawable) {
        List<String> texts = new ArrayList<>();
        // A canvas subclass records each drawText call instead of drawing, giving the strings in
        // draw order; the 72 by 72 bounds give the drawable an area to draw in.
        Canvas canvas = new Canvas(Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        drawable.setBounds(0, 0, 72, 72);
        drawable.draw(canvas);
        return texts;
    }

    private static RecyclerView layout(RecyclerView list) {
        // A fixed 1080 by 4000 exact size, under which all three story rows are laid out as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static android.content.SharedPreferences prefs() {
        // The preference file that the tests expect to be empty after a refused login and after
        // logout.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }
}
