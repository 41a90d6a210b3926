/*
 * Stand-in for the share service's QZone platform (the share SDK can't be had here): its name.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
