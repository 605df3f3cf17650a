/*
 * Holds a list of Recharge items, a list of VIP strings and an upgrade-info string as plain
 * fields. Items has a getter but no setter, and the underscore field names are reached through
 * mixed-style accessors.
 */
package com.daldezo.app.modules.recharge.model;

import java.util.List;

/**
 * Buy 模型类
 */

public class RechargeItems {
    private static final String TAG = "RechargeItems";
    private List<Recharge> items;
    private List<String> vip_list;
    private String upgrade_info;

    public List<Recharge> getItems() {
        return items;
    }

    public List<String> getVipList(){
        return vip_list;
    }

    public void setVipList(List<String> vip_list){
        this.vip_list = vip_list;
    }

    public void setUpgrade_info(String upgrade_info) {
        this.upgrade_info = upgrade_info;
    }

    public String getUpgrade_info(){
        return upgrade_info;
    }

}
