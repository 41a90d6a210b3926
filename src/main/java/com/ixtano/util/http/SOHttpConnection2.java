/*
 * Forwards post unchanged to SOHttpConnection.post, so both share its threading and callbacks.
 */
package com.ixtano.util.http;

import android.content.Context;

/**
 * 与 SOHttpConnection.post 相同（取配置时使用）
 */
public class SOHttpConnection2 {

    public static void post(Context context, SORequestParams params, SOCallBack.SOCommonCallBack<String> callBack) {
        SOHttpConnection.post(context, params, callBack);
    }
}
