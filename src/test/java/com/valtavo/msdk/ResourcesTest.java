package com.valtavo.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Every name that the code looks up (GAPS.md §6) is packaged; every layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Each row is a getIdentifier type followed by space-separated names. A newly looked-up name
     * belongs in the row of its type.
     */
    private static final String[][] NAMES = {
        {"layout", "xp_activity_browser xp_activity_login xp_activity_notify_image xp_activity_notify_web xp_activity_permissions xp_activity_welcome xp_bubble_item xp_layout_dialog xp_layout_dialog_image xp_layout_saveaccount xp_loadingprogress xp_user_listitem"},
        {"id", "user_service_root user_service_tv xp_btn_dialog_cancel xp_btn_dialog_confirm xp_cb_bind_phone_remind xp_dialog_image xp_ed_forget_phone_pwd xp_ed_register_phonepwd xp_et_bind_code xp_et_bind_identity_card xp_et_bind_identity_name xp_et_bind_phone xp_et_forget_code xp_et_forget_phone xp_et_login_password xp_et_login_username xp_et_register_code xp_et_register_phone xp_et_saveaccount_password xp_et_saveaccount_username xp_ib_login_back_newgame_back xp_ib_login_showpwd xp_ib_login_userlist xp_ib_userlist_del xp_layout_login_bind_identity xp_layout_login_bind_phone xp_layout_login_forget_pwd xp_layout_login_main xp_layout_login_register_phone xp_layout_login_root xp_layout_welcome_logo xp_lv_login_list_root xp_lv_login_userlist xp_notify_ib_close xp_notify_iv_content xp_notify_wv_content xp_tv_bind_identity_cancel xp_tv_bind_identity_confirm xp_tv_bind_phone_confirm xp_tv_bind_phone_jump xp_tv_bind_phone_remind xp_tv_bind_sendcode xp_tv_dialog_content xp_tv_dialog_title xp_tv_forget_phone_confirm xp_tv_forget_sendcode xp_tv_login_forget_password xp_tv_login_now_login xp_tv_login_onekey_register xp_tv_login_phone_register xp_tv_login_title_name xp_tv_register_phone_register xp_tv_register_sendcode xp_tv_userlist_name xp_wv_browser"},
        {"string", "xp_ask_alipay_install xp_ask_unpay_install xp_ask_wechat_install xp_cancel xp_checkupgrade_failed xp_confirm xp_continue_game xp_delete xp_dialog_tip xp_forget_password xp_help xp_is_delete xp_is_exit xp_no xp_no_callback xp_one_key_hint xp_quit_game xp_send_verify_code xp_string_help_text1 xp_string_help_text2 xp_tautology xp_tip_bind_id_not_login xp_tip_bind_phone_code_empty xp_tip_bind_phone_empty xp_tip_code_empty xp_tip_identity_card_empty xp_tip_move_ball xp_tip_name_empty xp_tip_network xp_tip_password_empty xp_tip_phone_empty xp_tip_phone_invalid xp_tip_register_username_empty xp_tip_server_error xp_tip_user_not_login xp_tip_username_empty xp_title_bind_identity xp_title_bind_phone xp_title_checkupgrade xp_title_login xp_title_register_account xp_title_register_phone xp_yes"},
        {"style", "XpDialog XpProgressDialog xp_pop_anim_style"},
        {"drawable", "xp_bg_tv_red xp_bubble_bg_left xp_bubble_bg_left_rw xp_bubble_bg_left_yw xp_bubble_bg_right xp_bubble_bg_right_rw xp_bubble_bg_right_yw xp_shadow_tip_ball"},
        {"mipmap", "xp_bubble_normal xp_bubble_normal_rw xp_bubble_normal_yw xp_bubble_press xp_bubble_press_rw xp_bubble_press_yw xp_icon_bubble_0 xp_icon_bubble_1 xp_icon_bubble_2 xp_icon_bubble_3 xp_icon_bubble_4 xp_login_user_arrow_down xp_login_user_arrow_up xp_login_user_eye_close xp_login_user_eye_open xp_welcome xp_welcome_rw xp_welcome_yw"},
    };

    @Test
    public void everyLookedUpNameResolves() throws Exception {
        // A bare Activity is enough, since lookups use only its resources and package name.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> missing = new ArrayList<>();
        for (String[] type : NAMES) {
            for (String name : type[1].split(" ")) {
                int id = activity.getResources().getIdentifier(name, type[0], activity.getPackageName());
                // getIdentifier returns 0 when no resource of that name and type is packaged.
                if (id == 0) {
                    missing.add(type[0] + "/" + name);
                } else if (type[0].equals("layout")) {
                    // The inflated view is discarded; only whether inflation throws matters.
                    LayoutInflater.from(activity).inflate(id, null);
                }
            }
        }
        assertEquals(List.of(), missing);
        try (InputStream in = activity.getAssets().open("xp_error.html")) {
            // The "\A" delimiter makes the Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("kwsdk://refresh_window"));
        }
    }
}
