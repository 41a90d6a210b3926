/*
 * Stand-in for the share service's SinaWeibo platform (the share SDK can't be had here): its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
