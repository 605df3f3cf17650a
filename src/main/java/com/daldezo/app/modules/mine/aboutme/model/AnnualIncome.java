/*
 * Holds a single int set by the constructor, with no getter to read it back.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class AnnualIncome {
    private final static String TAG = "AnnualIncome";

    private int annual_income;

    public AnnualIncome(int annual_income) {
        this.annual_income = annual_income;
    }
}
