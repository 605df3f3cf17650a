// Stand-in for the drag-select-recyclerview library's view: after setDragSelectActive(true, index)
// the finger's path over the items selects the range from that item to the one under the finger,
// until the finger is lifted. Its adapter must be a DragSelectRecyclerViewAdapter.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DragSelectRecyclerView extends RecyclerView {

    private boolean mDragSelectActive;
    private int mLastIndex = -1;

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DragSelectRecyclerViewAdapter<?> dragAdapter() {
        Adapter adapter = getAdapter();
        return adapter instanceof DragSelectRecyclerViewAdapter ? (DragSelectRecyclerViewAdapter<?>) adapter : null;
    }

    public boolean setDragSelectActive(boolean active, int initialSelection) {
        DragSelectRecyclerViewAdapter<?> adapter = dragAdapter();
        if (adapter == null) {
            return false;
        }
        if (active && !mDragSelectActive) {
            if (!adapter.isIndexSelectable(initialSelection)) {
                return false;
            }
            mDragSelectActive = true;
            mLastIndex = initialSelection;
            adapter.startDrag(initialSelection);
            return true;
        }
        if (!active && mDragSelectActive) {
            mDragSelectActive = false;
            mLastIndex = -1;
            adapter.endDrag();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        DragSelectRecyclerViewAdapter<?> adapter = dragAdapter();
        if (!mDragSelectActive || adapter == null) {
            return super.dispatchTouchEvent(e);
        }
        // Unlike the library's view, which also scrolls the list when the finger nears its top or
        // bottom edge during a drag, this stub never scrolls. It only selects up to the item under
        // the finger.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = findChildViewUnder(e.getX(), e.getY());
                int index = child != null ? getChildAdapterPosition(child) : NO_POSITION;
                if (index != NO_POSITION && index != mLastIndex) {
                    mLastIndex = index;
                    adapter.dragTo(index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragSelectActive(false, -1);
                break;
            default:
                break;
        }
        return true;
    }
}
