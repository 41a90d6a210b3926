/*
 * Routes JSON command strings to native SDK managers and sends JSON results back to Unity.
 * ExecuteNativeFunction records the command, may move to the main activity's UI thread, and hands
 * the command to CallFunction. CallFunction parses the JSON and dispatches on its "type" field to
 * the channel, push or share manager. Handlers such as the platform query add fields to the same
 * command object with JsonAddValue and return it through NativeCallback, so the reply carries the
 * original fields plus the added ones.
 */
package com.sdk;

import android.util.Log;

import com.game.channelsdk.APIManager;
import com.game.natives.helper.Helper;
import com.game.pushsdk.PushManager;
import com.game.sharesdk.ShareManger;
import com.sdk.channels.ChannelSDKManager;

import org.json.JSONObject;

public class SDKHelper {
    /**
     * Holds the last command received, so the failure log in ExecuteNativeFunction can print it;
     * each call overwrites it.
     */
    public static String curCmdString;

    public static void ExecuteNativeFunction(final String cmdString) {
        try {
            curCmdString = cmdString;
            // When the channel manager asks for it, the dispatch is posted to the UI thread and
            // this method returns before the command runs. Exceptions thrown there are caught
            // inside CallFunction, not by the catch below.
            if (APIManager.GetInstance().NeedRunOnUiThread()) {
                Helper.GetInstance().MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CallFunction(cmdString);
                    }
                });
            } else {
                CallFunction(cmdString);
            }
        } catch (Exception e) {
            Helper.LogError(e.toString());
            Log.e("ExecuteNativeFunction", curCmdString);
        }
    }

    public static void CallFunction(String cmdString) {
        try {

            // Malformed JSON throws here and is only logged. No callback is sent, so the caller
            // gets no reply.
            JSONObject rawCmd = new JSONObject(cmdString);

            if (rawCmd.has("type")) {

                String type = rawCmd.optString("type", "");
                Log.d("CallFunction type",type);
                // Matching is exact and case-sensitive. For example, "Login" matches no case, and
                // the command is dropped without a log entry.
                switch (type) {
                    case "login": //登录
                        APIManager.GetInstance().Login(rawCmd);
                        break;
                    case "logout": //登出
                        APIManager.GetInstance().Logout(rawCmd);
                        break;
                    case "switchaccount": //切换账号
                        APIManager.GetInstance().SwitchAccount(rawCmd);
                        break;
                    case "quitapp": //退出程序
                        APIManager.GetInstance().QuitApp(rawCmd);
                        break;
                    case "recharge": //充值
                        APIManager.GetInstance().Recharge(rawCmd);
                        break;
                    case "getquitmode": //获取退出程序类型
                        APIManager.GetInstance().GetQuitmode(rawCmd);
                        break;
                    case "gameeventrecord": //收集游戏基础事件
                        APIManager.GetInstance().GameEventRecord(rawCmd);
                        break;
                    case "getplatform": //获取平台信息
                        // Replies by calling NativeCallback before it returns.
                        ChannelSDKManager.GetPlantform(rawCmd);
                        break;
                    //推送
                    case "startpush":
                        // These argument-free push commands ignore the rest of the JSON.
                        PushManager.GetInstance().StartPush();
                        break;
                    case "addlocalpush":
                        PushManager.GetInstance().AddLocalPush(rawCmd);
                        break;
                    case "cleanlocalpush":
                        PushManager.GetInstance().ClearLocalPush();
                        break;
                    case "pushstop":
                        PushManager.GetInstance().PushStop();
                        break;
                    case "isstoppush":
                        PushManager.GetInstance().IsPushStopped(rawCmd);
                        break;
                    case "getpushid":
                        PushManager.GetInstance().GetPushID(rawCmd);
                        break;
                    //分享
                    case "share":
                        ShareManger.GetInstance().Share(rawCmd);
                        break;
                }

            } else {
                //事件类型为空
                Helper.LogError("The type is empty!\t" + cmdString);
            }
        } catch (Exception e) {
            Log.e("CallFunction", e.toString());
            Helper.LogError(e.toString());
        }
    }

    /**
     * 添加结果通道中的key键值
     */
    public static void JsonAddValue(final JSONObject rawCmd, String key, Object value) {
        // put replaces any existing value for the key. A failure, such as a null key or a
        // non-finite number, is logged and leaves the object unchanged.
        try {
            rawCmd.put(key, value);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }

    /**
     * 回调给Unity
     */
    public static void NativeCallback(final JSONObject rawCmd) {
        try {
            // Serializes the whole object, so the reply echoes the original type and request
            // fields alongside the added results.
            String msg = rawCmd.toString();
            Helper.SendMessage2Unity("NativeCallback", msg);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }
}
