// Stand-in for MPAndroidChart's AxisBase: what one axis of the line chart shows.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private IAxisValueFormatter mValueFormatter;
    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private int mTextColor = 0xFF666666;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label for a value: the formatter's, else the value with no decimals. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this)
                : String.valueOf(Math.round(value));
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The set minimum, or the data's when none is set. */
    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin;
    }

    /** The set maximum, or the data's when none is set. */
    public float getAxisMaximum(float dataMax) {
        return mAxisMaximum != null ? mAxisMaximum : dataMax;
    }
}
