/*
 * Holds one user entry (identity, avatar, online and connection status strings, certificate flag,
 * VIP level and an extra text) and flattens it into an Android Parcel and back. Values are set
 * through the setters or rebuilt from a Parcel through CREATOR. The fragment reads connection_icon
 * to decide what a tap on the entry does, and changes it to "matched" once a new match has been
 * opened.
 */
package com.daldezo.app.modules.message.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 被加最爱
 */
public class FavoriteMeOne implements Parcelable{
    private String uuid;
    private String nickname;
    private String avatar;
    private String online;
    private boolean certificate_icon;
    private String created_at;
    /**
     * The fragment branches on this value: "matched" opens the profile at the tapped position,
     * "new_matched" opens the match-success flow and is then replaced with "matched", and any
     * other value opens the profile with position 0.
     */
    private String connection_icon;// 连接状态
    private int vip_level;
    /**
     * Extra text carried with the entry; it travels through the Parcel between connection_icon and
     * vip_level.
     */
    private String noneText;

    public FavoriteMeOne() {
    }

    public void setNoneText(String noneText) {
        this.noneText = noneText;
    }

    public String getNoneText() {
        return noneText;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public boolean isCertificate_icon() {
        return certificate_icon;
    }

    public void setCertificate_icon(boolean certificate_icon) {
        this.certificate_icon = certificate_icon;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getConnection_icon() {
        return connection_icon;
    }

    public void setConnection_icon(String connection_icon) {
        this.connection_icon = connection_icon;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.nickname);
        parcel.writeString(this.avatar);
        parcel.writeString(this.online);
        // The boolean is stored as a byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (this.certificate_icon ? 1 : 0));
        parcel.writeString(this.created_at);
        parcel.writeString(this.connection_icon);
        parcel.writeString(this.noneText);
        parcel.writeInt(this.vip_level);
    }

    protected FavoriteMeOne(Parcel in) {
        this.uuid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.online = in.readString();
        this.certificate_icon = in.readByte() != 0;
        this.created_at = in.readString();
        this.connection_icon = in.readString();
        this.noneText = in.readString();
        this.vip_level = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<FavoriteMeOne> CREATOR = new Creator<FavoriteMeOne>() {
        @Override
        public FavoriteMeOne createFromParcel(Parcel source) {
            return new FavoriteMeOne(source);
        }

        @Override
        public FavoriteMeOne[] newArray(int size) {
            return new FavoriteMeOne[size];
        }
    };
}
