/*
 * Stand-in for the support library's ActivityCompat (support-v4 r7's class lacks these members; this
 * one comes first on the class path): hands on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Calls the API 23 method directly. The support library checks the API level first.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
