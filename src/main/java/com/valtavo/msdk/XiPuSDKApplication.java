/*
 * Application subclass that, when the process starts, stores itself as the static instance,
 * creates the list of tracked Activities and starts third-party libraries: the miitmdid library in
 * attachBaseContext, then in onCreate the X5 web core, toasts, Bugly crash reporting, an OAID
 * lookup on non-emulator devices, the SDK parameter config and GDT action tracking. Activities
 * registered through addActivity are finished together by exit, which then drops the list and ends
 * the process.
 */
package com.valtavo.msdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.qq.gdt.action.GDTAction;
import com.ixtano.util.toast.SOToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.valtavo.msdk.util.GDTUtils;
import com.valtavo.msdk.util.OaidHelper;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * XiPuSDK's Application
 */

public class XiPuSDKApplication extends Application {
    private static List<Activity> mActivityList = null;
    private static XiPuSDKApplication mXiPuSDKApplication = null;

    /**
     * 单例模式，返回Application自身
     */
    public static XiPuSDKApplication getInstance(){
        // Null until onCreate has run.
        return mXiPuSDKApplication;
    }

    /**
     * 释放Activity列表
     */
    private void releaseActivityList() {
        // Leaves the list null; exit calls this in its finally block just before System.exit(0).
        if (mActivityList.size() > 0) {
            mActivityList.clear();
        }
        mActivityList = null;
    }

    /**
     * 将Activity添加至列表
     */
    public void addActivity(Activity activity) {
        // Needs onCreate to have created the list first.
        mActivityList.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化jLibrary
        JLibrary.InitEntry(this);
    }


    /**
     * 结束所有Activity
     */
    public void exit() {
        try {
            // An exception while finishing is printed and skips the remaining Activities, but the
            // finally block still releases the list and ends the process.
            for (Activity activity : mActivityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseActivityList();
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mXiPuSDKApplication = this;
        mActivityList = new LinkedList<>();
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //初始化完成回调
                Log.e("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

        SOToastUtil.init(this);
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
        //仅在非虚拟机上获取OAID
        if (!XiPuUtil.isVirtualMachine(getApplicationContext())) {
            //初始化移动联盟
            OaidHelper oaidHelper = new OaidHelper();
            // 核心启动代码
            oaidHelper.getDeviceOaid(getApplicationContext());

        }
        //读取SDK参数配置文件
        ParamUtil.loadConfig(this);
        //初始化优量汇
        GDTAction.init(this, GDTUtils.getUserActionSetID(this), GDTUtils.getAppSecretKey(this));

    }
}
