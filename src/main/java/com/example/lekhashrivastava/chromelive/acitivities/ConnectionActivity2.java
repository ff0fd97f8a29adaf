/*
 * Shows two pages of connection lists in a ViewPager with a TabLayout strip bound to it. The inner
 * PagerAdapter supplies the Tab_Connected and Tab_NotConnected fragments and their tab titles. An
 * intent extra picks the page shown first, and the action bar's up arrow closes the screen.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.fragments.Tab_Connected;
import com.example.lekhashrivastava.chromelive.fragments.Tab_NotConnected;

/**
 * Connections in two tabs: the people the user is connected with, and the suggested people to
 * connect with. The int extra "go_to_suggested" = 2 opens the second tab, the suggestions.
 */
public class ConnectionActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection2);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Connections");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // The adapter must be set before setupWithViewPager, which builds one tab per page and
        // takes each tab's text from getPageTitle.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The default of 1 means that a missing extra, or any value other than 2, leaves the first
        // page (index 0) selected; only 2 selects index 1, the suggestions.
        if (getIntent().getIntExtra("go_to_suggested", 1) == 2) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment once it is created, so getItem runs only the
     * first time a position is needed.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so only positions 0 and 1 are ever asked for, here and in
            // getPageTitle.
            switch (position) {
                case 0:
                    return new Tab_Connected();
                case 1:
                    return new Tab_NotConnected();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Connected";
                case 1:
                    return "Suggested";
            }
            return null;
        }
    }
}
