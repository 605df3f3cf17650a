/*
 * Holds one fixed row above the conversation list: its slot index (0 to 3, as named by the
 * constants) and the badge count shown on it.
 */
package com.daldezo.app.modules.message;

public class TopNavModel {

    public static final int POSITION_VISITOR = 0;
    public static final int POSITION_MATCH = 1;
    public static final int POSITION_FAVORITE = 2;
    public static final int POSITION_XIAO_QU = 3;

    public int position;
    public int badge;

    public TopNavModel(int position, int badge) {
        this.position = position;
        this.badge = badge;
    }

}
