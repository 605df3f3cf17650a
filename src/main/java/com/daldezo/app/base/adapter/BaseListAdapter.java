/*
 * Adapts a list of items for a RecyclerView with drag selection, adding one extra row at the end
 * while more data is loading. Rows below mList.size() are data rows, which the subclass builds
 * through onCreateNormalViewHolder and getDataViewType and fills in bindData. The footer row, when
 * shown, sits at mList.size() and keeps its fixed view. Click and long-click listeners set on the
 * adapter are attached to data rows on each bind and report the holder's current adapter position.
 */
package com.daldezo.app.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.ViewHolder.FooterLoadMoreViewProvider;

import java.util.List;

/**
 * PullRecycler 的列表Adapter：数据在 mList 里，加载更多时在最后加一行底部（正在加载）。
 * 位置 0..mList.size()-1 是数据项，底部只在加载更多的时候出现。
 */
public abstract class BaseListAdapter<T> extends DragSelectRecyclerViewAdapter<BaseViewHolder> {

    /**
     * Receives the row's position as it is when the tap happens, not as it was at bind time,
     * together with its holder.
     */
    public interface OnItemClickListener {
        void onClick(int position, BaseViewHolder holder);
    }

    /**
     * Same arguments as OnItemClickListener; the long press is consumed only when this listener
     * actually runs.
     */
    public interface OnItemLongClickListener {
        void onClick(int position, BaseViewHolder holder);
    }

    /**
     * Kept apart from the types subclasses use (1..5, 61, 96, 97, 102, 103, 111, 112).
     */
    protected static final int VIEW_TYPE_LOAD_MORE_FOOTER = 100;

    protected List<T> mList;
    /**
     * True while the footer row is counted; changed only in onLoadMoreStateChanged, which also
     * announces the matching insert or remove.
     */
    private boolean isLoadMoreFooterShown;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseListAdapter(List<T> list) {
        mList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type is checked first, so a subclass type equal to 100 would never reach
        // onCreateNormalViewHolder.
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            return new BaseViewHolder(FooterLoadMoreViewProvider.createFooterView(parent.getContext()));
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Because of this early return, bindData only ever gets data positions below mList.size().
        if (isLoadMoreFooter(position)) {
            return;
        }
        bindData(holder, position);
        // Set after bindData and only when a listener exists, so rows that set their own click
        // handling in bindData keep it. The position is read at click time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 (RecyclerView.NO_POSITION) when the row no longer has a place in the
                    // adapter, for example after it was removed; such taps are dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && adapterPosition >= 0) {
                        mOnItemClickListener.onClick(adapterPosition, holder);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemLongClickListener != null && adapterPosition >= 0) {
                        mOnItemLongClickListener.onClick(adapterPosition, holder);
                        // Returning true consumes the press so no normal click follows; false lets
                        // the view handle an ignored press.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 data items give 10 rows, or 11 while the footer is shown.
        return mList.size() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreFooter(position)) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position);
    }

    /**
     * View type of the data item at position; subclasses with several kinds of rows override it.
     */
    protected int getDataViewType(int position) {
        return 0;
    }

    public boolean isLoadMoreFooter(int position) {
        // Only the last row can be the footer, at position mList.size(); with 10 items that is
        // position 10.
        return isLoadMoreFooterShown && position == getItemCount() - 1;
    }

    /**
     * The load-more footer is never selected.
     */
    @Override
    protected boolean isIndexSelectable(int index) {
        return !isLoadMoreFooter(index);
    }

    /**
     * 分组头（网格中占满一行）
     */
    public boolean isSectionHeader(int position) {
        return false;
    }

    /**
     * PullRecycler shows the footer when loading more starts and hides it when loading ends.
     */
    public void onLoadMoreStateChanged(boolean isShown) {
        // A repeated state is ignored so no second insert or remove is announced for a row that
        // already is or isn't there.
        if (isLoadMoreFooterShown == isShown) {
            return;
        }
        isLoadMoreFooterShown = isShown;
        if (isShown) {
            // The flag is set first, so the count already includes the footer: with 10 items the
            // insert is announced at 10.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // The count no longer includes the footer, so it equals the footer's old position, 10
            // with 10 items.
            notifyItemRemoved(getItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }
}
