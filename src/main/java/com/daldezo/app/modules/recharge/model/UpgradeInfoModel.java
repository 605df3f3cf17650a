/*
 * Wraps one VIP-level tip string, set in the constructor. UpgradeInfoViewProvider shows it as the
 * text of a centered TextView.
 */
package com.daldezo.app.modules.recharge.model;

/**
 * 会员充值 -> 会员升级信息
 */
public class UpgradeInfoModel {
    private String vipLevelTip;

    public UpgradeInfoModel(String vipLevelTip) {
        this.vipLevelTip = vipLevelTip;
    }

    public String getVipLevelTip() {
        return vipLevelTip;
    }

    public void setVipLevelTip(String vipLevelTip) {
        this.vipLevelTip = vipLevelTip;
    }
}
