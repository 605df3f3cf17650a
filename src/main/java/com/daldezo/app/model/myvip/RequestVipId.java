/*
 * Holds one VIP level identifier as a primitive int named vip_id, given at construction.
 */
package com.daldezo.app.model.myvip;

public class RequestVipId {

    private int vip_id;

    public RequestVipId(int vip_id){
        this.vip_id = vip_id;
    }

    public int getVip_id() {
        return vip_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }
}
