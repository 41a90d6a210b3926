/*
 * Runs the SDK's login screen: one content view holds several pages (login, phone registration,
 * password reset, phone binding, identity binding), and switchShowView swaps which one is visible.
 * Button clicks arrive in onClick, which checks the input and posts form data through
 * SOHttpConnection; a successful login or registration stores the parsed user, menu and
 * announcement data in ParamUtil. userCallBack then queues follow-up steps in dialogList, and
 * runDialog takes them off one at a time, with most finished steps calling runDialog again. When
 * the queue is empty, loginCallBack passes a result map to the host's XiPuSDK callback and
 * finishes the activity. A single CountDownTimer drives the resend countdown on whichever
 * send-code button CURRENT_SEND_CODE selects.
 */
package com.valtavo.msdk.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.GDTAction;
import com.ixtano.util.check.SOCheckUtil;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.http.SOCallBack;
import com.ixtano.util.http.SOHttpConnection;
import com.ixtano.util.http.SOJsonMapper;
import com.ixtano.util.http.SORequestParams;
import com.ixtano.util.http.SOServertReturnErrorException;
import com.ixtano.util.log.SOLogUtil;
import com.ixtano.util.network.SONetworkUtil;
import com.ixtano.util.string.SOStringUtil;
import com.ixtano.util.toast.SOToastUtil;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.XiPuSDKApplication;
import com.valtavo.msdk.config.HandlerConfig;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.XPJSONObject;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the XiPuBaseActivity hooks initExecute, initView, initListener, initData and
 * releaseView, and is itself the click listener that initListener registers on every button, so
 * all clicks are routed through onClick.
 */
public class LoginActivity extends XiPuBaseActivity {
    protected static final String TAG = LoginActivity.class.getName();
    private RelativeLayout mXpLayout_login_root;

    /**
     * Each page is a RelativeLayout inside the one layout set in initView; moving between pages
     * only changes the visibility of these layouts and never starts another activity.
     */
    private RelativeLayout mXpLayout_login_register_phone; // 手机号注册页面
    private RelativeLayout mXpLayout_login_forget_pwd; // 忘记密码页面
    private RelativeLayout mXpLayout_login_main; // 登录页面
    private RelativeLayout mXpLayout_login_bind_phone; // 绑定手机页面
    private RelativeLayout mXpLayout_login_bind_identity; // 绑定实名认证页面
    private RelativeLayout mXpLayout_login_service; // 在线客服

    /**
     * Back button in the title bar. switchShowView shows it on the phone-register, forget-password
     * and identity pages, and hides it on the main and bind-phone pages.
     */
    private ImageButton mXpLayout_login_back;

    // 用于跳转显示的title组件
    private TextView mXpTv_login_title_name;
    /**
     * Text view that, like the service layout, opens the configured service URL once initUrlView
     * has attached its listener.
     */
    private TextView mXpTv_login_service_tv; // 在线客服文本

    // 主页面的View和变量
    private RelativeLayout mXpLayout_list_root;
    private ImageButton mXpIb_login_userList, mXpIb_login_showPwd;
    private EditText mXpEt_login_username, mXpEt_login_password;
    private TextView mXpTv_login_forget_password, mXpTv_login_now_login, mXpTv_login_register_phone,
            mXpTv_login_oneKey_register;
    private ListView mXpLv_login_listView;
    /**
     * Drawable ids resolved by name in initRes and used to swap the arrow icon of the account list
     * and the eye icon of the password toggle.
     */
    private int mXpRes_arrow_up, mXpRes_arrow_down, mXpRes_eye_close, mXpRes_eye_open;
    /**
     * Account list adapter. It is created in initExecute, set on the ListView in initView,
     * refreshed from ParamUtil's saved user list, and released and nulled in releaseView.
     */
    private UserAdapter mAdapter;

    // 手机注册页面的View和变量
    private EditText mXpEt_register_phone, mXpEt_register_code, mXpEt_register_pwd;
    private TextView mXpTv_register_sendCode, mXpTv_register_phone_register;

    // 忘记密码页面的View和变量
    private EditText mXpEt_forget_phone, mXpEt_forget_code, mXpEt_forget_new_pwd;
    private TextView mXpTv_forget_send_code, mXpTv_forget_confirm;

    // 绑定手机页面
    private EditText mXpEt_bind_phone, mXpEt_bind_code;
    private CheckBox mXpCb_bind_phone_remind;
    private TextView mXpTv_bind_sendCode, mXpTv_bind_phone_remind, mXpTv_bind_phone_confirm, mXpTv_bind_phone_jump;

    // 实名认证页面
    private EditText mXpEt_bind_identity_card, mXpEt_bind_identity_name;
    private TextView mXpTv_bind_identity_confirm, mXpTv_bind_identity_cancel;

    /**
     * Holds the most recent registration or password-reset success dialog so onDestroy can dismiss
     * it. The announcement dialog in showAnnouncement is a local and is not kept here.
     */
    private XiPuDialog mXiPuDialog;// 显示dialog的时候用，用于使退出该activity的时候同时退出dialog
    // 发送验证码
    private static final int REGISTER_PHONE_SEND_CODE = 1001;// 手机注册发送验证码
    private static final int FORGET_PWD_SEND_CODE = 1002;// 忘记密码发送验证码
    private static final int BIND_PHONE_SEND_CODE = 1003; // 绑定手机发送验证码
    /**
     * Page whose send-code button the shared countdown currently drives. onTick and the success
     * callback read it at the moment they run, so switching it during a running countdown moves
     * the countdown text to another button.
     */
    private int CURRENT_SEND_CODE = REGISTER_PHONE_SEND_CODE; // 默认为注册页面的发送验证码
    // 主界面View
    private static final int MAIN_VIEW = 901; // 主页面显示
    private static final int REGISTERACCOUNT_VIEW = 902; // 账号注册页面
    private static final int REGISTERPHONE_VIEW = 903; // 手机号注册页面
    private static final int BINDPHONE_VIEW = 904; // 绑定手机页面
    private static final int BINDIDENTITY_VIEW = 906; // 绑定实名认领页面
    // 基于主界面View的选择
    private static final int SELECTED_LOGIN = 801;
    private static final int SELECTED_REGISTER = 802;
    private static final int SELECTED_FORGET_PWD_VIEW = 803;

    /**
     * Whether the login password is currently shown in plain text. The eye button flips it after
     * choosing the new input type from its old value.
     */
    private boolean isShowPwd_Login = false;
    private boolean isShowPwd_Register = true;
    /**
     * Set after a password reset succeeds. The next switchShowView(MAIN_VIEW) uses it to fill the
     * username with the reset phone number instead of the last saved account, and then clears it.
     */
    private boolean isForget_setLoginAccount = false; // 忘记密码设置成功是否自动把密码填入账号密码，默认为否

    /**
     * Resend countdown, built by sendTimer and started only after the server accepts a send-code
     * request. timeClear sets it back to null, so timeCancel must check for null first.
     */
    private CountDownTimer timer;
    /**
     * Remaining countdown in milliseconds. It starts at 60000, is overwritten on every tick, and
     * timeClear resets it to 60000; sendTimer uses the current value as the new timer's length.
     */
    private long millis = 60000L;

    /**
     * FIFO queue of post-login steps (identity binding, phone binding, announcement). userCallBack
     * appends to it without clearing, runDialog removes from the head, and the back button clears
     * it when leaving the identity page.
     */
    private ArrayList<XiPuConfigInfo.USERCALLBACK_TYPE> dialogList = new ArrayList<XiPuConfigInfo.USERCALLBACK_TYPE>();

    /**
     * Receives the message that onActivityResult posts when an image or web announcement activity
     * returns, and advances the post-login queue by calling runDialog.
     */
    private Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case XiPuConfigInfo.HANDLER_USERCALLBACK_SUCCESS: // 执行弹窗
                    runDialog();
                    break;
            }
        }

    };

    /**
     * 广点通注册上报
     */
    private void GDTRegister() {
        // Logs the START_APP and REGISTER actions through GDTAction before sending the same
        // registration to the SDK server with device and user identifiers.
        GDTAction.logAction("START_APP");
        GDTAction.logAction("REGISTER");
        // 上报数据
        HashMap<String, String> map = new HashMap<String, String>();
        // The open_id comes from ParamUtil's current user model, so this must run after a user
        // model has been stored; loginCallBack calls it only inside its non-null user check.
        map.put("app_id", ParamUtil.getAppID());
        map.put("channel", ParamUtil.getChannel());
        map.put("open_id", ParamUtil.getUserModel().getOpenid());
        map.put("imei", ParamUtil.getCommonParams().get("imei"));
        map.put("androidid", ParamUtil.getCommonParams().get("android_id"));
        map.put("oaid", ParamUtil.getOaid());

        // Sends the map through NetworkUtil's reportGDT; no result is read here, and the log line
        // follows right away.
        NetworkUtil.getInstance().reportGDT(this, map);

        Log.d("XiPuSDK_TAG", "GDT REGISTER & START_APP");
    }

    /**
     * 绑定实名认证
     *
     * @param name
     * @param identity
     */
    private void bindIdentity(String name, String identity) {
        // Checks run in a fixed order (network, name, identity number), and the first failure
        // shows its toast and returns before any request is made.
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            SOToastUtil.showShort(
                    SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_name_empty"));
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                    "xp_tip_identity_card_empty"));
            return;
        }

        // The progress indicator opened here is closed in onFinished, which runs whether the
        // request succeeds or fails.
        XiPuUtil.showProgress(false, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", ParamUtil.getAppID());
        params.put("platform", ParamUtil.getPlatform());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("real_name", name.trim());
        params.put("identity_no", identity.trim());
        // Name and identity number are trimmed before sending, while the access token ties the
        // request to the user who just logged in or registered.
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/identity", params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // SOJsonMapper.fromJson splits the response into an array: element 0 is used
                    // as the toast message, element 1 as the data JSON and element 2 as the result
                    // code.
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);
                    if (jsonData.length != 0) {
                        // A result code of "0" saves the returned identity_status and moves on to
                        // the next queued step; any other code shows the server message and leaves
                        // the identity page open.
                        if ("0".equals(jsonData[2])) {
                            // startObj返回json数据0表示成功操作
                            XPJSONObject xpjson = new XPJSONObject(jsonData[1]);
                            String identity_status = xpjson.getStringDef("identity_status");

                            // loginCallBack later copies this identity status into the map it
                            // passes to the host callback.
                            ParamUtil.setIdentityStauts(identity_status);

                            // 调用分析函数
                            runDialog();
                        } else {
                            // startObj返回json数据非0是操作失败，不能走解析数据的流程,只需要提示jsonData[0]
                            SOToastUtil.showShort(jsonData[0]);
                        }
                    }
                } catch (Exception e) {
                    // fromJson can throw SOServertReturnErrorException, whose message is shown as
                    // is; any other exception, including a JSON parse failure, shows the generic
                    // server-error text.
                    SOLogUtil.i(TAG, e.toString(), ParamUtil.isDebug);

                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     */
    private void bindPhone(final String phone, String code) {
        // Same check order as the other forms: network, then phone, then verification code, each
        // failure showing a toast and returning.
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil.S(LoginActivity.this, "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            SOToastUtil.showShort(SOCommonUtil.S(LoginActivity.this, "xp_tip_bind_phone_empty"));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                    "xp_tip_bind_phone_code_empty"));
            return;
        }

        // The phone number is trimmed but the verification code is sent exactly as typed.
        XiPuUtil.showProgress(false, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", ParamUtil.getAppID());
        params.put("platform", ParamUtil.getPlatform());
        params.put("accesstoken", ParamUtil.getAccesstoken());
        params.put("phone", phone.trim());
        params.put("verify_code", code);
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/bind_phone", params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Any non-empty result from fromJson counts as success here; element 2 is not
                    // compared the way bindIdentity compares it.
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);
                    if (jsonData.length != 0) {
                        // Saves the bound phone on the current user and writes the user list out
                        // again, so the saved account keeps the number.
                        ParamUtil.getUserModel().setPhone(phone);
                        ParamUtil.saveUserEntityList(LoginActivity.this);
                        // Removes the user's stored "do not remind" time, so a later skip on the
                        // bind page can store a fresh one.
                        SPUtil.removeNotRemindBindPhone(XiPuSDKApplication.getInstance().getApplicationContext(),
                                ParamUtil.getUserModel().getUsername());
                        runDialog();

                    }
                } catch (Exception e) {
                    SOLogUtil.i(TAG, e.toString(), ParamUtil.isDebug);

                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });
    }

    /**
     * 检查config数据，如果没有就去获取
     */
    private void checkConfigData() {
        // When ParamUtil already holds a config, the service links are wired at once; otherwise a
        // progress indicator is shown and the config is requested, and the handler below finishes
        // the job.
        if (ParamUtil.getConfigModel() != null) {
            initUrlView();
            return;
        }
        XiPuUtil.showProgress(false, 0);
        // The result arrives on checkConfigDataHandler as a CHECKCONFIGDATA_FINISH message.
        ParamUtil.obtainConfig(LoginActivity.this, checkConfigDataHandler);
    }

    /**
     * Handles the finish message from ParamUtil.obtainConfig, wiring the service links and closing
     * the progress indicator once a config exists.
     */
    private Handler checkConfigDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConfig.CHECKCONFIGDATA_FINISH:
                    if (ParamUtil.getConfigModel() != null) {
                        initUrlView();
                        XiPuUtil.cancelProgress();
                    } else {
                        // Still no config, so the request is sent again with this same handler.
                        // There is no retry limit, and the progress indicator stays on screen
                        // until a config arrives.
                        ParamUtil.obtainConfig(LoginActivity.this, checkConfigDataHandler);
                    }
                    break;
            }
        }
    };


    /**
     * 忘记密码
     */
    private void forgetForSetNewPwd(final String phone, String code, final String password) {
        if (!SONetworkUtil.isNetworkAvailable(
                XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil.S(
                    XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            SOToastUtil.showShort(SOCommonUtil.S(
                    XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_phone_empty"));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SOToastUtil.showShort(SOCommonUtil.S(
                    XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_code_empty"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SOToastUtil.showShort(SOCommonUtil.S(
                    XiPuSDKApplication.getInstance().getApplicationContext(),
                    "xp_tip_password_empty"));
            return;
        }

        // The confirm button stays disabled during the request so a second tap cannot send a
        // duplicate reset; onFinished enables it again.
        mXpTv_forget_confirm.setEnabled(false);
        XiPuUtil.showProgress(false, 0);
        // Starts from ParamUtil's common parameter map and adds the reset fields to it; the new
        // password is sent as typed, without trimming.
        HashMap<String, String> params = ParamUtil
                .getCommonParams(XiPuSDKApplication.getInstance().getApplicationContext());
        params.put("app_id", ParamUtil.getAppID());
        params.put("verify_code", code);
        params.put("phone", phone.trim());
        params.put("newpwd", password);
        SORequestParams requestParams = new SORequestParams(
                "https://api.sdk-server.example/v1/user/forgot_modifypwd", params);

        SOHttpConnection.post(LoginActivity.this, requestParams,
                new SOCallBack.SOCommonCallBack<String>() {
                    private UserModel userModel;

                    @Override
                    public void onFinished() {
                        XiPuUtil.cancelProgress();
                        mXpTv_forget_confirm.setEnabled(true);
                    }

                    @Override
                    public void onHttpError(Throwable ex, boolean isError) {
                        SOToastUtil.showShort(SOCommonUtil.S(
                                XiPuSDKApplication.getInstance().getApplicationContext(),
                                "xp_tip_server_error"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // startObj返回json数据0表示成功操作
                            SOJsonMapper.fromJson(result);
                            JSONObject jsonObject = new JSONObject(result);
                            SOLogUtil.i("XiPuSDK_TAG", jsonObject.toString(), ParamUtil.isDebug);
                            // The raw response is parsed a second time for errcode. Only 0 leads
                            // to the success dialog; any other value does nothing further here.
                            int errcode = jsonObject.getInt("errcode");
                            if (errcode == 0) {
                                // Tells the next switchShowView(MAIN_VIEW), run from the dialog
                                // button, to put the reset phone number into the username field.
                                isForget_setLoginAccount = true;

                                // 截图
                                try {
                                    // Screen capture failures are caught here on their own, so
                                    // they cannot stop the success dialog below from showing.
                                    XiPuUtil.screenCapture(LoginActivity.this, phone, password);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // 弹窗
                                XiPuDialog.Builder dialogBuilder = new XiPuDialog.Builder(
                                        LoginActivity.this);
                                dialogBuilder.setTitle("修改密码成功")
                                        .setMessage("账号密码已保存至个人相册，请注意保管")
                                        .setCancel(SOCommonUtil.S(
                                                XiPuSDKApplication.getInstance()
                                                        .getApplicationContext(),
                                                "xp_confirm"))
                                        .setCanceable(false);
                                // The dialog cannot be cancelled, so this button is the only way
                                // back to the login page.
                                dialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switchShowView(MAIN_VIEW);
                                        dialog.dismiss();
                                    }
                                });
                                mXiPuDialog = dialogBuilder.create();
                                mXiPuDialog.show();
                            }
                        } catch (Exception e) {
                            SOLogUtil.e(TAG, e.toString(), true);
                            if (e instanceof SOServertReturnErrorException) {
                                // startObj返回json非正确数据考虑
                                SOToastUtil.showShort(e.getMessage());
                            } else {
                                SOToastUtil.showShort(SOCommonUtil.S(
                                        XiPuSDKApplication.getInstance().getApplicationContext(),
                                        "xp_tip_server_error"));
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                        SOToastUtil.showShort(
                                SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                });
    }

    /**
     * 实名认领
     */
    private void initBindIdentityView() {
        // Binds the identity-page widgets by resource name; the layout from setContentView must
        // already be set.
        mXpEt_bind_identity_name = (EditText) backViewByName("xp_et_bind_identity_name");
        mXpEt_bind_identity_card = (EditText) backViewByName("xp_et_bind_identity_card");
        mXpTv_bind_identity_confirm = (TextView) backViewByName("xp_tv_bind_identity_confirm");
        mXpTv_bind_identity_cancel = (TextView) backViewByName("xp_tv_bind_identity_cancel");
    }

    /**
     * 绑定手机
     */
    private void initBindPhoneView() {
        // Binds the bind-phone widgets, including the "don't remind" checkbox and its label, which
        // onClick both toggle.
        mXpEt_bind_phone = (EditText) backViewByName("xp_et_bind_phone");
        mXpTv_bind_sendCode = (TextView) backViewByName("xp_tv_bind_sendcode");
        mXpEt_bind_code = (EditText) backViewByName("xp_et_bind_code");
        mXpCb_bind_phone_remind = (CheckBox) backViewByName("xp_cb_bind_phone_remind");
        mXpTv_bind_phone_remind = (TextView) backViewByName("xp_tv_bind_phone_remind");
        mXpTv_bind_phone_confirm = (TextView) backViewByName("xp_tv_bind_phone_confirm");
        mXpTv_bind_phone_jump = (TextView) backViewByName("xp_tv_bind_phone_jump");
    }

    /**
     * 忘记密码
     */
    private void initForgetPwdView() {
        // The forget-password layout is bound here and not in initLayoutView; switchShowView needs
        // it for both MAIN_VIEW and SELECTED_FORGET_PWD_VIEW.
        mXpLayout_login_forget_pwd = (RelativeLayout) backViewByName("xp_layout_login_forget_pwd");
        mXpEt_forget_phone = (EditText) backViewByName("xp_et_forget_phone");
        mXpEt_forget_code = (EditText) backViewByName("xp_et_forget_code");
        mXpEt_forget_new_pwd = (EditText) backViewByName("xp_ed_forget_phone_pwd");
        mXpTv_forget_send_code = (TextView) backViewByName("xp_tv_forget_sendcode");
        mXpTv_forget_confirm = (TextView) backViewByName("xp_tv_forget_phone_confirm");
    }

    /**
     * 初始化所有layout布局组件
     */
    private void initLayoutView() {
        // All page layouts are found by resource name through backViewByName, so the layout must
        // contain every name used here or the cast fields would be null.
        mXpLayout_login_root = (RelativeLayout) backViewByName("xp_layout_login_root");
        mXpLayout_login_back = (ImageButton) backViewByName("xp_ib_login_back_newgame_back");// 返回键
        mXpLayout_login_service = (RelativeLayout) backViewByName("user_service_root");

        mXpLayout_login_main = (RelativeLayout) backViewByName("xp_layout_login_main");
        mXpLayout_login_register_phone = (RelativeLayout) backViewByName(
                "xp_layout_login_register_phone");
        mXpLayout_login_bind_phone = (RelativeLayout) backViewByName("xp_layout_login_bind_phone");
        mXpLayout_login_bind_identity = (RelativeLayout) backViewByName("xp_layout_login_bind_identity");
    }

    /**
     * 初始化登录界面View
     */
    private void initMainView() {
        // The list root, not the ListView, is what gets shown and hidden when the account list
        // opens or closes.
        mXpLayout_list_root = (RelativeLayout) backViewByName("xp_lv_login_list_root");
        mXpIb_login_userList = (ImageButton) backViewByName("xp_ib_login_userlist");// 展开用户列表按钮
        mXpEt_login_username = (EditText) backViewByName("xp_et_login_username");// 用户框
        mXpIb_login_showPwd = (ImageButton) backViewByName("xp_ib_login_showpwd");// 显示和隐藏密码切换按钮
        mXpEt_login_password = (EditText) backViewByName("xp_et_login_password");// 密码框
        mXpTv_login_forget_password = (TextView) backViewByName("xp_tv_login_forget_password");// 忘记密码
        mXpTv_login_now_login = (TextView) backViewByName("xp_tv_login_now_login");// 立即登录
        mXpTv_login_register_phone = (TextView) backViewByName("xp_tv_login_phone_register");// 手机注册
        mXpTv_login_oneKey_register = (TextView) backViewByName("xp_tv_login_onekey_register");// 一键注册
        mXpLv_login_listView = (ListView) backViewByName("xp_lv_login_userlist");

    }

    /**
     * 初始化手机注册页面View
     */
    private void initRegisterPhoneView() {
        // Binds the phone-register widgets; register4APhone reads the three fields and disables
        // the register button during its request.
        mXpEt_register_phone = (EditText) backViewByName("xp_et_register_phone");
        mXpTv_register_sendCode = (TextView) backViewByName("xp_tv_register_sendcode");
        mXpEt_register_code = (EditText) backViewByName("xp_et_register_code");
        mXpEt_register_pwd = (EditText) backViewByName("xp_ed_register_phonepwd");
        mXpTv_register_phone_register = (TextView) backViewByName("xp_tv_register_phone_register");
    }


    /**
     * 初始化所有需要的资源图片
     */
    private void initRes() {
        // getRes4Mip looks each drawable up by name in the mipmap resources; the ids are cached so
        // the click handlers can swap icons without another lookup.
        mXpRes_arrow_up = SOCommonUtil
                .getRes4Mip(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_login_user_arrow_up");
        mXpRes_arrow_down = SOCommonUtil.getRes4Mip(
                XiPuSDKApplication.getInstance().getApplicationContext(), "xp_login_user_arrow_down");
        mXpRes_eye_close = SOCommonUtil.getRes4Mip(XiPuSDKApplication.getInstance().getApplicationContext(),
                "xp_login_user_eye_close");
        mXpRes_eye_open = SOCommonUtil.getRes4Mip(XiPuSDKApplication.getInstance().getApplicationContext(),
                "xp_login_user_eye_open");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        // Title view, which switchShowView rewrites for each page and onClick counts taps on; this
        // also binds the service layout and its text for initUrlView.
        mXpTv_login_title_name = (TextView) backViewByName("xp_tv_login_title_name");
        mXpLayout_login_service = (RelativeLayout) backViewByName("user_service_root");
        mXpTv_login_service_tv = (TextView) backViewByName("user_service_tv");
    }


    /**
     * jrtt注册
     */
    private void jrttRegister() {
        // Records the registration through GameReportHelper before reporting it to the SDK server.
        GameReportHelper.onEventRegister("xiPu", true);
        // 上报数据
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("app_id", ParamUtil.getAppID());
        map.put("channel", ParamUtil.getChannel()); // 用户注册渠道
        map.put("open_id", ParamUtil.getUserModel().getOpenid());
        map.put("imei", ParamUtil.getCommonParams().get("imei"));

        map.put("jrtt_appname", ParamUtil.getJrttAppname()); // 游戏在巨量引擎注册的名称
        map.put("jrtt_channel", ParamUtil.getJrttChannel()); // 游戏对接巨量引擎的渠道
        // The jrtt aid is turned into a string by concatenating it with an empty string, because
        // the map holds only strings.
        map.put("jrtt_aid", "" + ParamUtil.getJrttAid());

        NetworkUtil.getInstance().reportJrtt(this, map);

        Log.d("XiPuSDK_TAG", "jrtt register");
    }

    /**
     * 用户登录 --->立即登录
     *
     * @param username
     * @param password
     */
    private void login(String username, String password) {
        // Checks network, then username, then password, and only then calls loginNetWork, which
        // does the request.
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(username)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_username_empty"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_password_empty"));
            return;
        }

        // 网络请求
        loginNetWork(username, password);

    }

    /**
     * Fills the login form with the last entry of the saved list; with three saved users it uses
     * index 2.
     */
    private void obtainLastUserInfo() {
        List<UserModel> list = ParamUtil.getUserModelList();
        if (list != null && list.size() > 0) {
            UserModel model = list.get(list.size() - 1);
            mXpEt_login_username.setText(model.getUsername());
            mXpEt_login_password.setText(model.getPassword());
            // Puts the cursor at the end of each field after setText.
            mXpEt_login_username.setSelection(mXpEt_login_username.getText().toString().length());
            mXpEt_login_password.setSelection(mXpEt_login_password.getText().toString().length());
        }
        // The adapter gets the list even when it is null or empty, so the drop-down always matches
        // what is saved.
        mAdapter.notifyUserDataChange(list);
    }

    /**
     * 手机注册
     */
    private void register4APhone(String phone, String code, String password) {
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_phone_empty"));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SOToastUtil.showShort(
                    SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_code_empty"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_password_empty"));
            return;
        }
        // Disables the register button so a second tap cannot send a duplicate request; onFinished
        // enables it again.
        mXpTv_register_phone_register.setEnabled(false);
        XiPuUtil.showProgress(false, 0);
        HashMap<String, String> params = ParamUtil.getCommonParams(XiPuSDKApplication.getInstance().getApplicationContext());
        params.put("app_id", ParamUtil.getAppID());
        params.put("verify_code", code);
        params.put("phone", phone.trim());
        params.put("password", password);
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/phone_register", params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            private UserModel userModel;

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
                mXpTv_register_phone_register.setEnabled(true);
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Success is any non-empty array from fromJson; element 1 carries userentity,
                    // center, notification and the identity and bind flags.
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);
                    if (jsonData.length != 0) {
                        // userentity需要解析
                        XPJSONObject xpjson = new XPJSONObject(jsonData[1]);
                        // Username and password are not taken from the server entity; the phone
                        // and password just typed overwrite them before the model is stored and
                        // saved.
                        userModel = JSON.parseObject(xpjson.getStringDef("userentity"), UserModel.class);
                        if (userModel != null) {
                            userModel.setUsername(phone);
                            userModel.setPassword(password);
                            ParamUtil.setUserModel(userModel);
                            ParamUtil.saveUserEntityList(LoginActivity.this);
                        }
                        // center需要解析
                        String xpCenter = xpjson.getStringDef("center");
                        // The menu list is replaced only when the parsed center array has entries;
                        // an empty or missing array keeps the previous list.
                        List<BallMenuModel> xpCenterMode = JSON.parseArray(xpCenter, BallMenuModel.class);
                        if (xpCenterMode != null && xpCenterMode.size() > 0) {
                            ParamUtil.setMenuModelList(xpCenterMode);
                        }
                        // notification需要解析
                        String xpNotification = xpjson.getStringDef("notification");
                        // The announcement is always set, even when parsing gives null;
                        // userCallBack later queues the announcement step only when it is
                        // non-null.
                        AnnouncementModel model = JSON.parseObject(xpNotification, AnnouncementModel.class);
                        ParamUtil.setAnnouncementModel(model);

                        // These flags are read back through ParamUtil by userCallBack, which
                        // builds the post-login queue, and by switchShowView for the
                        // force-identity case.
                        ParamUtil.setNeedIdentity(xpjson.getStringDef("need_identity"));
                        ParamUtil.setForceIdentity(xpjson.getStringDef("force_identity"));
                        ParamUtil.setIdentityStauts(xpjson.getStringDef("identity_status"));
                        ParamUtil.setNeedBind(xpjson.getStringDef("needbind"));

                        // 截图
                        try {
                            // A failed screen capture is logged and skipped so the success dialog
                            // still appears.
                            XiPuUtil.screenCapture(LoginActivity.this, phone, password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 弹窗
                        XiPuDialog.Builder dialogBuilder = new XiPuDialog.Builder(LoginActivity.this);
                        // The dialog cannot be cancelled, so userCallBack runs only when the
                        // confirm button is pressed.
                        dialogBuilder.setTitle("注册成功")
                                .setMessage("账号密码已保存至个人相册，请注意保管")
                                .setCancel(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                                        "xp_confirm"))
                                .setCanceable(false);
                        // Pressing confirm starts the same post-login queue as a normal login.
                        dialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                userCallBack();
                                dialog.dismiss();
                            }
                        });
                        mXiPuDialog = dialogBuilder.create();
                        mXiPuDialog.show();
                    }
                } catch (Exception e) {
                    SOLogUtil.e(TAG, e.toString(), true);
                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(
                        SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });

    }

    /**
     * 一键注册
     *
     * @param username
     * @param password
     */
    private void register4Account(final String username, final String password) {
        // Reached from the one-key register button after switchShowView(REGISTERACCOUNT_VIEW) has
        // put a generated account into the login fields, so both values should be non-empty.
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(username)) {
            SOToastUtil.showShort(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                    "xp_tip_register_username_empty"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_password_empty"));
            return;
        }

        // Disables the one-key button during the request so a second tap cannot register twice;
        // onFinished enables it again.
        mXpTv_login_oneKey_register.setEnabled(false);
        XiPuUtil.showProgress(false, 0);
        HashMap<String, String> params = ParamUtil.getCommonParams(XiPuSDKApplication.getInstance().getApplicationContext());
        params.put("app_id", ParamUtil.getAppID());
        params.put("username", username.trim());
        params.put("password", password);
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/register", params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            private UserModel userModel;

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
                mXpTv_login_oneKey_register.setEnabled(true);
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);

                    if (jsonData.length != 0) {
                        // userentity需要解析
                        XPJSONObject xpjson = new XPJSONObject(jsonData[1]);
                        Log.d("XiPuSDK_TAG", "----onSuccess---------" + xpjson.toString());
                        // As with phone registration, the stored model takes the generated
                        // username and password in place of whatever the server entity holds.
                        userModel = JSON.parseObject(xpjson.getStringDef("userentity"), UserModel.class);
                        if (userModel != null) {
                            userModel.setUsername(username);
                            userModel.setPassword(password);
                            ParamUtil.setUserModel(userModel);
                            ParamUtil.saveUserEntityList(LoginActivity.this);
                        }
                        // center需要解析
                        String xpCenter = xpjson.getStringDef("center");
                        List<BallMenuModel> xpCenterMode = JSON.parseArray(xpCenter, BallMenuModel.class);
                        if (xpCenterMode != null && xpCenterMode.size() > 0) {
                            ParamUtil.setMenuModelList(xpCenterMode);
                        }
                        // notification需要解析
                        String xpNotification = xpjson.getStringDef("notification");
                        AnnouncementModel model = JSON.parseObject(xpNotification, AnnouncementModel.class);
                        ParamUtil.setAnnouncementModel(model);

                        ParamUtil.setNeedIdentity(xpjson.getStringDef("need_identity"));
                        ParamUtil.setForceIdentity(xpjson.getStringDef("force_identity"));
                        ParamUtil.setIdentityStauts(xpjson.getStringDef("identity_status"));
                        ParamUtil.setNeedBind(xpjson.getStringDef("needbind"));

                        // 截图
                        try {
                            // Saves an image of the generated credentials; a failure is logged and
                            // the dialog still shows.
                            XiPuUtil.screenCapture(LoginActivity.this, username, password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 弹窗
                        XiPuDialog.Builder dialogBuilder = new XiPuDialog.Builder(LoginActivity.this);
                        dialogBuilder.setTitle("注册成功")
                                .setMessage("账号密码已保存至个人相册，请注意保管")
                                .setCancel(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                                        "xp_confirm"))
                                .setCanceable(false);
                        dialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                userCallBack();
                                dialog.dismiss();
                            }
                        });
                        mXiPuDialog = dialogBuilder.create();
                        mXiPuDialog.show();
                    }
                } catch (Exception e) {
                    SOLogUtil.e(TAG, e.toString(), true);
                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(
                        SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });
    }

    /**
     * 让Input框获得焦点 <br>
     * void
     */
    private void requestFocus(EditText editText) {
        // Makes the field focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Takes the head of dialogList and shows that step; an unknown type or an empty queue ends the
     * flow through loginCallBack. For example, a queue of [BIND_PHONE, ANNOUNCEMENT] takes three
     * calls: bind page, announcement, then loginCallBack.
     */
    private void runDialog() {
        if (dialogList.size() > 0) {
            // remove(0) takes the step out before it is shown, so each queued step is shown once
            // per entry.
            XiPuConfigInfo.USERCALLBACK_TYPE callBackType = dialogList.remove(0);
            switch (callBackType) {
                case USERCALLBACK_BIND_IDENTITY:
                    // 实名认领
                    showDialogBindIDentity();
                    break;

                case USERCALLBACK_BIND_PHONE:
                    // 绑定手机
                    showDialogBindIPhone();
                    break;

                case USERCALLBACK_ANNOUNCEMENT:
                    // 公告
                    showAnnouncement();
                    break;

                // Any step type without its own case finishes the login at once.
                default:
                    loginCallBack();// 登录成功回调
                    break;
            }
        } else {
            // An empty queue means no step is pending, so the login is completed.
            loginCallBack();// 登录成功回调
        }
    }

    /**
     * Builds, but does not start, a countdown of millis milliseconds with one tick per second;
     * sendVerifyCode starts it only after the server accepts the request.
     */
    private void sendTimer() {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time in millis so a timer built later starts from this
                // value until timeClear resets it.
                millis = millisUntilFinished;
                // Whole seconds left, rounded down; 59500 ms left gives 59 in the text.
                String countdownText = millisUntilFinished / 1000 + "秒后重发";
                if (CURRENT_SEND_CODE == REGISTER_PHONE_SEND_CODE) {
                    mXpTv_register_sendCode.setText(countdownText);
                } else if (CURRENT_SEND_CODE == FORGET_PWD_SEND_CODE) {
                    mXpTv_forget_send_code.setText(countdownText);
                } else if (CURRENT_SEND_CODE == BIND_PHONE_SEND_CODE) {
                    mXpTv_bind_sendCode.setText(countdownText);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, all send-code buttons are enabled again with their
                // default text and the timer is dropped.
                timeClear();
            }
        };
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void sendVerifyCode(String phone) {
        // The number must be non-empty and pass SOCheckUtil.isMobileNO before any timer or request
        // is made.
        if (!SONetworkUtil.isNetworkAvailable(XiPuSDKApplication.getInstance().getApplicationContext())) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_network"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_phone_empty"));
            return;
        }
        if (!SOCheckUtil.isMobileNO(phone)) {
            SOToastUtil.showShort(SOCommonUtil
                    .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_phone_invalid"));
            return;
        }
        // 点击之后，验证码的状态更改，知道下一次恢复状态，直接在框框看到时间
        sendTimer();
        // The timer is built before the request, so a failed request leaves a built but unstarted
        // timer, which timeCancel or timeClear later discards.
        XiPuUtil.showProgress(true, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", ParamUtil.getAppID());
        params.put("platform", ParamUtil.getPlatform());
        params.put("phone", phone.trim());
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/send_verifycode",
                params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);
                    if (jsonData.length != 0) {
                        // Starts the countdown only after a successful response, then disables the
                        // send-code button of the page CURRENT_SEND_CODE names.
                        timer.start();
                        mXpEt_register_code.isFocused();
                        if (CURRENT_SEND_CODE == REGISTER_PHONE_SEND_CODE) {
                            mXpTv_register_sendCode.setEnabled(false);
                        } else if (CURRENT_SEND_CODE == FORGET_PWD_SEND_CODE) {
                            mXpTv_forget_send_code.setEnabled(false);
                        } else if (CURRENT_SEND_CODE == BIND_PHONE_SEND_CODE) {
                            mXpTv_bind_sendCode.setEnabled(false);
                        }
                        // Element 0 of the parsed response is shown to the user as the server's
                        // message.
                        SOToastUtil.showShort(jsonData[0]);

                    }
                } catch (Exception e) {
                    SOLogUtil.i(TAG, e.toString(), ParamUtil.isDebug);

                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(
                        SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });

    }

    /**
     * Shows the stored announcement based on its type: "txt" opens a dialog, while "img" and
     * "html" start a separate activity whose result comes back to onActivityResult. Any other
     * type, or a null model, shows nothing.
     */
    private void showAnnouncement() {
        try {
            // The login UI is hidden first, so only the announcement is visible.
            mXpLayout_login_root.setVisibility(View.GONE);

            AnnouncementModel announcementModel = ParamUtil.getAnnouncementModel();
            if (announcementModel != null) {
                String type = announcementModel.getType();
                String title = announcementModel.getTitle();
                String content = announcementModel.getContent();
                announcementModel.getImage();
                announcementModel.getWidth();
                announcementModel.getHeight();
                final String can_close = announcementModel.getCan_close();
                final String url = announcementModel.getUrl();

                // The type is matched in lower case only, exactly "txt", "img" or "html".
                if ("txt".equals(type)) { //注意改为小写
                    XiPuDialog.Builder builder = new XiPuDialog.Builder(this);
                    builder.setTitle(title)
                            .setMessage(content)
                            .setConfirm(SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(),
                                    "xp_confirm"))
                            .setButtonState(1)
                            .setCanceable(false);

                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button opens the announcement URL, if there is one, with an
                            // ACTION_VIEW intent.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                            // The dialog closes and login completes only when can_close is "1";
                            // otherwise the button only opens the URL and the dialog stays.
                            if ("1".equals(can_close)) {
                                dialog.dismiss();
                                loginCallBack();
                            }
                        }
                    });

                    XiPuDialog xiPuDialog = builder.create();
                    xiPuDialog.show();
                } else if ("img".equals(type)) {
                    // The announcement model is passed as an extra, and the request code lets
                    // onActivityResult continue the queue when that activity returns.
                    Intent intent = new Intent(XiPuSDKApplication.getInstance().getApplicationContext(),
                            ImageNotifyActivity.class);
                    intent.putExtra("announcement_model", announcementModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, XiPuConfigInfo.REQUESTCODE_IMAGENOTIFY);

                } else if ("html".equals(type)) {
                    Intent intent = new Intent(XiPuSDKApplication.getInstance().getApplicationContext(),
                            WebNotifyActivity.class);
                    intent.putExtra("announcement_model", announcementModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, XiPuConfigInfo.REQUESTCODE_WEBNOTIFY);
                }
            }
        } catch (Exception e) {
            // Any exception while building the announcement is only printed, and nothing else runs
            // here.
            e.printStackTrace();
        }
    }

    /**
     * Opens the identity page; the confirm button (bindIdentity) or cancel button then continues
     * the queue.
     */
    private void showDialogBindIDentity() {
        switchShowView(BINDIDENTITY_VIEW);
    }

    private void showDialogBindIPhone() {
        // 是否需要绑定手机
        Long notRemindTime = SPUtil
                .getNotRemindBindPhone(XiPuSDKApplication.getInstance().getApplicationContext(),
                        ParamUtil.getUserModel().getUsername());
        // Days since the "don't remind" time was stored, rounded down by integer division; a time
        // stored 3 days ago gives 259200000 / 86400000 = 3.
        long remindTime = System.currentTimeMillis() - notRemindTime;
        long elapsedDays = Math.abs(remindTime / (1000 * 60 * 60 * 24));
        // The page is skipped when the stored time is under 7 days old and non-zero; otherwise the
        // stored time is removed and the bind page opens.
        if (elapsedDays < 7 && notRemindTime != 0) {
            // 7天内不再提醒
        } else {
            SPUtil
                    .removeNotRemindBindPhone(XiPuSDKApplication.getInstance().getApplicationContext(),
                            ParamUtil.getUserModel().getUsername());
            switchShowView(BINDPHONE_VIEW);
        }
    }

    /**
     * 转换显示的View角色 <br>
     * void
     */
    @SuppressLint("NewApi")
    private void switchShowView(int state) {
        // Updates only the layouts each case names. For example, MAIN_VIEW does not touch the
        // bind-phone layout, and REGISTERACCOUNT_VIEW stays on the main layout and only changes
        // its fields.
        if (MAIN_VIEW == state) {
            // 返回键隐藏
            mXpLayout_login_back.setVisibility(View.GONE);

            // 显示登录页面
            mXpLayout_login_register_phone.setVisibility(View.GONE);
            mXpLayout_login_forget_pwd.setVisibility(View.GONE);
            mXpLayout_login_bind_identity.setVisibility(View.GONE);
            mXpLayout_login_main.setVisibility(View.VISIBLE);
            mXpTv_login_title_name
                    .setText(SOCommonUtil.getRes4Str(
                            XiPuSDKApplication.getInstance().getApplicationContext(), "xp_title_login"));

            // After a password reset the form gets the reset phone number and an empty password,
            // and the flag is cleared so later returns load the last saved account again.
            if (isForget_setLoginAccount) {
                mXpEt_login_username.setText(mXpEt_forget_phone.getText().toString());
                mXpEt_login_password.setText("");
                isForget_setLoginAccount = false;
            } else {
                // Loads the last saved account into the form and refreshes the adapter; this
                // relies on mAdapter having been created in initExecute.
                obtainLastUserInfo();
            }
        } else if (REGISTERACCOUNT_VIEW == state) {
            // Closes the account list and fills the main form with a generated account, which the
            // one-key click then sends right away through register4Account.
            isShowPwd_Register = true;
            mXpLayout_list_root.setVisibility(View.GONE);
            mXpLayout_login_back.setVisibility(View.GONE);
            mXpLayout_login_register_phone.setVisibility(View.GONE);
            mXpTv_login_title_name.setText(SOCommonUtil
                    .getRes4Str(XiPuSDKApplication.getInstance().getApplicationContext(),
                            "xp_title_register_account"));

            // The generated name uses the config's randname prefix, or "k" when there is no config
            // or the prefix is empty.
            ConfigModel configModel = ParamUtil.getConfigModel();
            String prefix = null;
            if (configModel != null) {
                prefix = configModel.getRandname_prefix();
            }

            if (TextUtils.isEmpty(prefix)) {
                prefix = "k";
            }

            // creatRandomAccount returns a pair: element 0 goes into the username field and
            // element 1 into the password field.
            String[] account = SOStringUtil.creatRandomAccount(prefix);
            mXpEt_login_username.setText(account[0]);
            mXpEt_login_password.setText(account[1]);
            // 需要默认光标设置在密码框里面
            mXpEt_login_password.setFocusable(true);
            // Leaves the password field focusable and moves its cursor to the end of the generated
            // text.
            mXpEt_login_password.setFocusableInTouchMode(true);
            mXpEt_login_password.setSelection(mXpEt_login_password.getText().length());
        } else if (REGISTERPHONE_VIEW == state) {
            // Opens an empty phone-register form, so values from an earlier visit do not stay.
            mXpLayout_login_main.setVisibility(View.GONE);
            mXpLayout_login_back.setVisibility(View.VISIBLE);
            mXpLayout_login_register_phone.setVisibility(View.VISIBLE);
            mXpTv_login_title_name.setText(SOCommonUtil
                    .getRes4Str(XiPuSDKApplication.getInstance().getApplicationContext(),
                            "xp_title_register_phone"));

            mXpEt_register_phone.setText("");
            mXpEt_register_code.setText("");
            mXpEt_register_pwd.setText("");

            // Cancels any running countdown, so the send-code buttons start enabled with their
            // default text.
            timeCancel();
        } else if (BINDIDENTITY_VIEW == state) {
            mXpLayout_login_main.setVisibility(View.GONE);
            mXpLayout_login_back.setVisibility(View.VISIBLE);
            mXpLayout_login_register_phone.setVisibility(View.GONE);
            mXpLayout_login_bind_phone.setVisibility(View.GONE);
            mXpLayout_login_bind_identity.setVisibility(View.VISIBLE);
            // When identity is forced ("1"), the cancel button is removed and confirm is stretched
            // to full width, so the page can only be left by binding; this change is not undone by
            // this method.
            if ("1".equals(ParamUtil.getForceIdentity())) {
                mXpTv_bind_identity_cancel.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mXpTv_bind_identity_confirm.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mXpTv_bind_identity_confirm.setLayoutParams(layoutParams);
            }
            mXpTv_login_title_name.setText(SOCommonUtil
                    .getRes4Str(XiPuSDKApplication.getInstance().getApplicationContext(),
                            "xp_title_bind_identity"));

            mXpEt_bind_identity_card.setText("");
            mXpEt_bind_identity_name.setText("");
        } else if (BINDPHONE_VIEW == state) {
            // The back button is hidden here, so the bind-phone page is left only through its
            // confirm or skip buttons.
            mXpLayout_login_main.setVisibility(View.GONE);
            mXpLayout_login_back.setVisibility(View.GONE);
            mXpLayout_login_register_phone.setVisibility(View.GONE);
            mXpLayout_login_bind_identity.setVisibility(View.GONE);
            mXpLayout_login_bind_phone.setVisibility(View.VISIBLE);
            mXpTv_login_title_name.setText(SOCommonUtil
                    .getRes4Str(XiPuSDKApplication.getInstance().getApplicationContext(),
                            "xp_title_bind_phone"));

            mXpEt_bind_phone.setText("");
            mXpEt_bind_code.setText("");

        } else if (SELECTED_FORGET_PWD_VIEW == state) {
            // Opens a cleared reset form; the previous phone number is gone, but a successful
            // reset reads it again from mXpEt_forget_phone before returning to the login page.
            mXpLayout_login_main.setVisibility(View.GONE);
            mXpLayout_login_back.setVisibility(View.VISIBLE);
            mXpLayout_login_forget_pwd.setVisibility(View.VISIBLE);
            mXpLayout_login_register_phone.setVisibility(View.GONE);
            mXpLayout_login_bind_identity.setVisibility(View.GONE);
            mXpLayout_login_bind_phone.setVisibility(View.GONE);

            mXpEt_forget_phone.setText("");
            mXpEt_forget_code.setText("");
            mXpEt_forget_new_pwd.setText("");

            timeCancel();

            mXpTv_login_title_name.setText(SOCommonUtil
                    .getRes4Str(XiPuSDKApplication.getInstance().getApplicationContext(),
                            "xp_forget_password")); // 忘记密码

        }
    }

    /**
     * Stops a countdown if one exists and restores the buttons; with no timer it does nothing.
     */
    private void timeCancel() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timeClear();
    }

    /**
     * Enables all three send-code buttons and restores their default text, whichever page started
     * the countdown, then resets millis to 60000 and drops the timer.
     */
    private void timeClear() {
        if (mXpTv_register_sendCode != null || mXpTv_forget_send_code != null || mXpTv_bind_sendCode != null) {
            mXpTv_register_sendCode.setEnabled(true);
            mXpTv_forget_send_code.setEnabled(true);
            mXpTv_bind_sendCode.setEnabled(true);

            mXpTv_register_sendCode.setText(
                    SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_send_verify_code"));
            mXpTv_forget_send_code.setText(
                    SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_send_verify_code"));
            mXpTv_bind_sendCode.setText(
                    SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_send_verify_code"));
        }
        millis = 60000;
        timer = null;
    }

    /**
     * Fills the form with the picked account, closes the list and resets the arrow to its closed
     * icon.
     */
    public void accountListItemClick(UserModel userModel) {
        mXpEt_login_username.setText(userModel.getUsername());
        mXpEt_login_password.setText(userModel.getPassword());
        mXpLayout_list_root.setVisibility(View.GONE);
        mXpIb_login_userList.setImageResource(mXpRes_arrow_down);
    }

    /**
     * 删除user
     *
     * @param username
     */
    public void deleteUser(String username) {
        // Clears the form only when the removed account is the one now typed in the username
        // field; an empty name is ignored.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        // 如果edittext显示的是删除的user，按钮设置默认的引导文字
        if (username.equals(mXpEt_login_username.getText().toString())) {
            mXpEt_login_username.setText("");
            mXpEt_login_password.setText("");
        }
    }

    /**
     * 点击activity空白处调用，用于收缩下拉用户名列表
     */
    public void hideUserListView() {
        // Besides closing the list, this empties both form fields.
        mXpIb_login_userList.setImageResource(mXpRes_arrow_down);
        mXpLayout_list_root.setVisibility(View.GONE);
        mXpEt_login_username.setText("");
        mXpEt_login_password.setText("");
    }

    @Override
    public void initExecute() {
        // Starts the adapter with an empty list; obtainLastUserInfo fills it when the main page is
        // first shown.
        mAdapter = new UserAdapter(this, new ArrayList<UserModel>());
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListener() {
        // Every widget uses this activity as its click listener, so onClick tells them apart by
        // resource id. The checkbox itself gets no listener here.
        mXpLayout_login_back.setOnClickListener(this);
        mXpIb_login_userList.setOnClickListener(this);
        mXpIb_login_showPwd.setOnClickListener(this);
        mXpTv_login_forget_password.setOnClickListener(this);
        mXpTv_login_now_login.setOnClickListener(this);
        mXpTv_login_register_phone.setOnClickListener(this);
        mXpTv_login_oneKey_register.setOnClickListener(this);
        mXpTv_forget_send_code.setOnClickListener(this);
        mXpTv_forget_confirm.setOnClickListener(this);
        mXpTv_register_sendCode.setOnClickListener(this);
        mXpTv_register_phone_register.setOnClickListener(this);
        mXpTv_bind_sendCode.setOnClickListener(this);
        mXpTv_bind_phone_remind.setOnClickListener(this);
        mXpTv_bind_phone_confirm.setOnClickListener(this);
        mXpTv_bind_phone_jump.setOnClickListener(this);
        mXpTv_bind_identity_confirm.setOnClickListener(this);
        mXpTv_bind_identity_cancel.setOnClickListener(this);

        // Clicks on the title are counted by XiPuUtil.countDeveloperTap in onClick.
        mXpTv_login_title_name.setOnClickListener(this);

    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initUrlView() {
        // Attaches click handlers only when the config has a non-empty service URL; otherwise the
        // service views keep whatever listener they had.
        final ConfigModel config = ParamUtil.getConfigModel();
        if (config != null && !TextUtils.isEmpty(config.getService_url())) {
            // The layout and the text view each open the same URL with an ACTION_VIEW intent; the
            // config captured here is the one read when this method ran.
            mXpLayout_login_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(config.getService_url()));
                    startActivity(intent);
                }
            });
            mXpTv_login_service_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(config.getService_url()));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initView() {
        // Sets the layout by name before any lookup, then binds pages in order, because later
        // steps (config check, adapter, first page) use the bound fields.
        setContentView(SOCommonUtil
                .getRes4Lay(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_activity_login"));
        initLayoutView(); // 加载layout界面
        initTitleView();
        initMainView(); // 初始化登录界面View
        initForgetPwdView(); // 忘记密码View
        initRegisterPhoneView(); // 初始化手机注册页面View
        initBindPhoneView(); // 绑定手机页面View
        initBindIdentityView(); // 实名认证View
        initRes(); // 初始化所有需要的资源
        // Must come after initTitleView, since initUrlView sets listeners on the service views
        // bound there.
        checkConfigData(); // 检查联系客服信息
        mXpLv_login_listView.setAdapter(mAdapter);

        // Opens the login page first, which also loads the last saved account.
        switchShowView(MAIN_VIEW);
    }

    /**
     * Builds the host result from the current user (sign, openid, timestamp, new-user flag,
     * identity status), sends registration reports for new users where enabled, and marks the SDK
     * as started. A null user gives an empty map, but the callback still runs and the activity
     * still finishes.
     */
    protected void loginCallBack() {
        UserModel userModel = ParamUtil.getUserModel();
        HashMap map = new HashMap<>();
        if (userModel != null) {
            map.put("sign", userModel.getSign());
            map.put("openid", userModel.getOpenid());
            // Uses the server's times value, or the current time in milliseconds when that is
            // empty.
            map.put("timestamp", TextUtils.isEmpty(userModel.getTimes()) ? "" + System.currentTimeMillis() : userModel.getTimes());

            map.put("is_newuser", userModel.is_newuser());
            map.put("identity_status", ParamUtil.getIdentityStauts());

            // The registration report through jrttRegister is sent only when jrtt use is on and
            // the user is both new and flagged for reporting.
            if (ParamUtil.isUseJrtt()) {
                // 今日头条
                if (userModel.is_newuser() && userModel.is_report()) {
                    jrttRegister();
                }
            }

            // 广点通
            if (userModel.is_newuser() && TextUtils.equals("1", userModel.getIs_ysdk_report())
                    && TextUtils.equals("1", ParamUtil.getConfigModel().getIs_init_GDT())) { // 如果需要上报广点通 // 给相应渠道上报数据
                GDTRegister();
            }
        }
        // Marks the SDK as started through ParamUtil before the host callback runs.
        ParamUtil.setIsStart(true);

        // The host callback is checked for null here, since the SDK may have no callback set.
        if (XiPuSDK.getInstance().getCallback() != null) {
            XiPuSDK.getInstance().getCallback().loginSuccess(map);
        }
        // Closes the login activity after the callback, whichever path led here.
        finish();
    }

    protected void loginNetWork(String username, String password) {
        // The login button stays disabled until onFinished runs, so repeated taps cannot start
        // parallel logins.
        mXpTv_login_now_login.setEnabled(false);
        XiPuUtil.showProgress(false, 0);
        // Starts from the common parameter map and adds app id, username and password; unlike
        // registration, the username is not trimmed.
        HashMap<String, String> params = ParamUtil.getCommonParams(XiPuSDKApplication.getInstance().getApplicationContext());
        params.put("app_id", ParamUtil.getAppID());
        params.put("username", username);
        params.put("password", password);

        Log.e(TAG, "loginNetWork: " + username);
        SORequestParams requestParams = new SORequestParams("https://api.sdk-server.example/v1/user/login", params);

        SOHttpConnection.post(LoginActivity.this, requestParams, new SOCallBack.SOCommonCallBack<String>() {

            private UserModel userModel;

            @Override
            public void onFinished() {
                XiPuUtil.cancelProgress();
                mXpTv_login_now_login.setEnabled(true);
            }

            @Override
            public void onHttpError(Throwable ex, boolean isError) {
                SOToastUtil.showShort(SOCommonUtil
                        .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    String[] jsonData = SOJsonMapper.fromJson(result);
                    SOLogUtil.i(TAG, jsonData.toString(), ParamUtil.isDebug);
                    // With a non-empty result the user, menu, announcement and identity and bind
                    // flags are stored before userCallBack builds the queue from them.
                    if (jsonData.length != 0) {
                        // userentity需要解析
                        XPJSONObject xpjson = new XPJSONObject(jsonData[1]);
                        String xpUserEntity = xpjson.getStringDef("userentity");
                        Log.d("XiPuSDK_TAG", "----onSuccess---------" + xpjson.toString());
                        userModel = JSON.parseObject(xpUserEntity, UserModel.class);
                        if (userModel != null) {
                            // The stored model takes the typed username and password, and that
                            // list is what obtainLastUserInfo later fills the form from.
                            userModel.setUsername(username);
                            userModel.setPassword(password);
                            ParamUtil.setUserModel(userModel);
                            ParamUtil.saveUserEntityList(LoginActivity.this);
                        }
                        // center需要解析
                        String xpCenter = xpjson.getStringDef("center");
                        List<BallMenuModel> xpCenterMode = JSON.parseArray(xpCenter, BallMenuModel.class);
                        if (xpCenterMode != null && xpCenterMode.size() > 0) {
                            ParamUtil.setMenuModelList(xpCenterMode);
                        }
                        // notification需要解析
                        String xpNotification = xpjson.getStringDef("notification");
                        AnnouncementModel model = JSON.parseObject(xpNotification, AnnouncementModel.class);
                        ParamUtil.setAnnouncementModel(model);

                        ParamUtil.setNeedIdentity(xpjson.getStringDef("need_identity"));
                        ParamUtil.setForceIdentity(xpjson.getStringDef("force_identity"));
                        ParamUtil.setIdentityStauts(xpjson.getStringDef("identity_status"));
                        ParamUtil.setNeedBind(xpjson.getStringDef("needbind"));
                    }
                    // Called after the if, so it also runs for an empty result; it then works from
                    // whatever user model ParamUtil already holds.
                    userCallBack();
                } catch (Exception e) {
                    // On any failure the current user model is cleared, so a partly parsed login
                    // is never used by userCallBack or loginCallBack.
                    ParamUtil.setUserModel(null);

                    SOLogUtil.i(TAG, e.toString(), ParamUtil.isDebug);

                    if (e instanceof SOServertReturnErrorException) {
                        // startObj返回json非正确数据考虑
                        SOToastUtil.showShort(e.getMessage());
                    } else {
                        SOToastUtil.showShort(SOCommonUtil
                                .S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
                SOToastUtil.showShort(
                        SOCommonUtil.S(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tip_server_error"));
            }
        });
    }

    /**
     * Empty override without super, so the system back key does nothing on this screen and the
     * in-page back button is the way out of sub-pages.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {

    }

    /**
     * No saved instance state is restored; every page is rebuilt by initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 单击事件处理
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Each branch below resolves its id by resource name with getRes4Id and compares it to the
        // clicked view, and the first matching branch handles the click.
        int id = v.getId();
        // 1.返回键
        if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ib_login_back_newgame_back")) {
            // Leaving the identity page by back drops every remaining queued step, so pending bind
            // and announcement steps are not shown after returning to login.
            if (mXpLayout_login_bind_identity.getVisibility() == View.VISIBLE) {
                dialogList.clear();
            }
            switchShowView(MAIN_VIEW);
        }
        // 显示用户列表
        else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ib_login_userlist")) {
            // Opens the list when its root is gone, otherwise closes it, setting the arrow icon to
            // match.
            int resourceId, visibility;
            if (View.GONE == mXpLayout_list_root.getVisibility()) {
                resourceId = mXpRes_arrow_up;
                visibility = View.VISIBLE;
            } else {
                resourceId = mXpRes_arrow_down;
                visibility = View.GONE;
            }
            mXpIb_login_userList.setImageResource(resourceId);
            mXpLayout_list_root.setVisibility(visibility);
        }
        // 显示密码
        else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_ib_login_showpwd")) {
            int id_eye;
            int inputType;
            // Flag false means the password is hidden, so this click switches to the
            // visible-password type and the open-eye icon; flag true does the reverse.
            if (isShowPwd_Login) {
                id_eye = mXpRes_eye_close;
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            } else {
                id_eye = mXpRes_eye_open;
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
            // 更改图片
            mXpIb_login_showPwd.setImageResource(id_eye);
            // 更改输入类型
            mXpEt_login_password.setInputType(inputType);
            // The flag is flipped after the new type is applied, so it records what is now on
            // screen.
            isShowPwd_Login = !isShowPwd_Login;
            // 光标设置最后方
            mXpEt_login_password.setSelection(mXpEt_login_password.getText().length());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_login_forget_password")) {
            // 忘记密码
            switchShowView(SELECTED_FORGET_PWD_VIEW);

        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_login_phone_register")) {
            // 手机注册,跳转手机注册页面
            switchShowView(REGISTERPHONE_VIEW);
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_forget_sendcode")) {
            // 发送验证码
            CURRENT_SEND_CODE = FORGET_PWD_SEND_CODE;
            // 光标设置在验证码框里面
            mXpEt_forget_new_pwd.clearFocus();
            // Clears focus from the other reset fields and moves it to the code field before
            // sending, so the user can type the code right away.
            mXpEt_forget_phone.clearFocus();
            requestFocus(mXpEt_forget_code);
            sendVerifyCode(mXpEt_forget_phone.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_forget_phone_confirm")) {
            // 确认忘记密码
            forgetForSetNewPwd(mXpEt_forget_phone.getText().toString(), mXpEt_forget_code.getText().toString(),
                    mXpEt_forget_new_pwd.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_login_now_login")) {
            // 立即登录
            login(mXpEt_login_username.getText().toString(), mXpEt_login_password.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_login_onekey_register")) {
            // 一键注册
            if (this.mAdapter.getCount() > 0) {
                // One-key registration works only when no saved account exists; with any account
                // in the adapter it shows a hint and stops.
                SOToastUtil.showShort(getString(SOCommonUtil.getRes4Str(getApplicationContext(),
                        "xp_one_key_hint")));
                return;
            }
            // Must run before reading the fields, since this call writes the generated account
            // that register4Account sends.
            switchShowView(REGISTERACCOUNT_VIEW);
            register4Account(mXpEt_login_username.getText().toString(),
                    mXpEt_login_password.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_register_sendcode")) {
            // 手机注册的发送验证码
            // 标识发送验证码的种类
            CURRENT_SEND_CODE = REGISTER_PHONE_SEND_CODE;
            // 光标设置在验证码框里面
            mXpEt_register_phone.clearFocus();
            // Moves focus to the code field before sending the code for phone registration.
            mXpEt_register_pwd.clearFocus();
            mXpEt_register_code.requestFocus();
            sendVerifyCode(mXpEt_register_phone.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_register_phone_register")) {
            // 手机注册页面的注册
            register4APhone(mXpEt_register_phone.getText().toString(),
                    mXpEt_register_code.getText().toString(), mXpEt_register_pwd.getText().toString());

        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_bind_sendcode")) {
            // 绑定手机的发送验证码
            // 标识发送验证码的种类
            CURRENT_SEND_CODE = BIND_PHONE_SEND_CODE;
            // Sets the bind-phone mode before sending, so the countdown and button disabling apply
            // to the bind page.
            sendVerifyCode(mXpEt_bind_phone.getText().toString());
        } else if (id == SOCommonUtil
                .getRes4Id(XiPuSDKApplication.getInstance().getApplicationContext(), "xp_tv_bind_phone_remind")) {
            // The label toggles the checkbox, so tapping the text works like tapping the box.
            mXpCb_bind_phone_remind.setChecked(!mXpCb_bind_phone_remind.isChecked());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_tv_bind_phone_confirm")) {
            bindPhone(mXpEt_bind_phone.getText().toString(), mXpEt_bind_code.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication.getInstance()
                .getApplicationContext(),
                "xp_tv_bind_phone_jump")) {
            // Skipping with the checkbox ticked stores a "don't remind" time for this user; later
            // bind checks use it to hide the bind page for 7 days. Either way the queue moves on.
            if (mXpCb_bind_phone_remind.isChecked()) {
                SPUtil.setNotRemindBindPhone(
                        XiPuSDKApplication.getInstance().getApplicationContext(),
                        ParamUtil.getUserModel().getUsername());
            }
            runDialog();
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_tv_bind_identity_confirm")) {
            // Name first, then identity number, matching bindIdentity's parameter order.
            bindIdentity(mXpEt_bind_identity_name.getText().toString(),
                    mXpEt_bind_identity_card.getText().toString());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_tv_bind_identity_cancel")) {
            // Cancel skips identity binding and goes on to the next queued step.
            runDialog();
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_tv_bind_phone_remind")
                || id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_cb_bind_phone_remind")) {
            // Reached by the checkbox id, since the label id is already handled by the earlier
            // branch; it toggles the same checkbox.
            mXpCb_bind_phone_remind.setChecked(!mXpCb_bind_phone_remind.isChecked());
        } else if (id == SOCommonUtil.getRes4Id(XiPuSDKApplication
                .getInstance().getApplicationContext(), "xp_tv_login_title_name")) {
            // XiPuUtil.countDeveloperTap decides when the tap count is reached; a short toast
            // appears only then.
            boolean tapCountReached = XiPuUtil.countDeveloperTap();
            if (tapCountReached) {
                SOToastUtil.showShort("57");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either announcement activity returning, with any result code, posts to dialogHandler,
        // which calls runDialog to continue the queue.
        if (XiPuConfigInfo.REQUESTCODE_IMAGENOTIFY == requestCode) {
            dialogHandler.sendEmptyMessage(XiPuConfigInfo.HANDLER_USERCALLBACK_SUCCESS);
        } else if (XiPuConfigInfo.REQUESTCODE_WEBNOTIFY == requestCode) {
            dialogHandler.sendEmptyMessage(XiPuConfigInfo.HANDLER_USERCALLBACK_SUCCESS);
        }
    }

    /**
     * activity 销毁的时候销毁dialog
     */
    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed and the reference dropped first.
        if (mXiPuDialog != null) {
            if (mXiPuDialog.isShowing()) {
                mXiPuDialog.dismiss();
            }
            mXiPuDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing stops any countdown and restores all send-code buttons, so leaving the screen
        // resets the resend wait.
        timeCancel();
        super.onPause();
    }

    @Override
    public void releaseView() {
        // Releases and nulls the adapter; userCallBack checks for null because it can run after
        // this.
        if (mAdapter != null) {
            mAdapter.releaseUserAdapter();
            mAdapter = null;
        }
    }

    /**
     * Refreshes the account list, then, if a user is stored, queues the follow-up steps in order
     * (identity, phone binding, announcement) and starts the queue. A missing host callback shows
     * a long toast and stops without finishing the activity.
     */
    protected void userCallBack() {
        if (mAdapter != null) {
            mAdapter.notifyUserDataChange(ParamUtil.getUserModelList());
        }
        // Without a host callback loginCallBack could not report the result, so the flow stops
        // here before anything is queued.
        if (XiPuSDK.getInstance().getCallback() == null) {
            SOToastUtil.showLong(getString(SOCommonUtil.getRes4Str(
                    XiPuSDKApplication.getInstance().getApplicationContext(), "xp_no_callback")));
            Log.e("XiPuSDK_TAG", "getCallback() null");
            return;
        }

        // With no stored user nothing is queued, and the activity stays on its current page.
        if (ParamUtil.getUserModel() != null) {
            // 获取弹窗的类型
            if ("1".equals(ParamUtil.getNeedIdentity())) {
                // need_identity "1" puts identity binding first in the queue.
                dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_BIND_IDENTITY);
            }

            if ("1".equals(ParamUtil.getNeedBind())) {
                // 是否需要绑定手机
                Long notRemindTime = SPUtil
                        .getNotRemindBindPhone(XiPuSDKApplication.getInstance().getApplicationContext(),
                                ParamUtil.getUserModel().getUsername());
                // Same 7-day check as showDialogBindIPhone: a stored time under 7 days old and
                // non-zero keeps the bind step out of the queue, otherwise the time is removed and
                // the step is queued. A time stored 8 days ago gives 8, so the step is queued.
                long remindTime = System.currentTimeMillis() - notRemindTime;
                long elapsedDays = Math.abs(remindTime / (1000 * 60 * 60 * 24));
                if (elapsedDays < 7 && notRemindTime != 0) {
                    // 7天内不再提醒
                } else {
                    SPUtil
                            .removeNotRemindBindPhone(XiPuSDKApplication.getInstance().getApplicationContext(),
                                    ParamUtil.getUserModel().getUsername());
                    dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_BIND_PHONE);
                }
            }

            // The announcement goes last, so it appears after any binding steps.
            AnnouncementModel model = ParamUtil.getAnnouncementModel();
            if (model != null) {
                dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_ANNOUNCEMENT);
            }
            // Starts the queue; with nothing queued this goes straight to loginCallBack.
            runDialog();
        }
    }
}
