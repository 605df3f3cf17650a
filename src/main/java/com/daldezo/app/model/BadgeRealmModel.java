/*
 * Realm-stored record of badge counts and red-dot flags for one user key: four int counters and
 * five boolean flags, each read and written through a plain getter and setter pair. The uuid field
 * is the primary key and is marked required, so Realm rejects a null uuid and stores at most one
 * object per value. On an instance managed by Realm, every setter must run inside a Realm write
 * transaction.
 */
package com.daldezo.app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class BadgeRealmModel extends RealmObject {

    /**
     * Counters start at zero, and no setter caps them or rejects negative values.
     */
    private int conversations;
    private int visitor;
    private int match;
    private int favorite;

    @PrimaryKey
    @Required
    private String uuid;

    /**
     * Each flag reads false until its setter is called with true.
     */
    private boolean firstShowRedDotOnSeduce;
    private boolean firstShowRedDotOnPersonalInfo;
    private boolean firstShowRedDotOnCertification;
    private boolean showMyQuestionRedDot;
    private boolean showMyAnswerRedDot;

    /**
     * Realm needs a public no-argument constructor. This one leaves uuid null, so setUuid must be
     * called before the object is stored, or the required primary key fails.
     */
    public BadgeRealmModel() {
        setConversations(0);
        setVisitor(0);
        setMatch(0);
        setFavorite(0);
        setFirstShowRedDotOnSeduce(false);
        setFirstShowRedDotOnPersonalInfo(false);
        setFirstShowRedDotOnCertification(false);
        setShowMyQuestionRedDot(false);
        setShowMyAnswerRedDot(false);
    }

    public int getConversations() {
        return conversations;
    }

    public void setConversations(int conversations) {
        this.conversations = conversations;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getFirstShowRedDotOnSeduce() {
        return firstShowRedDotOnSeduce;
    }

    public void setFirstShowRedDotOnSeduce(boolean firstShowRedDotOnSeduce) {
        this.firstShowRedDotOnSeduce = firstShowRedDotOnSeduce;
    }

    public boolean getFirstShowRedDotOnPersonalInfo() {
        return firstShowRedDotOnPersonalInfo;
    }

    public void setFirstShowRedDotOnPersonalInfo(boolean firstShowRedDotOnPersonalInfo) {
        this.firstShowRedDotOnPersonalInfo = firstShowRedDotOnPersonalInfo;
    }

    public boolean getFirstShowRedDotOnCertification() {
        return firstShowRedDotOnCertification;
    }

    public void setFirstShowRedDotOnCertification(boolean firstShowRedDotOnCertification) {
        this.firstShowRedDotOnCertification = firstShowRedDotOnCertification;
    }

    public boolean isShowMyQuestionRedDot() {
        return showMyQuestionRedDot;
    }

    public void setShowMyQuestionRedDot(boolean showMyQuestionRedDot) {
        this.showMyQuestionRedDot = showMyQuestionRedDot;
    }

    public boolean isShowMyAnswerRedDot() {
        return showMyAnswerRedDot;
    }

    public void setShowMyAnswerRedDot(boolean showMyAnswerRedDot) {
        this.showMyAnswerRedDot = showMyAnswerRedDot;
    }
}
