// Plain stand-in for the Alipay SDK's PayTask (billing). There is no Alipay here, so no payment is
// ever made: pay answers as Alipay does when the user cancels (resultStatus 6001), never with the
// success status 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The raw result: resultStatus={6001};memo={...};result={} */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Alipay is not installed; payment cancelled};result={}";
    }
}
