/*
 * Carries an int tab position fixed at construction; the constants name positions 0 to 3 and NONE.
 */
package com.daldezo.app.modules.main.event;

public class TabEvent {

    public static final int NONE = 999;

    public static final int HOME_POSITION = 0;
    public static final int FIND_FRIEND_POSITION = 1;
    public static final int CONVERSATIONS_POSITION = 2;
    public static final int MINE_POSITION = 3;

    /**
     * This default never survives, since the only constructor assigns position.
     */
    private int position = NONE;

    public TabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
