/*
 * Adjusts a HighLight tip that OnTopPosCallback places above its target by taking dp2px(65) off
 * its left margin, which moves it left.
 */
package com.daldezo.app.modules.home.guidecallback;

import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnTopPosCallback;

public class OnDislikeTopPosCallBack extends OnTopPosCallback {
    @Override
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin -= UIUtil.dp2px(65);
    }
}
