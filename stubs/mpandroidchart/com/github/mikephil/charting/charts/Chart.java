// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Shared part of the charts: keeps the data and settings it is given, draws the description,
 * and turns a tap into a selection that the subclass resolves to an entry.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDescription = "";
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    private Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private float mDownX, mDownY;
    private boolean mIsTap;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The stand-in does not animate: the chart is drawn in its final state right away. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        // As with animateXY, this stub only redraws, while the library animates the values in over
        // the given duration.
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Finds the value under the tap and passes it to select(), or select(null, -1) if none. */
    protected abstract void selectValueAt(float x, float y);

    protected void select(Entry e, int dataSetIndex) {
        if (e == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            Highlight h = new Highlight(e.getXIndex(), dataSetIndex);
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) mSelectionListener.onValueSelected(e, dataSetIndex, h);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        // Only taps are recognised here. A move past the touch slop just cancels the tap, whereas
        // the library also drags and pinch-zooms line charts and rotates pie charts by touch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mIsTap = true;
                if (mGestureListener != null)
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) mIsTap = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tapped = mIsTap && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (tapped) {
                    performClick();
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    selectValueAt(event.getX(), event.getY());
                }
                if (mGestureListener != null)
                    mGestureListener.onChartGestureEnd(event, tapped
                            ? ChartTouchListener.ChartGesture.SINGLE_TAP : ChartTouchListener.ChartGesture.NONE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(9f));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), mPaint);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
