/*
 * Snapshot of the progress fields of a VipLevel, taken once in the constructor. It leaves out
 * avatar, description and isMyLevel. Because the values are copied into its own fields, later
 * changes to the source object are not seen.
 */
package com.daldezo.app.model.myvip;

/**
 * Row of the VIP screen: level and progress (copied from VipLevel).
 */
public class VipProgressProviderModel {
    private int vip_id;
    private String vip_name;
    private String recharge_detail;
    private String lower_limit;
    private String upper_limit;
    private String next_level;
    private double progress;

    public int getVip_id() {
        return vip_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getRecharge_detail() {
        return recharge_detail;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getNext_level() {
        return next_level;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * A null vipLevel throws NullPointerException on the first getter call.
     */
    public VipProgressProviderModel(VipLevel vipLevel) {
        this.vip_id = vipLevel.getVip_id();
        this.vip_name = vipLevel.getVip_name();
        this.recharge_detail = vipLevel.getRecharge_detail();
        this.lower_limit = vipLevel.getLower_limit();
        this.upper_limit = vipLevel.getUpper_limit();
        this.next_level = vipLevel.getNext_level();
        this.progress = vipLevel.getProgress();
    }
}
