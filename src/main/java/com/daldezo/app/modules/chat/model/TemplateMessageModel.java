/*
 * Models a type-2 template message that wraps a stored realm record, with inner classes describing
 * a card. The card has a title color, rows of colored text runs, a target page with parameters,
 * and a read-more label. All nested classes are non-static inner classes, so each needs an
 * enclosing instance to be created. For example, a ColorfulText needs an existing
 * TemplateMessageAttributes.
 */
package com.daldezo.app.modules.chat.model;

import java.util.List;

public class TemplateMessageModel extends BaseMessageModel{

    /**
     * The type code 2 sets this apart from TextMessageModel, whose code is -1.
     */
    public static final int TYPE = 2;

    /**
     * The base constructor runs first, then the given record is stored in the inherited realmModel
     * field.
     */
    public TemplateMessageModel(MessageRealmModel realmModel) {
        super();
        this.realmModel = realmModel;
    }

    /**
     * Because it is an inner class, it must be built through a message instance, as in message.new
     * TemplateMessageAttributes(...).
     */
    public class TemplateMessageAttributes {

        public TemplateMessageAttributes(String titleColor, List<List<ColorfulText>> content, Page page, String readMoreName) {
            this.titleColor = titleColor;
            this.content = content;
            this.page = page;
            this.readMoreName = readMoreName;
        }

        private String titleColor;

        public String getTitleColor() {
            return titleColor;
        }

        /**
         * Each inner list is one row of text runs, so a single row can mix several colors.
         */
        private List<List<ColorfulText>> content;

        public List<List<ColorfulText>> getContent(){
            return content;
        }

        private Page page;

        public Page getPage() {
            return page;
        }

        private String readMoreName;

        public String getReadMoreName() {
            return readMoreName;
        }

        public class ColorfulText {
            public ColorfulText(String value, String color) {
                this.value = value;
                this.color = color;
            }

            private String value;

            public String getValue() {
                return value;
            }

            private String color;

            public String getColor() {
                return color;
            }

        }

        /**
         * Pairs a type string with its PageParams.
         */
        public class Page {

            public Page(PageParams params, String type) {
                this.params = params;
                this.type = type;
            }

            private PageParams params;

            public PageParams getParams(){
                return params;
            }

            private String type;

            public String getType() {
                return type;
            }

        }

        /**
         * Has no constructor or setters, so its fields start as null, null and -1 unless filled
         * from outside these getters.
         */
        public class PageParams {

            private String mass_id;

            private String url;

            //问题详情页id
            private int question_id = -1;

            /**
             * Returns -1 when no question id was set, so -1 means no question detail page.
             */
            public int getQuestionId() {
                return question_id;
            }

            public String getUrl() {
                return url;
            }

            public String getMassId() {
                return mass_id;
            }

            /**
             * String fields are shown in single quotes and the int is shown bare, e.g.
             * PageParams{mass_id='7', url='null', question_id=-1}.
             */
            @Override
            public String toString() {
                return "PageParams{" +
                    "mass_id='" + mass_id + '\'' +
                    ", url='" + url + '\'' +
                    ", question_id=" + question_id +
                    '}';
            }
        }
    }


}
