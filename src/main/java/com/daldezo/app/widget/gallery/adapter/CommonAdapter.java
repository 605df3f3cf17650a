/*
 * Base adapter for lists and grids with one item layout: getView gets a SelectViewHolder for the
 * row, lets the subclass bind the item in convert, and returns the holder's view. The data list is
 * held as given, and a null list counts as empty.
 */
package com.daldezo.app.widget.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daldezo.app.widget.gallery.SelectViewHolder;

import java.util.List;

/**
 * 单一布局的列表/网格适配器，子类只实现 convert
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list itself, not a copy; changing it needs notifyDataSetChanged to show.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates on first use of a row and reuses the holder stored on a recycled convertView.
        SelectViewHolder viewHolder = SelectViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * Must set every view the item uses, since a reused row still shows the previous item's
     * values.
     */
    public abstract void convert(SelectViewHolder helper, T item);
}
