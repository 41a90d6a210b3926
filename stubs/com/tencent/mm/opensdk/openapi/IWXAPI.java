/*
 * Stand-in for WeChat's open SDK IWXAPI (the WeChat client can't be had here): the handle an app
 * talks to WeChat through.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The API level of the installed WeChat client; 0 when there is none. */
    int getWXAppSupportAPI();

    /** Hands a request (e.g. a PayReq) to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Passes WeChat's answer in the intent to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
