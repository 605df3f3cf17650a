/*
 * Holds one address entry: consignee, mobile, the province, city and district ids, the detailed
 * and full text, and a default flag. It is Parcelable, so it can be passed between Android
 * components. Each constructor fills a different subset of fields, and the setters fill the rest.
 * The Parcel constructor and writeToParcel share one fixed field order, and CREATOR uses that
 * constructor to rebuild the object.
 */
package com.daldezo.app.modules.mine.address.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddAndUpdateAddress implements Parcelable {
    private int id;
    private String consignee;
    private String mobile;
    private String province_id;
    private String city_id;
    private String district_id;
    private String detailed;
    private String full;

    /**
     * Leaves id at 0 and full and is_default null, so a Parcel written from this object carries
     * those defaults.
     */
    public AddAndUpdateAddress(String consignee, String mobile, String province_id, String city_id, String district_id, String detailed) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.detailed = detailed;
    }

    /**
     * Adds id to the six-field form. full and is_default still stay null until their setters run.
     */
    public AddAndUpdateAddress(int id, String consignee, String mobile, String province_id, String city_id, String district_id, String detailed) {
        this.id = id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.detailed = detailed;
    }

    /**
     * The only constructor that sets all nine fields, so an object built here round-trips through
     * a Parcel with nothing left at its default.
     */
    public AddAndUpdateAddress(int id, String consignee, String mobile, String province_id, String city_id, String district_id, String detailed, String full, String is_default) {
        this.id = id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.detailed = detailed;
        this.full = full;
        this.is_default = is_default;
    }

    /**
     * Declared after the constructors, yet it is the ninth and last value written to and read from
     * the Parcel.
     */
    private String is_default;

    /**
     * Reads id as an int and then eight strings, in exactly the order writeToParcel writes them.
     * Reordering either side alone shifts each later value into the wrong field.
     */
    protected AddAndUpdateAddress(Parcel in) {
        id = in.readInt();
        consignee = in.readString();
        mobile = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        district_id = in.readString();
        detailed = in.readString();
        full = in.readString();
        is_default = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getFull() {
        return full;
    }

    public String getIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is not used. This write order is the contract the Parcel
        // constructor depends on.
        parcel.writeInt(id);
        parcel.writeString(consignee);
        parcel.writeString(mobile);
        parcel.writeString(province_id);
        parcel.writeString(city_id);
        parcel.writeString(district_id);
        parcel.writeString(detailed);
        parcel.writeString(full);
        parcel.writeString(is_default);
    }
    /**
     * Android looks up this public static field named CREATOR to unparcel the object. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<AddAndUpdateAddress> CREATOR = new Creator<AddAndUpdateAddress>() {
        @Override
        public AddAndUpdateAddress createFromParcel(Parcel in) {
            return new AddAndUpdateAddress(in);
        }

        @Override
        public AddAndUpdateAddress[] newArray(int size) {
            return new AddAndUpdateAddress[size];
        }
    };

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setFull(String full) {
        this.full = full;
    }
}
