// Stand-in for the TagView library's view: lays tags out as chips in rows, wrapping at the right
// edge; a deletable chip carries a delete mark that reports the tag to OnTagDeleteListener.
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, Tag tag, int position);
    }

    private final List<Tag> mTags = new ArrayList<>();
    private OnTagDeleteListener mDeleteListener;
    private float mTextPaddingLeft;
    private final int mSpacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(6);
        mTextPaddingLeft = dp(8);
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        mDeleteListener = listener;
    }

    /** Padding left and right of each chip's text, in dp. */
    public void setTextPaddingLeft(float padding) {
        mTextPaddingLeft = dp(padding);
    }

    public void addTag(Tag tag) {
        mTags.add(tag);
        addView(createChip(tag));
    }

    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < mTags.size()) {
            mTags.remove(position);
            removeViewAt(position);
        }
    }

    public void removeAll() {
        mTags.clear();
        removeAllViews();
    }

    private View createChip(final Tag tag) {
        LinearLayout chip = new LinearLayout(getContext());
        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) mTextPaddingLeft;
        int padV = dp(4);
        chip.setPadding(padH, padV, padH, padV);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(tag, tag.layoutColorPress));
        background.addState(new int[0], shape(tag, tag.layoutColor));
        chip.setBackground(background);
        chip.setClickable(true);

        TextView text = new TextView(getContext());
        text.setText(tag.text);
        text.setTextColor(tag.tagTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        text.setSingleLine(true);
        chip.addView(text);

        if (tag.isDeletable) {
            TextView delete = new TextView(getContext());
            delete.setText(tag.deleteIcon);
            delete.setTextColor(tag.deleteIndicatorColor);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.deleteIndicatorSize);
            delete.setPadding(dp(4), 0, 0, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mTags.indexOf(tag);
                    if (mDeleteListener != null && position >= 0) {
                        mDeleteListener.onTagDeleted(TagView.this, tag, position);
                    }
                }
            });
            chip.addView(delete);
        }
        return chip;
    }

    private GradientDrawable shape(Tag tag, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(tag.radius);
        if (tag.layoutBorderSize > 0) {
            drawable.setStroke(Math.max(1, dp(tag.layoutBorderSize)), tag.layoutBorderColor);
        }
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
