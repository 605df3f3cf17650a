/*
 * Adapter that shows two typed lists in one RecyclerView, in this order: the first title at
 * position 0, the items of the first list, a divider line, the second title, and then the items of
 * the second list. The divider and second-title positions start at 1 and 2, which is the layout
 * when the first list is empty; subclasses call updateSecondTitle to shift both when first-list
 * items are added or removed. Adapter positions are mapped to list indexes by subtracting the
 * preceding title position plus one. Load-more and empty rows are detected by subclass hooks.
 */
package com.daldezo.app.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.modules.findfriend.viewholder.FriendViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.DividerLineViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.HeaderTitleViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTwoListAdapter<TFirst, TSecond> extends BaseListAdapter<Integer> {
    protected int position_first_title = 0;
    /**
     * The divider and second-title positions move with the size of the first list, while the first
     * title stays at 0.
     */
    protected int position_divider_line = 1;
    protected int position_second_title = 2;
    protected static final int INITIAL_POSITION_DIVIDER_LINE = 1;
    protected static final int INITIAL_POSITION_SECOND_TITLE = 2;
    protected List<TFirst> mFirstList = new ArrayList<>();
    protected List<TSecond> mSecondList = new ArrayList<>();

    private static final int VIEW_TYPE_HEADER_TITLE = 1;
    private static final int VIEW_TYPE_DIVIDER_LINE = 2;
    private static final int VIEW_TYPE_PEOPLE = 3;
    private static final int VIEW_TYPE_LOAD_MORE = 111;
    private static final int VIEW_TYPE_EMPTY = 112;

    public BaseTwoListAdapter(List<Integer> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        // The fixed rows are checked first, so isLoadMore and isEmpty are only asked about
        // positions outside the titles and divider; load-more is checked before empty.
        if (position == position_first_title || position == position_second_title) {
            return VIEW_TYPE_HEADER_TITLE;
        } else if (position == position_divider_line) {
            return VIEW_TYPE_DIVIDER_LINE;
        } else {
            // load more
            if (isLoadMore(position)) return VIEW_TYPE_LOAD_MORE;
            // empty
            if (isEmpty(position)) return VIEW_TYPE_EMPTY;
            // people
            return VIEW_TYPE_PEOPLE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            return onCreateLoadMoreViewHolder(parent);
        } else if (viewType == VIEW_TYPE_HEADER_TITLE) {
            return new HeaderTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_title, parent, false));
        } else if (viewType == VIEW_TYPE_DIVIDER_LINE) {
            return new DividerLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_divider_line, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY) {
            return onCreateEmptyViewHolder(parent);
        }

        // Any other view type falls through here; by default each one builds a FriendViewHolder
        // from item_friend.
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
    }

    protected abstract boolean isLoadMore(int position);

    protected abstract boolean isEmpty(int position);

    @Override
    public boolean isSectionHeader(int position) {
        return position == position_first_title || position == position_divider_line || position == position_second_title;
    }

    protected abstract BaseViewHolder onCreateEmptyViewHolder(ViewGroup parent);

    protected abstract BaseViewHolder onCreateLoadMoreViewHolder(ViewGroup parent);

    @Override
    public int getItemCount() {
        // Example: with 3 entries in mList, two first-list items and one second-list item, and
        // updateSecondTitle(2) applied, the count is 6: title 0, first items 1 and 2, divider 3,
        // second title 4, second item 5.
        return mList.size() + mFirstList.size() + mSecondList.size();
    }

    /**
     * Resets the two moving positions to their initial values but leaves mList untouched.
     */
    public void clearData() {
        mFirstList.clear();
        mSecondList.clear();

        position_divider_line = INITIAL_POSITION_DIVIDER_LINE;
        position_second_title = INITIAL_POSITION_SECOND_TITLE;
        notifyDataSetChanged();
    }

    public boolean isNone() {
        return mFirstList.size() == 0 && mSecondList.size() == 0;
    }

    /**
     * True only when the first list is empty and the second is not; when both are empty, isNone is
     * true and this is false.
     */
    public boolean firstIsNone() {
        return mFirstList.size() == 0 && mSecondList.size() > 0;
    }

    public boolean secondIsNone() {
        return mFirstList.size() > 0 && mSecondList.size() == 0;
    }

    public boolean isInstanceOfFirstList(int position) {
        // Strictly between the first title and the divider; when the divider is still at 1, no
        // position matches.
        return position > position_first_title && position < position_divider_line;
    }

    public boolean isInstanceOfSecondList(int position) {
        // True for every position after the second title, including any load-more or empty row
        // placed there.
        return position > position_second_title;
    }

    /**
     * offPosition is the change in first-list size, negative on removal; for example, adding 2
     * items moves the divider from 1 to 3 and the second title from 2 to 4.
     */
    protected void updateSecondTitle(int offPosition) {
        this.position_divider_line += offPosition;
        this.position_second_title += offPosition;
    }

    public TFirst getItemInFirst(int position) {
        return mFirstList.get(getRealPositionInFirst(position));
    }

    public void notifyItemChangedInFirst(int position, TFirst bean) {
        // The position must lie inside the first section; otherwise the mapped index is out of
        // range or points to the wrong element.
        mFirstList.set(getRealPositionInFirst(position), bean);
        notifyItemChanged(position);
    }

    public void notifyItemChangedInSecond(int position, TSecond bean) {
        mSecondList.set(getRealPositionInSecond(position), bean);
        notifyItemChanged(position);
    }

    private int getRealPositionInFirst(int position) {
        // Example: position 2 with the first title at 0 gives index 1.
        return position - position_first_title - 1;
    }

    private int getRealPositionInSecond(int position) {
        // Example: with the second title at 4, position 5 gives index 0.
        return position - position_second_title - 1;
    }

    public TSecond getItemInSecond(int position) {
        return mSecondList.get(getRealPositionInSecond(position));
    }
}
