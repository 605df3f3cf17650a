/*
 * FrameLayout that paints its own bubble behind its children: a rounded rectangle plus a
 * triangular arrow, built as one Path and filled with mPaint. reverseLayout picks the arrow's side
 * and re-applies the padding so content clears the arrow. setBackgroundColor sets the paint colour
 * instead of the view background.
 */
package com.daldezo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daldezo.app.utils.UIUtil;

/**
 * 聊天气泡：圆角矩形加一个小三角，收到的消息三角在左，发出的在右。
 * setBackgroundColor 改的是气泡颜色
 */
public class ChatBubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * All sizes are converted from dp once, at construction: the arrow is 6 wide and 10 tall and
     * starts 12 from the top, the corner radius is 8, and the inner padding is 10.
     */
    private final int mArrowWidth;
    private final int mArrowHeight;
    private final int mArrowTop;
    private final int mCorner;
    private final int mInnerPadding;
    /**
     * Starts false, so the bubble is drawn with the arrow on the right until reverseLayout is
     * called.
     */
    private boolean mArrowLeft = false;

    public ChatBubbleLayout(Context context) {
        this(context, null);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArrowWidth = UIUtil.dp2px(6);
        mArrowHeight = UIUtil.dp2px(10);
        mArrowTop = UIUtil.dp2px(12);
        mCorner = UIUtil.dp2px(8);
        mInnerPadding = UIUtil.dp2px(10);
        mPaint.setColor(Color.WHITE);
        // FrameLayout skips onDraw by default; clearing this flag lets the bubble be drawn.
        setWillNotDraw(false);
        applyPadding();
    }

    /**
     * Puts the arrow on the left for incoming messages and on the right for outgoing ones.
     */
    public void reverseLayout(boolean isIncoming) {
        mArrowLeft = isIncoming;
        applyPadding();
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Every side gets the inner padding, and the arrow side gets the arrow width on top of it. At
     * density 2, an incoming bubble gets 32 px on the left and 20 px on the right.
     */
    private void applyPadding() {
        int left = mInnerPadding + (mArrowLeft ? mArrowWidth : 0);
        int right = mInnerPadding + (mArrowLeft ? 0 : mArrowWidth);
        setPadding(left, mInnerPadding, right, mInnerPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // The rectangle gives up an arrow-width strip on the arrow side. The triangle fills that
        // strip, with its tip at the outer edge halfway down the arrow's height.
        if (mArrowLeft) {
            mRect.set(mArrowWidth, 0, w, h);
            mPath.moveTo(mArrowWidth, mArrowTop);
            mPath.lineTo(0, mArrowTop + mArrowHeight / 2f);
            mPath.lineTo(mArrowWidth, mArrowTop + mArrowHeight);
        } else {
            mRect.set(0, 0, w - mArrowWidth, h);
            mPath.moveTo(w - mArrowWidth, mArrowTop);
            mPath.lineTo(w, mArrowTop + mArrowHeight / 2f);
            mPath.lineTo(w - mArrowWidth, mArrowTop + mArrowHeight);
        }
        mPath.close();
        // The closed triangle and the rounded rectangle are separate contours of one path, filled
        // in a single call with the same paint.
        mPath.addRoundRect(mRect, mCorner, mCorner, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
        // super.onDraw runs after the bubble, so anything it draws sits on top of it; children are
        // drawn later still, in dispatchDraw.
        super.onDraw(canvas);
    }
}
