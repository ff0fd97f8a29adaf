/*
 * Runs as a Robolectric test with native graphics, so drawing the view tree fills a real bitmap.
 * The test first calls TestSupport.awaitBackend, builds MainActivity from a launcher intent, polls
 * until both the banner pager and the story list have items, and settles. It then lays out the
 * window at 1080 by 1920 pixels, prints every visible text and writes the PNG.
 */
package com.example.lekhashrivastava.chromelive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric plays the host. It starts MainActivity as Android's launcher
 * would, lets the main looper run until the backend stand-in's answers have arrived, prints the texts on
 * the screen and saves a screenshot to target/start-screen.png.
 * Run it with: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.awaitBackend();
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views exist and can be looked up right after.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                activityIntentForLauncher()).setup().get();
        final RecyclerView stories = activity.findViewById(R.id.recycle_topstory);
        final android.support.v4.view.ViewPager banners = activity.findViewById(R.id.viewPagerBanner);
        // Both counts must be above zero; zero on either means that data has not arrived yet.
        // getAdapter() is called directly, so both adapters must already be set by the end of
        // setup.
        TestSupport.waitFor("the home screen's banners and stories",
                () -> banners.getAdapter().getCount() > 0 && stories.getAdapter().getItemCount() > 0);
        TestSupport.settle(3000);

        View root = activity.getWindow().getDecorView();
        // The decor view is measured EXACTLY at 1080 by 1920 and laid out to the same bounds, so
        // the draw below covers the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        // PNG is lossless, so the quality argument 100 does not change the output.
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; the target folder must exist, or
        // FileOutputStream throws FileNotFoundException. The try-with-resources block closes the
        // stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    /**
     * Builds the same MAIN plus LAUNCHER intent that a home screen sends, so MainActivity starts
     * as it would on a normal launch.
     */
    private static android.content.Intent activityIntentForLauncher() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    /**
     * Depth-first walk that prints each non-empty TextView text; a view that is not VISIBLE is
     * skipped together with its whole subtree. Buttons extend TextView, so their labels print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
