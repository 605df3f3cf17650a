package com.daldezo.app.modules.mine.profiledetail.model;

/**
 * A city of the city list and the letter it sorts under ("热" for hot cities).
 */
public class City {
    private String index;
    private String city;

    public City(String index, String city) {
        this.index = index;
        this.city = city;
    }

    public String getIndex() {
        return index;
    }

    public String getCity() {
        return city;
    }
}
