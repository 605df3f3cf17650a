/*
 * Holds the template message types handled locally as a map from type name to true, built once in
 * the constructor of an eagerly created singleton.
 */
package com.daldezo.app.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地支持的模版消息页面类型（TemplateMessageViewProvider 能打开的页面）
 */
public class TemplateMessageTypes {

    private static final TemplateMessageTypes INSTANCE = new TemplateMessageTypes();
    /**
     * Used as a set: every value is true, so containsKey or a non-null get tells whether a type is
     * known; an unknown type gives null, not false.
     */
    private final Map<String, Boolean> mAllType = new HashMap<>();

    private TemplateMessageTypes() {
        String[] types = {"mass_finished", "audit_mass_not_pass", "photo_pass", "photo_not_pass",
                "real_name_pass", "real_name_not_pass", "car_pass", "car_not_pass", "house_pass",
                "house_not_pass", "degree_pass", "degree_not_pass", "refund", "recharge",
                "audit_pic_not_pass", "audit_interest_not_pass", "audit_nickname_not_pass",
                "audit_bio_not_pass", "answer_to_confirm", "complaint_success", "complaint_fail",
                "question_to_answer", "privacy_massage"};
        for (String type : types) {
            mAllType.put(type, true);
        }
    }

    /**
     * The instance is created when the class is initialized, so every caller gets the same one.
     */
    public static TemplateMessageTypes getInstance() {
        return INSTANCE;
    }

    public Map<String, Boolean> getAllType() {
        return mAllType;
    }
}
