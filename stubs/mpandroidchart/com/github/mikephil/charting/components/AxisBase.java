// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.components;

/** The stand-in draws no axes; it only keeps these settings. */
public abstract class AxisBase {

    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }
}
