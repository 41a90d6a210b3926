/*
 * Stand-in for Alipay's PayTask (the Alipay client and service can't be had here): pay answers
 * unpaid, as when the user leaves the cashier: resultStatus 6001.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always returns 6001 at once, without the Alipay cashier that the real PayTask shows.
     */
    public String pay(String orderInfo, boolean showLoading) {
        Log.d("PayTask", "pay " + orderInfo + ": unpaid");
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
