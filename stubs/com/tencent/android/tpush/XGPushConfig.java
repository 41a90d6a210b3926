/*
 * Stand-in for the push service's XGPushConfig (the push SDK can't be had here): the settings and
 * the device token, kept in the app's preferences.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }

    /**
     * These setters only store values in the xg_push preferences, and apart from the token the
     * stub reads none of them back, whereas the push SDK uses them to register.
     */
    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("otherPush", enable).apply();
    }

    public static void setAccessId(Context context, long accessId) {
        prefs(context).edit().putLong("accessId", accessId).apply();
    }

    public static void setAccessKey(Context context, String accessKey) {
        prefs(context).edit().putString("accessKey", accessKey).apply();
    }

    public static void setMiPushAppId(Context context, String appId) {
        prefs(context).edit().putString("miAppId", appId).apply();
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        prefs(context).edit().putString("miAppKey", appKey).apply();
    }

    public static void setMzPushAppId(Context context, String appId) {
        prefs(context).edit().putString("mzAppId", appId).apply();
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        prefs(context).edit().putString("mzAppKey", appKey).apply();
    }

    /** The device token, "" before registration. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
