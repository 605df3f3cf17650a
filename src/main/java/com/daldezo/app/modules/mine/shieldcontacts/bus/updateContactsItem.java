/*
 * Pairs a list position with a shield flag. Both are set in the constructor and can be read or
 * replaced through the getters and setters afterwards.
 */
package com.daldezo.app.modules.mine.shieldcontacts.bus;

public class updateContactsItem {
    private int position;
    private boolean shield;

    public updateContactsItem(int position, boolean shield) {
        this.position = position;
        this.shield = shield;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }
}
