package com.afollestad.dragselectrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DragSelectRecyclerViewAdapterTest {

    /** Ten rows; row 0 is a header that can't be selected. */
    private static class Adapter extends DragSelectRecyclerViewAdapter<RecyclerView.ViewHolder> {
        @Override
        protected boolean isIndexSelectable(int index) {
            return index != 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder((View) null) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    @Test
    public void dragSelectsTheRangeOnTopOfEarlierSelectionAndShrinksBack() {
        Adapter adapter = new Adapter();
        final List<Integer> counts = new ArrayList<>();
        adapter.setSelectionListener(counts::add);

        adapter.toggleSelected(8);
        adapter.startDrag(3);
        adapter.dragTo(6);
        assertArrayEquals(new Integer[]{3, 4, 5, 6, 8}, adapter.getSelectedIndices());
        assertEquals(5, adapter.getSelectedCount());

        // Back over the start to row 0: rows 4-6 drop out, the header stays unselected.
        adapter.dragTo(0);
        adapter.endDrag();
        assertArrayEquals(new Integer[]{1, 2, 3, 8}, adapter.getSelectedIndices());
        assertFalse(adapter.isIndexSelected(0));
        assertEquals(Integer.valueOf(4), counts.get(counts.size() - 1));

        adapter.clearSelected();
        assertEquals(0, adapter.getSelectedCount());
        assertEquals(Integer.valueOf(0), counts.get(counts.size() - 1));
    }

    @Test
    public void toggleSkipsUnselectableRows() {
        Adapter adapter = new Adapter();
        assertFalse(adapter.toggleSelected(0));
        assertTrue(adapter.toggleSelected(2));
        assertFalse(adapter.toggleSelected(2));
        assertEquals(0, adapter.getSelectedCount());
    }
}
