/*
 * Decides from the static Build strings alone whether the device looks like an emulator.
 */
package com.ixtano.util.check;

import android.content.Context;
import android.os.Build;

public class SOEmulatorUtil {

    /**
     * 按 Build 的字段判断是否为模拟器
     */
    public static boolean isEmulator(Context context) {
        // Any single matching test gives true. The BRAND test needs DEVICE to match as well, so a
        // generic brand alone does not count.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk_gphone");
    }
}
