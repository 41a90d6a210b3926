/*
 * Shows an announcement page in a WebView sized from the announcement's own width and height.
 * initData reads the AnnouncementModel from the intent, and initView depends on it. initView uses
 * the model to size the view, to decide whether the close button and back key work, and to build
 * the page address from the announcement URL plus common, app id and access token parameters. The
 * WebViewClient keeps navigation inside the view and hands .apk links to the system. On an error
 * it shows a local error page and remembers the failed address for a later refresh.
 */
package com.valtavo.msdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODensityUtil;
import com.ixtano.util.http.SORequestParams;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.util.ParamUtil;

import java.util.HashMap;

@SuppressLint("NewApi")
public class WebNotifyActivity extends XiPuBaseActivity {

	private ImageButton mIbClose;
	private WebView  mWvContent;
	private AnnouncementModel mAnnouncementModel;
	private boolean mCanClose;
	private String mUrl;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle bundle = this.getIntent().getExtras();
		// The extras bundle and the parcelable are expected to be present, because initView
		// dereferences mAnnouncementModel right away.
		mAnnouncementModel = bundle.getParcelable("announcement_model");
	}

	@Override
	public void initView() {
		setContentView(SOCommonUtil.getRes4Lay(this, "xp_activity_notify_web"));
		mIbClose = (ImageButton) findViewById(SOCommonUtil.getRes4Id(this, "xp_notify_ib_close"));
		mWvContent = ((WebView) findViewById(SOCommonUtil.getRes4Id(this, "xp_notify_wv_content")));

		// 设置WebView的宽高
		int iWidth = SODensityUtil.dip2px(this, Integer.parseInt(mAnnouncementModel.getWidth()));
		int iHeight = SODensityUtil.dip2px(this, Integer.parseInt(mAnnouncementModel.getHeight()));
		final ViewGroup.LayoutParams webViewLayoutParams = mWvContent.getLayoutParams();
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		int iCloseWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int iCloseHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED gives the close button's natural size before layout; that
		// size is subtracted below.
		mIbClose.measure(iCloseWidthSpec, iCloseHeightSpec);
		int iMeasuredWidth = mIbClose.getMeasuredWidth();
		int iMeasuredHeight = mIbClose.getMeasuredHeight();
		// Only a dimension larger than the screen is shrunk, to screen size minus two button sizes
		// minus 80 px. Example: 400 dp at density 3 is 1200 px on a 1080 px screen; with a 60 px
		// button the width becomes 1080 - 120 - 80 = 880.
		webViewLayoutParams.width = (iWidth > point.x) ? point.x - iMeasuredWidth * 2 - 80 : iWidth;
		webViewLayoutParams.height = (iHeight > point.y) ? point.y - iMeasuredHeight * 2 - 80 : iHeight;

		// 判断是否可以关闭
		mCanClose = TextUtils.isEmpty(mAnnouncementModel.getCan_close()) || "1".equals(mAnnouncementModel.getCan_close());
		if (mCanClose) {
			mIbClose.setVisibility(View.VISIBLE);
			mIbClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(XiPuConfigInfo.RESULTCODE_WEBNOTIFY);
					finish();
				}
			});
		}

		// 构建请求参数
		HashMap<String, String> paramsMap = ParamUtil.getCommonParams(this);
		paramsMap.put("app_id", ParamUtil.getAppID());
		paramsMap.put("accesstoken", ParamUtil.getAccesstoken());
		SORequestParams params = new SORequestParams(mAnnouncementModel.getUrl(), paramsMap);
		// Kept in a field because the error handler overwrites it and the refresh link reloads
		// whatever it holds.
		mUrl = params.getUrl() + "?" + params.getParamsStr();

        /* 设置缓存 */
		mWvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		/* 设置支持JavaScript */
		mWvContent.getSettings().setJavaScriptEnabled(true);
		/* 关闭DOM存储 */
		mWvContent.getSettings().setDomStorageEnabled(false);
		/* 关闭内置缩放 */
		mWvContent.getSettings().setBuiltInZoomControls(false);
		/* 设置UA*/
		String userAgent = mWvContent.getSettings().getUserAgentString();
		mWvContent.getSettings().setUserAgentString(userAgent + "; KuaiGames-v1");
		/* 设置WebView组建内容获取焦点 */
		mWvContent.requestFocus();
		/* 防止底部出现一个空白条 */
		mWvContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		/* Android 4.1之后缺省为false */
		if (Build.VERSION.SDK_INT >= 16) {
			mWvContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		mWvContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String path = Uri.parse(url).getPath();
				// The comparison is on the whole URL, so only this exact string triggers the
				// reload.
				if (url.equals("kwsdk://refresh_window")) {
					view.loadUrl(mUrl);
				} else if (path != null && path.endsWith(".apk")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					startActivity(intent);
				} else {
					view.loadUrl(url);
				}
				// Returning true for every URL means the WebView never loads a link on its own;
				// the branches above decide each case.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Keeping the failing address lets a refresh link on the error page retry that
				// page instead of the first one.
				mUrl = failingUrl;
				view.loadUrl("file:///android_asset/xp_error.html");
			}
        });

		mWvContent.setWebChromeClient(new WebChromeClient());
		/* 加载Web地址 */
		mWvContent.loadUrl(mUrl);
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// A non-closable announcement swallows the back key, so the close button is not the only
		// way out that is blocked.
		if (mCanClose) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void initListener() {
		
	}

	@Override
	public void initExecute() {
				
	}

	@Override
	public void releaseView() {
		
	}
}
