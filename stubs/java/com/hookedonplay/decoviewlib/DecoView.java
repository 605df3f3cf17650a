// Stand-in for the DecoView arc chart library's view: draws each series as an arc starting at the
// top and running clockwise, in the order added; events show the arcs and move them to a value.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Only adding, deleting, showing, hiding and moving series exist in this stub; the library's
 * DecoView also offers configureAngles, executeReset and effect and colour-change events.
 */
public class DecoView extends View {

    private static class Series {
        final SeriesItem item;
        float position;
        boolean visible;
        ValueAnimator animator;

        Series(SeriesItem item) {
            this.item = item;
            this.position = item.getInitialValue();
            this.visible = item.getInitialVisibility();
        }
    }

    private final List<Series> mSeries = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    /** Raised by deleteAll, so events still pending for removed series are dropped. */
    private int mGeneration;

    public DecoView(Context context) {
        super(context);
        init();
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int addSeries(SeriesItem seriesItem) {
        mSeries.add(new Series(seriesItem));
        invalidate();
        return mSeries.size() - 1;
    }

    public void deleteAll() {
        mGeneration++;
        for (Series series : mSeries) {
            if (series.animator != null) {
                series.animator.cancel();
            }
        }
        mSeries.clear();
        invalidate();
    }

    public void addEvent(final DecoEvent event) {
        final int generation = mGeneration;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration) {
                    runEvent(event);
                }
            }
        }, event.getDelay());
    }

    private void runEvent(DecoEvent event) {
        int index = event.getIndex();
        if (event.getEventType() == DecoEvent.EventType.EVENT_MOVE) {
            if (index >= 0 && index < mSeries.size()) {
                moveTo(mSeries.get(index), event.getEndPosition(), event.getDuration());
            }
            return;
        }
        boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW;
        for (int i = 0; i < mSeries.size(); i++) {
            if (index < 0 || index == i) {
                mSeries.get(i).visible = show;
            }
        }
        invalidate();
    }

    private void moveTo(final Series series, float endPosition, long duration) {
        float end = Math.max(series.item.getMinValue(), Math.min(series.item.getMaxValue(), endPosition));
        if (series.animator != null) {
            series.animator.cancel();
        }
        series.visible = true;
        series.animator = ValueAnimator.ofFloat(series.position, end);
        series.animator.setDuration(duration);
        series.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                series.position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        series.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxLine = 0;
        for (Series series : mSeries) {
            maxLine = Math.max(maxLine, series.item.getLineWidth());
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= maxLine) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float inset = maxLine / 2f;
        mArcRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        for (Series series : mSeries) {
            float range = series.item.getMaxValue() - series.item.getMinValue();
            if (!series.visible || range <= 0) {
                continue;
            }
            float sweep = 360f * (series.position - series.item.getMinValue()) / range;
            if (sweep <= 0) {
                continue;
            }
            mPaint.setColor(series.item.getColor());
            mPaint.setStrokeWidth(series.item.getLineWidth());
            canvas.drawArc(mArcRect, -90f, sweep, false, mPaint);
        }
    }
}
