/*
 * Collects a device snapshot into SODeviceEntity. Build values and the package name are copied
 * directly. Each value that may need a permission or a service goes through safe, which turns a
 * null or any exception into "", so one refused read does not stop the rest. The kid hash is made
 * last from fields filled earlier. getIp3 separately walks the network interfaces for an IPv4
 * address.
 */
package com.ixtano.util.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ixtano.util.string.SOStringUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 读取设备信息。设备拒绝给出的值（没有权限等）为 ""
 */
public class SODeviceUtils {

    private static SODeviceUtils mInstance;

    /**
     * Locked, so first calls made at the same time still share one instance.
     */
    public static synchronized SODeviceUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SODeviceUtils();
        }
        return mInstance;
    }

    /**
     * Lets each lookup be a lambda that can throw checked exceptions, which safe then catches.
     */
    private interface Value {
        String get() throws Exception;
    }

    private static String safe(Value value) {
        try {
            String s = value.get();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public SODeviceEntity acquireDeviceInfo(final Context context) {
        final SODeviceEntity entity = new SODeviceEntity();
        // tm is used only inside safe lambdas, so a missing telephony service ends up as ""
        // instead of a crash.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        entity.manufacturer = Build.MANUFACTURER;
        entity.model = Build.MODEL;
        entity.osVersionCode = String.valueOf(Build.VERSION.SDK_INT);
        entity.osVersionName = Build.VERSION.RELEASE;
        entity.packageName = context.getPackageName();
        // getSerial is used from O on and Build.SERIAL before it. A SecurityException from
        // getSerial without permission is caught and becomes "".
        entity.serial = safe(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
        entity.macAddress = safe(() -> ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
        // getImei and getMeid exist only from O on, so on older devices all four fields keep "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            entity.imei1 = safe(() -> tm.getImei(0));
            entity.imei2 = safe(() -> tm.getImei(1));
            entity.meid1 = safe(() -> tm.getMeid(0));
            entity.meid2 = safe(() -> tm.getMeid(1));
        }
        entity.phone = safe(() -> tm.getLine1Number());
        // With no active network, getActiveNetworkInfo returns null; the NullPointerException
        // inside safe gives "".
        entity.network = safe(() -> ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo().getTypeName());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 wide by 2340 high gives "1080*2340".
        entity.screen = dm.widthPixels + "*" + dm.heightPixels;
        entity.androidID = safe(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            entity.versionCode = info.versionCode;
            entity.versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // 取不到时保持默认值
        }
        // With no last known network location the lambda returns ""; otherwise it gives text such
        // as "31.2,121.4".
        entity.location = safe(() -> {
            Location l = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return l == null ? "" : l.getLatitude() + "," + l.getLongitude();
        });
        // kid：由设备的各个标识得出，同一台设备不变
        entity.kid = SOStringUtil.Md5(entity.androidID + entity.serial + entity.imei1 + entity.manufacturer + entity.model);
        return entity;
    }

    /**
     * 本机网络接口上的 IPv4 地址（不含回环），没有时为 ""
     */
    public String getIp3() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch gives
            // "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4. The first non-loopback one, in interface order, is
                    // returned.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 无法读取网络接口
        }
        return "";
    }
}
