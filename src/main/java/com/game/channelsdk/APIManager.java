/*
 * Bridges command objects from the game to XiPuSDK and back. Logout and GetQuitmode are answered
 * at once. Login, QuitApp and Recharge store their command in a field, and the matching mCallback
 * method fills in and answers that command later, then clears the field. SDK events that have no
 * pending command go out as new objects with their own type. All replies pass through
 * SDKHelper.NativeCallback, and the activity for SDK calls comes from
 * Helper.GetInstance().MainActivity.
 */
package com.game.channelsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.game.natives.helper.Helper;
import com.sdk.SDKHelper;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.util.ParamUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道适配：把Unity的命令交给XiPuSDK，SDK的结果再作为命令的结果回调给Unity
 */
public class APIManager {
    /**
     * Created on the first GetInstance call and kept for the life of the process.
     */
    private static APIManager _instance = null;

    /**
     * 等待SDK回调的命令：登录/切换账号、退出、充值
     */
    private JSONObject mLoginCmd, mQuitCmd, mRechargeCmd;

    public static APIManager GetInstance() {
        if (_instance == null) {
            _instance = new APIManager();
        }
        return _instance;
    }

    /**
     * SDK会打开界面，命令需在主线程执行
     */
    public boolean NeedRunOnUiThread() {
        return true;
    }

    /**
     * 初始化SDK并显示闪屏
     */
    public void Init(Activity activity) {
        // mCallback is handed over here, so every later SDK result lands in the callback below;
        // both calls fix landscape.
        XiPuSDK.getInstance().init(activity, mCallback, XiPuSDK.SCREEN_LANDSCAPE);
        XiPuSDK.getInstance().welcome(activity, XiPuSDK.SCREEN_LANDSCAPE);
    }

    public void Login(JSONObject rawCmd) {
        // Only the latest login command is kept: a second Login before loginSuccess replaces the
        // first, which then never gets an answer.
        mLoginCmd = rawCmd;
        XiPuSDK.getInstance().login(Helper.GetInstance().MainActivity);
    }

    public void SwitchAccount(JSONObject rawCmd) {
        // A switch shares the login slot and is answered by the same loginSuccess.
        Login(rawCmd);
    }

    public void Logout(JSONObject rawCmd) {
        // Clears the SDK's user record and hides the floating menu, then answers res 0 right away
        // without waiting for any SDK callback.
        ParamUtil.setUserModel(null);
        XiPuSDK.getInstance().hideBallMenu();
        answer(rawCmd, 0);
    }

    public void QuitApp(JSONObject rawCmd) {
        // exitShow opens the SDK's quit dialog; the answer comes later from mCallback.exit.
        mQuitCmd = rawCmd;
        XiPuSDK.getInstance().exitShow();
    }

    /**
     * quitmode 1：SDK有自己的退出对话框
     */
    public void GetQuitmode(JSONObject rawCmd) {
        SDKHelper.JsonAddValue(rawCmd, "quitmode", 1);
        SDKHelper.NativeCallback(rawCmd);
    }

    public void Recharge(JSONObject rawCmd) {
        mRechargeCmd = rawCmd;
        // optInt turns a missing or non-numeric amount into 0 and a numeric string such as "12"
        // into 12; the answer comes from paySuccess or payFailure.
        XiPuSDK.getInstance().pay(Helper.GetInstance().MainActivity, role(rawCmd),
                rawCmd.optInt("amount"), rawCmd.optString("billno"));
    }

    /**
     * event：createrole / loginrole / upgraderole
     */
    public void GameEventRecord(JSONObject rawCmd) {
        Activity activity = Helper.GetInstance().MainActivity;
        // An unknown event name matches no case and does nothing; none of the cases sends an
        // answer.
        switch (rawCmd.optString("event")) {
            case "createrole":
                XiPuSDK.getInstance().createRole(activity, role(rawCmd));
                break;
            case "loginrole":
                XiPuSDK.getInstance().loginRole(activity, role(rawCmd));
                break;
            case "upgraderole":
                XiPuSDK.getInstance().upgradeRole(activity, role(rawCmd));
                break;
        }
    }

    public String GetSDKName() {
        return ParamUtil.getSdkType();
    }

    /**
     * 清单文件中的meta-data，没有时为null
     */
    public String GetExtrasConfig(String key) {
        try {
            Context context = Helper.GetInstance().MainActivity;
            // Reads the manifest metadata of this package. A missing bundle or key gives null, and
            // non-string values go through toString, so an integer 5 becomes "5".
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getIMEI(Context context) {
        // Prefers the imei from ParamUtil's common parameters. When the map, the key or the value
        // is missing or empty, it falls back to ANDROID_ID.
        HashMap<String, String> params = ParamUtil.getCommonParams();
        String imei = params == null ? null : params.get("imei");
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    private static RoleModel role(JSONObject rawCmd) {
        // Every field is read with optString, so absent keys turn into empty strings rather than
        // errors.
        return new RoleModel(rawCmd.optString("serverid"), rawCmd.optString("servername"),
                rawCmd.optString("roleid"), rawCmd.optString("rolename"), rawCmd.optString("rolelevel"),
                rawCmd.optString("viplevel"), rawCmd.optString("remainder"));
    }

    private static void answer(JSONObject rawCmd, int res) {
        // A null command is skipped, so callbacks that arrive with no pending command send
        // nothing.
        if (rawCmd != null) {
            SDKHelper.JsonAddValue(rawCmd, "res", res);
            SDKHelper.NativeCallback(rawCmd);
        }
    }

    /**
     * SDK自己的事件以单独的命令类型发给Unity
     */
    private static void event(String type, String key, Object value) {
        // The object carries only type and, when key is given, one extra value.
        JSONObject cmd = new JSONObject();
        SDKHelper.JsonAddValue(cmd, "type", type);
        if (key != null) {
            SDKHelper.JsonAddValue(cmd, key, value);
        }
        SDKHelper.NativeCallback(cmd);
    }

    /**
     * Built with the instance and given to XiPuSDK.init; its methods read and clear the pending
     * command fields.
     */
    private final XiPuSDKCallback mCallback = new XiPuSDKCallback() {
        @Override
        public void initFinish() {
            event("initfinish", null, null);
        }

        @Override
        public void loginSuccess(HashMap<String, Object> accountInfo) {
            // The floating menu is shown on every successful login, even when no login command is
            // pending.
            XiPuSDK.getInstance().showBallMenu(Helper.GetInstance().MainActivity, XiPuSDK.LEFT_CENTER);
            if (mLoginCmd != null) {
                // Every entry of accountInfo is copied into the pending command before it is
                // answered with res 0.
                for (Map.Entry<String, Object> entry : accountInfo.entrySet()) {
                    SDKHelper.JsonAddValue(mLoginCmd, entry.getKey(), entry.getValue());
                }
                answer(mLoginCmd, 0);
                // Once the slot is cleared, a repeated loginSuccess still shows the menu but
                // answers nothing.
                mLoginCmd = null;
            }
        }

        @Override
        public void exit() {
            // 防沉迷强制退出时没有等待的quitapp命令，同样通知Unity退出
            if (mQuitCmd == null) {
                event("quitapp", "res", 0);
                return;
            }
            answer(mQuitCmd, 0);
            // Clearing the slot makes a later forced exit go through the event branch above.
            mQuitCmd = null;
        }

        @Override
        public void changeAccount() {
            // Arrives as its own event instead of answering mLoginCmd.
            event("changeaccount", null, null);
        }

        @Override
        public void paySuccess() {
            answer(mRechargeCmd, 0);
            mRechargeCmd = null;
        }

        @Override
        public void payFailure(String orderID) {
            // orderID is added and the answer is res 1, where paySuccess answers res 0 with no
            // extra field.
            SDKHelper.JsonAddValue(mRechargeCmd, "orderID", orderID);
            answer(mRechargeCmd, 1);
            mRechargeCmd = null;
        }

        @Override
        public void antiAddiction(String errorMsg) {
            event("antiaddiction", "msg", errorMsg);
        }

        @Override
        public void identityStatus(int status) {
            event("identitystatus", "status", status);
        }

        @Override
        public void identityInfo(int age, String errorMsg) {
            // Carries two values besides type, so the object is built here instead of through
            // event().
            JSONObject cmd = new JSONObject();
            SDKHelper.JsonAddValue(cmd, "type", "identityinfo");
            SDKHelper.JsonAddValue(cmd, "age", age);
            SDKHelper.JsonAddValue(cmd, "msg", errorMsg);
            SDKHelper.NativeCallback(cmd);
        }
    };
}
