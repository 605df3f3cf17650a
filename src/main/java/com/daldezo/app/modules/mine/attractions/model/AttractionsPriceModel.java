package com.daldezo.app.modules.mine.attractions.model;

import com.daldezo.app.base.mvp.Data;

/**
 * Price of the attraction boost. The answer {"data": {"price"}} reads into this class itself.
 */
public class AttractionsPriceModel extends Data<AttractionsPriceModel> {
    private int price;

    public int getPrice() {
        return price;
    }
}
