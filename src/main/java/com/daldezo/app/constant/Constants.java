/*
 * Filled once in a static block when the class is first used, and read by looking up the server's
 * code string.
 */
package com.daldezo.app.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量：服务器错误码对应的提示
 */
public class Constants {

    /**
     * 错误码 → 提示文字（服务器没有给出 detail 时显示）
     */
    public static final Map<String, String> ERRORS = new HashMap<>();

    static {
        // Keys must match the server's code strings exactly, spaces included; a code not listed
        // gives null from get.
        ERRORS.put("invalid phone", "手机号格式不正确");
        ERRORS.put("invalid code", "验证码错误");
        ERRORS.put("code expired", "验证码已过期，请重新获取");
        ERRORS.put("too many requests", "请求太频繁，请稍后再试");
        ERRORS.put("already registered", "该手机号已注册");
        ERRORS.put("user not exist", "用户不存在");
        ERRORS.put("wrong password", "密码错误");
        ERRORS.put("nickname taken", "昵称已被占用");
        ERRORS.put("invalid id_card_no", "身份证号码不正确");
        ERRORS.put("out of balance", "余额不足");
        ERRORS.put("limit exceeded", "今日次数已用完");
        ERRORS.put("matched", "配对成功");
        ERRORS.put("unauthorized", "登录已失效，请重新登录");
    }
}
