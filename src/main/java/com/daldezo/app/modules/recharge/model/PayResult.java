/*
 * Splits a raw payment result string on semicolons and keeps the values of resultStatus, result
 * and memo, each of which is written as key={value}.
 */
package com.daldezo.app.modules.recharge.model;

import android.text.TextUtils;

/**
 * Result string of an Alipay PayTask, e.g. "resultStatus={9000};memo={};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Empty or null input leaves all three fields null.
            return;
        }
        // An item is used only if it contains "={" and ends with "}": "resultStatus={9000}" gives
        // the key "resultStatus" and the value "9000". A value that contains ";" is split apart,
        // and neither piece passes this check.
        for (String item : rawResult.split(";")) {
            int eq = item.indexOf("={");
            if (eq < 0 || !item.endsWith("}")) {
                continue;
            }
            String key = item.substring(0, eq);
            String value = item.substring(eq + 2, item.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }
}
