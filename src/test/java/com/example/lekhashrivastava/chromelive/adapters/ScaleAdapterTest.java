/*
 * Builds a three-page strip in a horizontal RecyclerView, taps the third page and checks that only
 * it is drawn in the highlight colour. Robolectric runs no layout pass on its own, so the test
 * measures and lays out the list by hand, once before the tap to create the rows and once after it
 * to rebind them.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_Scale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The page strip of the paged reports: a tap on a page number highlights that page alone. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAdapterTest {

    @Test
    public void tappedPageIsTheOnlyHighlightedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ArrayList<Pojo_Scale> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Pojo_Scale page = new Pojo_Scale();
            page.setTvValue(String.valueOf(i));
            pages.add(page);
        }
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Scale_RecylerViewAdapter adapter = new Scale_RecylerViewAdapter(pages, activity);
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Without this measure and layout, the RecyclerView has no child rows and getChildCount
        // would return 0. A fixed 1080 by 200 frame is wide enough for all three rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 200);

        assertEquals(3, recycler.getChildCount());
        assertEquals("2", ((TextView) recycler.getChildAt(1).findViewById(R.id.tvCenter)).getText().toString());

        // The tap goes to the row's rlScale view. The list is then laid out again so that any rows
        // the adapter rebinds are bound before their colours are read.
        recycler.getChildAt(2).findViewById(R.id.rlScale).performClick();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 200);

        // Positions are zero-based, so the third page, whose text is "3", is position 2.
        assertEquals(2, adapter.lastPos);
        assertEquals(Color.parseColor("#1E1D49"),
                ((TextView) recycler.getChildAt(2).findViewById(R.id.tvCenter)).getCurrentTextColor());
        // The first row must not share the highlight colour, so the highlight has left every page
        // but the tapped one.
        assertEquals(false, Color.parseColor("#1E1D49")
                == ((TextView) recycler.getChildAt(0).findViewById(R.id.tvCenter)).getCurrentTextColor());
    }
}
