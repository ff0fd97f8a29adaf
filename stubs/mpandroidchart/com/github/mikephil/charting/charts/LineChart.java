// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a polyline: x-values are spread evenly across the width, and the y range
 * runs from the lowest value (or zero) to the highest. A tap selects the nearest point.
 */
public class LineChart extends Chart<LineData> {

    private final Path mPath = new Path();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        // This is only stored. The stub neither pans nor zooms, whereas the library lets the user
        // drag and scale the chart when these settings are on.
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    // {min, max} of all values, with zero always inside the range
    private float[] yRange() {
        float min = 0f, max = 0f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (max == min) max = min + 1f;
        return new float[]{min, max};
    }

    private float xStep() {
        int n = mData.getXVals().size();
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, n - 1);
    }

    private float toPixelX(int xIndex) {
        return getPaddingLeft() + xIndex * xStep();
    }

    private float toPixelY(float val, float[] range) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + h * (range[1] - val) / (range[1] - range[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float[] range = yRange();
        // Only the lines are drawn: no axes, grid lines, point circles, fill, value text or
        // highlight. The library draws all of these from the stored settings.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getXIndex()), py = toPixelY(e.getVal(), range);
                if (i == 0) mPath.moveTo(px, py);
                else mPath.lineTo(px, py);
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    protected void selectValueAt(float x, float y) {
        float[] range = yRange();
        Entry best = null;
        int bestSet = -1;
        double bestDist = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(toPixelX(e.getXIndex()) - x, toPixelY(e.getVal(), range) - y);
                if (d < bestDist) {
                    best = e;
                    bestSet = s;
                    bestDist = d;
                }
            }
        }
        select(best, bestSet);
    }
}
