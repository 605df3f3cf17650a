/*
 * Holds one page of gifts: list holds the gift rows, next_page the paging value,
 * message_when_empty the lines for an empty page, and num the total count. The outer getters only
 * read; the nested Gift is the only part with a setter.
 */
package com.daldezo.app.model.mygift;

import java.util.List;

/**
 * One page of my received / sent gifts; num is the total count.
 */
public class GiftList {
    private List<Gift> list;
    private int next_page;
    private List<String> message_when_empty;
    private int num;

    public List<Gift> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }

    public List<String> getMessage_when_empty() {
        return message_when_empty;
    }

    public int getNum() {
        return num;
    }

    /**
     * One received or sent gift, with the other user.
     */
    public static class Gift {
        /**
         * Numeric id of the gift entry, kept apart from the other user's uuid further down.
         */
        private int my_gift_id;
        private String icon;
        private String name;
        private String details;
        private String gift_action;
        private String created_at;
        private String uuid;
        private String nickname;
        private String avatar;
        private String connection_icon;
        private int sell_price;
        private boolean is_sold;

        public int getMy_gift_id() {
            return my_gift_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getGift_action() {
            return gift_action;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUuid() {
            return uuid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getConnection_icon() {
            return connection_icon;
        }

        public int getSell_price() {
            return sell_price;
        }

        /**
         * Named getIs_sold rather than isIs_sold, matching the field name as written.
         */
        public boolean getIs_sold() {
            return is_sold;
        }

        /**
         * is_sold is the only field of a gift that can change after loading, so a row can be
         * marked sold without rebuilding the page.
         */
        public void setIs_sold(boolean is_sold) {
            this.is_sold = is_sold;
        }
    }
}
