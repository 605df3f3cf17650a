/*
 * Read-only view of an instant message's type code, attribute map and text, held under the same
 * underscore-prefixed keys _lctype, _lcattrs and _lctext.
 */
package com.daldezo.app.model.chat;

import java.util.Map;

public class LeanCloudMessageModel {
    private int _lctype;

    private Map<String, Object> _lcattrs;

    private String _lctext;

    public int getType() {
        return _lctype;
    }

    public Map<String, Object> getAttrs() {
        return _lcattrs;
    }

    public String getText() {
        return _lctext;
    }

}
