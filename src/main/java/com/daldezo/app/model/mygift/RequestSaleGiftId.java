/*
 * Holds one gift identifier as a primitive int named my_gift_id, given at construction and
 * changeable through its setter.
 */
package com.daldezo.app.model.mygift;

public class RequestSaleGiftId {

    private int my_gift_id;

    public RequestSaleGiftId(int my_gift_id){
        this.my_gift_id = my_gift_id;
    }

    public int getMy_gift_id() {
        return my_gift_id;
    }

    public void setMy_gift_id(int my_gift_id) {
        this.my_gift_id = my_gift_id;
    }
}
