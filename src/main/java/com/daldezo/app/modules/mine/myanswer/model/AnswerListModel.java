/*
 * Carries one page of the questions asked to me: the rows in list, the page number to request
 * next, and a text to show when the page is empty. Each ListBean row holds the asker's profile,
 * the question, its bounty and status, and who paid to view it. Only status and status_detail have
 * setters, so those are the only values a loaded row lets you change.
 */
package com.daldezo.app.modules.mine.myanswer.model;

import java.util.List;

/**
 * One page of questions asked to me.
 */
public class AnswerListModel {
    private int next_page;
    private String message_when_empty;
    private List<ListBean> list;

    public int getNext_page() {
        return next_page;
    }

    public String getMessage_when_empty() {
        return message_when_empty;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int question_id;
        private String nickname;
        private String avatar;
        private String gender_name;
        private String age;
        private String zodiac_sign;
        private String bounty;
        private String question;
        private String time;
        private String status;
        private String status_detail;
        /**
         * A separate count sent by the server; nothing here ties it to the size of
         * paid_member_avatars.
         */
        private int paid_number;
        private List<String> paid_member_avatars;

        public int getQuestion_id() {
            return question_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGenderName() {
            return gender_name;
        }

        public String getAge() {
            return age;
        }

        public String getZodiac_sign() {
            return zodiac_sign;
        }

        public String getBounty() {
            return bounty;
        }

        public String getQuestion() {
            return question;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        /**
         * With setStatus_detail, this lets a list row be brought up to date in place without
         * reloading the page.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_detail() {
            return status_detail;
        }

        public void setStatus_detail(String status_detail) {
            this.status_detail = status_detail;
        }

        public int getPaid_number() {
            return paid_number;
        }

        public List<String> getPaid_member_avatars() {
            return paid_member_avatars;
        }
    }
}
