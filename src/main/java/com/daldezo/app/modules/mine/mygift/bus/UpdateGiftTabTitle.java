package com.daldezo.app.modules.mine.mygift.bus;

/**
 * Count to show in a gift tab title.
 */
public class UpdateGiftTabTitle {
    private int position;
    private int num;

    public UpdateGiftTabTitle(int position, int num) {
        this.position = position;
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }
}
