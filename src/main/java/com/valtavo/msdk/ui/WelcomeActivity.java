/*
 * Shows a splash logo chosen by the SDK type and closes itself after three seconds.
 */
package com.valtavo.msdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.XiPuSDKApplication;
import com.valtavo.msdk.util.ParamUtil;

public class WelcomeActivity extends XiPuBaseActivity {

	@Override
	public void initView() {
		setContentView(SOCommonUtil.getRes4Lay(this, "xp_activity_welcome"));
		ImageView ivWelcome = (ImageView) backViewByName("xp_layout_welcome_logo");
		int normolImg = SOCommonUtil.getRes4Mip(this, "xp_welcome");
		// "rw" and "yw" each pick their own logo; any other type keeps the default xp_welcome
		// image.
		if (ParamUtil.getSdkType().equals("rw")){
			normolImg = SOCommonUtil.getRes4Mip(this, "xp_welcome_rw");
		} else if (ParamUtil.getSdkType().equals("yw")){
			normolImg = SOCommonUtil.getRes4Mip(this, "xp_welcome_yw");
		}
		ivWelcome.setImageResource(normolImg);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {        //使用handler的postDelayed实现延时关闭
			public void run() {
				// initExecute sets this flag to false, and it becomes true only here, just before
				// the screen finishes.
				ParamUtil.setmIsUserSplashDestroy(true);
				finish();
			}
		}, 3000);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initExecute() {
		ParamUtil.setmIsUserSplashDestroy(false);
		// Registers this screen with the application's activity list.
		XiPuSDKApplication.getInstance().addActivity(this);
	}

	@Override
	public void releaseView() {

	}
}
