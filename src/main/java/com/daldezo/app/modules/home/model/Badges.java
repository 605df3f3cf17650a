/*
 * Holds one badge record (id, name, icon, intro and an earned value kept as a string) and carries
 * it between Android components as a Parcelable. There are no setters, so the values are only
 * readable through the getters.
 */
package com.daldezo.app.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A badge shown on a profile; earned "yes" / "no".
 */
public class Badges implements Parcelable {
    private int id;
    private String name;
    private String icon;
    private String intro;
    private String earned;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getEarned() {
        return earned;
    }

    public Badges() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: int id, then name, icon, intro
     * and earned. Changing either order without the other shifts every later field.
     */
    protected Badges(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        intro = in.readString();
        earned = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(intro);
        dest.writeString(earned);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android requires this public static CREATOR to rebuild a Badges from a parcel. newArray
     * serves typed arrays of the given size.
     */
    public static final Creator<Badges> CREATOR = new Creator<Badges>() {
        @Override
        public Badges createFromParcel(Parcel in) {
            return new Badges(in);
        }

        @Override
        public Badges[] newArray(int size) {
            return new Badges[size];
        }
    };
}
