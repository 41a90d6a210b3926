package com.valtavo.msdk.jobs;

import static com.dravonia.cwqmx2.GameHost.tap;
import static com.dravonia.cwqmx2.GameHost.type;
import static com.dravonia.cwqmx2.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.string.SOStringUtil;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.ui.LoginActivity;
import com.valtavo.msdk.ui.WebNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** One-key register, bind identity, bind phone, text and web announcements, account login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13800138000";
    private LoginActivity screen;

    @Test
    public void playerRegistersBindsAndSignsIn() {
        // The center setting is the floating ball's menu. It holds one item, whose icon is checked
        // further down.
        GameHost.start("center", "[{\"menu_name\":\"用户中心\",\"is_show\":1,\"base_url\":\"https://api.sdkhost.example/v1/page/center\","
                + "\"icon\":\"https://api.sdkhost.example/v1/image/center.png\",\"badge\":0}]");
        // one-key register: a random account, saved as a picture (dialog), then the pages the server asks for
        openLogin();
        tap(screen, "xp_tv_login_onekey_register");
        // Read right after the tap, because one-key register fills both fields with the generated
        // account.
        String name = text("xp_et_login_username"), password = text("xp_et_login_password");
        waitFor(() -> GameHost.dialogSays("注册成功"));
        GameHost.tapDialog("xp_btn_dialog_cancel");

        // bind identity: a malformed number gets the server's message, a good one passes
        assertEquals(View.VISIBLE, GameHost.view(screen, "xp_layout_login_bind_identity").getVisibility());
        type(screen, "xp_et_bind_identity_name", "张三");
        // Fourteen digits, short of the 18 an ID number has, so the server answers with its format
        // message.
        type(screen, "xp_et_bind_identity_card", "11010519900307");
        tap(screen, "xp_tv_bind_identity_confirm");
        waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "xp_et_bind_identity_card", "110105199003070017");
        tap(screen, "xp_tv_bind_identity_confirm");

        // bind phone with the code the server sent to it
        waitFor(() -> GameHost.view(screen, "xp_layout_login_bind_phone").getVisibility() == View.VISIBLE);
        type(screen, "xp_et_bind_phone", PHONE);
        tap(screen, "xp_tv_bind_sendcode");
        // The code exists only once the server has issued it. Reading it earlier would type null.
        waitFor(() -> BackendStandIn.lastCode(PHONE) != null);
        type(screen, "xp_et_bind_code", BackendStandIn.lastCode(PHONE));
        tap(screen, "xp_tv_bind_phone_confirm");

        // the text announcement, then the game has the account
        waitFor(() -> GameHost.dialogSays("欢迎来到游戏，祝您游戏愉快！"));
        GameHost.tapDialog("xp_btn_dialog_confirm");
        signedIn(name);

        // the floating ball's menu item shows the icon that the login's menu names
        ViewGroup content = GameHost.main.get().findViewById(android.R.id.content);
        // Relies on layout order: the ball is the second child of the last view added to the
        // content frame.
        View ball = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
        // mMenuLayout is read by reflection, so renaming that field breaks this test.
        TextView item = (TextView) ReflectionHelpers.<ViewGroup>getField(ball, "mMenuLayout").getChildAt(0);
        waitFor(() -> item.getCompoundDrawables()[1] instanceof GlideDrawable);
        // The icon URL is fetched exactly once, even though the menu was built more than once.
        assertEquals(1, BackendStandIn.requests("/v1/image/center.png").size());

        // again: the saved account is offered; a wrong password shows the server's message and stays
        BackendStandIn.settings().setProperty("notification",
                "{\"type\":\"html\",\"url\":\"https://api.sdkhost.example/v1/page/notice\",\"width\":\"300\",\"height\":\"200\"}");
        openLogin();
        assertEquals(name, text("xp_et_login_username"));
        type(screen, "xp_et_login_password", password + "x");
        tap(screen, "xp_tv_login_now_login");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the login screen in front instead of signing in.
        assertSame(screen, GameHost.front());

        // the right one: identity and phone are done, so only the new announcement shows, as a web page
        type(screen, "xp_et_login_password", password);
        tap(screen, "xp_tv_login_now_login");
        waitFor(() -> GameHost.front() instanceof WebNotifyActivity);
        Activity notice = GameHost.front();
        com.tencent.smtt.sdk.WebView page = GameHost.view(notice, "xp_notify_wv_content");
        // true means the web client takes the mailto link itself rather than loading it in the
        // page.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@game.example"));
        tap(notice, "xp_notify_ib_close");
        // Robolectric does not deliver activity results on its own, so the notice's result is
        // handed back to the login screen by hand.
        shadowOf(screen).receiveResult(notice.getIntent(), shadowOf(notice).getResultCode(), null);
        signedIn(name);
    }

    private void openLogin() {
        GameHost.unity("{\"type\":\"login\"}");
        screen = (LoginActivity) GameHost.front();
    }

    private String text(String id) {
        return GameHost.<TextView>view(screen, id).getText().toString();
    }

    /** Unity's login command is answered with the account's openid and the screen closes. */
    private void signedIn(String name) {
        // The openid expected is the Md5 of "100001:" followed by the username.
        waitFor(() -> GameHost.unitySaw("\"openid\":\"" + SOStringUtil.Md5("100001:" + name) + "\""));
        assertEquals(true, GameHost.unitySaw("\"res\":0") && screen.isFinishing());
    }
}
