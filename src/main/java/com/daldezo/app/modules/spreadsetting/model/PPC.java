/*
 * Holds the self-promotion summary: today's hits and spend, the price, budget and status as
 * strings, plus two click series for charting, today's counts per hour in a float array and recent
 * days as date and count pairs.
 */
package com.daldezo.app.modules.spreadsetting.model;

import java.util.List;

/**
 * Self promotion (pay per click): today's figures, price, budget, status ("1" on), 24 hourly and 7 daily click counts.
 */
public class PPC {
    private String today_hits;
    private String today_expense;
    private String price;
    private String budget;
    private String status;
    private float[] today;
    private List<Latest> latest;

    public String getToday_hits() {
        return today_hits;
    }

    public String getToday_expense() {
        return today_expense;
    }

    public String getPrice() {
        return price;
    }

    public String getBudget() {
        return budget;
    }

    public String getStatus() {
        return status;
    }

    public float[] getToday() {
        return today;
    }

    public List<Latest> getLatest() {
        return latest;
    }

    /**
     * One day of the recent series: a date string and its click count, kept as a float, the type
     * chart points take.
     */
    public static class Latest {
        private String date;
        private float num;

        public String getDate() {
            return date;
        }

        public float getNum() {
            return num;
        }
    }
}
