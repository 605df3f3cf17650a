/*
 * Read-only view of a failed request's body: getters only, so values come from whatever builds the
 * object, and an absent field stays null, or 0 for price.
 */
package com.daldezo.app.base.mvp;

/**
 * Body of a failed request: {"errors": {"code": "...", "detail": "...", "price": 0, "meta": {...}}}.
 */
public class ErrorModel {
    private Errors errors;

    public Errors getErrors() {
        return errors;
    }

    public static class Errors {
        private String code;
        private String detail;
        private int price;
        private Meta meta;

        public String getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }

        public int getPrice() {
            return price;
        }

        public Meta getMeta() {
            return meta;
        }
    }
}
