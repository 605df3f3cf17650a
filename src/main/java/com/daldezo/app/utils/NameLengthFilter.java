/*
 * InputFilter that caps the field's total length at a fixed maximum by trimming each incoming edit
 * so that it fits.
 */
package com.daldezo.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 昵称长度限制：最多 maxLength 个字符，超出的输入被截掉
 */
public class NameLengthFilter implements InputFilter {

    private final int mMaxLength;

    public NameLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Works out the room left after the replaced range is removed. With max 10, 8 chars
        // present and 1 replaced, keep is 3, so pasting 5 chars keeps the first 3; returning null
        // accepts the edit unchanged.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        return source.subSequence(start, start + keep);
    }
}
