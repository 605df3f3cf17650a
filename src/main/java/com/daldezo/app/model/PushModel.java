/*
 * Plain holder for one push notification's fields, all kept as strings and filled through setters.
 * No constructor is declared, so every field starts null until it is set.
 */
package com.daldezo.app.model;

/**
 * Description:推送相关模型
 */
public class PushModel {
    private static final String TAG = "PushModel";

    private String alert;//	实际通知内容
    private String imageUrl;//图片地址
    private String msgCategory;//消息类型
    private String otherNickname;//对应用户昵称
    /**
     * Stored verbatim; this class checks no allowed values.
     */
    private String action;
    private String otherUUID;//对应用户的UUID
    /**
     * Stored as text, so a caller wanting a number must parse it and handle null or non-numeric
     * values.
     */
    private String badge;
    private String conversationId;//消息ID
    /**
     * The expiry is also plain text; nothing in this class parses it or compares it with the
     * current time.
     */
    private String _expiration_time;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public void setMsgCategory(String msgCategory) {
        this.msgCategory = msgCategory;
    }

    public String getOtherNickname() {
        return otherNickname;
    }

    public void setOtherNickname(String otherNickname) {
        this.otherNickname = otherNickname;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOtherUUID() {
        return otherUUID;
    }

    public void setOtherUUID(String otherUUID) {
        this.otherUUID = otherUUID;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * The accessor names keep the field's leading underscore, so get_expiration_time and
     * set_expiration_time pair with _expiration_time.
     */
    public String get_expiration_time() {
        return _expiration_time;
    }

    public void set_expiration_time(String _expiration_time) {
        this._expiration_time = _expiration_time;
    }
}
