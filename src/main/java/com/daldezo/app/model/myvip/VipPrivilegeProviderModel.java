/*
 * Takes a snapshot of a VipLevel's id, avatar and own-level flag for display. Later changes to the
 * source VipLevel do not reach this copy.
 */
package com.daldezo.app.model.myvip;

public class VipPrivilegeProviderModel {
    private int vip_id;
    private String avatar;
    private boolean isMyLevel;

    /**
     * Reads the three values once through the getters; a null vipLevel throws NullPointerException
     * here.
     */
    public VipPrivilegeProviderModel(VipLevel vipLevel) {
        this.vip_id = vipLevel.getVip_id();
        this.avatar = vipLevel.getAvatar();
        this.isMyLevel = vipLevel.isMyLevel();
    }

    /**
     * Called isMyLevel with setter setMyLevel, so bean tools see the property name myLevel, not
     * isMyLevel.
     */
    public boolean isMyLevel() {
        return isMyLevel;
    }

    public void setMyLevel(boolean myLevel) {
        isMyLevel = myLevel;
    }

    public int getVip_id() {
        return vip_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
