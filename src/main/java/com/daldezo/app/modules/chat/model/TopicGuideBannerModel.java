/*
 * Builds the content of a banner that suggests chat topics. The first constructor generates the
 * text from interests or a nickname, while the second takes the text as given.
 */
package com.daldezo.app.modules.chat.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class TopicGuideBannerModel {

    private String avatar;

    public TopicGuideBannerModel(String avatar, String nickname, ArrayList<String> interests) {
        this.avatar = avatar;
        // For interests ["music","film"], join gives "music、film" and the content becomes
        // 我喜欢music、film，咱们从这些聊起吧.... An empty list falls back to a greeting prompt with the
        // nickname, and a null list throws NullPointerException.
        if (interests.size() > 0) {
            String interestsJoined = TextUtils.join("、", interests);
            content = "我喜欢" + interestsJoined + "，咱们从这些聊起吧...";
        } else {
            content = "主动跟" + nickname + "打个招呼吧，比如\"你喜欢什么类型的电影?\"";
        }
    }

    public TopicGuideBannerModel(String avatar, String content) {
        this.avatar = avatar;
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns a fixed introduction that is independent of the avatar and content.
     */
    public String getXiaoQu() {
        return "我是你的私人秘书小趣，擅长卖萌，偶尔发送系统消息，还能解答你的疑惑。";
    }

    public String getContent() {
        return content;
    }

    private String content;


}
