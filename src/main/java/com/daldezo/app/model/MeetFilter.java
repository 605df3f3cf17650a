/*
 * Mutable set of match-search criteria held as five strings. Three constructors differ only in
 * which fields they fill, and any field a constructor skips stays null until its setter is called.
 */
package com.daldezo.app.model;

public class MeetFilter {
    private String city;
    private String want_gender;//默认为空
    private String purpose;//默认为空
    /**
     * Ages stay text; this class never parses or compares them.
     */
    private String age_min;//默认为空
    private String age_max;//默认为空

    /**
     * The argument order puts city first, ahead of the fields the other two constructors take in
     * the same relative order.
     */
    public MeetFilter(String city, String want_gender, String purpose, String age_min, String age_max) {
        this.want_gender = want_gender;
        this.purpose = purpose;
        this.age_min = age_min;
        this.age_max = age_max;
        this.city = city;
    }

    /**
     * Leaves city null; for example new MeetFilter("F", "p", "18", "30") gives getCity() == null.
     */
    public MeetFilter(String want_gender, String purpose, String age_min, String age_max) {
        this.want_gender = want_gender;
        this.purpose = purpose;
        this.age_min = age_min;
        this.age_max = age_max;
    }

    /**
     * Leaves both city and purpose null.
     */
    public MeetFilter(String want_gender, String age_min, String age_max) {
        this.want_gender = want_gender;
        this.age_min = age_min;
        this.age_max = age_max;
    }

    public String getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(String want_gender) {
        this.want_gender = want_gender;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAge_min() {
        return age_min;
    }

    public void setAge_min(String age_min) {
        this.age_min = age_min;
    }

    public String getAge_max() {
        return age_max;
    }

    public void setAge_max(String age_max) {
        this.age_max = age_max;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
