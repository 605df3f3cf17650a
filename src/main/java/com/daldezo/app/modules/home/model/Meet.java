/*
 * Profile record for the home module: text fields such as nickname, age and city, boolean flags,
 * string and typed lists, a nested RecentImagesBean and a nested Privacy. Meet implements
 * Parcelable, so its data is rebuilt field by field from a Parcel. The Parcel constructor and
 * writeToParcel must visit the fields in the same order and with the same types, and that order is
 * not the declaration order: attraction, privacy and living_place come after badges. Privacy is a
 * small nested Parcelable with its own creator, read and written inside Meet's stream.
 */
package com.daldezo.app.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Meet implements Parcelable{

    private static final String TAG = "Meet";

    private String uuid;
    private String nickname;
    private String avatar;
    /**
     * Online status, age and info_integrity are kept as plain strings, so nothing here parses them
     * or checks their range.
     */
    private String online;
    private String gender_name;
    private String age;
    private String zodiac_sign;
    private String province;
    private String city;
    private String info_integrity;
    private String attraction;
    private String living_place;
    private boolean certificate_icon;
    private String photo_certificate;
    private String degree_certificate;
    private String house_certificate;
    private String car_certificate;
    /**
     * Assigned only by the Parcel constructor, because no setter in this class writes it, and
     * get_privacy returns it.
     */
    private Privacy privacy;
    private String real_name_certificate;
    private RecentImagesBean recent_images;
    private String bio;
    private boolean liked_me;
    private List<String> interests;
    private List<String> about_me;
    private List<Badges> badges;
    private List<OpenAnswers> open_answers;
    /**
     * Written as the last int of the Parcel stream, after open_answers.
     */
    private int vip_level;
    private boolean guide_to_improve_info;
    private boolean guide_to_interest;

    public void setGuide_to_improve_info(boolean guide_to_improve_info) {
        this.guide_to_improve_info = guide_to_improve_info;
    }

    public void setGuide_to_interest(boolean guide_to_interest) {
        this.guide_to_interest = guide_to_interest;
    }

    public boolean isGuide_to_improve_info() {
        return guide_to_improve_info;
    }

    public boolean isGuide_to_interest() {
        return guide_to_interest;
    }

    /**
     * Leaves every reference null, every boolean false and vip_level 0.
     */
    public Meet() {

    }

    protected Meet(Parcel in) {
        uuid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        online = in.readString();
        gender_name = in.readString();
        age = in.readString();
        zodiac_sign = in.readString();
        province = in.readString();
        city = in.readString();
        info_integrity = in.readString();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        certificate_icon = in.readByte() != 0;
        photo_certificate = in.readString();
        degree_certificate = in.readString();
        house_certificate = in.readString();
        car_certificate = in.readString();
        real_name_certificate = in.readString();
        // Reads back the object written by writeParcelable at the same position; a null that was
        // written comes back as null.
        recent_images = in.readParcelable(RecentImagesBean.class.getClassLoader());
        bio = in.readString();
        liked_me = in.readByte() != 0;
        // A list written as null by writeStringList comes back as null here, not as an empty list.
        interests = in.createStringArrayList();
        about_me = in.createStringArrayList();
        // The typed lists are rebuilt through each element type's own CREATOR, so Badges and
        // OpenAnswers must keep their own read and write order stable too.
        badges = in.createTypedArrayList(Badges.CREATOR);
        // These three fields sit after badges in the stream, out of declaration order, and must
        // stay here to match writeToParcel.
        attraction = in.readString();
        privacy = in.readParcelable(Privacy.class.getClassLoader());
        living_place = in.readString();
        // The two guide flags are read in this order, improve_info first, then interest, matching
        // the writes.
        guide_to_improve_info = in.readByte() != 0;
        guide_to_interest = in.readByte() != 0;
        open_answers = in.createTypedArrayList(OpenAnswers.CREATOR);
        vip_level = in.readInt();
    }

    public static final Creator<Meet> CREATOR = new Creator<Meet>() {
        @Override
        public Meet createFromParcel(Parcel in) {
            return new Meet(in);
        }

        @Override
        public Meet[] newArray(int size) {
            return new Meet[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAttraction() {
        return attraction;
    }

    public void setAttraction(String attraction) {
        this.attraction = attraction;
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

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getZodiac_sign() {
        return zodiac_sign;
    }

    public void setZodiac_sign(String zodiac_sign) {
        this.zodiac_sign = zodiac_sign;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getLiving_place() {
        return living_place;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLiving_place(String livingPlace) {
        this.living_place = livingPlace;
    }

    public String getInfo_integrity() {
        return info_integrity;
    }

    public void setInfo_integrity(String info_integrity) {
        this.info_integrity = info_integrity;
    }

    public boolean isCertificate_icon() {
        return certificate_icon;
    }

    public void setCertificate_icon(boolean certificate_icon) {
        this.certificate_icon = certificate_icon;
    }

    public String getPhoto_certificate() {
        return photo_certificate;
    }

    public void setPhoto_certificate(String photo_certificate) {
        this.photo_certificate = photo_certificate;
    }

    public String getDegree_certificate() {
        return degree_certificate;
    }

    public void setDegree_certificate(String degree_certificate) {
        this.degree_certificate = degree_certificate;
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

    public RecentImagesBean getRecent_images() {
        return recent_images;
    }

    public void setRecent_images(RecentImagesBean recent_images) {
        this.recent_images = recent_images;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public boolean isLiked_me() {
        return liked_me;
    }

    public void setLiked_me(boolean liked_me) {
        this.liked_me = liked_me;
    }

    /**
     * The getters and setters pass list references through as they are, so a caller's changes to a
     * returned or supplied list show up in this Meet.
     */
    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public List<String> getAbout_me() {
        return about_me;
    }

    public void setAbout_me(List<String> about_me) {
        this.about_me = about_me;
    }

    public List<Badges> getBadges() {
        return badges;
    }

    public void setBadges(List<Badges> badges) {
        this.badges = badges;
    }

    public List<OpenAnswers> getOpen_answers() {
        return open_answers;
    }

    public void setOpen_answers(List<OpenAnswers> open_answers) {
        this.open_answers = open_answers;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write must line up one to one with a read in the Parcel constructor; adding a field
     * means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uuid);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(online);
        parcel.writeString(gender_name);
        parcel.writeString(age);
        parcel.writeString(zodiac_sign);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(info_integrity);
        parcel.writeByte((byte) (certificate_icon ? 1 : 0));
        parcel.writeString(photo_certificate);
        parcel.writeString(degree_certificate);
        parcel.writeString(house_certificate);
        parcel.writeString(car_certificate);
        parcel.writeString(real_name_certificate);
        // The same flags are passed on, so the nested bean is written according to the caller's
        // flags.
        parcel.writeParcelable(recent_images, i);
        parcel.writeString(bio);
        parcel.writeByte((byte) (liked_me ? 1 : 0));
        parcel.writeStringList(interests);
        parcel.writeStringList(about_me);
        parcel.writeTypedList(badges);
        parcel.writeString(attraction);
        // Privacy is written after attraction and before living_place, the spot where the
        // constructor reads it back.
        parcel.writeParcelable(privacy, i);
        parcel.writeString(living_place);
        parcel.writeByte((byte) (guide_to_improve_info ? 1 : 0));
        parcel.writeByte((byte) (guide_to_interest ? 1 : 0));
        parcel.writeTypedList(open_answers);
        parcel.writeInt(vip_level);
    }

    public Privacy get_privacy() {
        return privacy;
    }

    /**
     * Nested Parcelable with a status string, an int score, a colour string and a description, all
     * set only through its constructors.
     */
    public static class Privacy implements Parcelable {

        private String status;
        private int score;
        private String color;
        private String description;

        public Privacy(String status, int score, String color, String description) {
            this.status = status;
            this.score = score;
            this.color = color;
            this.description = description;
        }

        public String get_status() {
            return status;
        }

        public int get_score() {
            return score;
        }

        public String get_color() {
            return color;
        }

        public String get_description() {
            return description;
        }

        /**
         * Reads status, score, color and description in the same order writeToParcel writes them,
         * so the two must change together.
         */
        protected Privacy(Parcel in) {
            status = in.readString();
            score = in.readInt();
            color = in.readString();
            description = in.readString();
        }

        public static final Creator<Privacy> CREATOR = new Creator<Privacy>() {
            @Override
            public Privacy createFromParcel(Parcel in) {
                return new Privacy(in);
            }

            @Override
            public Privacy[] newArray(int size) {
                return new Privacy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeInt(score);
            dest.writeString(color);
            dest.writeString(description);
        }
    }
}
