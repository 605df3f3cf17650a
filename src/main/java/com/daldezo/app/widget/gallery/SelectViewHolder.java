/*
 * Pairs an inflated item view with a cache of its child views and stores itself as that view's
 * tag, so a recycled view brings its holder back. get either inflates a new item or returns the
 * tag of the given convertView; getView finds a child once and then serves it from the cache, and
 * the setters use it and return the holder for chaining.
 */
package com.daldezo.app.widget.gallery;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldezo.app.manager.ImageLoader;

/**
 * 相册网格的通用 ViewHolder，以 tag 挂在条目 View 上复用
 */
public class SelectViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    private SelectViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        // attachToRoot false applies the parent's layout params without adding the view; the
        // adapter returns it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static SelectViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new SelectViewHolder(context, parent, layoutId);
        }
        // convertView must have been made here; layoutId is not checked on reuse, so one adapter
        // should use one layout.
        return (SelectViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id not found caches null and is looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's type must match the view with that id.
        return (T) view;
    }

    public SelectViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * Loads a local image file into the view.
     */
    public SelectViewHolder setImagePath(int viewId, String path) {
        ImageView view = getView(viewId);
        // Loading goes through the app's ImageLoader with this holder's context.
        ImageLoader.getInstance().loadImagePath(mContext, path, view);
        return this;
    }
}
