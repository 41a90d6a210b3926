/*
 * Stand-in for the share service's Wechat platform (the share SDK can't be had here): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
