/*
 * Drives the XiPuSDK singleton against a bare Activity and reads results from Robolectric shadows:
 * toasts, dialogs, started intents and the GameHost callback log. The tests set ParamUtil's user,
 * config and menu models directly before a call to choose which branch runs. Role calls must
 * reject a missing login or an incomplete role without queueing a request. exitShow picks the
 * plain or the image dialog by whether a quit config is present. The floating ball lists only
 * shown menu entries, and onNewIntent opens login only when there is no user.
 */
package com.valtavo.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.custom.view.MenuBallImageView;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.custom.view.XiPuWithImageDialog;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.QuitModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.ui.LoginActivity;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

/** XiPuSDK as the game calls it, for what runs without the backend (but the exit dialog's picture). */
@RunWith(RobolectricTestRunner.class)
public class XiPuSDKTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh Activity, while sdk
     * is the one shared singleton.
     */
    private final Activity game = Robolectric.setupActivity(Activity.class);
    private final XiPuSDK sdk = XiPuSDK.getInstance();

    @Test
    public void rolesWantALoginAndACompleteRolePayWantsAPrice() {
        RoleModel role = new RoleModel("s1", "一服", "r1", "甲", "1", "0", "0");
        // Differs from role only in its fourth argument being empty.
        RoleModel partial = new RoleModel("s1", "一服", "r1", "", "1", "0", "0");
        // Each call runs twice: with no user, for the not-logged-in toast, and with an empty user
        // and the partial role, for the incomplete-role toast.
        List<BiConsumer<Activity, RoleModel>> calls = Arrays.asList(sdk::createRole, sdk::loginRole, sdk::upgradeRole);
        for (BiConsumer<Activity, RoleModel> call : calls) {
            ParamUtil.setUserModel(null);
            call.accept(game, role);
            ParamUtil.setUserModel(new UserModel());
            call.accept(game, partial);
        }
        // Called with a user present and a price of 0; the checks below expect it to start no
        // activity and queue no request.
        sdk.pay(game, role, 0, "bill1");
        // Idling runs work posted to the main looper so the toasts exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(SOCommonUtil.S(game, "xp_tip_user_not_login")));
        for (String name : new String[]{"createRole", "loginRole", "upgradeRole"}) {
            assertTrue(ShadowToast.showedToast(name + "() RoleEntity parameter is not complete"));
        }
        // The private static request list is read by reflection; empty means no rejected call
        // queued anything.
        assertTrue(ReflectionHelpers.<List<?>>getStaticField(BXiPuSDK.class, "mRequestEntityList").isEmpty());
        assertNull(sdk.getLoginRoleEntity());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void exitShowsThePlainDialogOrWithAQuitConfigTheImageOneAndConfirmingExits() {
        // GameHost.callback() records the SDK's exit callback into GameHost.calls.
        sdk.init(game, GameHost.callback(), XiPuSDK.SCREEN_LANDSCAPE);
        // With no config, exitShow shows the plain XiPuDialog with the xp_is_exit text.
        ParamUtil.setConfigModel(null);
        sdk.exitShow();
        Dialog plain = ShadowDialog.getLatestDialog();
        assertTrue(plain instanceof XiPuDialog);
        assertEquals(SOCommonUtil.S(game, "xp_is_exit"), text(plain, "xp_tv_dialog_content"));
        plain.findViewById(SOCommonUtil.getRes4Id(game, "xp_btn_dialog_confirm")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("exit"), GameHost.calls);

        BackendStandIn.start();
        ConfigModel config = new ConfigModel();
        config.setQuitModel(new QuitModel("https://api.sdkhost.example/v1/image/quit.png", "https://api.sdkhost.example/"));
        ParamUtil.setConfigModel(config);
        sdk.exitShow();
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof XiPuWithImageDialog);
        // the picture is fetched off the main thread and shows once it arrives
        ImageView picture = image.findViewById(SOCommonUtil.getRes4Id(game, "xp_dialog_image"));
        // Still empty right after showing, so the fetch is asynchronous; waitFor then polls until
        // the picture appears.
        assertNull(picture.getDrawable());
        GameHost.waitFor(() -> picture.getDrawable() != null);
        assertEquals(SOCommonUtil.S(game, "xp_quit_game"), text(image, "xp_btn_dialog_confirm"));
        image.findViewById(SOCommonUtil.getRes4Id(game, "xp_btn_dialog_confirm")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // calls accumulates across both dialogs, so the second confirm adds a second "exit".
        assertEquals(Arrays.asList("exit", "exit"), GameHost.calls);
    }

    @Test
    public void theBallMenuShowsTheShownEntriesAndATapOpensTheEntrysPage() {
        ParamUtil.setUserModel(new UserModel());
        List<BallMenuModel> menu = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BallMenuModel entry = new BallMenuModel();
            entry.setMenu_name("项" + i);
            entry.setBase_url("https://api.sdkhost.example/center/" + i);
            // Entry 1 is hidden, so the popup holds two items and the second is "项2".
            entry.setIs_show(i == 1 ? 0 : 1);
            menu.add(entry);
        }
        ParamUtil.setMenuModelList(menu);
        sdk.showBallMenu(game, XiPuSDK.RIGHT_BOTTOM);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The ball is taken as child 1 of the view most recently added to the content frame,
        // relying on how showBallMenu lays out its container.
        MenuBallImageView ball = (MenuBallImageView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
        // A DOWN then an UP at the same point (10, 10) acts as a tap that opens the popup.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ball.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
        }
        ViewGroup items = (ViewGroup) ball.popupWindow.getContentView();
        assertTrue(ball.popupWindow.isShowing());
        assertEquals(2, items.getChildCount());
        assertEquals("项2", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The tap starts BrowserActivity with the entry's base_url as its "url" extra.
        assertEquals("https://api.sdkhost.example/center/2", page.getStringExtra("url"));

    }

    @Test
    public void aNewIntentWithoutAPlayerOpensTheLogin() {
        // The null check after the first onNewIntent also covers init, so init must start no
        // activity with these permissions granted.
        shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sdk.init(game, GameHost.callback(), XiPuSDK.SCREEN_LANDSCAPE);
        ParamUtil.setUserModel(new UserModel());
        sdk.onNewIntent(new Intent());
        assertNull(shadowOf(game).getNextStartedActivity());
        ParamUtil.setUserModel(null);
        sdk.onNewIntent(new Intent());
        // With no user, onNewIntent starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Resolves the id name against the dialog's own context and returns the TextView's text.
     */
    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(SOCommonUtil.getRes4Id(dialog.getContext(), id))).getText().toString();
    }
}
