/*
 * EditText that draws four rounded boxes in place of its usual look, with one character in each
 * box. The length filter and numeric input type limit entry to four digits, and the caret is
 * pinned to the end, so characters are only added or removed there. onDraw highlights the box at
 * the current text length while the view has focus.
 */
package com.daldezo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.daldezo.app.utils.UIUtil;

/**
 * 验证码输入框：画出 4 个方格，每格显示一位数字，当前待输入的格子高亮
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int BOX_COUNT = 4;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mBoxGap;
    private final float mCorner;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxGap = UIUtil.dp2px(12);
        mCorner = UIUtil.dp2px(4);
        // setFilters replaces any filters coming from XML attributes, including a maxLength set
        // there.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        // Long-press is turned off, so the selection and paste menu does not appear.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight(UIUtil.dp2px(56));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(UIUtil.dp2px(1));
        // The text colour is read once, here, so later setTextColor calls do not reach mTextPaint.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last digit.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection fires this callback again, but then both ends equal the length,
            // so the recursion stops.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text, hint and caret are not drawn;
        // only the boxes and digits below appear.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each box is square, sized by the smaller of the content height and the width share left
        // after three gaps. With width 300 and gap 36, (300-108)/4 gives 48, unless the height is
        // smaller.
        float boxSize = Math.min(height, (width - mBoxGap * (BOX_COUNT - 1)) / BOX_COUNT);
        // The row of boxes is centred in the view.
        float start = left + (width - (boxSize * BOX_COUNT + mBoxGap * (BOX_COUNT - 1))) / 2;
        // The boxes are centred vertically in the content area as well.
        float boxTop = top + (height - boxSize) / 2;
        CharSequence text = getText() == null ? "" : getText();
        // Unlike the colour, the text size is taken from the view on every draw.
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < BOX_COUNT; i++) {
            float boxLeft = start + i * (boxSize + mBoxGap);
            mRect.set(boxLeft, boxTop, boxLeft + boxSize, boxTop + boxSize);
            // The highlighted box is the next empty one. With four digits entered, i never equals
            // 4, so no box is highlighted.
            mBoxPaint.setColor(i == text.length() && isFocused() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mBoxPaint);
            if (i < text.length()) {
                // Centres the digit vertically: ascent is negative and descent positive, so
                // subtracting their mean moves the baseline below the box centre by half the glyph
                // height.
                float baseline = mRect.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }
}
