package com.ixtano.util.log;

import android.util.Log;

/**
 * Logs when the call asks for it or when debugging is on.
 */
public class SOLogUtil {
    /**
     * A global switch; when true, every call logs regardless of show.
     */
    public static boolean mDebug = false;

    public static void i(String tag, String msg, boolean show) {
        if (show || mDebug) {
            // String.valueOf turns a null msg into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, boolean show) {
        if (show || mDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, boolean show) {
        if (show || mDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
