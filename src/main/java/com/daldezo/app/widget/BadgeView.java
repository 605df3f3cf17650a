/*
 * Text view used as a count badge with its text centred. setNumber chooses between hiding the
 * view, showing the count as text, or showing a capped string resource.
 */
package com.daldezo.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.daldezo.app.R;

/**
 * 未读数角标：0 及以下隐藏，超过 99 显示 "99+"
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setNumber(int number) {
        if (number <= 0) {
            setText("");
            // GONE rather than INVISIBLE, so the badge stops taking up layout space.
            setVisibility(GONE);
            return;
        }
        if (number > 99) {
            // Any count from 100 up uses the capped string; 99 still shows as 99.
            setText(R.string.badge_99plus);
        } else {
            setText(String.valueOf(number));
        }
        setVisibility(VISIBLE);
    }
}
