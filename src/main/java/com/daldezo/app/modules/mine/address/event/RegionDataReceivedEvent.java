/*
 * Wraps one ProvinceCityDistrict payload as an event. The payload is fixed at construction and
 * read back through getRegion.
 */
package com.daldezo.app.modules.mine.address.event;

import com.daldezo.app.modules.mine.address.model.ProvinceCityDistrict;

public class RegionDataReceivedEvent {
    private ProvinceCityDistrict region;

    public RegionDataReceivedEvent(ProvinceCityDistrict region) {
        this.region = region;
    }

    public ProvinceCityDistrict getRegion() {
        return region;
    }
}
