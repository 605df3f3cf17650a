/*
 * A VIP privilege gift (level id, icon, button text and type) that implements Parcelable. Its
 * status and type can be updated in place after it is built.
 */
package com.daldezo.app.model.myvip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VIP privilege gift; type 0 received, 1 can receive, 2 needs recharge; status is the button text.
 */
public class VipGift implements Parcelable {
    private int vip_id;
    private String icon;
    private String status;
    private int type;

    public int getVip_id() {
        return vip_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; the meanings of 0, 1 and 2 are not enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public VipGift() {
    }

    /**
     * Field order must mirror writeToParcel: vip_id, icon, status, type. A mismatch reads values
     * into the wrong fields.
     */
    protected VipGift(Parcel in) {
        vip_id = in.readInt();
        icon = in.readString();
        status = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vip_id);
        dest.writeString(icon);
        dest.writeString(status);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<VipGift> CREATOR = new Creator<VipGift>() {
        @Override
        public VipGift createFromParcel(Parcel in) {
            return new VipGift(in);
        }

        @Override
        public VipGift[] newArray(int size) {
            return new VipGift[size];
        }
    };
}
