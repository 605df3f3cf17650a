/*
 * Maps a VIP level to a drawable resource from one of two parallel eleven-entry tables, one of
 * full icons and one of simple icons, indexed directly by level.
 */
package com.daldezo.app.utils;

import com.daldezo.app.R;

/**
 * VIP 等级（0-10）对应的图标
 */
public class VipIconResUtils {

    private static final int[] VIP_ICONS = {R.drawable.ic_vip_0, R.drawable.ic_vip_1, R.drawable.ic_vip_2,
            R.drawable.ic_vip_3, R.drawable.ic_vip_4, R.drawable.ic_vip_5, R.drawable.ic_vip_6,
            R.drawable.ic_vip_7, R.drawable.ic_vip_8, R.drawable.ic_vip_9, R.drawable.ic_vip_10};

    private static final int[] SIMPLE_VIP_ICONS = {R.drawable.ic_vip_simple_0, R.drawable.ic_vip_simple_1,
            R.drawable.ic_vip_simple_2, R.drawable.ic_vip_simple_3, R.drawable.ic_vip_simple_4,
            R.drawable.ic_vip_simple_5, R.drawable.ic_vip_simple_6, R.drawable.ic_vip_simple_7,
            R.drawable.ic_vip_simple_8, R.drawable.ic_vip_simple_9, R.drawable.ic_vip_simple_10};

    public static int getVipIconRes(int vipLevel) {
        // Out-of-range levels are clamped rather than thrown on: 15 maps to the last entry (level
        // 10) and -2 maps to entry 0.
        return VIP_ICONS[Math.max(0, Math.min(vipLevel, VIP_ICONS.length - 1))];
    }

    public static int getSimpleVipIconRes(int vipLevel) {
        // Same clamping, measured against this table's own length.
        return SIMPLE_VIP_ICONS[Math.max(0, Math.min(vipLevel, SIMPLE_VIP_ICONS.length - 1))];
    }
}
