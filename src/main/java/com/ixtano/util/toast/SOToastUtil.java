/*
 * Shows toasts from any thread: init stores the application context once, and each show call posts
 * a Toast to the main looper; the toast is dropped silently when init has not run yet.
 */
package com.ixtano.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application context, posted to the main thread.
 */
public class SOToastUtil {
    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context, not the caller's, keeps any Activity out of this static
        // field.
        mContext = context.getApplicationContext();
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (mContext == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, duration).show();
            }
        });
    }
}
