/*
 * Holds three unread counters read from JSON, where @SerializedName maps each snake_case key to a
 * camelCase field. The counts are kept as Strings, so callers must parse them before comparing or
 * adding. A key missing from the input leaves its field null.
 */
package com.daldezo.app.model.chat;

import com.google.gson.annotations.SerializedName;

public class TransientMessageNumberModel {

    /**
     * Gson reads and writes this field under number_of_unread_visitor rather than under the Java
     * field name.
     */
    @SerializedName("number_of_unread_visitor")
    private String numberOfUnreadVisitor;
    @SerializedName("number_of_unread_match")
    private String numberOfUnreadMatch;
    @SerializedName("number_of_unread_favorite")
    private String numberOfUnreadFavorite;

    public String getNumberOfUnreadVisitor() {
        return numberOfUnreadVisitor;
    }

    public void setNumberOfUnreadVisitor(String numberOfUnreadVisitor) {
        this.numberOfUnreadVisitor = numberOfUnreadVisitor;
    }

    public String getNumberOfUnreadMatch() {
        return numberOfUnreadMatch;
    }

    public void setNumberOfUnreadMatch(String numberOfUnreadMatch) {
        this.numberOfUnreadMatch = numberOfUnreadMatch;
    }

    public String getNumberOfUnreadFavorite() {
        return numberOfUnreadFavorite;
    }

    public void setNumberOfUnreadFavorite(String numberOfUnreadFavorite) {
        this.numberOfUnreadFavorite = numberOfUnreadFavorite;
    }
}
