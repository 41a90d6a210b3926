/*
 * Defines integer message codes: INIT_CODE plus ten codes numbered from the private base 4000, so
 * UPGRADE_SUCCESS is 4001 and BIND_IDENTIFY_STATUES is 4010.
 */
package com.valtavo.msdk.config;

/**
 * XiPuSDK's Handler Config
 */

public class HandlerConfig {
    private static final int HANDLER_CODE = 4000;

    /**
     * At 200 this stays outside the 4001 to 4010 range, so it cannot clash with the offset codes.
     */
    public static final int INIT_CODE = 200;//初始化onCreate
    public static final int UPGRADE_SUCCESS = HANDLER_CODE + 1;//升级完成
    public static final int UPGRADE_FAILURE = HANDLER_CODE + 2;//升级失败
    public static final int UPGRADE_NORMAL = HANDLER_CODE + 3;//跳过/取消升级继续登陆
    public static final int EXIT_SUCCESS = HANDLER_CODE + 4;//退出游戏
    public static final int CHECKCONFIGDATA_FINISH = HANDLER_CODE +5;//配置数据检查完成
    public static final int HEARTBEAT_SEND_START = HANDLER_CODE +6;//开启心跳接口
    public static final int HEARTBEAT_SEND_STOP = HANDLER_CODE +7;//关闭心跳接口
    public static final int ANTIADDICTION_EXIT = HANDLER_CODE +8;//防沉迷退出
    public static final int ANTIADDICTION_SHOW = HANDLER_CODE +9;//防沉迷显示
    public static final int BIND_IDENTIFY_STATUES = HANDLER_CODE+10;   //实名绑定状态
}
