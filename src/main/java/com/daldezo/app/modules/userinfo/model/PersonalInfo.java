/*
 * Holds one user's profile: identity and location strings, certificate strings, counters, flags,
 * lists of badges, interests and answers, and the nested Privacy and AskForPrivacy values. Most
 * state is read through getters, with setters for a few values such as feeling, is_favorite, city
 * and vip_level. The class is Parcelable, and writeToParcel and the Parcel constructor form one
 * contract. They walk the fields in the same order with matching write and read calls, so a field
 * added, removed or moved must change in both at the same position. The int constants are plain
 * named codes, and nothing here checks a field against them.
 */
package com.daldezo.app.modules.userinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldezo.app.modules.home.model.Badges;
import com.daldezo.app.modules.home.model.OpenAnswers;
import com.daldezo.app.modules.home.model.RecentImagesBean;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;

import java.util.List;

public class PersonalInfo implements Parcelable{

    /**
     * Three codes from 1 to 3. Zero is not among them, so an int left at its default 0 matches
     * none of these.
     */
    public final static int SEX_OPPOSITE =  1;
    public final static int SEX_SAME = 2;
    public final static int SEX_EITHER = 3;

    /**
     * PPC codes run from 0 to 3. Note that PPC_NOT_CREATE, 0, equals what an int field holds
     * before anything sets it.
     */
    public final static int PPC_NOT_CREATE = 0;
    public final static int PPC_CREATED_OPEN = 1;
    public final static int PPC_CREATED_CLOSE = 2;
    public final static int PPC_USER_CLOSE = 3;
    /**
     * 没变化状态
     */
    public final static int PPC_CREATED_NOT_CHANGE = -1;
    /**
     * 喜欢
     */
    public final static int FEELING_LIKE = 1;
    /**
     * 匹配成功
     */
    public final static int FEELING_MATCH = 2;
    /**
     * 不喜欢
     */
    public final static int FEELING_DISLIKE = -1;
    /**
     * 无状态
     */
    public final static int FEELING_NO = 0;

    private boolean have_avatar;
    private boolean gender_can_modify;
    private int block_contacts;
    private String info_integrity;
    private String zodiac_sign;
    private String uuid;
    private int sexual_orientation;
    private boolean city_can_modify;
    private String nickname;
    private String gender;
    private String gender_name;
    private String age;
    private String birthday;
    private String living_place;
    private String attraction_status;
    private String province;
    private String city;
    private int paired_count;
    private String balance;
    private String consume;
    private String encounter_prefs_summary;
    private String avatar;
    private String photo_certificate;
    private String house_certificate;
    private String car_certificate;
    private String real_name_certificate;
    private String degree_certificate;
    private String online;
    private boolean certification_icon;
    private String connection_icon;
    private int feeling;
    private boolean liked_me;
    private boolean is_favorite;
    private boolean guide_to_improve_info;
    private boolean guide_to_interest;
    private boolean need_to_pay;
    private boolean can_attraction;
    public boolean isNeed_to_pay() {
        return need_to_pay;
    }

    public boolean isCan_attraction() {
        return can_attraction;
    }

    public void setCan_attraction(boolean can_attraction) {
        this.can_attraction = can_attraction;
    }

    public boolean isHave_avatar() {
        return have_avatar;
    }

    public void setHave_avatar(boolean have_avatar) {
        this.have_avatar = have_avatar;
    }

    /**
     * 联系方式要求
     */
    private int ppc_status;

    /**
     * 标签列表
     */
    private List<String> interests;

    /**
     * 关于我
     */
    private List<String> about_me;

    /**
     * Nested value that parcels itself through its own CREATOR. A null here is written and read
     * back as null by writeParcelable and readParcelable.
     */
    private AskForPrivacy ask_for_privacy;

    private Privacy privacy;

    private String bio;
    private String attraction;
    private RecentImagesBean recent_images;
    private List<Badges> badges;

    private String paid_type;
    private List<OpenAnswers> open_answers;
    private int vip_level;
    private String pref_summary;
    /**
     * Read back with the GuideCostUser class loader, so the class written into the parcel must be
     * loadable by it.
     */
    private  GuideCostUser user_info;

    public String getRelationship() {
        return relationship;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getNation() {
        return nation;
    }

    public String getHeight() {
        return height;
    }

    public String getBody_type() {
        return body_type;
    }

    public String getIndustry() {
        return industry;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public String getLiving() {
        return living;
    }

    public String getKids() {
        return kids;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public String getExercise() {
        return exercise;
    }

    /**
     * These twelve profile strings travel in the parcel as one contiguous block, in this same
     * order, between encounter_prefs_summary and online.
     */
    private String relationship;
    private String birthplace;
    private String nation;
    private String height;
    private String body_type;
    private String industry;
    private String annual_income;
    private String living;
    private String kids;
    private String smoking;
    private String drinking;
    private String exercise;

    public boolean isCertification_icon() {
        return certification_icon;
    }

    public boolean isCity_can_modify() {
        return city_can_modify;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInfo_integrity() {
        return info_integrity;
    }

    public String getGender_name() {
        return gender_name;
    }

    public String getAge() {
        return age;
    }

    public String getBio() {
        return bio;
    }

    public String getZodiac_sign() {
        return zodiac_sign;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Only city changes here; province and living_place keep their old values, so a caller moving
     * the user must update each one itself.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setLiving_place(String living_place) {
        this.living_place = living_place;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }

    public String getPhoto_certificate() {
        return photo_certificate;
    }

    public String getDegree_certificate() {
        return degree_certificate;
    }

    public String getCar_certificate() {
        return car_certificate;
    }

    public String getReal_name_certificate() {
        return real_name_certificate;
    }

    public List<Badges> getBadges() {
        return badges;
    }

    public RecentImagesBean getRecent_images() {
        return recent_images;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getAbout_me() {
        return about_me;
    }

    public boolean isLiked_me() {
        return liked_me;
    }

    public String getAttraction() {
        return attraction;
    }

    public int getPaired_count() {
        return paired_count;
    }

    public String getBalance() {
        return balance;
    }

    public String getConsume() {
        return consume;
    }

    public String getEncounter_prefs_summary() {
        return encounter_prefs_summary;
    }

    public int getPpc_status() {
        return ppc_status;
    }

    public List<String> getInterests() {
        return interests;
    }
    public int getSexual_orientation() {
        return sexual_orientation;
    }

    public boolean isGuide_to_interest() {
        return guide_to_interest;
    }

    public String getBirthday() {
        return birthday;
    }
    public boolean is_favorite() {
        return is_favorite;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is false when unset.
     */
    public Boolean getGenderCanModify() {
        return gender_can_modify;
    }

    public int getFeeling() {
        return feeling;
    }

    /**
     * Stores any int as given, with no check against the FEELING_ codes, and the value is
     * parcelled unchanged.
     */
    public void setFeeling(int feeling) {
        this.feeling = feeling;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }


    public String getAttraction_status() {
        return attraction_status;
    }


    public boolean isGuide_to_improve_info() {
        return guide_to_improve_info;
    }


    public String getLiving_place() {
        return living_place;
    }

    public int getBlock_contacts() {
        return block_contacts;
    }

    public static final int BLOCK_CONTACTS = 1;
    public static final int NOT_BLOCK_CONTACTS = 0;

    /**
     * Static nested value type with its own parcel format of status, score, color and description,
     * in that order. Being static, it holds no reference to an enclosing PersonalInfo. The public
     * constructor also lets one be built directly.
     */
    public static class Privacy implements  Parcelable{
        public Privacy(String status, int score, String color, String description) {
            this.status = status;
            this.score = score;
            this.color = color;
            this.description = description;
        }

        private String status;
        private int score;
        private String color;
        private String description;

        public String  get_status() {
            return status;
        }

        public int  get_score() {
            return score;
        }

        public String get_color() {
            return color;
        }

        public String get_description() {
            return description;
        }


        /**
         * Reads in exactly the order writeToParcel writes: string, int, string, string. Swapping
         * the two string reads after score would silently exchange color and description rather
         * than fail, because a Parcel carries no field names.
         */
        protected Privacy(Parcel in) {
            status = in.readString();
            score = in.readInt();
            color = in.readString();
            description = in.readString();
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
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

        /**
         * Android finds this field by its exact name CREATOR when unparcelling a Privacy,
         * including through readParcelable. newArray serves typed-array reads.
         */
        public static final Parcelable.Creator<Privacy> CREATOR = new Creator<Privacy>() {
            @Override
            public Privacy createFromParcel(Parcel in) {
                return new Privacy(in);
            }
            @Override
            public Privacy[] newArray(int size) {
                return new Privacy[size];
            }
        };
    }

    /**
     * Second nested Parcelable. It holds whether an answer is allowed and a remaining-time string,
     * parcelled as one byte followed by one string.
     */
    public static class AskForPrivacy implements Parcelable {

        public AskForPrivacy(boolean can_answer, String remaining_time) {
            this.can_answer = can_answer;
            this.remaining_time = remaining_time;
        }

        private boolean can_answer;
        private String remaining_time;

        protected AskForPrivacy(Parcel in) {
            // The boolean travels as a single byte: 1 for true, 0 for false. On reading, any
            // nonzero byte counts as true.
            can_answer = in.readByte() != 0;
            remaining_time = in.readString();
        }

        public boolean isCan_answer() {
            return can_answer;
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (can_answer ? 1 : 0));
            dest.writeString(remaining_time);
        }

        public static final Parcelable.Creator<AskForPrivacy> CREATOR = new Creator<AskForPrivacy>() {
            @Override
            public AskForPrivacy createFromParcel(Parcel in) {
                return new AskForPrivacy(in);
            }

            @Override
            public AskForPrivacy[] newArray(int size) {
                return new AskForPrivacy[size];
            }
        };
    }


    /**
     * The only declared constructor, so the class has no no-argument constructor. Each read here
     * must mirror the write at the same position in writeToParcel; one read of the wrong type or
     * out of place shifts every later field onto its neighbour's bytes.
     */
    protected PersonalInfo(Parcel in) {
        living_place = in.readString();
        block_contacts = in.readInt();
        sexual_orientation = in.readInt();
        uuid = in.readString();
        nickname = in.readString();
        gender_name = in.readString();
        attraction_status = in.readString();
        age = in.readString();
        zodiac_sign = in.readString();
        province = in.readString();
        city = in.readString();
        ppc_status = in.readInt();
        info_integrity = in.readString();
        photo_certificate = in.readString();
        house_certificate = in.readString();
        car_certificate = in.readString();
        real_name_certificate = in.readString();
        degree_certificate = in.readString();
        // Rebuilds the badge list using each element's CREATOR. A list written as null comes back
        // null rather than empty, because writeTypedList records a length of -1 for null.
        badges = in.createTypedArrayList(Badges.CREATOR);
        // Same null handling as the typed list: createStringArrayList returns null for a list
        // written as null, and an empty list stays empty.
        interests = in.createStringArrayList();
        // The class loader is needed to instantiate the concrete Parcelable whose class name
        // writeParcelable stored ahead of its data.
        recent_images = in.readParcelable(RecentImagesBean.class.getClassLoader());
        bio = in.readString();
        avatar = in.readString();
        // Booleans are read from single bytes, so each of these reads pairs with a writeByte of 1
        // or 0 in writeToParcel.
        is_favorite = in.readByte() != 0;
        liked_me = in.readByte() != 0;
        feeling = in.readInt();
        about_me = in.createStringArrayList();
        ask_for_privacy = in.readParcelable(AskForPrivacy.class.getClassLoader());
        attraction = in.readString();
        paired_count = in.readInt();
        balance = in.readString();
        consume = in.readString();
        encounter_prefs_summary = in.readString();
        relationship = in.readString();
        birthplace = in.readString();
        nation = in.readString();
        height = in.readString();
        body_type = in.readString();
        industry = in.readString();
        annual_income = in.readString();
        living = in.readString();
        kids = in.readString();
        smoking = in.readString();
        drinking = in.readString();
        exercise = in.readString();
        online = in.readString();
        certification_icon = in.readByte()!=0;
        city_can_modify = in.readByte()!=0;
        connection_icon = in.readString();
        guide_to_improve_info = in.readByte()!=0;
        // Uses OpenAnswers.CREATOR, which must match the writeTypedList call at the same position
        // in writeToParcel.
        open_answers = in.createTypedArrayList(OpenAnswers.CREATOR);
        guide_to_interest = in.readByte()!=0;
        need_to_pay = in.readByte()!=0;
        can_attraction = in.readByte()!=0;
        have_avatar = in.readByte()!=0;
        paid_type = in.readString();
        user_info = in.readParcelable(GuideCostUser.class.getClassLoader());
        vip_level = in.readInt();
        // pref_summary is the last value in the stream, so a newly parcelled field goes after it
        // on both sides.
        pref_summary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. flags is passed on to nested
     * writeParcelable calls so they see the same context, such as a write of a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(living_place);
        dest.writeInt(block_contacts);
        dest.writeInt(sexual_orientation);
        dest.writeString(uuid);
        dest.writeString(nickname);
        dest.writeString(gender_name);
        dest.writeString(attraction_status);
        dest.writeString(age);
        dest.writeString(zodiac_sign);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(ppc_status);
        dest.writeString(info_integrity);
        dest.writeString(photo_certificate);
        dest.writeString(house_certificate);
        dest.writeString(car_certificate);
        dest.writeString(real_name_certificate);
        dest.writeString(degree_certificate);
        // Pairs with createTypedArrayList(Badges.CREATOR). Each element is written through its own
        // writeToParcel after a length prefix.
        dest.writeTypedList(badges);
        dest.writeStringList(interests);
        // writeParcelable stores the object's class name before its data, which is what lets
        // readParcelable pick the class when reading back.
        dest.writeParcelable(recent_images, flags);
        dest.writeString(bio);
        dest.writeString(avatar);
        // Each boolean becomes one byte, 1 for true and 0 for false, matching the != 0 test on the
        // reading side.
        dest.writeByte((byte) (is_favorite ? 1 : 0));
        dest.writeByte((byte) (liked_me ? 1 : 0));
        dest.writeInt(feeling);
        dest.writeStringList(about_me);
        dest.writeParcelable(ask_for_privacy, flags);
        dest.writeString(attraction);
        dest.writeInt(paired_count);
        dest.writeString(balance);
        dest.writeString(consume);
        dest.writeString(encounter_prefs_summary);
        dest.writeString(relationship);
        dest.writeString(birthplace);
        dest.writeString(nation);
        dest.writeString(height);
        dest.writeString(body_type);
        dest.writeString(industry);
        dest.writeString(annual_income);
        dest.writeString(living);
        dest.writeString(kids);
        dest.writeString(smoking);
        dest.writeString(drinking);
        dest.writeString(exercise);
        dest.writeString(online);
        // These later booleans use the same one-byte 1/0 encoding, and their order here is the
        // order the constructor reads them.
        dest.writeByte((byte)(certification_icon?1:0));
        dest.writeByte((byte)(city_can_modify?1:0));
        dest.writeString(connection_icon);
        dest.writeByte((byte)(guide_to_improve_info?1:0));
        dest.writeTypedList(open_answers);
        dest.writeByte((byte)(guide_to_interest?1:0));
        dest.writeByte((byte)(need_to_pay?1:0));
        dest.writeByte((byte)(can_attraction?1:0));
        dest.writeByte((byte)(have_avatar?1:0));
        dest.writeString(paid_type);
        dest.writeParcelable(user_info, flags);
        dest.writeInt(vip_level);
        dest.writeString(pref_summary);
    }

    /**
     * Android looks up this exact field name to rebuild a PersonalInfo from a Parcel, whether
     * directly or nested inside another Parcelable.
     */
    public static final Parcelable.Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    public String getOnline() {
        return online;
    }

    public String getConnection_icon() {
        return connection_icon;
    }

    public AskForPrivacy getAsk_for_privacy() {
        return ask_for_privacy;
    }

    public Privacy get_privacy() {
        return privacy;
    }

    public List<OpenAnswers> getOpen_answers() {
        return open_answers;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through this object.
     */
    public void setOpen_answers(List<OpenAnswers> open_answers) {
        this.open_answers = open_answers;
    }

    public String getPaid_type() {
        return paid_type;
    }

    public GuideCostUser getUser_info() {
        return user_info;
    }

    /**
     * Keeps the given reference, and it is written by writeParcelable the next time this object is
     * parcelled.
     */
    public void setUser_info(GuideCostUser user_info) {
        this.user_info = user_info;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getPref_summary() {
        return pref_summary;
    }

    public void setPref_summary(String pref_summary) {
        this.pref_summary = pref_summary;
    }
}
