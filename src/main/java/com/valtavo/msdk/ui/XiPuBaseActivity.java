/*
 * Base for SDK screens: onCreate runs the four XiPuBase init hooks after super.onCreate, and
 * onDestroy calls releaseView before the platform teardown; subclasses supply the hooks and the
 * click handling.
 */
package com.valtavo.msdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixtano.util.common.SOCommonUtil;

/**
 * SDK页面的基类: 按 initData, initExecute, initView, initListener 的顺序初始化, 销毁时释放视图
 */
public abstract class XiPuBaseActivity extends Activity implements XiPuBase, View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(savedInstanceState);
		initExecute();
		initView();
		initListener();
	}

	@Override
	protected void onDestroy() {
		releaseView();
		super.onDestroy();
	}

	/**
	 * 按id名称查找视图
	 */
	protected View backViewByName(String name) {
		return findViewById(SOCommonUtil.getRes4Id(this, name));
	}
}
