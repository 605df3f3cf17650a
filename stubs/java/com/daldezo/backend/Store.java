// The backend stand-in: its in-memory state (users, codes, questions, masses, gifts, orders, files)
// and the rules the routes share (coins, daily limits, paging, the JSON of a user, notices through the
// IM hub). Coins: a new user has 0; only a completed payment adds coins (the payment stand-ins answer
// unpaid, so none completes here); other credits only move coins that a user paid before (refunds,
// a confirmed bounty, a gift sold back).
package com.daldezo.backend;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMHub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.daldezo.backend.Backend.ApiError;

final class Store {

    static final Object LOCK = new Object();

    /** IM: the system account and its fixed conversation (SystemChatActivity). */
    static final String SYSTEM_UUID = "qxt_xiaoqu";
    static final String SYSTEM_CONVERSATION = "584cf6198d6d8100544dd625";

    static final int PER_PAGE = 20;
    static final int MEET_DAILY = 20;            // votes a day on the home card
    static final int MEET_BATCH = 10;
    static final int FAVORITE_LIMIT = 20;        // favourites before a paid extension
    static final int BUSY_MATCHES = 10;          // a user with this many matches is "busy" (paid chat)
    static final int MASS_MIN_RECEIVERS = 10;
    static final int MASS_MAX_RECEIVERS = 1000;
    static final int QUESTION_HOURS = 48;        // unanswered -> refunded; unconfirmed -> paid out

    /** Prices in coins of the things /costs sells. */
    static final Map<String, Integer> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("add_encounter", 10);           // +10 home votes today
        PRICES.put("add_favorite_limit", 10);      // +10 favourites
        PRICES.put("unlock_liked_me", 5);
        PRICES.put("unlock_other_liked", 5);
        PRICES.put("unlock_favorite_me", 5);
        PRICES.put("unlock_other_favorite", 5);
        PRICES.put("chat_with_busy", 20);
        PRICES.put("attraction_promotion", 30);    // 24 h of boosted attraction
        PRICES.put("view_answer", 0);              // the answerer sets each open answer's price
        PRICES.put("mass", 1);                     // per receiver
    }

    /** Prop cards: name shown to the user, the cost type they pay for, description. */
    static final String[][] PROPS = {
            {"encounter_card", "速配卡", "add_encounter", "使用一张可增加10次速配机会"},
            {"chat_card", "畅聊卡", "chat_with_busy", "使用一张可与达人马上聊天"},
    };

    static final String[][] GIFTS = {   // id, type, name, price
            {"1", "simple", "玫瑰", "2"}, {"2", "simple", "巧克力", "5"}, {"3", "simple", "咖啡", "8"},
            {"4", "simple", "冰淇淋", "10"}, {"5", "luxury", "钻戒", "520"}, {"6", "luxury", "跑车", "999"},
            {"7", "luxury", "城堡", "1314"},
    };

    static final String[][] VIP_LEVELS = {   // level, name, lower, upper (coins recharged)
            {"0", "普通会员", "0", "99"}, {"1", "白银会员", "100", "499"}, {"2", "黄金会员", "500", "1999"},
            {"3", "钻石会员", "2000", "99999"},
    };

    static final String[][] RECHARGE = {   // id, name, coins, price (yuan)
            {"1", "60趣币", "60", "6"}, {"2", "300趣币", "300", "30"}, {"3", "680趣币", "680", "68"},
            {"4", "1280趣币", "1280", "128"},
    };

    /** City, province, latitude, longitude. */
    static final String[][] CITIES = {
            {"北京", "北京", "39.90", "116.40"}, {"上海", "上海", "31.23", "121.47"},
            {"广州", "广东", "23.13", "113.26"}, {"深圳", "广东", "22.54", "114.06"},
            {"杭州", "浙江", "30.27", "120.15"}, {"南京", "江苏", "32.06", "118.80"},
            {"成都", "四川", "30.57", "104.07"}, {"重庆", "重庆", "29.56", "106.55"},
            {"武汉", "湖北", "30.59", "114.31"}, {"西安", "陕西", "34.34", "108.94"},
            {"天津", "天津", "39.13", "117.20"}, {"苏州", "江苏", "31.30", "120.58"},
            {"长沙", "湖南", "28.23", "112.94"}, {"郑州", "河南", "34.75", "113.62"},
            {"青岛", "山东", "36.07", "120.38"}, {"厦门", "福建", "24.48", "118.09"},
    };
    static final List<String> HOT_CITIES = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "成都");

    /** "about me" choices: key -> names of values 1..n. */
    static final Map<String, List<String>> INFO_OPTIONS = new LinkedHashMap<>();

    static {
        INFO_OPTIONS.put("relationship", Arrays.asList("单身", "恋爱中", "已婚", "离异"));
        INFO_OPTIONS.put("sexual_orientation", Arrays.asList("异性恋", "同性恋", "双性恋"));
        INFO_OPTIONS.put("body_type", Arrays.asList("偏瘦", "匀称", "健壮", "丰满"));
        INFO_OPTIONS.put("industry", Arrays.asList("IT互联网", "金融", "教育", "医疗", "制造", "服务", "学生", "其他"));
        INFO_OPTIONS.put("annual_income", Arrays.asList("5万以下", "5-10万", "10-20万", "20-50万", "50万以上"));
        INFO_OPTIONS.put("living", Arrays.asList("独居", "与父母同住", "与朋友合租"));
        INFO_OPTIONS.put("kids", Arrays.asList("没有", "有，和我一起住", "有，不和我一起住"));
        INFO_OPTIONS.put("exercise", Arrays.asList("从不", "偶尔", "经常"));
        INFO_OPTIONS.put("drinking", Arrays.asList("不喝", "偶尔", "经常"));
        INFO_OPTIONS.put("smoking", Arrays.asList("不吸", "偶尔", "经常"));
    }

    /** Free-text profile fields PUT /me takes (besides the options above). */
    static final Set<String> TEXT_FIELDS = new HashSet<>(Arrays.asList("bio", "birthplace", "nation", "height", "weight"));

    // ---------- state ----------

    static final class Code {
        String code;
        String purpose;
        long sentAt;
        boolean verified;
    }

    static final class Photo {
        String md5;
        String url;
        int status = 1;
    }

    static final class User {
        String uuid, mobile, passwordHash, token;
        String nickname = "", birthday = "1995-01-01", purpose = "1", wantGender = "0", ageMin = "18", ageMax = "40";
        String province = "", city = "", livingPlace = "", avatar = "", filterCity = "";
        int gender;                 // 1 男, 2 女
        boolean genderChanged;      // the gender may be changed once
        int sexualOrientation = 1;
        Map<String, String> info = new HashMap<>();
        List<String> interests = new ArrayList<>();
        List<Photo> photos = new ArrayList<>();
        int balance, consume, recharged;
        List<Map<String, Object>> bills = new ArrayList<>();            // newest first
        Map<String, Integer> props = new LinkedHashMap<>();
        Map<String, String> certs = new HashMap<>();                    // type -> "2" pending, "1" passed
        LinkedHashMap<String, Long> blacklist = new LinkedHashMap<>();
        Set<String> contacts = new HashSet<>();    // mobiles of my contacts: hidden from each other
        long passwordResetUntil;                   // a verified code allows a new password until then
        LinkedHashMap<String, Long> favorites = new LinkedHashMap<>();
        Map<String, Integer> votes = new LinkedHashMap<>();             // uuid -> 1 like / -1 pass
        Map<String, Long> votedAt = new HashMap<>();
        LinkedHashMap<String, Long> matches = new LinkedHashMap<>();
        LinkedHashMap<String, Long> visitors = new LinkedHashMap<>();
        long visitorsSeenAt;
        Set<String> seen = new HashSet<>();         // "matched:uuid", "liked_me:uuid", "favorite_me:uuid"
        Set<String> unlocked = new HashSet<>();     // "liked_me:uuid", "favorite_me:uuid", "chat:uuid"
        Set<String> invitedToPay = new HashSet<>(); // "like_me:uuid" I asked that user to pay for me
        Set<String> likedAnswers = new HashSet<>();
        Set<Integer> viewedAnswers = new HashSet<>();
        Set<Integer> vipGiftsTaken = new HashSet<>();
        String day = "";
        int meetsUsed, meetsExtra, favoriteExtra;
        int privacyResult = -1;      // the privacy survey's result 0..100, -1 not answered
        long attractionUntil;
        boolean attractionReportSeen = true;
        int ppcStatus;               // 0 never, 1 on, 2 paused (budget/balance), 3 closed
        int ppcPrice, ppcBudget;
        Map<String, int[]> ppcHits = new HashMap<>();   // day -> 24 hourly hits
        Map<String, Integer> ppcExpense = new HashMap<>();
        List<Map<String, Object>> addresses = new ArrayList<>();
        Map<String, Object> device;
        long createdAt = System.currentTimeMillis();
    }

    static final class Question {
        int id;
        String asker, answerer, question, answer = "";
        int bounty;
        int price;             // what others pay to view an open answer (set by the answerer)
        boolean open;
        String status = "0";   // 0 待回答, 1 待确认, 2 已确认, 3 申诉中, 4 自动确认, -1 已过期退款
        long askedAt, answeredAt;
        Set<String> likes = new HashSet<>();
        List<String> viewers = new ArrayList<>();
    }

    static final class Mass {
        String id, sender, content;
        List<String> receivers = new ArrayList<>();
        int price;
        boolean valid = true;
        boolean refunded;
        boolean template;
    }

    static final class GiftRecord {
        int id;
        String giftId, from, to;
        long at;
        boolean sold;
    }

    final String baseUrl;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> byMobile = new HashMap<>();
    final Map<String, String> byToken = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<String, Mass> masses = new LinkedHashMap<>();
    final List<GiftRecord> gifts = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> certRequests = new ArrayList<>();
    final Set<String> privacyInvitations = new HashSet<>();
    int releaseCode;
    String releaseContent = "", releaseLink = "";
    boolean releaseForced;
    private int nextId = 1;
    private final SecureRandom random = new SecureRandom();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        if (!AVIMHub.hasConversation(SYSTEM_CONVERSATION)) {
            AVIMHub.createConversation(SYSTEM_CONVERSATION, SYSTEM_UUID,
                    new ArrayList<>(Collections.singletonList(SYSTEM_UUID)), "小趣", null);
        }
    }

    int nextId() {
        return nextId++;
    }

    // ---------- accounts ----------

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) {
            throw new ApiError(422, "invalid phone", "手机号格式不正确");
        }
    }

    User userByMobile(String mobile) {
        String uuid = byMobile.get(mobile);
        return uuid == null ? null : users.get(uuid);
    }

    void sendCode(String mobile, String purpose) {
        checkMobile(mobile);
        boolean exists = byMobile.containsKey(mobile);
        if ("sign_up".equals(purpose) && exists) {
            throw new ApiError(422, "already registered", "该手机号已注册");
        }
        if (!"sign_up".equals(purpose) && !exists) {
            throw new ApiError(404, "user not exist", "用户不存在");
        }
        Code old = codes.get(mobile);
        if (old != null && System.currentTimeMillis() - old.sentAt < 1000) {
            throw new ApiError(429, "too many requests", "请求太频繁，请稍后再试");
        }
        Code code = new Code();
        code.code = String.format("%04d", random.nextInt(10000));
        code.purpose = purpose;
        code.sentAt = System.currentTimeMillis();
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + code.code);
    }

    /** Checks the code of that purpose; codes live 10 minutes. */
    Code checkCode(String mobile, String codeText, String purpose) {
        Code code = codes.get(mobile);
        if (code == null || !code.code.equals(codeText) || (purpose != null && !purpose.equals(code.purpose))) {
            throw new ApiError(422, "invalid code", "验证码错误");
        }
        if (System.currentTimeMillis() - code.sentAt > 10 * 60 * 1000L) {
            throw new ApiError(422, "code expired", "验证码已过期，请重新获取");
        }
        code.verified = true;
        return code;
    }

    static void checkNickname(String nickname) {
        if (nickname == null) {
            throw new ApiError(422, "invalid nickname", "昵称不能为空");
        }
        int len = 0;
        for (char c : nickname.toCharArray()) {
            len += c >= 0x4e00 && c <= 0x9fa5 ? 2 : 1;
        }
        if (!nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+") || nickname.matches("\\d+") || len < 2 || len > 12) {
            throw new ApiError(422, "invalid nickname", "昵称为2-12个字符的汉字、字母或数字，不能全是数字");
        }
    }

    void checkNicknameFree(String nickname, User self) {
        checkNickname(nickname);
        for (User u : users.values()) {
            if (u != self && u.nickname.equals(nickname)) {
                throw new ApiError(422, "nickname taken", "昵称已被占用");
            }
        }
    }

    /** POST /users: the fields of the sign-up form; avatar = {filename, bytes} or null. */
    User register(Map<String, String> f, Object[] avatar) {
        String mobile = f.get("mobile");
        checkMobile(mobile);
        if (byMobile.containsKey(mobile)) {
            throw new ApiError(422, "already registered", "该手机号已注册");
        }
        checkCode(mobile, f.get("code"), "sign_up");
        checkNicknameFree(f.get("nickname"), null);
        int gender = parseInt(f.get("gender"), 0);
        if (gender != 1 && gender != 2) {
            throw new ApiError(422, "invalid gender", "请选择性别");
        }
        User u = new User();
        u.uuid = UUID.randomUUID().toString().replace("-", "");
        u.mobile = mobile;
        u.gender = gender;
        u.nickname = f.get("nickname");
        if (f.get("birthday") != null && f.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            u.birthday = f.get("birthday");
        }
        u.purpose = orDefault(f.get("purpose"), u.purpose);
        u.wantGender = orDefault(f.get("want_gender"), gender == 1 ? "2" : "1");
        u.ageMin = orDefault(f.get("age_min"), u.ageMin);
        u.ageMax = orDefault(f.get("age_max"), u.ageMax);
        u.sexualOrientation = parseInt(f.get("sexual_orientation"), 1);
        u.info.put("sexual_orientation", String.valueOf(u.sexualOrientation));
        u.token = newToken();
        users.put(u.uuid, u);
        byMobile.put(mobile, u.uuid);
        byToken.put(u.token, u.uuid);
        codes.remove(mobile);
        if (avatar != null) {
            Photo p = addPhoto(u, (String) avatar[0], (byte[]) avatar[1]);
            u.avatar = p.url;
        }
        return u;
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A fresh session token for the user (login). */
    String renewToken(User u) {
        byToken.remove(u.token);
        u.token = newToken();
        byToken.put(u.token, u.uuid);
        return u.token;
    }

    /** Header "Qxt <token>" -> user, or null. */
    User userOfAuthorization(String header) {
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Qxt ") ? header.substring(4).trim() : header.trim();
        String uuid = byToken.get(token);
        return uuid == null ? null : users.get(uuid);
    }

    User user(String uuid) {
        User u = uuid == null ? null : users.get(uuid);
        if (u == null) {
            throw new ApiError(404, "user not exist", "用户不存在");
        }
        return u;
    }

    // ---------- files ----------

    String storeFile(String filename, byte[] bytes) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) {
            ext = ".jpg";
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    Photo addPhoto(User u, String filename, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(422, "invalid image", "图片为空");
        }
        Photo p = new Photo();
        p.md5 = md5(bytes);
        for (Photo old : u.photos) {
            if (old.md5.equals(p.md5)) {
                return old;
            }
        }
        p.url = storeFile(filename, bytes);
        u.photos.add(0, p);
        return p;
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- coins ----------

    /** Fails with "out of balance" (meta.difference = price - balance) when the user is short. */
    static void checkBalance(User u, int price) {
        if (price > u.balance) {
            throw new ApiError(403, "out of balance", "余额不足，还差" + (price - u.balance) + "趣币")
                    .meta("difference", String.valueOf(price - u.balance), "price", price);
        }
    }

    /** Takes price coins for action (a bill row); fails "out of balance" when short. */
    void charge(User u, int price, String action) {
        if (price < 0) {
            throw new ApiError(422, "invalid price", "价格不正确");
        }
        checkBalance(u, price);
        u.balance -= price;
        u.consume += price;
        bill(u, action, "-", price);
    }

    /** Gives back coins a user paid before (refund, bounty, gift sale); never creates coins. */
    void credit(User u, int amount, String action) {
        u.balance += amount;
        bill(u, action, "+", amount);
    }

    static void bill(User u, String action, String sign, int quantity) {
        u.bills.add(0, obj("created_at", now(), "none", "", "action", action, "type", sign.equals("+") ? "income" : "outlay",
                "quantity", String.valueOf(quantity)));
    }

    /** Uses one prop card paying for costType if the user holds one; true when used. */
    static boolean useProp(User u, String costType) {
        for (String[] p : PROPS) {
            if (p[2].equals(costType) && u.props.getOrDefault(p[0], 0) > 0) {
                u.props.put(p[0], u.props.get(p[0]) - 1);
                return true;
            }
        }
        return false;
    }

    static String propName(User u, String costType) {
        for (String[] p : PROPS) {
            if (p[2].equals(costType) && u.props.getOrDefault(p[0], 0) > 0) {
                return "1张" + p[1];
            }
        }
        return "";
    }

    /** Resets the daily counters on a new day. */
    static void today(User u) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!day.equals(u.day)) {
            u.day = day;
            u.meetsUsed = 0;
            u.meetsExtra = 0;
        }
    }

    static int vipLevel(User u) {
        int level = 0;
        for (String[] l : VIP_LEVELS) {
            if (u.recharged >= Integer.parseInt(l[2])) {
                level = Integer.parseInt(l[0]);
            }
        }
        return level;
    }

    // ---------- paging ----------

    /** {"list": the page, "next_page": page + 1 or 0 after the last}; pages start at 1. */
    static Map<String, Object> page(List<?> all, int page, int perPage) {
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        return obj("list", new ArrayList<>(all.subList(from, to)), "next_page", to < all.size() ? page + 1 : 0);
    }

    // ---------- users as JSON ----------

    static int age(User u) {
        Calendar b = Calendar.getInstance();
        try {
            b.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(u.birthday));
        } catch (java.text.ParseException e) {
            return 0;
        }
        Calendar n = Calendar.getInstance();
        int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    static String zodiac(User u) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        try {
            int m = Integer.parseInt(u.birthday.substring(5, 7));
            int d = Integer.parseInt(u.birthday.substring(8, 10));
            return names[d < starts[m - 1] ? (m - 1) % 12 : m % 12];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String genderName(User u) {
        return u.gender == 1 ? "男" : "女";
    }

    /** "available" / "busy" / "offline": IM presence; busy = online and in demand (matches). */
    static String status(User u) {
        if (!AVIMHub.isOnline(u.uuid)) {
            return "offline";
        }
        return u.matches.size() >= BUSY_MATCHES ? "busy" : "available";
    }

    static boolean certified(User u) {
        for (String s : u.certs.values()) {
            if ("1".equals(s)) {
                return true;
            }
        }
        return false;
    }

    int attraction(User u) {
        int likes = 0;
        for (User o : users.values()) {
            if (o.votes.getOrDefault(u.uuid, 0) == 1) {
                likes++;
            }
        }
        int score = Math.min(90, 50 + likes * 2 + u.photos.size() + u.interests.size());
        return u.attractionUntil > System.currentTimeMillis() ? Math.min(100, score + 10) : score;
    }

    static int integrity(User u) {
        int filled = 0;
        int total = 6 + INFO_OPTIONS.size() + TEXT_FIELDS.size();
        filled += u.avatar.isEmpty() ? 0 : 1;
        filled += u.photos.size() > 1 ? 1 : 0;
        filled += u.interests.isEmpty() ? 0 : 1;
        filled += u.city.isEmpty() ? 0 : 1;
        filled += u.livingPlace.isEmpty() ? 0 : 1;
        filled += 1; // nickname
        for (String key : INFO_OPTIONS.keySet()) {
            filled += u.info.containsKey(key) ? 1 : 0;
        }
        for (String key : TEXT_FIELDS) {
            filled += u.info.containsKey(key) ? 1 : 0;
        }
        return filled * 100 / total;
    }

    static String optionName(User u, String key) {
        String v = u.info.get(key);
        if (v == null) {
            return "";
        }
        List<String> names = INFO_OPTIONS.get(key);
        if (names == null) {
            return v;
        }
        int i = parseInt(v, 0);
        return i >= 1 && i <= names.size() ? names.get(i - 1) : "";
    }

    static List<String> aboutMe(User u) {
        List<String> list = new ArrayList<>();
        for (String key : INFO_OPTIONS.keySet()) {
            String name = optionName(u, key);
            if (!name.isEmpty()) {
                list.add(name);
            }
        }
        for (String key : new String[]{"height", "weight", "birthplace", "nation"}) {
            String v = u.info.get(key);
            if (v != null && !v.isEmpty()) {
                list.add(v);
            }
        }
        // two lines, as the screens show them: the first three items, then "显示全部" reveals the rest
        int first = Math.min(3, list.size());
        return Arrays.asList(String.join("，", list.subList(0, first)), String.join("，", list.subList(first, list.size())));
    }

    static Map<String, Object> recentImages(User u) {
        List<String> urls = new ArrayList<>();
        for (Photo p : u.photos) {
            if (p.status >= 0 && urls.size() < 9) {
                urls.add(p.url);
            }
        }
        return obj("next_page", u.photos.size() > urls.size() ? 2 : 0, "list", urls, "total_count", u.photos.size());
    }

    String connection(User me, User o) {
        if (me.matches.containsKey(o.uuid)) {
            return "matched";
        }
        if (o.votes.getOrDefault(me.uuid, 0) == 1) {
            return "liked_me";
        }
        if (o.favorites.containsKey(me.uuid)) {
            return "favorite_me";
        }
        return "";
    }

    List<Map<String, Object>> openAnswers(User viewer, User owner, boolean all) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : questions.values()) {
            expire(q);
            if (q.answerer.equals(owner.uuid) && q.open && !q.answer.isEmpty() && !q.status.equals("-3")) {
                boolean viewed = viewer != null && (viewer.viewedAnswers.contains(q.id) || viewer.uuid.equals(owner.uuid)
                        || viewer.uuid.equals(q.asker));
                User asker = users.get(q.asker);
                list.add(obj("question_id", q.id, "avatar", asker == null ? "" : asker.avatar, "question", q.question,
                        "time", format(q.answeredAt), "answer", viewed ? q.answer : "",
                        "answer_detail", viewed ? q.answer : "付费" + q.price + "趣币查看回答",
                        "likes", String.valueOf(q.likes.size()), "price", q.price,
                        "is_view", viewed, "is_like", viewer != null && q.likes.contains(viewer.uuid)));
            }
            if (!all && list.size() >= 3) {
                break;
            }
        }
        return list;
    }

    /**
     * The privacy survey is a web page outside this server (its result comes in through
     * Backend.answerPrivacySurvey): the harmony score shows only when both have answered it.
     */
    static Map<String, Object> privacy(User viewer, User o) {
        String status = viewer == null || viewer == o ? "hide" : viewer.privacyResult < 0 ? "guide_to_answer_privacy"
                : o.privacyResult < 0 ? "other_not_answer" : "normal";
        int score = status.equals("normal") ? 100 - Math.abs(viewer.privacyResult - o.privacyResult) : 0;
        return obj("status", status, "score", score, "color", "#FF2A66",
                "description", status.equals("normal") ? "性和谐度" + score + "分" : "");
    }

    /** The fields shared by Meet and PersonalInfo. */
    Map<String, Object> card(User viewer, User o) {
        Map<String, Object> m = obj("uuid", o.uuid, "nickname", o.nickname, "avatar", o.avatar,
                "online", status(o), "gender", genderName(o), "gender_name", genderName(o),
                "age", age(o) + "岁", "zodiac_sign", zodiac(o), "province", o.province, "city", o.city,
                "info_integrity", String.valueOf(integrity(o)), "attraction", String.valueOf(attraction(o)),
                "living_place", o.livingPlace, "certificate_icon", certified(o), "certification_icon", certified(o),
                "photo_certificate", o.certs.getOrDefault("photo", "0"),
                "degree_certificate", o.certs.getOrDefault("degree", "0"),
                "house_certificate", o.certs.getOrDefault("house", "0"),
                "car_certificate", o.certs.getOrDefault("car", "0"),
                "real_name_certificate", o.certs.getOrDefault("real_name", "0"),
                "recent_images", recentImages(o), "bio", o.info.getOrDefault("bio", ""),
                "interests", new ArrayList<>(o.interests), "about_me", aboutMe(o), "badges", new ArrayList<>(),
                "open_answers", openAnswers(viewer, o, false), "vip_level", vipLevel(o),
                "guide_to_improve_info", integrity(o) < 60, "guide_to_interest", o.interests.isEmpty(),
                "privacy", privacy(viewer, o));
        if (viewer != null) {
            m.put("liked_me", o.votes.getOrDefault(viewer.uuid, 0) == 1);
        }
        return m;
    }

    /** GET /users/{uuid}: my own profile or another user's (with its pay wall, if any). */
    Map<String, Object> personalInfo(User me, User o) {
        Map<String, Object> m = card(me, o);
        boolean self = me.uuid.equals(o.uuid);
        m.put("have_avatar", !o.avatar.isEmpty());
        m.put("gender_can_modify", !o.genderChanged);
        m.put("city_can_modify", true);
        m.put("block_contacts", 0);
        m.put("sexual_orientation", o.sexualOrientation);
        m.put("birthday", o.birthday);
        long now = System.currentTimeMillis();
        m.put("attraction_status", o.attractionUntil > now ? "1" : o.attractionUntil > 0 && !o.attractionReportSeen ? "2" : "0");
        m.put("can_attraction", true);     // the boost button also opens a running / finished boost
        m.put("remaining_time", remaining(o.attractionUntil - now));
        m.put("paired_count", o.matches.size());
        m.put("balance", self ? String.valueOf(o.balance) : "");
        m.put("consume", self ? String.valueOf(o.consume) : "");
        m.put("encounter_prefs_summary", prefsSummary(o));
        m.put("pref_summary", prefsSummary(o));
        m.put("connection_icon", self ? "" : connection(me, o));
        Integer myVote = me.votes.get(o.uuid);
        m.put("feeling", me.matches.containsKey(o.uuid) ? 2 : myVote == null ? 0 : myVote);
        m.put("is_favorite", me.favorites.containsKey(o.uuid));
        m.put("ppc_status", o.ppcStatus);
        m.put("ask_for_privacy", obj("can_answer", true, "remaining_time", ""));
        for (String key : INFO_OPTIONS.keySet()) {
            m.put(key, optionName(o, key));
        }
        for (String key : new String[]{"birthplace", "nation", "height", "weight"}) {
            m.put(key, o.info.getOrDefault(key, ""));
        }
        m.put("sexual_orientation", o.sexualOrientation);
        String paid = self ? null : payWall(me, o);
        m.put("need_to_pay", paid != null);
        m.put("paid_type", paid == null ? "" : paid);
        if (paid != null) {
            String costType = paid.equals("liked_me") ? "unlock_liked_me" : paid.equals("favorite_me") ? "unlock_favorite_me"
                    : paid.equals("other_liked") ? "unlock_other_liked" : "unlock_other_favorite";
            String prop = propName(me, costType);
            Map<String, Object> guide = obj("nickname", o.nickname, "avatar", o.avatar, "certificate_icon", certified(o),
                    "age", String.valueOf(age(o)), "gender_name", genderName(o), "method", prop.isEmpty() ? "coin" : "prop",
                    "price", prop.isEmpty() ? String.valueOf(PRICES.get(costType)) : prop, "uuid", o.uuid,
                    "photo_certificate", o.certs.getOrDefault("photo", "0"), "house_certificate", o.certs.getOrDefault("house", "0"),
                    "car_certificate", o.certs.getOrDefault("car", "0"), "real_name_certificate", o.certs.getOrDefault("real_name", "0"),
                    "degree_certificate", o.certs.getOrDefault("degree", "0"),
                    "invite_to_pay", me.invitedToPay.contains((paid.contains("like") ? "like_me:" : "favorite_me:") + o.uuid),
                    "vip_level", vipLevel(o));
            m.put("user_info", guide);
        }
        return m;
    }

    /**
     * Who liked or favourited me stays hidden until I pay, or until they pay after I asked them
     * (PayForMe): the one asked sees the request until paying. Mutual interest needs no payment.
     */
    String payWall(User me, User o) {
        if (me.matches.containsKey(o.uuid)) {
            return null;
        }
        if (o.invitedToPay.contains("like_me:" + me.uuid) && !o.unlocked.contains("liked_me:" + me.uuid)) {
            return "other_liked";
        }
        if (o.invitedToPay.contains("favorite_me:" + me.uuid) && !o.unlocked.contains("favorite_me:" + me.uuid)) {
            return "other_favorite";
        }
        if (me.votes.containsKey(o.uuid) || me.favorites.containsKey(o.uuid)) {
            return null;
        }
        if (o.votes.getOrDefault(me.uuid, 0) == 1 && !me.unlocked.contains("liked_me:" + o.uuid)) {
            return "liked_me";
        }
        if (o.favorites.containsKey(me.uuid) && !me.unlocked.contains("favorite_me:" + o.uuid)) {
            return "favorite_me";
        }
        return null;
    }

    static String prefsSummary(User u) {
        String g = "1".equals(u.wantGender) ? "男生" : "2".equals(u.wantGender) ? "女生" : "男生或女生";
        return u.ageMin + "-" + u.ageMax + "岁的" + g;
    }

    /** A list row (Friend, Visitor, LikedMeOne, FavoriteMeOne, BlackList). */
    Map<String, Object> row(User me, User o) {
        return obj("uuid", o.uuid, "nickname", o.nickname, "avatar", o.avatar, "vip_level", vipLevel(o),
                "online", status(o), "connection_icon", connection(me, o), "certificate_icon", certified(o),
                "noneText", "");
    }

    boolean blocked(User a, User b) {
        return a.blacklist.containsKey(b.uuid) || b.blacklist.containsKey(a.uuid);
    }

    // ---------- questions ----------

    /** Lazy timeouts: unanswered after 48 h -> bounty back; unconfirmed answer after 48 h -> paid. */
    void expire(Question q) {
        long limit = QUESTION_HOURS * 3600_000L;
        long now = System.currentTimeMillis();
        if (q.status.equals("0") && now - q.askedAt > limit) {
            q.status = "-1";
            credit(users.get(q.asker), q.bounty, "问题过期退款");
        } else if (q.status.equals("1") && now - q.answeredAt > limit) {
            q.status = "4";
            credit(users.get(q.answerer), q.bounty, "回答奖励");
        }
    }

    static String questionStatusText(String status) {
        switch (status) {
            case "0": return "等待回答";
            case "1": return "等待确认";
            case "2": return "已确认";
            case "3": return "申诉中";
            case "4": return "已自动确认";
            case "-1": return "已过期，赏金已退回";
            case "-3": return "无效回答";
            default: return "";
        }
    }

    // ---------- notices through the IM hub ----------

    /**
     * Sends a message from the system account to one user in the fixed system conversation: the
     * user is a member only while the message is sent, so others never receive it.
     * type 1 = operation (badge counts: text = type, attrs {"number"}), type 2 = template.
     */
    void notify(String uuid, int type, String text, Map<String, Object> attrs) {
        List<String> member = new ArrayList<>(Collections.singletonList(uuid));
        if (!AVIMHub.hasConversation(SYSTEM_CONVERSATION)) {
            AVIMHub.createConversation(SYSTEM_CONVERSATION, SYSTEM_UUID,
                    new ArrayList<>(Collections.singletonList(SYSTEM_UUID)), "小趣", null);
        }
        try {
            AVIMHub.addMembers(SYSTEM_CONVERSATION, member, SYSTEM_UUID);
            AVIMHub.sendMessage(SYSTEM_CONVERSATION, SYSTEM_UUID, type, text, attrs);
        } catch (AVIMException | RuntimeException e) {
            System.out.println("[backend] notice to " + uuid + " not sent: " + e);
        } finally {
            AVIMHub.removeMembers(SYSTEM_CONVERSATION, member, SYSTEM_UUID);
        }
    }

    void notifyCount(User u, String type, int number) {
        notify(u.uuid, 1, type, obj("number", number));
    }

    /** A template message: title, rows of text, and the page the "查看详情" link opens. */
    void notifyTemplate(User u, String title, String line, String pageType, Map<String, Object> params) {
        List<Object> row = new ArrayList<>();
        row.add(obj("value", line, "color", "#333333"));
        List<Object> content = new ArrayList<>();
        content.add(row);
        notify(u.uuid, 2, title, obj("titleColor", "#FF2A66", "content", content,
                "page", obj("type", pageType, "params", params == null ? obj() : params), "readMoreName", "查看详情"));
    }

    int unseen(User u, String kind, Set<String> uuids) {
        int n = 0;
        for (String id : uuids) {
            if (!u.seen.contains(kind + ":" + id)) {
                n++;
            }
        }
        return n;
    }

    Set<String> likedMe(User u) {
        Set<String> set = new LinkedHashSet<>();
        for (User o : users.values()) {
            if (o.votes.getOrDefault(u.uuid, 0) == 1 && !u.matches.containsKey(o.uuid) && !blocked(u, o)) {
                set.add(o.uuid);
            }
        }
        return set;
    }

    Set<String> favoriteMe(User u) {
        Set<String> set = new LinkedHashSet<>();
        for (User o : users.values()) {
            if (o.favorites.containsKey(u.uuid) && !blocked(u, o)) {
                set.add(o.uuid);
            }
        }
        return set;
    }

    // ---------- small helpers ----------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static String remaining(long millis) {
        if (millis <= 0) {
            return "0";
        }
        long minutes = millis / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String orDefault(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }
}
