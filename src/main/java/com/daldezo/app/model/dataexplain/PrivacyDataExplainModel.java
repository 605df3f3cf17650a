/*
 * Describes one score band for display: a background drawable, an inclusive-looking minimum and
 * maximum score, and the text to show. All four values come through the constructor and can be
 * replaced by setters. No check ties minScore to maxScore.
 */
package com.daldezo.app.model.dataexplain;

import android.support.annotation.DrawableRes;

public class PrivacyDataExplainModel {

    /*bgColor: 底色
    minScore和maxScore: 最小分和最大分，
    descStr: 具体的字符串*/
    @DrawableRes
    private int bgColor;

    private int minScore;
    private int maxScore;
    private String descStr;


    public PrivacyDataExplainModel(int bgColor, int minScore, int maxScore, String descStr) {
        this.bgColor = bgColor;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.descStr = descStr;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }
}
