/*
 * A clickable text span drawn in one fixed colour with no underline, which forwards each click,
 * together with the span itself, to a listener.
 */
package com.daldezo.app.widget.span;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 无下划线、指定颜色的可点击文字
 */
public class ClickableSpanNoUnderline extends ClickableSpan {

    private final int mColor;
    private final OnClickListener mOnClickListener;

    public ClickableSpanNoUnderline(@ColorInt int color, OnClickListener onClickListener) {
        mColor = color;
        mOnClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call sets link colour and underline on the paint first; the next two lines then
        // override both.
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With no listener a click does nothing.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget, this);
        }
    }

    public interface OnClickListener {
        /**
         * The span is passed along so a listener shared by several spans can tell which one was
         * clicked.
         */
        void onClick(View widget, ClickableSpanNoUnderline span);
    }
}
