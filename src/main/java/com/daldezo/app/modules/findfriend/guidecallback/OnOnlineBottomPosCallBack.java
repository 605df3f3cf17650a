/*
 * Adjusts where the online-now guide tip sits in the highlight overlay: after the bottom-position
 * base has set the margins, posOffset cuts the top margin by 9dp and the right margin by 25dp,
 * lifting the tip up and toward the right edge.
 */
package com.daldezo.app.modules.findfriend.guidecallback;

import android.app.Activity;
import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;

/**
 * 正在线
 */

public class OnOnlineBottomPosCallBack extends  OnBottomPosCallback {
    private Activity activity;

    public OnOnlineBottomPosCallBack(Activity activity){
        this.activity = activity;
    }

    @Override
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.topMargin -= UIUtil.dp2px(9);
        marginInfo.rightMargin -= UIUtil.dp2px(25);
    }
}
