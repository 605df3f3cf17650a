/*
 * Models a plain text message with type code -1, wrapping a stored realm record. It also carries a
 * flag for undefined messages and an inner holder for gift details.
 */
package com.daldezo.app.modules.chat.model;

public class TextMessageModel extends BaseMessageModel {

    public static final int TYPE = -1;

    public TextMessageModel(MessageRealmModel realmModel) {
        super();
        this.realmModel = realmModel;
    }


    /**
     * Starts false, and callers set this public field directly.
     */
    public boolean isUndefinedMessage = false;

    /**
     * A non-static inner class that needs a TextMessageModel instance. Its flags default to false
     * and its icon address to null until the setters run.
     */
    public class GiftMessageData {

        public boolean isIs_gift() {
            return is_gift;
        }

        public void setIs_gift(boolean is_gift) {
            this.is_gift = is_gift;
        }

        //是否是礼物
        private boolean is_gift;

        public String getGift_icon() {
            return gift_icon;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        //礼物 icon 地址
        private String gift_icon;

        public boolean isNeed_show() {
            return need_show;
        }

        public void setNeed_show(boolean need_show) {
            this.need_show = need_show;
        }

        private boolean need_show;
    }

}
