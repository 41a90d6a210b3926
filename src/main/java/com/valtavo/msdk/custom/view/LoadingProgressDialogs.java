/*
 * Dialog centred on screen whose style and layout are looked up by resource name at run time.
 */
package com.valtavo.msdk.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ixtano.util.common.SOCommonUtil;

/**
 * 加载进度对话框
 */
public class LoadingProgressDialogs extends Dialog {

    public LoadingProgressDialogs(Context context) {
        this(context, SOCommonUtil.getRes4Sty(context, "XpProgressDialog"));
    }

    private LoadingProgressDialogs(Context context, int theme) {
        super(context, theme);
        this.setContentView(SOCommonUtil.getRes4Lay(context, "xp_loadingprogress"));
        // Writing gravity into the window's attributes centres the dialog.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
