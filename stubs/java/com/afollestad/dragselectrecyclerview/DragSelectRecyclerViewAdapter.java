// Stand-in for the drag-select-recyclerview library's adapter: keeps the set of selected item
// indices (toggle, clear, count) and, during a drag started by DragSelectRecyclerView,
// selects the range between the first item and the item under the finger on top of the
// selection the drag started with.
package com.afollestad.dragselectrecyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface SelectionListener {
        void onDragSelectionChanged(int count);
    }

    private final Set<Integer> mSelected = new TreeSet<>();
    private Set<Integer> mDragStartSelection;
    private int mDragStartIndex = -1;
    private SelectionListener mSelectionListener;
    private int mLastNotifiedCount = -1;

    public void setSelectionListener(SelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    /** Override to keep an index (a header, say) out of any selection. */
    protected boolean isIndexSelectable(int index) {
        return true;
    }

    public boolean isIndexSelected(int index) {
        return mSelected.contains(index);
    }

    public boolean toggleSelected(int index) {
        applySelected(index, !mSelected.contains(index));
        notifySelectionChanged();
        return mSelected.contains(index);
    }

    public void clearSelected() {
        List<Integer> old = new ArrayList<>(mSelected);
        mSelected.clear();
        for (int index : old) {
            notifyItemChanged(index);
        }
        notifySelectionChanged();
    }

    public int getSelectedCount() {
        return mSelected.size();
    }

    /** Called by DragSelectRecyclerView when a drag starts on the item at index. */
    void startDrag(int index) {
        mDragStartSelection = new TreeSet<>(mSelected);
        mDragStartIndex = index;
        dragTo(index);
    }

    /** Called by DragSelectRecyclerView as the finger reaches the item at index. */
    void dragTo(int index) {
        if (mDragStartSelection == null) {
            return;
        }
        int from = Math.min(mDragStartIndex, index);
        int to = Math.max(mDragStartIndex, index);
        Set<Integer> wanted = new TreeSet<>(mDragStartSelection);
        for (int i = from; i <= to; i++) {
            if (isIndexSelectable(i)) {
                wanted.add(i);
            }
        }
        Set<Integer> changed = new TreeSet<>(mSelected);
        changed.addAll(wanted);
        for (int i : changed) {
            if (mSelected.contains(i) != wanted.contains(i)) {
                applySelected(i, wanted.contains(i));
            }
        }
        notifySelectionChanged();
    }

    void endDrag() {
        mDragStartSelection = null;
        mDragStartIndex = -1;
    }

    private boolean applySelected(int index, boolean selected) {
        if (selected && !isIndexSelectable(index)) {
            return false;
        }
        boolean changed = selected ? mSelected.add(index) : mSelected.remove(index);
        if (changed) {
            notifyItemChanged(index);
        }
        return changed;
    }

    private void notifySelectionChanged() {
        int count = mSelected.size();
        if (count != mLastNotifiedCount) {
            mLastNotifiedCount = count;
            if (mSelectionListener != null) {
                mSelectionListener.onDragSelectionChanged(count);
            }
        }
    }
}
