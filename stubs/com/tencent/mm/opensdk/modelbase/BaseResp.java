/*
 * Stand-in for WeChat's open SDK BaseResp (the WeChat client can't be had here): WeChat's answer;
 * errCode 0 is done, -1 an error, -2 cancelled by the user.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
