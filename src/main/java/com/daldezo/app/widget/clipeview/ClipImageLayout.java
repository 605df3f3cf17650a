/*
 * Shows a zoomable image under a square crop frame centred in the layout, with a translucent mask
 * outside the frame and a white border on it. onSizeChanged works out the frame from the view size
 * and passes it to the inner ClipZoomImageView, which fits the image to cover the frame and keeps
 * it covering through pinch and drag. clip then draws that inner view into a bitmap the size of
 * the frame. The frame exists only after the first size change, so clip needs the layout to have
 * been measured.
 */
package com.daldezo.app.widget.clipeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.daldezo.app.utils.UIUtil;

/**
 * 头像裁剪：图片可双指缩放、拖动，中间的正方形框内为裁剪结果，框外半透明遮罩
 */
public class ClipImageLayout extends FrameLayout {

    private final ClipZoomImageView mZoomImageView;
    /**
     * Translucent black for the area outside the frame.
     */
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 裁剪框距左右两边的距离
     */
    private final int mHorizontalPadding;
    /**
     * The frame in this layout's coordinates; the inner view keeps its own copy via setClipRect.
     */
    private final RectF mClipRect = new RectF();

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = UIUtil.dp2px(20);
        mZoomImageView = new ClipZoomImageView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskPaint.setColor(Color.parseColor("#aa000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(UIUtil.dp2px(1));
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mZoomImageView.setImageBitmap(bitmap);
    }

    /**
     * The part of the image inside the square frame, at screen resolution.
     */
    public Bitmap clip() {
        // The frame is square, so its width gives both sides.
        int size = (int) mClipRect.width();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the frame's top-left puts that corner at the bitmap origin; the
        // inner view fills this layout from 0,0, so their coordinates match.
        canvas.translate(-mClipRect.left, -mClipRect.top);
        // Only the inner view is drawn, with its current matrix, so the mask and border stay out
        // of the result.
        mZoomImageView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1080x1920 at 3px per dp gives padding 60px, size 1080 - 120 = 960, left 60, top
        // (1920 - 960) / 2 = 480.
        float size = Math.min(w, h) - 2 * mHorizontalPadding;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        mClipRect.set(left, top, left + size, top + size);
        // Passing the frame refits the image, so a size change discards the current zoom and
        // position.
        mZoomImageView.setClipRect(mClipRect);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask and border lie on top of the image.
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Four strips cover everything outside the frame: top and bottom span the full width, left
        // and right only the frame's height, so no area is darkened twice.
        canvas.drawRect(0, 0, w, mClipRect.top, mMaskPaint);
        canvas.drawRect(0, mClipRect.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, mClipRect.top, mClipRect.left, mClipRect.bottom, mMaskPaint);
        canvas.drawRect(mClipRect.right, mClipRect.top, w, mClipRect.bottom, mMaskPaint);
        canvas.drawRect(mClipRect, mBorderPaint);
    }

    /**
     * Keeps the image covering the clip frame: never smaller than the frame, never moved so that
     * an edge of the image comes inside it.
     */
    private static class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Largest zoom as a multiple of mMinScale.
         */
        private static final float MAX_SCALE_TIMES = 4f;

        private final Matrix mMatrix = new Matrix();
        private final ScaleGestureDetector mScaleDetector;
        private final RectF mClipRect = new RectF();
        /**
         * Reused by keepCovering to hold the image bounds on screen.
         */
        private final RectF mImageRect = new RectF();
        /**
         * Scale at which the image just covers the frame; the lower bound for pinching.
         */
        private float mMinScale = 1f;
        private float mLastX;
        private float mLastY;
        /**
         * Pointer count seen last; when it changes the drag anchor is reset.
         */
        private int mLastPointerCount;

        ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, this);
        }

        void setClipRect(RectF clipRect) {
            mClipRect.set(clipRect);
            resetMatrix();
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            resetMatrix();
        }

        private void resetMatrix() {
            Drawable d = getDrawable();
            // Called from both setImageBitmap and setClipRect, so the fit happens once both the
            // image and the frame are known.
            if (d == null || mClipRect.isEmpty()) {
                return;
            }
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // The image starts just large enough to cover the frame, centred on it.
            mMinScale = Math.max(mClipRect.width() / dw, mClipRect.height() / dh);
            mMatrix.reset();
            mMatrix.postScale(mMinScale, mMinScale);
            // Moves the scaled image so its centre sits on the frame's centre.
            mMatrix.postTranslate(mClipRect.centerX() - dw * mMinScale / 2f, mClipRect.centerY() - dh * mMinScale / 2f);
            setImageMatrix(mMatrix);
        }

        private float currentScale() {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // Only uniform scales and translations are ever posted to mMatrix, so MSCALE_X is the
            // whole scale.
            return values[Matrix.MSCALE_X];
        }

        private void keepCovering() {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            // Maps the image's own bounds through the matrix to where it lies on screen.
            mImageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(mImageRect);
            float dx = 0;
            float dy = 0;
            // The image is never smaller than the frame, so at most one side per axis can show a
            // gap; e.g. image left 100 with frame left 60 shifts it by -40.
            if (mImageRect.left > mClipRect.left) {
                dx = mClipRect.left - mImageRect.left;
            } else if (mImageRect.right < mClipRect.right) {
                dx = mClipRect.right - mImageRect.right;
            }
            if (mImageRect.top > mClipRect.top) {
                dy = mClipRect.top - mImageRect.top;
            } else if (mImageRect.bottom < mClipRect.bottom) {
                dy = mClipRect.bottom - mImageRect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = currentScale();
            float factor = detector.getScaleFactor();
            // Example: min 0.96 gives a max of 3.84; at scale 3.5 a factor of 1.2 would reach 4.2,
            // so it is clamped to 3.84 and the factor becomes about 1.097.
            float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_TIMES, scale * factor));
            factor = target / scale;
            // Scaling about the focus point keeps the spot between the fingers in place.
            mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepCovering();
            setImageMatrix(mMatrix);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector sees every event first, so a pinch and a drag can both act on the same
            // move.
            mScaleDetector.onTouchEvent(event);
            // The drag follows the centre of all pointers.
            float x = 0;
            float y = 0;
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;
            // Adding or lifting a finger moves the centre point; re-anchoring here keeps the image
            // from jumping.
            if (pointerCount != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = pointerCount;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepCovering();
                    setImageMatrix(mMatrix);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cleared so the next down, with one pointer, re-anchors the drag.
                    mLastPointerCount = 0;
                    break;
            }
            // Consumes every event so the whole gesture stays with this view.
            return true;
        }
    }
}
