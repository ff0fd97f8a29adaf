/*
 * Drives the app's profile, connection, channel and photo-upload screens under Robolectric as a
 * signed-in user and checks what they show from the test backend. Each test signs in through
 * TestSupport and builds MainActivity. It reaches the next screen by performing a click, then
 * builds that activity from the Intent its shadow recorded as started. Lists filled by network
 * answers are awaited with TestSupport.waitFor, which polls a condition such as an adapter count.
 * Rows are read by binding a fresh view holder through the list's adapter, so no measure or layout
 * pass is needed and every adapter item can be read.
 */
package com.example.lekhashrivastava.chromelive.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.TestSupport;
import com.example.lekhashrivastava.chromelive.acitivities.ConnectionActivity;
import com.example.lekhashrivastava.chromelive.acitivities.ConnectionActivity2;
import com.example.lekhashrivastava.chromelive.acitivities.EditProfileActivity;
import com.example.lekhashrivastava.chromelive.acitivities.HomeClickDashBoardActivity;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;
import com.example.lekhashrivastava.chromelive.adapters.GetPostCommentImg_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.adapters.GetPostComment_RecylerViewAdapter;
import com.example.lekhashrivastava.chromelive.fragments.Tab_Connected;
import com.example.lekhashrivastava.chromelive.fragments.Tab_NotConnected;
import com.example.lekhashrivastava.chromelive.fragments.UploadImageBottomSheet;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Profile, connections, the upload sheet and a channel's page, reached through MainActivity as a
 * signed-in user, against the backend stand-in (users, connections, posts and tweets in
 * stubs/server/data).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // Runs before every test, so no test starts until TestSupport.awaitBackend has returned.
        TestSupport.awaitBackend();
    }

    @Test
    public void profileShowsTheUserAndThePostsOfTheUserAndConnections() {
        // openProfile signs in afresh and returns the Profile fragment, and getView gives the root
        // that every later lookup searches.
        View profile = openProfile("135", "Neha Kapoor", "neha.kapoor@mediaplan.example").getView();
        RecyclerView posts = profile.findViewById(R.id.recycle_post);
        // The count is polled because the posts arrive asynchronously; asserting on the list
        // before six items are in would read a partial adapter.
        TestSupport.waitFor("the posts", () -> posts.getAdapter().getItemCount() == 6);

        assertEquals("Neha Kapoor", text(profile, R.id.tvProfileName));
        assertEquals("neha.kapoor@mediaplan.example", text(profile, R.id.tvProfileEmail));
        // Neha and her four connections wrote all six posts; some have a picture, so every row has room for one.
        assertTrue(posts.getAdapter() instanceof GetPostCommentImg_RecylerViewAdapter);
        // Rows 0 and 2 are checked by author to fix the order in which the adapter lays out posts
        // from the user and from connections.
        assertEquals("Neha Kapoor", row(posts, 0, R.id.txtPostMen));
        assertEquals("River News first month River News is now carried on most digital head ends.",
                row(posts, 0, R.id.txtPostDesc));
        // The expected string fixes the display format: two-digit day, short month, four-digit
        // year and 12-hour time with AM/PM.
        assertEquals("02 May 2019 08:30 AM", row(posts, 0, R.id.txtPostHours));
        assertEquals("Vikram Mehta", row(posts, 2, R.id.txtPostMen));
    }

    @Test
    public void postsWithoutPicturesUseThePlainRow() {
        // Farah's only connection, Vikram, wrote one post, without a picture.
        View profile = openProfile("103", "Farah Khan", "farah.khan@riverside.example").getView();
        RecyclerView posts = profile.findViewById(R.id.recycle_post);
        // The null check lets the wait keep polling while the list has no adapter yet, instead of
        // ending the test with an exception.
        TestSupport.waitFor("the posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1);

        // The check is on the adapter class because the two adapters bind different row layouts.
        assertTrue(posts.getAdapter() instanceof GetPostComment_RecylerViewAdapter);
        assertEquals("Vikram Mehta", row(posts, 0, R.id.txtPostMen));
    }

    @Test
    public void connectionsTabsListSearchAndPageTheSuggestions() {
        // openSuggestions signs in, taps Suggestions on the profile and builds ConnectionActivity2
        // from the Intent that tap started.
        ConnectionActivity2 screen = openSuggestions("102", "Vikram Mehta", "vikram.mehta@bluewave.example");
        // fragment returns the first fragment of the given class, so each tab's view is found
        // regardless of pager order.
        View connected = fragment(screen, Tab_Connected.class).getView();
        View suggested = fragment(screen, Tab_NotConnected.class).getView();
        RecyclerView connList = connected.findViewById(R.id.recycle_conn);
        // Both tabs use the id recycle_conn, so each lookup is scoped to its own fragment's view;
        // recycle_conn1 holds whole-list search results.
        RecyclerView page = suggested.findViewById(R.id.recycle_conn);
        RecyclerView found = suggested.findViewById(R.id.recycle_conn1);
        TestSupport.waitFor("the connections", () -> connList.getAdapter().getItemCount() == 2);
        TestSupport.waitFor("the suggestions", () -> page.getAdapter().getItemCount() == 10);

        // The screen opens on pager item 1, the suggestions tab, not on item 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        assertEquals(Arrays.asList("Farah Khan", "Neha Kapoor"), names(connList));
        // Eleven people are not connected with Vikram: the first ten, then "Load More" shows the eleventh alone.
        assertEquals(Arrays.asList("Asha Rao", "Kiran Desai", "Pooja Nair", "Rahul Verma", "Sneha Iyer", "Amit Shah",
                "Zoya", "Ravi Patil", "Sunil Yadav", "Meera Joshi"), names(page));
        // The Volley thread count is taken before the tap so the later check can tell whether
        // loading the next page created another request queue.
        int threads = TestSupport.volleyThreads();
        suggested.findViewById(R.id.tvLoadMore).performClick();
        // The second page replaces the first in the same adapter: 11 suggestions minus the 10
        // already shown leaves 1.
        TestSupport.waitFor("the second page", () -> page.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Arjun Singh"), names(page));
        assertTrue("no new queue of its own", TestSupport.volleyThreads() <= threads);

        ((EditText) connected.findViewById(R.id.etSearch)).setText("NEHA");
        // No wait is needed because filtering connections is immediate; the upper-case query still
        // matches, so the match ignores case.
        assertEquals(Arrays.asList("Neha Kapoor"), names((RecyclerView) connected.findViewById(R.id.recycle_conn)));

        // Two letters keep the page; from the third on, the whole list is searched, not just the page shown.
        EditText search = suggested.findViewById(R.id.etSearch);
        // With two letters the paged list stays visible and the whole-list results stay hidden, as
        // the next two asserts check.
        search.setText("ra");
        assertEquals(View.VISIBLE, suggested.findViewById(R.id.linrec).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        TestSupport.waitFor("the search over every suggestion", () -> {
            // The text is set again on every poll so the search is retried until its answer fills
            // the whole-list results.
            search.setText("rao");
            return found.getAdapter().getItemCount() == 1;
        });
        assertEquals(View.GONE, suggested.findViewById(R.id.linrec).getVisibility());
        assertEquals(Arrays.asList("Asha Rao"), names(found));
        // Clearing the query brings the paged list back into view.
        search.setText("");
        assertEquals(View.VISIBLE, suggested.findViewById(R.id.linrec).getVisibility());
    }

    @Test
    public void connectAddsTheSuggestionAndTheStandInListsItAsConnected() {
        MainActivity main = signedIn("203", "Meera Joshi", "meera.joshi@chromelive.example");
        ConnectionActivity2 screen = openSuggestions(main);
        RecyclerView page = fragment(screen, Tab_NotConnected.class).getView().findViewById(R.id.recycle_conn);
        TestSupport.waitFor("the suggestions", () -> page.getAdapter().getItemCount() == 10);

        // With the network down the tap says that it did not connect.
        String securePort = System.getProperty("https.proxyPort");
        // Port 1 replaces the HTTPS proxy port, which the test relies on to make the connect
        // request fail; finally restores the saved value so later requests are unaffected.
        System.setProperty("https.proxyPort", "1");
        try {
            // The position is looked up by name each time because the list order, not a fixed
            // index, decides which row is tapped.
            connect(page, names(page).indexOf("Zoya"));
            TestSupport.waitFor("the failure", () -> "Not Connected".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("https.proxyPort", securePort);
        }
        // plain http to the stand-in is shut while the connection is posted: it goes over https
        String plainPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            connect(page, names(page).indexOf("Zoya"));
            // The success toast is awaited before the HTTP port is restored, so the whole connect
            // request runs with plain HTTP blocked.
            TestSupport.waitFor("the stand-in's answer", () -> "Connected successfully...".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", plainPort);
        }
        // Advances the main looper's clock by two seconds so delayed work posted after the success
        // runs before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConnectionActivity2.class.getName(), restart.getComponent().getClassName());
        // The default of 0 makes the check fail if the go_to_suggested extra is missing; 2 is the
        // value the restart carries.
        assertEquals(2, restart.getIntExtra("go_to_suggested", 0));
        assertTrue(screen.isFinishing());

        // The restarted screen still offers Zoya: the suggestions are kept for 3 minutes. The stand-in refuses a
        // second connection.
        ConnectionActivity2 again = Robolectric.buildActivity(ConnectionActivity2.class, restart).setup().get();
        RecyclerView stale = fragment(again, Tab_NotConnected.class).getView().findViewById(R.id.recycle_conn);
        // The rebuilt screen loads its suggestions again, and the wait ensures its adapter is
        // filled before the same person is tapped a second time.
        TestSupport.waitFor("the suggestions", () -> stale.getAdapter().getItemCount() == 10);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.container)).getCurrentItem());
        connect(stale, names(stale).indexOf("Zoya"));
        TestSupport.waitFor("the refusal", () -> "Not Connected".equals(ShadowToast.getTextOfLatestToast()));

        // The profile's Connections screen asks the stand-in afresh (its GetProfile address is not the cached one).
        profile(main).getView().findViewById(R.id.tvConnections).performClick();
        // The Connections tap on the profile started this Intent, so the activity is built from
        // main's next started activity.
        ConnectionActivity connections = Robolectric.buildActivity(ConnectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView connList = connections.findViewById(R.id.recycle_conn);
        // After the successful connect the user has exactly one connection.
        TestSupport.waitFor("the connections", () -> connList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Zoya"), names(connList));
        // A search typed before the suggestions are fetched applies to them once they come.
        ((EditText) connections.findViewById(R.id.etSearch)).setText("sh");
        // The query was typed before this tap, so the suggestions fetched now must already be
        // filtered by it.
        connections.findViewById(R.id.tvSuggestion).performClick();
        RecyclerView suggestions = connections.findViewById(R.id.recycle_Notconn);
        // Two suggestions contain the letters typed, so the filtered adapter settles at two items.
        TestSupport.waitFor("the matching suggestions", () -> suggestions.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Asha Rao", "Amit Shah"), names(suggestions));
    }

    @Test
    public void channelPageFromTheDashboardLogoShowsFeedAndGraph() throws Exception {
        MainActivity main = signedIn("102", "Vikram Mehta", "vikram.mehta@bluewave.example");
        // Reads MainActivity's declared channelList field by reflection, with setAccessible
        // lifting access checks, so the test can wait for the channels to load.
        java.lang.reflect.Field channels = MainActivity.class.getDeclaredField("channelList");
        channels.setAccessible(true);
        // The list reference is taken once, so the wait below only succeeds if the activity fills
        // this same list object in place.
        List<?> channelList = (List<?>) channels.get(main);
        // Vikram follows Bluewave, whose two channels come sorted by name.
        TestSupport.waitFor("the channels", () -> channelList.size() == 2);
        main.findViewById(R.id.LinDashboard).performClick();
        // Idling commits the dashboard's fragment change before the logo inside it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.logo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The logo tap passes the selected channel's id as a string extra.
        assertEquals("22", intent.getStringExtra("channelId"));

        HomeClickDashBoardActivity page = Robolectric.buildActivity(HomeClickDashBoardActivity.class, intent).setup().get();
        RecyclerView feed = page.findViewById(R.id.recycle_twitter);
        GraphView graph = page.findViewById(R.id.graph);
        TestSupport.waitFor("the feed", () -> feed.getAdapter().getItemCount() == 2);
        // One series is expected; the wait also covers the graph data arriving after the feed.
        TestSupport.waitFor("the graph", () -> graph.getSeries().size() == 1);

        assertEquals("Bluewave 24x7", page.getSupportActionBar().getTitle());
        assertEquals("Bluewave 24x7", row(feed, 0, R.id.tvauthorName));
        assertEquals("Debate night: cable prices after the new tariff.", row(feed, 0, R.id.tvacontent));
        assertEquals("30 Apr 2019 10:00 PM", row(feed, 0, R.id.tvdate));
        // One point a week (W14 to W18): the channel's OTS, the shares of its three transmissions added up.
        Series<?> series = graph.getSeries().get(0);
        List<Double> ots = new ArrayList<>();
        // getValues(0, 10) walks the data points with x from 0 to 10, which covers the five weekly
        // points.
        for (Iterator<?> i = series.getValues(0, 10); i.hasNext(); ) {
            ots.add(((DataPointInterface) i.next()).getY());
        }
        assertEquals(5, ots.size());
        // Each value is compared within 0.001, since summed shares are floating point.
        double[] expected = {44.61, 44.61, 45.12, 45.12, 45.12};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ots.get(i), 0.001);
        }
    }

    @Test
    public void uploadSheetOpensFromTheEditScreenAndShowsThePhoto() {
        MainActivity main = signedIn("135", "Neha Kapoor", "neha.kapoor@mediaplan.example");
        profile(main).getView().findViewById(R.id.tvEditProfile).performClick();
        // The Edit Profile tap started this Intent, so the edit screen is built from main's next
        // started activity.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.relup).performClick();
        // Idling lets the bottom sheet's dialog fragment be added and shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        UploadImageBottomSheet sheet = fragment(edit, UploadImageBottomSheet.class);
        assertTrue(sheet.getDialog().isShowing());

        sheet.getView().findViewById(R.id.rlGallery).performClick();
        // getNextStartedActivity consumes the gallery Intent, so the next call returns the one the
        // camera tap starts.
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivity().getAction());
        sheet.getView().findViewById(R.id.rlCamera).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 4x4 bitmap is returned under the data extra, the key the image-capture result uses for
        // its thumbnail.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView image = sheet.getView().findViewById(R.id.imgProfile);
        assertEquals(View.VISIBLE, image.getVisibility());
        // assertSame shows the ImageView holds the very bitmap object delivered in the result.
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity signedIn(String id, String name, String email) {
        // Signing in happens before MainActivity is built so the activity starts as this user; the
        // fourth argument is passed as given.
        TestSupport.signIn(id, name, email, "1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment openProfile(String id, String name, String email) {
        return profile(signedIn(id, name, email));
    }

    /** Taps the bottom bar's Profile. */
    private static Fragment profile(MainActivity main) {
        // An already-shown Profile fragment is reused, so repeated calls on one MainActivity skip
        // a second tap and return the same fragment.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("Profile");
        if (shown == null) {
            main.findViewById(R.id.LinProfile).performClick();
            // Idling commits the fragment transaction the tap posted, so the tag lookup that
            // follows can find it.
            shadowOf(Looper.getMainLooper()).idle();
            shown = main.getSupportFragmentManager().findFragmentByTag("Profile");
        }
        return shown;
    }

    private static ConnectionActivity2 openSuggestions(String id, String name, String email) {
        return openSuggestions(signedIn(id, name, email));
    }

    /** The profile's "Suggested Connections". */
    private static ConnectionActivity2 openSuggestions(MainActivity main) {
        profile(main).getView().findViewById(R.id.tvSuggestions).performClick();
        // The Suggestions tap started this Intent, so ConnectionActivity2 is built from main's
        // next started activity.
        return Robolectric.buildActivity(ConnectionActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Ends the test with the missing class's name rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row as the list's adapter binds it. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a holder of the row's own view type, so lists mixing row layouts bind each row
        // with the right one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Each call binds a new holder, so reading or clicking it does not depend on which rows
        // are laid out on screen.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String row(RecyclerView list, int position, int id) {
        return text(holder(list, position).itemView, id);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Iterates adapter items, not laid-out children, so rows beyond the visible area are
        // included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(row(list, i, R.id.nameConn));
        }
        return out;
    }

    private static void connect(RecyclerView suggestions, int position) {
        // The click reaches whatever listener the adapter attached to the connect button while
        // binding this position.
        holder(suggestions, position).itemView.findViewById(R.id.tvConnect).performClick();
    }
}
