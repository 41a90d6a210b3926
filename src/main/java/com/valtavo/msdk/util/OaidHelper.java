/*
 * Starts the MSA identifier SDK with itself as listener; when the SDK calls OnSupport, support is
 * logged and the OAID from a non-null supplier is stored through ParamUtil.setOaid.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟（MSA）设备标识：取得 OAID 后存入 ParamUtil
 */
public class OaidHelper implements IIdentifierListener {

    public void getDeviceOaid(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        Log.d("XiPuSDK_TAG", "OAID support=" + isSupport);
        // 设备不支持时没有 supplier，OAID 保持为空
        if (supplier != null) {
            ParamUtil.setOaid(supplier.getOAID());
        }
    }
}
