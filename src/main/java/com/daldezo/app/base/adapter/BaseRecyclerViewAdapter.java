/*
 * Generic RecyclerView adapter backed by the list passed in: subclasses build view holders and
 * fill them in bindData, while onBindViewHolder binds the item at each position and attaches a
 * click listener. The item count comes from the list, so it must not be null, and later changes to
 * the caller's list show up after a notify call.
 */
package com.daldezo.app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(int position, BaseViewHolder viewHolder);
    }

    private OnItemClickListener mOnItemClickListener;
    protected List<T> mList;

    protected BaseRecyclerViewAdapter(List<T> list) {
        mList = list;
    }

    protected abstract void bindData(VH holder, T item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    protected T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindData(holder, getItem(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so insertions
                    // or removals after binding do not give a stale index; it can be NO_POSITION
                    // while the holder is being removed.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
