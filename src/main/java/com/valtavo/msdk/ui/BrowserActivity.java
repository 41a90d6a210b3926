/*
 * Hosts a payment and account web page in a WebView and turns special in-page links into native
 * actions. initData builds the page URL by appending either the caller's parameter map plus the
 * order number, or the common SDK parameters. initExecute creates the handlers that the payment
 * branches post to, and initView configures the WebView and loads the URL. Every navigation passes
 * through interceptUrlRule. Ordinary web pages load normally, kwsdk links trigger payments,
 * account callbacks or closing, and other schemes are launched as system intents. Payment results
 * come back through a handler or onActivityResult, and each of those paths ends in payDone.
 */
package com.valtavo.msdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.http.SORequestParams;
import com.ixtano.util.toast.SOToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unionpay.UPPayAssistEx;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.XiPuSDKApplication;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.model.PayResult;
import com.valtavo.msdk.util.KeyBoardListener;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class BrowserActivity extends XiPuBaseActivity {
	private int mXpWvId_browser;

	private WebView mXpWv_browser;
	private KeyBoardListener mKeyBoardListener;

	/**
	 * Page address. initData appends query parameters to it, and onReceivedError overwrites it
	 * with the failing page's URL, so refresh_window reloads that page rather than the error page.
	 */
	private String mUrl;
	/**
	 * Order number. When it is non-empty, payDone and onBackPressed ask the server for the order's
	 * status before the page closes.
	 */
	private String mOutTradeNO;
	/**
	 * Extra query parameters passed in the launching intent. When present, they are used instead
	 * of the common SDK parameters.
	 */
	private HashMap<String, String> mParamsMap;

	/**
	 * Receives the payment result string on the main thread after the worker thread started by
	 * mZfbHandler finishes.
	 */
	private Handler mAliHandler;
	/**
	 * Takes the decoded order string and starts the payment on a new thread, which posts its
	 * result to mAliHandler.
	 */
	private Handler mZfbHandler;
	private Handler mWxHandler;
	private Handler mYlHandler;
	/**
	 * Defaults to 1 and is replaced when initData finds a non-empty amount parameter.
	 */
	private int mAmount = 1;

	/**
	 * Creates the two handlers used by the alipay link: mZfbHandler receives the order string and
	 * mAliHandler receives the result.
	 */
	@SuppressLint("HandlerLeak")
	private void alipay() {
		mAliHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Every result status, success or not, ends in payDone, so the page closes and any
				// pending order is queried whatever the outcome.
				if (msg.what == XiPuConfigInfo.SDK_PAY_FLAG) {
					PayResult payResult = new PayResult((String) msg.obj);
					String resultStatus = payResult.getResultStatus();
					Log.d("XiPuSDK_TAG", "alipay, resultStatus = " + resultStatus);
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						payDone();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						payDone();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						payDone();
					} else {
						// 其他结果同样结束支付页面
						payDone();
					}
				}
			}
		};
		mZfbHandler = new Handler() {
			public void handleMessage(Message msg) {
				final String payInfo = (String) msg.obj;
				// PayTask.pay blocks until the user finishes, so it runs on its own thread and
				// hands the result back to the main-thread handler as an SDK_PAY_FLAG message.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(BrowserActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payInfo, true);

						Message msg = new Message();
						msg.what = XiPuConfigInfo.SDK_PAY_FLAG;
						msg.obj = result;
						mAliHandler.sendMessage(msg);
					}
				};
				// 必须异步调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		};
	}

	/**
	 * 以下协议请求调用微信支付、支付宝支付等功能。
	 * scheme 			路径
	 * kwsdk://			switch_account
	 * kwsdk://			refresh_window
	 * kwsdk://			close_window
	 * kwsdk://			jump_url
	 * kwsdk:// 		wxpay
	 * kwsdk:// 		alipay
	 */
	private boolean interceptUrlRule(WebView webView, String url) {
		// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
		if (TextUtils.isEmpty(url)) {
			// An empty URL reloads the current page instead of navigating, and returning true
			// tells the WebView the load was handled here.
			webView.loadUrl(mUrl);
			return true;
		}
		// The scheme decides the branch. http and https load normally unless the path ends in
		// .apk, kwsdk maps its host to an action, and any other scheme is launched as an intent.
		// Only an ordinary web page returns false.
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme(); // 协议头
		String path = uri.getPath(); // 具体路径

		boolean web = scheme.equals("http") || scheme.equals("https");
		if (web) {
			// 如果是 .apk 后缀的下载则调起系统下载组件
			if (path.endsWith(".apk")) {
				// An .apk link is opened with ACTION_VIEW so that the system handles the download
				// rather than the WebView.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				startActivity(intent);
				return true;
			} else {
				// Returning false lets the WebView load the page itself.
				return false;
			}
		}

		boolean kwsdk = scheme.equals("kwsdk");
		if (kwsdk) {
			String host = uri.getHost();
			// The query carries the payment payload. The alipay and wxpay hosts Base64-decode it,
			// while the unpay hosts pass it on raw.
			String query = uri.getQuery();

			if (host.equals("switch_account")) {
				// 切换账号协议
				XiPuSDK.getInstance().getCallback().changeAccount();
				// After the callback is told about the account switch, the start and activation
				// flags and the login role are reset before the page closes.
				ParamUtil.setIsStart(false);
				ParamUtil.setIsActivate(false);
				ParamUtil.setLoginRoleEntity(null);
				finish();
			} else if (host.equals("refresh_window")) {
				// 重新加载页面协议
				webView.loadUrl(mUrl);
			} else if (host.equals("close_window_pay_success")
					|| host.equals("close_window_pay_failed")
					|| host.equals("close_window_pay_confirm")
					|| host.equals("close_window_pay_cancel")
					|| host.equals("close_window")) {
				// 关闭当前 WebView 协议
				payDone();
			} else if (host.equals("jump_url")) {
				// Opens the url query parameter outside the app. An empty or missing parameter
				// does nothing.
				String jumpUrl = uri.getQueryParameter("url");
				if (!TextUtils.isEmpty(jumpUrl)) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(jumpUrl));
					startActivity(intent);
				}
			} else if (host.equals("alipay")) {
				Message msg = mZfbHandler.obtainMessage();
				msg.obj = new String(Base64.decode(query, Base64.DEFAULT));
				mZfbHandler.sendMessage(msg);
			} else if (host.equals("wxpay")) {
				// The client API is created with the configured app id and registered before its
				// supported API level is checked.
				IWXAPI msgApi = WXAPIFactory.createWXAPI(XiPuSDKApplication.getInstance().getApplicationContext(), ParamUtil.getWxAppID(), true);
				msgApi.registerApp(ParamUtil.getWxAppID());
				// 微信客户端支持支付的最低版本
				boolean canPay = msgApi.getWXAppSupportAPI() >= 570425345;
				if (!canPay) {
					SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ask_wechat_install"));
					return true;
				}

				// The decoded JSON parameters go to mWxHandler, which launches the payment entry
				// activity.
				Message msg = mWxHandler.obtainMessage();
				msg.obj = new String(Base64.decode(query, Base64.DEFAULT));
				mWxHandler.sendMessage(msg);
			} else if (host.equals("unpay_plugin")) {
				// Type 1 checks that the wallet plugin is installed and may show a prompt, but the
				// order is sent to mYlHandler either way.
				checkInstallPlugin(1);
				Message msg = mYlHandler.obtainMessage();
				msg.obj = query;
				mYlHandler.sendMessage(msg);
			} else if (host.equals("unpay")) {
				// checkInstallPlugin acts only on type 1, so this branch goes straight to payment.
				checkInstallPlugin(2);
				Message msg = mYlHandler.obtainMessage();
				msg.obj = query;
				mYlHandler.sendMessage(msg);
			} else if (host.equals("identity_unverified")) {
				// The identity hosts report 0 for unverified, 1 for kids and 2 for adult to the
				// callback, then close the page.
				XiPuSDK.getInstance().getCallback().identityStatus(0);
				finish();
			} else if (host.equals("identity_kids")) {
				XiPuSDK.getInstance().getCallback().identityStatus(1);
				finish();
			} else if (host.equals("identity_adult")) {
				XiPuSDK.getInstance().getCallback().identityStatus(2);
				finish();
			}
		} else {
			try {
				// Other schemes are parsed as intent URIs. Component and selector are cleared and
				// BROWSABLE is added, so the link can only reach activities that accept browser
				// links.
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				intent.setSelector(null);
				startActivityIfNeeded(intent, -1);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();

				// When no app handles the link, an install prompt is shown only for URLs starting
				// with alipay or weixin. Other failures are only logged.
				if (url.startsWith("alipay")) {
					SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ask_alipay_install"));
				} else if (url.startsWith("weixin")) {
					SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ask_wechat_install"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// kwsdk links, including unknown hosts, and all non-web schemes are reported as handled.
		return true;
	}

	/**
	 * Shared end of every payment path and of the close links. It queries the order once when an
	 * order number exists, then finishes the activity.
	 */
	private void payDone() {
		// 有订单号时，成功或失败都需要调用一次查询接口
		if (!TextUtils.isEmpty(mOutTradeNO)) {
			NetworkUtil.getInstance().queryPayOrder(mOutTradeNO);
			XiPuUtil.showProgress(false);
		}
		finish();
	}

	@SuppressLint("HandlerLeak")
	private void unpay() {
		// Each message starts the payment with the raw query string as the order info. The result
		// arrives later through onActivityResult.
		mYlHandler = new Handler() {
			public void handleMessage(Message msg) {
				String orderInfo = (String) msg.obj;
		        String mode = "00";
		        UPPayAssistEx.startPay(BrowserActivity.this, null, null, orderInfo, mode);
			}
		};
	}
	
	@SuppressLint("HandlerLeak")
	private void wxpay() {
		// Parses the decoded parameters as JSON. A retcode field means the server returned an
		// error, which is toasted and logged; otherwise the JSON string is forwarded unchanged.
		mWxHandler = new Handler() {
			public void handleMessage(Message msg) {
				String retString = (String) msg.obj;
				Log.d("XiPuSDK_TAG", "get server pay params:" + retString);
				JSONObject json = null;
				try {
					json = new JSONObject(retString);
					if (json.has("retcode")) {
						SOToastUtil.showShort("返回错误");
						Log.d("XiPuSDK_TAG", "返回错误" + json.getString("retmsg"));
					} else { // 调起微信支付
						// The entry activity is loaded by name from the host app's wxapi package,
						// so the host app must define it. A failed loadClass lands in the catch
						// block and is only logged.
						String activityName = BrowserActivity.this.getPackageName() + ".wxapi.WXPayEntryActivity";
						Intent intent = new Intent(BrowserActivity.this, BrowserActivity.this.getClassLoader().loadClass(activityName));
						intent.putExtra("content", retString); // 调起微信客户端
						// The outcome is read in onActivityResult by matching resultCode, not
						// requestCode, against WX_PAY.
						BrowserActivity.this.startActivityForResult(intent, XiPuConfigInfo.WX_PAY);
					}
				} catch (Exception e) {
					Log.d("XiPuSDK_TAG", "异常：" + e.getMessage());
				}
			}
		};
	}

	/**
	 * Only type 1 does anything. When the wallet is not installed, it shows a yes/no dialog whose
	 * negative button starts the plugin install, while the positive button only dismisses it.
	 */
	protected void checkInstallPlugin(int type) {
		if (type == 1) {
			//检查是否安装银联插件
			if (!UPPayAssistEx.checkWalletInstalled(getApplicationContext())) {
				// 银联客户端没有安装则弹出提示对话框
				final XiPuDialog.Builder builder = new XiPuDialog.Builder(getApplicationContext()).setMessage(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ask_unpay_install"))
					.setConfirm(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_yes"))
					.setCancel(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_no"));
				builder.setPositiveButton(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.setNegativeButton(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						UPPayAssistEx.installUPPayPlugin(XiPuSDKApplication.getInstance().getApplicationContext());
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}
	}
	
	@Override
	public void initListener() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle arguments = intent.getExtras();
		// With a parameter map, the order number is added to the map and the map's parameter
		// string is appended after & if the URL already contains ?, otherwise after ?.
		mUrl = arguments.getString("url");
		mOutTradeNO = arguments.getString("out_trade_no");
		mParamsMap = (HashMap<String, String>) intent.getSerializableExtra("paramsMap");
		if (mParamsMap != null) {
			mParamsMap.put("out_trade_no", mOutTradeNO);
			SORequestParams params = new SORequestParams(mUrl, mParamsMap);
			mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + params.getParamsStr();
			String amount = mParamsMap.get("amount");
			if (!TextUtils.isEmpty(amount)) {
				// parseInt throws on a non-numeric amount.
				mAmount = Integer.parseInt(amount);
			}
		} else {
			// Without a map, the common parameters plus app id and access token are appended. An
			// empty URL falls back to the bundled error page.
			HashMap<String, String> paramsMap = ParamUtil.getCommonParams(XiPuSDKApplication.getInstance().getApplicationContext());
			paramsMap.put("app_id", ParamUtil.getAppID());
			paramsMap.put("accesstoken", ParamUtil.getAccesstoken());
			if (!TextUtils.isEmpty(mUrl)) {
				SORequestParams params = new SORequestParams(mUrl, paramsMap);
				mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + params.getParamsStr();
			} else {
				mUrl = "file:///android_asset/xp_error.html";
			}
		}

	}

	@Override
	public void initExecute() {
		// Creates the handlers that interceptUrlRule posts to. They must exist before any payment
		// link is intercepted.
		alipay();
		wxpay();
        unpay();
	}

	@TargetApi(16)
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		setContentView(SOCommonUtil.getRes4Lay(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_activity_browser"));
		mXpWvId_browser = SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_wv_browser");
		mXpWv_browser = (WebView) this.findViewById(mXpWvId_browser);

		mXpWv_browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mXpWv_browser.getSettings().setJavaScriptEnabled(true);
		mXpWv_browser.getSettings().setDomStorageEnabled(true);
		mXpWv_browser.getSettings().setUseWideViewPort(true);
		mXpWv_browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mXpWv_browser.getSettings().setBuiltInZoomControls(false);
		// User-Agent
		String userAgent = mXpWv_browser.getSettings().getUserAgentString();
		mXpWv_browser.getSettings().setUserAgentString(userAgent + "; KuaiGames-v1");
		mXpWv_browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置布局,适应屏幕大小
		mXpWv_browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		mXpWv_browser.requestFocus();
		mXpWv_browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		if (Build.VERSION.SDK_INT >= 16) {
			// Stops file URLs from reading other files or other origins. These setters exist only
			// from API 16.
			mXpWv_browser.getSettings().setAllowUniversalAccessFromFileURLs(false);
			mXpWv_browser.getSettings().setAllowFileAccessFromFileURLs(false);
		}

		mXpWv_browser.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				XiPuUtil.cancelProgress();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A progress indicator is shown at each page start and cancelled in
				// onPageFinished.
				XiPuUtil.showProgress(true, 0);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Remembers the failing page before showing the bundled error page, so
				// refresh_window reloads the page that failed.
				mUrl = view.getUrl();
				view.loadUrl("file:///android_asset/xp_error.html");
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// SSL errors cancel the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both shouldOverrideUrlLoading overloads route through interceptUrlRule. Only an
				// ordinary http or https page that is not an .apk falls through to the default
				// handling.
				if (interceptUrlRule(view, url)) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// The newer error callback delegates to the older signature so that both behave
				// the same.
				onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
			}

			@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				if (interceptUrlRule(view, url)) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, request);
			}

		});
        mXpWv_browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // The callback is kept until onActivityResult delivers the picked file for
                // requestCode 0, or null on cancel.
                uploadFile = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "test"),0);
            }
        });


		// 判断url地址是否为Uri
		Uri uri = Uri.parse(mUrl);
		// 如果为下载地址则调用浏览器或系统下载管理
		if (uri.getPath().endsWith("apk")) {
			// If the initial URL path ends in apk, it is handed to the system and the activity
			// closes without loading the WebView.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(uri);
			startActivity(intent);
			finish();
		} else {
			mXpWv_browser.loadUrl(mUrl);
		}
		// Both keyboard callbacks are empty. The listener is released in releaseView.
		mKeyBoardListener = KeyBoardListener.getInstance(BrowserActivity.this, mXpWv_browser,
				new KeyBoardListener.OnChangeHeightListener() {
					@Override
					public void onShow(int height) {
					}

					@Override
					public void onHidden() {
					}
				});
		mKeyBoardListener.init();
	}

	private ValueCallback<Uri> uploadFile;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//微信支付回调
		if (resultCode == XiPuConfigInfo.WX_PAY) { //支付
			// A missing errCode defaults to -2. Codes 0, -1 and -2 all end in payDone; any other
			// code leaves the page open.
			int retCode = data.getIntExtra("errCode", -2);
			if (retCode == 0) {
				payDone();
			} else if (retCode == -1) {
				payDone();
			} else if (retCode == -2) {
				payDone();
			}
		}else if(resultCode == RESULT_OK)
        {
            if(requestCode == 0)
            {
                // requestCode 0 is the file chooser. The picked Uri, or null, is delivered once
                // and the callback is cleared so it is not answered twice.
                if(uploadFile != null)
                {
                    Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
            }else if(requestCode == 0)
            {
                String path = data.getData().getPath();
            }else
            {
                //银联支付回调
                if(data == null){
                    return;
                }
                // With RESULT_OK and any other request code, the result is treated as the card
                // payment outcome. success, fail and cancel all end in payDone.
                String payResult = data.getExtras().getString("pay_result");
                Log.d("XiPuSDK_TAG", "ylpay, pay_result = " + payResult);
                if(payResult.equalsIgnoreCase("success")){
                    payDone();

                }else if(payResult.equalsIgnoreCase("fail")){
                    payDone();
                }else if(payResult.equalsIgnoreCase("cancel")){
                    payDone();
                }
            }
        }
        else if(resultCode == RESULT_CANCELED)
        {
            if(uploadFile != null)
            {
                // A cancelled chooser still answers the callback with null so that the page is not
                // left waiting.
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
        }
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		// Back queries a pending order the same way payDone does before closing, but without the
		// progress call.
		if (!TextUtils.isEmpty(mOutTradeNO)) {
			NetworkUtil.getInstance().queryPayOrder(mOutTradeNO);
		}
		super.onBackPressed();
	}

	@Override
	public void releaseView() {
		// Stops and destroys the WebView and drops every handler's pending messages, so no queued
		// payment message is handled after release.
		if (mXpWv_browser != null) {
			mXpWv_browser.stopLoading();
			mXpWv_browser.clearHistory();
			mXpWv_browser.removeAllViews();
			mXpWv_browser.destroy();
			mXpWv_browser = null;
		}
		if (mKeyBoardListener != null) {
			mKeyBoardListener.releaseContext();
			mKeyBoardListener = null;
		}
		if (mZfbHandler != null) {
			mZfbHandler.removeCallbacksAndMessages(null);
			mZfbHandler = null;
		}
		if (mAliHandler != null) {
			mAliHandler.removeCallbacksAndMessages(null);
			mAliHandler = null;
		}
		if (mWxHandler != null) {
			mWxHandler.removeCallbacksAndMessages(null);
			mWxHandler = null;
		}
        if (mYlHandler != null) {
            mYlHandler.removeCallbacksAndMessages(null);
            mYlHandler = null;
        }
	}
}
