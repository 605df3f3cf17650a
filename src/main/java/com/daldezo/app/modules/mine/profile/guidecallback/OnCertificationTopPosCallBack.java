/*
 * Adjusts the margins given to the highlight library's top-position callback: the bottom margin
 * shrinks by 50 dp and the left margin by 10 dp, both converted to pixels by UIUtil.dp2px.
 */
package com.daldezo.app.modules.mine.profile.guidecallback;

import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnTopPosCallback;

public class OnCertificationTopPosCallBack extends OnTopPosCallback{

    @Override
    public void posOffset(float x, float y, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.bottomMargin -= UIUtil.dp2px(50);
        marginInfo.leftMargin -= UIUtil.dp2px(10);
    }
}
