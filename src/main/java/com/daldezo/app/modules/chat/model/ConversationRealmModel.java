/*
 * Stores one chat conversation in Realm: the conversation id, both users' UUIDs, the other user's
 * avatar and nickname, and the time of the last message with its preview text and an unread badge.
 * The constructor fills lastMessageAt and badge. The remaining @Required Strings start null and
 * must be set before the object is saved, because Realm rejects null in required fields.
 */
package com.daldezo.app.modules.chat.model;

import io.realm.RealmObject;
import io.realm.annotations.Required;

import java.util.Date;

public class ConversationRealmModel extends RealmObject {
    @Required
    private String conversationId;
    @Required
    private String myUUID;
    @Required
    private String otherUUID;
    @Required
    private String otherAvatar;
    @Required
    private String otherNickname;
    @Required
    private Date lastMessageAt;
    private String lastMessageContent;
    /**
     * Any int is accepted, with no lower bound, so callers keep the count at zero or above.
     */
    private int badge;

    /**
     * Sets lastMessageAt to the creation time so the required Date is never null. A new instance
     * therefore sorts as just active, with badge 0.
     */
    public ConversationRealmModel() {
        super();
        setLastMessageAt(new Date());
        setBadge(0);
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMyUUID() {
        return myUUID;
    }

    public void setMyUUID(String myUUID) {
        this.myUUID = myUUID;
    }

    public String getOtherUUID() {
        return otherUUID;
    }

    public void setOtherUUID(String otherUUID) {
        this.otherUUID = otherUUID;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public String getOtherNickname() {
        return otherNickname;
    }

    public void setOtherNickname(String otherNickname) {
        this.otherNickname = otherNickname;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    public void setLastMessageAt(Date lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }
}
