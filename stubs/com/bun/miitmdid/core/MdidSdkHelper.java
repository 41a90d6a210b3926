/*
 * Stand-in for the MSA device-id SDK's MdidSdkHelper (the device-id service can't be had here): no
 * OAID on this device, so the listener hears "not supported" with no supplier.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        Log.d("MdidSdkHelper", "InitSdk: device not supported");
        // Always reports unsupported, with a null supplier, on every device.
        listener.OnSupport(false, null);
    }
}
