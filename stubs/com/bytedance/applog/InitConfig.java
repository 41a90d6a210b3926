/*
 * Stand-in for bytedance's applog InitConfig (the ad-tracking service can't be had here): keeps the
 * app id and channel for AppLog.init.
 */
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
