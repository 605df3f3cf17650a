/*
 * Adjusts where a HighLight tip is placed above its target, after OnTopPosCallback has computed
 * the margins.
 */
package com.daldezo.app.modules.home.guidecallback;

import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnTopPosCallback;

public class OnClickPhotoTopPosCallBack extends OnTopPosCallback {
    @Override
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin += UIUtil.dp2px(40);
        // Both margins grow by a dp2px amount, 40 on the left and 120 on the bottom, while the
        // others stay as computed.
        marginInfo.bottomMargin += UIUtil.dp2px(120);
    }
}
