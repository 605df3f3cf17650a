/*
 * Holds a typed message's type code, attributes and text in fields prefixed with _lc. Getters
 * expose these fields under plain names.
 */
package com.daldezo.app.modules.chat.model;

public class TypedMessageModel {

    //消息类型
    private int _lctype;

    public int getType() {
        return _lctype;
    }

    private AttrsBean _lcattrs;

    public AttrsBean getAttrs() {
        return _lcattrs;
    }

    private String _lctext;

    public String getText() {
        return _lctext;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It holds the sender's
     * avatar and nickname.
     */
    public static class AttrsBean {
        private String senderAvatar;

        public String getSenderAvatar() {
            return senderAvatar;
        }

        public String getSenderNickname() {
            return senderNickname;
        }

        private String senderNickname;
    }
}
