/*
 * Holds two string lists, all and hot, exposed only through getters; either list may be null.
 */
package com.daldezo.app.model.city;

import java.util.List;

/**
 * 城市列表model
 */
public class CityList {

    private List<String> all;
    private List<String> hot;

    public List<String> getAll() {
        return all;
    }


    public List<String> getHot() {
        return hot;
    }

}
