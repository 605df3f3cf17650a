package com.daldezo.app.modules.mine.address.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province, city or district of the region table: {"id", "name"}.
 */
public class Area implements IPickerViewData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
