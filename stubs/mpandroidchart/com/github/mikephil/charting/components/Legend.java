// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.components;

/** The stand-in draws no legend; it only keeps whether one is wanted. */
public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
