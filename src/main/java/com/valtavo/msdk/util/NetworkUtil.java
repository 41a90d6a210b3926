/*
 * Wraps the SDK's HTTP work: downloading a bitmap, creating and polling H5 pay orders, loading the
 * app config, checking for upgrades, and sending purchase and register reports to ad-tracking
 * endpoints. Requests go through the SOHttpConnection helpers, and several callbacks close
 * XiPuUtil's shared progress dialog in onFinished. obtainConfig stores a ConfigModel in ParamUtil
 * that later calls read. Without it, makePayOrder sends the browser no pay url and sendGDTPayInfo
 * skips its report. A paid order found by queryPayOrder fans out to sendGDTPayInfo,
 * sendJrttPayInfo and tuiaApi, and results reach the game through XiPuUtil's callback or through
 * Handler messages.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.GDTAction;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.http.SOCallBack;
import com.ixtano.util.http.SOHttpConnection;
import com.ixtano.util.http.SOHttpConnection2;
import com.ixtano.util.http.SOJsonMapper;
import com.ixtano.util.http.SORequestParams;
import com.ixtano.util.log.SOLogUtil;
import com.ixtano.util.network.SONetworkUtil;
import com.ixtano.util.toast.SOToastUtil;
import com.tencent.smtt.sdk.WebView;
import com.valtavo.msdk.config.HandlerConfig;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.QuitModel;
import com.valtavo.msdk.model.UpgradeModel;
import com.valtavo.msdk.ui.BrowserActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
    /**
     * Holds the single instance that getInstance creates on first use and returns on every later
     * call.
     */
    public static NetworkUtil instance;

    public static NetworkUtil getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (NetworkUtil.class) {
                if (instance == null) {
                    instance = new NetworkUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole response body into memory and decodes it with BitmapFactory, which itself
     * returns null for bytes that are not an image. Any exception while connecting or reading is
     * caught and yields null. The connection is disconnected in finally on both paths.
     */
    public Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL imgUrl = new URL(url);
            if (url.contains("http")) {
                conn = (HttpURLConnection) imgUrl.openConnection();
            } else if (url.contains("https")) {
                conn = (HttpsURLConnection) imgUrl.openConnection();
            }
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            while (true) {
                // read returns -1 at end of stream; any other count, even a short final chunk, is
                // written with exactly that length, so leftover bytes from the buffer's previous
                // fill are never copied.
                int read = is.read(data);
                if (read == -1) {
                    break;
                } else {
                    bos.write(data, 0, read);
                }
            }
            byte[] bitmapByte = bos.toByteArray();
            bos.close();
            is.close();
            return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Asks the server to create an H5 pay order from paramsMap and, on success, opens
     * BrowserActivity for it. A progress dialog is shown before the request. Code and HTTP errors
     * report payFailure with an empty message to the game callback.
     */
    public void makePayOrder(final Activity mActivity, final HashMap<String, String> paramsMap) {
        XiPuUtil.showProgress(false, 0);
        SOHttpConnection.post(mActivity, new SORequestParams("https://api.sdkvendor.example/v1/h5pay/make_order", paramsMap), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                try {
                    String[] jsonResult = SOJsonMapper.fromJson(result);
                    // The order is opened only when the payload is non-empty, is not the literal
                    // text "null", and carries out_trade_no. Otherwise the progress dialog just
                    // closes; an answer that does not parse is reported as payFailure.
                    if (jsonResult.length != 0) {
                        if (!TextUtils.isEmpty(jsonResult[1])) {
                            if (!"null".equals(jsonResult[1])) {
                                XPJSONObject json = new XPJSONObject(jsonResult[1]);
                                if (json.has("out_trade_no")) {
                                    String out_trade_no = json.getString("out_trade_no");
                                    // The browser gets the trade number, the pay page URL from the
                                    // loaded config (left out when no config has loaded), and the
                                    // original request parameters as a Serializable HashMap extra.
                                    Intent intent = new Intent(mActivity, BrowserActivity.class);
                                    intent.putExtra("out_trade_no", out_trade_no);
                                    if (ParamUtil.getConfigModel() != null) {
                                        intent.putExtra("url", ParamUtil.getConfigModel().getPay_url());
                                    }
                                    intent.putExtra("paramsMap", paramsMap);
                                    mActivity.startActivity(intent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    SOLogUtil.d("XiPuSDK_TAG", "makePayOrder onJsonAnalysisError : " + e.getMessage(), true);
                    XiPuUtil.getCallback().payFailure("");
                }
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                SOLogUtil.d("XiPuSDK_TAG", "makePayOrder onCodeError : " + ex.getMessage(), true);
                XiPuUtil.getCallback().payFailure("");
            }

            public void onHttpError(Throwable ex, boolean isError) {
                SOLogUtil.d("XiPuSDK_TAG", "makePayOrder onHttpError : " + ex.getMessage(), true);
                XiPuUtil.getCallback().payFailure("");
            }

            public void onFinished() {
                // Closes the progress dialog shown at the top of makePayOrder.
                XiPuUtil.cancelProgress();
            }
        });
    }

    /**
     * Fetches the app config with the common device parameters plus app_id, builds a ConfigModel
     * from the payload and stores it in ParamUtil for later calls. This request goes through
     * SOHttpConnection2 rather than SOHttpConnection.
     */
    public void obtainConfig(final Activity activity, final Handler handler) {
        HashMap<String, String> map = ParamUtil.getCommonParams(activity);
        map.put("app_id", ParamUtil.getAppID());

        SOHttpConnection2.post(activity, new SORequestParams("https://api.sdkvendor.example/v1/app/config", map), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                try {
                    String[] jsonResult = SOJsonMapper.fromJson(result);
                    SOLogUtil.i("XiPuSDK_TAG", jsonResult.toString(), ParamUtil.isDebug);
                    if (jsonResult.length != 0) {
                        // Every field is read into a fresh model before setConfigModel runs, so if
                        // any read throws, the previously stored config stays in place and the
                        // error is only logged.
                        XPJSONObject object = new XPJSONObject(jsonResult[1]);
                        ConfigModel model = new ConfigModel();
                        model.setPassword_url(object.getStringDef("password_url"));
                        model.setAgreement_url(object.getStringDef("agreement_url"));
                        model.setPay_url(object.getStringDef("pay_url"));
                        model.setUse_randname(object.getStringDef("use_randname"));
                        model.setRandname_prefix(object.getStringDef("randname_prefix"));
                        model.setBroadcast(object.getStringDef("broadcast"));
                        model.setSuggest_url(object.getCompareStringDef("show_suggest", "suggest_url", "1"));
                        model.setHelp_url(object.getCompareStringDef("show_help", "help_url", "1"));
                        model.setIdentity_url(object.getStringDef("identity_url"));
                        model.setHeartbeat_url(object.getStringDef("heartbeat_url"));
                        model.setStatusInterval(object.getInt("status_interval"));
                        model.setService_url(object.getStringDef("service_url"));
                        // quit_config carries a nested JSON object as a string, parsed on its own
                        // into QuitModel's image and url; an empty value clears the quit model.
                        String quit_config = object.getStringDef("quit_config");
                        if (!TextUtils.isEmpty(quit_config)) {
                            XPJSONObject obj = new XPJSONObject(quit_config);
                            model.setQuitModel(new QuitModel(obj.getStringDef("image"), obj.getStringDef("url")));
                        } else {
                            model.setQuitModel(null);
                        }
                        // Is_init_GDT is set only when the key is present, and an empty value
                        // becomes "0"; sendGDTPayInfo later sends reports only when it is "1".
                        if (object.has("ysdk_report")) {
                            String ysdk_report = object.getStringDef("ysdk_report");
                            if (TextUtils.isEmpty(ysdk_report)) {
                                ysdk_report = "0";
                            }
                            model.setIs_init_GDT(ysdk_report);
                        }
                        // The new model replaces the old one as a whole, so no field from an
                        // earlier config survives into this one.
                        ParamUtil.setConfigModel(model);
                    }
                } catch (Exception e) {
                    SOLogUtil.i("XiPuSDK_TAG", e.toString(), ParamUtil.isDebug);
                    e.printStackTrace();
                }
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                SOLogUtil.i("XiPuSDK_TAG", ex.toString(), ParamUtil.isDebug);
            }

            public void onHttpError(Throwable ex, boolean isError) {
                SOLogUtil.i("XiPuSDK_TAG", ex.toString(), ParamUtil.isDebug);
            }

            // CHECKCONFIGDATA_FINISH is sent from onFinished, so the handler hears it after success,
            // code error and HTTP error alike. It signals that the request ended, not that the
            // config loaded.
            public void onFinished() {
                if (handler != null) {
                    handler.sendEmptyMessage(HandlerConfig.CHECKCONFIGDATA_FINISH);
                }
            }
        });
    }

    /**
     * Asks the server for an order's state and turns it into paySuccess or payFailure on the game
     * callback, using the activity held in XiPuUtil.mActivity. A paid order also triggers the GDT,
     * Jrtt and Tuia purchase reports.
     */
    public void queryPayOrder(final String out_trade_no) {
        Log.d("XiPuSDK_TAG", "queryPayOrder");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("out_trade_no", out_trade_no);
        SOHttpConnection.post(XiPuUtil.mActivity, new SORequestParams("https://api.sdkvendor.example/v1/h5pay/query_order", paramsMap), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                // paid is set right after paySuccess, so an exception while reading report fields
                // or sending reports does not also send payFailure for the same order.
                boolean paid = false;
                try {
                    String[] jsonResult = SOJsonMapper.fromJson(result);
                    JSONObject jsonObject = new JSONObject(jsonResult[1]);
                    if (jsonObject.has("status")) {
                        // Any status of 2 or more counts as paid: status 2 calls paySuccess, while
                        // status 1 or a missing status calls payFailure.
                        if (jsonObject.getInt("status") >= 2) {
                            XiPuUtil.getCallback().paySuccess();
                            paid = true;
                            // Missing report fields fall back to defaults: is_report false,
                            // report_amount 0, and both GDT values "0". is_ysdk_report is read
                            // with get().toString(), so the number 1 and the string "1" both
                            // become "1".
                            boolean is_report = jsonObject.has("is_report") && jsonObject.getInt("is_report") == 1;
                            int report_amount = jsonObject.has("report_amount") ? jsonObject.getInt("report_amount") : 0;
                            String ysdk_report = jsonObject.has("is_ysdk_report") && !TextUtils.isEmpty(jsonObject.get("is_ysdk_report").toString()) ? jsonObject.get("is_ysdk_report").toString() : "0";
                            String ysdk_report_amount = jsonObject.has("ysdk_report_amount") ? jsonObject.getString("ysdk_report_amount") : "0";
                            // Each report method checks its own switches, so any of these three
                            // calls may send nothing.
                            NetworkUtil.this.sendGDTPayInfo(XiPuUtil.mActivity, ysdk_report, ysdk_report_amount);
                            NetworkUtil.this.sendJrttPayInfo(XiPuUtil.mActivity, out_trade_no, is_report, report_amount);
                            NetworkUtil.this.tuiaApi(XiPuUtil.mActivity, "6");
                        } else {
                            XiPuUtil.getCallback().payFailure("");
                        }
                    } else {
                        XiPuUtil.getCallback().payFailure("");
                    }
                } catch (Exception e) {
                    if (!paid) {
                        XiPuUtil.getCallback().payFailure("");
                    }
                }
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                XiPuUtil.getCallback().payFailure("");
            }

            public void onHttpError(Throwable ex, boolean isError) {
                XiPuUtil.getCallback().payFailure("");
            }

            public void onFinished() {
                XiPuUtil.cancelProgress();
            }
        });
    }

    /**
     * Sends gdtMap as a GET to the GDT register log; the outcome is only logged, and onFinished
     * closes the progress dialog.
     */
    public void reportGDT(Activity activity, HashMap<String, String> gdtMap) {
        SOHttpConnection.get(activity, new SORequestParams("https://report.sdkvendor.example/gdt/gdt_register_log.php", gdtMap), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                Log.d("XiPuSDK_TAG", "reportGDT register onSuccess");
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                Log.e("XiPuSDK_TAG", "reportGDT register onCodeError");
            }

            public void onHttpError(Throwable ex, boolean isError) {
                Log.e("XiPuSDK_TAG", "reportGDT register onHttpError");
            }

            public void onFinished() {
                XiPuUtil.cancelProgress();
            }
        });
    }

    /**
     * Sends a Jrtt log entry by GET. The same out_trade_no test that picks the endpoint also
     * labels each log line as register or pay.
     */
    public void reportJrtt(Activity activity, HashMap<String, String> jrttMap) {
        final String out_trade_no = jrttMap.get("out_trade_no");
        // no trade number means a register report, otherwise a pay report
        final String url = TextUtils.isEmpty(out_trade_no) ? "https://report.sdkvendor.example/jrtt/jrtt_register_log.php" : "https://report.sdkvendor.example/jrtt/jrtt_trade_log.php";
        SOHttpConnection.get(activity, new SORequestParams(url, jrttMap), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                Log.d("XiPuSDK_TAG", "reportJrtt " + (TextUtils.isEmpty(out_trade_no) ? "register" : "pay") + " onSuccess");
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                Log.e("XiPuSDK_TAG", "reportJrtt " + (TextUtils.isEmpty(out_trade_no) ? "register" : "pay") + " onCodeError");
            }

            public void onHttpError(Throwable ex, boolean isError) {
                Log.e("XiPuSDK_TAG", "reportJrtt " + (TextUtils.isEmpty(out_trade_no) ? "register" : "pay") + " onHttpError");
            }

            public void onFinished() {
                XiPuUtil.cancelProgress();
            }
        });
    }

    /**
     * Logs a GDT PURCHASE action only when a config is loaded, its Is_init_GDT is "1", and the
     * order's is_ysdk_report is "1". The activity argument is not used.
     */
    public void sendGDTPayInfo(Activity activity, String is_ysdk_report, String ysdk_report_amount) {
        Log.d("XiPuSDK_TAG", "---is_ysdk_report---" + is_ysdk_report + "--ysdk_report--" + (ParamUtil.getConfigModel() != null ? ParamUtil.getConfigModel().getIs_init_GDT() : null));
        if (ParamUtil.getConfigModel() != null && ParamUtil.getConfigModel().getIs_init_GDT().equals("1") && "1".equals(is_ysdk_report)) {
            try {
                JSONObject data = new JSONObject();
                // The amount goes in as the string that was received, not as a number.
                data.put("value", ysdk_report_amount);
                GDTAction.logAction("PURCHASE", data);
                Log.e("XiPuSDK_TAG", "GDT PURCHASE " + ysdk_report_amount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when Jrtt is enabled in ParamUtil and the order reported is_report. It records the
     * purchase through GameReportHelper, then sends the same order to reportJrtt, where the set
     * out_trade_no selects the trade endpoint.
     */
    public void sendJrttPayInfo(Activity activity, String out_trade_no, boolean is_report, int report_amount) {
        if (ParamUtil.isUseJrtt() && is_report) {
            Log.e("XiPuSDK_TAG", "jrtt pay");
            // report_amount is divided by 100 in integer arithmetic, so 1999 becomes 19 and 50
            // becomes 0.
            GameReportHelper.onEventPurchase("type", "钻石", "1", 1, "xipudemo", "人民币", true, report_amount / 100);
            HashMap<String, String> jrttMap = new HashMap<>();
            jrttMap.put("app_id", ParamUtil.getAppID());
            jrttMap.put("channel", ParamUtil.getChannel());
            // A user model must already be set, since getOpenid is called on it directly.
            jrttMap.put("open_id", ParamUtil.getUserModel().getOpenid());
            jrttMap.put("imei", ParamUtil.getCommonParams().get("imei"));
            jrttMap.put("jrtt_appname", ParamUtil.getJrttAppname());
            jrttMap.put("jrtt_channel", ParamUtil.getJrttChannel());
            jrttMap.put("jrtt_aid", ParamUtil.getJrttAid() + "");
            jrttMap.put("out_trade_no", out_trade_no);
            reportJrtt(activity, jrttMap);
        }
    }

    /**
     * Posts a Tuia effect event of the given subType, such as "6" from queryPayOrder. Nothing
     * happens unless Tuia is enabled. The a_oId kept by SPUtil goes with the request, and a new
     * one from a successful response replaces it.
     */
    public void tuiaApi(final Activity activity, String subType) {
        final HashMap<String, String> paramsMap;
        if (ParamUtil.isUseTuia()) {
            paramsMap = new HashMap<>();
            String a_oId = SPUtil.getTuiaID(activity);
            paramsMap.put("a_oId", a_oId);
            paramsMap.put("advertKey", ParamUtil.getTuiaAdvertkey());
            paramsMap.put("subType", subType);
            // With no stored a_oId yet, the request also carries the device user agent and IP. The
            // WebView is created only to read its user agent string and is destroyed right after.
            if (TextUtils.isEmpty(a_oId)) {
                WebView webView = new WebView(activity);
                paramsMap.put("ua", webView.getSettings().getUserAgentString());
                webView.destroy();
                paramsMap.put("ip", ParamUtil.getIP());
            }
            SOHttpConnection.post(activity, new SORequestParams("https://activity.tuia.cn/log/effect/v2", paramsMap), new SOCallBack.SOCommonCallBack<String>() {

                public void onSuccess(String result) {
                    try {
                        // This response is parsed directly, not through SOJsonMapper. The id is
                        // stored only when record equals the expected code string and a_oId is
                        // present; otherwise the old value stays.
                        XPJSONObject json = new XPJSONObject(result);
                        if (json.has("record") && "0000000".equals(json.getString("record")) && json.has("a_oId")) {
                            SPUtil.setTuiaID(activity, json.getString("a_oId"));
                        }
                    } catch (Exception e) {
                        SOLogUtil.d("XiPuSDK_TAG", "tuiaApi Exception : " + e.getMessage(), true);
                    }
                }

                public void onCodeError(SOCallBack.CodeErrorException ex) {
                    SOLogUtil.d("XiPuSDK_TAG", "tuiaApi onCodeError : " + ex.getMessage(), true);
                }

                public void onHttpError(Throwable ex, boolean isError) {
                    SOLogUtil.d("XiPuSDK_TAG", "tuiaApi onHttpError : " + ex.getMessage(), true);
                }

                public void onFinished() {
                    XiPuUtil.cancelProgress();
                }
            });
        }
    }

    /**
     * Checks for an app upgrade and reports the result to handler. Without network a toast is
     * shown and the method returns before any request, so handler gets no message in that case.
     */
    public void upgrade(Activity activity, final Handler handler) {
        if (!SONetworkUtil.isNetworkAvailable(activity)) {
            SOToastUtil.showLong(SOCommonUtil.S(activity, "xp_tip_network"));
            return;
        }
        HashMap<String, String> map = ParamUtil.getCommonParams(activity);
        map.put("app_id", ParamUtil.getAppID());
        SOHttpConnection.get(activity, new SORequestParams("https://api.sdkvendor.example/v1/app/upgrade", map), new SOCallBack.SOCommonCallBack<String>() {

            public void onSuccess(String result) {
                try {
                    String[] jsonResult = SOJsonMapper.fromJson(result);
                    SOLogUtil.i("XiPuSDK_TAG", jsonResult.toString(), ParamUtil.isDebug);
                    if (jsonResult.length != 0) {
                        XPJSONObject object = new XPJSONObject(jsonResult[1]);
                        UpgradeModel model = new UpgradeModel(object.getStringDef("title"), object.getStringDef("description"), object.getStringDef("downloadUrl"));
                        // An empty download URL means no upgrade, reported as UPGRADE_NORMAL.
                        // UPGRADE_SUCCESS carries the UpgradeModel in msg.obj. Every error path
                        // sends UPGRADE_FAILURE. An empty result array sends nothing at all.
                        if (TextUtils.isEmpty(model.getDownloadUrl())) {
                            handler.sendEmptyMessage(HandlerConfig.UPGRADE_NORMAL);
                            return;
                        }
                        Message msg = new Message();
                        msg.obj = model;
                        msg.what = HandlerConfig.UPGRADE_SUCCESS;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    SOLogUtil.e("XiPuSDK_TAG", e.toString(), ParamUtil.isDebug);
                    handler.sendEmptyMessage(HandlerConfig.UPGRADE_FAILURE);
                }
            }

            public void onCodeError(SOCallBack.CodeErrorException ex) {
                handler.sendEmptyMessage(HandlerConfig.UPGRADE_FAILURE);
            }

            public void onHttpError(Throwable ex, boolean isError) {
                handler.sendEmptyMessage(HandlerConfig.UPGRADE_FAILURE);
            }

            // Unlike the pay and report calls, upgrade leaves the progress dialog alone.
            public void onFinished() {
            }
        });
    }
}
