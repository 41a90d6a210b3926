/*
 * Keeps one lazily created shared object that starts the AppLog analytics library with an app id
 * and channel read from ParamUtil, catching any failure so that it only gets logged.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

public class JRTTUtils {

    public static JRTTUtils instance = null;

    public static JRTTUtils getInstance(){
        if (instance == null) {
            synchronized (JRTTUtils.class) {
                if (instance == null) {
                    instance = new JRTTUtils();
                }
            }
        }
        return instance;
    }

    public void initRangersAppLog(Context context) {
        Log.e("XiPuSDK_TAG", "initRangersAppLog()");
        try {
            // The numeric app id is turned into its decimal string because InitConfig takes it as
            // text.
            InitConfig config = new InitConfig(String.valueOf(ParamUtil.getJrttAid()), ParamUtil.getJrttChannel());
            config.setUriConfig(0);
            AppLog.setEnableLog(false);//日志开关，关闭后，不再打印AppLog网络请求（数据发送，添加disable参数等）的日志。
            config.setEnablePlay(true);//将游戏视为应用时可开启此项
            AppLog.init(context, config);
            Log.e("XiPuSDK_TAG", "今日头条 initialization success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("XiPuSDK_TAG", "今日头条 initialization failed");
        }
    }
}
