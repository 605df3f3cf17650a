/*
 * Shows plugin entries in a four-column GridView, each cell an icon above a label, and reports the
 * clicked entry's PluginType to the listener. initData copies the entries into mEntities and
 * refreshes the adapter; the inner adapter reads that same list, so the cells drawn and the click
 * handler agree on positions. Cells are built in code once and reused through convertView.
 */
package com.daldezo.app.widget.chat.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件栏的一页：4 列网格，每格图标 + 文字，点击回调插件类型
 */
@SuppressLint("ViewConstructor")
public class PluginGrid extends GridView implements AdapterView.OnItemClickListener {

    private static final int COLUMNS = 4;

    /**
     * Holds its own copy of the entries, so later changes to the caller's list show only after
     * another initData.
     */
    private final List<PluginEntity> mEntities = new ArrayList<>();
    private final PluginAdapter mAdapter = new PluginAdapter();
    private PluginView.OnPluginListener mListener;

    public PluginGrid(Context context) {
        super(context);
        setNumColumns(COLUMNS);
        // Columns stretch to share the grid's width.
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dp2px(12);
        setPadding(padding, padding, padding, padding);
        setVerticalSpacing(padding);
        // A transparent selector shows no highlight on press.
        setSelector(android.R.color.transparent);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    public void initData(List<PluginEntity> entities, PluginView.OnPluginListener listener) {
        mListener = listener;
        mEntities.clear();
        // A null list leaves the grid empty.
        if (entities != null) {
            mEntities.addAll(entities);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the grid for the page now shown; every page holds the whole list.
     */
    public void notifyDataChanged(int position) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            // The position indexes mEntities, the same list the adapter draws from.
            mListener.onPluginClick(mEntities.get(position).getType());
        }
    }

    private class PluginAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mEntities.size();
        }

        @Override
        public PluginEntity getItem(int position) {
            return mEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Within this grid, reused cells come from this adapter's getView, so the cast holds.
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                // A cell is an icon 48dp square above a 12sp label with 4dp of top padding.
                item = new LinearLayout(parent.getContext());
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                int iconSize = UIUtil.dp2px(48);
                ImageView icon = new ImageView(parent.getContext());
                icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                item.addView(icon);
                TextView label = new TextView(parent.getContext());
                label.setTextSize(12);
                label.setTextColor(Color.DKGRAY);
                label.setPadding(0, UIUtil.dp2px(4), 0, 0);
                item.addView(label);
            }
            // Binding runs on every call because a reused cell may have shown another entry; child
            // 0 is the icon and child 1 the label, in the order added.
            PluginEntity entity = getItem(position);
            ((ImageView) item.getChildAt(0)).setImageResource(entity.getIconRes());
            ((TextView) item.getChildAt(1)).setText(entity.getLabelRes());
            return item;
        }
    }
}
