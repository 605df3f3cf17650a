package com.daldezo.app.modules.mine.address.model;

import java.util.List;

/**
 * My addresses plus the region table the picker needs.
 */
public class AddressBook {
    private ProvinceCityDistrict region;
    private List<Address> list;

    public ProvinceCityDistrict getRegion() {
        return region;
    }

    public List<Address> getList() {
        return list;
    }
}
