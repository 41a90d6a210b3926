/*
 * Gathers the SDK's constants in one place: fixed request values such as the SDK code and
 * platform, keys for the sp store of local state, local folder and file names, server endpoints
 * built by appending paths to two base addresses, agreement scheme and action strings, Activity
 * request and result codes, message identifiers and an enum of user callback kinds. Every String
 * and int here is a compile-time constant, so other classes get the value inlined and must be
 * recompiled when one changes.
 */
package com.valtavo.msdk.config;

/**
 * XiPuSDK's Config
 */

public class XiPuConfigInfo {
    public static final String SDK_CODE = "57";
    public static final String SDK_DEVICE_ID = "monkey";
    /**
     * SDK_VERSION and SDK_ENCRYPT_VERSION are separate constants that both hold v1, so one can
     * change without the other.
     */
    public static final String SDK_VERSION = "v1";
    public static final String PLATFORM = "android";
    //sp中存储本地信息的key
    public static final String SP_ISFIRST = "xp_isfirst";
    public static final String SP_USERANDNAME = "xp_userandname";
    public static final String SP_CHANNEL = "xp_channel";
    /**
     * 设备是否已激活的key
     */
    public static final String SP_ISACTIVATE = "xp_activate";
    /**
     * Names the sp store itself; the entry keys above use the xp_ prefix, while this name does
     * not.
     */
    public static final String SDK_SP_NAME = "kwd_info";

    /**
     * SDK_NEW_PATH has no leading slash, so it resolves against whatever base directory it is
     * joined with.
     */
    public static final String SDK_NEW_PATH = "android/data/com.valtavo.msdk";
    public static final String SDK_FOLDER_LOCATION = "sysgem";
    public static final String SDK_ID_FILENAME = "android_id";
    public static final String SDK_FILENAME = "qq_acc.info";
    public static final String SDK_LOG_FILENAME = "log.info";

    /**
     * 银联支付模式
     */
    public final static  String YLMODE="00";

    public static final String SDK_ENCRYPT_VERSION = "v1";


    /**
     * 服务器地址
     */
    public static final String SERVER_URL = "https://api.platform.example/v1/";
    /**
     * Base for the report endpoints below, which append a directory and a .php script name rather
     * than an API path.
     */
    public static final String SERVER_REPORT_URL = "http://rd.platform.example/";

    /**
     * Each endpoint is a base constant plus a relative path; SERVER_URL ends in a slash, so the
     * paths start without one, e.g. LOGIN_URL is SERVER_URL followed by user/login.
     */
    public static final String AGREEMENT_URL = SERVER_URL + "agreement";
    public static final String REGISTERACCOUNT_URL = SERVER_URL + "user/register";
    public static final String LOGIN_URL = SERVER_URL + "user/login";
    public static final String BINDPHONE_URL = SERVER_URL + "user/bind_phone";
    public static final String CONTACTINFO_URL = SERVER_URL + "user/contact";
    public static final String SENDVERIFYCODE_URL = SERVER_URL + "user/send_verifycode";
    public static final String MODIFYPASSWD_URL = SERVER_URL + "user/modify_password";
    public static final String FORGOTPASSWD_URL = SERVER_URL + "user/forgot_modifypwd";
    public static final String FORGET_PWD_URL = SERVER_URL + "user/forgot_password";
    public static final String CHANGEUSERNAME_URL = SERVER_URL + "user/modify_username";
    public static final String UPGRADE_URL = SERVER_URL + "app/upgrade";
    public static final String APPCONFIG_URL = SERVER_URL + "app/config";//获取app基本配置
    public static final String ACTIVATE_URL = SERVER_URL + "device/activate";//设备激活
    public static final String MAKE_ORDER_URL = SERVER_URL + "h5pay/make_order";
    public static final String QUERY_ORDER_URL = SERVER_URL + "h5pay/query_order";
    public static final String CREATEROLE_URL = SERVER_URL + "user/create_role";
    public static final String LOGINROLE_URL = SERVER_URL + "user/role_login";
    public static final String ROLEUPGRADE_URL = SERVER_URL + "user/role_upgrade";//角色升级
    public static final String REPORT_JRTT_REGISTER_URL = SERVER_REPORT_URL + "jrtt/jrtt_register_log.php";
    public static final String REPORT_JRTT_PAY_URL = SERVER_REPORT_URL + "jrtt/jrtt_trade_log.php";
    public static final String RANDNAMEPREFIX = "k";
    public static final String SP_RANDNAMEPREFIX = "xp_randnameprefix";
    public static final String SP_NOTICES = "xp_notices";
    public static final String USERCENTER = SERVER_URL + "usercenter/start_page";
    public static final String GET_BALANCE_URL = SERVER_URL + "user/get_balance";//用户余额
    public static final String REGISTERPHONE_URL = SERVER_URL + "user/phone_register";//注册手机号
    public static final String TRADE_URL = SERVER_URL + "pay/trades";//交易记录
    public static final String REPORT_GDT_REGISTER_URL = SERVER_REPORT_URL + "gdt/gdt_register_log.php";

    public static final String BINDIDENTITY = SERVER_URL + "user/identity";//绑定身份证
    public static final String SP_NOTREMIND_CHANGEUSERNAME = "xp_notremind_changeusername";//不再提醒修改用户名
    /**
     * Absolute address, not derived from SERVER_URL or SERVER_REPORT_URL.
     */
    public static final String THIRD_API_TUIA_URL = "https://activity.tuia.cn/log/effect/v2";//推啊api
    public static final String SP_NOTREMIND_BINDPHONE = "xp_notremind_bindphone";//不再提醒绑定手机
    public static final String SP_FINDPASSWORDURL = "xp_findpasswordurl";
    public static final String SP_PAYURL = "xp_payurl";
    public static final String SP_HELPURL = "xp_helpurl";
    public static final String SP_NEWGAMEURL = "xp_newgameurl";
    public static final String SP_AGREEMENTURL = "xp_agreementurl";
    public static final String SP_TUIAID = "xp_tuiaid";

    public static final String GET_UESRNAME_URL = SERVER_URL + "user/get_username";
    public static final String QUERY_BINDIDENTITY_INFO = SERVER_URL + "user/identity_status";

    public static final String IDENTITY_ADULT = "identity_adult";//成年人
    public static final String IDENTITY_KIDS = "identity_kids";//未成年
    public static final String IDENTITY_UNVERIFIED = "identity_unverified";//未实名


    /**
     * 协议
     */
    public final static String AGREEMENT_SCHEME = "kwsdk";
    public final static String AGREEMENT_CLOSE_WINDOW = "close_window";
    public final static String AGREEMENT_REFRESH_WINDOW = "refresh_window";
    public final static String AGREEMENT_PAY_WAY_ALIPAY = "alipay";
    public final static String AGREEMENT_PAY_WAY_WECHAT = "wxpay";
    public final static String AGREEMENT_PAY_WAY_UNPAY_NO_PLUGIN = "unpay";
    public final static String AGREEMENT_PAY_WAY_UNPAY_HAS_PLUGIN = "unpay_plugin";
    /**
     * These four pay outcomes all begin with close_window, so a prefix test against
     * AGREEMENT_CLOSE_WINDOW would also accept them; compare whole values to tell them apart.
     */
    public final static String AGREEMENT_PAY_CANCEL = "close_window_pay_cancel";
    public final static String AGREEMENT_PAY_CONFIRM = "close_window_pay_confirm";
    public final static String AGREEMENT_PAY_FAILED = "close_window_pay_failed";
    public final static String AGREEMENT_PAY_SUCCESS = "close_window_pay_success";
    public final static String AGREEMENT_JUMP_URL = "jump_url";
    public final static String AGREEMENT_SWITCH_ACCOUNT = "switch_account";

    /**
     * Each result code is its request code plus 10000: 14001 pairs with 24001 for image notify and
     * 14002 with 24002 for web notify.
     */
    public static final int REQUESTCODE_IMAGENOTIFY = 14001;
    public static final int RESULTCODE_IMAGENOTIFY = 24001;
    public static final int REQUESTCODE_WEBNOTIFY = 14002;
    public static final int RESULTCODE_WEBNOTIFY = 24002;

    /**
     * Eight-digit identifiers that differ in the thousands group: 90090001, 90091001, 90092001
     * and, below, 90094001.
     */
    public static final int OVERDUEBILLS = 90090001;
    public static final int LOGIN = 90091001;
    public static final int SWITCH = 90092001;
    /**
     * Uses the kw_ prefix instead of xp_, so a lookup under SP_ISACTIVATE does not see a value
     * stored under this key.
     */
    public static final String SP_ISACTIVATE_OLD = "kw_activate";
    public static final int WX_PAY = 90094001;
    public static final int SDK_PAY_FLAG = 1;


    /**
     * handler
     */
    public static final int HANDLER_USERCALLBACK_SUCCESS = 12301;

    /**
     * Ordinals follow declaration order from 0 to 3, so reordering the constants changes any value
     * taken from ordinal().
     */
    public enum USERCALLBACK_TYPE {
        USERCALLBACK_BIND_IDENTITY,
        USERCALLBACK_BIND_PHONE,
        USERCALLBACK_UPGRADEUSER,
        USERCALLBACK_ANNOUNCEMENT
    }
}
