/*
 * Bundles three region parts, each read only through a getter: a flat list of provinces, a City of
 * numbered area lists, and a District.
 */
package com.daldezo.app.modules.mine.address.model;

import java.util.List;

public class ProvinceCityDistrict {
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
