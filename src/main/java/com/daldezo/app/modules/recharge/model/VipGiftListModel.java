/*
 * Wraps a list of gift image strings. VipGiftViewProvider builds one pager page per entry and
 * casts this list to ArrayList, so it must be one.
 */
package com.daldezo.app.modules.recharge.model;

import java.util.List;

/**
 * 会员充值 -> vip礼包(图片)
 */
public class VipGiftListModel {
    private List<String> vipGifts;

    public VipGiftListModel(List<String> vipGifts) {
        this.vipGifts = vipGifts;
    }

    public List<String> getVipGifts() {
        return vipGifts;
    }

    public void setVipGifts(List<String> vipGifts) {
        this.vipGifts = vipGifts;
    }
}
