/*
 * Customizes a HighLight left-side position callback. posOffset receives the tip's margin info and
 * reduces both its right and top margins by 90dp, converted to pixels with UIUtil.dp2px.
 */
package com.daldezo.app.modules.userinfo.guidecallback;

import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnLeftPosCallback;

public class OnFavorateLeftPosCallBack extends OnLeftPosCallback {

    @Override
    public void posOffset(float leftOffset, float topOffset, RectF viewPosInfoRectF, HighLight.MarginInfo marginInfo) {
        // 将提示框向左上方移动90dp
        marginInfo.rightMargin -= UIUtil.dp2px(90);
        marginInfo.topMargin -= UIUtil.dp2px(90);
    }
}
