package com.valtavo.msdk.ui;

import android.os.Bundle;

/**
 * The lifecycle hooks that each SDK screen implements.
 */
interface XiPuBase {

	//加载视图
	void initView();

	//初始化监听
	void initListener();

	//页面加载完成开始执行
	void initExecute();

	//加载数据
    void initData(Bundle savedInstanceState);

	//释放视图
	void releaseView();

}
