/*
 * Supplies the one lazily created SDK instance, whose operations all come from BXiPuSDK, plus
 * screen orientation values to pass in.
 */
package com.valtavo.msdk;

import android.content.pm.ActivityInfo;

import com.ixtano.util.log.SOLogUtil;
import com.valtavo.msdk.util.ParamUtil;

public class XiPuSDK extends BXiPuSDK {
    private static final String TAG = XiPuSDK.class.getName();

    /**
     * 不锁定屏幕朝向
     */
    public static final int SCREEN_FREEDOM = -1;
    /**
     * 锁定屏幕为横屏
     */
    public static final int SCREEN_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * 锁定屏幕为竖屏
     */
    public static final int SCREEN_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;


    private static XiPuSDK kwSDK = null;


    /**
     *私有权限构造器
     */
    private XiPuSDK() {
    }

    /**
     * XiPuSDK单例模式
     */
    public static XiPuSDK getInstance() {
        if (kwSDK == null) {
            synchronized (XiPuSDK.class) {
               // Rechecked under the lock so two threads that both saw null do not each create an
               // instance.
               if (kwSDK == null) {
                   kwSDK = new XiPuSDK();
                   // Copied only at first creation, so later changes to ParamUtil.isDebug are not
                   // picked up here.
                   SOLogUtil.mDebug = ParamUtil.isDebug;
               }
            }
        }
        return kwSDK;
    }

}
