/*
 * Stand-in for bytedance's applog GameReportHelper (the ad-tracking service can't be had here): logs
 * each game event.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d("GameReportHelper", "register " + method + " " + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.d("GameReportHelper", "login " + method + " " + isSuccess);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.d("GameReportHelper", "create role " + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        Log.d("GameReportHelper", "update level " + level);
    }

    /**
     * contentType and contentId are left out of the log; the applog library sends every one of
     * these values with its purchase event.
     */
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d("GameReportHelper", "purchase " + contentName + " x" + contentNumber + " " + currencyAmount + " "
                + currency + " via " + paymentChannel + " " + isSuccess);
    }
}
