// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws the slices clockwise from the top, each sized by its share of the sum of the values, then
 * the hole and the centre text. A tap on a slice selects its entry; a tap off the ring selects
 * nothing.
 */
public class PieChart extends Chart<PieData> {

    private final RectF mOval = new RectF();
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private CharSequence mCenterText;
    private float mCenterTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        // This is stored but never read. The library shows slice values as percentages of the
        // total when it is on.
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setDrawSlicesUnderHole(boolean enable) {
        // This is ignored. The hole is always painted over the slices, while the library keeps the
        // slices visible under the hole when this is enabled.
        mDrawSlicesUnderHole = enable;
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getVal();
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius(), cx = centerX(), cy = centerY();
        if (mData != null && r > 0f) {
            PieDataSet set = mData.getDataSet();
            float sum = total(set);
            if (sum > 0f) {
                mOval.set(cx - r, cy - r, cx + r, cy + r);
                mPaint.setStyle(Paint.Style.FILL);
                float angle = -90f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float sweep = set.getEntryForIndex(i).getVal() / sum * 360f;
                    mPaint.setColor(set.getColor(i));
                    canvas.drawArc(mOval, angle, sweep, true, mPaint);
                    angle += sweep;
                }
            }
        }
        if (mDrawHole && r > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, r * mTransparentCircleRadius / 100f, mPaint);
            }
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
        if (mCenterText != null && mCenterText.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mCenterTextSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn as one unwrapped line, and no slice labels or values are
            // drawn. The library lays the centre text out inside the hole and labels the slices.
            canvas.drawText(mCenterText, 0, mCenterText.length(), cx,
                    cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
    }

    /** The angle of the tap, measured clockwise from the top, falls in exactly one slice. */
    @Override
    protected void selectValueAt(float x, float y) {
        float r = radius();
        double dist = Math.hypot(x - centerX(), y - centerY());
        PieDataSet set = mData.getDataSet();
        float sum = total(set);
        if (sum <= 0f || dist > r || (mDrawHole && dist < r * mHoleRadius / 100f)) {
            select(null, -1);
            return;
        }
        double angle = Math.toDegrees(Math.atan2(y - centerY(), x - centerX())) + 90.0;
        if (angle < 0) angle += 360.0;
        double end = 0.0;
        Entry last = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getVal() <= 0f) continue;
            end += e.getVal() / sum * 360.0;
            if (angle < end) {
                select(e, 0);
                return;
            }
            last = e;
        }
        // Rounding can leave the sum of the sweeps just under 360: the gap belongs to the last slice.
        select(last, 0);
    }
}
