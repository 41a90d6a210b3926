/*
 * Stand-in for the share service's QQ platform (the share SDK can't be had here): its name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
