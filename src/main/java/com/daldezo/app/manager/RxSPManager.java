/*
 * Exposes one process-wide RxSPManager that holds a persisted Preference for each key in the app's
 * default SharedPreferences. Field initializers run when the single instance is built, each
 * through getRxSharedPreferences over App.mContext. Callers obtain a Preference from a getter and
 * read, write or observe it directly. clear() resets the session-related entries, and
 * getNotNullInt turns an Integer preference into a primitive.
 */
package com.daldezo.app.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.daldezo.app.App;

/**
 * function：RxSP管理
 */
public class RxSPManager {

    /**
     * Storage keys in the default SharedPreferences. Renaming a key string leaves any value
     * already saved under the old key unreachable.
     */
    private static final String IS_FIRST_OPEN = "isFirstOpen";
    private static final String NAME = "name";
    private static final String BIO = "bio";
    private static final String TOKEN = "token";
    private static final String UDID = "user_udid";
    private static final String UUID = "user_uuid";
    private static final String HAVE_AVATAR = "have_avatar";
    private static final String AVATAR = "user_avatar";
    private static final String PHONE = "phone";
    private static final String BALANCE = "balance";
    private static final String GENDER = "gender";
    private static final String FAVORITE_COUNTS = "favorite_counts";
    private static final String LAST_LIMIT_UUID = "home_lasy_limt_uuid";
    private static final String FAVORITE_FIRST = "favorite_first";
    private static final String AUTHENTICATION_BOOT = "authentication_boot";
    private static final String BLACK_BOOT = "black_boot";
    private static final String PPC = "ppc";

    /**
     * These two boot times are stored as strings, and clear() resets them to "".
     */
    private static final String BEFORE_AUTHENTICATION_BOOT_TIME = "before_authentication_boot_time";
    private static final String BEFORE_BLACK_BOOT_TIME = "before_black_boot_time";
    private static final String APPLICATION_NOTIFICATION = "Application_notification";
    private static final String IS_FIRST_LOGIN = "is_first_login";

    /**
     * Guide and tip flags default to false, and clear() sets them back to false.
     */
    private static final String IS_SHOW_GUIDE_HOME = "is_show_guide_home";
    private static final String IS_SHOW_GUIDE_FIND_FRIEND = "is_show_guide_find_friend";
    private static final String IS_SHOW_GUIDE_PROFILE = "is_show_guide_profile";
    private static final String IS_SHOW_GUIDE_USER_INFO = "is_show_guide_user_info";
    private static final String IS_SHOW_FIND_FRIEND_TOP_TIP = "is_show_find_friend_top_tip";


    /**
     * The only key read as a long, with 0L as both its default and its reset value.
     */
    private static final String GPS_VISIT_TIME = "gps_visit_time";

    /**
     * Private, so the instance exists only through SingletonLoader.
     */
    private RxSPManager() {

    }

    /**
     * Overwrites values instead of removing keys. The first-open flag and the PPC entry are not
     * touched here, so they keep their stored values across this reset.
     */
    public void clear() {
        mPreferenceToken.set("");
        mPreferenceName.set("");
        mPreferenceBio.set("");
        mPreferenceUDID.set("");
        mPreferenceUUID.set("");
        mPreferenceAvatar.set("");
        mPreferencePhone.set("");
        // Balance goes back to "0", the same default the balance preference declares, not to "".
        mPreferenceBalance.set("0");
        mPreferenceGender.set("");
        mPreferenceLastLimitUUID.set("");
        // These booleans are reset to true, which matches their declared defaults.
        mPreferenceFirstFavorite.set(true);
        mPreferenceFavoriteCount.set(0);
        mPreferenceFavoriteCount.set(0);
        mPreferenceAuthenticationBoot.set(true);
        mPreferenceBlackBoot.set(true);
        mPreferenceBeforeAuthenticationBootTime.set("");
        mPreferenceBeforeBlackBootTime.set("");
        mPreferenceApplicationNotification.set(true);
        mPreferenceIsFirstLogin.set(true);
        mPreferenceIsShowGuideHome.set(false);
        mPreferenceIsShowGuideFindFriend.set(false);
        mPreferenceIsShowGuideProfile.set(false);
        mPreferenceIsShowGuideUserInfo.set(false);
        mPreferenceIsShowFindFriendTopTip.set(false);
        // The have-avatar flag returns to true, its declared default.
        mPreferenceHaveAvatar.set(true);
        mPreferenceGpsVisitTime.set(0L);
    }

    /**
     * INSTANCE is created when SingletonLoader is first loaded, which is the first getInstance
     * call, and JVM class initialization makes that happen once.
     */
    public static RxSPManager getInstance() {
        return SingletonLoader.INSTANCE;
    }

    /**
     * Builds a fresh RxSharedPreferences on each call. All of them wrap the same default
     * SharedPreferences, so every field reads and writes one shared store.
     */
    private RxSharedPreferences getRxSharedPreferences() {
        // App.mContext must already be set when the instance is first built, because every field
        // initializer reaches this line.
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(App.mContext);
        return RxSharedPreferences.create(preference);
    }

    /**
     * String entries made here get no explicit default. The avatar and balance fields call
     * getString with "" and "0" instead.
     */
    private Preference<String> createString(String key) {
        return getRxSharedPreferences().getString(key);
    }

    /**
     * Booleans made here default to false. Entries that need a true default call getBoolean
     * directly.
     */
    private Preference<Boolean> createBoolean(String key) {
        return getRxSharedPreferences().getBoolean(key, false);
    }

    /**
     * Integers made here default to 0.
     */
    private Preference<Integer> createInt(String key) {
        return getRxSharedPreferences().getInteger(key, 0);
    }

    /**
     * 是否第一次打开应用
     */
    private Preference<Boolean> mPreferenceOpen = createBoolean(IS_FIRST_OPEN);
    /**
     * 用户昵称
     */
    private Preference<String> mPreferenceName = createString(NAME);
    /**
     * 用户简介
     */
    private Preference<String> mPreferenceBio = createString(BIO);
    /**
     * Token
     */
    private Preference<String> mPreferenceToken = createString(TOKEN);

    /**
     * UDID
     */
    private Preference<String> mPreferenceUDID = createString(UDID);

    /**
     * UUID
     */
    private Preference<String> mPreferenceUUID = createString(UUID);

    /**
     * user_avatar
     */
    private Preference<String> mPreferenceAvatar = getRxSharedPreferences().getString(AVATAR, "");

    /**
     * phone
     */
    private Preference<String> mPreferencePhone = createString(PHONE);

    /**
     * balance
     */
    private Preference<String> mPreferenceBalance = getRxSharedPreferences().getString(BALANCE, "0");

    /**
     * gender
     */
    private Preference<String> mPreferenceGender = createString(GENDER);

    /**
     * favorite_counts
     */
    private Preference<Integer> mPreferenceFavoriteCount = createInt(FAVORITE_COUNTS);

    /**
     * home_lasy_limt_uuid
     */
    private Preference<String> mPreferenceLastLimitUUID = createString(LAST_LIMIT_UUID);

    /**
     * ppc
     */
    private Preference<Integer> mPreferencePPC = createInt(PPC);


    /**
     * favorite_first
     */
    private Preference<Boolean> mPreferenceFirstFavorite = getRxSharedPreferences().getBoolean(FAVORITE_FIRST, true);

    /**
     * authentication_boot
     */
    private Preference<Boolean> mPreferenceAuthenticationBoot = getRxSharedPreferences().getBoolean(AUTHENTICATION_BOOT, true);

    /**
     * black_boot
     */
    private Preference<Boolean> mPreferenceBlackBoot = getRxSharedPreferences().getBoolean(BLACK_BOOT, true);

    /**
     * before_authentication_boot_time
     */
    private Preference<String> mPreferenceBeforeAuthenticationBootTime = createString(BEFORE_AUTHENTICATION_BOOT_TIME);

    /**
     * before_black_boot_time
     */
    private Preference<String> mPreferenceBeforeBlackBootTime = createString(BEFORE_BLACK_BOOT_TIME);

    /**
     * Application_notification
     */
    private Preference<Boolean> mPreferenceApplicationNotification = getRxSharedPreferences().getBoolean(APPLICATION_NOTIFICATION, true);

    /**
     * is_first_login
     */
    private Preference<Boolean> mPreferenceIsFirstLogin = getRxSharedPreferences().getBoolean(IS_FIRST_LOGIN, true);

    /**
     * is_show_guide_home
     */
    private Preference<Boolean> mPreferenceIsShowGuideHome = getRxSharedPreferences().getBoolean(IS_SHOW_GUIDE_HOME, false);
    /**
     * is_show_guide_find_friend
     */
    private Preference<Boolean> mPreferenceIsShowGuideFindFriend = getRxSharedPreferences().getBoolean(IS_SHOW_GUIDE_FIND_FRIEND, false);
    /**
     * is_show_guide_profile
     */
    private Preference<Boolean> mPreferenceIsShowGuideProfile = getRxSharedPreferences().getBoolean(IS_SHOW_GUIDE_PROFILE, false);
    /**
     * is_show_guide_user_info
     */
    private Preference<Boolean> mPreferenceIsShowGuideUserInfo = getRxSharedPreferences().getBoolean(IS_SHOW_GUIDE_USER_INFO, false);
    /**
     * is_show_find_friend_top_tip
     */
    private Preference<Boolean> mPreferenceIsShowFindFriendTopTip = getRxSharedPreferences().getBoolean(IS_SHOW_FIND_FRIEND_TOP_TIP, false);

    /**
     * HAVE_AVATAR
     */
    private Preference<Boolean> mPreferenceHaveAvatar = getRxSharedPreferences().getBoolean(HAVE_AVATAR, true);

    /**
     * gps_visit_time
     */
    private Preference<Long> mPreferenceGpsVisitTime = getRxSharedPreferences().getLong(GPS_VISIT_TIME, 0L);

    /**
     * Getters hand out the shared Preference object itself, so a caller's set() goes straight to
     * the underlying SharedPreferences and is seen by every other holder.
     */
    public Preference<Boolean> getPreferenceOpen() {
        return mPreferenceOpen;
    }

    public Preference<String> getPreferenceToken() {
        return mPreferenceToken;
    }

    public Preference<String> getPreferenceName() {
        return mPreferenceName;
    }

    public Preference<String> getPreferenceBio() {
        return mPreferenceBio;
    }

    public Preference<String> getPreferenceUDID() {
        return mPreferenceUDID;
    }

    public Preference<String> getPreferenceUUID() {
        return mPreferenceUUID;
    }

    public Preference<String> getPreferenceAvatar() {
        return mPreferenceAvatar;
    }

    public Preference<String> getPreferencePhone() {
        return mPreferencePhone;
    }

    public Preference<String> getPreferenceBalance() {
        return mPreferenceBalance;
    }

    public Preference<String> getPreferenceGender() {
        return mPreferenceGender;
    }

    public Preference<Integer> getPreferenceFavoriteCount() {
        return mPreferenceFavoriteCount;
    }

    public Preference<Integer> getPreferencePPC() {
        return mPreferencePPC;
    }

    public Preference<String> getPreferenceLastLimitUUID() {
        return mPreferenceLastLimitUUID;
    }

    public Preference<Boolean> getPreferenceFirstFavorite() {
        return mPreferenceFirstFavorite;
    }

    /**
     * The getm-prefixed getters behave like the others, and only their names differ.
     */
    public Preference<Boolean> getmPreferenceAuthenticationBoot() {
        return mPreferenceAuthenticationBoot;
    }

    public Preference<Boolean> getmPreferenceBlackBoot() {
        return mPreferenceBlackBoot;
    }

    public Preference<String> getmPreferenceBeforeAuthenticationBootTime() {
        return mPreferenceBeforeAuthenticationBootTime;
    }

    public Preference<String> getmPreferenceBeforeBlackBootTime() {
        return mPreferenceBeforeBlackBootTime;
    }

    public Preference<Boolean> getmPreferenceApplicationNotification() {
        return mPreferenceApplicationNotification;
    }

    public Preference<Boolean> getmPreferenceIsFirstLogin() {
        return mPreferenceIsFirstLogin;
    }

    public Preference<Boolean> getmPreferenceIsShowGuideHome() {
        return mPreferenceIsShowGuideHome;
    }

    public Preference<Boolean> getmPreferenceIsShowGuideFindFriend() {
        return mPreferenceIsShowGuideFindFriend;
    }

    public Preference<Boolean> getmPreferenceIsShowGuideProfile() {
        return mPreferenceIsShowGuideProfile;
    }

    public Preference<Boolean> getmPreferenceIsShowGuideUserInfo() {
        return mPreferenceIsShowGuideUserInfo;
    }

    /**
     * 防止为空数据造成的异常
     */
    public int getNotNullInt(Preference<Integer> preferenceInteger) {
        // Takes the stored value first and falls back to the declared default.
        Integer databaseInteger = preferenceInteger.get();
        Integer defaultInteger = preferenceInteger.defaultValue();

        // Used when both the stored value and the default are null, so the result is never null.
        int actualIntegerValue = 0;

        // For example, a stored null with default 0 gives 0, a stored 5 gives 5, and null in both
        // gives 0.
        if (databaseInteger != null)
            actualIntegerValue = databaseInteger;
        else if (defaultInteger != null)
            actualIntegerValue = defaultInteger;

        return actualIntegerValue;
    }

    public Preference<Boolean> getmPreferenceIsShowFindFriendTopTip() {
        return mPreferenceIsShowFindFriendTopTip;
    }

    public Preference<Boolean> getmPreferenceHaveAvatar() {
        return mPreferenceHaveAvatar;
    }

    public Preference<Long> getmPreferenceGpsVisitTime() {
        return mPreferenceGpsVisitTime;
    }

    /**
     * Holder class, loaded only when getInstance first touches INSTANCE.
     */
    private static class SingletonLoader {
        private static final RxSPManager INSTANCE = new RxSPManager();
    }

}
