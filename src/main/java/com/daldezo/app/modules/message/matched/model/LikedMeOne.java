/*
 * Parcelable row for one user who liked the current user. It carries profile fields, a new-or-old
 * marker and a display text. The parcel constructor and writeToParcel must keep the same field
 * order; noneText is not written, so it is always null after a parcel round trip.
 */
package com.daldezo.app.modules.message.matched.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LikedMeOne implements Parcelable {
    /**
     * Intended values for is_new: OLD is 0 and NEW is 1. Both are non-final statics, so they can
     * be reassigned at runtime.
     */
    public static int OLD = 0;
    public static int NEW = 1;
    private String uuid;
    private String nickname;
    private String avatar;
    private String online;
    private boolean certificate_icon;
    /**
     * Holds OLD or NEW; nothing here checks that the value is one of the two.
     */
    private int is_new;
    private String created_at;
    /**
     * Set only through setNoneText and left out of the parcel, so it does not survive being
     * parcelled.
     */
    private String noneText;
    private int vip_level;

    public String getNoneText() {
        return noneText;
    }

    public void setNoneText(String noneText) {
        this.noneText = noneText;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_new() {
        return is_new;
    }

    /**
     * Reads the eight parcelled fields in the order writeToParcel writes them. A certificate byte
     * other than 0 becomes true.
     */
    protected LikedMeOne(Parcel in) {
        uuid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        online = in.readString();
        certificate_icon = in.readByte() != 0;
        is_new = in.readInt();
        created_at = in.readString();
        vip_level = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the parcel constructor. noneText is deliberately absent on both
        // sides.
        parcel.writeString(uuid);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(online);
        parcel.writeByte((byte) (certificate_icon ? 1 : 0));
        parcel.writeInt(is_new);
        parcel.writeString(created_at);
        parcel.writeInt(vip_level);
    }

    /**
     * No-arg constructor that leaves every field at its default: null strings, false, and 0. A
     * fresh instance therefore has is_new equal to OLD.
     */
    public LikedMeOne() {

    }

    public String getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOnline() {
        return online;
    }

    public boolean isCertificate_icon() {
        return certificate_icon;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * Used by Android to rebuild instances and arrays from a parcel.
     */
    public static final Creator<LikedMeOne> CREATOR = new Creator<LikedMeOne>() {
        @Override
        public LikedMeOne createFromParcel(Parcel in) {
            return new LikedMeOne(in);
        }

        @Override
        public LikedMeOne[] newArray(int size) {
            return new LikedMeOne[size];
        }
    };
}
