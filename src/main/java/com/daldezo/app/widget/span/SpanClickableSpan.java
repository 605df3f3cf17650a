/*
 * Runs the inherited listener call on a click, then clears the selection that a click leaves on a
 * TextView's spannable text.
 */
package com.daldezo.app.widget.span;

import android.support.annotation.ColorInt;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

/**
 * 用于 LinkMovementMethod 的无下划线链接：点击后清除 TextView 留下的选中状态
 */
public class SpanClickableSpan extends ClickableSpanNoUnderline {

    public SpanClickableSpan(@ColorInt int color, OnClickListener onClickListener) {
        super(color, onClickListener);
    }

    @Override
    public void onClick(View widget) {
        // The listener runs before the selection is removed.
        super.onClick(widget);
        // Only a TextView whose text is Spannable has a selection to clear; other views get the
        // listener call alone.
        if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spannable) {
            Selection.removeSelection((Spannable) ((TextView) widget).getText());
        }
    }
}
