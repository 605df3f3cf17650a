// The backend stand-in: the route table (one line per route of com.daldezo.app.network.Api, plus
// GET files/{name} and FirIm's GET apps/latest/{id}) and the handlers. Each handler does
// the work its name implies on the state in Store; what it answers comes from what was stored.
package com.daldezo.backend;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMHub;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.daldezo.backend.Backend.ApiError;
import static com.daldezo.backend.Backend.Raw;
import static com.daldezo.backend.Backend.Req;
import static com.daldezo.backend.Store.PRICES;
import static com.daldezo.backend.Store.Question;
import static com.daldezo.backend.Store.User;
import static com.daldezo.backend.Store.obj;
import static com.daldezo.backend.Store.page;

final class Routes {

    interface Handler {
        Object handle(Store s, Req r);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;     // no sign-in needed
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    private static void open(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, true, h));
    }

    private static void auth(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, false, h));
    }

    static {
        // sign up, sign in, password
        open("POST", "sms/code", Routes::sendCode);
        open("POST", "sms/verify", Routes::verifySignUp);
        open("POST", "sms/verify/find_password", Routes::verifyFindPassword);
        auth("POST", "sms/verify/change_password", Routes::verifyChangePassword);
        open("POST", "users", Routes::register);
        open("POST", "users/nickname/check", Routes::checkNickname);
        open("POST", "users/login", Routes::login);
        auth("PUT", "users/password", Routes::updatePassword);
        auth("DELETE", "users/session", Routes::logout);
        open("POST", "versions/check", Routes::checkRelease);
        open("GET", "apps/latest/{id}", Routes::firLatest);
        auth("POST", "devices", Routes::registerDevice);
        open("GET", "files/{name}", Routes::file);
        // users, profile
        auth("GET", "users/{uuid}", Routes::userInfo);
        auth("PUT", "me", Routes::updateMe);
        auth("PUT", "me/location", Routes::updateLocation);
        auth("PUT", "me/living_place", Routes::updateLivingPlace);
        auth("GET", "me/info_options", Routes::infoOptions);
        auth("GET", "users/{uuid}/status", (s, r) -> Store.status(s.user(r.param("uuid"))));
        auth("GET", "users/{uuid}/common_interests", Routes::commonInterests);
        auth("POST", "users/{uuid}/interests", Routes::addInterest);
        auth("GET", "me/interests", (s, r) -> new ArrayList<>(r.me.interests));
        auth("DELETE", "me/interests", Routes::deleteInterest);
        auth("GET", "users/{uuid}/vip_level", Routes::vipLevel);
        auth("POST", "contacts", Routes::uploadContacts);
        // album
        auth("POST", "users/{uuid}/images/{type}", Routes::postImage);
        auth("GET", "users/{uuid}/images", Routes::album);
        auth("DELETE", "images", Routes::deleteImage);
        auth("PUT", "images/first", Routes::firstImage);
        auth("PUT", "images/avatar", Routes::avatarImage);
        // meet
        auth("GET", "meets", Routes::meets);
        open("GET", "trials", Routes::trials);
        auth("POST", "votes", Routes::vote);
        auth("POST", "reports", Routes::report);
        auth("POST", "privacy/invitations", Routes::invitePrivacy);
        auth("GET", "users/{uuid}/answers", Routes::publicAnswers);
        auth("POST", "answers/likes", Routes::likeAnswer);
        // blacklist
        auth("GET", "blacklists", Routes::blacklist);
        auth("POST", "blacklists", Routes::block);
        auth("DELETE", "blacklists", Routes::unblock);
        // coins
        auth("POST", "costs", Routes::cost);
        auth("GET", "costs/confirm", Routes::confirmCost);
        auth("GET", "bills", (s, r) -> {
            Map<String, Object> m = page(r.me.bills, r.page(), Store.PER_PAGE);
            m.put("balance", String.valueOf(r.me.balance));
            return m;
        });
        auth("GET", "recharge/cards", Routes::rechargeCards);
        auth("POST", "orders/alipay", Routes::alipayOrder);
        auth("POST", "orders/wxpay", Routes::wxpayOrder);
        // find friends, filter, cities
        auth("GET", "friends", Routes::friends);
        auth("GET", "filters/meet", (s, r) -> obj("city", r.me.filterCity, "want_gender", r.me.wantGender,
                "purpose", r.me.purpose, "age_min", r.me.ageMin, "age_max", r.me.ageMax));
        auth("PUT", "filters/{type}", Routes::putFilter);
        open("GET", "cities", Routes::cities);
        open("POST", "cities/gps", Routes::cityByGps);
        // mass messages
        auth("GET", "masses/template", (s, r) -> obj("price", String.valueOf(PRICES.get("mass")), "msg_template", Routes.MASS_TEMPLATES));
        auth("POST", "masses/click", Routes::massByClick);
        auth("POST", "masses/batch", Routes::massByBatch);
        auth("GET", "masses/{mass_id}/receivers", Routes::massReceivers);
        auth("GET", "masses/{mass_id}/status", (s, r) -> obj("valid", mass(s, r, r.param("mass_id")).valid));
        auth("PUT", "masses/text", Routes::massText);
        auth("POST", "masses/refund", Routes::massRefund);
        // visitors, matches, favourites
        auth("GET", "visitors", Routes::visitors);
        auth("GET", "matches", (s, r) -> people(s, r, "matched", new ArrayList<>(r.me.matches.keySet())));
        auth("GET", "likes/me", (s, r) -> people(s, r, "liked_me", new ArrayList<>(s.likedMe(r.me))));
        auth("GET", "favorites", Routes::favorites);
        auth("GET", "favorites/me", (s, r) -> people(s, r, "favorite_me", new ArrayList<>(s.favoriteMe(r.me))));
        auth("POST", "favorites", Routes::addFavorite);
        auth("DELETE", "favorites", Routes::deleteFavorite);
        auth("POST", "mutes", Routes::mute);
        auth("POST", "pay_for_me", Routes::payForMe);
        // chat
        auth("POST", "conversations", Routes::conversation);
        auth("POST", "conversations/check", Routes::checkConversation);
        // vip, gifts, props
        auth("GET", "vip/gifts", Routes::vipGifts);
        auth("POST", "vip/gifts/receive", Routes::receiveVipGift);
        auth("GET", "gifts/shop", Routes::giftShop);
        auth("GET", "gifts/mine", Routes::myGifts);
        auth("POST", "gifts/send", Routes::sendGift);
        auth("POST", "gifts/sale", Routes::saleGift);
        auth("GET", "props", Routes::props);
        // questions (mine) and answers (to me)
        auth("POST", "questions", Routes::putQuestion);
        auth("GET", "questions", Routes::questions);
        auth("GET", "questions/{question_id}", Routes::questionDetail);
        auth("POST", "questions/confirm", Routes::confirmAnswer);
        auth("POST", "questions/appeal", Routes::appeal);
        auth("GET", "answers", Routes::answers);
        auth("GET", "answers/{question_id}", Routes::answerDetail);
        auth("POST", "answers", Routes::answer);
        // attraction boost
        auth("GET", "attractions/price", (s, r) -> obj("price", PRICES.get("attraction_promotion")));
        auth("GET", "attractions/report", Routes::attractionReport);
        // addresses
        auth("GET", "addresses", Routes::addresses);
        auth("POST", "addresses", (s, r) -> saveAddress(s, r, false));
        auth("PUT", "addresses", (s, r) -> saveAddress(s, r, true));
        auth("DELETE", "addresses/{id}", Routes::deleteAddress);
        auth("PUT", "addresses/{id}/default", Routes::defaultAddress);
        // certifications
        auth("POST", "certifications/real_name", Routes::certifyRealName);
        auth("POST", "certifications/photo", (s, r) -> certify(s, r, "photo", null,
                new Object[]{Backend.headerValue(r.headers.get("content-disposition"), "filename"), r.body}));
        auth("POST", "certifications/car", (s, r) -> certify(s, r, "car", "model", r.files.get("image")));
        auth("POST", "certifications/house", (s, r) -> certify(s, r, "house", "mortgage", r.files.get("image")));
        auth("POST", "certifications/degree", (s, r) -> certify(s, r, "degree", "school", r.files.get("image")));
        // self promotion (ppc)
        auth("GET", "ppc", Routes::ppc);
        auth("POST", "ppc", (s, r) -> setPpc(s, r, true));
        auth("PUT", "ppc", (s, r) -> setPpc(s, r, false));
        auth("DELETE", "ppc", (s, r) -> {
            r.me.ppcStatus = 3;
            return "推广已关闭";
        });
    }

    static Object dispatch(Store s, Req r) {
        String[] path = r.path.split("/");
        for (Route route : ROUTES) {
            if (!route.method.equals(r.method) || route.pattern.length != path.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                if (route.pattern[i].startsWith("{")) {
                    params.put(route.pattern[i].substring(1, route.pattern[i].length() - 1), path[i]);
                } else {
                    match = route.pattern[i].equals(path[i]);
                }
            }
            if (!match) {
                continue;
            }
            r.params = params;
            r.me = s.userOfAuthorization(r.headers.get("authorization"));
            if (!route.open && r.me == null) {
                throw new ApiError(401, "unauthorized", "登录已失效，请重新登录");
            }
            return route.handler.handle(s, r);
        }
        throw new ApiError(404, "not found", r.method + " /" + r.path);
    }

    // ---------- sign up, sign in, password ----------

    private static Object sendCode(Store s, Req r) {
        String purpose = Store.orDefault(r.str("purpose"), "sign_up");
        if (!Arrays.asList("sign_up", "find_password", "change_password").contains(purpose)) {
            throw new ApiError(422, "invalid purpose", "purpose 不正确");
        }
        s.sendCode(r.str("mobile"), purpose);
        return "验证码已发送";
    }

    private static Object verifySignUp(Store s, Req r) {
        Store.checkMobile(r.str("mobile"));
        if (s.byMobile.containsKey(r.str("mobile"))) {
            throw new ApiError(422, "already registered", "该手机号已注册");
        }
        s.checkCode(r.str("mobile"), r.str("code"), "sign_up");
        return "验证成功";
    }

    private static Object verifyFindPassword(Store s, Req r) {
        User u = s.userByMobile(r.str("mobile"));
        if (u == null) {
            throw new ApiError(404, "user not exist", "用户不存在");
        }
        s.checkCode(u.mobile, r.str("code"), "find_password");
        s.codes.remove(u.mobile);
        u.passwordResetUntil = System.currentTimeMillis() + 10 * 60 * 1000L;
        return obj("auth_token", s.renewToken(u), "uuid", u.uuid);
    }

    private static Object verifyChangePassword(Store s, Req r) {
        if (!r.me.mobile.equals(r.str("mobile"))) {
            throw new ApiError(422, "invalid phone", "请使用本账号绑定的手机号");
        }
        s.checkCode(r.me.mobile, r.str("code"), "change_password");
        s.codes.remove(r.me.mobile);
        r.me.passwordResetUntil = System.currentTimeMillis() + 10 * 60 * 1000L;
        return "验证成功";
    }

    private static Object register(Store s, Req r) {
        User u = s.register(r.fields, r.files.get("avatar"));
        return obj("auth_token", u.token, "uuid", u.uuid);
    }

    private static Object checkNickname(Store s, Req r) {
        s.checkNicknameFree(r.str("nickname"), r.me);
        return "昵称可用";
    }

    private static Object login(Store s, Req r) {
        Store.checkMobile(r.str("mobile"));
        User u = s.userByMobile(r.str("mobile"));
        if (u == null) {
            throw new ApiError(404, "user not exist", "用户不存在");
        }
        if (u.passwordHash == null || !u.passwordHash.equals(Store.hash(Store.orDefault(r.str("password"), "")))) {
            throw new ApiError(422, "wrong password", "密码错误");
        }
        s.renewToken(u);
        return obj("uuid", u.uuid, "auth_token", u.token, "nickname", u.nickname, "avatar", u.avatar,
                "gender", Store.genderName(u), "age", String.valueOf(Store.age(u)), "province", u.province, "city", u.city,
                "house_certificate", u.certs.getOrDefault("house", "0"), "car_certificate", u.certs.getOrDefault("car", "0"),
                "real_name_certificate", u.certs.getOrDefault("real_name", "0"), "badges", new ArrayList<>(),
                "recent_images", Store.recentImages(u), "attraction", s.attraction(u), "paired_count", u.matches.size(),
                "balance", String.valueOf(u.balance), "consume", String.valueOf(u.consume),
                "encounter_preference_summary", Store.prefsSummary(u), "missing_info", Store.integrity(u) < 60);
    }

    private static Object updatePassword(Store s, Req r) {
        if (r.me.passwordResetUntil < System.currentTimeMillis()) {
            throw new ApiError(403, "invalid code", "请先验证手机号");
        }
        String password = r.str("password");
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new ApiError(422, "invalid password", "密码为6-20位");
        }
        r.me.passwordHash = Store.hash(password);
        r.me.passwordResetUntil = 0;
        return obj("guide_to_improve_info", String.valueOf(Store.integrity(r.me) < 60));
    }

    private static Object logout(Store s, Req r) {
        s.byToken.remove(r.me.token);
        r.me.token = null;
        return "已退出";
    }

    private static Object checkRelease(Store s, Req r) {
        int current = Store.parseInt(r.str("version_code"), 0);
        boolean newer = s.releaseCode > current;
        return obj("new_version", newer, "content", newer ? s.releaseContent : "", "forced_update", newer && s.releaseForced,
                "link", newer ? s.releaseLink : "");
    }

    private static Object firLatest(Store s, Req r) {
        Map<String, Object> m = obj("version", String.valueOf(s.releaseCode), "build", String.valueOf(s.releaseCode),
                "changelog", s.releaseContent, "install_url", s.releaseLink, "update_url", s.releaseLink,
                "binary", obj("fsize", 0));
        return new Raw("application/json; charset=utf-8", Backend.GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Object registerDevice(Store s, Req r) {
        r.me.device = Backend.GSON.fromJson(r.json, Map.class);
        return "ok";
    }

    private static Object file(Store s, Req r) {
        byte[] bytes = s.files.get(r.param("name"));
        if (bytes == null) {
            throw new ApiError(404, "not found", "文件不存在");
        }
        String type = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "image/png"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? "image/gif" : "image/jpeg";
        return new Raw(type, bytes);
    }

    // ---------- users, profile ----------

    private static Object userInfo(Store s, Req r) {
        User o = s.user(r.param("uuid"));
        User me = r.me;
        if (o != me) {
            if (s.blocked(me, o)) {
                throw new ApiError(404, "user not exist", "用户不存在");
            }
            o.visitors.remove(me.uuid);
            o.visitors.put(me.uuid, System.currentTimeMillis());
            int unseen = 0;
            for (long at : o.visitors.values()) {
                unseen += at > o.visitorsSeenAt ? 1 : 0;
            }
            s.notifyCount(o, "number_of_unread_visitor", unseen);
            ppcHit(s, o);
        }
        return s.personalInfo(me, o);
    }

    /** A profile view of a promoted user: one paid hit, while budget and balance allow. */
    private static void ppcHit(Store s, User o) {
        if (o.ppcStatus != 1) {
            return;
        }
        String day = Store.now().substring(0, 10);
        int spent = o.ppcExpense.getOrDefault(day, 0);
        if (spent + o.ppcPrice > o.ppcBudget || o.balance < o.ppcPrice) {
            o.ppcStatus = 2;
            return;
        }
        s.charge(o, o.ppcPrice, "推广点击");
        o.ppcExpense.put(day, spent + o.ppcPrice);
        int hour = Integer.parseInt(Store.now().substring(11, 13));
        o.ppcHits.computeIfAbsent(day, d -> new int[24])[hour]++;
    }

    private static Object updateMe(Store s, Req r) {
        User u = r.me;
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            String key = e.getKey();
            String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim();
            if (key.equals("nickname")) {
                s.checkNicknameFree(value, u);
                u.nickname = value;
            } else if (key.equals("gender")) {
                if (u.genderChanged || (!value.equals("1") && !value.equals("2"))) {
                    throw new ApiError(422, "gender cannot modify", "性别不能修改");
                }
                u.gender = Integer.parseInt(value);
                u.genderChanged = true;
            } else if (Store.INFO_OPTIONS.containsKey(key)) {
                int v = Store.parseInt(value, 0);
                if (v < 1 || v > Store.INFO_OPTIONS.get(key).size()) {
                    throw new ApiError(422, "invalid " + key, key + " 的取值不正确");
                }
                u.info.put(key, String.valueOf(v));
                if (key.equals("sexual_orientation")) {
                    u.sexualOrientation = v;
                }
            } else if (Store.TEXT_FIELDS.contains(key)) {
                if (value.length() > (key.equals("bio") ? 140 : 20)) {
                    throw new ApiError(422, "invalid " + key, "内容太长");
                }
                u.info.put(key, value);
            } else {
                throw new ApiError(422, "invalid field", "不能修改 " + key);
            }
        }
        return obj("guide_to_improve_info", String.valueOf(Store.integrity(u) < 60));
    }

    private static Object updateLocation(Store s, Req r) {
        String city = r.str("city");
        String[] known = city(city);
        if (known == null) {
            throw new ApiError(422, "invalid city", "不支持的城市");
        }
        r.me.city = known[0];
        r.me.province = known[1];
        return obj("guide_to_improve_info", String.valueOf(Store.integrity(r.me) < 60));
    }

    private static Object updateLivingPlace(Store s, Req r) {
        String place = Store.orDefault(r.str("living_place"), "");
        if (place.isEmpty() || place.length() > 30) {
            throw new ApiError(422, "invalid living_place", "请填写居住地");
        }
        r.me.livingPlace = place;
        return obj("guide_to_improve_info", String.valueOf(Store.integrity(r.me) < 60));
    }

    private static String[] city(String name) {
        if (name == null) {
            return null;
        }
        for (String[] c : Store.CITIES) {
            if (name.startsWith(c[0])) {
                return c;
            }
        }
        return null;
    }

    private static Object infoOptions(Store s, Req r) {
        Map<String, Object> m = obj();
        for (Map.Entry<String, List<String>> e : Store.INFO_OPTIONS.entrySet()) {
            List<Object> options = new ArrayList<>();
            options.add(obj("value", 0, "name", "未填"));     // value 0: not filled in (never a choice)
            for (int i = 0; i < e.getValue().size(); i++) {
                options.add(obj("value", i + 1, "name", e.getValue().get(i)));
            }
            m.put(e.getKey(), obj("selected_name", Store.optionName(r.me, e.getKey()), "option", options,
                    "value", Store.parseInt(r.me.info.get(e.getKey()), 0), "name", Store.optionName(r.me, e.getKey())));
        }
        for (String key : Store.TEXT_FIELDS) {
            String v = r.me.info.getOrDefault(key, "");
            m.put(key, obj("selected_name", v, "option", new ArrayList<>(), "value", 0, "name", v));
        }
        return m;
    }

    private static Object commonInterests(Store s, Req r) {
        List<String> common = new ArrayList<>(r.me.interests);
        common.retainAll(s.user(r.param("uuid")).interests);
        return common.isEmpty() ? "你们还没有共同的兴趣，聊聊彼此的爱好吧" : "你们都喜欢：" + String.join("、", common);
    }

    private static Object addInterest(Store s, Req r) {
        if (!r.me.uuid.equals(r.param("uuid"))) {
            throw new ApiError(403, "unauthorized", "只能修改自己的兴趣");
        }
        String interest = Store.orDefault(r.str("interest"), "").trim();
        if (interest.isEmpty() || interest.length() > 10) {
            throw new ApiError(422, "invalid interest", "兴趣为1-10个字");
        }
        if (r.me.interests.contains(interest)) {
            throw new ApiError(422, "interest exists", "已添加过该兴趣");
        }
        if (r.me.interests.size() >= 10) {
            throw new ApiError(422, "limit exceeded", "最多添加10个兴趣");
        }
        r.me.interests.add(interest);
        return "添加成功";
    }

    private static Object deleteInterest(Store s, Req r) {
        if (!r.me.interests.remove(r.str("interest"))) {
            throw new ApiError(404, "not found", "没有这个兴趣");
        }
        return "删除成功";
    }

    private static Object vipLevel(Store s, Req r) {
        User o = s.user(r.param("uuid"));
        int level = Store.vipLevel(o);
        String[] l = Store.VIP_LEVELS[level];
        String[] next = level + 1 < Store.VIP_LEVELS.length ? Store.VIP_LEVELS[level + 1] : null;
        double lower = Double.parseDouble(l[2]);
        double upper = Double.parseDouble(l[3]) + 1;
        return obj("vip_id", level, "vip_name", l[1], "avatar", o.avatar, "description", "累计充值" + l[2] + "趣币以上",
                "recharge_detail", "已累计充值" + o.recharged + "趣币", "lower_limit", l[2], "upper_limit", l[3],
                "next_level", next == null ? "" : next[1], "progress", Math.min(1, (o.recharged - lower) / (upper - lower)),
                "isMyLevel", o == r.me);
    }

    private static Object uploadContacts(Store s, Req r) {
        // every uploaded contact is shielded: none of them comes back as unshielded
        JsonElement data = r.json.get("data");
        r.me.contacts.clear();
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : (JsonArray) data) {
                String mobile = e.getAsJsonObject().has("mobile") ? e.getAsJsonObject().get("mobile").getAsString()
                        .replaceAll("[^0-9]", "").replaceAll("^86(1\\d{10})$", "$1") : "";
                r.me.contacts.add(mobile);
            }
        }
        return obj("list", new ArrayList<>());
    }

    // ---------- album ----------

    private static Object postImage(Store s, Req r) {
        if (!r.me.uuid.equals(r.param("uuid"))) {
            throw new ApiError(403, "unauthorized", "只能上传自己的照片");
        }
        String type = r.param("type");
        if (!type.equals("gallery") && !type.equals("avatar")) {
            throw new ApiError(422, "invalid type", "type 不正确");
        }
        String filename = Backend.headerValue(r.headers.get("content-disposition"), "filename");
        Store.Photo p = s.addPhoto(r.me, filename, r.body);
        if (type.equals("avatar") || r.me.avatar.isEmpty()) {
            r.me.avatar = p.url;
        }
        return p.url;
    }

    private static Object album(Store s, Req r) {
        User o = s.user(r.param("uuid"));
        List<Object> list = new ArrayList<>();
        for (Store.Photo p : o.photos) {
            // 9: the first photo, the one shown first in meets
            list.add(obj("md5", p.md5, "url", p.url, "status", p == o.photos.get(0) && p.status >= 0 ? 9 : p.status));
        }
        return page(list, r.page(), Store.PER_PAGE);
    }

    private static Store.Photo photo(Req r) {
        for (Store.Photo p : r.me.photos) {
            if (p.md5.equals(r.str("md5"))) {
                return p;
            }
        }
        throw new ApiError(404, "not found", "照片不存在");
    }

    private static Object deleteImage(Store s, Req r) {
        Store.Photo p = photo(r);
        if (r.me.photos.size() == 1) {
            throw new ApiError(422, "last photo", "至少保留一张照片");
        }
        r.me.photos.remove(p);
        if (p.url.equals(r.me.avatar)) {
            r.me.avatar = r.me.photos.get(0).url;
        }
        return "删除成功";
    }

    private static Object firstImage(Store s, Req r) {
        Store.Photo p = photo(r);
        r.me.photos.remove(p);
        r.me.photos.add(0, p);
        return "设置成功";
    }

    private static Object avatarImage(Store s, Req r) {
        r.me.avatar = photo(r).url;
        return "设置成功";
    }

    // ---------- meet ----------

    /** The users my filter lets me see: not me, no block, not hidden as a contact. */
    private static List<User> candidates(Store s, User me, boolean useCity) {
        List<User> list = new ArrayList<>();
        int min = Store.parseInt(me.ageMin, 0);
        int max = Store.parseInt(me.ageMax, 200);
        for (User o : s.users.values()) {
            if (o == me || s.blocked(me, o) || me.contacts.contains(o.mobile) || o.contacts.contains(me.mobile)) {
                continue;
            }
            if (!"0".equals(me.wantGender) && !String.valueOf(o.gender).equals(me.wantGender)) {
                continue;
            }
            int age = Store.age(o);
            if (age < min || age > max) {
                continue;
            }
            if (useCity && !me.filterCity.isEmpty() && !me.filterCity.equals("全国") && !me.filterCity.equals(o.city)) {
                continue;
            }
            list.add(o);
        }
        // promoted users first, then the newest
        list.sort((a, b) -> a.ppcStatus == 1 && b.ppcStatus != 1 ? -1 : b.ppcStatus == 1 && a.ppcStatus != 1 ? 1
                : Long.compare(b.createdAt, a.createdAt));
        return list;
    }

    private static int meetsLeft(User me) {
        Store.today(me);
        return Store.MEET_DAILY + me.meetsExtra - me.meetsUsed;
    }

    private static ApiError meetLimit(User me) {
        return new ApiError(403, "limit exceeded", "今日速配次数已用完").price(PRICES.get("add_encounter"))
                .meta("price", PRICES.get("add_encounter"), "prop_name", Store.propName(me, "add_encounter"));
    }

    private static Object meets(Store s, Req r) {
        int left = meetsLeft(r.me);
        if (left <= 0) {
            throw meetLimit(r.me);
        }
        List<Object> list = new ArrayList<>();
        for (User o : candidates(s, r.me, true)) {
            if (!r.me.votes.containsKey(o.uuid) && list.size() < Math.min(Store.MEET_BATCH, left)) {
                list.add(s.card(r.me, o));
            }
        }
        return list;
    }

    private static Object trials(Store s, Req r) {
        int want = "male".equals(r.query.get("gender")) ? 2 : 1;
        List<Object> list = new ArrayList<>();
        for (User o : s.users.values()) {
            if (o.gender == want && list.size() < Store.MEET_BATCH) {
                list.add(s.card(null, o));
            }
        }
        return obj("need_to_login", list.isEmpty(), "list", list);
    }

    private static Object vote(Store s, Req r) {
        User me = r.me;
        User o = s.user(r.str("uuid"));
        int vote = r.num("vote", 0);
        if (o == me || (vote != 1 && vote != -1)) {
            throw new ApiError(422, "invalid vote", "投票不正确");
        }
        if (s.blocked(me, o)) {
            throw new ApiError(404, "user not exist", "用户不存在");
        }
        if (!me.votes.containsKey(o.uuid)) {
            if (meetsLeft(me) <= 0) {
                throw meetLimit(me);
            }
            me.meetsUsed++;
        }
        me.votes.put(o.uuid, vote);
        me.votedAt.put(o.uuid, System.currentTimeMillis());
        if (vote == 1 && o.votes.getOrDefault(me.uuid, 0) == 1 && !me.matches.containsKey(o.uuid)) {
            long now = System.currentTimeMillis();
            me.matches.put(o.uuid, now);
            o.matches.put(me.uuid, now);
            conversationOf(s, me, o);
            for (User u : new User[]{me, o}) {
                s.notifyCount(u, "number_of_unread_match",
                        s.unseen(u, "matched", u.matches.keySet()) + s.unseen(u, "liked_me", s.likedMe(u)));
            }
            return "matched";
        }
        if (vote == 1) {
            s.notifyCount(o, "number_of_unread_match",
                    s.unseen(o, "matched", o.matches.keySet()) + s.unseen(o, "liked_me", s.likedMe(o)));
        }
        return "voted";
    }

    /** The IM conversation of two users (created in the hub once). */
    private static String conversationOf(Store s, User a, User b) {
        List<String> members = Arrays.asList(a.uuid, b.uuid);
        List<String> found = AVIMHub.findConversations(members, null);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        return AVIMHub.createConversation(null, a.uuid, new ArrayList<>(members), a.nickname + "," + b.nickname, null);
    }

    private static Object report(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        int reason = r.num("reason", 0);
        if (reason < 1 || reason > 7) {
            throw new ApiError(422, "invalid reason", "请选择举报原因");
        }
        s.reports.add(obj("from", r.me.uuid, "uuid", o.uuid, "reason", reason, "created_at", Store.now()));
        System.out.println("[backend] report " + r.me.uuid + " -> " + o.uuid + " reason " + reason);
        return "举报成功";
    }

    private static Object invitePrivacy(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        if (!s.privacyInvitations.add(r.me.uuid + ">" + o.uuid)) {
            throw new ApiError(422, "already invited", "已经邀请过了");
        }
        s.notifyTemplate(o, "隐私问卷邀请", r.me.nickname + " 邀请你填写性和谐问卷", "privacy_massage",
                obj("url", "https://survey.app.example/survey/#q0"));
        return "邀请已发送";
    }

    private static Object publicAnswers(Store s, Req r) {
        return page(s.openAnswers(r.me, s.user(r.param("uuid")), true), r.page(), Store.PER_PAGE);
    }

    private static Question question(Store s, int id) {
        Question q = s.questions.get(id);
        if (q == null) {
            throw new ApiError(404, "not found", "问题不存在");
        }
        s.expire(q);
        return q;
    }

    private static Object likeAnswer(Store s, Req r) {
        Question q = question(s, r.num("question_id", 0));
        if (q.answer.isEmpty()) {
            throw new ApiError(422, "not answered", "还没有回答");
        }
        q.likes.add(r.me.uuid);
        return String.valueOf(q.likes.size());
    }

    // ---------- blacklist ----------

    private static Object blacklist(Store s, Req r) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : r.me.blacklist.entrySet()) {
            User o = s.users.get(e.getKey());
            list.add(obj("uuid", o.uuid, "nickname", o.nickname, "avatar", o.avatar, "created_at", Store.format(e.getValue())));
        }
        return list;
    }

    private static Object block(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        if (o == r.me) {
            throw new ApiError(422, "invalid uuid", "不能拉黑自己");
        }
        r.me.blacklist.put(o.uuid, System.currentTimeMillis());
        for (User[] pair : new User[][]{{r.me, o}, {o, r.me}}) {
            pair[0].votes.remove(pair[1].uuid);
            pair[0].matches.remove(pair[1].uuid);
            pair[0].favorites.remove(pair[1].uuid);
        }
        AVIMHub.setBlocked(r.me.uuid, o.uuid, true);
        return "已拉黑";
    }

    private static Object unblock(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        if (r.me.blacklist.remove(o.uuid) == null) {
            throw new ApiError(404, "not found", "不在黑名单中");
        }
        AVIMHub.setBlocked(r.me.uuid, o.uuid, false);
        return "已解除拉黑";
    }

    // ---------- coins ----------

    private static Object cost(Store s, Req r) {
        User me = r.me;
        String type = Store.orDefault(r.str("type"), "");
        Integer price = PRICES.get(type);
        if (price == null || type.equals("mass")) {
            throw new ApiError(422, "invalid type", "不支持的消费类型 " + type);
        }
        switch (type) {
            case "add_encounter":
                if (!Store.useProp(me, type)) {
                    s.charge(me, price, "增加速配次数");
                }
                Store.today(me);
                me.meetsExtra += 10;
                return "已增加10次速配机会";
            case "add_favorite_limit":
                s.charge(me, price, "增加关注名额");
                me.favoriteExtra += 10;
                return "已增加10个关注名额";
            case "view_answer": {
                Question q = question(s, r.num("question_id", 0));
                if (q.answer.isEmpty()) {
                    throw new ApiError(422, "not answered", "还没有回答");
                }
                if (!q.open) {
                    throw new ApiError(422, "not open", "这个回答没有公开");
                }
                if (!me.viewedAnswers.contains(q.id) && !me.uuid.equals(q.asker) && !me.uuid.equals(q.answerer)) {
                    s.charge(me, q.price, "查看回答");
                    me.viewedAnswers.add(q.id);
                    q.viewers.add(me.uuid);
                }
                return q.answer;
            }
            case "unlock_liked_me":
            case "unlock_favorite_me": {
                String kind = type.equals("unlock_liked_me") ? "liked_me" : "favorite_me";
                List<String> locked = new ArrayList<>();
                for (String id : kind.equals("liked_me") ? s.likedMe(me) : s.favoriteMe(me)) {
                    if ((r.str("uuid") == null || id.equals(r.str("uuid"))) && !me.unlocked.contains(kind + ":" + id)) {
                        locked.add(id);
                    }
                }
                if (locked.isEmpty()) {
                    throw new ApiError(422, "nothing to unlock", "没有需要解锁的用户");
                }
                s.charge(me, price * locked.size(), kind.equals("liked_me") ? "查看喜欢我的人" : "查看关注我的人");
                for (String id : locked) {
                    me.unlocked.add(kind + ":" + id);
                }
                return "解锁成功";
            }
            case "unlock_other_liked":
            case "unlock_other_favorite": {
                // I pay so that the user who asked me (pay_for_me) sees that I liked / favourited them.
                User o = s.user(r.str("uuid"));
                String kind = type.equals("unlock_other_liked") ? "like_me" : "favorite_me";
                if (!o.invitedToPay.contains(kind + ":" + me.uuid)) {
                    throw new ApiError(422, "not invited", "对方没有邀请你");
                }
                s.charge(me, price, "为对方付费");
                o.unlocked.add((kind.equals("like_me") ? "liked_me:" : "favorite_me:") + me.uuid);
                return "付费成功";
            }
            case "chat_with_busy": {
                User o = s.user(r.str("uuid"));
                if (!Store.useProp(me, type)) {
                    s.charge(me, price, "与达人聊天");
                }
                me.unlocked.add("chat:" + o.uuid);
                return "可以聊天了";
            }
            case "attraction_promotion":
                if (me.attractionUntil > System.currentTimeMillis()) {
                    throw new ApiError(422, "already promoting", "魅力提升进行中");
                }
                s.charge(me, price, "提升魅力值");
                me.attractionUntil = System.currentTimeMillis() + 24 * 3600_000L;
                me.attractionReportSeen = false;
                return "魅力提升已开始";
            default:
                throw new ApiError(422, "invalid type", "不支持的消费类型 " + type);
        }
    }

    /** The price of what the user is about to buy; fails "out of balance" when short. */
    private static Object confirmCost(Store s, Req r) {
        String type = Store.orDefault(r.query.get("type"), "");
        int price;
        String what;
        switch (type) {
            case "mass": {
                int count = r.num("receiver_count", 0);
                if (count < Store.MASS_MIN_RECEIVERS) {
                    throw new ApiError(422, "too few receivers", "至少选择" + Store.MASS_MIN_RECEIVERS + "人");
                }
                price = count * PRICES.get("mass");
                what = "群发给" + count + "人";
                break;
            }
            case "send_gift": {
                String[] gift = gift(String.valueOf(r.num("gift_id", 0)));
                User o = s.user(r.query.get("uuid"));
                price = Integer.parseInt(gift[3]);
                what = "送给" + o.nickname + "一个" + gift[2];
                break;
            }
            default:
                if (!PRICES.containsKey(type)) {
                    throw new ApiError(422, "invalid type", "不支持的消费类型 " + type);
                }
                price = PRICES.get(type);
                what = type.equals("add_favorite_limit") ? "增加10个关注名额" : type;
        }
        Store.checkBalance(r.me, price);
        return "将花费" + price + "趣币" + what + "，当前余额" + r.me.balance + "趣币";
    }

    private static Object rechargeCards(Store s, Req r) {
        List<Object> items = new ArrayList<>();
        for (String[] c : Store.RECHARGE) {
            items.add(obj("id", c[0], "name", c[1], "price", c[3], "icon", "", "is_first", r.me.recharged == 0,
                    "recharge_discount", ""));
        }
        List<String> vip = new ArrayList<>();
        for (String[] l : Store.VIP_LEVELS) {
            vip.add(l[1] + "：累计充值" + l[2] + "趣币");
        }
        return obj("items", items, "vip_list", vip, "upgrade_info", "当前" + Store.VIP_LEVELS[Store.vipLevel(r.me)][1]);
    }

    /** An unpaid order; coins are added only when the payment completes (never here). */
    private static Map<String, Object> order(Store s, Req r, String platform) {
        String[] card = null;
        for (String[] c : Store.RECHARGE) {
            if (c[0].equals(r.str("id"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new ApiError(422, "invalid id", "充值项不存在");
        }
        String no = "D" + System.currentTimeMillis() + s.nextId();
        Map<String, Object> order = obj("no", no, "uuid", r.me.uuid, "coins", card[2], "price", card[3],
                "platform", platform, "paid", false, "created_at", Store.now());
        s.orders.put(no, order);
        return order;
    }

    private static Object alipayOrder(Store s, Req r) {
        Map<String, Object> o = order(s, r, "alipay");
        return "out_trade_no=" + o.get("no") + "&total_amount=" + o.get("price") + "&subject=" + o.get("coins") + "趣币";
    }

    private static Object wxpayOrder(Store s, Req r) {
        Map<String, Object> o = order(s, r, "wxpay");
        return obj("appid", "standin", "partnerid", "standin", "prepayid", o.get("no"), "package", "Sign=WXPay",
                "noncestr", s.newToken().substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Store.md5(String.valueOf(o.get("no")).getBytes(StandardCharsets.UTF_8)));
    }

    // ---------- find friends, filter, cities ----------

    private static Object friends(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        for (User o : candidates(s, r.me, true)) {
            rows.add(s.row(r.me, o));
        }
        return page(rows, r.page(), Store.PER_PAGE);
    }

    private static Object putFilter(Store s, Req r) {
        if (!r.param("type").equals("meet")) {
            throw new ApiError(404, "not found", "没有这个筛选");
        }
        String gender = r.str("want_gender");
        if (gender != null && !Arrays.asList("0", "1", "2").contains(gender)) {
            throw new ApiError(422, "invalid want_gender", "性别不正确");
        }
        int min = Store.parseInt(Store.orDefault(r.str("age_min"), r.me.ageMin), -1);
        int max = Store.parseInt(Store.orDefault(r.str("age_max"), r.me.ageMax), -1);
        if (min < 18 || max < min || max > 100) {
            throw new ApiError(422, "invalid age", "年龄范围不正确");
        }
        // a city the server doesn't know (the app sends the row's label "请选择") is no city condition
        String city = r.str("city");
        if (city != null && (city.isEmpty() || city.equals("全国") || city(city) != null)) {
            r.me.filterCity = city.isEmpty() || city.equals("全国") ? city : city(city)[0];
        }
        r.me.wantGender = Store.orDefault(gender, r.me.wantGender);
        r.me.purpose = Store.orDefault(r.str("purpose"), r.me.purpose);
        r.me.ageMin = String.valueOf(min);
        r.me.ageMax = String.valueOf(max);
        return "保存成功";
    }

    private static Object cities(Store s, Req r) {
        List<String> all = new ArrayList<>();
        for (String[] c : Store.CITIES) {
            all.add(c[0]);
        }
        return obj("all", all, "hot", Store.HOT_CITIES);
    }

    private static Object cityByGps(Store s, Req r) {
        double lat = Double.parseDouble(Store.orDefault(r.str("latitude"), "0"));
        double lon = Double.parseDouble(Store.orDefault(r.str("longitude"), "0"));
        String best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] c : Store.CITIES) {
            double d = Math.pow(lat - Double.parseDouble(c[2]), 2) + Math.pow(lon - Double.parseDouble(c[3]), 2);
            if (d < bestD) {
                bestD = d;
                best = c[0];
            }
        }
        if (bestD > 4) {   // farther than ~2 degrees from every city we know
            throw new ApiError(404, "city not found", "无法确定所在城市");
        }
        return obj("city", best);
    }

    // ---------- mass messages ----------

    private static final List<String> MASS_TEMPLATES = Arrays.asList(
            "你好，看了你的资料觉得很投缘，可以认识一下吗？",
            "Hi，周末有空一起喝杯咖啡吗？",
            "你的照片很有感觉，想和你聊聊～");

    private static Store.Mass mass(Store s, Req r, String id) {
        Store.Mass m = s.masses.get(id);
        if (m == null || !m.sender.equals(r.me.uuid)) {
            throw new ApiError(404, "not found", "群发不存在");
        }
        return m;
    }

    /** Charges, then sends (or holds for a text fix when it carries contact details). */
    private static Object createMass(Store s, Req r, String content, List<User> receivers) {
        content = Store.orDefault(content, "").trim();
        if (content.isEmpty() || content.length() > 100) {
            throw new ApiError(422, "invalid content", "群发内容为1-100个字");
        }
        if (receivers.size() < Store.MASS_MIN_RECEIVERS || receivers.size() > Store.MASS_MAX_RECEIVERS) {
            throw new ApiError(422, "too few receivers", "群发人数为" + Store.MASS_MIN_RECEIVERS + "-" + Store.MASS_MAX_RECEIVERS + "人");
        }
        Store.Mass m = new Store.Mass();
        m.id = String.valueOf(s.nextId());
        m.sender = r.me.uuid;
        m.price = receivers.size() * PRICES.get("mass");
        s.charge(r.me, m.price, "消息群发");
        for (User u : receivers) {
            m.receivers.add(u.uuid);
        }
        s.masses.put(m.id, m);
        reviewAndSend(s, r.me, m, content);
        return obj("is_template", m.template);
    }

    /** Texts with a phone number, QQ / WeChat id or link are held (audit_mass_not_pass). */
    private static void reviewAndSend(Store s, User me, Store.Mass m, String content) {
        m.content = content;
        m.template = MASS_TEMPLATES.contains(content);
        if (!m.template && content.matches("(?s).*(\\d{5,}|(?i)qq|(?i)wechat|微信|http).*")) {
            m.valid = true;
            s.notifyTemplate(me, "群发未通过审核", "群发内容不能包含联系方式，请修改后重新发送", "audit_mass_not_pass",
                    obj("mass_id", m.id));
            return;
        }
        m.valid = false;
        int sent = 0;
        for (String uuid : m.receivers) {
            try {
                String conv = conversationOf(s, me, s.users.get(uuid));
                AVIMHub.sendMessage(conv, me.uuid, -1, content, obj("senderNickname", me.nickname, "senderAvatar", me.avatar));
                sent++;
            } catch (AVIMException e) {
                System.out.println("[backend] mass " + m.id + " to " + uuid + ": " + e.getMessage());
            }
        }
        s.notifyTemplate(me, "群发已完成", "你的群发已送达" + sent + "人", "mass_finished", obj("mass_id", m.id));
    }

    private static Object massByClick(Store s, Req r) {
        List<User> receivers = new ArrayList<>();
        JsonElement ids = r.json.get("uuid_array");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : (JsonArray) ids) {
                User o = s.user(e.getAsString());
                if (o != r.me && !receivers.contains(o) && !s.blocked(r.me, o)) {
                    receivers.add(o);
                }
            }
        }
        return createMass(s, r, r.str("content"), receivers);
    }

    private static Object massByBatch(Store s, Req r) {
        int count = r.num("receiver_count", 0);
        List<User> all = candidates(s, r.me, true);
        if (count < Store.MASS_MIN_RECEIVERS) {
            throw new ApiError(422, "too few receivers", "至少群发" + Store.MASS_MIN_RECEIVERS + "人");
        }
        return createMass(s, r, r.str("content"), all.subList(0, Math.min(count, all.size())));
    }

    private static Object massReceivers(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        for (String uuid : mass(s, r, r.param("mass_id")).receivers) {
            rows.add(s.row(r.me, s.users.get(uuid)));
        }
        return page(rows, r.page(), Store.PER_PAGE);
    }

    private static Object massText(Store s, Req r) {
        Store.Mass m = mass(s, r, r.str("mass_id"));
        if (!m.valid) {
            throw new ApiError(422, "mass not valid", "该群发已处理");
        }
        String content = Store.orDefault(r.str("content"), "").trim();
        if (content.isEmpty() || content.length() > 100) {
            throw new ApiError(422, "invalid content", "群发内容为1-100个字");
        }
        reviewAndSend(s, r.me, m, content);
        return obj("is_template", m.template);
    }

    private static Object massRefund(Store s, Req r) {
        Store.Mass m = mass(s, r, r.str("mass_id"));
        if (!m.valid) {
            throw new ApiError(422, "mass not valid", "该群发已处理");
        }
        m.valid = false;
        m.refunded = true;
        s.credit(r.me, m.price, "群发退款");
        return "已退款" + m.price + "趣币";
    }

    // ---------- visitors, matches, favourites ----------

    private static Object visitors(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        List<String> ids = new ArrayList<>(r.me.visitors.keySet());
        Collections.reverse(ids);
        for (String id : ids) {
            User o = s.users.get(id);
            if (!s.blocked(r.me, o)) {
                Map<String, Object> row = s.row(r.me, o);
                row.put("visited_at", Store.format(r.me.visitors.get(id)));
                // a like or match not yet looked at (mutes) is new
                Object icon = row.get("connection_icon");
                if (("liked_me".equals(icon) || "matched".equals(icon)) && !r.me.seen.contains(icon + ":" + id)) {
                    row.put("connection_icon", "new_" + icon);
                }
                rows.add(row);
            }
        }
        r.me.visitorsSeenAt = System.currentTimeMillis();
        return page(rows, r.page(), Store.PER_PAGE);
    }

    /** matches / likes of me / favourites of me: newest first, is_new until muted. */
    private static Object people(Store s, Req r, String kind, List<String> ids) {
        Collections.reverse(ids);
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            User o = s.users.get(id);
            Map<String, Object> row = s.row(r.me, o);
            long at = kind.equals("matched") ? r.me.matches.get(id) : kind.equals("liked_me")
                    ? o.votedAt.getOrDefault(r.me.uuid, 0L) : o.favorites.get(r.me.uuid);
            row.put("created_at", Store.format(at));
            row.put("is_new", r.me.seen.contains(kind + ":" + id) ? 0 : 1);
            rows.add(row);
        }
        return page(rows, r.page(), Store.PER_PAGE);
    }

    private static Object favorites(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : r.me.favorites.entrySet()) {
            Map<String, Object> row = s.row(r.me, s.users.get(e.getKey()));
            row.put("created_at", Store.format(e.getValue()));
            rows.add(row);
        }
        return rows;
    }

    private static Object addFavorite(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        if (o == r.me || s.blocked(r.me, o)) {
            throw new ApiError(422, "invalid uuid", "不能关注该用户");
        }
        if (!r.me.favorites.containsKey(o.uuid)) {
            if (r.me.favorites.size() >= Store.FAVORITE_LIMIT + r.me.favoriteExtra) {
                throw new ApiError(403, "limit exceeded", "关注人数已达上限").price(PRICES.get("add_favorite_limit"))
                        .meta("price", PRICES.get("add_favorite_limit"));
            }
            r.me.favorites.put(o.uuid, System.currentTimeMillis());
            s.notifyCount(o, "number_of_unread_favorite", s.unseen(o, "favorite_me", s.favoriteMe(o)));
        }
        return "关注成功";
    }

    private static Object deleteFavorite(Store s, Req r) {
        if (r.me.favorites.remove(r.str("uuid")) == null) {
            throw new ApiError(404, "not found", "没有关注该用户");
        }
        return "已取消关注";
    }

    private static Object mute(Store s, Req r) {
        String type = r.str("type");
        if (!Arrays.asList("matched", "liked_me", "favorite_me").contains(type)) {
            throw new ApiError(422, "invalid type", "type 不正确");
        }
        r.me.seen.add(type + ":" + s.user(r.str("uuid")).uuid);
        return "ok";
    }

    private static Object payForMe(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        String type = r.str("type");
        boolean ok = "like_me".equals(type) ? o.votes.getOrDefault(r.me.uuid, 0) == 1
                : "favorite_me".equals(type) && o.favorites.containsKey(r.me.uuid);
        if (!ok) {
            throw new ApiError(422, "invalid type", "对方没有喜欢或关注你");
        }
        r.me.invitedToPay.add(type + ":" + o.uuid);
        return "邀请已发送";
    }

    // ---------- chat ----------

    private static Object conversation(Store s, Req r) {
        JsonElement ids = r.json.get("client_ids");
        if (ids == null || !ids.isJsonArray() || ((JsonArray) ids).size() != 1) {
            throw new ApiError(422, "invalid client_ids", "client_ids 不正确");
        }
        User o = s.user(((JsonArray) ids).get(0).getAsString());
        if (o == r.me || s.blocked(r.me, o)) {
            throw new ApiError(403, "blocked", "无法与该用户聊天");
        }
        return conversationOf(s, r.me, o);
    }

    private static Object checkConversation(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        boolean pay = "busy".equals(Store.status(o)) && !r.me.matches.containsKey(o.uuid)
                && !r.me.unlocked.contains("chat:" + o.uuid);
        return obj("need_to_pay", pay, "price", String.valueOf(PRICES.get("chat_with_busy")),
                "age", String.valueOf(Store.age(o)), "gender_name", Store.genderName(o),
                "same_city", !o.city.isEmpty() && o.city.equals(r.me.city), "certificate_icon", Store.certified(o),
                "prop_name", Store.propName(r.me, "chat_with_busy"));
    }

    // ---------- vip, gifts, props ----------

    private static Object vipGifts(Store s, Req r) {
        int level = Store.vipLevel(r.me);
        List<Object> list = new ArrayList<>();
        for (int id = 1; id < Store.VIP_LEVELS.length; id++) {
            int type = level < id ? 2 : r.me.vipGiftsTaken.contains(id) ? 0 : 1;
            list.add(obj("vip_id", id, "icon", "", "type", type,
                    "status", type == 2 ? "充值升级" + Store.VIP_LEVELS[id][1] : type == 1 ? "领取礼包" : "已领取"));
        }
        return list;
    }

    private static Object receiveVipGift(Store s, Req r) {
        int id = r.num("vip_id", 0);
        if (id < 1 || id >= Store.VIP_LEVELS.length || Store.vipLevel(r.me) < id) {
            throw new ApiError(422, "vip level too low", "会员等级不够");
        }
        if (!r.me.vipGiftsTaken.add(id)) {
            throw new ApiError(422, "already received", "礼包已领取");
        }
        r.me.props.merge("encounter_card", id * 2, Integer::sum);
        r.me.props.merge("chat_card", id, Integer::sum);
        return "领取成功";
    }

    private static String[] gift(String id) {
        for (String[] g : Store.GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        throw new ApiError(404, "not found", "礼物不存在");
    }

    private static Object giftShop(Store s, Req r) {
        List<Object> list = new ArrayList<>();
        for (String[] g : Store.GIFTS) {
            if (g[1].equals(Store.orDefault(r.query.get("type"), "simple"))) {
                list.add(obj("id", Integer.parseInt(g[0]), "name", g[2], "icon", "", "price", Integer.parseInt(g[3])));
            }
        }
        return list;
    }

    private static Object myGifts(Store s, Req r) {
        boolean received = !"send".equals(r.query.get("type"));
        List<Object> rows = new ArrayList<>();
        for (int i = s.gifts.size() - 1; i >= 0; i--) {
            Store.GiftRecord g = s.gifts.get(i);
            if ((received ? g.to : g.from).equals(r.me.uuid)) {
                String[] gift = gift(g.giftId);
                User o = s.users.get(received ? g.from : g.to);
                rows.add(obj("num", 1, "my_gift_id", g.id, "icon", "", "name", gift[2],
                        "details", (received ? o.nickname + " 送给你" : "送给 " + o.nickname) + "一个" + gift[2],
                        "gift_action", received ? "收到" : "送出", "created_at", Store.format(g.at), "uuid", o.uuid,
                        "nickname", o.nickname, "avatar", o.avatar, "connection_icon", s.connection(r.me, o),
                        "sell_price", Integer.parseInt(gift[3]) / 2, "is_sold", g.sold));
            }
        }
        Map<String, Object> m = page(rows, r.page(), Store.PER_PAGE);
        m.put("message_when_empty", Collections.singletonList(received ? "还没有收到礼物" : "还没有送出礼物"));
        m.put("num", rows.size());
        return m;
    }

    private static Object sendGift(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        String[] gift = gift(String.valueOf(r.num("gift_id", 0)));
        if (o == r.me || s.blocked(r.me, o)) {
            throw new ApiError(422, "invalid uuid", "不能送礼给该用户");
        }
        s.charge(r.me, Integer.parseInt(gift[3]), "赠送礼物");
        Store.GiftRecord g = new Store.GiftRecord();
        g.id = s.nextId();
        g.giftId = gift[0];
        g.from = r.me.uuid;
        g.to = o.uuid;
        g.at = System.currentTimeMillis();
        s.gifts.add(g);
        return "赠送成功";
    }

    private static Object saleGift(Store s, Req r) {
        int id = r.num("my_gift_id", 0);
        for (Store.GiftRecord g : s.gifts) {
            if (g.id == id && g.to.equals(r.me.uuid)) {
                if (g.sold) {
                    throw new ApiError(422, "already sold", "礼物已出售");
                }
                g.sold = true;
                int price = Integer.parseInt(gift(g.giftId)[3]) / 2;
                s.credit(r.me, price, "出售礼物");
                return "出售成功，获得" + price + "趣币";
            }
        }
        throw new ApiError(404, "not found", "礼物不存在");
    }

    private static Object props(Store s, Req r) {
        List<Object> list = new ArrayList<>();
        for (String[] p : Store.PROPS) {
            int num = r.me.props.getOrDefault(p[0], 0);
            if (num > 0) {
                list.add(obj("icon", "", "description", p[1] + "：" + p[3], "num", num));
            }
        }
        return list;
    }

    // ---------- questions and answers ----------

    private static Object putQuestion(Store s, Req r) {
        User o = s.user(r.str("uuid"));
        String text = Store.orDefault(r.str("question"), "").trim();
        int bounty = r.num("bounty", 0);
        if (o == r.me || s.blocked(r.me, o)) {
            throw new ApiError(422, "invalid uuid", "不能向该用户提问");
        }
        if (text.isEmpty() || text.length() > 100) {
            throw new ApiError(422, "invalid question", "问题为1-100个字");
        }
        if (bounty < 1) {
            throw new ApiError(422, "invalid bounty", "赏金至少1趣币");
        }
        s.charge(r.me, bounty, "提问赏金");
        Question q = new Question();
        q.id = s.nextId();
        q.asker = r.me.uuid;
        q.answerer = o.uuid;
        q.question = text;
        q.bounty = bounty;
        q.askedAt = System.currentTimeMillis();
        s.questions.put(q.id, q);
        s.notifyTemplate(o, "你收到一个提问", r.me.nickname + " 出" + bounty + "趣币问你：" + text, "question_to_answer", obj());
        return Arrays.asList("问题已发送给" + o.nickname, "对方回答后，确认即支付" + bounty + "趣币赏金",
                "对方" + Store.QUESTION_HOURS + "小时内未回答，赏金将退回");
    }

    private static boolean answered(Question q, String type) {
        boolean done = !q.status.equals("0");
        return "answered".equals(type) == done;
    }

    private static Map<String, Object> questionRow(Store s, Question q, User other) {
        return obj("question_id", q.id, "nickname", other.nickname, "avatar", other.avatar,
                "gender_name", Store.genderName(other), "genderName", Store.genderName(other),
                "age", String.valueOf(Store.age(other)), "zodiac_sign", Store.zodiac(other),
                "bounty", String.valueOf(q.bounty), "question", q.question, "time", Store.format(q.askedAt),
                "status", q.status, "status_detail", Store.questionStatusText(q.status));
    }

    private static Object questions(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        for (Question q : s.questions.values()) {
            s.expire(q);
            if (q.asker.equals(r.me.uuid) && answered(q, r.query.get("type"))) {
                rows.add(0, questionRow(s, q, s.users.get(q.answerer)));
            }
        }
        Map<String, Object> m = page(rows, r.page(), Store.PER_PAGE);
        m.put("message", rows.isEmpty() ? "还没有提问" : "");
        return m;
    }

    private static Question mine(Store s, Req r, int id, boolean asker) {
        Question q = question(s, id);
        if (!(asker ? q.asker : q.answerer).equals(r.me.uuid)) {
            throw new ApiError(404, "not found", "问题不存在");
        }
        return q;
    }

    private static Object questionDetail(Store s, Req r) {
        Question q = mine(s, r, Store.parseInt(r.param("question_id"), 0), true);
        User o = s.users.get(q.answerer);
        return obj("uuid", o.uuid, "avatar", o.avatar, "question", q.question, "answer", q.answer,
                "time", Store.format(q.answeredAt > 0 ? q.answeredAt : q.askedAt), "status", q.status,
                "status_detail", Store.questionStatusText(q.status), "is_answer", !q.answer.isEmpty());
    }

    private static Object confirmAnswer(Store s, Req r) {
        Question q = mine(s, r, r.num("question_id", 0), true);
        if (!q.status.equals("1")) {
            throw new ApiError(422, "invalid status", Store.questionStatusText(q.status));
        }
        q.status = "2";
        s.credit(s.users.get(q.answerer), q.bounty, "回答奖励");
        return "已确认并支付" + q.bounty + "趣币";
    }

    private static Object appeal(Store s, Req r) {
        Question q = mine(s, r, r.num("question_id", 0), true);
        if (!q.status.equals("1")) {
            throw new ApiError(422, "invalid status", Store.questionStatusText(q.status));
        }
        q.status = "3";
        s.notifyTemplate(s.users.get(q.answerer), "回答被申诉", "对方对你的回答提起了申诉，等待评判", "question_to_answer", obj());
        return "申诉已提交";
    }

    /**
     * A status as the answerer's screens read it: a paid answer that is open shows as "3" (with its
     * price), a paid one that is not as "2"; an appeal still waits on the asker's side ("1").
     */
    private static String answererStatus(Question q) {
        switch (q.status) {
            case "2":
            case "4":
                return q.open ? "3" : "2";
            case "3":
                return "1";
            default:
                return q.status;
        }
    }

    private static Object answers(Store s, Req r) {
        List<Object> rows = new ArrayList<>();
        for (Question q : s.questions.values()) {
            s.expire(q);
            if (q.answerer.equals(r.me.uuid) && answered(q, r.query.get("type"))) {
                Map<String, Object> row = questionRow(s, q, s.users.get(q.asker));
                List<String> avatars = new ArrayList<>();
                for (String v : q.viewers) {
                    avatars.add(s.users.get(v).avatar);
                }
                row.put("status", answererStatus(q));
                row.put("paid_number", q.viewers.size());
                row.put("paid_member_avatars", avatars);
                rows.add(0, row);
            }
        }
        Map<String, Object> m = page(rows, r.page(), Store.PER_PAGE);
        m.put("message_when_empty", "还没有人向你提问");
        return m;
    }

    private static Object answerDetail(Store s, Req r) {
        Question q = mine(s, r, Store.parseInt(r.param("question_id"), 0), false);
        User o = s.users.get(q.asker);
        List<Object> viewers = new ArrayList<>();
        for (String v : q.viewers) {
            User u = s.users.get(v);
            viewers.add(obj("uuid", u.uuid, "nickname", u.nickname, "avatar", u.avatar));
        }
        return obj("uuid", o.uuid, "avatar", o.avatar, "question", q.question, "answer", q.answer,
                "time", Store.format(q.askedAt), "status", answererStatus(q), "status_detail", Store.questionStatusText(q.status),
                // before the answer: the asker's bounty; after: what others pay to view it
                "price", q.answer.isEmpty() ? q.bounty : q.price, "likes", q.likes.size(), "view_member", viewers);
    }

    /** POST answers {question_id, price, is_open, answer}: an open answer has a viewing price of at least 1. */
    private static Object answer(Store s, Req r) {
        Question q = mine(s, r, r.num("question_id", 0), false);
        String text = Store.orDefault(r.str("answer"), "").trim();
        if (!q.status.equals("0")) {
            throw new ApiError(422, "invalid status", Store.questionStatusText(q.status));
        }
        if (text.isEmpty() || text.length() > 500) {
            throw new ApiError(422, "invalid answer", "回答为1-500个字");
        }
        boolean open = "true".equals(r.str("is_open"));
        int price = r.num("price", 0);
        if (open && price < 1) {
            throw new ApiError(422, "invalid price", "公开的回答查看价格至少1趣币");
        }
        q.open = open;
        q.price = open ? price : 0;
        q.answer = text;
        q.status = "1";
        q.answeredAt = System.currentTimeMillis();
        s.notifyTemplate(s.users.get(q.asker), "你的提问有回答了", r.me.nickname + " 回答了：" + q.question, "answer_to_confirm",
                obj("question_id", q.id));
        return "回答成功";
    }

    // ---------- attraction boost ----------

    private static Object attractionReport(Store s, Req r) {
        long left = r.me.attractionUntil - System.currentTimeMillis();
        boolean finished = r.me.attractionUntil > 0 && left <= 0;
        if (finished) {
            r.me.attractionReportSeen = true;
        }
        return obj("finished", finished, "score", String.valueOf(s.attraction(r.me)), "remaining_time", Store.remaining(left));
    }

    // ---------- addresses ----------

    /** Regions: province id -> name; city id -> {province id, name}; district id -> {city id, name}. */
    private static final String[][] PROVINCES = {{"2", "北京"}, {"3", "上海"}, {"4", "广东"}};
    private static final String[][] REGION_CITIES = {{"36", "2", "北京市"}, {"37", "3", "上海市"}, {"38", "4", "广州市"}, {"39", "4", "深圳市"}};
    private static final String[][] DISTRICTS = {{"3500", "36", "东城区"}, {"3501", "36", "朝阳区"}, {"3502", "37", "黄浦区"},
            {"3503", "37", "浦东新区"}, {"3504", "38", "天河区"}, {"3505", "39", "南山区"}};

    private static Object addresses(Store s, Req r) {
        List<Object> provinces = new ArrayList<>();
        Map<String, Object> cities = obj();
        Map<String, Object> districts = obj();
        for (String[] p : PROVINCES) {
            provinces.add(obj("id", p[0], "name", p[1]));
            List<Object> list = new ArrayList<>();
            for (String[] c : REGION_CITIES) {
                if (c[1].equals(p[0])) {
                    list.add(obj("id", c[0], "name", c[2]));
                    List<Object> ds = new ArrayList<>();
                    for (String[] d : DISTRICTS) {
                        if (d[1].equals(c[0])) {
                            ds.add(obj("id", d[0], "name", d[2]));
                        }
                    }
                    districts.put(c[0], ds);
                }
            }
            cities.put(p[0], list);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : r.me.addresses) {
            Map<String, Object> row = obj();
            row.putAll(a);
            String[] idx = indexes((String) a.get("province_id"), (String) a.get("city_id"), (String) a.get("district_id"));
            row.put("province_index", idx[0]);
            row.put("city_index", idx[1]);
            row.put("district_index", idx[2]);
            list.add(row);
        }
        return obj("region", obj("all_province", provinces, "all_province_city", cities, "all_city_district", districts),
                "list", list);
    }

    /** Positions of the ids in the picker lists, and the full name; null when they don't belong together. */
    private static String[] indexes(String provinceId, String cityId, String districtId) {
        int pi = -1, ci = -1, di = -1;
        String full = "";
        for (int i = 0; i < PROVINCES.length; i++) {
            if (PROVINCES[i][0].equals(provinceId)) {
                pi = i;
                full += PROVINCES[i][1];
            }
        }
        int n = 0;
        for (String[] c : REGION_CITIES) {
            if (c[1].equals(provinceId)) {
                if (c[0].equals(cityId)) {
                    ci = n;
                    full += c[2];
                }
                n++;
            }
        }
        n = 0;
        for (String[] d : DISTRICTS) {
            if (d[1].equals(cityId)) {
                if (d[0].equals(districtId)) {
                    di = n;
                    full += d[2];
                }
                n++;
            }
        }
        return pi < 0 || ci < 0 || di < 0 ? null : new String[]{String.valueOf(pi), String.valueOf(ci), String.valueOf(di), full};
    }

    private static Object saveAddress(Store s, Req r, boolean update) {
        String consignee = Store.orDefault(r.str("consignee"), "").trim();
        String mobile = r.str("mobile");
        String detailed = Store.orDefault(r.str("detailed"), "").trim();
        String[] idx = indexes(r.str("province_id"), r.str("city_id"), r.str("district_id"));
        if (consignee.isEmpty() || detailed.isEmpty()) {
            throw new ApiError(422, "invalid address", "请填写收货人和详细地址");
        }
        Store.checkMobile(mobile);
        if (idx == null) {
            throw new ApiError(422, "invalid region", "请选择所在地区");
        }
        Map<String, Object> a = update ? address(r, r.num("id", 0)) : obj("id", s.nextId());
        boolean makeDefault = "1".equals(r.str("is_default")) || "true".equals(r.str("is_default")) || r.me.addresses.isEmpty();
        a.put("consignee", consignee);
        a.put("mobile", mobile);
        a.put("province_id", r.str("province_id"));
        a.put("city_id", r.str("city_id"));
        a.put("district_id", r.str("district_id"));
        a.put("detailed", detailed);
        a.put("full", idx[3] + detailed);
        a.putIfAbsent("is_default", "0");
        if (!update) {
            r.me.addresses.add(a);
        }
        if (makeDefault) {
            setDefault(r.me, a);
        }
        return update ? "修改成功" : "添加成功";
    }

    private static Map<String, Object> address(Req r, int id) {
        for (Map<String, Object> a : r.me.addresses) {
            if (((Number) a.get("id")).intValue() == id) {
                return a;
            }
        }
        throw new ApiError(404, "not found", "地址不存在");
    }

    private static void setDefault(User u, Map<String, Object> a) {
        for (Map<String, Object> other : u.addresses) {
            other.put("is_default", other == a ? "1" : "0");
        }
    }

    private static Object deleteAddress(Store s, Req r) {
        Map<String, Object> a = address(r, Store.parseInt(r.param("id"), 0));
        r.me.addresses.remove(a);
        if ("1".equals(a.get("is_default")) && !r.me.addresses.isEmpty()) {
            setDefault(r.me, r.me.addresses.get(0));
        }
        return "删除成功";
    }

    private static Object defaultAddress(Store s, Req r) {
        setDefault(r.me, address(r, Store.parseInt(r.param("id"), 0)));
        return "设置成功";
    }

    // ---------- certifications ----------

    private static Object certifyRealName(Store s, Req r) {
        String id = Store.orDefault(r.str("id_card_no"), "").toUpperCase();
        String name = Store.orDefault(r.str("real_name"), "").trim();
        if (name.isEmpty()) {
            throw new ApiError(422, "invalid real_name", "请填写真实姓名");
        }
        if (!validIdCard(id)) {
            throw new ApiError(422, "invalid id_card_no", "身份证号码不正确");
        }
        return request(s, r, "real_name", obj("real_name", name, "id_card_no", id));
    }

    /** 18 digits with the ISO 7064 check digit, or the old 15 digits. */
    private static boolean validIdCard(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Object certify(Store s, Req r, String type, String field, Object[] image) {
        if (image == null || ((byte[]) image[1]).length == 0) {
            throw new ApiError(422, "invalid image", "请上传照片");
        }
        Map<String, Object> details = obj("image", s.storeFile((String) image[0], (byte[]) image[1]));
        if (field != null) {
            String value = Store.orDefault(r.fields.get(field), "").trim();
            if (value.isEmpty() || (field.equals("mortgage") && !value.equals("no") && !value.equals("have"))) {
                throw new ApiError(422, "invalid " + field, "请填写" + field);
            }
            details.put(field, value);
        }
        return request(s, r, type, details);
    }

    /** A certification request waits for review ("2"); nothing here approves it. */
    private static Object request(Store s, Req r, String type, Map<String, Object> details) {
        if ("1".equals(r.me.certs.get(type))) {
            throw new ApiError(422, "already certified", "已通过认证");
        }
        r.me.certs.put(type, "2");
        details.put("uuid", r.me.uuid);
        details.put("type", type);
        details.put("created_at", Store.now());
        s.certRequests.add(details);
        return "上传成功，请等待审核";
    }

    // ---------- self promotion (ppc) ----------

    private static Object ppc(Store s, Req r) {
        User u = r.me;
        String day = Store.now().substring(0, 10);
        int[] hits = u.ppcHits.getOrDefault(day, new int[24]);
        float[] today = new float[24];
        int total = 0;
        for (int i = 0; i < 24; i++) {
            today[i] = hits[i];
            total += hits[i];
        }
        List<Object> latest = new ArrayList<>();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        for (int d = 6; d >= 0; d--) {
            String date = f.format(new java.util.Date(System.currentTimeMillis() - d * 86400_000L));
            int n = 0;
            for (int h : u.ppcHits.getOrDefault(date, new int[24])) {
                n += h;
            }
            latest.add(obj("date", date.substring(5), "num", (float) n));
        }
        return obj("today_hits", String.valueOf(total), "today_expense", String.valueOf(u.ppcExpense.getOrDefault(day, 0)),
                "price", String.valueOf(u.ppcPrice), "budget", String.valueOf(u.ppcBudget), "status", String.valueOf(u.ppcStatus),
                "today", today, "latest", latest);
    }

    /** Price per profile view and daily budget; the budget must be covered by the balance. */
    private static Object setPpc(Store s, Req r, boolean first) {
        User u = r.me;
        int price = r.num("price", u.ppcPrice);
        int budget = r.num("budget", u.ppcBudget);
        // enable -1 (the app's "not given"): the first opening opens, a later change keeps the status
        int enable = r.num("enable", -1);
        boolean open = first || enable == 1 || (enable == -1 && u.ppcStatus == 1);
        if (price < 1) {
            throw new ApiError(422, "invalid price", "出价至少1趣币");
        }
        if (budget < price) {
            throw new ApiError(422, "invalid budget", "每日预算不能低于出价");
        }
        if (open) {
            Store.checkBalance(u, budget);
        }
        u.ppcPrice = price;
        u.ppcBudget = budget;
        u.ppcStatus = open ? 1 : enable == -1 ? u.ppcStatus : 3;
        return first ? "推广已开启" : "保存成功";
    }
}
