/*
 * Stand-in for WeChat's open SDK BaseReq (the WeChat client can't be had here): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
