/*
 * Stand-in for the push service's XGPushManager (the push SDK can't be had here): registration
 * makes a device token kept on the device; local notifications are scheduled with AlarmManager.
 */
package com.tencent.android.tpush;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.UUID;

public class XGPushManager {

    /**
     * The push SDK gets its token from its servers and answers asynchronously; here onSuccess runs
     * before registerPush returns, always with flag 0.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.prefs(context).edit().remove("token").apply();
    }

    public static boolean isNotificationOpened(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.areNotificationsEnabled();
    }

    /** 按消息的日期(yyyyMMdd)、时、分用 AlarmManager 定时。 */
    public static void addLocalNotification(Context context, XGLocalMessage msg) {
        int date = Integer.parseInt(msg.date);
        Calendar c = Calendar.getInstance();
        c.setLenient(false); // 日期不合法时抛出 IllegalArgumentException
        c.set(date / 10000, date / 100 % 100 - 1, date % 100,
                Integer.parseInt(msg.hour), Integer.parseInt(msg.min), 0);
        c.set(Calendar.MILLISECOND, 0);
        int count = XGPushConfig.prefs(context).getInt("localCount", 0);
        Intent intent = localIntent(context).putExtra("title", msg.title).putExtra("content", msg.content);
        PendingIntent pi = PendingIntent.getBroadcast(context, count, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarms(context).set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        XGPushConfig.prefs(context).edit().putInt("localCount", count + 1).apply();
    }

    public static void clearLocalNotifications(Context context) {
        int count = XGPushConfig.prefs(context).getInt("localCount", 0);
        for (int i = 0; i < count; i++) {
            PendingIntent pi = PendingIntent.getBroadcast(context, i, localIntent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarms(context).cancel(pi);
            pi.cancel();
        }
        XGPushConfig.prefs(context).edit().remove("localCount").apply();
    }

    private static Intent localIntent(Context context) {
        return new Intent("com.tencent.android.tpush.LOCAL_MESSAGE").setPackage(context.getPackageName());
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
