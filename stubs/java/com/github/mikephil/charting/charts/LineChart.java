// Stand-in for MPAndroidChart's LineChart: draws the data's lines on a Canvas, scaled to the
// x and y ranges of the points (or the axes' set bounds), with grid lines, axis labels from the
// axes' formatters, point circles and value texts as set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Unlike the library's LineChart, this view draws no legend or description and handles no touch,
 * zoom or drag.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private String mNoDataText = "No chart data available.";
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        mGridPaint.setColor(0xFFE0E0E0);
        // The right axis starts disabled here, while the library enables it by default; even when
        // enabled, this stub only leaves room for it and draws no labels or lines for it.
        mAxisRight.setEnabled(false);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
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

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = mTextPaint.getTextSize();
        if (mData == null || mData.getDataSets().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(0xFF999999);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        minX = mXAxis.getAxisMinimum(minX);
        maxX = mXAxis.getAxisMaximum(maxX);
        // Zero is always kept inside the y range here, while the library's axis by default starts
        // near the data minimum, with some spacing.
        minY = mAxisLeft.getAxisMinimum(Math.min(0f, minY));
        maxY = mAxisLeft.getAxisMaximum(maxY);
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        if (maxX <= minX) {
            maxX = minX + 1f;
        }

        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? textHeight * 3 : textHeight);
        float right = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? textHeight * 3 : textHeight);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = getPaddingTop() + textHeight * (xTop ? 2 : 1);
        float bottom = getHeight() - getPaddingBottom() - textHeight * (xTop ? 1 : 2);
        if (right <= left || bottom <= top) {
            return;
        }

        // Left axis: evenly spaced values with grid lines across the plot.
        int labels = Math.max(2, mAxisLeft.getLabelCount());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels; i++) {
            float value = minY + (maxY - minY) * i / (labels - 1);
            float y = bottom - (bottom - top) * i / (labels - 1);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, mGridPaint);
            }
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - textHeight / 2, y + textHeight / 3, mTextPaint);
            }
        }

        // X axis: a label every granularity step.
        float step = Math.max(mXAxis.getGranularity(), (maxX - minX) / 24f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float value = minX; value <= maxX + 0.0001f; value += step) {
            float x = left + (right - left) * (value - minX) / (maxX - minX);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, mGridPaint);
            }
            if (mXAxis.isEnabled()) {
                mTextPaint.setColor(mXAxis.getTextColor());
                float y = xTop ? top - textHeight / 2 : bottom + textHeight * 1.3f;
                canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mTextPaint);
            }
        }

        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    set.getLineWidth(), getResources().getDisplayMetrics()));
            canvas.drawPath(path, mLinePaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (set.isDrawCirclesEnabled()) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            set.getCircleRadius(), getResources().getDisplayMetrics()), mLinePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getColor());
                    canvas.drawText(String.valueOf(Math.round(e.getY())), x, y - textHeight / 2, mTextPaint);
                }
            }
        }
    }
}
