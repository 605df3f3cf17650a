/*
 * Event that carries which red dot to update and whether it should show. which accepts any int,
 * but the class itself defines only ANSWER (1) and QUESTION (2).
 */
package com.daldezo.app.modules.mine.profile.bus;

public class UpdateAnswerQuestionRedDotEvent {
    public static final int ANSWER = 1;
    public static final int QUESTION = 2;
    private boolean isShowRedDot = false;
    private int which ;

    public UpdateAnswerQuestionRedDotEvent(int which,boolean isShowRedDot) {
        this.which = which;
        this.isShowRedDot = isShowRedDot;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }
}
