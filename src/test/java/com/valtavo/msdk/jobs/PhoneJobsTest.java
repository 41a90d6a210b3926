package com.valtavo.msdk.jobs;

import static com.dravonia.cwqmx2.GameHost.tap;
import static com.dravonia.cwqmx2.GameHost.type;
import static com.dravonia.cwqmx2.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.string.SOStringUtil;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.ui.ImageNotifyActivity;
import com.valtavo.msdk.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone register, skipping the identity page, the image announcement, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    private static final String PHONE = "13912345678";
    private LoginActivity screen;

    @Test
    public void playerRegistersByPhoneAndResetsThePassword() {
        GameHost.start();
        // Set before the first login, so the announcement appears right after registering.
        BackendStandIn.settings().setProperty("notification",
                "{\"type\":\"img\",\"image\":\"https://api.sdkhost.example/v1/image/notice.png\",\"width\":\"300\",\"height\":\"200\"}");
        // phone register: the code the server sent, then the saved-account dialog
        openLogin();
        tap(screen, "xp_tv_login_phone_register");
        type(screen, "xp_et_register_phone", PHONE);
        tap(screen, "xp_tv_register_sendcode");
        // The toast confirms the code was issued before it is read.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "xp_et_register_code", BackendStandIn.lastCode(PHONE));
        type(screen, "xp_ed_register_phonepwd", "first1");
        tap(screen, "xp_tv_register_phone_register");
        waitFor(() -> GameHost.dialogSays("注册成功"));
        GameHost.tapDialog("xp_btn_dialog_cancel");

        // the identity page may be skipped; the announcement is a picture screen, closed by the player
        tap(screen, "xp_tv_bind_identity_cancel");
        // The image type of the announcement opens ImageNotifyActivity, not the web notice.
        Activity notice = GameHost.front();
        assertEquals(ImageNotifyActivity.class, notice.getClass());
        tap(notice, "xp_notify_ib_close");
        // Robolectric does not deliver activity results on its own; the notice's result is passed
        // back by hand.
        shadowOf(screen).receiveResult(notice.getIntent(), shadowOf(notice).getResultCode(), null);
        signedIn();

        // forgot password: a new one set with a code sent to the phone, which the login page then offers
        BackendStandIn.settings().setProperty("need_identity", "0");
        openLogin();
        tap(screen, "xp_tv_login_forget_password");
        type(screen, "xp_et_forget_phone", PHONE);
        tap(screen, "xp_tv_forget_sendcode");
        waitFor(() -> BackendStandIn.lastCode(PHONE) != null);
        type(screen, "xp_et_forget_code", BackendStandIn.lastCode(PHONE));
        type(screen, "xp_ed_forget_phone_pwd", "second2");
        tap(screen, "xp_tv_forget_phone_confirm");
        waitFor(() -> GameHost.dialogSays("修改密码成功"));
        GameHost.tapDialog("xp_btn_dialog_cancel");
        // After a reset the login page fills in the phone number as the username.
        assertEquals(PHONE, GameHost.<TextView>view(screen, "xp_et_login_username").getText().toString());
        type(screen, "xp_et_login_password", "second2");
        tap(screen, "xp_tv_login_now_login");
        signedIn();
    }

    private void openLogin() {
        GameHost.unity("{\"type\":\"login\"}");
        screen = (LoginActivity) GameHost.front();
    }

    /** Unity's login command is answered with the account's openid and the screen closes. */
    private void signedIn() {
        // The phone number is the username here, so the openid is the Md5 of "100001:" plus the
        // phone.
        waitFor(() -> GameHost.unitySaw("\"openid\":\"" + SOStringUtil.Md5("100001:" + PHONE) + "\""));
        assertEquals(true, GameHost.unitySaw("\"res\":0") && screen.isFinishing());
    }
}
