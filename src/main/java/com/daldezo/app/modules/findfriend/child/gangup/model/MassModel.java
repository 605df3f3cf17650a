package com.daldezo.app.modules.findfriend.child.gangup.model;

import java.util.List;

/**
 * Price per receiver of a mass message and the template texts.
 */
public class MassModel {
    private String price;
    private List<String> msg_template;

    public String getPrice() {
        return price;
    }

    public List<String> getMsg_template() {
        return msg_template;
    }
}
