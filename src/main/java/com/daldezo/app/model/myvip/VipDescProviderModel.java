package com.daldezo.app.model.myvip;

/**
 * Row of the VIP screen: level and its description (copied from VipLevel).
 */
public class VipDescProviderModel {
    private int vip_id;
    private String description;

    public int getVip_id() {
        return vip_id;
    }

    public String getDescription() {
        return description;
    }

    public VipDescProviderModel(VipLevel vipLevel) {
        this.vip_id = vipLevel.getVip_id();
        this.description = vipLevel.getDescription();
    }
}
