/*
 * Groups three parsed address tables: a province list, a City table and a District value. Only
 * getters expose them, so the fields can be set only by reflection.
 */
package com.daldezo.app.model.address;

import java.util.List;

public class ProvinceCityDistrict {

    /**
     * 所有省份，城市和区县
     */
    private List<Area> all_province;
    private City all_province_city;
    private District all_city_district;

    public List<Area> getAll_province() {
        return all_province;
    }

    public City getAll_province_city() {
        return all_province_city;
    }


    public District getAll_city_district() {
        return all_city_district;
    }
}
