/*
 * Event carrying a chosen city name, which CityFragment posts on EventBus. Its flag defaults to
 * true and is set false for a city found by GPS.
 */
package com.daldezo.app.modules.common.city;

public class UpdateLocation {

    private String location;

    //城市是否可修改
    private boolean isCityCanModify = true;

    public UpdateLocation(String location) {
        this.location = location;
    }

    public UpdateLocation(String location,boolean isCityCanModify) {
        this.location = location;
        this.isCityCanModify = isCityCanModify;
    }

    public String getLocation() {
        return location;
    }

    public boolean isCityCanModify() {
        return isCityCanModify;
    }

}
