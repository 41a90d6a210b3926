/*
 * Stand-in for Tencent's GDT ad-tracking GDTAction (the ad service can't be had here): logs each
 * call.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String type) {
        Log.d("GDTAction", "logAction " + type);
    }

    public static void logAction(String type, JSONObject data) {
        Log.d("GDTAction", "logAction " + type + " " + data);
    }
}
