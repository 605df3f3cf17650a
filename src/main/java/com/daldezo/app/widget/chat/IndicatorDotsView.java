/*
 * Draws a centred row of page dots, the current one dark grey and the rest light grey, from the
 * position and page count last given to notifyDataChanged. Nothing is drawn when there is one page
 * or fewer.
 */
package com.daldezo.app.widget.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daldezo.app.utils.UIUtil;

/**
 * 分页指示圆点：当前页实心深色，其它页浅色；只有一页时不画
 */
public class IndicatorDotsView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and the gap between neighbouring dots, both converted from dp to pixels once.
     */
    private final int mRadius;
    private final int mGap;
    private int mPosition;
    private int mPageCount;

    public IndicatorDotsView(Context context) {
        this(context, null);
    }

    public IndicatorDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = UIUtil.dp2px(3);
        mGap = UIUtil.dp2px(8);
    }

    public void notifyDataChanged(int position, int pageCount) {
        mPosition = position;
        mPageCount = pageCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount <= 1) {
            return;
        }
        // Example: 3 pages, radius 6px, gap 16px gives 3*12 + 2*16 = 68px.
        float totalWidth = mPageCount * 2 * mRadius + (mPageCount - 1) * mGap;
        // The first centre is the row's left edge plus one radius; each next centre lies a
        // diameter plus a gap further right.
        float x = (getWidth() - totalWidth) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // A position outside 0 to count-1 leaves every dot light.
            mPaint.setColor(i == mPosition ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
