/*
 * Stand-in for the share service's MobSDK (the share SDK can't be had here): keeps the context
 * that init gets.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
