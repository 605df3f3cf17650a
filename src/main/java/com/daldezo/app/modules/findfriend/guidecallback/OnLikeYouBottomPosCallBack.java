/*
 * Adjusts where the mutual-like guide tip sits in the highlight overlay: after the bottom-position
 * base has set the margins, posOffset cuts the right margin by 44dp and the top margin by 28dp,
 * lifting the tip up and toward the right edge.
 */
package com.daldezo.app.modules.findfriend.guidecallback;

import android.app.Activity;
import android.graphics.RectF;

import com.daldezo.app.utils.UIUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;

/**
 * 相互喜欢
 */

public class OnLikeYouBottomPosCallBack extends  OnBottomPosCallback {
    private Activity activity;

    public OnLikeYouBottomPosCallBack(Activity activity){
        this.activity = activity;
    }

    @Override
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin -= UIUtil.dp2px(44);
        marginInfo.topMargin -= (UIUtil.dp2px(28));
    }
}
