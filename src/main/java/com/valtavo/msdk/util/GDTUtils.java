/*
 * Reads two string values from the application's manifest meta-data, each under a fixed key,
 * through one shared lookup that returns null when the package info can't be found.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 优量汇（广点通）参数：读取 AndroidManifest 中的 meta-data
 */
public class GDTUtils {

    public static String getUserActionSetID(Context context) {
        return getMetaData(context, "xp_gdt_user_action_set_id");
    }

    public static String getAppSecretKey(Context context) {
        return getMetaData(context, "xp_gdt_app_secret_key");
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent or its value is not a String.
            return appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
