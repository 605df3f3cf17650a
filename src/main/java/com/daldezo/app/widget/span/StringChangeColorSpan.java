/*
 * Builds a SpannableStringBuilder from a whole string and paints the characters from start
 * (inclusive) to end (exclusive) in a color taken from a color resource id. The caller constructs
 * it, calls fillLast2Color, then reads getResult.
 */
package com.daldezo.app.widget.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

public class StringChangeColorSpan {
    private Context context;
    private SpannableStringBuilder spBuilder;
    private String wholeStr;
    private int color;
    private int start = 0;
    private int end = 0;
    public StringChangeColorSpan(Context context,String wholeStr,int color,int start,int end){
        this.color = color;
        this.wholeStr = wholeStr;
        this.context = context;
        this.start = start;
        this.end = end;
    }

    public StringChangeColorSpan fillLast2Color(){
        spBuilder = new SpannableStringBuilder(wholeStr);
        // Resolves the resource id into an ARGB value and stores that value back into the color
        // field.
        color = context.getResources().getColor(color);
        CharacterStyle charaStyle = new ForegroundColorSpan(color);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not colored. start
        // and end must lie within wholeStr; for example, start 3 and end 5 on a six-character
        // string color its fourth and fifth characters.
        spBuilder.setSpan(charaStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
    public SpannableStringBuilder getResult(){
        // Null until fillLast2Color has run.
        return spBuilder != null?spBuilder:null;
    }
}
