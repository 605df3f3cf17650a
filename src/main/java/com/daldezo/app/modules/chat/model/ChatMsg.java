/*
 * Pairs a message text with an int type code, using the negative constants TEXT, PHOTO and VOICE
 * as the known codes.
 */
package com.daldezo.app.modules.chat.model;

public class ChatMsg {

    /**
     * These negative codes match the _lctype values set here; ImageMessageModel.TYPE reuses -2.
     */
    public static final int TEXT = -1;
    public static final int PHOTO = -2;
    public static final int VOICE =  -3;

    private String _lctext;
    private int _lctype;

    public ChatMsg(String _lctext, int _lctype) {
        this._lctext = _lctext;
        this._lctype = _lctype;
    }

    public String get_lctext() {
        return _lctext;
    }

    public void set_lctext(String _lctext) {
        this._lctext = _lctext;
    }

    public int get_lctype() {
        return _lctype;
    }

    public void set_lctype(int _lctype) {
        this._lctype = _lctype;
    }
}
