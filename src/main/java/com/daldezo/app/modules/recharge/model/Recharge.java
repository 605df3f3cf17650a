/*
 * Carries one recharge card (id, name, price, icon, first-purchase flag and discount text) and
 * makes it Parcelable so it can travel inside a Bundle or Intent. Values are read only through
 * getters. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * and the boolean crosses the Parcel as a byte.
 */
package com.daldezo.app.modules.recharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recharge card (coins for money).
 */
public class Recharge implements Parcelable {
    private String id;
    private String name;
    private String price;
    private String icon;
    private boolean is_first;
    private String recharge_discount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isIs_first() {
        return is_first;
    }

    public String getRecharge_discount() {
        return recharge_discount;
    }

    public Recharge() {
    }

    protected Recharge(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        icon = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        is_first = in.readByte() != 0;
        recharge_discount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(icon);
        dest.writeByte((byte) (is_first ? 1 : 0));
        dest.writeString(recharge_discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, and newArray backs typed array
     * creation.
     */
    public static final Creator<Recharge> CREATOR = new Creator<Recharge>() {
        @Override
        public Recharge createFromParcel(Parcel in) {
            return new Recharge(in);
        }

        @Override
        public Recharge[] newArray(int size) {
            return new Recharge[size];
        }
    };
}
