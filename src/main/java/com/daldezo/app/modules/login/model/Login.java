/*
 * Holds the profile and session data returned by a successful login, as private fields with plain
 * getters and setters and no logic. Most fields have a matching setter, but uuid and auth_token
 * have only getters, so within Java they can be filled only by code that writes private fields
 * directly, such as reflection-based deserialization. LoginPresenter reads uuid, auth token,
 * nickname and avatar from it and stores them in preferences before passing the whole object to
 * the view. Getter names do not follow one pattern: some use camelCase and some keep the
 * underscored field name.
 */
package com.daldezo.app.modules.login.model;

import com.daldezo.app.modules.home.model.Badges;
import com.daldezo.app.modules.home.model.RecentImagesBean;

import java.util.List;

public class Login {

    /**
     * Read by LoginPresenter on success and stored as the session's UUID preference.
     */
    private String uuid;
    /**
     * No setter exists; LoginPresenter prefixes this value with "Qxt " before saving it as the
     * token preference.
     */
    private String auth_token;
    private String nickname;
    private String avatar;
    private String gender;
    private String age;
    private String province;
    private String city;
    private String house_certificate;//房子认证
    private String car_certificate;//车认证
    private String real_name_certificate;//实名认证
    private List<Badges> badges;//徽章
    private RecentImagesBean recent_images;//最近照片
    /**
     * Primitive int, so it reads as 0 when the value was never set, with no way to tell that apart
     * from a real zero.
     */
    private int attraction;//魅力指数
    private int paired_count;//脱单成功
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String balance;//开心币数
    private String consume;//开心币消耗
    private String encounter_preference_summary;//最新的邂逅偏好
    /**
     * Primitive boolean, so it is false unless set, which means an absent value reads as "nothing
     * missing".
     */
    private boolean missing_info;//个人信息缺失

    public String getUuid() {
        return uuid;
    }


    /**
     * The camelCase name differs from the underscored field, so callers must use getAuthToken, not
     * a getter named after the field.
     */
    public String getAuthToken() {
        return auth_token;
    }



    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }


    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }


    public void setHouse_certificate(String house_certificate) {
        this.house_certificate = house_certificate;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }


    public void setCar_certificate(String car_certificate) {
        this.car_certificate = car_certificate;
    }

    public String getCar_certificate() {
        return car_certificate;
    }


    public void setReal_name_certificate(String real_name_certificate) {
        this.real_name_certificate = real_name_certificate;
    }

    public String getReal_name_certificate() {
        return real_name_certificate;
    }


    public void setBadges(List<Badges> badges) {
        this.badges = badges;
    }

    public List<Badges> getBadges() {
        return badges;
    }




    public void setRecent_images(RecentImagesBean recent_images) {
        this.recent_images = recent_images;
    }

    /**
     * Paired with setRecent_images; the getter and setter use different naming styles for the same
     * field.
     */
    public RecentImagesBean getRecentImages() {
        return recent_images;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }


    public void setAttraction(int attraction) {
        this.attraction = attraction;
    }

    public int getAttraction() {
        return attraction;
    }


    public void setPaired_count(int paired_count) {
        this.paired_count = paired_count;
    }

    public int getPaired_count() {
        return paired_count;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }


    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getConsume() {
        return consume;
    }


    public void setEncounter_preference_summary(String encounter_preference_summary) {
        this.encounter_preference_summary = encounter_preference_summary;
    }

    public String getEncounter_preference_summary() {
        return encounter_preference_summary;
    }


    public void setMissing_info(boolean missing_info) {
        this.missing_info = missing_info;
    }

    /**
     * Uses a get prefix rather than is, even though the value is a boolean.
     */
    public boolean getMissing_info() {
        return missing_info;
    }



}
