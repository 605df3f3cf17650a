// Stand-in for the DecoView arc chart library's SeriesItem: one arc, its colour, range, start
// position, visibility and line width.
package com.hookedonplay.decoviewlib.charts;

/**
 * Only colour, range, visibility and line width are kept in this stub; the library's
 * SeriesItem.Builder also takes options such as an inset, a chart style and spin direction.
 */
public class SeriesItem {

    private final int mColor;
    private final float mMinValue;
    private final float mMaxValue;
    private final float mInitialValue;
    private final boolean mInitialVisibility;
    private final float mLineWidth;

    private SeriesItem(Builder builder) {
        mColor = builder.mColor;
        mMinValue = builder.mMinValue;
        mMaxValue = builder.mMaxValue;
        mInitialValue = builder.mInitialValue;
        mInitialVisibility = builder.mInitialVisibility;
        mLineWidth = builder.mLineWidth;
    }

    public int getColor() {
        return mColor;
    }

    public float getMinValue() {
        return mMinValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public float getInitialValue() {
        return mInitialValue;
    }

    public boolean getInitialVisibility() {
        return mInitialVisibility;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public static class Builder {
        private final int mColor;
        private float mMinValue = 0f;
        private float mMaxValue = 100f;
        private float mInitialValue = 0f;
        private boolean mInitialVisibility = true;
        private float mLineWidth = 30f;

        public Builder(int color) {
            mColor = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            mMinValue = minValue;
            mMaxValue = maxValue;
            mInitialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            mInitialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            mLineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
