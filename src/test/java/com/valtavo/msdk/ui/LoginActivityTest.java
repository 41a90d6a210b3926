/*
 * Exercises the saved-account list kept by ParamUtil and how LoginActivity uses it. signIn sets
 * the current user and saves the list, as a real login would, and accounts() renders the list as
 * openid:username/password entries for comparison. The second test opens the login screen through
 * XiPuSDK and checks the prefilled account, the password visibility toggle and the
 * customer-service link. It also checks that deleting an account from the dropdown happens only
 * after its confirm dialog and removes the account from storage too.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.ListView;
import android.widget.TextView;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The saved accounts, and the login screen's use of them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A plain Robolectric activity serves both as the game activity and as the context for saving
     * and loading accounts.
     */
    private final Activity game = Robolectric.setupActivity(Activity.class);

    /** What a login does with the account that signed in. */
    private void signIn(String openid, String username, String password) {
        UserModel user = new UserModel();
        user.setOpenid(openid);
        user.setUsername(username);
        user.setPassword(password);
        ParamUtil.setUserModel(user);
        ParamUtil.saveUserEntityList(game);
    }

    private static String accounts() {
        List<String> names = new ArrayList<>();
        for (UserModel user : ParamUtil.getUserModelList()) {
            names.add(user.getOpenid() + ":" + user.getUsername() + "/" + user.getPassword());
        }
        return names.toString();
    }

    private static String text(Activity activity, String id) {
        return ((TextView) activity.findViewById(SOCommonUtil.getRes4Id(activity, id))).getText().toString();
    }

    @Test
    public void savedAccountsLoadBackAndASignInAgainMovesTheAccountLast() {
        signIn("o1", "k1001", "p1");
        signIn("o2", "k1002", "p2");
        // Signing in again as o1 with a new password replaces its entry instead of adding a second
        // one, and moves it after o2.
        signIn("o1", "k1001", "p3");
        // Clearing the in-memory list before loading shows that the result comes from what was
        // saved.
        ParamUtil.getUserModelList().clear();
        ParamUtil.loadUserList(game);
        assertEquals("[o2:k1002/p2, o1:k1001/p3]", accounts());
    }

    @Test
    public void loginShowsTheLastAccountAndTheListDeletesOneAfterItsConfirm() {
        ConfigModel config = new ConfigModel();
        config.setService_url("https://service.example/chat");
        // A service URL is set so the customer-service link has a page to open.
        ParamUtil.setConfigModel(config);
        signIn("o1", "k1001", "p1");
        signIn("o2", "k1002", "p2");
        XiPuSDK.getInstance().login(game);
        LoginActivity login = (LoginActivity) GameHost.front();
        // The most recently saved account, o2, fills both fields.
        assertEquals("k1002", text(login, "xp_et_login_username"));
        assertEquals("p2", text(login, "xp_et_login_password"));

        // show and hide the password; the customer-service link opens its page
        TextView password = login.findViewById(SOCommonUtil.getRes4Id(login, "xp_et_login_password"));
        login.findViewById(SOCommonUtil.getRes4Id(login, "xp_ib_login_showpwd")).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        login.findViewById(SOCommonUtil.getRes4Id(login, "xp_ib_login_showpwd")).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        login.findViewById(SOCommonUtil.getRes4Id(login, "user_service_tv")).performClick();
        assertEquals("https://service.example/chat", shadowOf(login).getNextStartedActivity().getDataString());

        login.findViewById(SOCommonUtil.getRes4Id(login, "xp_ib_login_userlist")).performClick();
        // Idling the main looper lets the account dropdown lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = login.findViewById(SOCommonUtil.getRes4Id(login, "xp_lv_login_userlist"));
        // The second row holds k1002, the account currently shown in the fields.
        assertEquals("k1002", ((TextView) list.getChildAt(1).findViewById(SOCommonUtil.getRes4Id(login, "xp_tv_userlist_name"))).getText().toString());
        list.getChildAt(1).findViewById(SOCommonUtil.getRes4Id(login, "xp_ib_userlist_del")).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Both accounts are still listed while the confirm dialog is open; only its confirm button
        // deletes.
        assertEquals(2, ParamUtil.getUserModelList().size());
        confirm.findViewById(SOCommonUtil.getRes4Id(login, "xp_btn_dialog_confirm")).performClick();
        // Deleting the account shown in the fields clears the username field.
        assertEquals("", text(login, "xp_et_login_username"));
        ParamUtil.getUserModelList().clear();
        ParamUtil.loadUserList(game);
        assertEquals("[o1:k1001/p1]", accounts());
    }
}
