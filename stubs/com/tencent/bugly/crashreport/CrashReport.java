/*
 * Stand-in for Tencent Bugly's CrashReport (the crash-report service can't be had here): logs the
 * init, reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Only logs the app id; unlike Bugly, no crash handler is installed and no crash is ever reported.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d("CrashReport", "initCrashReport " + appId);
    }
}
