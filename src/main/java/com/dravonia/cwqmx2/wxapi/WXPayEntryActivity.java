/*
 * Turns a JSON payment order into a PayReq, sends it to the WeChat client and hands the outcome
 * back as an activity result. onCreate builds and sends the request. The client's answer comes
 * back through onNewIntent, which passes it to api.handleIntent, and that calls onResp. onResp and
 * onCreate's failure path both end in payResult, which sets the result and closes the page.
 */
package com.dravonia.cwqmx2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtavo.msdk.config.XiPuConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付入口：BrowserActivity 以 startActivityForResult 带 "content"（服务端的微信支付参数）启动本页，
 * 本页调起微信客户端；微信的支付结果（errCode：0 成功，-1 错误，-2 取消）以结果码 XiPuConfigInfo.WX_PAY（90094001）返回 BrowserActivity。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Stays null when parsing fails before appid is read; onNewIntent checks for that.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getString throws JSONException when appid is missing, which leads to the catch and a
            // -1 result. The other fields use optString and become empty when absent.
            JSONObject json = new JSONObject(getIntent().getStringExtra("content"));
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            api = WXAPIFactory.createWXAPI(this, req.appId, true);
            api.registerApp(req.appId);
            // 调起微信客户端，支付结果由微信回到本页（onNewIntent）
            if (api.sendReq(req)) {
                // Returns without setting a result; the page stays open until the client's answer
                // arrives.
                return;
            }
            Log.d("XiPuSDK_TAG", "wxpay: sendReq failed");
        } catch (JSONException e) {
            Log.d("XiPuSDK_TAG", "wxpay: bad pay params " + e.getMessage());
        }
        // 未能调起微信：按支付错误返回
        payResult(-1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        if (api != null) {
            // handleIntent parses the client's answer and calls onResp on this handler.
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        payResult(resp.errCode);
    }

    private void payResult(int errCode) {
        Log.d("XiPuSDK_TAG", "wxpay, errCode = " + errCode);
        Intent data = new Intent();
        data.putExtra("errCode", errCode);
        // The result code is fixed, so the caller tells success, error and cancel apart only by
        // the errCode extra.
        setResult(XiPuConfigInfo.WX_PAY, data);
        // The result set just above is delivered to the caller when this page closes.
        finish();
    }
}
