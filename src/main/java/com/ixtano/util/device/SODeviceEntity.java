/*
 * Holds one snapshot of device and app details in package-private fields, so only classes in this
 * package can fill it while others read through the getters.
 */
package com.ixtano.util.device;

/**
 * 设备信息，由 SODeviceUtils.acquireDeviceInfo 填写；取不到的值为 ""
 */
public class SODeviceEntity {
    /**
     * Set last, from other fields of this object.
     */
    String kid = "";
    String manufacturer = "";
    String model = "";
    String serial = "";
    String macAddress = "";
    /**
     * The imei and meid fields hold SIM slots 0 and 1 and are filled only on Android O and later.
     */
    String imei1 = "";
    String imei2 = "";
    String meid1 = "";
    String meid2 = "";
    String network = "";
    String osVersionCode = "";
    String osVersionName = "";
    /**
     * Width then height in pixels, e.g. "1080*2340".
     */
    String screen = "";
    String androidID = "";
    String phone = "";
    /**
     * An int, so it stays 0 when the package info cannot be read, unlike the string fields.
     */
    int versionCode;
    String versionName = "";
    String packageName = "";
    /**
     * Text of the form "latitude,longitude".
     */
    String location = "";

    public String getKid() {
        return kid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMeid1() {
        return meid1;
    }

    public String getMeid2() {
        return meid2;
    }

    public String getNetwork() {
        return network;
    }

    public String getOSVersionCode() {
        return osVersionCode;
    }

    public String getOSVersionName() {
        return osVersionName;
    }

    public String getScreen() {
        return screen;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getPhone() {
        return phone;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLocation() {
        return location;
    }
}
