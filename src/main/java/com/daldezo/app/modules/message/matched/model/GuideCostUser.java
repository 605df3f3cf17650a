/*
 * Parcelable holder for another user's profile and payment details. InvitedPayForLikeFragment
 * reads it from its arguments to fill its screen, then passes the same object on to
 * MatchSuccessFragment. The parcel constructor and writeToParcel must handle the fields in the
 * same order, with booleans stored as one byte each. Adding a field means inserting it at the same
 * position in both methods.
 */
package com.daldezo.app.modules.message.matched.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideCostUser implements Parcelable {
    private String nickname;
    private String avatar;
    /**
     * Decides whether the fragment shows its certification label (VISIBLE when true, GONE when
     * false).
     */
    private boolean certificate_icon;
    private String age;
    private String gender_name;
    /**
     * Compared with "prop" by the fragment: "prop" prices the match in cards, and any other value
     * prices it in coins. It must be non-null because the fragment calls equals on it.
     */
    private String method;
    /**
     * Kept as text and joined directly to the unit, e.g. "2" with method "prop" becomes "2张配对卡".
     */
    private String price;
    private String uuid;
    // 真实照片, 房产, 车辆, 真实姓名, 学历
    private String photo_certificate;
    private String house_certificate;
    private String car_certificate;
    private String real_name_certificate;
    private String degree_certificate;
    // invite_to_pay
    private boolean invite_to_pay;
    // vip
    private int vip_level;

    public GuideCostUser() {

    }

    /**
     * Rebuilds an instance from a parcel by reading fields in exactly the order writeToParcel
     * wrote them. A byte other than 0 becomes true.
     */
    protected GuideCostUser(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        certificate_icon = in.readByte() != 0;
        age = in.readString();
        gender_name = in.readString();
        method = in.readString();
        price = in.readString();
        uuid = in.readString();
        photo_certificate = in.readString();
        house_certificate = in.readString();
        car_certificate = in.readString();
        real_name_certificate = in.readString();
        degree_certificate = in.readString();
        invite_to_pay = in.readByte() != 0;
        vip_level = in.readInt();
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

    public boolean isCertificate_icon() {
        return certificate_icon;
    }

    public void setCertificate_icon(boolean certificate_icon) {
        this.certificate_icon = certificate_icon;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoto_certificate() {
        return photo_certificate;
    }

    public void setPhoto_certificate(String photo_certificate) {
        this.photo_certificate = photo_certificate;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }

    public void setHouse_certificate(String house_certificate) {
        this.house_certificate = house_certificate;
    }

    public String getCar_certificate() {
        return car_certificate;
    }

    public void setCar_certificate(String car_certificate) {
        this.car_certificate = car_certificate;
    }

    public String getReal_name_certificate() {
        return real_name_certificate;
    }

    public void setReal_name_certificate(String real_name_certificate) {
        this.real_name_certificate = real_name_certificate;
    }

    public String getDegree_certificate() {
        return degree_certificate;
    }

    public void setDegree_certificate(String degree_certificate) {
        this.degree_certificate = degree_certificate;
    }

    public boolean isInvite_to_pay() {
        return invite_to_pay;
    }

    public void setInvite_to_pay(boolean invite_to_pay) {
        this.invite_to_pay = invite_to_pay;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order in the parcel constructor. Changing one without
        // the other shifts every later field.
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeByte((byte) (certificate_icon ? 1 : 0));
        parcel.writeString(age);
        parcel.writeString(gender_name);
        parcel.writeString(method);
        parcel.writeString(price);
        parcel.writeString(uuid);
        parcel.writeString(photo_certificate);
        parcel.writeString(house_certificate);
        parcel.writeString(car_certificate);
        parcel.writeString(real_name_certificate);
        parcel.writeString(degree_certificate);
        parcel.writeByte((byte) (invite_to_pay ? 1 : 0));
        parcel.writeInt(vip_level);
    }

    /**
     * Android uses this when unmarshalling, for example when the fragment calls getParcelable on
     * its arguments.
     */
    public static final Creator<GuideCostUser> CREATOR = new Creator<GuideCostUser>() {
        @Override
        public GuideCostUser createFromParcel(Parcel in) {
            return new GuideCostUser(in);
        }

        @Override
        public GuideCostUser[] newArray(int size) {
            return new GuideCostUser[size];
        }
    };
}
