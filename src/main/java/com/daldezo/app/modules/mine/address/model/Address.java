/*
 * Holds one saved address: consignee, mobile, the province, city and district as index strings,
 * the detailed and full text, and a default flag. It is Parcelable so it can be passed between
 * Android components. AddressComparator sorts these objects by id, and AddressDefaultComparator
 * sorts them by is_default parsed as an integer. The Parcel constructor and writeToParcel must
 * keep the same nine-field order for CREATOR to rebuild an object.
 */
package com.daldezo.app.modules.mine.address.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    private int id;
    private String consignee;
    private String mobile;
    private String province_index;
    private String city_index;
    private String district_index;
    private String detailed;
    private String full;
    /**
     * Kept as a String, but AddressDefaultComparator parses it with Integer.valueOf, so any
     * Address that comparator sorts needs a numeric value here.
     */
    private String is_default;

    /**
     * id stays 0 and full and is_default stay null. AddressDefaultComparator cannot sort such an
     * object until setIs_default gives it a number.
     */
    public Address(String consignee, String mobile, String province_index, String city_index, String district_index, String detailed) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_index = province_index;
        this.city_index = city_index;
        this.district_index = district_index;
        this.detailed = detailed;
    }

    public Address(int id, String consignee, String mobile, String province_index, String city_index, String district_index, String detailed) {
        this.id = id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_index = province_index;
        this.city_index = city_index;
        this.district_index = district_index;
        this.detailed = detailed;
    }

    /**
     * Fills all nine fields and is the only constructor that sets full and is_default directly.
     */
    public Address(int id, String consignee, String mobile, String province_index, String city_index, String district_index, String detailed, String full, String is_default) {
        this.id = id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_index = province_index;
        this.city_index = city_index;
        this.district_index = district_index;
        this.detailed = detailed;
        this.full = full;
        this.is_default = is_default;
    }

    /**
     * Mirror of writeToParcel: an int id, then eight strings in the same order. A mismatch between
     * the two would put later values into the wrong fields.
     */
    protected Address(Parcel in) {
        id = in.readInt();
        consignee = in.readString();
        mobile = in.readString();
        province_index = in.readString();
        city_index = in.readString();
        district_index = in.readString();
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

    public String getProvince_index() {
        return province_index;
    }

    public String getCity_index() {
        return city_index;
    }

    public String getDistrict_index() {
        return district_index;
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is not used. The order below must match the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeString(consignee);
        parcel.writeString(mobile);
        parcel.writeString(province_index);
        parcel.writeString(city_index);
        parcel.writeString(district_index);
        parcel.writeString(detailed);
        parcel.writeString(full);
        parcel.writeString(is_default);
    }
    /**
     * Android requires this public static CREATOR field. createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * AddressComparator orders by this value, so changing it on a listed address changes its place
     * on the next sort.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_index(String province_index) {
        this.province_index = province_index;
    }

    public void setCity_index(String city_index) {
        this.city_index = city_index;
    }

    public void setDistrict_index(String district_index) {
        this.district_index = district_index;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setFull(String full) {
        this.full = full;
    }
}
