/*
 * Carries five certificate state strings, for photo, house, car, real name and degree, as one
 * value that does not change: each is set once in the constructor and then only read.
 */
package com.daldezo.app.modules.mine.profile.bus;

/**
 * Certificate states, posted when the profile is loaded.
 */
public class UpdateCertifyEvent {
    private String photo;
    private String house;
    private String car;
    private String realName;
    private String degree;

    /**
     * All five parameters are Strings, so arguments passed in the wrong order still compile.
     */
    public UpdateCertifyEvent(String photo, String house, String car, String realName, String degree) {
        this.photo = photo;
        this.house = house;
        this.car = car;
        this.realName = realName;
        this.degree = degree;
    }

    public String getPhoto() {
        return photo;
    }

    public String getHouse() {
        return house;
    }

    public String getCar() {
        return car;
    }

    public String getRealName() {
        return realName;
    }

    public String getDegree() {
        return degree;
    }
}
