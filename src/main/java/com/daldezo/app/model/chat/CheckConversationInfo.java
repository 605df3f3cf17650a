/*
 * Models a wrapped server reply about whether a chat can start: the outer object holds one data
 * object, and that inner object holds the flags and labels. Field names mirror the keys listed in
 * the sample comment, so a serializer that maps by field name fills them without annotations. Any
 * key missing from the reply leaves its boolean false and its String null.
 */
package com.daldezo.app.model.chat;

public class CheckConversationInfo {
    /**
     * Stays null until setData is called or the object is filled from a reply, so callers should
     * check it before reading the inner fields.
     */
    private CheckConversationData data;

    public CheckConversationData getData() {
        return data;
    }

    public void setData(CheckConversationData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing
     * CheckConversationInfo instance.
     */
    public static class CheckConversationData {

        /**
         * need_to_pay : true
         * price : 13
         * age : 18岁
         * gender_name : 他
         * same_city : true
         * certificate_icon : true
         * prop_name : 百合花
         */

        private boolean need_to_pay;
        /**
         * Kept as String even though the sample value is a bare 13, so callers must parse it
         * before doing any arithmetic with it.
         */
        private String price;
        /**
         * Holds display text rather than a number, as the sample 18岁 carries a unit suffix that
         * would not parse as an int.
         */
        private String age;
        private String gender_name;
        private boolean same_city;
        private boolean certificate_icon;
        private String prop_name;

        /**
         * Boolean getters use the is prefix joined to the field name as written, which gives the
         * mixed names such as isNeed_to_pay.
         */
        public boolean isNeed_to_pay() {
            return need_to_pay;
        }

        public void setNeed_to_pay(boolean need_to_pay) {
            this.need_to_pay = need_to_pay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender_name() {
            return gender_name;
        }

        public void setGender_name(String gender_name) {
            this.gender_name = gender_name;
        }

        public boolean isSame_city() {
            return same_city;
        }

        public void setSame_city(boolean same_city) {
            this.same_city = same_city;
        }

        public boolean isCertificate_icon() {
            return certificate_icon;
        }

        public void setCertificate_icon(boolean certificate_icon) {
            this.certificate_icon = certificate_icon;
        }

        public String getProp_name() {
            return prop_name;
        }

        public void setProp_name(String prop_name) {
            this.prop_name = prop_name;
        }
    }
}
