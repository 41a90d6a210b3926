package com.tencent.turingfd.sdk;

public final class R {

    public static final class anim {
        public static final int anim_marquee_in = 0x7f050000;
        public static final int anim_marquee_out = 0x7f050001;
        public static final int pop_enter_anim = 0x7f050002;
        public static final int pop_exit_anim = 0x7f050003;
    }

    public static final class array {
        public static final int smssdk_country_group_a = 0x7f0b0000;
        public static final int smssdk_country_group_b = 0x7f0b0001;
        public static final int smssdk_country_group_c = 0x7f0b0002;
        public static final int smssdk_country_group_d = 0x7f0b0003;
        public static final int smssdk_country_group_e = 0x7f0b0004;
        public static final int smssdk_country_group_f = 0x7f0b0005;
        public static final int smssdk_country_group_g = 0x7f0b0006;
        public static final int smssdk_country_group_h = 0x7f0b0007;
        public static final int smssdk_country_group_i = 0x7f0b0008;
        public static final int smssdk_country_group_j = 0x7f0b0009;
        public static final int smssdk_country_group_k = 0x7f0b000a;
        public static final int smssdk_country_group_l = 0x7f0b000b;
        public static final int smssdk_country_group_m = 0x7f0b000c;
        public static final int smssdk_country_group_n = 0x7f0b000d;
        public static final int smssdk_country_group_o = 0x7f0b000e;
        public static final int smssdk_country_group_p = 0x7f0b000f;
        public static final int smssdk_country_group_q = 0x7f0b0010;
        public static final int smssdk_country_group_r = 0x7f0b0011;
        public static final int smssdk_country_group_s = 0x7f0b0012;
        public static final int smssdk_country_group_t = 0x7f0b0013;
        public static final int smssdk_country_group_u = 0x7f0b0014;
        public static final int smssdk_country_group_v = 0x7f0b0015;
        public static final int smssdk_country_group_w = 0x7f0b0016;
        public static final int smssdk_country_group_x = 0x7f0b0017;
        public static final int smssdk_country_group_y = 0x7f0b0018;
        public static final int smssdk_country_group_z = 0x7f0b0019;
    }

    public static final class attr {

        public static final int mvInterval = 0x7f010000;
        public static final int mvAnimDuration = 0x7f010001;
        public static final int mvTextSize = 0x7f010002;
        public static final int mvTextColor = 0x7f010003;

        public static final int sriv_four_corner_radius = 0x7f010004;
        public static final int sriv_left_top_corner_radius = 0x7f010005;
        public static final int sriv_right_top_corner_radius = 0x7f010006;
        public static final int sriv_left_bottom_corner_radius = 0x7f010007;
        public static final int sriv_right_bottom_corner_radius = 0x7f010008;
        public static final int sriv_border_width = 0x7f010009;
        public static final int sriv_border_color = 0x7f01000a;
        public static final int sriv_oval = 0x7f01000b;
    }

    public static final class color {
        public static final int springgreen = 0x7f070000;
        public static final int xp_aqua = 0x7f070001;
        public static final int xp_aquamarine = 0x7f070002;
        public static final int xp_bg_transparent_drak = 0x7f070003;
        public static final int xp_bg_white = 0x7f070004;
        public static final int xp_black = 0x7f070005;
        public static final int xp_black_333333 = 0x7f070006;
        public static final int xp_black_font = 0x7f070007;
        public static final int xp_blue = 0x7f070008;
        public static final int xp_blueviolet = 0x7f070009;
        public static final int xp_brown = 0x7f07000a;
        public static final int xp_btn_shadow_color = 0x7f07000b;
        public static final int xp_cadetblue = 0x7f07000c;
        public static final int xp_chartreuse = 0x7f07000d;
        public static final int xp_cornflowerblue = 0x7f07000e;
        public static final int xp_cyan = 0x7f07000f;
        public static final int xp_darkblue = 0x7f070010;
        public static final int xp_darkcyan = 0x7f070011;
        public static final int xp_darkgray = 0x7f070012;
        public static final int xp_darkgreen = 0x7f070013;
        public static final int xp_darkgrey = 0x7f070014;
        public static final int xp_darkmagenta = 0x7f070015;
        public static final int xp_darkolivegreen = 0x7f070016;
        public static final int xp_darkorchid = 0x7f070017;
        public static final int xp_darkred = 0x7f070018;
        public static final int xp_darkseagreen = 0x7f070019;
        public static final int xp_darkslateblue = 0x7f07001a;
        public static final int xp_darkslategray = 0x7f07001b;
        public static final int xp_darkslategrey = 0x7f07001c;
        public static final int xp_darkturquoise = 0x7f07001d;
        public static final int xp_darkviolet = 0x7f07001e;
        public static final int xp_deepskyblue = 0x7f07001f;
        public static final int xp_dimgray = 0x7f070020;
        public static final int xp_dodgerblue = 0x7f070021;
        public static final int xp_forestgreen = 0x7f070022;
        public static final int xp_gray = 0x7f070023;
        public static final int xp_gray_border = 0x7f070024;
        public static final int xp_gray_btn_bg = 0x7f070025;
        public static final int xp_gray_btn_bg_shadow = 0x7f070026;
        public static final int xp_gray_btn_menu = 0x7f070027;
        public static final int xp_gray_e9e9e9 = 0x7f070028;
        public static final int xp_gray_font = 0x7f070029;
        public static final int xp_gray_font_shadow = 0x7f07002a;
        public static final int xp_gray_hint_font = 0x7f07002b;
        public static final int xp_green = 0x7f07002c;
        public static final int xp_greenyellow = 0x7f07002d;
        public static final int xp_grey = 0x7f07002e;
        public static final int xp_indigo = 0x7f07002f;
        public static final int xp_lawngreen = 0x7f070030;
        public static final int xp_layout_bg_transparent_drak = 0x7f070031;
        public static final int xp_lightblue = 0x7f070032;
        public static final int xp_lightgreen = 0x7f070033;
        public static final int xp_lightseagreen = 0x7f070034;
        public static final int xp_lightskyblue = 0x7f070035;
        public static final int xp_lightslategray = 0x7f070036;
        public static final int xp_lightslategrey = 0x7f070037;
        public static final int xp_lime = 0x7f070038;
        public static final int xp_limegreen = 0x7f070039;
        public static final int xp_maroon = 0x7f07003a;
        public static final int xp_mediumaquamarine = 0x7f07003b;
        public static final int xp_mediumblue = 0x7f07003c;
        public static final int xp_mediumpurple = 0x7f07003d;
        public static final int xp_mediumseagreen = 0x7f07003e;
        public static final int xp_mediumslateblue = 0x7f07003f;
        public static final int xp_mediumspringgreen = 0x7f070040;
        public static final int xp_mediumturquoise = 0x7f070041;
        public static final int xp_midnightblue = 0x7f070042;
        public static final int xp_navy = 0x7f070043;
        public static final int xp_olive = 0x7f070044;
        public static final int xp_olivedrab = 0x7f070045;
        public static final int xp_palegreen = 0x7f070046;
        public static final int xp_paleturquoise = 0x7f070047;
        public static final int xp_purple = 0x7f070048;
        public static final int xp_red = 0x7f070049;
        public static final int xp_red_shadow = 0x7f07004a;
        public static final int xp_red_shadow_yw = 0x7f07004b;
        public static final int xp_red_shallow = 0x7f07004c;
        public static final int xp_red_shallow_yw = 0x7f07004d;
        public static final int xp_red_yw = 0x7f07004e;
        public static final int xp_royalblue = 0x7f07004f;
        public static final int xp_saddlebrown = 0x7f070050;
        public static final int xp_seagreen = 0x7f070051;
        public static final int xp_sienna = 0x7f070052;
        public static final int xp_skyblue = 0x7f070053;
        public static final int xp_slateblue = 0x7f070054;
        public static final int xp_slategray = 0x7f070055;
        public static final int xp_slategrey = 0x7f070056;
        public static final int xp_steelblue = 0x7f070057;
        public static final int xp_teal = 0x7f070058;
        public static final int xp_transparent = 0x7f070059;
        public static final int xp_turquoise = 0x7f07005a;
        public static final int xp_white = 0x7f07005b;
        public static final int xp_yellow_eaac34 = 0x7f07005c;

        public static final int colorPrimary = 0x7f07005e;
        public static final int colorPrimaryDark = 0x7f07005f;
        public static final int colorAccent = 0x7f07005d;
    }

    public static final class dimen {
        public static final int xp_font_btn = 0x7f080000;
        public static final int xp_font_bubble = 0x7f080001;
        public static final int xp_font_dialog = 0x7f080002;
        public static final int xp_font_et = 0x7f080003;
        public static final int xp_font_title_name = 0x7f080004;
        public static final int xp_font_tv = 0x7f080005;
    }

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int ssdk_auth_title_back = 0x7f020001;
        public static final int ssdk_back_arr = 0x7f020002;
        public static final int ssdk_checkboxed = 0x7f020003;
        public static final int ssdk_country_back_arrow = 0x7f020004;
        public static final int ssdk_country_cl_divider = 0x7f020005;
        public static final int ssdk_country_clear_search = 0x7f020006;
        public static final int ssdk_country_search_icon = 0x7f020007;
        public static final int ssdk_country_sharesdk_icon = 0x7f020008;
        public static final int ssdk_exception_icon = 0x7f020009;
        public static final int ssdk_identify_icon = 0x7f02000a;
        public static final int ssdk_input_bg_focus = 0x7f02000b;
        public static final int ssdk_left_back = 0x7f02000c;
        public static final int ssdk_load_dot_white = 0x7f02000d;
        public static final int ssdk_loading = 0x7f02000e;
        public static final int ssdk_logo = 0x7f02000f;
        public static final int ssdk_mobile_logo = 0x7f020010;
        public static final int ssdk_oks_classic_accountkit = 0x7f020011;
        public static final int ssdk_oks_classic_alipay = 0x7f020012;
        public static final int ssdk_oks_classic_alipaymoments = 0x7f020013;
        public static final int ssdk_oks_classic_bluetooth = 0x7f020014;
        public static final int ssdk_oks_classic_check_checked = 0x7f020015;
        public static final int ssdk_oks_classic_check_default = 0x7f020016;
        public static final int ssdk_oks_classic_cmcc = 0x7f020017;
        public static final int ssdk_oks_classic_dingding = 0x7f020018;
        public static final int ssdk_oks_classic_douban = 0x7f020019;
        public static final int ssdk_oks_classic_douyin = 0x7f02001a;
        public static final int ssdk_oks_classic_dropbox = 0x7f02001b;
        public static final int ssdk_oks_classic_email = 0x7f02001c;
        public static final int ssdk_oks_classic_evernote = 0x7f02001d;
        public static final int ssdk_oks_classic_facebook = 0x7f02001e;
        public static final int ssdk_oks_classic_facebookmessenger = 0x7f02001f;
        public static final int ssdk_oks_classic_flickr = 0x7f020020;
        public static final int ssdk_oks_classic_foursquare = 0x7f020021;
        public static final int ssdk_oks_classic_googleplus = 0x7f020022;
        public static final int ssdk_oks_classic_instagram = 0x7f020023;
        public static final int ssdk_oks_classic_instapaper = 0x7f020024;
        public static final int ssdk_oks_classic_kaixin = 0x7f020025;
        public static final int ssdk_oks_classic_kakaostory = 0x7f020026;
        public static final int ssdk_oks_classic_kakaotalk = 0x7f020027;
        public static final int ssdk_oks_classic_laiwang = 0x7f020028;
        public static final int ssdk_oks_classic_laiwangmoments = 0x7f020029;
        public static final int ssdk_oks_classic_line = 0x7f02002a;
        public static final int ssdk_oks_classic_linkedin = 0x7f02002b;
        public static final int ssdk_oks_classic_meipai = 0x7f02002c;
        public static final int ssdk_oks_classic_mingdao = 0x7f02002d;
        public static final int ssdk_oks_classic_pinterest = 0x7f02002e;
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f02002f;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f020072;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020073;
        public static final int ssdk_oks_classic_pocket = 0x7f020030;
        public static final int ssdk_oks_classic_progressbar = 0x7f020031;
        public static final int ssdk_oks_classic_qq = 0x7f020032;
        public static final int ssdk_oks_classic_qzone = 0x7f020033;
        public static final int ssdk_oks_classic_reddit = 0x7f020034;
        public static final int ssdk_oks_classic_renren = 0x7f020035;
        public static final int ssdk_oks_classic_shortmessage = 0x7f020036;
        public static final int ssdk_oks_classic_sinaweibo = 0x7f020037;
        public static final int ssdk_oks_classic_telecom = 0x7f020038;
        public static final int ssdk_oks_classic_telegram = 0x7f020039;
        public static final int ssdk_oks_classic_tencentweibo = 0x7f02003a;
        public static final int ssdk_oks_classic_tumblr = 0x7f02003b;
        public static final int ssdk_oks_classic_twitter = 0x7f02003c;
        public static final int ssdk_oks_classic_vkontakte = 0x7f02003d;
        public static final int ssdk_oks_classic_wechat = 0x7f02003e;
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f02003f;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f020040;
        public static final int ssdk_oks_classic_whatsapp = 0x7f020041;
        public static final int ssdk_oks_classic_yixin = 0x7f020042;
        public static final int ssdk_oks_classic_yixinmoments = 0x7f020043;
        public static final int ssdk_oks_classic_youdao = 0x7f020044;
        public static final int ssdk_oks_classic_youtube = 0x7f020045;
        public static final int ssdk_oks_ptr_ptr = 0x7f020046;
        public static final int ssdk_title_div = 0x7f020047;
        public static final int ssdk_weibo_common_shadow_top = 0x7f020048;
        public static final int ssdk_weibo_empty_failed = 0x7f020049;
        public static final int unity_static_splash = 0x7f02004a;
        public static final int xp_account_list_back = 0x7f02004b;
        public static final int xp_bg_border_tv_red = 0x7f02004c;
        public static final int xp_bg_cb_red = 0x7f02004d;
        public static final int xp_bg_icon_help = 0x7f02004e;
        public static final int xp_bg_icon_newgame = 0x7f02004f;
        public static final int xp_bg_list_item = 0x7f020050;
        public static final int xp_bg_openserver_back_red = 0x7f020051;
        public static final int xp_bg_openserver_red = 0x7f020052;
        public static final int xp_bg_tv_gray = 0x7f020053;
        public static final int xp_bg_tv_red = 0x7f020054;
        public static final int xp_bg_tv_sendcode = 0x7f020055;
        public static final int xp_bubble_bg_left = 0x7f020056;
        public static final int xp_bubble_bg_left_rw = 0x7f020057;
        public static final int xp_bubble_bg_left_yw = 0x7f020058;
        public static final int xp_bubble_bg_right = 0x7f020059;
        public static final int xp_bubble_bg_right_rw = 0x7f02005a;
        public static final int xp_bubble_bg_right_yw = 0x7f02005b;
        public static final int xp_corner_dialog_bg = 0x7f02005c;
        public static final int xp_dialog_bg = 0x7f02005d;
        public static final int xp_font_black = 0x7f02005e;
        public static final int xp_font_red = 0x7f02005f;
        public static final int xp_phone_register_bg_focus = 0x7f020060;
        public static final int xp_phone_register_bg_no_focus = 0x7f020061;
        public static final int xp_phone_register_choose = 0x7f020062;
        public static final int xp_round_5 = 0x7f020063;
        public static final int xp_round_bg_white = 0x7f020064;
        public static final int xp_round_border_edit_gray = 0x7f020065;
        public static final int xp_round_border_list_gray = 0x7f020066;
        public static final int xp_round_border_tv_red = 0x7f020067;
        public static final int xp_round_border_tv_red_shadow = 0x7f020068;
        public static final int xp_round_newgame_back_red = 0x7f020069;
        public static final int xp_round_openserver_red = 0x7f02006a;
        public static final int xp_round_title_red = 0x7f02006b;
        public static final int xp_round_tv_gray = 0x7f02006c;
        public static final int xp_round_tv_gray_shadow = 0x7f02006d;
        public static final int xp_round_tv_red = 0x7f02006e;
        public static final int xp_round_tv_red_shadow = 0x7f02006f;
        public static final int xp_shadow_tip_ball = 0x7f020070;
        public static final int xp_toast_show = 0x7f020071;
    }

    public static final class id {
        public static final int xp_wv_browser = 0x7f0c0009;

        public static final int xp_layout_login_root = 0x7f0c000a;
        public static final int xp_layout_login_content = 0x7f0c000d;
        public static final int xp_layout_login_main = 0x7f0c000e;
        public static final int xp_layout_login_register_phone = 0x7f0c0010;
        public static final int xp_layout_login_forget_pwd = 0x7f0c000f;
        public static final int xp_layout_login_bind_phone = 0x7f0c0011;
        public static final int xp_layout_login_bind_identity = 0x7f0c0012;
        public static final int xp_layout_login_title = 0x7f0c0013;
        public static final int xp_layout_login_register_account = 0x7f0c0014;
        public static final int xp_layout_login_back_title = 0x7f0c000b;
        public static final int top_line = 0x7f0c000c;

        public static final int xp_notify_iv_content = 0x7f0c0015;
        public static final int xp_notify_ib_close = 0x7f0c0016;
        public static final int xp_notify_wv_content = 0x7f0c0017;

        public static final int image = 0x7f0c0018;
        public static final int xp_layout_welcome_logo = 0x7f0c0019;
        public static final int xp_bubble_rg = 0x7f0c001a;
        public static final int xp_bubble_rb_0 = 0x7f0c001b;
        public static final int xp_bubble_rb_1 = 0x7f0c001c;
        public static final int xp_bubble_rb_2 = 0x7f0c001d;
        public static final int xp_bubble_rb_3 = 0x7f0c001e;
        public static final int xp_bubble_rb_4 = 0x7f0c001f;
        public static final int xp_dialog_image = 0x7f0c0028;

        public static final int xp_pay_empty = 0x7f0c0029;
        public static final int xp_layout_dialog_header = 0x7f0c0020;
        public static final int xp_iv_dialog_logo = 0x7f0c0022;
        public static final int xp_tv_dialog_title = 0x7f0c0021;
        public static final int xp_layout_dialog_body = 0x7f0c0023;
        public static final int xp_tv_dialog_content = 0x7f0c0025;
        public static final int xp_btn_dialog_confirm = 0x7f0c0026;
        public static final int xp_btn_dialog_cancel = 0x7f0c0027;

        public static final int ddd = 0x7f0c0024;

        public static final int xp_ib_login_back_newgame_back = 0x7f0c002a;
        public static final int user_service_root = 0x7f0c002c;
        public static final int user_service_img = 0x7f0c002d;
        public static final int user_service_tv = 0x7f0c002e;
        public static final int identity_name_line = 0x7f0c0032;
        public static final int xp_et_bind_identity_name = 0x7f0c0031;
        public static final int xp_layout_bind_identity_name = 0x7f0c0030;
        public static final int xp_et_bind_identity_card = 0x7f0c0034;
        public static final int xp_layout_bind_identity_card = 0x7f0c0033;
        public static final int password_line = 0x7f0c0035;
        public static final int xp_tv_bind_identity_confirm = 0x7f0c0037;
        public static final int xp_tv_bind_identity_cancel = 0x7f0c0038;
        public static final int xp_layout_bind_identity_handle = 0x7f0c0036;
        public static final int xp_layout_bind_identity_hint = 0x7f0c002f;

        public static final int xp_et_bind_phone = 0x7f0c003b;
        public static final int xp_layout_bind_phone = 0x7f0c003a;
        public static final int xp_et_bind_code = 0x7f0c0040;
        public static final int xp_tv_bind_sendcode = 0x7f0c003e;
        public static final int xp_layout_bind_phonecode = 0x7f0c003d;
        public static final int xp_tv_send_code_line = 0x7f0c003f;
        public static final int username_line = 0x7f0c003c;
        public static final int code_line = 0x7f0c0041;
        public static final int xp_cb_bind_phone_remind = 0x7f0c0043;
        public static final int xp_layout_bind_phone_remind = 0x7f0c0042;
        public static final int xp_tv_bind_phone_remind = 0x7f0c0044;
        public static final int xp_layout_bind_phone_hint = 0x7f0c0039;
        public static final int xp_tv_bind_phone_confirm = 0x7f0c0046;
        public static final int xp_tv_bind_phone_jump = 0x7f0c0047;
        public static final int xp_layout_bind_phone_handle = 0x7f0c0045;

        public static final int xp_et_forget_phone = 0x7f0c0048;
        public static final int xp_et_forget_phone_line = 0x7f0c0049;
        public static final int xp_tv_forget_sendcode = 0x7f0c004b;
        public static final int xp_layout_forget_phonecode = 0x7f0c004a;
        public static final int xp_tv_forget_send_code_line = 0x7f0c004c;
        public static final int xp_et_forget_code = 0x7f0c004d;
        public static final int xp_ed_forget_phone_pwd = 0x7f0c004f;
        public static final int xp_et_phone_pwd_line = 0x7f0c004e;
        public static final int xp_et_forget_code_confirm = 0x7f0c0050;
        public static final int xp_tv_forget_phone_confirm = 0x7f0c0051;

        public static final int xp_et_login_username = 0x7f0c0054;
        public static final int xp_ib_login_userlist = 0x7f0c0053;
        public static final int xp_layout_login_username = 0x7f0c0052;
        public static final int xp_username_line = 0x7f0c0055;
        public static final int xp_et_login_password = 0x7f0c0058;
        public static final int xp_ib_login_showpwd = 0x7f0c0057;
        public static final int xp_layout_login_password = 0x7f0c0056;
        public static final int xp_password_line = 0x7f0c0059;
        public static final int xp_tv_login_now_login = 0x7f0c005a;
        public static final int xp_tv_login_phone_register = 0x7f0c005b;
        public static final int xp_layout_login_handlepwd = 0x7f0c005c;
        public static final int xp_tv_login_forget_password = 0x7f0c005d;
        public static final int xp_tv_login_onekey_register = 0x7f0c005e;

        public static final int xp_lv_login_list_root = 0x7f0c005f;
        public static final int xp_lv_login_userlist = 0x7f0c0060;
        public static final int xp_wv_login_newgame = 0x7f0c0061;

        public static final int xp_et_register_account = 0x7f0c0064;
        public static final int xp_layout_register_account = 0x7f0c0062;
        public static final int xp_tv_register_account = 0x7f0c0063;
        public static final int xp_et_register_password = 0x7f0c0068;
        public static final int xp_ib_register_showpwd = 0x7f0c0067;
        public static final int xp_layout_register_password = 0x7f0c0065;
        public static final int xp_tv_register_password = 0x7f0c0066;
        public static final int xp_cb_register_account_agree_protocol = 0x7f0c006a;
        public static final int xp_layout_register_account_agree = 0x7f0c0069;
        public static final int xp_tv_register_account_agree_protocol1 = 0x7f0c006c;
        public static final int xp_tv_register_account_agree_protocol2 = 0x7f0c006d;
        public static final int xp_layout_register_account_agree_protocol = 0x7f0c006b;
        public static final int xp_tv_register_account_register = 0x7f0c006e;
        public static final int xp_layout_register_account_jump = 0x7f0c006f;
        public static final int xp_tv_register_account_have_account = 0x7f0c0070;
        public static final int xp_tv_register_account_phone_register = 0x7f0c0071;

        public static final int xp_et_register_phone = 0x7f0c0072;
        public static final int xp_layout_register_phonecode = 0x7f0c0074;
        public static final int xp_et_register_code = 0x7f0c0076;
        public static final int xp_tv_register_sendcode = 0x7f0c0075;
        public static final int xp_et_phone_line = 0x7f0c0073;
        public static final int xp_ed_register_phonepwd = 0x7f0c0077;
        public static final int xp_et_phone_pwd_confirm = 0x7f0c0078;
        public static final int xp_tv_register_phone_register = 0x7f0c0079;

        public static final int xp_iv_login_title_logo = 0x7f0c007a;
        public static final int xp_iv_login_title_cut_1 = 0x7f0c007b;
        public static final int xp_tv_login_title_name = 0x7f0c002b;
        public static final int xp_ib_login_title_newgame = 0x7f0c007c;
        public static final int xp_ib_login_title_help = 0x7f0c007d;

        public static final int xp_layout_loading = 0x7f0c008d;

        public static final int xp_layout_saveaccount_content = 0x7f0c0080;
        public static final int xp_layout_saveaccount_tips = 0x7f0c0081;
        public static final int xp_layout_saveaccount_username = 0x7f0c0082;
        public static final int xp_et_saveaccount_username = 0x7f0c0084;
        public static final int xp_tv_saveaccount_username = 0x7f0c0083;
        public static final int xp_layout_saveaccount_password = 0x7f0c0085;
        public static final int xp_et_saveaccount_password = 0x7f0c0087;
        public static final int xp_tv_saveaccount_password = 0x7f0c0086;

        public static final int xp_layout_title = 0x7f0c007f;
        public static final int xp_iv_title_cut_1 = 0x7f0c0089;
        public static final int xp_iv_title_logo = 0x7f0c0088;
        public static final int xp_tv_title_name = 0x7f0c008a;
        public static final int xp_ib_title_newgame = 0x7f0c008b;
        public static final int xp_ib_title_help = 0x7f0c008c;

        public static final int xp_layout_root = 0x7f0c007e;
        public static final int list_item = 0x7f0c008e;
        public static final int xp_tv_userlist_name = 0x7f0c008f;
        public static final int xp_ib_userlist_del = 0x7f0c0090;

        public static final int ssdk_sina_web_title_id = 0x7f0c0000;
        public static final int ssdk_sms_id_clCountry = 0x7f0c0001;
        public static final int ssdk_sms_id_et_put_identify = 0x7f0c0002;
        public static final int ssdk_sms_id_ivSearch = 0x7f0c0003;
        public static final int ssdk_sms_id_iv_clear = 0x7f0c0004;
        public static final int ssdk_sms_id_llSearch = 0x7f0c0005;
        public static final int ssdk_sms_id_llTitle = 0x7f0c0006;
        public static final int ssdk_sms_id_ll_back = 0x7f0c0007;
        public static final int ssdk_sms_id_tv_title = 0x7f0c0008;
    }

    public static final class layout {
        public static final int xp_activity_browser = 0x7f040000;
        public static final int xp_activity_login = 0x7f040001;
        public static final int xp_activity_login_rw = 0x7f040002;
        public static final int xp_activity_login_yw = 0x7f040003;
        public static final int xp_activity_notify_image = 0x7f040004;
        public static final int xp_activity_notify_web = 0x7f040005;
        public static final int xp_activity_permissions = 0x7f040006;
        public static final int xp_activity_welcome = 0x7f040007;
        public static final int xp_bubble = 0x7f040008;
        public static final int xp_bubble_item = 0x7f040009;
        public static final int xp_bubble_item2 = 0x7f04000a;
        public static final int xp_layout_dialog = 0x7f04000b;
        public static final int xp_layout_dialog_image = 0x7f04000c;
        public static final int xp_layout_empty = 0x7f04000d;

        public static final int xp_layout_login_back_title = 0x7f04000e;
        public static final int xp_layout_login_bind_identity = 0x7f04000f;
        public static final int xp_layout_login_bind_phone = 0x7f040010;
        public static final int xp_layout_login_forget_pwd = 0x7f040011;
        public static final int xp_layout_login_main = 0x7f040012;
        public static final int xp_layout_login_newgame = 0x7f040013;
        public static final int xp_layout_login_register_account = 0x7f040014;
        public static final int xp_layout_login_register_phone = 0x7f040015;
        public static final int xp_layout_login_title = 0x7f040016;
        public static final int xp_layout_login_title_rw = 0x7f040017;
        public static final int xp_layout_login_title_yw = 0x7f040018;

        public static final int xp_layout_saveaccount = 0x7f040019;
        public static final int xp_layout_title_saveaccount = 0x7f04001a;
        public static final int xp_loadingprogress = 0x7f04001b;
        public static final int xp_user_listitem = 0x7f04001c;
    }

    public static final class mipmap {
        public static final int app_icon = 0x7f030000;
        public static final int app_icon_round = 0x7f030001;

        public static final int xp_checkbox_empty = 0x7f03000b;
        public static final int xp_checkbox_select = 0x7f03000c;
        public static final int xp_bubble_empty = 0x7f030002;
        public static final int xp_bubble_empty_rw = 0x7f030003;
        public static final int xp_bubble_empty_yw = 0x7f030004;
        public static final int xp_bubble_normal = 0x7f030005;
        public static final int xp_bubble_normal_rw = 0x7f030006;
        public static final int xp_bubble_normal_yw = 0x7f030007;
        public static final int xp_bubble_press = 0x7f030008;
        public static final int xp_bubble_press_rw = 0x7f030009;
        public static final int xp_bubble_press_yw = 0x7f03000a;
        public static final int xp_icon_back_grey = 0x7f03000f;
        public static final int xp_icon_back = 0x7f03000e;
        public static final int xp_icon_close = 0x7f030015;
        public static final int xp_icon_bubble_0 = 0x7f030010;
        public static final int xp_icon_bubble_1 = 0x7f030011;
        public static final int xp_icon_bubble_2 = 0x7f030012;
        public static final int xp_icon_bubble_3 = 0x7f030013;
        public static final int xp_icon_bubble_4 = 0x7f030014;
        public static final int xp_icon_hint = 0x7f030018;
        public static final int xp_icon_account = 0x7f03000d;
        public static final int xp_icon_phone = 0x7f030020;
        public static final int xp_icon_help_pressed = 0x7f030017;
        public static final int xp_icon_help = 0x7f030016;
        public static final int xp_icon_newgame_pressed = 0x7f03001e;
        public static final int xp_icon_newgame = 0x7f03001d;
        public static final int xp_icon_openserver = 0x7f03001f;
        public static final int xp_icon_shade = 0x7f030021;
        public static final int xp_icon_user_avatar = 0x7f030022;
        public static final int xp_icon_user_delete = 0x7f030023;
        public static final int xp_login_user_arrow_down = 0x7f030024;
        public static final int xp_login_user_arrow_up = 0x7f030025;
        public static final int xp_login_user_eye_close = 0x7f030026;
        public static final int xp_login_user_eye_open = 0x7f030027;
        public static final int xp_icon_horn = 0x7f030019;
        public static final int xp_welcome = 0x7f030029;
        public static final int xp_welcome_rw = 0x7f03002a;
        public static final int xp_welcome_yw = 0x7f03002b;
        public static final int xp_icon_logo_title = 0x7f03001a;
        public static final int xp_icon_logo_title_rw = 0x7f03001b;
        public static final int xp_icon_logo_title_yw = 0x7f03001c;
        public static final int xp_login_user_service = 0x7f030028;
    }

    public static final class string {
        public static final int app_name = 0x7f090000;
        public static final int hours_ago = 0x7f090001;
        public static final int just_now = 0x7f090002;
        public static final int minutes_ago = 0x7f090003;

        public static final int xp_agree = 0x7f090004;
        public static final int xp_ask_alipay_install = 0x7f090005;
        public static final int xp_ask_unpay_install = 0x7f090006;
        public static final int xp_ask_wechat_install = 0x7f090007;
        public static final int xp_bind_identity = 0x7f090008;
        public static final int xp_bind_jump = 0x7f090009;
        public static final int xp_bind_phone = 0x7f09000a;
        public static final int xp_cancel = 0x7f09000b;
        public static final int xp_cancel_login = 0x7f09000c;
        public static final int xp_change_accout = 0x7f09000d;
        public static final int xp_checkupgrade_failed = 0x7f09000e;
        public static final int xp_confirm = 0x7f09000f;
        public static final int xp_continue_game = 0x7f090010;
        public static final int xp_delete = 0x7f090011;
        public static final int xp_dialog_tip = 0x7f090012;
        public static final int xp_forget_password = 0x7f090013;
        public static final int xp_goon_login = 0x7f090014;
        public static final int xp_have_account = 0x7f090015;
        public static final int xp_help = 0x7f090016;
        public static final int xp_hint_change_username = 0x7f090017;
        public static final int xp_hint_code = 0x7f090018;
        public static final int xp_hint_foorgrt_phone_pwd = 0x7f090019;
        public static final int xp_hint_identity_card = 0x7f09001a;
        public static final int xp_hint_name = 0x7f09001b;
        public static final int xp_hint_password = 0x7f09001c;
        public static final int xp_hint_phone = 0x7f09001d;
        public static final int xp_hint_phone_pwd = 0x7f09001e;
        public static final int xp_hint_register_username = 0x7f09001f;
        public static final int xp_hint_username = 0x7f090020;
        public static final int xp_identity_card = 0x7f090021;
        public static final int xp_is_delete = 0x7f090022;
        public static final int xp_is_exit = 0x7f090023;
        public static final int xp_login = 0x7f090024;
        public static final int xp_login_now = 0x7f090025;
        public static final int xp_name = 0x7f090026;
        public static final int xp_no = 0x7f090027;
        public static final int xp_no_callback = 0x7f090028;
        public static final int xp_one_key_hint = 0x7f090029;
        public static final int xp_password = 0x7f09002a;
        public static final int xp_pay_wx_result = 0x7f09002b;
        public static final int xp_pay_wx_wait = 0x7f09002c;
        public static final int xp_protocol1 = 0x7f09002d;
        public static final int xp_protocol2 = 0x7f09002e;
        public static final int xp_quit = 0x7f09002f;
        public static final int xp_quit_game = 0x7f090030;
        public static final int xp_register_account = 0x7f090031;
        public static final int xp_register_now = 0x7f090032;
        public static final int xp_register_onekey = 0x7f090033;
        public static final int xp_register_phone = 0x7f090034;
        public static final int xp_remember_password = 0x7f090035;
        public static final int xp_send_verify_code = 0x7f090036;
        public static final int xp_sendcode = 0x7f090037;
        public static final int xp_settings = 0x7f090038;
        public static final int xp_string_help_text1 = 0x7f090039;
        public static final int xp_string_help_text2 = 0x7f09003a;
        public static final int xp_tautology = 0x7f09003b;
        public static final int xp_tip_agree_protocol = 0x7f09003c;
        public static final int xp_tip_bind_id_not_login = 0x7f09003d;
        public static final int xp_tip_bind_identity = 0x7f09003e;
        public static final int xp_tip_bind_notremind = 0x7f09003f;
        public static final int xp_tip_bind_phone_code_empty = 0x7f090040;
        public static final int xp_tip_bind_phone_empty = 0x7f090041;
        public static final int xp_tip_change_username = 0x7f090042;
        public static final int xp_tip_changeusername_empty = 0x7f090043;
        public static final int xp_tip_code_empty = 0x7f090044;
        public static final int xp_tip_identity_card_empty = 0x7f090045;
        public static final int xp_tip_move_ball = 0x7f090046;
        public static final int xp_tip_name_empty = 0x7f090047;
        public static final int xp_tip_network = 0x7f090048;
        public static final int xp_tip_nobind = 0x7f090049;
        public static final int xp_tip_password_empty = 0x7f09004a;
        public static final int xp_tip_phone_empty = 0x7f09004b;
        public static final int xp_tip_phone_invalid = 0x7f09004c;
        public static final int xp_tip_register_username_empty = 0x7f09004d;
        public static final int xp_tip_remember_password = 0x7f09004e;
        public static final int xp_tip_server_error = 0x7f09004f;
        public static final int xp_tip_upgrade_again = 0x7f090050;
        public static final int xp_tip_user_not_login = 0x7f090051;
        public static final int xp_tip_username_empty = 0x7f090052;
        public static final int xp_title_bind_identity = 0x7f090053;
        public static final int xp_title_bind_phone = 0x7f090054;
        public static final int xp_title_change_username = 0x7f090055;
        public static final int xp_title_checkupgrade = 0x7f090056;
        public static final int xp_title_login = 0x7f090057;
        public static final int xp_title_newgame = 0x7f090058;
        public static final int xp_title_register_account = 0x7f090059;
        public static final int xp_title_register_phone = 0x7f09005a;
        public static final int xp_usercenter_account = 0x7f09005b;
        public static final int xp_usercenter_bbs = 0x7f09005c;
        public static final int xp_usercenter_gift = 0x7f09005d;
        public static final int xp_usercenter_guide = 0x7f09005e;
        public static final int xp_usercenter_service = 0x7f09005f;
        public static final int xp_userlogin = 0x7f090060;
        public static final int xp_username = 0x7f090061;
        public static final int xp_yes = 0x7f090062;

        public static final int ssdk_accountkit = 0x7f090063;
        public static final int ssdk_alipay = 0x7f090064;
        public static final int ssdk_alipay_client_inavailable = 0x7f090065;
        public static final int ssdk_alipaymoments = 0x7f090066;
        public static final int ssdk_bluetooth = 0x7f090067;
        public static final int ssdk_cmcc = 0x7f090068;
        public static final int ssdk_cmcc_auth = 0x7f090069;
        public static final int ssdk_cmcc_exchange_account = 0x7f09006a;
        public static final int ssdk_cmcc_get_vercode = 0x7f09006b;
        public static final int ssdk_cmcc_loading_text = 0x7f09006c;
        public static final int ssdk_cmcc_login_again = 0x7f09006d;
        public static final int ssdk_cmcc_login_argree = 0x7f09006e;
        public static final int ssdk_cmcc_login_grant = 0x7f09006f;
        public static final int ssdk_cmcc_login_one_key = 0x7f090070;
        public static final int ssdk_cmcc_owner_number = 0x7f090071;
        public static final int ssdk_cmcc_phone_number = 0x7f090072;
        public static final int ssdk_cmcc_quick_login = 0x7f090073;
        public static final int ssdk_cmcc_send_again = 0x7f090074;
        public static final int ssdk_cmcc_send_sms_bar = 0x7f090075;
        public static final int ssdk_cmcc_terms_of_service = 0x7f090076;
        public static final int ssdk_cmcc_title_logon = 0x7f090077;
        public static final int ssdk_cmcc_ver_code = 0x7f090078;
        public static final int ssdk_dingding = 0x7f090079;
        public static final int ssdk_dont_keep_activitys_client = 0x7f09007a;
        public static final int ssdk_douban = 0x7f09007b;
        public static final int ssdk_douyin = 0x7f09007c;
        public static final int ssdk_dropbox = 0x7f09007d;
        public static final int ssdk_email = 0x7f09007e;
        public static final int ssdk_evernote = 0x7f09007f;
        public static final int ssdk_facebook = 0x7f090080;
        public static final int ssdk_facebookmessenger = 0x7f090081;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f090082;
        public static final int ssdk_flickr = 0x7f090083;
        public static final int ssdk_foursquare = 0x7f090084;
        public static final int ssdk_gender_female = 0x7f090085;
        public static final int ssdk_gender_male = 0x7f090086;
        public static final int ssdk_google_plus_client_inavailable = 0x7f090087;
        public static final int ssdk_googleplus = 0x7f090088;
        public static final int ssdk_instagram = 0x7f090089;
        public static final int ssdk_instagram_client_inavailable = 0x7f09008a;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f09008b;
        public static final int ssdk_instapaper = 0x7f09008c;
        public static final int ssdk_instapaper_email = 0x7f09008d;
        public static final int ssdk_instapaper_login = 0x7f09008e;
        public static final int ssdk_instapaper_logining = 0x7f09008f;
        public static final int ssdk_instapaper_pwd = 0x7f090090;
        public static final int ssdk_kaixin = 0x7f090091;
        public static final int ssdk_kakaostory = 0x7f090092;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f090093;
        public static final int ssdk_kakaotalk = 0x7f090094;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f090095;
        public static final int ssdk_laiwang = 0x7f090096;
        public static final int ssdk_laiwang_client_inavailable = 0x7f090097;
        public static final int ssdk_laiwangmoments = 0x7f090098;
        public static final int ssdk_line = 0x7f090099;
        public static final int ssdk_line_client_inavailable = 0x7f09009a;
        public static final int ssdk_linkedin = 0x7f09009b;
        public static final int ssdk_meipai = 0x7f09009c;
        public static final int ssdk_mingdao = 0x7f09009d;
        public static final int ssdk_mingdao_share_content = 0x7f09009e;
        public static final int ssdk_neteasemicroblog = 0x7f09009f;
        public static final int ssdk_oks_cancel = 0x7f0900a0;
        public static final int ssdk_oks_confirm = 0x7f0900a1;
        public static final int ssdk_oks_contacts = 0x7f0900a2;
        public static final int ssdk_oks_multi_share = 0x7f0900a3;
        public static final int ssdk_oks_pull_to_refresh = 0x7f0900a4;
        public static final int ssdk_oks_refreshing = 0x7f0900a5;
        public static final int ssdk_oks_release_to_refresh = 0x7f0900a6;
        public static final int ssdk_oks_share = 0x7f0900a7;
        public static final int ssdk_oks_share_canceled = 0x7f0900a8;
        public static final int ssdk_oks_share_completed = 0x7f0900a9;
        public static final int ssdk_oks_share_failed = 0x7f0900aa;
        public static final int ssdk_oks_sharing = 0x7f0900ab;
        public static final int ssdk_pinterest = 0x7f0900ac;
        public static final int ssdk_pinterest_client_inavailable = 0x7f0900ad;
        public static final int ssdk_plurk = 0x7f0900ae;
        public static final int ssdk_pocket = 0x7f0900af;
        public static final int ssdk_qq = 0x7f0900b0;
        public static final int ssdk_qq_client_inavailable = 0x7f0900b1;
        public static final int ssdk_qzone = 0x7f0900b2;
        public static final int ssdk_reddit = 0x7f0900b3;
        public static final int ssdk_renren = 0x7f0900b4;
        public static final int ssdk_share_to_facebook = 0x7f0900b5;
        public static final int ssdk_share_to_googleplus = 0x7f0900b6;
        public static final int ssdk_share_to_mingdao = 0x7f0900b7;
        public static final int ssdk_share_to_qq = 0x7f0900b8;
        public static final int ssdk_share_to_qzone = 0x7f0900b9;
        public static final int ssdk_share_to_qzone_default = 0x7f0900ba;
        public static final int ssdk_share_to_youtube = 0x7f0900bb;
        public static final int ssdk_shortmessage = 0x7f0900bc;
        public static final int ssdk_sina_web_close = 0x7f0900bd;
        public static final int ssdk_sina_web_login_title = 0x7f0900be;
        public static final int ssdk_sina_web_net_error = 0x7f0900bf;
        public static final int ssdk_sina_web_refresh = 0x7f0900c0;
        public static final int ssdk_sina_web_title = 0x7f0900c1;
        public static final int ssdk_sinaweibo = 0x7f0900c2;
        public static final int ssdk_sms_btn_next = 0x7f0900c3;
        public static final int ssdk_sms_btn_sende_voice = 0x7f0900c4;
        public static final int ssdk_sms_btn_submit = 0x7f0900c5;
        public static final int ssdk_sms_china = 0x7f0900c6;
        public static final int ssdk_sms_choose_country = 0x7f0900c7;
        public static final int ssdk_sms_code = 0x7f0900c8;
        public static final int ssdk_sms_country_search = 0x7f0900c9;
        public static final int ssdk_sms_dialog_btn_back = 0x7f0900ca;
        public static final int ssdk_sms_dialog_btn_cancel = 0x7f0900cb;
        public static final int ssdk_sms_dialog_btn_login = 0x7f0900cc;
        public static final int ssdk_sms_dialog_btn_ok = 0x7f0900cd;
        public static final int ssdk_sms_dialog_btn_sure = 0x7f0900ce;
        public static final int ssdk_sms_dialog_btn_wait = 0x7f0900cf;
        public static final int ssdk_sms_dialog_close_identify_page = 0x7f0900d0;
        public static final int ssdk_sms_dialog_confirm_des = 0x7f0900d1;
        public static final int ssdk_sms_dialog_confirm_title = 0x7f0900d2;
        public static final int ssdk_sms_dialog_error_code = 0x7f0900d3;
        public static final int ssdk_sms_dialog_error_des = 0x7f0900d4;
        public static final int ssdk_sms_dialog_error_desc_100 = 0x7f0900d5;
        public static final int ssdk_sms_dialog_error_desc_101 = 0x7f0900d6;
        public static final int ssdk_sms_dialog_error_desc_102 = 0x7f0900d7;
        public static final int ssdk_sms_dialog_error_desc_103 = 0x7f0900d8;
        public static final int ssdk_sms_dialog_error_desc_104 = 0x7f0900d9;
        public static final int ssdk_sms_dialog_error_desc_105 = 0x7f0900da;
        public static final int ssdk_sms_dialog_error_desc_106 = 0x7f0900db;
        public static final int ssdk_sms_dialog_error_desc_107 = 0x7f0900dc;
        public static final int ssdk_sms_dialog_error_desc_108 = 0x7f0900dd;
        public static final int ssdk_sms_dialog_error_desc_109 = 0x7f0900de;
        public static final int ssdk_sms_dialog_error_title = 0x7f0900df;
        public static final int ssdk_sms_dialog_login_success = 0x7f0900e0;
        public static final int ssdk_sms_dialog_net_error = 0x7f0900e1;
        public static final int ssdk_sms_dialog_send_success = 0x7f0900e2;
        public static final int ssdk_sms_dialog_smart_dec = 0x7f0900e3;
        public static final int ssdk_sms_dialog_smart_title = 0x7f0900e4;
        public static final int ssdk_sms_dialog_system_error = 0x7f0900e5;
        public static final int ssdk_sms_dialog_voice_text = 0x7f0900e6;
        public static final int ssdk_sms_input_code_hint = 0x7f0900e7;
        public static final int ssdk_sms_input_phone_hint = 0x7f0900e8;
        public static final int ssdk_sms_input_voice_code = 0x7f0900e9;
        public static final int ssdk_sms_login = 0x7f0900ea;
        public static final int ssdk_sms_phone = 0x7f0900eb;
        public static final int ssdk_sms_send_again = 0x7f0900ec;
        public static final int ssdk_sms_top_identify_text = 0x7f0900ed;
        public static final int ssdk_sms_top_text = 0x7f0900ee;
        public static final int ssdk_sms_zone = 0x7f0900ef;
        public static final int ssdk_sohumicroblog = 0x7f0900f0;
        public static final int ssdk_sohusuishenkan = 0x7f0900f1;
        public static final int ssdk_symbol_ellipsis = 0x7f0900f2;
        public static final int ssdk_telecom = 0x7f0900f3;
        public static final int ssdk_telegram = 0x7f0900f4;
        public static final int ssdk_telegram_client_inavailable = 0x7f0900f5;
        public static final int ssdk_tencentweibo = 0x7f0900f6;
        public static final int ssdk_tumblr = 0x7f0900f7;
        public static final int ssdk_twitter = 0x7f0900f8;
        public static final int ssdk_use_login_button = 0x7f0900f9;
        public static final int ssdk_vkontakte = 0x7f0900fa;
        public static final int ssdk_website = 0x7f0900fb;
        public static final int ssdk_wechat = 0x7f0900fc;
        public static final int ssdk_wechat_client_inavailable = 0x7f0900fd;
        public static final int ssdk_wechatfavorite = 0x7f0900fe;
        public static final int ssdk_wechatmoments = 0x7f0900ff;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f090100;
        public static final int ssdk_weibo_upload_content = 0x7f090101;
        public static final int ssdk_whatsapp = 0x7f090102;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f090103;
        public static final int ssdk_yixin = 0x7f090104;
        public static final int ssdk_yixin_client_inavailable = 0x7f090105;
        public static final int ssdk_yixinmoments = 0x7f090106;
        public static final int ssdk_youdao = 0x7f090107;
        public static final int ssdk_youtube = 0x7f090108;
        public static final int ssdk_instapager_login_html = 0x7f090109;
        public static final int CWTSDKChannelName = 0x7f09010a;
        public static final int action_settings = 0x7f09010b;
        public static final int platform = 0x7f09010c;
        public static final int source = 0x7f09010d;
        public static final int game_view_content_description = 0x7f09010e;
    }

    public static final class style {

        public static final int XpAppTheme = 0x7f0a0000;
        public static final int XpAppTheme_Permissions = 0x7f0a0001;
        public static final int XpDialog = 0x7f0a0002;
        public static final int XpProgressDialog = 0x7f0a0003;

        public static final int xp_pop_anim_style = 0x7f0a0004;

        public static final int AppTheme = 0x7f0a0005;

        public static final int UnityThemeSelector = 0x7f0a0006;

        public static final int BaseUnityTheme = 0x7f0a0007;

        public static final int UnityThemeSelector_Translucent = 0x7f0a0008;

    }

    public static final class xml {
        public static final int file_paths = 0x7f060000;
    }

    public static final class styleable {
        public static final int MarqueeViewStyle_mvInterval = 0;
        public static final int MarqueeViewStyle_mvAnimDuration = 1;
        public static final int MarqueeViewStyle_mvTextSize = 2;
        public static final int MarqueeViewStyle_mvTextColor = 3;
        public static final int[] MarqueeViewStyle = {
                0x7f010000,
                0x7f010001,
                0x7f010002,
                0x7f010003
        };

        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_sriv_four_corner_radius = 1;
        public static final int RoundedImageView_sriv_left_top_corner_radius = 2;
        public static final int RoundedImageView_sriv_right_top_corner_radius = 3;
        public static final int RoundedImageView_sriv_left_bottom_corner_radius = 4;
        public static final int RoundedImageView_sriv_right_bottom_corner_radius = 5;
        public static final int RoundedImageView_sriv_border_width = 6;
        public static final int RoundedImageView_sriv_border_color = 7;
        public static final int RoundedImageView_sriv_oval = 8;
        public static final int[] RoundedImageView = {
                0x0101011d,
                0x7f010004,
                0x7f010005,
                0x7f010006,
                0x7f010007,
                0x7f010008,
                0x7f010009,
                0x7f01000a,
                0x7f01000b
        };
    }
}
