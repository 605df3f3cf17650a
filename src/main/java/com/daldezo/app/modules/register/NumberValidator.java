/*
 * Rejects text that fully matches the given regex.
 */
package com.daldezo.app.modules.register;

import android.support.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.regex.Pattern;

/**
 * 与 RegexpValidator 相反：文字匹配正则时不通过（例如 "^\\d+$" 表示不可全为数字）。
 */
public class NumberValidator extends METValidator {

    private Pattern pattern;

    public NumberValidator(@NonNull String errorMessage, @NonNull String regex) {
        super(errorMessage);
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        // matches() needs the whole text to match, so with "^\d+$" the text "123" fails and "12a"
        // passes; empty text also passes, and isEmpty is ignored.
        return !pattern.matcher(text).matches();
    }
}
