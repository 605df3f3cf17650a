/*
 * Bundles the three values for sending a gift: an int gift id, a boolean return flag and a uuid
 * string. All three are given to the constructor and each has a setter.
 */
package com.daldezo.app.model.mygift;

public class RequestSendGift {

    private int gift_id;
    private boolean is_return;
    private String uuid;

    public RequestSendGift(int gift_id, boolean is_return, String uuid) {
        this.gift_id = gift_id;
        this.is_return = is_return;
        this.uuid = uuid;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    /**
     * Adding the is prefix to the field name is_return gives the doubled name isIs_return.
     */
    public boolean isIs_return() {
        return is_return;
    }

    public void setIs_return(boolean is_return) {
        this.is_return = is_return;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
