/*
 * Stand-in for bytedance's applog AppLog (the ad-tracking service can't be had here): logs the init.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init aid " + config.aid + " channel " + config.channel);
    }
}
