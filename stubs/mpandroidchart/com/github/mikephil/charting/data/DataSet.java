// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series with its label and colours; colours repeat when there are fewer. */
public abstract class DataSet<T extends Entry> {

    private final List<T> mYVals;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private float mValueTextSize = 17f;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
        mColors.add(Color.DKGRAY);
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** The ints are colour resource ids, resolved through the context. */
    @SuppressWarnings("deprecation")
    public void setColors(int[] colors, Context c) {
        mColors.clear();
        for (int id : colors) mColors.add(c.getResources().getColor(id));
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
