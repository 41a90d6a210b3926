/*
 * Runs a game SDK that ties login, role reporting, upgrade checks, anti-addiction heartbeats and a
 * floating menu ball to the host Activity's lifecycle. init stores the activity and callback, and
 * onResume posts INIT_CODE to initHandler, which runs nextInit1 for the permission check, one-time
 * setup and upgrade check. An UPGRADE_NORMAL result on upgradeHandler then runs nextInit2, which
 * starts the background threads and reports initFinish. Role, activation and identity calls only
 * enqueue RequestModel entries into the shared synchronized list, which a single request thread
 * drains with a growing retry delay. A separate heartbeat thread polls the server and hands
 * anti-addiction results to the main thread through handlers. onDestroy clears the handler queues,
 * flips isNeedRun off and drops both thread references.
 */
package com.valtavo.msdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bytedance.applog.GameReportHelper;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODensityUtil;
import com.ixtano.util.http.SOJsonMapper;
import com.ixtano.util.http.SORequestParams;
import com.ixtano.util.log.SOLogUtil;
import com.ixtano.util.network.SONetworkUtil;
import com.ixtano.util.string.SOStringUtil;
import com.ixtano.util.toast.SOToastUtil;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.config.HandlerConfig;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.HintRadioButton;
import com.valtavo.msdk.custom.view.MenuBallImageView;
import com.valtavo.msdk.listener.XPSensorEventListener;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.model.AuthenticationModel;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UpgradeModel;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.ui.LoginActivity;
import com.valtavo.msdk.ui.PermissionsActivity;
import com.valtavo.msdk.ui.WelcomeActivity;
import com.valtavo.msdk.util.DialogUtil;
import com.valtavo.msdk.util.JRTTUtils;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.PermissionsChecker;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.XPJSONObject;
import com.valtavo.msdk.util.XiPuUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

@SuppressLint("NewApi")
abstract class BXiPuSDK implements IXiPuSDK {

    /**
     * Position codes 100 to 105 for the menu ball. showBallMenu stores its flag and passes it
     * unchanged to MenuBallImageView, so the meaning of each value is decided there.
     */
    public static final int LEFT_TOP = 100;
    public static final int LEFT_CENTER = 101;
    public static final int LEFT_BOTTOM = 102;
    public static final int RIGHT_TOP = 103;
    public static final int RIGHT_CENTER = 104;
    public static final int RIGHT_BOTTOM = 105;
    /**
     * Re-exposes the pay constant from XiPuConfigInfo so callers can reach it through the SDK
     * class.
     */
    public static final int WX_PAY = XiPuConfigInfo.WX_PAY;
    //申请权限Code
    private static final int REQUEST_CODE = 0;
    /**
     * Static, so every instance shares the callback set by the last init. The exit, anti-addiction
     * and identity handlers all call it, so init must have run before any of those messages
     * arrive.
     */
    private static XiPuSDKCallback mCallback;
    //init传入的Activity
    private Activity mActivity;
    //重要的线程实例定义
    private static Thread mRunRequestThread, mSendHeartbeatThread;
    /**
     * Written by setIsActivate alongside ParamUtil. isIsActivate reads ParamUtil rather than this
     * field.
     */
    private boolean mIsActivate;
    //登录角色
    private RoleModel mLoginRoleEntity;
    //升级信息
    private String mUpgradeTitle, mUpgradeDescription, mUpgradeDownloadUrl;
    //球信息
    private MenuBallImageView mBallIV;
    /**
     * Remembers the last flag given to showBallMenu so that the shake callback can rebuild the
     * ball at the same position.
     */
    private int mBallLocation;
    //请求列表
    private static List<RequestModel> mRequestEntityList = Collections.synchronizedList(new ArrayList<RequestModel>());
    //请求类型标记
    private String THREAD_NAME_ACTIVATE = "activate";
    private String THREAD_NAME_CREATEROLE = "createrole";
    private String THREAD_NAME_LOGINROLE = "loginrole";
    private String THREAD_NAME_UPGRADEROLE = "upgraderole";
    private String THREAD_NAME_BINDIDSTATUS = "bindidstatus";
    //配置参数
    private ConfigModel confg;
    /**
     * Counts the visible menu items that showed a badge. setupMenuItem rebuilds the count, each
     * item click lowers it, and the result is pushed to the ball's badge.
     */
    private int badgeCount = 0;
    /**
     * Both background loops test this flag at the top of each iteration. onDestroy sets it to
     * false so that the loops end at their next check.
     */
    private Boolean isNeedRun = true;
    //需要在清单文件声明的权限
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Created lazily with the first activity passed to isUnCheckPermissions and reused after that.
     */
    private PermissionsChecker mPermissionsChecker;
    /**
     * Guards the one-time part of nextInit1. onResume posts INIT_CODE on every resume, so without
     * this flag the upgrade check and utility setup would repeat.
     */
    private boolean isInit = false;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the SDK instance. INIT_CODE runs nextInit1 with the stored activity, and any
     * exception is printed and swallowed, so init just waits for the next resume.
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.INIT_CODE:
                    try {
                        nextInit1(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };


    /**
     * Toggles the active flag through setIsActivate. onResume and loginRole post START, and onStop
     * posts STOP.
     */
    private Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.HEARTBEAT_SEND_START:
                    setIsActivate(true);
                    break;
                case HandlerConfig.HEARTBEAT_SEND_STOP:
                    setIsActivate(false);
                    break;
            }

        }
    };

    /**
     * The heartbeat thread posts SHOW after storing a fresh AntiAddictionModel, and the
     * anti-addiction dialog can post EXIT because it receives this same handler. EXIT clears the
     * started flag before calling exit, so the heartbeat loop stops sending.
     */
    private Handler antiAddictionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.ANTIADDICTION_EXIT:
                    ParamUtil.setIsStart(false);
                    mCallback.exit();
                    break;
                case HandlerConfig.ANTIADDICTION_SHOW:
                    AntiAddictionModel antiAddictModel = ParamUtil.getAntiAddictionModle();
                    // The dialog is shown only when there is alert text and the activity is still
                    // alive, because a dialog needs a live window.
                    if (!TextUtils.isEmpty(antiAddictModel.getAlert_text())&&!mActivity.isFinishing()){
                        DialogUtil.getInstance().createAntiAddictionDialog(
                                mActivity
                                , antiAddictModel.getAlert_text()
                                , antiAddictModel.getIs_quit()
                                , antiAddictionHandler).show();
                    }
                    // The callback gets the hour value on every SHOW message, even when no dialog
                    // was shown because the alert text was empty.
                    mCallback.antiAddiction(antiAddictModel.getHour());
                    break;
            }
        }
    };

    /**
     * Receives the result of NetworkUtil.upgrade. SUCCESS shows the upgrade dialog built from the
     * UpgradeModel in msg.obj. FAILURE shows the re-check dialog, which gets this handler so it
     * can report again. Only NORMAL lets initialization go on to nextInit2.
     */
    private Handler upgradeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.UPGRADE_SUCCESS:
                    if (!mActivity.isFinishing()) {
                        UpgradeModel upgradeModel = (UpgradeModel) msg.obj;
                        DialogUtil.getInstance().createUpgradeDialog(
                                mActivity
                                , upgradeModel).show();
                    }
                    break;
                case HandlerConfig.UPGRADE_FAILURE:
                    if (!mActivity.isFinishing()) {
                        DialogUtil.getInstance().createCheckUpgradeDialog(
                                mActivity
                                , upgradeHandler).show();
                    }
                    break;
                case HandlerConfig.UPGRADE_NORMAL:
                    // 第二次初始化
                    nextInit2();
                    break;
            }
        }

    };

    /**
     * The exit dialog created in exitShow posts EXIT_SUCCESS here when the user confirms. The
     * started flag is cleared before the game's exit callback runs.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.EXIT_SUCCESS:
                    ParamUtil.setIsStart(false);
                    mCallback.exit();
                    break;
            }
        }

    };

    /**
     * The request thread posts BIND_IDENTIFY_STATUES after storing the identity_status result.
     * This handler forwards the stored status and birth value to the callback on the main thread,
     * or logs when no model was stored.
     */
    private Handler bindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.BIND_IDENTIFY_STATUES:
                    AuthenticationModel authenticationModel = ParamUtil.getAuthenticationModel();
                    if (authenticationModel != null) {
                        mCallback.identityInfo(authenticationModel.getIdentify_status(), authenticationModel.getBirth());
                    } else {
                    	 Log.e("XiPuSDK_TAG", "AuthenticationModel null");
                    }
                    break;
            }
        }
    };

    /**
     * Builds the click action for one menu button. The badge count drops by one but never below
     * zero, the ball's badge is refreshed, and the item's base URL is opened. For example, a count
     * of 2 becomes 1, then 0, and stays 0 on further clicks.
     */
    private View.OnClickListener MenuItemOnClickListen(final Activity activity, final BallMenuModel model, final HintRadioButton button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (badgeCount > 0) {
                    badgeCount--;
                }
                mBallIV.isShowBadge(badgeCount);
                XiPuUtil.openUrl(activity, model.getBase_url());
            }
        };
    }

    /**
     * Returns true when any entry of the current PERMISSIONS array is still missing. The name
     * reads inverted: true means a permission is not yet granted.
     */
    private boolean isUnCheckPermissions(Activity activity) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(activity);
        }
        return mPermissionsChecker.lacksPermissions(PERMISSIONS);
    }



    /**
     * When permissions are missing, the method only opens PermissionsActivity, and the rest of
     * init is retried when a later resume posts INIT_CODE again. Once permissions are granted, the
     * first call does the one-time setup. upgrade() must run here because its NORMAL result is
     * what triggers nextInit2.
     */
    private void nextInit1(final Activity activity) {
    	Log.e("XiPuSDK_TAG", "nextInit1()");

        if (isUnCheckPermissions(activity)){
            startPermissionsActivity(activity);
        }else{
            if (!isInit) {
                isInit = true;
                XiPuUtil.init(mActivity);

                ParamUtil.loadUserList(mActivity);//加载记住账号密码
                //检查版本更新
                upgrade();//更新
                tuiaActivate();
                if (ParamUtil.isUseJrtt()) {
                    JRTTUtils.getInstance().initRangersAppLog(mActivity);
                }
            } else {
            	Log.e("XiPuSDK_TAG", "is already init");
            }
        }
    }

    /**
     * Runs in a fixed order: request the config, queue activation, start the request thread, start
     * the heartbeat, then report initFinish. The heartbeat loop copes with a config that has not
     * arrived yet by checking again every 10 seconds.
     */
    private void nextInit2() {
    	Log.e("XiPuSDK_TAG", "nextInit2()");
        ParamUtil.obtainConfig(mActivity, null);//获取配置信息
        activate(mActivity);//激活回传
        runRequestThread(mActivity);//运行线程，将账号相关的信息（列表）进行发送
        sendHeartbeat();//心跳回传状态
        Log.e("XiPuSDK_TAG", "initFinish()");
        mCallback.initFinish();
    }

    /**
     * Counts the menu entries whose is_show equals 1. For example, flags [1, 0, 1] give 2.
     * showBallMenu uses the count to size the menu.
     */
    private int obtainShowCount(List<BallMenuModel> list) {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            num += list.get(i).getIs_show() == 1 ? 1 : 0;
        }
        return num;
    }
    /**
     * synchronized plus the null check keeps a single heartbeat thread object, and the isAlive
     * check avoids starting it a second time while it is running.
     */
    private synchronized void sendHeartbeat() {
        if (mSendHeartbeatThread == null) {
            mSendHeartbeatThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    while (isNeedRun) {
                        // A heartbeat is sent only after the SDK has been marked started and an
                        // access token exists, which means after a login.
                        if (ParamUtil.isIsStart()) {
                            if (!TextUtils.isEmpty(ParamUtil.getAccesstoken())) {
                                confg = ParamUtil.getConfigModel();
                                // The heartbeat URL and interval come from the config, so a
                                // missing config makes the loop wait 10 seconds and test again
                                // without sending.
                                if (confg == null) {
                                    Log.e("XiPuSDK_TAG", "sendHeartbeat() ConfigModel null no send");
                                    try {
                                        Thread.sleep(10000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    continue;
                                } else {
                                    Log.e("XiPuSDK_TAG", "sendHeartbeat() sending");
                                }
                                HashMap<String, String> params = ParamUtil.getCommonParams(mActivity);
                                params.put("app_id", ParamUtil.getAppID());
                                params.put("accesstoken", ParamUtil.getAccesstoken());
                                // The RequestModel here only carries the URL and parameters into
                                // SORequestParams. It is never added to the queue, so its tag and
                                // count play no part.
                                RequestModel paramsEntity = new RequestModel(confg.getHeartbeat_url(),
                                        params, THREAD_NAME_LOGINROLE, System.currentTimeMillis(), 0);
                                SORequestParams requestParams = new SORequestParams(paramsEntity.getUrl(),
                                        paramsEntity.getParams());
                                URL url = null;
                                HttpsURLConnection conn = null;
                                try {
                                    url = new URL(requestParams.getUrl());
                                    Log.e("----sendHeartbeat----", url + "");
                                    // The cast requires an https URL. Any other scheme throws
                                    // ClassCastException, which the catch below logs before the
                                    // loop sleeps.
                                    conn = (HttpsURLConnection) url.openConnection();
                                    conn.setRequestMethod("POST");
                                    conn.setDoOutput(true);
                                    conn.setUseCaches(false);
                                    conn.setConnectTimeout(8000);
                                    conn.setReadTimeout(8000);

                                    // The encoded parameter string becomes the POST body. When it
                                    // is null, the request is sent with an empty body.
                                    if (requestParams.getParamsStr() != null) {
                                        OutputStream outputStream = conn.getOutputStream();
                                        outputStream.write(requestParams.getParamsStr().getBytes());
                                        outputStream.flush();
                                        outputStream.close();
                                    }

                                    // Any status other than 200 is dropped without reading the
                                    // body, and the loop goes straight to its sleep.
                                    if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                                        Log.e("----sendHeartbeat----", "200");

                                        InputStream inputStream = conn.getInputStream();
                                        BufferedReader bufferedReader = new BufferedReader(
                                                new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                        StringBuffer stringBuffer = new StringBuffer();
                                        String lineStr;
                                        while ((lineStr = bufferedReader.readLine()) != null) {
                                            stringBuffer.append(lineStr);
                                        }
                                        inputStream.close();

                                        String str = stringBuffer.toString();// 获取服务器返回的数据
                                        // The parsed array is used by position: element 2 is
                                        // compared with "0" to mark the device activated, and
                                        // element 1 is parsed as the JSON data object.
                                        String[] list = SOJsonMapper.fromJson(str);
                                        if ("0".endsWith(list[2])) {
                                            SPUtil.setActivate(mActivity);
                                        }

                                        //登录回传心跳
                                        XPJSONObject jsonObject = new XPJSONObject(list[1]);
                                        // Replaces the stored anti-addiction state on every
                                        // successful heartbeat. The SHOW handler reads it back on
                                        // the main thread, so the model has to be stored before
                                        // the message is posted.
                                        ParamUtil.setAntiAddictionModle(new AntiAddictionModel(jsonObject.getStringDef("alert_text"), jsonObject.getInt("is_quit"), jsonObject.getStringDef("hour")));
                                        Log.e("----sendHeartbeat----", ParamUtil.getAntiAddictionModle().getAlert_text());

                                        // The started flag is checked again because an exit during
                                        // the request may have cleared it. In that case no dialog
                                        // or callback follows.
                                        if (ParamUtil.isIsStart()) {
                                            antiAddictionHandler.sendEmptyMessage(HandlerConfig.ANTIADDICTION_SHOW);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("----sendHeartbeat----", e.getMessage() + "异常");

                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                                try {
                                	if (confg!=null) {
                                		Log.e("----sendHeartbeat----", "success" + confg.getStatusInterval());
                                		// The configured interval is in seconds. For example, 30
                                		// gives a pause of 30000 ms between heartbeats.
                                		Thread.sleep(confg.getStatusInterval() * 1000);
									}else{
										Thread.sleep(10000);
										Log.e("----sendHeartbeat----", "success////"+"60s");
									}
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                    	// If the sleep itself throws, the loop backs off for 10 *
                                    	// 10000 = 100000 ms, that is 100 seconds, before the next
                                    	// pass.
                                    	Thread.sleep(10*10000);
                                    	Log.e("----sendHeartbeat----", "Failure////"+e.getMessage());
                                    } catch (Exception e2) {
                                    	e2.printStackTrace();
                                    	Log.e("----sendHeartbeat----", "Failure2////"+e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        if (!mSendHeartbeatThread.isAlive()) {
            mSendHeartbeatThread.start();
        }
    }

    /**
     * Builds a horizontal RadioGroup 40 dp high with one HintRadioButton per entry whose is_show
     * is 1. Badged entries raise badgeCount and the ball's badge as they are added. Each icon
     * loads through Glide into a hand-written Target, because the image goes on the button as a
     * top compound drawable rather than into an ImageView.
     */
    private RadioGroup setupMenuItem(final Activity activity, List<BallMenuModel> list) {
        final RadioGroup radioGroup = new RadioGroup(activity);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, SODensityUtil.dip2px(activity, 40));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        radioGroup.setLayoutParams(layoutParams);
        // The count is rebuilt from zero because a new group is created on every showBallMenu.
        badgeCount = 0;
        for (int i = 0; i < list.size(); i++) {
        	
            final BallMenuModel model = list.get(i);
            if (model.getIs_show() == 1) {
                @SuppressLint("InflateParams") final HintRadioButton mBtn = (HintRadioButton) LayoutInflater.from(activity).
                        inflate(SOCommonUtil.getRes4Lay(activity, "xp_bubble_item"), null);
                if (model.getBadge() == 1) {
                    mBtn.isShowBadge(true);
                    badgeCount++;
                    mBallIV.isShowBadge(badgeCount);
                }
                if (!TextUtils.isEmpty(model.getIcon())) {
                    final int finalI = i;
                    // The Target sets the placeholder at load start and swaps in the remote icon
                    // when it is ready. A failed load leaves the placeholder in place.
                    Glide.with(activity).load(model.getIcon()).into(new Target<GlideDrawable>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            Drawable img = activity.getResources().
                                    getDrawable(SOCommonUtil.getRes4Mip(activity,
                                            "xp_icon_bubble_" + finalI % 5));
                            img.setBounds(0, 0, 50, 50);
                            mBtn.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // setCompoundDrawables uses the drawable's own bounds, so the 50×50
                            // bounds set just before it decide the icon's size on the button.
                            if (resource != null) {
                                resource.setBounds(0, 0, 50, 50);
                                mBtn.setCompoundDrawables(null, resource, null, null);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            // Reports a fixed 50×50 size so that Glide starts the load at once,
                            // without waiting for a view to be measured.
                            cb.onSizeReady(50, 50);
                        }

                        @Override
                        public void setRequest(Request request) {
                        }

                        @Override
                        public Request getRequest() {
                            return null;
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onDestroy() {

                        }
                    });

                }
                mBtn.setText(model.getMenu_name());
                mBtn.setOnClickListener(MenuItemOnClickListen(activity, model, mBtn));
                mBtn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                radioGroup.addView(mBtn);
            }
        }

        return radioGroup;
    }

    /**
     * Passes the current, possibly merged, PERMISSIONS array so that PermissionsActivity requests
     * exactly what isUnCheckPermissions tests.
     */
    private void startPermissionsActivity(Activity activity) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS);
        activity.startActivity(intent);
    }

    /**
     * Runs only on the first launch recorded by SPUtil. The first-launch flag is written before
     * any other work, so the body never repeats even if a later step fails. When tuia is enabled,
     * an id taken from the clipboard's first text item is stored, and tuiaApi is then called with
     * "2" whether or not an id was found.
     */
    private void tuiaActivate() {
        if (SPUtil.getIsFirst(mActivity)) {
            SPUtil.setIsFirst(mActivity);
            if (ParamUtil.isUseTuia()) {
                //获取粘贴板上的tuia=
                ClipboardManager cmb = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd;
                cd = cmb.getPrimaryClip();
                if (cd != null) {
                    int count = cd.getItemCount();
                    if (count > 0) {
                        // 非文本内容时getText()为null
                        CharSequence text = cd.getItemAt(0).getText();
                        if (text != null) {
                            String str = text.toString();
                            if (str.contains("tuia=")) {
                                // replace removes every occurrence of "tuia=" and keeps the
                                // remaining text. For example, "tuia=abc" becomes "abc", and "x
                                // tuia=abc" becomes "x abc".
                                String tuiaId = str.replace("tuia=", "");
                                SPUtil.setTuiaID(mActivity, tuiaId);
                            }
                        }
                    }
                }
                NetworkUtil.getInstance().tuiaApi(mActivity, "2");
            }
        }
    }

    /**
     * The result comes back asynchronously on upgradeHandler, which decides whether init
     * continues.
     */
    private void upgrade() {
        NetworkUtil.getInstance().upgrade(mActivity, upgradeHandler);
    }


    /**
     * Reports a successfully sent role request to GameReportHelper. It is called from sendRequest
     * only when JRTT is enabled. role_level must be a decimal integer string for parseInt. The
     * activate and bindidstatus tags match no case and report nothing.
     */
    private void uploadLogRule(RequestModel entity) {
        String roleName;
        switch (entity.getTag()) {
            case "createrole":
                roleName = entity.getParams().get("role_name");
                GameReportHelper.onEventCreateGameRole(roleName);
                break;
            case "loginrole":
                roleName = entity.getParams().get("role_name");
                GameReportHelper.onEventLogin(roleName, true);
                break;
            case "upgraderole":
                int roleLevel = Integer.parseInt(entity.getParams().get("role_level"));
                GameReportHelper.onEventUpdateLevel(roleLevel);
                break;
        }
    }

    /**
     * false为首次 true为已经存在
     */
    private Boolean verificationOrSet(Activity activity, String tag, RoleModel roleEntity) {
        // The key joins tag, server id, role id and level. For example, "createRole", server "1",
        // role "42" and level "10" give "createRole:1:42:10". The key is stored the first time it
        // is seen, so each role at each level passes once per tag. The tag strings here are
        // independent of the THREAD_NAME values.
        String key = tag + ":" + roleEntity.getServerid() + ":" + roleEntity.getRoleid() + ":" + roleEntity.getRolelevel();
        if (!SPUtil.isRoleExist(activity, key)) {
            SPUtil.setRoleExist(activity, key);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns true when any of the five identity fields is empty, which callers treat as
     * incomplete data. vip level and remainder are not checked.
     */
    private boolean verifyRole(RoleModel roleEntity) {
        return TextUtils.isEmpty(roleEntity.getServerid())
                || TextUtils.isEmpty(roleEntity.getServername())
                || TextUtils.isEmpty(roleEntity.getRoleid())
                || TextUtils.isEmpty(roleEntity.getRolename())
                || TextUtils.isEmpty(roleEntity.getRolelevel());

    }

    /**
     * 初始化
     */
    @Override
    public synchronized void init(Activity activity, XiPuSDKCallback callback, int screenTag) {
        // Stores state and sets the screen orientation, but starts nothing else. The init sequence
        // begins only when onResume posts INIT_CODE. mActivity must be assigned before
        // setRequestedOrientation, which uses it.
        Log.e("XiPuSDK_TAG", "init()" + screenTag);
        ParamUtil.setScreenType(screenTag);
        XiPuSDKApplication.getInstance().addActivity(activity);
        this.mActivity = activity;
        mCallback = callback;
        XiPuUtil.setCallback(mCallback);
        setRequestedOrientation();
    }

    /**
     * 初始化
     */
    public synchronized void init(Activity activity, XiPuSDKCallback callback,
                                  int screenTag, String[] permissions) {
        // Merges the caller's permissions after the defaults, keeping order and skipping
        // duplicates. For example, the three defaults plus [CAMERA, READ_PHONE_STATE] give four
        // entries. Because PERMISSIONS is static, repeated calls keep adding to the earlier merge.
        if (null != permissions && permissions.length > 0){
            List<String> defaultPermissions = Arrays.asList(PERMISSIONS);
            ArrayList<String> permissionsList = new ArrayList<>(defaultPermissions);

            for (String str : permissions) {
                if (!permissionsList.contains(str)){
                    permissionsList.add(str);
                }
            }

            PERMISSIONS = new String[permissionsList.size()];
            permissionsList.toArray(PERMISSIONS);
        }else {
            Log.e("XiPuSDK_TAG", "权限参数为空或数量为零");
        }

        // Delegates only after the merge so that the permission checks in nextInit1 and
        // PermissionsActivity see the combined list.
        init(activity, callback, screenTag);
    }

    /**
     * 设置横竖屏
     */
    public void setRequestedOrientation() {
        // On Android 8.0 (API 26), a translucent or floating activity that requests a fixed
        // orientation throws. In that case the orientation is forced to UNSPECIFIED. Only sensor
        // portrait, sensor landscape and unspecified are applied; any other stored screen type
        // leaves the orientation unchanged.
        Log.e("XiPuSDK_TAG", "setRequestedOrientation() in");

        try {
            int screenType = ParamUtil.getScreenType();
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && XiPuUtil.isTranslucentOrFloating()) {
                Log.e("XiPuSDK_TAG", "onCreate fullscreen activities" + screenType);
                screenType = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            if (screenType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                mActivity.setRequestedOrientation(screenType);
            } else if (screenType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                mActivity.setRequestedOrientation(screenType);
            } else if (screenType == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                mActivity.setRequestedOrientation(screenType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("XiPuSDK_TAG", "fullscreen activities and setRequestedOrientation Exception" + e.getMessage());
        }
    }

    /**
     * 隐藏sdk球
     */
    public void hideBallMenu() {
        // Dismisses the popup menu, then removes the ball's RelativeLayout wrapper from the
        // content view. If either parent is already missing, it returns without clearing mBallIV.
        Log.e("XiPuSDK_TAG", "hideBallMenu()");

        if (mBallIV != null) {
            if (mBallIV.popupWindow != null) {
                mBallIV.popupWindow.dismiss();
            }
            // The expected nesting, built in showBallMenu, is ball inside a RelativeLayout inside
            // android.R.id.content.
            RelativeLayout ballLayout = (RelativeLayout) mBallIV.getParent();
            if (ballLayout == null) {
                return;
            }
            ViewGroup contentLayout = (ViewGroup) ballLayout.getParent();
            if (contentLayout == null) {
                return;
            }
            contentLayout.removeView(ballLayout);
            mBallIV = null;
        }
    }

    /**
     * 显示sdk球
     */
    @SuppressLint({"InflateParams", "UseSparseArrays", "NewApi"})
    public synchronized void showBallMenu(final Activity activity, final int flag) {
        // The flag is recorded before the UI work so that a shake can rebuild at the same spot.
        // The view work is posted to the UI thread, nothing is shown while no user is logged in,
        // and an existing ball is removed before a new one is added.
        Log.e("XiPuSDK_TAG", "showBallMenu()");

        mBallLocation = flag;
        activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		        if (ParamUtil.getUserModel() == null) {
		        } else {
		            if (mBallIV != null) {
		                hideBallMenu();
		            }
		            ViewGroup contentLayout = (ViewGroup) activity.findViewById(android.R.id.content);
		            RelativeLayout ballLayout = new RelativeLayout(activity);
		            // Show tip -start-
		            final RelativeLayout tipLayout = new RelativeLayout(activity);
		            // A 56 dp tip bar sits at the bottom of the wrapper. It starts hidden and is
		            // shown or hidden by the ball's move listener.
		            RelativeLayout.LayoutParams tipLp = new RelativeLayout.LayoutParams(
		                    LayoutParams.MATCH_PARENT, SODensityUtil.dip2px(activity, 56));
		            tipLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		            tipLayout.setBackground(activity.getResources().
		                    getDrawable(SOCommonUtil.getRes4Dra(activity, "xp_shadow_tip_ball")));
		            tipLayout.setLayoutParams(tipLp);
		            TextView tipTv = new TextView(activity);
		            RelativeLayout.LayoutParams tipTvLp = new RelativeLayout.LayoutParams(
		                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		            tipTvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		            tipTv.setText(SOCommonUtil.S(activity, "xp_tip_move_ball"));
		            tipTv.setTextColor(Color.WHITE);
		            tipTv.setTextSize(12.0f);
		            tipTv.setLayoutParams(tipTvLp);
		            tipLayout.addView(tipTv);
		            // Show tip --end--
		
		            mBallIV = new MenuBallImageView(activity, flag, new MenuBallImageView.OnBallMoveListener() {
		                @Override
		                public void hideTips() {
		                    tipLayout.setVisibility(View.GONE);
		                }
		
		                @Override
		                public void onShake() {
		                    // On a shake, the ball is torn down and rebuilt at the stored position
		                    // through the SDK singleton.
		                    XiPuSDK.getInstance().hideBallMenu();
		                    XiPuSDK.getInstance().showBallMenu(activity, mBallLocation);
		                }
		
		                @Override
		                public void showTips() {
		                    tipLayout.setVisibility(View.VISIBLE);
		                }
		            });
		            tipLayout.setVisibility(View.GONE);
		            mBallIV.setClickable(true);
		
		
		            List<BallMenuModel> ballMenuList = ParamUtil.getMenuModelList();
		
		            RadioGroup menuItem = setupMenuItem(activity, ballMenuList);
		            // The menu height is 69 dp plus 38 dp for each visible entry. For example,
		            // three visible entries give 69 + 114 = 183 dp, converted to pixels.
		            final int menuHeight = SODensityUtil.dip2px(activity, 69 + obtainShowCount(ballMenuList) * 38);
		            mBallIV.setMenuLayout(menuItem, menuHeight);
		            ballLayout.addView(tipLayout);
		            ballLayout.addView(mBallIV);
		            // The wrapper is added to the activity's content view so that the ball floats
		            // above the game's own layout.
		            contentLayout.addView(ballLayout);
				}
			}
		});
    }

    public void identity(Activity activity) {
        // Opens the identity URL from the loaded config. Before the config has loaded, it only
        // logs and shows a toast.
        ConfigModel model = ParamUtil.getConfigModel();
        if (model != null){
            XiPuUtil.openUrl(activity, model.getIdentity_url());
        }else {
            Log.e("XiPuSDK_TAG", "identity() ConfigModel null no openUrl");
            SOToastUtil.showShort("config为null");
        }

    }

    /**
     * 显示用户中心
     */
    public void showUserCenter(Activity activity) {
        // Opens the built-in browser activity on the fixed user-center page, passed under the
        // "url" extra.
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", "https://api.sdkhost.example/v1/usercenter/start_page");
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Activity activity, Intent intent) {
        Log.e("XiPuSDK_TAG", "onCreate()");
        // Hides the bottom navigation UI for the game activity.
        XiPuUtil.hideBottomUIMenu(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.e("XiPuSDK_TAG", "onDestroy()");

        try {

            // Pending messages are removed from every handler so that no queued init, dialog or
            // callback runs against a destroyed activity.
            if (initHandler != null) {
                initHandler.removeCallbacksAndMessages(null);
            }

            if (heartbeatHandler != null) {
                heartbeatHandler.removeCallbacksAndMessages(null);
            }

            if (antiAddictionHandler != null) {
                antiAddictionHandler.removeCallbacksAndMessages(null);
            }

            if (upgradeHandler != null) {
                upgradeHandler.removeCallbacksAndMessages(null);
            }

            if (bindHandler != null) {
                bindHandler.removeCallbacksAndMessages(null);
            }

            if (exitHandler != null) {
                exitHandler.removeCallbacksAndMessages(null);
            }

            // Both background loops exit at their next check of this flag.
            isNeedRun = false;

            DialogUtil.getInstance().releaseDialog();
            XPSensorEventListener.getInstance(activity).stop();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling the thread references in finally happens even if cleanup threw, so a later
            // nextInit2 creates new threads.
            mRunRequestThread = null;
            mSendHeartbeatThread = null;
        }
    }

    @Override
    public void onStart() {
        Log.e("XiPuSDK_TAG", "onStart()");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Once permissions are granted and no user is logged in, a new intent opens the login
        // screen.
        if (!isUnCheckPermissions(mActivity))
            if (ParamUtil.getUserModel() == null) {
                login(mActivity);
            }
    }

    @Override
    public void onStop(Activity activity) {
        Log.e("XiPuSDK_TAG", "onStop()");
        // Marks the SDK inactive while the activity is not visible.
        heartbeatHandler.sendEmptyMessage(HandlerConfig.HEARTBEAT_SEND_STOP);
    }

    @Override
    public void onResume(Activity activity) {
        Log.e("XiPuSDK_TAG", "onResume()");
        boolean isUseSplash = ParamUtil.isUseSplash();
        // With splash enabled, init is posted only after the splash has been destroyed. For
        // example, a resume while the splash is still showing skips init and leaves it to the next
        // resume. Without splash, every resume posts it, and isInit keeps the one-time part from
        // repeating.
        if (!isUseSplash || ( isUseSplash && ParamUtil.isUserSplashDestroy())){
            initHandler.sendEmptyMessage(HandlerConfig.INIT_CODE);
        }
        heartbeatHandler.sendEmptyMessage(HandlerConfig.HEARTBEAT_SEND_START);
    }

    @Override
    public void onPause(Activity activity) {
        Log.e("XiPuSDK_TAG", "onPause()");
        // Only the popup menu is closed on pause. The ball stays attached.
        whenDismiss();
    }

    public  void exitShow(){
        // Shows the exit confirmation dialog. Its confirmation reaches exitHandler, which calls
        // the game's exit callback.
        if (!mActivity.isFinishing()) {
            DialogUtil.getInstance().createExitDialog(
                    mActivity
                    , exitHandler).show();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.e("XiPuSDK_TAG", "onRestart()");
    }

    @Override
    public synchronized void welcome(Activity activity, int screenTag) {
        // The screen type is stored even when no splash is shown, so the later orientation code
        // sees it.
        ParamUtil.setScreenType(screenTag);
        boolean isUseSplash = ParamUtil.isUseSplash();
        if (isUseSplash) {
            Log.e("XiPuSDK_TAG", "welcome()");
            Intent intent = new Intent(activity, WelcomeActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public synchronized void thirdInit() {

    }

    @Override
    public synchronized void login(Activity activity) {
        Log.e("XiPuSDK_TAG", "login()");
        // Clears the current user and removes the ball before opening the login screen, so a
        // second login starts with no ball and no user.
        if (ParamUtil.getUserModel() != null) {
            ParamUtil.setUserModel(null);
            hideBallMenu();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public synchronized void createRole(Activity activity, RoleModel roleEntity) {
        Log.e("XiPuSDK_TAG", "createRole()");
        // Checks login, then field completeness, then first-time use of the server/role/level key.
        // The key is recorded before the request is even queued, so a repeat call is skipped
        // whatever the queued request's outcome.
        if (ParamUtil.getUserModel() == null) {
            SOToastUtil.showShort(SOCommonUtil.S(activity, "xp_tip_user_not_login"));
            return;
        }

        if (verifyRole(roleEntity)) {
            if (ParamUtil.isDebug)
                Log.e("XiPuSDK_TAG", "role data:" + roleEntity.toString());
            SOToastUtil.showLong("createRole() RoleEntity parameter is not complete");
            return;
        }

        if (verificationOrSet(activity, "createRole", roleEntity)) { // 已存在
            return;
        }

        HashMap<String, String> params = ParamUtil.getCommonParams(activity);
        params.put("app_id", ParamUtil.getAppID());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("server_id", roleEntity.getServerid());
        params.put("server_name", roleEntity.getServername());
        params.put("role_id", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRolename());
        params.put("role_level", roleEntity.getRolelevel());
        params.put("vip_level", roleEntity.getViplevel());
        params.put("remainder", roleEntity.getRemainder());
        // The request is only queued with count 0. The request thread sends it on its next pass
        // and retries it on failure.
        RequestModel model = new RequestModel("https://api.sdkhost.example/v1/user/create_role", params,
                THREAD_NAME_CREATEROLE, System.currentTimeMillis(), 0);
        mRequestEntityList.add(model);
    }

    @Override
    public synchronized void loginRole(Activity activity, RoleModel roleEntity) {
        Log.e("XiPuSDK_TAG", "loginRole()");
        // Unlike create and upgrade, this has no duplicate check, so every call queues a new
        // role_login request.
        if (ParamUtil.getUserModel() == null) {
            SOToastUtil.showShort(SOCommonUtil.S(activity, "xp_tip_user_not_login"));
            return;
        }

        if (verifyRole(roleEntity)) {
            if (ParamUtil.isDebug)
                Log.e("XiPuSDK_TAG", "role data:" + roleEntity.toString());
            SOToastUtil.showLong("loginRole() RoleEntity parameter is not complete");
            return;
        }


        HashMap<String, String> params = ParamUtil.getCommonParams(activity);
        params.put("app_id", ParamUtil.getAppID());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("server_id", roleEntity.getServerid());
        params.put("server_name", roleEntity.getServername());
        params.put("role_id", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRolename());
        params.put("role_level", roleEntity.getRolelevel());
        params.put("vip_level", roleEntity.getViplevel());
        params.put("remainder", roleEntity.getRemainder());
        RequestModel model = new RequestModel("https://api.sdkhost.example/v1/user/role_login", params,
                THREAD_NAME_LOGINROLE, System.currentTimeMillis(), 0);
        mRequestEntityList.add(model);

        // Stores the role and marks the SDK active so that the heartbeat and other code can read
        // the current role.
        setLoginRoleEntity(roleEntity);

        heartbeatHandler.sendEmptyMessage(HandlerConfig.HEARTBEAT_SEND_START);
    }

    @Override
    public synchronized void upgradeRole(Activity activity, RoleModel roleEntity) {
        Log.e("XiPuSDK_TAG", "upgradeRole()");
        if (ParamUtil.getUserModel() == null) {
            SOToastUtil.showShort(SOCommonUtil.S(activity, "xp_tip_user_not_login"));
            return;
        }

        if (verifyRole(roleEntity)) {
            if (ParamUtil.isDebug)
                Log.e("XiPuSDK_TAG", "role data:" + roleEntity.toString());
            SOToastUtil.showLong("upgradeRole() RoleEntity parameter is not complete");
            return;
        }

        // The level is part of the key, so each new level is reported once and a repeated level is
        // skipped.
        if (verificationOrSet(activity, "upgradeRole", roleEntity)) { // 已存在
            return;
        }

        HashMap<String, String> params = ParamUtil.getCommonParams(activity);
        params.put("app_id", ParamUtil.getAppID());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("server_id", roleEntity.getServerid());
        params.put("server_name", roleEntity.getServername());
        params.put("role_id", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRolename());
        params.put("role_level", roleEntity.getRolelevel());
        params.put("vip_level", roleEntity.getViplevel());
        params.put("remainder", roleEntity.getRemainder());
        RequestModel model = new RequestModel("https://api.sdkhost.example/v1/user/role_upgrade", params,
                THREAD_NAME_UPGRADEROLE, System.currentTimeMillis(), 0);
        mRequestEntityList.add(model);
    }


    @Override
    public synchronized void pay(Activity activity, RoleModel roleEntity, int price, String callBackUrl) {
        Log.e("XiPuSDK_TAG", "pay()");
        // A missing user or role, or a price of zero or less, aborts the payment. The toast
        // appears only in debug mode, so otherwise the call returns silently.
        if (ParamUtil.getUserModel() == null || roleEntity == null
                || price <= 0) {
            if (ParamUtil.isDebug)
                SOToastUtil.showLong("pay() parameter is not complete");
            return;
        }
        if (verifyRole(roleEntity)) {
            if (ParamUtil.isDebug)
                Log.e("XiPuSDK_TAG", "role data:" + roleEntity.toString());
            SOToastUtil.showLong("pay() RoleEntity parameter is not complete");
            return;
        }

        HashMap<String, String> params = ParamUtil.getCommonParams(activity);
        // Seconds since the epoch, truncated. For example, 123456789 ms gives "123456".
        String timestamps = "" + (int) (System.currentTimeMillis() / 1000);
        params.put("amount", "" + price);
        params.put("callback", callBackUrl);
        params.put("app_id", ParamUtil.getAppID());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("server_id", roleEntity.getServerid());
        params.put("server_name", roleEntity.getServername());
        params.put("role_id", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRolename());
        params.put("role_level", roleEntity.getRolelevel());
        params.put("vip_level", roleEntity.getViplevel());
        params.put("remainder", roleEntity.getRemainder());
        params.put("timestamp", timestamps);
        // The signature is the MD5 of accesstoken, amount, app_id and timestamp in this order,
        // followed by "|||appsecret=" and the secret. The values must match the ones put into
        // params, or the server's check will differ.
        params.put("sign", SOStringUtil.Md5("accesstoken=" + ParamUtil.getAccesstoken()
                + "&amount=" + price + "&app_id=" + ParamUtil.getAppID() + "&timestamp=" +
                timestamps + "|||appsecret=" + ParamUtil.getAppsecret()));

        // The payment goes straight to NetworkUtil, not through the retry queue.
        NetworkUtil.getInstance().makePayOrder(activity, params);
    }

    @Override
    public synchronized XiPuSDKCallback getCallback() {
        return mCallback;
    }

    /**
     * Starts the single thread that drains mRequestEntityList. Each pass waits for a network
     * connection and a non-empty list, then looks at the head entry. Whether the head is sent
     * depends on its attempt count and on the time since its creation timestamp.
     */
    synchronized void runRequestThread(final Activity activity) {
        Log.e("XiPuSDK_TAG", "runRequestThread()");
        if (mRunRequestThread == null) {
            mRunRequestThread = new Thread(new Runnable() {
                // These are fields of the runnable, reused by every send and cleared in
                // sendRequest's finally block.
                HttpsURLConnection mConn;
                URL mUrl;

                @Override
                public void run() {
                    while (isNeedRun) {
                        judgeNetwork(activity);  //判断网络
                        judgeHasList();   //判断存货
                        RequestModel requestModel = mRequestEntityList.get(0);
                        long curTimes = System.currentTimeMillis();
                        // The retry ladder measures time from the entry's creation time. Count 0
                        // is sent at once. Counts 1 to 6 wait at least 15 s, 30 s (15 * 2000 ms),
                        // 60 s, 300 s, 1800 s and 7200 s. After a sixth retry, the entry is
                        // dropped.
                        if (requestModel.getCount() == 0) {
                            SOLogUtil.i("XiPuSDK_TAG", "0", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 15 * 1000) && requestModel.getCount() == 1) {
                            SOLogUtil.i("XiPuSDK_TAG", "1", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 15 * 2000) && requestModel.getCount() == 2) {
                            SOLogUtil.i("XiPuSDK_TAG", "2", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 60 * 1000) && requestModel.getCount() == 3) {
                            SOLogUtil.i("XiPuSDK_TAG", "3", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 300 * 1000) && requestModel.getCount() == 4) {
                            SOLogUtil.i("XiPuSDK_TAG", "4", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 1800 * 1000) && requestModel.getCount() == 5) {
                            SOLogUtil.i("XiPuSDK_TAG", "5", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if ((Math.abs(requestModel.getTimes() - curTimes)
                                >= 7200 * 1000) && requestModel.getCount() == 6) {
                            SOLogUtil.i("XiPuSDK_TAG", "6", ParamUtil.isDebug);
                            sendRequest(activity, requestModel);
                        } else if (requestModel.getCount() > 6) {
                            // 重试次数用完，丢弃该请求
                            mRequestEntityList.remove(0);
                        }
                    }
                }

                // Blocks the thread, checking once a second, until a network is available.
                private void judgeNetwork(Activity activity) {
                    while (!SONetworkUtil.isNetworkAvailable(activity)) {
                        try {
                            TimeUnit.SECONDS.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Blocks, checking once a second, until something is queued, so get(0) below has
                // an entry to read.
                private void judgeHasList() {
                    while (mRequestEntityList.isEmpty()) {
                        try {
                            TimeUnit.SECONDS.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // POSTs the entry with 8-second connect and read timeouts. On 200, it reports the
                // role event if JRTT is on, parses the body, handles the activate and
                // identity-status replies, and removes the head. Any other status moves the entry
                // to the tail so that other entries are not held behind it.
                private void sendRequest(Activity activity, final RequestModel entity) {
                    SORequestParams params = new SORequestParams(entity.getUrl(), entity.getParams());
                    try {
                        mUrl = new URL(params.getUrl());
                        mConn = (HttpsURLConnection) mUrl.openConnection();
                        mConn.setRequestMethod("POST");
                        mConn.setDoOutput(true);
                        mConn.setUseCaches(false);
                        mConn.setConnectTimeout(8000);
                        mConn.setReadTimeout(8000);

                        // Prepare parameter string
                        if (params.getParamsStr() != null) {
                            OutputStream outputStream = mConn.getOutputStream();
                            outputStream.write(params.getParamsStr().getBytes());
                            outputStream.flush();
                            outputStream.close();
                        }

                        if (HttpURLConnection.HTTP_OK == mConn.getResponseCode()) {
                            if (ParamUtil.isUseJrtt()) {
                                uploadLogRule(entity);
                            }
                            Log.e("XiPuSDK_TAG", entity.getTag() + " send success");
                            InputStream inputStream = mConn.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(
                                    new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuffer stringBuffer = new StringBuffer();
                            String lineStr;
                            while ((lineStr = bufferedReader.readLine()) != null) {
                                stringBuffer.append(lineStr);
                            }
                            inputStream.close();
                            String str = stringBuffer.toString();// 获取服务器返回的数据
                            String[] list = SOJsonMapper.fromJson(str);
                            if (THREAD_NAME_ACTIVATE.equals(entity.getTag())) {
                                // On a status match, the device is marked activated, so activate()
                                // skips queuing on later launches. The channel from the reply is
                                // stored either way.
                                if ("0".endsWith(list[2])) {
                                    SPUtil.setActivate(activity);
                                }
                                //渠道回传处理
                                JSONObject jsonObject = new JSONObject(list[1]);
                                Log.d("XiPuSDK_TAG","--server--mChannel------------"+jsonObject.getString("channel"));
                                ParamUtil.setChannel(activity, jsonObject.getString("channel"));

                            } else if (THREAD_NAME_BINDIDSTATUS.equals(entity.getTag())) {
                                JSONObject jsonObject = new JSONObject(list[1]);
                                // Stores the identity status and birth value before posting,
                                // because bindHandler reads them from ParamUtil rather than from
                                // the message.
                                ParamUtil.setAuthenticationModel(new AuthenticationModel(jsonObject.getInt("identity_status"), jsonObject.getString("birth")));
                                bindHandler.sendEmptyMessage(HandlerConfig.BIND_IDENTIFY_STATUES);
                            }
                            mRequestEntityList.remove(0);
                        } else {   // 成功删除请求，失败讲请求放入请求列表
                            // Removing the head and re-adding the same object keeps its count and
                            // creation time, so it still follows the retry ladder from the tail.
                            mRequestEntityList.remove(0);
                            mRequestEntityList.add(entity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The count goes up after every attempt, whether it succeeded, failed or
                        // threw. This is what moves an entry along the ladder. An entry whose send
                        // threw stays at the head with the higher count.
                        entity.setCount(entity.getCount() + 1);
                        mConn.disconnect();
                        mConn = null;
                        mUrl = null;
                    }
                }
            });
        }
        if (!mRunRequestThread.isAlive()) {
            mRunRequestThread.start();
        }

    }


    public String getWxAppId() {
        return ParamUtil.getWxAppID();
    }

    /**
     * Reads the flag kept in ParamUtil, not the mIsActivate field.
     */
    public boolean isIsActivate() {
        return ParamUtil.isActivate();
    }

    /**
     * Keeps the local field and the ParamUtil flag in step. The heartbeat handler calls this on
     * resume, stop and role login.
     */
    public void setIsActivate(boolean mIsActivate) {
        this.mIsActivate = mIsActivate;
        ParamUtil.setIsActivate(mIsActivate);
    }

    public RoleModel getLoginRoleEntity() {
        return ParamUtil.getLoginRoleEntity();
    }

    /**
     * Also stored in ParamUtil, which getLoginRoleEntity reads back.
     */
    public void setLoginRoleEntity(RoleModel roleEntity) {
        mLoginRoleEntity = roleEntity;
        ParamUtil.setLoginRoleEntity(roleEntity);
    }

    @Override
    public synchronized void activate(Activity activity) {
        // Skips queuing once SPUtil records the device as activated. Without a network, it only
        // shows a toast and queues nothing on this call. Otherwise the request thread sends the
        // activate request, and its reply sets the activated flag and the channel.
        Log.e("XiPuSDK_TAG", "activate()");
        if (SPUtil.isActivate(activity)) {
            return;
        }
        if (SONetworkUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params = ParamUtil.getCommonParams(activity);
            params.put("app_id", ParamUtil.getAppID());
            RequestModel model = new RequestModel("https://api.sdkhost.example/v1/device/activate", params,
                    THREAD_NAME_ACTIVATE, System.currentTimeMillis(), 0);
            mRequestEntityList.add(model);
        } else {
            SOToastUtil.showShort(SOCommonUtil.S(activity, "xp_tip_network"));
        }
    }

    /**
     * 绑定实名信息
     */
    public synchronized void bindIdEntityInfo(Activity activity) {
        // Queues an identity_status request for the logged-in user. The reply is stored by the
        // request thread and reaches the callback through bindHandler as identityInfo.
        Log.e("XiPuSDK_TAG", "bindIdEntityInfo()");
        if (ParamUtil.getUserModel() == null) {
            SOToastUtil.showShort(SOCommonUtil.S(activity, "xp_tip_bind_id_not_login"));
            return;
        }

        HashMap<String, String> params = ParamUtil.getCommonParams(activity);
        params.put("app_id", ParamUtil.getAppID());
        params.put("accesstoken", ParamUtil.getAccesstoken());

        RequestModel model = new RequestModel("https://api.sdkhost.example/v1/user/identity_status", params,
                THREAD_NAME_BINDIDSTATUS, System.currentTimeMillis(), 0);
        mRequestEntityList.add(model);
    }

    /**
     * Closes only the ball's popup menu and leaves the ball in place. onPause calls it.
     */
    public void whenDismiss() {
        if (mBallIV != null) {
            if (mBallIV.popupWindow != null) {
                mBallIV.popupWindow.dismiss();
            }
        }
    }

}
