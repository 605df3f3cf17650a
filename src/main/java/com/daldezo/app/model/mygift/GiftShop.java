/*
 * Carries a shop gift's id, name, icon and price, and implements Parcelable so it can be passed
 * between Android components.
 */
package com.daldezo.app.model.mygift;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of the shop (simple / luxury).
 */
public class GiftShop implements Parcelable {
    private int id;
    private String name;
    private String icon;
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public GiftShop() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, icon, price. Adding or reordering
     * a field in one method without the other shifts every later value.
     */
    protected GiftShop(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        price = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(price);
    }

    @Override
    public int describeContents() {
        // 0 because the object writes no file descriptors.
        return 0;
    }

    public static final Creator<GiftShop> CREATOR = new Creator<GiftShop>() {
        @Override
        public GiftShop createFromParcel(Parcel in) {
            return new GiftShop(in);
        }

        @Override
        public GiftShop[] newArray(int size) {
            return new GiftShop[size];
        }
    };
}
