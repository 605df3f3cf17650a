// Stand-in for the HighLight guide library: a dimmed overlay over the activity (or the given
// FrameLayout anchor) that leaves the given views lit in the given shapes and places a tip layout
// next to each of them. A tap on the overlay removes it.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
        /** Which edges of the overlay the margins count from (Gravity flags). */
        public int gravity;
    }

    /** Places a tip: the space right of and below the lit view, its rect, the margins to fill. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Adds the lit area for the view's rect to the path. */
    public interface LightShape {
        void addTo(Path path, RectF rectF);
    }

    private static class Item {
        View view;
        int layoutId;
        OnPosCallback callback;
        LightShape shape;
    }

    private final Activity mActivity;
    private View mAnchor;
    private final List<Item> mItems = new ArrayList<>();
    private HighLightView mHighLightView;

    public HighLight(Activity activity) {
        mActivity = activity;
        mAnchor = activity.getWindow().getDecorView();
    }

    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback,
                                  LightShape lightShape) {
        Item item = new Item();
        item.view = view;
        item.layoutId = decorLayoutId;
        item.callback = onPosCallback;
        item.shape = lightShape;
        mItems.add(item);
        return this;
    }

    public boolean isShowing() {
        return mHighLightView != null && mHighLightView.getParent() != null;
    }

    public HighLight show() {
        if (isShowing()) {
            return this;
        }
        final ViewGroup parent = mAnchor instanceof FrameLayout
                ? (ViewGroup) mAnchor : (ViewGroup) mActivity.getWindow().getDecorView();
        mHighLightView = new HighLightView(mActivity);
        // A tap always removes the overlay in this stub, and nothing here can turn that off,
        // unlike the HighLight library, where autoRemove(false) keeps the overlay up after a tap.
        mHighLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        parent.addView(mHighLightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent.getWidth() > 0) {
            mHighLightView.place(parent);
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        mHighLightView.place(parent);
                    }
                }
            });
        }
        return this;
    }

    public void remove() {
        if (isShowing()) {
            ((ViewGroup) mHighLightView.getParent()).removeView(mHighLightView);
        }
        mHighLightView = null;
    }

    private class HighLightView extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HighLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            mPaint.setColor(0xCC000000);
        }

        void place(ViewGroup parent) {
            removeAllViews();
            mPath.reset();
            int[] parentLoc = new int[2];
            parent.getLocationInWindow(parentLoc);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (Item item : mItems) {
                if (item.view == null) {
                    continue;
                }
                int[] loc = new int[2];
                item.view.getLocationInWindow(loc);
                float left = loc[0] - parentLoc[0];
                float top = loc[1] - parentLoc[1];
                RectF rect = new RectF(left, top, left + item.view.getWidth(), top + item.view.getHeight());
                if (item.shape != null) {
                    item.shape.addTo(mPath, rect);
                }
                MarginInfo info = new MarginInfo();
                if (item.callback != null) {
                    item.callback.getPos(parent.getWidth() - rect.right,
                            parent.getHeight() - rect.bottom, rect, info);
                }
                View tip = inflater.inflate(item.layoutId, this, false);
                LayoutParams lp = new LayoutParams(tip.getLayoutParams() != null
                        ? tip.getLayoutParams() : new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.gravity = info.gravity;
                lp.leftMargin = (int) info.leftMargin;
                lp.topMargin = (int) info.topMargin;
                lp.rightMargin = (int) info.rightMargin;
                lp.bottomMargin = (int) info.bottomMargin;
                addView(tip, lp);
            }
            mPath.setFillType(Path.FillType.INVERSE_WINDING);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
