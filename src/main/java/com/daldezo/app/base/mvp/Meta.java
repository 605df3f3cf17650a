package com.daldezo.app.base.mvp;

/**
 * Extra facts sent with an error, e.g. the coins still missing ("out of balance") or the price of
 * lifting a limit ("limit exceeded").
 */
public class Meta {
    private String difference;
    private int price;
    private String prop_name;

    public String getDifference() {
        return difference;
    }

    public int getPrice() {
        return price;
    }

    public String getProp_name() {
        return prop_name;
    }
}
