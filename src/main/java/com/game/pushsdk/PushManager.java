/*
 * Wraps the Tencent XG push SDK: InitSDK stores the context and applies the credentials, and the
 * other methods register or unregister the device, read its token, and schedule or clear local
 * notifications. InitSDK must run first, because every other method passes the stored mContext to
 * the SDK. Results go back to Unity by adding fields to the caller's JSON object and sending it as
 * a NativeCallback message.
 */
package com.game.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.game.natives.helper.Helper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.Calendar;

import org.json.JSONObject;

public class PushManager {
    public static PushManager GetInstance() {
        if (_Instance == null ) {
            _Instance = new PushManager();
        }
        return _Instance;
    }
    protected static PushManager _Instance;
    private Context mContext;
    private Handler handler;

    /**
     * initCMD may hold QQConfig, MIConfig and MZConfig objects, each with a key and a secret. A
     * missing object leaves that channel's settings unchanged, and a missing field falls back to 0
     * or an empty string. QQConfig's key is read as a long access id; the other keys are read as
     * strings.
     */
    public void InitSDK(Context context,JSONObject initCMD) {
        mContext = context;
        // Enables the vendor push channels before their ids and keys are set below.
        XGPushConfig.enableOtherPush(context, true);
        JSONObject QQConfig = initCMD.optJSONObject("QQConfig");
        if (QQConfig != null) {
            long key = QQConfig.optLong("key", 0);
            String secret = QQConfig.optString("secret", "");
            XGPushConfig.setAccessId(context, key);
            XGPushConfig.setAccessKey(context, secret);
        }
        JSONObject MIConfig = initCMD.optJSONObject("MIConfig");
        if (MIConfig != null) {
            String key = MIConfig.optString("key", "");
            String secret = MIConfig.optString("secret", "");
            XGPushConfig.setMiPushAppId(context, key);
            XGPushConfig.setMiPushAppKey(context, secret);
        }
        JSONObject MZConfig = initCMD.optJSONObject("MZConfig");
        if (MZConfig != null) {
            String key = MZConfig.optString("key", "");
            String secret = MZConfig.optString("secret", "");
            XGPushConfig.setMzPushAppId(context, key);
            XGPushConfig.setMzPushAppKey(context, secret);
        }
    }

    public void StartReceive() {

    }

    public void ClearLocalPush() {
        XGPushManager.clearLocalNotifications(mContext);
    }

    public void PushStop() {
        XGPushManager.unregisterPush(mContext);
    }

    public void StartPush() {
        // Registers only when notifications are enabled for the app; otherwise this call does
        // nothing. On success the token is only logged, and a failure is also reported to Unity as
        // NativeLogError.
        if (XGPushManager.isNotificationOpened(mContext)) {
            XGPushManager.registerPush(mContext,
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.d("TPush", "注册成功，设备token为：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                            Helper.LogError("errCode " + errCode + " msg" + msg);
                        }
                    });
        }

    }

    /**
     * state is 0 when the cached token is null, empty or "0", and 1 otherwise; it is added to
     * jsonObj, which is then sent back to Unity.
     */
    public void IsPushStopped(JSONObject jsonObj) {
        String token = XGPushConfig.getToken(mContext);
        int state = 0;
        if (token == null || token.equals("") || token.equals("0")) {
            state = 0;
        } else {
            state = 1;
        }
        JsonAddValue(jsonObj, "state", state);
        NativeCallback(jsonObj);
    }

    public void AddLocalPush(JSONObject jsonObj) {
        // startTime is a count of minutes after midnight; for example 510 gives hour 8 and min 30.
        String content = jsonObj.optString("content", "");
        int id = jsonObj.optInt("notificationID", 0);
        String title = jsonObj.optString("title", "");
        int startTime = jsonObj.optInt("startTime", 0);
        int hour = startTime / 60;
        int min = startTime % 60;

        // Schedules seven notifications, one for today and one for each of the next six days, all
        // with the same title, content and time of day.
        for (int i = 0; i < 7; i++) {
            XGLocalMessage msg = new XGLocalMessage();
            msg.setType(1);
            msg.setTitle(title);//标题
            msg.setContent(content);//内容

            long time = GetTime(i, hour, min);

            // Reads the calendar fields back from the millisecond time, so the date, hour and
            // minute come from the normalized result.
            Calendar temp = Calendar.getInstance();
            temp.clear();
            temp.setTimeInMillis(time);
            Integer mon = temp.get(Calendar.MONTH) + 1;
            Integer year = temp.get(Calendar.YEAR);
            Integer day = temp.get(Calendar.DAY_OF_MONTH);
            String s_day;
            if (day < 10) {
                s_day = "0" + day;
            } else {
                s_day = day.toString();
            }
            String s_mon;
            if (mon < 10) {
                s_mon = "0" + mon;
            } else {
                s_mon = mon.toString();
            }

            // The date is year, month and day run together, with the month and day zero-padded;
            // for example, month 3 and day 5 become "03" and "05".
            String date = year.toString() + s_mon + s_day;
            msg.setDate(date);

            Integer hou = temp.get(Calendar.HOUR_OF_DAY);
            msg.setHour(hou.toString());
            Integer mi = temp.get(Calendar.MINUTE);
            Log.d("TPush", date + " " + hou + " " + mi + " " + time);
            msg.setMin(mi.toString());
            msg.setBuilderId(0);//本地通知样式id
            msg.setAction_type(1);//交互动作
            XGPushManager.addLocalNotification(mContext, msg);
        }
    }

    /**
     * dayOffset is counted from today; when the day passes the month's length, it wraps into the next
     * month, rolling the year after December.
     */
    private long GetTime(int dayOffset, int hour, int min) {
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH) + dayOffset;
        int mon = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        int day_of_month = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Example: on day 29 of a 30-day month with offset 3, day becomes 32, then 2, and the
        // month moves forward; in December it becomes January of the next year.
        if (day > day_of_month) {
            day = day - day_of_month;
            if (mon != 12) {
                mon = mon + 1;
            } else {
                mon = 1;
                year = year + 1;
            }
        }
        // Calendar months are zero-based, hence mon - 1. Seconds are set to zero, while
        // milliseconds keep the value from Calendar.getInstance().
        c.set(year, mon - 1, day, hour, min, 0);
        return c.getTimeInMillis();
    }

    /**
     * Sends Unity PushID and res 0 when a usable token is cached or registration succeeds, and res
     * 1 when registration fails. When notifications are disabled, no reply is sent. The
     * registration callbacks run later, so jsonObj is final and captured.
     */
    public void GetPushID(final JSONObject jsonObj) {
        if (XGPushManager.isNotificationOpened(mContext)) {
            String token = XGPushConfig.getToken(mContext);
            if (token != null && !token.equals("") && !token.equals("0")) {
                JsonAddValue(jsonObj, "PushID", token);
                JsonAddValue(jsonObj, "res", 0);
                NativeCallback(jsonObj);
                Log.d("TPush", token);
            } else {
                XGPushManager.registerPush(mContext,
                        new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                // data is the device token the SDK returns on success.
                                JsonAddValue(jsonObj, "PushID", data.toString());
                                JsonAddValue(jsonObj, "res", 0);
                                NativeCallback(jsonObj);
                                Log.d("TPush", "注册成功，设备token为：" + data);
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                                JsonAddValue(jsonObj, "res", 1);
                                NativeCallback(jsonObj);
                                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                                Helper.LogError("errCode " + errCode + " msg" + msg);
                            }
                        });
            }
        }

        Log.d("TPush", "注册成功，设备token为：" + jsonObj.toString());
    }

    /**
     * An exception during serialization or sending is reported to Unity as NativeLogError instead
     * of being thrown to the caller.
     */
    public static void NativeCallback(JSONObject jsonObj) {
        try {
            String str = jsonObj.toString();
            Helper.SendMessage2Unity("NativeCallback", str);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }

    /**
     * JSONObject.put throws JSONException for a null key or a non-finite number. Here that
     * exception becomes a NativeLogError message, so callers need no try block.
     */
    public static void JsonAddValue(JSONObject jsonObj, String key, Object value) {
        try {
            jsonObj.put(key, value);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }
}
