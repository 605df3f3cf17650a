/*
 * Holds one plugin cell: a string resource for its label, a drawable resource for its icon, and
 * the PluginType reported when the cell is clicked. All three are fixed at construction.
 */
package com.daldezo.app.widget.chat.plugin;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * 插件栏中的一项：文字、图标、类型
 */
public class PluginEntity {

    private final int mLabelRes;
    private final int mIconRes;
    private final PluginType mType;

    public PluginEntity(@StringRes int labelRes, @DrawableRes int iconRes, PluginType type) {
        mLabelRes = labelRes;
        mIconRes = iconRes;
        mType = type;
    }

    public int getLabelRes() {
        return mLabelRes;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public PluginType getType() {
        return mType;
    }

    /**
     * The value PluginGrid hands to onPluginClick for a clicked cell.
     */
    public enum PluginType {
        Images, Gift
    }
}
