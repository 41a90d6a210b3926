/*
 * Stand-in for the share service's WechatMoments platform (the share SDK can't be had here): its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
