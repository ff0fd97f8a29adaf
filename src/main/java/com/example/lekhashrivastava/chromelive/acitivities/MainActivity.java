/*
 * Runs the app's main screen: a navigation drawer, a three-tab bottom bar (Home, Dashboard,
 * Profile) and a toolbar notification action, all of which swap fragments into R.id.content_mains.
 * onCreate reads the login state from the "UserData" preferences, and onResume uses that state to
 * decide which drawer items are visible. For a stored user, two chained network stages fill
 * clientList and channelList: one request for clients, then one channel request per client. Report
 * screens receive both lists as fragment arguments. Drawer taps and the startup Home screen both
 * go through displaySelectedScreen.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.DialougeFragmentSelectNotSetting;
import com.example.lekhashrivastava.chromelive.fragments.Fragmen_frequency;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Chrome_livecess;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_DailyFluctuation;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Dashboard;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Home;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_NeighbourHood;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Notification;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_OTS_Trend;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Ots_Summary;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_Profile;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_distributionDeatil;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_distributionSummory;
import com.example.lekhashrivastava.chromelive.fragments.Fragment_weekly_highlights;
import com.example.lekhashrivastava.chromelive.fragments.fragment_offline_online;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_channel;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the drawer's item listener, so drawer taps arrive at
 * onNavigationItemSelected and go through the same switch that shows Home at startup.
 */
@SuppressWarnings("StatementWithEmptyBody")
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the stored full name, or the exact text "Please Login/SignUp" when none is stored;
     * every logged-in check in this class compares against that text, and it is also shown in the
     * drawer header.
     */
    public String loginName;
    /**
     * clientId is set from the first client in the broadcaster response and passed to the
     * notification screen; channelId and channelName are scratch holders overwritten for each
     * parsed channel.
     */
    String clientId, clientName, channelId, channelName;
    /**
     * Captured in onCreateOptionsMenu and null until then, so changeNotificationSetting depends on
     * the options menu having been created first.
     */
    LayerDrawable icon;
    /**
     * userId "0" is the default when nothing is stored and skips the fetch; the default
     * userStatusId "-1" matches neither status branch in onResume, so those drawer items are left
     * as they are.
     */
    public String userId, userStatusId;
    public String loginEmail;
    /**
     * Passed to sortData after each channel response; true sorts channels by name, false leaves
     * them in arrival order.
     */
    public Boolean acsending = true;
    /**
     * Opened with ACTION_VIEW from the drawer item; setChromeTalkiesUrl can replace it before that
     * item is chosen.
     */
    public String chromeTalkiesUrl = "https://www.youtube.com/channel/EXAMPLE_CHANNEL/videos";
    TextView name1, email1;
    SharedPreferences prefs;
    NavigationView navigationView;
    TextView toolbarTitle;
    TextView tvHome, tvProfile, tvDashboard;
    /**
     * Overwritten on every onCreate, so getInstance returns the most recently created activity.
     */
    public static MainActivity instances;
    /**
     * Which bottom tab is highlighted: 1 Home, 2 Dashboard, 3 Profile. changeDesign reads it, and
     * any other value changes no icons.
     */
    int selection = 1;
    ProgressDialog progressDialog;
    LinearLayout linHome, linDashboard, linProfile;
    ImageView imgHome, imgDashboard, imgProfile;
    /**
     * Both lists start empty and are only appended to, never cleared. A report screen opened
     * before the requests finish receives them in whatever state they are in at that moment.
     */
    ArrayList<Pojo_channel> channelList;
    ArrayList<Pojo_client> clientList;

    /**
     * Wires the views and tab listeners before reading saved user data. That read comes before
     * displaySelectedScreen and the fetch, so the request URL and the login checks see the stored
     * values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is drawn by the custom toolbarTitle view instead, and every screen change
        // rewrites it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        instances = this;
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Home");

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator disabled, the toggle no longer opens the drawer itself, so the
        // custom icon needs the explicit click listener below to open it from the start edge.
        toggle.setDrawerIndicatorEnabled(false);

        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        toggle.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_icon));
        // Registering the toggle and calling syncState keeps the indicator in step with drawer
        // open and close events.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Created before any listener or request can append to them.
        channelList = new ArrayList<Pojo_channel>();
        clientList = new ArrayList<Pojo_client>();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The name and email views live in the drawer's first header view, not in the activity
        // layout.
        View header = navigationView.getHeaderView(0);
        name1 = (TextView) header.findViewById(R.id.navName);
        email1 = (TextView) header.findViewById(R.id.navMail);
        tvHome = (TextView) findViewById(R.id.tvHome);
        tvProfile = (TextView) findViewById(R.id.tvprofile);
        tvDashboard = (TextView) findViewById(R.id.tvDashboard);
        imgHome = (ImageView) findViewById(R.id.imgHome);
        imgDashboard = (ImageView) findViewById(R.id.imgDashboard);
        imgProfile = (ImageView) findViewById(R.id.imgProfile);

        linHome = (LinearLayout) findViewById(R.id.LinHome);
        linDashboard = (LinearLayout) findViewById(R.id.LinDashboard);
        linProfile = (LinearLayout) findViewById(R.id.LinProfile);
        // Paints the icons for selection 1 before any fragment is shown.
        changeDesign();

        linHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // A fragment tagged "Home" is present only while Home is the current screen,
                    // so a repeat tap does nothing.
                    Fragment fragment = fragmentManager.findFragmentByTag("Home");

                    if (fragment != null) {

                    } else {
                        // Class.newInstance calls the public no-argument constructor; its checked
                        // exceptions are why this block sits inside try.
                        fragment = Fragment_Home.class.newInstance();
                        // getFragmentManager is the framework manager, the same one the
                        // notification-setting dialog is shown with; the screens themselves live
                        // in the support manager.
                        getFragmentManager().popBackStack();
                        fragmentManager.beginTransaction().replace(R.id.content_mains, fragment, "Home").commit();
                        selection = 1;
                        toolbarTitle.setText("Home");
                        changeDesign();
                    }
                } catch (Exception e) {
                }
            }
        });

        linDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("Dashboard");

                    if (fragment != null) {

                    } else if (loginName.equals("Please Login/SignUp")) {
                        Intent intent = new Intent(MainActivity.this, SimpleLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        fragment = Fragment_Dashboard.class.newInstance();
                        Bundle bundle = new Bundle();
                        // Dashboard receives both lists as they stand at the moment of the tap.
                        bundle.putSerializable("channelList", channelList);
                        bundle.putSerializable("clientList", clientList);
                        fragment.setArguments(bundle);
                        getFragmentManager().popBackStack();
                        fragmentManager.beginTransaction().replace(R.id.content_mains, fragment, "Dashboard").commit();
                        // selection must be set before changeDesign so that the new tab's icon is
                        // the one highlighted.
                        selection = 2;
                        toolbarTitle.setText("Dashboard");
                        changeDesign();
                    }
                } catch (Exception e) {
                }
            }
        });

        linProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("Profile");
                    if (fragment != null) {

                    } else if (loginName.equals("Please Login/SignUp")) {
                        Intent intent = new Intent(MainActivity.this, SimpleLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        fragment = Fragment_Profile.class.newInstance();
                        getFragmentManager().popBackStack();
                        fragmentManager.beginTransaction().replace(R.id.content_mains, fragment, "Profile").commit();
                        selection = 3;
                        toolbarTitle.setText("Profile");
                        changeDesign();
                    }
                } catch (Exception e) {
                }
            }
        });

        // The defaults double as the logged-out markers: name "Please Login/SignUp", id "0",
        // status "-1". Logout clears this file, which brings every read back to these defaults.
        prefs = this.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        loginName = prefs.getString("fullName", "Please Login/SignUp");
        loginEmail = prefs.getString("email", "Welcome to Chrome Live");
        userId = prefs.getString("id", "0");
        userStatusId = prefs.getString("userStatusId", "-1");
        name1.setText(loginName);
        email1.setText(loginEmail);
        // Home is shown through the drawer path, which tags it "Home" so the tab and back-press
        // lookups can find it.
        displaySelectedScreen(R.id.nav_home);
        // Only a stored user id starts the two-stage fetch; a guest keeps both lists empty.
        if (!userId.equals("0")) {
            getBroadCasterData();
        }
    }

    /**
     * Returns the activity stored by the latest onCreate, or null before any onCreate has run.
     */
    public static MainActivity getInstance() {
        return instances;
    }

    /**
     * Each branch sets all three icons, so moving from 2 to 3 both lights Profile and resets
     * Dashboard to its plain icon.
     */
    public void changeDesign() {
        if (selection == 1) {
            imgHome.setBackgroundResource(R.drawable.ic_home2);
            imgProfile.setBackgroundResource(R.mipmap.user);
            imgDashboard.setBackgroundResource(R.drawable.ic_dshboard_icon);
        } else if (selection == 2) {
            imgDashboard.setBackgroundResource(R.drawable.ic_dshboard_icon2);
            imgProfile.setBackgroundResource(R.drawable.ic_user);
            imgHome.setBackgroundResource(R.drawable.ic_home);
        } else if (selection == 3) {
            imgProfile.setBackgroundResource(R.drawable.ic_user2);
            imgHome.setBackgroundResource(R.drawable.ic_home);
            imgDashboard.setBackgroundResource(R.drawable.ic_dshboard_icon);
        }
    }

    /**
     * Back first closes an open drawer. Otherwise Home asks to confirm exit, and any other screen
     * goes back to Home instead of leaving. A "Home" fragment that exists but is not visible makes
     * back do nothing.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("Home");

                if (fragment != null) {
                    if (fragment.isVisible()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setIcon(R.mipmap.chrome_liveicon).setTitle("Chrome Live")
                                .setMessage("Are you sure you want to exit this app?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setNegativeButton("No", null).show();
                    }
                } else {
                    fragment = Fragment_Home.class.newInstance();
                    getFragmentManager().popBackStack();
                    toolbarTitle.setText("Home");
                    fragmentManager.beginTransaction().replace(R.id.content_mains, fragment, "Home").commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on every return to the activity, using values read only in onCreate. Guests see only
     * login and signup. Status "0" also hides chromeLive and status. Status "1" shows everything
     * except login and signup. Any other status changes nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (loginName.equals("Please Login/SignUp")) {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_signup).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_chromeLive).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Ddetails).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_DFR).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dsummary).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_frequency).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_chromeTaukies).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_notSetting).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_neighbourhood).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_otsSummary).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_otsTrend).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_status).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Weekly).setVisible(false);
        } else if (userStatusId.equals("0")) {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_signup).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_chromeLive).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Ddetails).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_DFR).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_dsummary).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_frequency).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_notSetting).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_chromeTaukies).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_neighbourhood).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_otsSummary).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_otsTrend).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_status).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_Weekly).setVisible(true);
        } else if (userStatusId.equals("1")) {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_signup).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_chromeTaukies).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_chromeLive).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_Ddetails).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_DFR).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_dsummary).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_frequency).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_notSetting).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_neighbourhood).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_otsSummary).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_otsTrend).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_status).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_Weekly).setVisible(true);
        }
    }

    /**
     * The cast requires the notification item's icon to be a layer drawable with an ic_badge
     * layer. The fixed badge "9" is attached unless the dialog's static setting equals 1.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        icon = (LayerDrawable) item.getIcon();
        if (DialougeFragmentSelectNotSetting.notificationSetting != 1) {
            setBadgeCount(this.getApplicationContext(), icon, "9");
        }
        return true;
    }

    /**
     * 1 hides the notification icon and 0 shows it; any other value leaves it as it is. The second
     * argument restarts the drawable's animations.
     */
    public void changeNotificationSetting(int notification) {
        if (notification == 1) {
            icon.setVisible(false, true);
        } else if (notification == 0) {
            icon.setVisible(true, true);
        }
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer, so repeated calls update one badge
     * rather than adding new ones. mutate runs before the layer swap so the change does not spread
     * to other users of the same drawable resource.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the notification action is handled here; every other id goes to the superclass.
        if (id == R.id.action_notification) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("notification");
                if (fragment != null) {
                } else if (loginName.equals("Please Login/SignUp")) {
                    Intent intent = new Intent(MainActivity.this, SimpleLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    fragment = Fragment_Notification.class.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channelList", channelList);
                    bundle.putSerializable("clientList", clientList);
                    // clientId stays null until a broadcaster response with at least one client
                    // has arrived.
                    bundle.putString("clientId", clientId);
                    fragment.setArguments(bundle);
                    getFragmentManager().popBackStack();
                    fragmentManager.beginTransaction().replace(R.id.content_mains, fragment, "notification").commit();
                    toolbarTitle.setText("Notification");
                }
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        //calling the method displayselectedscreen and passing the id of selected menu
        displaySelectedScreen(id);
        return true;
    }

    /**
     * Report items build a fragment whose arguments carry both lists. Items that start an
     * activity, open the link or show a dialog leave fragment null, so the current screen stays
     * and only the drawer closes. No branch changes selection or the bottom-bar icons.
     */
    public void displaySelectedScreen(int itemId) {
        Fragment fragment = null;
        switch (itemId) {
            case R.id.nav_DFR:
                Bundle bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_DailyFluctuation();
                toolbarTitle.setText("Daily Fluctuation ");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_Ddetails:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_distributionDeatil();
                toolbarTitle.setText("Distribution Details");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_Weekly:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_weekly_highlights();
                toolbarTitle.setText("Weekly Highlights");
                fragment.setArguments(bundle);
                break;
            // This screen and the status screen get no arguments.
            case R.id.nav_chromeLive:
                fragment = new Fragment_Chrome_livecess();
                toolbarTitle.setText("Chrome Live Access");
                break;

            case R.id.nav_chromeTaukies:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chromeTalkiesUrl)));
                break;
            case R.id.nav_dsummary:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_distributionSummory();
                toolbarTitle.setText("Distribution Summary");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_frequency:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragmen_frequency();
                toolbarTitle.setText("Frequency Trend");
                fragment.setArguments(bundle);
                break;
            // No title is set here, so the toolbar keeps whatever text it already shows.
            case R.id.nav_home:
                fragment = new Fragment_Home();
                break;
            case R.id.nav_login:
                startActivity(new Intent(this, SimpleLoginActivity.class));
                break;
            case R.id.nav_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Chrome Live");
                builder.setMessage("Do you want to logout ??");
                builder.setPositiveButton("Logout!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing every key in "UserData" brings the reads in onCreate back to
                        // their defaults. commit writes synchronously, so the new instance started
                        // next sees the cleared file.
                        prefs.edit().clear().commit();
                        Toast.makeText(getApplicationContext(), "Logged Out", Toast.LENGTH_SHORT).show();
                        // The fresh instance reruns onCreate and onResume in the guest state, and
                        // this one finishes.
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.nav_neighbourhood:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_NeighbourHood();
                toolbarTitle.setText("Neighbourhood");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_notSetting:
                // The settings dialog is a framework DialogFragment, so it is shown through the
                // framework fragment manager rather than the support one.
                android.app.FragmentManager fm = getFragmentManager();
                DialougeFragmentSelectNotSetting dialogFragment = new DialougeFragmentSelectNotSetting();
                dialogFragment.show(fm, "sample");
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                break;
            case R.id.nav_otsSummary:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_Ots_Summary();
                toolbarTitle.setText("OTS Summary");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_otsTrend:
                bundle = new Bundle();
                bundle.putSerializable("clientList", clientList);
                bundle.putSerializable("channelList", channelList);
                fragment = new Fragment_OTS_Trend();
                toolbarTitle.setText("OTS Trend");
                fragment.setArguments(bundle);
                break;
            case R.id.nav_signup:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.nav_status:
                fragment = new fragment_offline_online();
                toolbarTitle.setText("Online/Offline Status");
                break;
        }
        //replacing the fragment
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Only Home gets a tag, which the Home tab and back handling look up. Other drawer
            // screens are untagged, so a tab tap never finds them and replaces them.
            ft.replace(R.id.content_mains, fragment, itemId == R.id.nav_home ? "Home" : null);
            ft.commit();
        }
        // The drawer closes for every item, including those that only start an activity or show a
        // dialog.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * First of two stages: fetch the clients for userId, keep the first client's id, then call
     * getChannelData. The final false makes the progress dialog non-cancelable, so it stays until
     * a callback dismisses it.
     */
    public void getBroadCasterData() {
        progressDialog = ProgressDialog.show(MainActivity.this, "Processing...", "Please Wait...", false, false);

        String url = "http://reports.example/api/ReportAPI/GetBroadcaster?UserID=" + userId;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Each entry of "HeadEndCountList" needs ClientID and ClientName. A
                            // missing key throws JSONException, and entries parsed before it stay
                            // in clientList.
                            JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                Pojo_client client = new Pojo_client();
                                String id = jsonObj.getString("ClientID");
                                String name = jsonObj.getString("ClientName");
                                client.setClientId(id);
                                client.setClientName(name);
                                clientList.add(client);
                            }
                            if (!clientList.isEmpty()) {
                                clientId = clientList.get(0).getClientId();
                            } else {
                                // no channel requests will follow, so nothing else closes the dialog
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                        // Also runs after a parse failure, issuing one channel request for each
                        // client added up to that point; with no clients the loop sends nothing.
                        getChannelData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });
        // Initial timeout 10000 ms, up to 3 retries, default backoff multiplier of 1. Each retry
        // doubles the timeout: 10 s, 20 s, 40 s, 80 s across four attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(jsonObjReq);
    }

    /**
     * Sends one request per client, all queued at once. Each response appends that client's
     * channels to the shared channelList, so channels from different clients are merged in the
     * order the responses complete.
     */
    public void getChannelData() {
        for (int j = 0; j < clientList.size(); j++) {
            // Each request is scoped by both the client's id and the logged-in user's id.
            String url = "http://reports.example/api/ReportAPI/GetHomeChannel?ClientID=" + clientList.get(j).getClientId() + "&UserID=" + userId;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray = response.getJSONArray("HeadEndCountList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Pojo_channel channel = new Pojo_channel();
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    channelId = jsonObj.getString("ChannelID");
                                    channelName = jsonObj.getString("ChannelName");
                                    channel.setChannelId(channelId);
                                    channel.setChannelName(channelName);
                                    channelList.add(channel);
                                }
                                // Every success, error or parse failure dismisses the shared
                                // dialog, so the first of the per-client responses to finish
                                // closes it.
                                progressDialog.dismiss();
                                // Runs after every response, so after each one the list is in name
                                // order across all clients received so far.
                                sortData(acsending);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Volley", error.toString());
                    progressDialog.dismiss();
                }
            });
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.get(this).add(jsonObjReq);
        }
    }

    /**
     * Sorts channelList in place by name. false does nothing at all; it does not reverse the list.
     * For example, "Delta, Alpha" becomes "Alpha, Delta".
     */
    public void sortData(Boolean acsending) {
        if (acsending)
            Collections.sort(channelList, new MainActivity.ChannelNameComparator());
    }

    /**
     * String.compareTo is case-sensitive and compares UTF-16 values, so "alpha" sorts after "Zulu"
     * because capitals come first. A null channel name throws NullPointerException.
     */
    private class ChannelNameComparator implements Comparator<Pojo_channel> {
        @Override
        public int compare(Pojo_channel lhs, Pojo_channel rhs) {
            return lhs.getChannelName().compareTo(rhs.getChannelName());
        }
    }

    /**
     * Replaces the link the drawer item opens; the new value is used the next time that item is
     * chosen.
     */
    public void setChromeTalkiesUrl(String url) {
        chromeTalkiesUrl = url;
    }
}
