/*
 * Holds the SDK's process-wide state in static fields: settings read from manifest meta-data,
 * SharedPreferences and APK entry names, the logged-in user and the saved account list, device
 * data, and flags set by other SDK code. loadConfig fills the app id, secret, channel and feature
 * switches. getCommonParams builds and caches a map of device parameters, starts a background IP
 * lookup, and hands callers a copy with the current channel added. loadUserList reads the
 * encrypted account file, which is kept in two places. saveUserEntityList and setUserModelList
 * rewrite both copies through persistUserList.
 */
package com.valtavo.msdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODeviceEntity;
import com.ixtano.util.device.SODeviceUtils;
import com.ixtano.util.file.SOFileUtil;
import com.ixtano.util.log.SOLogUtil;
import com.ixtano.util.toast.SOToastUtil;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.model.AuthenticationModel;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UserModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static-only holder; every member is static, so all callers in the process share one set of
 * values.
 */
public class ParamUtil {

    private static String mAppID;//游戏ID
    private static String mAppsecret;
    private static String mChannel;//游戏渠道
    private static String mWxAppID;//微信AppID

    private static int mScreenType;
    /**
     * Device parameter map built once by getCommonParams; callers only ever receive copies of it.
     */
    private static HashMap<String, String> mCommonParams;
    public static boolean isDebug;//debug标识
    private static boolean mIsUseJrtt;
    private static String mJrttAppname;
    private static String mJrttChannel;
    private static int mJrttAid;

    private static boolean mIsUseTuia;
    private static String mTuiaAdvertkey;

    private static boolean mIsUseSplash;

    /**
     * Holds one of the three constants below; loadConfig sets it and defaults it to XI_PU_SDK.
     */
    private static String mSdkType;
    public static final String YIN_WAN_SDK = "yw";
    public static final String REN_WAN_SDK = "rw";
    public static final String XI_PU_SDK = "xp";

    /**
     * Written by the background thread in getCommonParams; stays null until that lookup finishes,
     * so getIP can return null.
     */
    private static String mIp;

    /**
     * Kept so a later getCommonParams call can tell whether a lookup is already running and not
     * start a second one.
     */
    private static Thread mGetIPThread;

    /**
     * Null until getCommonParams succeeds; getKid always dereferences it, and getUniqueKid does so
     * when neither kid file holds a value.
     */
    private static SODeviceEntity mDeviceEntity;
    private static UserModel mUserModel;
    /**
     * Starts as an empty list; loadUserList replaces the reference, while setUserModelList changes
     * the existing list in place.
     */
    private static List<UserModel> mUserModelList = new ArrayList<>();
    private static ConfigModel mConfigModel;
    private static String mForceIdentity;//是否强制进行实名认证
    private static String oaid = "";

    private static  AuthenticationModel authenticationModel; //实名认证相关参数
    private static  String mIdentityStauts;  //实名认证状态信息
    private static  String mNeedIdentity;  //是否需要实名认证

    private static  String mNeedBind;  //是否需要绑定
    private static  String mOldOpenid;//老版本的openid

    private static  String mOldName;

    private static boolean mIsUserSplashDestroy;
    private static boolean mIsActivate;//渠道是否有激活

    private static RoleModel mLoginRoleEntity;

    private static List<BallMenuModel> mMenuModelList=new ArrayList<>();

    private static AnnouncementModel mAnnouncementModel;
    private static AntiAddictionModel mAntiAddictionModel;

    /**
     * Volatile so a change made on one thread is seen by heartbeat code on another.
     */
    private static volatile boolean isStart = false;//心跳上报是否已开始

    /**
     * Returns an empty string when no user is set, never null.
     */
    public static String getAccesstoken(){
        if(mUserModel != null){
            return mUserModel.getAccesstoken();
        }
        return "";
    }


    public static AnnouncementModel getAnnouncementModel() {
        return mAnnouncementModel;
    }

    public static AntiAddictionModel getAntiAddictionModle() {
        return mAntiAddictionModel;
    }

    public static String getAppID() {
        return mAppID;
    }

    public static String getAppsecret() {
        return mAppsecret;
    }

    public static AuthenticationModel getAuthenticationModel() {
        return authenticationModel;
    }

    public static String getChannel() {
        return mChannel;
    }

    //从apk中获取渠道号
    @SuppressLint("NewApi")
    public static String getChannelFromApk(Context context, String channelPrefix) {
        // Scans the installed APK's zip entries for the first name that starts with "META-INF/"
        // plus the prefix, and returns what follows it. For prefix "channel_" and an entry
        // "META-INF/channel_abc" the result is "abc". With no match, or when the zip cannot be
        // read, the result is "".
        String channel = "";
        //从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        //默认放在meta-inf/里， 所以需要再拼接一下
        channelPrefix = "META-INF/" + channelPrefix;
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(sourceDir);
            Enumeration<?> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = ((ZipEntry)entries.nextElement());
                String name = ze.getName();
                // The first match in the zip's entry order wins; any later entries with the same
                // prefix are ignored.
                if (name.startsWith(channelPrefix)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the zip in the finally block, so the file handle is released even when
            // reading fails.
            if ( apkZip != null ) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty channel passes through unchanged, so the "no match" result is "".
        return channel.replace(channelPrefix,"");
    }

    public static HashMap<String, String> getCommonParams() {
        return  mCommonParams;
    }

    public static ConfigModel getConfigModel() {
        return mConfigModel;
    }

    public static String getForceIdentity() {
        return mForceIdentity;
    }

    /**
     * Returns null until the background IP lookup started by getCommonParams has finished.
     */
    public static String getIP() {
        Log.d("XiPuSDK_TAG", "ip======"+mIp);
        return mIp;
    }

    public static String getIdentityStauts() {
        return mIdentityStauts;
    }

    public static int getJrttAid() {
        return mJrttAid;
    }

    public static String getJrttAppname() {
        return mJrttAppname;
    }

    public static String getJrttChannel() {
        return mJrttChannel;
    }

    /**
     * Returns a kid that stays stable across runs. On the first call the device kid is written to
     * the sysgem/android_id file; after that, a non-empty stored value replaces the device kid.
     */
    public static String getKid(Context context) {
        // mDeviceEntity must be set first; getCommonParams calls this only after assigning it.
        String kid = mDeviceEntity.getKid();
        String androidIDPath = SOFileUtil.obtainFilePath(context, "sysgem", "android_id");
        if (!SOFileUtil.isFileExist(androidIDPath)) {
            try {
                // If the write fails, the error is logged and the device kid is still returned.
                SOFileUtil.writeFileSdcardFile(androidIDPath, kid, false);
            } catch (IOException e) {
                SOLogUtil.e("XiPuSDK_TAG", "kid写入错误", false);
            }
        } else {
            try {
                // If the file is empty, the device kid is returned and the file is not rewritten.
                if (!TextUtils.isEmpty(SOFileUtil.readFileSdcardFile(androidIDPath))) {
                    kid = SOFileUtil.readFileSdcardFile(androidIDPath);
                }
            } catch (IOException e) {
                SOLogUtil.e("XiPuSDK_TAG", "kid读取错误", false);
            }
        }
        return kid;
    }

    public static RoleModel getLoginRoleEntity() {
        return mLoginRoleEntity;
    }

    public static List<BallMenuModel> getMenuModelList() {
        return mMenuModelList;
    }

    /**
     * Defaults to "0" when no value has been set or the value set is empty.
     */
    public static String getNeedBind() {
        return TextUtils.isEmpty(mNeedBind) ? "0" : mNeedBind;
    }

    public static String getNeedIdentity() {
        return mNeedIdentity;
    }


    public static String getOaid() {
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    public static String getOldName() {
        return mOldName;
    }

    public static String getOldOpenid() {
        return mOldOpenid;
    }

    public static int getScreenType() {
        return mScreenType;
    }

    public static String getSdkType() {
        return TextUtils.isEmpty(mSdkType) ? "" : mSdkType;
    }

    public static String getTuiaAdvertkey() {
        return mTuiaAdvertkey;
    }

    /**
     * Looks for a kid in order: the sysgem/android_id file (the one getKid writes), then the
     * second path. Only when both are missing or empty does it use the device kid, and it writes
     * that kid to the second path only. On an IOException it logs and returns whatever was read so
     * far, which may be "".
     */
    public static String getUniqueKid(Activity activity){
        String kid = "";

        String kidPath = SOFileUtil.obtainFilePath(activity,"sysgem", "android_id");
        String byDirPath = SOFileUtil.obtainFilePath(activity,"android/data/com.valtavo.msdk", "monkey");
        try {
            if (SOFileUtil.isFileExist(kidPath) && !TextUtils.isEmpty(SOFileUtil.readFileSdcardFile(kidPath))){
                kid = SOFileUtil.readFileSdcardFile(kidPath);
            }else if (SOFileUtil.isFileExist(byDirPath) && !TextUtils.isEmpty(SOFileUtil.readFileSdcardFile(byDirPath))){
                kid = SOFileUtil.readFileSdcardFile(byDirPath);
            }
            if (TextUtils.isEmpty(kid)){
                kid = mDeviceEntity.getKid();
                SOFileUtil.writeFileSdcardFile(byDirPath, kid, false);
            }
        } catch (IOException e) {
            SOLogUtil.e("XiPuSDK_TAG","kid读写错误", false);
        }

        return kid;
    }

    public static UserModel getUserModel() {
        return mUserModel;
    }

    public static List<UserModel> getUserModelList() {
        Log.e("getUserModelList","getUserModelList() size"+mUserModelList.size());
        return mUserModelList;
    }

    public static String getWxAppID() {
        return mWxAppID;
    }

    public static boolean isActivate() {
        return mIsActivate;
    }

    public static boolean isIsStart() {
        return isStart;
    }

    public static boolean isUseJrtt() {
        return mIsUseJrtt;
    }

    public static boolean isUseSplash() {
        return mIsUseSplash;
    }

    public static boolean isUseTuia() {
        return mIsUseTuia;
    }

    public static boolean isUserSplashDestroy() {
        return mIsUserSplashDestroy;
    }

    /**
     * Reads the channel first, then the manifest meta-data, then APK entry flags. Any exception is
     * printed and swallowed, so fields set before the failure keep their new values and the rest
     * keep their old ones.
     */
    public static void loadConfig(Context context) {
        if(!SOCommonUtil.hasContext(context)) return;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty Bundle lets the getString, getBoolean and getInt calls below return their
            // defaults instead of failing on a null bundle.
            if (appInfo.metaData == null) {
                appInfo.metaData = new Bundle();
            }
            // Channel lookup order: SharedPreferences, then an APK entry "META-INF/channel_...".
            // If both are empty, "demo" is used and isDebug is turned on.
            mChannel = getChannel(context);
            Log.d("XiPuSDK_TAG", "--sp--mChannel------------" + mChannel);
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = getChannelFromApk(context,"channel_");
            }
            Log.d("XiPuSDK_TAG", "----mChannel------------" + mChannel);
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = "demo";
                ParamUtil.isDebug = true;
                SOToastUtil.showLong("此信息未配置[游戏渠道:mChannel]时提示，接入方请忽略!忽略!忽略!");
            }

            Log.d("XiPuSDK_TAG", "--demo--mChannel------------" + mChannel);
            mAppID = appInfo.metaData.getString("xp_appid");
            if (TextUtils.isEmpty(mAppID)) {
                SOToastUtil.showLong("此信息未配置[游戏ID:xp_appid]时提示");
            }

            mAppsecret = appInfo.metaData.getString("xp_appsecret");
            if (TextUtils.isEmpty(mAppsecret)) {
                SOToastUtil.showLong("此信息未配置[游戏密钥:xp_appsecret]时提示");
            }

            mWxAppID = appInfo.metaData.getString("xp_wx_appid");
            // An APK entry "META-INF/use_jrtt_true" yields "true" and overrides the meta-data
            // flag; any other value falls back to xp_use_jrtt.
            String use_jrtt = getChannelFromApk(context, "use_jrtt_");
            if (!TextUtils.isEmpty(use_jrtt) && use_jrtt.equals("true")) {
                mIsUseJrtt = true;
            } else {
                mIsUseJrtt = appInfo.metaData.getBoolean("xp_use_jrtt", false);
            }
            mJrttAppname = appInfo.metaData.getString("xp_jrtt_appname");
            mJrttChannel = appInfo.metaData.getString("xp_jrtt_channel");
            // Even when enabled, the flag is turned off unless both the appname and the channel
            // meta-data are present.
            if (TextUtils.isEmpty(mJrttAppname) || TextUtils.isEmpty(mJrttChannel)) {
                mIsUseJrtt = false;
            }

            // getInt returns 0 when the key is absent.
            mJrttAid = appInfo.metaData.getInt("xp_jrtt_aid");
            Log.d("XiPuSDK_TAG", "jrtt=" + (mIsUseJrtt ? "true" : "false"));

            String use_tuia = getChannelFromApk(context,"use_tuia_");
            if (!TextUtils.isEmpty(use_tuia) && use_tuia.equals("true")) {
                mIsUseTuia = true;
            } else {
                mIsUseTuia = appInfo.metaData.getBoolean("xp_use_tuia", false);
            }
            mTuiaAdvertkey = appInfo.metaData.getString("xp_tuia_advertkey");
            // The flag is turned off without an advert key, whatever the APK entry or meta-data
            // says.
            if (TextUtils.isEmpty(mTuiaAdvertkey)) {
                mIsUseTuia = false;
            }
            Log.d("XiPuSDK_TAG", "tuia=" + (mIsUseTuia ? "true" : "false"));

            String sdk_type = getChannelFromApk(context,"sdk_type_");
            // Any sdk_type_ value other than the two recognised ones, including none, leaves
            // XI_PU_SDK.
            mSdkType = XI_PU_SDK;
            if (!TextUtils.isEmpty(sdk_type)) {
                if (sdk_type.equals(YIN_WAN_SDK)) {
                    mSdkType = YIN_WAN_SDK;
                } else if (sdk_type.equals(REN_WAN_SDK)) {
                    mSdkType = REN_WAN_SDK;
                }
            }
            Log.d("XiPuSDK_TAG", "SdkType=" + mSdkType);

            String use_splash = getChannelFromApk(context,"use_splash_");
            // Splash is on unless an entry reads exactly "use_splash_false". This code never sets
            // the flag to false, so a true from an earlier call stays true.
            if (TextUtils.isEmpty(use_splash) || !use_splash.equals("false")) {
                mIsUseSplash = true;
            }
            Log.d("XiPuSDK_TAG", "splash=" + (mIsUseSplash ? "true" : "false"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the account file from the sysgem path if it exists, otherwise from the app's private
     * files directory. It copies the content to the copy that is absent: from the sysgem path the
     * private copy is written only if missing, while from the private copy the sysgem path is
     * always written. Empty or unreadable content leaves the current list unchanged.
     */
    public static void loadUserList(Activity activity) {
        Log.e("XiPuSDK_TAG","loadUserList()");
        if(!SOCommonUtil.hasContext(activity)) return;
        String s = "";
        try {
            String allFilePath = SOFileUtil.obtainFilePath(activity,"sysgem", "qq_acc.info");
            String fileFilePath = activity.getFilesDir() + File.separator + "qq_acc.info";
            if (SOFileUtil.isFileExist(allFilePath)){
                s = SOFileUtil.readFileSdcardFile(allFilePath);
                if (!SOFileUtil.isFileExist(fileFilePath) && !TextUtils.isEmpty(s)){
                    SOFileUtil.writeFileSdcardFile(fileFilePath, s, false);
                }
            }else if(SOFileUtil.isFileExist(fileFilePath)){
                s = SOFileUtil.readFileSdcardFile(fileFilePath);
                if (!TextUtils.isEmpty(s)){
                    SOFileUtil.writeFileSdcardFile(allFilePath,s, false);
                }
            }

            if (TextUtils.isEmpty(s)) return;

            String version = "";

            // Parses the header written by persistUserList. For "log_msg:[v1]XYZ", start is 9 and
            // end is 11, so the version is "v1" and "XYZ" is decrypted. With no ']' the version
            // stays "".
            int start = s.indexOf("[") + 1;
            int end = s.indexOf("]");
            if (end != -1) {
                version = s.substring(start, end);
            }
            if ("v1".equals(version) || "".equals(version)) {
                if ("".equals(version)) {
                    // Content with no bracketed version has its first 8 characters dropped before
                    // decryption.
                    s = SOFileUtil.decrypt(s.substring(8));
                } else {
                    s = SOFileUtil.decrypt(s.substring(end + 1));
                }
                // A null parse result is replaced by an empty list, so the field is never left
                // null.
                mUserModelList = JSON.parseArray(s, UserModel.class);
                if (mUserModelList == null) {
                    mUserModelList = new ArrayList<>();
                }
                Log.e("XiPuSDK_TAG","mUserModelList size"+mUserModelList.size());
            } else {
                // For an unknown version only the sysgem copy is deleted; the private copy and the
                // in-memory list stay as they are.
                SOFileUtil.deleteFile(allFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the request to NetworkUtil only while no ConfigModel is cached; once setConfigModel
     * stores one, calls do nothing.
     */
    public static void obtainConfig(Activity activity, Handler handler){
        if (mConfigModel == null){
            NetworkUtil.getInstance().obtainConfig(activity,handler);
        }
    }

    /**
     * Writes the same content to the private path and the sysgem path: "log_msg:[v1]" followed by
     * the encrypted JSON of the list. This is the format loadUserList parses. One catch covers the
     * whole loop, so a failure on the first path also skips the second.
     */
    private static void persistUserList(Activity activity) {
        Log.e("XiPuSDK_TAG","persistUserList");
        try {
            String fileFilePath = activity.getFilesDir() + File.separator + "qq_acc.info";
            String allFilePath = SOFileUtil.obtainFilePath(activity,"sysgem", "qq_acc.info");
            String[] paths = new String[]{fileFilePath, allFilePath};
            for (int i = 0; i < paths.length; i++) {
                SOFileUtil.writeFileSdcardFile(paths[i], "log_msg:[v1]"+SOFileUtil.encrypt(JSON.toJSONString(mUserModelList)), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the current user to the end of the list: the first entry with the same openid is
     * removed, then mUserModel is appended. For example, with [A, B, C] and current user B the
     * list becomes [A, C, B]. mUserModel and every listed openid must be non-null.
     */
    public static void saveUserEntityList(Activity activity) {
        for (int  i = 0;i<mUserModelList.size();i++){

            Log.e("getUserModelList",i+"saveUserEntityList"+mUserModelList.get(i).getOpenid()+"--???---"+mUserModel.getOpenid());
            if (mUserModelList.get(i).getOpenid().equals(mUserModel.getOpenid())){
                Log.e("getUserModelList","saveUserEntityList: remove");
                 // Breaking right after remove keeps the loop index from running past the
                 // shortened list; only the first matching entry is removed.
                 mUserModelList.remove(i);
                 break;
            }
        }
        mUserModelList.add(mUserModel);
        Log.e("getUserModelList","saveUserEntityList  add"+mUserModelList.size());
        persistUserList(activity);
    }

    public static void setAnnouncementModel(AnnouncementModel model) {
        mAnnouncementModel = model;
    }

    public static void setAntiAddictionModle(AntiAddictionModel model) {
        mAntiAddictionModel = model;
    }

    public static void setAppID(String appID) {
        mAppID = appID;
    }

    public static void setAppsecret(String appsecret) {
        mAppsecret = appsecret;
    }

    public static void setAuthenticationModel( AuthenticationModel authenticationModel) {
        ParamUtil.authenticationModel = authenticationModel;
    }

    /**
     * Stores the channel in SharedPreferences as well as in memory, so getChannel(context) in a
     * later loadConfig reads it back.
     */
    public static void setChannel(Activity activity, String channel) {
        SPUtil.setChannel(activity, channel);
        mChannel = channel;
    }

    public static void setConfigModel(ConfigModel configModel) {
        mConfigModel = configModel;
    }

    public static void setForceIdentity(String forceIdentity) {
        mForceIdentity = forceIdentity;
    }

    public static void setIdentityStauts( String identityStauts) {
        mIdentityStauts = identityStauts;
    }

    public static void setIsActivate(boolean isActivate) {
        mIsActivate = isActivate;
    }

    public static void setIsStart(boolean isStart) {
        ParamUtil.isStart = isStart;
        Log.e("sendHeartbeat","setIsStart: "+ParamUtil.isStart);
    }

    public static void setLoginRoleEntity(RoleModel entity) {
        mLoginRoleEntity=entity;
    }

    public static void setMenuModelList(List<BallMenuModel> data) {
        mMenuModelList=data;
    }

    public static void setNeedBind(String needBind) {
        mNeedBind = needBind;
    }

    public static void setNeedIdentity(String needIdentity) {
        mNeedIdentity = needIdentity;
    }

    public static void setOaid(String oaid) {
        ParamUtil.oaid = oaid;
    }

    public static void setOldName(String oldName) {
        mOldName = oldName;
    }

    public static void setOldOpenid(String oldOpenid) {
        mOldOpenid = oldOpenid;
    }

    public static void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    public static void setUserModel(UserModel userModel) {
        mUserModel = userModel;
    }

    /**
     * Replaces the contents of the existing list rather than the reference, then persists both
     * file copies.
     */
    public static void setUserModelList(Activity activity,List<UserModel> list) {
        mUserModelList.clear();
        mUserModelList.addAll(list);
        persistUserList(activity);
    }

    public static void setWxAppID(String wxAppID) {
        mWxAppID = wxAppID;
    }

    public static void setmIsUserSplashDestroy(boolean userSplashDestroy) {
        mIsUserSplashDestroy = userSplashDestroy;
    }

    /**
     * Reads "xp_channel" from the "kwd_info" preferences and assigns the result to mChannel, even
     * when it is "". Without a usable context it returns "" and leaves mChannel untouched.
     */
    public static String getChannel(Context context) {
        if(!SOCommonUtil.hasContext(context)) return "";
        return mChannel = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE).getString("xp_channel", "");
    }

    public static HashMap<String, String> getCommonParams(Context context) {
        // While no IP is known, a new lookup thread is created if there is none or the previous
        // one has terminated. It is started only when it is not already running.
        if (mIp == null) {
            if (mGetIPThread == null || mGetIPThread.getState() == Thread.State.TERMINATED) {
                mGetIPThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mIp = SODeviceUtils.getInstance().getIp3();
                    }
                });
            }

            if (!mGetIPThread.isAlive()) {
                mGetIPThread.start();
            }
        }
        // The map is rebuilt when either the cache or the device entity is null; device fields are
        // filled only when the entity itself is missing.
        if (mCommonParams == null || mDeviceEntity == null) {
            mCommonParams = new HashMap<>();
            try {

                if(mDeviceEntity == null) {
                    mDeviceEntity = SODeviceUtils.getInstance().acquireDeviceInfo(context);
                    mCommonParams.put("manufacturer", mDeviceEntity.getManufacturer());
                    mCommonParams.put("model", mDeviceEntity.getModel());
                    mCommonParams.put("serial", mDeviceEntity.getSerial());
                    mCommonParams.put("mac_address", mDeviceEntity.getMacAddress());
                    mCommonParams.put("imei", mDeviceEntity.getImei1());
                    mCommonParams.put("imei2", mDeviceEntity.getImei2());
                    mCommonParams.put("meid1", mDeviceEntity.getMeid1());
                    mCommonParams.put("meid2", mDeviceEntity.getMeid2());
                    mCommonParams.put("network", mDeviceEntity.getNetwork());
                    mCommonParams.put("os_version", mDeviceEntity.getOSVersionCode());
                    mCommonParams.put("os_version_name", mDeviceEntity.getOSVersionName());
                    mCommonParams.put("screen", mDeviceEntity.getScreen());
                    mCommonParams.put("android_id", mDeviceEntity.getAndroidID());
                    mCommonParams.put("phone", mDeviceEntity.getPhone());
                    mCommonParams.put("app_version_code", "" + mDeviceEntity.getVersionCode());
                    mCommonParams.put("app_version_name", mDeviceEntity.getVersionName());
                    mCommonParams.put("package_name", mDeviceEntity.getPackageName());
                    mCommonParams.put("location", mDeviceEntity.getLocation());
                    // Called after mDeviceEntity is assigned, because getKid dereferences it.
                    mCommonParams.put("kid", getKid(context));
                    mCommonParams.put("sdk_version", "v1");
                    mCommonParams.put("sdk_code", "57");
                    mCommonParams.put("platform", getPlatform());
                    // The oaid is read once, when the map is built; a later setOaid call does not
                    // change the cached map.
                    mCommonParams.put("oaid", getOaid());
                    mCommonParams.put("is_suit", XiPuUtil.isVirtualMachine(context)?"1":"0");
                }
            } catch (Exception e) {
                // Resetting the entity makes the next call try again; the new map keeps whatever
                // entries were added before the failure.
                mDeviceEntity = null;
                Log.e("XiPuSDK_TAG","getCommonParams"+e.getMessage());
            }
        }
        // The channel is refreshed on every call, since setChannel or loadConfig may have changed
        // it.
        mCommonParams.put("channel",getChannel());
        Log.d("XiPuSDK_TAG", "--mCommonParams--mChannel------------" + getChannel()+"-mCommonParams---"+ mCommonParams.toString());
        // Returns a copy, so changes a caller makes do not reach the cached map.
        return new HashMap<>(mCommonParams);
    }

    public static String getPlatform() {
        return "android";
    }

}
