/*
 * Stand-in for the share service's ShareSDK (the share SDK can't be had here): gives the platform
 * of a name, with the package of the app that takes its shares.
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        switch (name) {
            case QQ.NAME:
            case QZone.NAME:
                return new Platform(name, "com.tencent.mobileqq");
            case SinaWeibo.NAME:
                return new Platform(name, "com.sina.weibo");
            default: // Wechat, WechatMoments
                return new Platform(name, "com.tencent.mm");
        }
    }
}
