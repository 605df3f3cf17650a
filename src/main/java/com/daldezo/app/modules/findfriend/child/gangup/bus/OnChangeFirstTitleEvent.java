/*
 * Event carrying a selected-person count; GangUpFragment reads it to rewrite the first tab's
 * title.
 */
package com.daldezo.app.modules.findfriend.child.gangup.bus;

public class OnChangeFirstTitleEvent {
    private int mPeopleCount;

    public OnChangeFirstTitleEvent(int peopleCount) {
        mPeopleCount = peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        mPeopleCount = peopleCount;
    }

    public int getPeopleCount() {
        return mPeopleCount;
    }
}
