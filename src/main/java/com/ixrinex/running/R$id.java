/*
 * Maps each view-ID resource name to a fixed int through public static final fields, with no
 * methods and no instance state. Every value starts with 0x7f09. In the Android resource-ID
 * layout, the top byte 0x7f marks the app's own package, the next byte is the resource type these
 * entries share, and the low 16 bits are the entry index. Entry indices climb by one from 0x04e1
 * to 0x082f in declaration order, across 847 names sorted by character code, so a name's place in
 * the list fixes its number. These are compile-time constants, so classes compiled against them
 * copy the numbers in and see a change only after they are rebuilt.
 */
package com.ixrinex.running;

/**
 * Resource ID constants for view identifiers.
 */
public final class R$id {
  /**
   * The first entry sets the base of the run: 0x7f0904e1 is 2131297505 in decimal, with entry
   * index 0x04e1 = 1249. The top byte 0x7f is below 0x80, so the sign bit is clear and every value
   * in this class is a positive int. Any later constant's distance from this one is its entry
   * index minus 1249. For example, ksad_slide_combo_root at 0x04e2 is 1250 - 1249 = one step on.
   */
  public static final int ksad_slide_combo_layout = 0x7f0904e1;
  public static final int ksad_slide_combo_root = 0x7f0904e2;
  public static final int ksad_slide_combo_round_bg = 0x7f0904e3;
  public static final int ksad_slide_combo_slide_hand = 0x7f0904e4;
  /**
   * ksad_slide_layout comes after the four ksad_slide_combo_ names because, after the shared
   * ksad_slide_ prefix, 'c' (99) is below 'l' (108). Its entry 0x04e5 = 1253 is exactly four above
   * the base, which matches its fifth place in the list.
   */
  public static final int ksad_slide_layout = 0x7f0904e5;
  /**
   * ksad_space precedes the ksad_splash_ names because the two spellings agree through "spa" and
   * then 'c' (99) is below 'l' (108). That one character comparison gives ksad_space 0x04e6 and
   * starts the splash run at 0x04e7.
   */
  public static final int ksad_space = 0x7f0904e6;
  public static final int ksad_splash_actionbar_full_screen = 0x7f0904e7;
  public static final int ksad_splash_actionbar_native = 0x7f0904e8;
  public static final int ksad_splash_actionbar_native_root = 0x7f0904e9;
  public static final int ksad_splash_actionbar_native_stub = 0x7f0904ea;
  public static final int ksad_splash_actionbar_text = 0x7f0904eb;
  public static final int ksad_splash_background = 0x7f0904ec;
  /**
   * The circle_skip names come before the later skip_left_view and skip_right_view because "ci"
   * sorts before "sk". The left/right pairs in both groups keep left first, at 0x04ed and 0x04ee
   * here, since 'l' (108) is below 'r' (114).
   */
  public static final int ksad_splash_circle_skip_left_view = 0x7f0904ed;
  public static final int ksad_splash_circle_skip_right_view = 0x7f0904ee;
  public static final int ksad_splash_default_desc = 0x7f0904ef;
  public static final int ksad_splash_default_icon = 0x7f0904f0;
  public static final int ksad_splash_default_image_view = 0x7f0904f1;
  public static final int ksad_splash_default_image_view_container = 0x7f0904f2;
  public static final int ksad_splash_default_img = 0x7f0904f3;
  public static final int ksad_splash_default_tips = 0x7f0904f4;
  public static final int ksad_splash_default_title = 0x7f0904f5;
  public static final int ksad_splash_end_card_giftbox_view = 0x7f0904f6;
  public static final int ksad_splash_end_card_native_bg = 0x7f0904f7;
  public static final int ksad_splash_end_card_native_dialog_root = 0x7f0904f8;
  public static final int ksad_splash_end_card_native_root = 0x7f0904f9;
  public static final int ksad_splash_end_card_native_view = 0x7f0904fa;
  public static final int ksad_splash_endcard_actionbar = 0x7f0904fb;
  public static final int ksad_splash_endcard_close_img = 0x7f0904fc;
  public static final int ksad_splash_endcard_view_stub = 0x7f0904fd;
  public static final int ksad_splash_foreground = 0x7f0904fe;
  public static final int ksad_splash_left_top_root = 0x7f0904ff;
  public static final int ksad_splash_logo_container = 0x7f090500;
  public static final int ksad_splash_preload_left_tips = 0x7f090501;
  public static final int ksad_splash_preload_right_tips = 0x7f090502;
  public static final int ksad_splash_right_top_root = 0x7f090503;
  public static final int ksad_splash_root_container = 0x7f090504;
  public static final int ksad_splash_skip_left_view = 0x7f090505;
  public static final int ksad_splash_skip_right_view = 0x7f090506;
  /**
   * Mixed case is ordered by raw character code, not dictionary sense. slideTouchView ('T' = 84)
   * comes before slideView ('V' = 86), and both come before slide_actiontext ('_' = 95). The
   * entries 0x0507, 0x0508 and 0x0509 follow that order, so reading this run alphabetically while
   * ignoring case would misplace them.
   */
  public static final int ksad_splash_slideTouchView = 0x7f090507;
  public static final int ksad_splash_slideView = 0x7f090508;
  public static final int ksad_splash_slide_actiontext = 0x7f090509;
  public static final int ksad_splash_slide_title = 0x7f09050a;
  public static final int ksad_splash_slideview_root = 0x7f09050b;
  public static final int ksad_splash_sound = 0x7f09050c;
  public static final int ksad_splash_video_player = 0x7f09050d;
  public static final int ksad_splash_webview_container = 0x7f09050e;
  /**
   * The split names follow the splash names because, after ksad_spl, 'i' (105) is above 'a' (97).
   * The last splash entry 0x050e and the first split entry 0x050f are adjacent, with nothing
   * between them.
   */
  public static final int ksad_split_land_ad_feed_video = 0x7f09050f;
  public static final int ksad_split_mini_close_btn = 0x7f090510;
  public static final int ksad_split_texture = 0x7f090511;
  /**
   * ksad_status_tv follows the split names because 't' (116) is above 'p' (112) at the second
   * letter after ksad_s. Its value 0x0512 = 1298 sits 49 places past the base, since 1298 - 1249 =
   * 49.
   */
  public static final int ksad_status_tv = 0x7f090512;
  public static final int ksad_tf_h5_ad_desc = 0x7f090513;
  public static final int ksad_tf_h5_open_btn = 0x7f090514;
  public static final int ksad_title = 0x7f090515;
  /**
   * The tk names follow ksad_title because 'k' (107) is above 'i' (105). The three tk entries hold
   * 0x0516 to 0x0518, and ksad_toast_view comes next at 0x0519 because 'o' (111) is above 'k'.
   */
  public static final int ksad_tk_dialog_container = 0x7f090516;
  public static final int ksad_tk_root_container = 0x7f090517;
  public static final int ksad_tk_view = 0x7f090518;
  public static final int ksad_toast_view = 0x7f090519;
  public static final int ksad_top_flag_layout = 0x7f09051a;
  public static final int ksad_top_layout = 0x7f09051b;
  public static final int ksad_top_left = 0x7f09051c;
  public static final int ksad_top_toolbar_close_tip = 0x7f09051d;
  public static final int ksad_total_count_down_text = 0x7f09051e;
  /**
   * The video group opens at entry 0x051f = 1311, which is 62 places past the first constant
   * (0x051f - 0x04e1 = 0x3e). The 49 names from here through ksad_video_webview run without a gap
   * to 0x054f, since 0x054f - 0x051f + 1 = 49.
   */
  public static final int ksad_video_app_tail_frame = 0x7f09051f;
  public static final int ksad_video_blur_bg = 0x7f090520;
  public static final int ksad_video_complete_app_container = 0x7f090521;
  public static final int ksad_video_complete_app_icon = 0x7f090522;
  public static final int ksad_video_complete_h5_container = 0x7f090523;
  public static final int ksad_video_container = 0x7f090524;
  /**
   * The video_control names sort with the bare button and container first, then fullscreen and
   * play. Within fullscreen, the shorter name comes before fullscreen_container because a prefix
   * sorts ahead of its extensions, giving 0x0527 before 0x0528.
   */
  public static final int ksad_video_control_button = 0x7f090525;
  public static final int ksad_video_control_container = 0x7f090526;
  public static final int ksad_video_control_fullscreen = 0x7f090527;
  public static final int ksad_video_control_fullscreen_container = 0x7f090528;
  public static final int ksad_video_control_fullscreen_title = 0x7f090529;
  public static final int ksad_video_control_play_button = 0x7f09052a;
  public static final int ksad_video_control_play_duration = 0x7f09052b;
  public static final int ksad_video_control_play_status = 0x7f09052c;
  public static final int ksad_video_control_play_total = 0x7f09052d;
  public static final int ksad_video_count_down = 0x7f09052e;
  public static final int ksad_video_cover = 0x7f09052f;
  public static final int ksad_video_cover_image = 0x7f090530;
  public static final int ksad_video_error_container = 0x7f090531;
  public static final int ksad_video_fail_tip = 0x7f090532;
  public static final int ksad_video_first_frame = 0x7f090533;
  public static final int ksad_video_first_frame_container = 0x7f090534;
  public static final int ksad_video_h5_tail_frame = 0x7f090535;
  public static final int ksad_video_immerse_text = 0x7f090536;
  public static final int ksad_video_immerse_text_container = 0x7f090537;
  public static final int ksad_video_network_unavailable = 0x7f090538;
  public static final int ksad_video_play_bar_app_landscape = 0x7f090539;
  public static final int ksad_video_play_bar_app_portrait = 0x7f09053a;
  public static final int ksad_video_play_bar_h5 = 0x7f09053b;
  public static final int ksad_video_player = 0x7f09053c;
  public static final int ksad_video_progress = 0x7f09053d;
  public static final int ksad_video_root_container = 0x7f09053e;
  public static final int ksad_video_sound_switch = 0x7f09053f;
  public static final int ksad_video_tail_frame = 0x7f090540;
  public static final int ksad_video_tail_frame_container = 0x7f090541;
  public static final int ksad_video_text_below = 0x7f090542;
  public static final int ksad_video_text_below_action_bar = 0x7f090543;
  public static final int ksad_video_text_below_action_icon = 0x7f090544;
  public static final int ksad_video_text_below_action_icon_layout = 0x7f090545;
  public static final int ksad_video_text_below_action_title = 0x7f090546;
  public static final int ksad_video_tf_logo = 0x7f090547;
  public static final int ksad_video_thumb_container = 0x7f090548;
  public static final int ksad_video_thumb_image = 0x7f090549;
  public static final int ksad_video_thumb_img = 0x7f09054a;
  public static final int ksad_video_thumb_left = 0x7f09054b;
  public static final int ksad_video_thumb_mid = 0x7f09054c;
  public static final int ksad_video_thumb_right = 0x7f09054d;
  /**
   * ksad_video_webView and ksad_video_webview differ only in the case of one letter. Java treats
   * them as separate fields, and they carry separate values, 0x7f09054e and 0x7f09054f. Because
   * 'V' (86) sorts before 'v' (118), the capitalised one takes the lower number. Code that uses
   * the wrong spelling still compiles and simply gets the other ID.
   */
  public static final int ksad_video_webView = 0x7f09054e;
  public static final int ksad_video_webview = 0x7f09054f;
  /**
   * The web_ names continue straight from the video names at 0x0550, because "web" sorts after
   * "vid" at its first letter. They run to ksad_web_video_seek_bar at 0x055e, 15 entries.
   */
  public static final int ksad_web_bottom_card_webView = 0x7f090550;
  public static final int ksad_web_card_container = 0x7f090551;
  public static final int ksad_web_card_frame = 0x7f090552;
  public static final int ksad_web_card_webView = 0x7f090553;
  public static final int ksad_web_default_bottom_card_webView = 0x7f090554;
  public static final int ksad_web_download_container = 0x7f090555;
  public static final int ksad_web_download_progress = 0x7f090556;
  public static final int ksad_web_exit_intercept_negative_btn = 0x7f090557;
  public static final int ksad_web_exit_intercept_positive_btn = 0x7f090558;
  public static final int ksad_web_reward_task_layout = 0x7f090559;
  public static final int ksad_web_reward_task_text = 0x7f09055a;
  public static final int ksad_web_tip_bar = 0x7f09055b;
  public static final int ksad_web_tip_bar_textview = 0x7f09055c;
  public static final int ksad_web_tip_close_btn = 0x7f09055d;
  public static final int ksad_web_video_seek_bar = 0x7f09055e;
  /**
   * The kwad_ names come right after the ksad_ names because the second letters differ, 'w' (119)
   * against 's' (115), so the two prefixes never interleave. The last ksad_ entry 0x055e is
   * followed directly by 0x055f.
   */
  public static final int kwad_actionbar_des_text = 0x7f09055f;
  public static final int kwad_actionbar_title = 0x7f090560;
  /**
   * Here the list moves from prefixed names to plain words. To this class, labeled is just entry
   * 0x0561 = 1377, which is 0x80 = 128 places past the first constant. Nothing in the class
   * separates one kind of name from another.
   */
  public static final int labeled = 0x7f090561;
  /**
   * layout is itself a prefix of the layout_ names that follow it, and a string that is a prefix
   * of a longer one sorts first. So layout takes 0x0562 and layout_ad follows at 0x0563.
   */
  public static final int layout = 0x7f090562;
  public static final int layout_ad = 0x7f090563;
  public static final int layout_aspect_ratio = 0x7f090564;
  public static final int layout_background = 0x7f090565;
  public static final int layout_block_members = 0x7f090566;
  public static final int layout_bottom = 0x7f090567;
  public static final int layout_content = 0x7f090568;
  public static final int layout_empty = 0x7f090569;
  public static final int layout_hot_members = 0x7f09056a;
  public static final int layout_loading = 0x7f09056b;
  public static final int layout_loading_error = 0x7f09056c;
  public static final int layout_loading_no_net = 0x7f09056d;
  public static final int layout_my_fav = 0x7f09056e;
  public static final int layout_new_members = 0x7f09056f;
  public static final int layout_progress = 0x7f090570;
  public static final int layout_progress_holder = 0x7f090571;
  public static final int layout_rotate_wheel = 0x7f090572;
  public static final int layout_scale_wheel = 0x7f090573;
  public static final int layout_search_content = 0x7f090574;
  public static final int layout_secondary_progress = 0x7f090575;
  public static final int layout_setting = 0x7f090576;
  public static final int layout_tab = 0x7f090577;
  public static final int layout_title = 0x7f090578;
  public static final int layout_video_content = 0x7f090579;
  public static final int layout_video_progress_info = 0x7f09057a;
  /**
   * left, leftToRight and left_back follow the same rules. The bare word sorts first as a prefix,
   * then 'T' (84) beats '_' (95). Their values 0x057b, 0x057c and 0x057d therefore run in the
   * order shown.
   */
  public static final int left = 0x7f09057b;
  public static final int leftToRight = 0x7f09057c;
  public static final int left_back = 0x7f09057d;
  public static final int left_icon = 0x7f09057e;
  public static final int left_right = 0x7f09057f;
  public static final int legacy = 0x7f090580;
  /**
   * The digit at the end of a name has no bearing on its value. line1 is 0x7f090582 and line3
   * follows at 0x7f090583, one apart, because the number comes only from the position in the
   * sorted list.
   */
  public static final int line = 0x7f090581;
  public static final int line1 = 0x7f090582;
  public static final int line3 = 0x7f090583;
  public static final int line_id = 0x7f090584;
  public static final int linear = 0x7f090585;
  public static final int listMode = 0x7f090586;
  public static final int list_item = 0x7f090587;
  public static final int live_progress_cancel = 0x7f090588;
  /**
   * ll_Test_delay heads the ll_ names even though its word starts with T. Uppercase 'T' (84) is
   * lower than lowercase letters such as the 'a' (97) of ll_action, so its entry 0x0589 = 1417 is
   * one below ll_action's.
   */
  public static final int ll_Test_delay = 0x7f090589;
  public static final int ll_action = 0x7f09058a;
  public static final int ll_ad_info_detial_wjx = 0x7f09058b;
  public static final int ll_alarm_not = 0x7f09058c;
  public static final int ll_alarm_ring = 0x7f09058d;
  public static final int ll_alarm_type = 0x7f09058e;
  public static final int ll_business_card_qq = 0x7f09058f;
  public static final int ll_business_card_wechat = 0x7f090590;
  public static final int ll_connect_not_device = 0x7f090591;
  public static final int ll_contacts_bottom = 0x7f090592;
  public static final int ll_contacts_import = 0x7f090593;
  public static final int ll_contacts_select = 0x7f090594;
  public static final int ll_date_content = 0x7f090595;
  public static final int ll_dialog_container = 0x7f090596;
  public static final int ll_disturb_end = 0x7f090597;
  public static final int ll_disturb_start = 0x7f090598;
  public static final int ll_download = 0x7f090599;
  public static final int ll_home_item_bg = 0x7f09059a;
  public static final int ll_home_item_top = 0x7f09059b;
  public static final int ll_hr_detect_high = 0x7f09059c;
  public static final int ll_hr_detect_interval = 0x7f09059d;
  public static final int ll_hr_detect_low = 0x7f09059e;
  /**
   * The ll_install_ names form one unbroken run of 20 entries, from 0x059f (1439) to 0x05b2
   * (1458). The count is 1458 - 1439 + 1 = 20, which matches the 20 declarations.
   */
  public static final int ll_install_ai_dial = 0x7f09059f;
  public static final int ll_install_album = 0x7f0905a0;
  public static final int ll_install_baidnavi = 0x7f0905a1;
  public static final int ll_install_baidnavi_line = 0x7f0905a2;
  public static final int ll_install_battery = 0x7f0905a3;
  public static final int ll_install_bp_detection = 0x7f0905a4;
  public static final int ll_install_contacts = 0x7f0905a5;
  public static final int ll_install_dial = 0x7f0905a6;
  public static final int ll_install_disturb = 0x7f0905a7;
  public static final int ll_install_drink = 0x7f0905a8;
  public static final int ll_install_ebook = 0x7f0905a9;
  public static final int ll_install_goal = 0x7f0905aa;
  public static final int ll_install_hr_detection = 0x7f0905ab;
  public static final int ll_install_music = 0x7f0905ac;
  public static final int ll_install_notify = 0x7f0905ad;
  public static final int ll_install_page_show = 0x7f0905ae;
  public static final int ll_install_record = 0x7f0905af;
  public static final int ll_install_sedentary = 0x7f0905b0;
  public static final int ll_install_stock = 0x7f0905b1;
  public static final int ll_install_temp_detection = 0x7f0905b2;
  public static final int ll_mg_short_code_info = 0x7f0905b3;
  public static final int ll_mg_short_user_more_function = 0x7f0905b4;
  public static final int ll_mg_short_user_more_function_a = 0x7f0905b5;
  public static final int ll_mg_yound_model_content = 0x7f0905b6;
  public static final int ll_mg_young_sure = 0x7f0905b7;
  public static final int ll_mine_about = 0x7f0905b8;
  public static final int ll_mine_dormant = 0x7f0905b9;
  public static final int ll_mine_firmware = 0x7f0905ba;
  public static final int ll_mine_googlefit = 0x7f0905bb;
  public static final int ll_mine_metric = 0x7f0905bc;
  public static final int ll_mine_qr_code = 0x7f0905bd;
  public static final int ll_mine_raise_hand = 0x7f0905be;
  public static final int ll_mine_restore = 0x7f0905bf;
  public static final int ll_mine_time = 0x7f0905c0;
  public static final int ll_mine_ui = 0x7f0905c1;
  public static final int ll_mine_wechat = 0x7f0905c2;
  public static final int ll_more_dial_frame = 0x7f0905c3;
  public static final int ll_notify_dd = 0x7f0905c4;
  public static final int ll_notify_douyin = 0x7f0905c5;
  public static final int ll_notify_fenghuang = 0x7f0905c6;
  public static final int ll_notify_gmail = 0x7f0905c7;
  public static final int ll_notify_ks = 0x7f0905c8;
  public static final int ll_notify_meituan = 0x7f0905c9;
  public static final int ll_notify_other = 0x7f0905ca;
  public static final int ll_notify_snapchat = 0x7f0905cb;
  public static final int ll_notify_weibo = 0x7f0905cc;
  public static final int ll_notify_xhs = 0x7f0905cd;
  public static final int ll_notify_xmly = 0x7f0905ce;
  /**
   * The six ll_personal_ names run from 0x05cf to 0x05d4 in letter order: age, gender, height,
   * name, portrait, weight. The numbers follow the spelling, not any order in which these fields
   * might appear on screen.
   */
  public static final int ll_personal_age = 0x7f0905cf;
  public static final int ll_personal_gender = 0x7f0905d0;
  public static final int ll_personal_height = 0x7f0905d1;
  public static final int ll_personal_name = 0x7f0905d2;
  public static final int ll_personal_portrait = 0x7f0905d3;
  public static final int ll_personal_weight = 0x7f0905d4;
  public static final int ll_qr_alipay_collect = 0x7f0905d5;
  public static final int ll_qr_code_save = 0x7f0905d6;
  public static final int ll_qr_healthy = 0x7f0905d7;
  public static final int ll_qr_wechat = 0x7f0905d8;
  public static final int ll_qr_wechat_collect = 0x7f0905d9;
  public static final int ll_record_not = 0x7f0905da;
  public static final int ll_right = 0x7f0905db;
  public static final int ll_sedentary_after = 0x7f0905dc;
  public static final int ll_sedentary_end = 0x7f0905dd;
  public static final int ll_sedentary_start = 0x7f0905de;
  public static final int ll_shake = 0x7f0905df;
  public static final int ll_sign_day_a = 0x7f0905e0;
  public static final int ll_sign_day_b = 0x7f0905e1;
  public static final int ll_sport_chart_distance_view = 0x7f0905e2;
  public static final int ll_sport_chart_step_view = 0x7f0905e3;
  public static final int ll_sport_detail_item_view = 0x7f0905e4;
  public static final int ll_sport_detail_view1 = 0x7f0905e5;
  public static final int ll_sport_detail_view2 = 0x7f0905e6;
  public static final int ll_sport_item_pace = 0x7f0905e7;
  public static final int ll_temp_detect_interval = 0x7f0905e8;
  public static final int ll_test = 0x7f0905e9;
  public static final int ll_tips = 0x7f0905ea;
  public static final int ll_wall_jinbi_info = 0x7f0905eb;
  public static final int ll_wall_jinbi_info_time = 0x7f0905ec;
  public static final int ll_wall_jinbi_req = 0x7f0905ed;
  public static final int ll_wall_jinbi_video_time_count_text = 0x7f0905ee;
  public static final int ll_wallet_alipay = 0x7f0905ef;
  public static final int ll_wallet_wechat = 0x7f0905f0;
  public static final int ll_watch_brow = 0x7f0905f1;
  public static final int ll_yd_saas_custom_content = 0x7f0905f2;
  public static final int ll_yd_saas_msg = 0x7f0905f3;
  /**
   * The llyout_ names come after the ll_ names because at the third character '_' (95) is below
   * 'y' (121). They span 0x05f4 to 0x05f9, six consecutive entries.
   */
  public static final int llyout_cycle_length = 0x7f0905f4;
  public static final int llyout_last_period_date = 0x7f0905f5;
  public static final int llyout_menses_reminder = 0x7f0905f6;
  public static final int llyout_ovulation_reminder = 0x7f0905f7;
  public static final int llyout_period_length = 0x7f0905f8;
  public static final int llyout_reminder_time = 0x7f0905f9;
  /**
   * Within the load_more_ names, the four that continue with load_ come before
   * load_more_loading_view, because '_' (95) is below 'i' (105) right after the shared "load".
   * That places the loading view last, at 0x05fd.
   */
  public static final int load_more_load_complete_view = 0x7f0905fa;
  public static final int load_more_load_end_view = 0x7f0905fb;
  public static final int load_more_load_fail_view = 0x7f0905fc;
  public static final int load_more_loading_view = 0x7f0905fd;
  public static final int loading = 0x7f0905fe;
  public static final int loading_progress = 0x7f0905ff;
  public static final int loading_text = 0x7f090600;
  public static final int loading_view = 0x7f090601;
  public static final int longImg = 0x7f090602;
  public static final int lookPictureIv = 0x7f090603;
  public static final int loop_default = 0x7f090604;
  public static final int loop_finite = 0x7f090605;
  public static final int loop_inf = 0x7f090606;
  public static final int lr_wall_title = 0x7f090607;
  /**
   * m3_side_sheet sorts ahead of main because the digit '3' (51) is below the letter 'a' (97). It
   * takes 0x0608 = 1544, and main follows at 0x0609.
   */
  public static final int m3_side_sheet = 0x7f090608;
  public static final int main = 0x7f090609;
  public static final int marquee = 0x7f09060a;
  public static final int masked = 0x7f09060b;
  /**
   * match_constraint and match_parent are only int field names here, with values 0x060c and
   * 0x060d. This class gives them no layout meaning of their own, and they are ordered like any
   * other pair, 'c' before 'p'.
   */
  public static final int match_constraint = 0x7f09060c;
  public static final int match_parent = 0x7f09060d;
  /**
   * The material_ names run without a gap from 0x060e (1550) to 0x0621 (1569), 20 entries. The
   * eight clock names come first, and display precedes display_and_toggle because it is a prefix
   * of it.
   */
  public static final int material_clock_display = 0x7f09060e;
  public static final int material_clock_display_and_toggle = 0x7f09060f;
  public static final int material_clock_face = 0x7f090610;
  public static final int material_clock_hand = 0x7f090611;
  public static final int material_clock_level = 0x7f090612;
  public static final int material_clock_period_am_button = 0x7f090613;
  public static final int material_clock_period_pm_button = 0x7f090614;
  public static final int material_clock_period_toggle = 0x7f090615;
  public static final int material_hour_text_input = 0x7f090616;
  public static final int material_hour_tv = 0x7f090617;
  public static final int material_label = 0x7f090618;
  public static final int material_minute_text_input = 0x7f090619;
  public static final int material_minute_tv = 0x7f09061a;
  public static final int material_textinput_timepicker = 0x7f09061b;
  public static final int material_timepicker_cancel_button = 0x7f09061c;
  public static final int material_timepicker_container = 0x7f09061d;
  public static final int material_timepicker_mode_button = 0x7f09061e;
  public static final int material_timepicker_ok_button = 0x7f09061f;
  public static final int material_timepicker_view = 0x7f090620;
  public static final int material_value_index = 0x7f090621;
  /**
   * matrix follows the material_ names because "mate" and "matr" split at 'e' (101) against 'r'
   * (114). It gets 0x0622, right after material_value_index at 0x0621.
   */
  public static final int matrix = 0x7f090622;
  public static final int media_actions = 0x7f090623;
  public static final int media_layout = 0x7f090624;
  public static final int menu_crop = 0x7f090625;
  public static final int menu_history = 0x7f090626;
  public static final int menu_loader = 0x7f090627;
  public static final int message = 0x7f090628;
  public static final int message_tv = 0x7f090629;
  public static final int mg_short_base = 0x7f09062a;
  public static final int mg_short_login_sure_a = 0x7f09062b;
  public static final int mg_short_login_sure_b = 0x7f09062c;
  public static final int mg_short_login_sure_c = 0x7f09062d;
  public static final int mg_short_login_sure_d = 0x7f09062e;
  public static final int mg_short_search_item_info = 0x7f09062f;
  public static final int mg_tag_svideo = 0x7f090630;
  public static final int mg_task_wall_progressBar = 0x7f090631;
  public static final int mg_video_like_cover = 0x7f090632;
  public static final int middle = 0x7f090633;
  public static final int mini = 0x7f090634;
  public static final int minutepicker = 0x7f090635;
  public static final int mixed = 0x7f090636;
  public static final int monospace = 0x7f090637;
  public static final int month_grid = 0x7f090638;
  public static final int month_navigation_bar = 0x7f090639;
  public static final int month_navigation_fragment_toggle = 0x7f09063a;
  public static final int month_navigation_next = 0x7f09063b;
  public static final int month_navigation_previous = 0x7f09063c;
  public static final int month_picker = 0x7f09063d;
  public static final int month_title = 0x7f09063e;
  public static final int motion_base = 0x7f09063f;
  /**
   * The mtrl_ names follow motion_base because 't' (116) is above 'o' (111) at the second letter.
   * They occupy 23 entries from 0x0640 (1600) to 0x0656, since 0x0656 - 0x0640 + 1 = 23.
   */
  public static final int mtrl_anchor_parent = 0x7f090640;
  public static final int mtrl_calendar_day_selector_frame = 0x7f090641;
  public static final int mtrl_calendar_days_of_week = 0x7f090642;
  public static final int mtrl_calendar_frame = 0x7f090643;
  public static final int mtrl_calendar_main_pane = 0x7f090644;
  public static final int mtrl_calendar_months = 0x7f090645;
  public static final int mtrl_calendar_selection_frame = 0x7f090646;
  public static final int mtrl_calendar_text_input_frame = 0x7f090647;
  public static final int mtrl_calendar_year_selector_frame = 0x7f090648;
  public static final int mtrl_card_checked_layer_id = 0x7f090649;
  public static final int mtrl_child_content_container = 0x7f09064a;
  public static final int mtrl_internal_children_alpha_tag = 0x7f09064b;
  public static final int mtrl_motion_snapshot_view = 0x7f09064c;
  public static final int mtrl_picker_fullscreen = 0x7f09064d;
  public static final int mtrl_picker_header = 0x7f09064e;
  public static final int mtrl_picker_header_selection_text = 0x7f09064f;
  public static final int mtrl_picker_header_title_and_selection = 0x7f090650;
  public static final int mtrl_picker_header_toggle = 0x7f090651;
  public static final int mtrl_picker_text_input_date = 0x7f090652;
  public static final int mtrl_picker_text_input_range_end = 0x7f090653;
  public static final int mtrl_picker_text_input_range_start = 0x7f090654;
  public static final int mtrl_picker_title_text = 0x7f090655;
  public static final int mtrl_view_tag_bottom_padding = 0x7f090656;
  public static final int multiply = 0x7f090657;
  public static final int musicSeekBar = 0x7f090658;
  public static final int my_surfaceView = 0x7f090659;
  /**
   * native_3img_ad_container precedes native_ad_container because '3' (51) is below 'a' (97).
   * Their values are 0x065a and 0x065b.
   */
  public static final int native_3img_ad_container = 0x7f09065a;
  public static final int native_ad_container = 0x7f09065b;
  public static final int navigation_bar_item_active_indicator_view = 0x7f09065c;
  public static final int navigation_bar_item_icon_container = 0x7f09065d;
  public static final int navigation_bar_item_icon_view = 0x7f09065e;
  public static final int navigation_bar_item_labels_group = 0x7f09065f;
  public static final int navigation_bar_item_large_label_view = 0x7f090660;
  public static final int navigation_bar_item_small_label_view = 0x7f090661;
  public static final int navigation_header_container = 0x7f090662;
  /**
   * never, neverCompleteToEnd and neverCompleteToStart hold 0x0663 to 0x0665. The bare word leads
   * as a prefix, and "End" precedes "Start" because 'E' (69) is below 'S' (83).
   */
  public static final int never = 0x7f090663;
  public static final int neverCompleteToEnd = 0x7f090664;
  public static final int neverCompleteToStart = 0x7f090665;
  public static final int next_month = 0x7f090666;
  public static final int noScroll = 0x7f090667;
  public static final int noState = 0x7f090668;
  public static final int none = 0x7f090669;
  public static final int normal = 0x7f09066a;
  public static final int north = 0x7f09066b;
  /**
   * The four notice_step names sit in digit order at 0x066c to 0x066f, so step n has entry 0x066c
   * + n - 1. For step 4 that gives 0x066c + 3 = 0x066f, as declared.
   */
  public static final int notice_step1_tv = 0x7f09066c;
  public static final int notice_step2_tv = 0x7f09066d;
  public static final int notice_step3_tv = 0x7f09066e;
  public static final int notice_step4_tv = 0x7f09066f;
  public static final int notice_title_tv = 0x7f090670;
  public static final int notification_background = 0x7f090671;
  public static final int notification_container = 0x7f090672;
  public static final int notification_main_column = 0x7f090673;
  public static final int notification_main_column_container = 0x7f090674;
  public static final int notification_title = 0x7f090675;
  public static final int number_picker = 0x7f090676;
  /**
   * off (0x0677) and on (0x0678) are adjacent entries. At the second letter 'f' (102) is below 'n'
   * (110), which is the only reason off gets the lower number.
   */
  public static final int off = 0x7f090677;
  public static final int on = 0x7f090678;
  public static final int onAttachStateChangeListener = 0x7f090679;
  public static final int onDateChanged = 0x7f09067a;
  public static final int onInterceptTouchReturnSwipe = 0x7f09067b;
  public static final int openLight = 0x7f09067c;
  public static final int open_search_bar_text_view = 0x7f09067d;
  public static final int open_search_view_background = 0x7f09067e;
  public static final int open_search_view_clear_button = 0x7f09067f;
  public static final int open_search_view_content_container = 0x7f090680;
  public static final int open_search_view_divider = 0x7f090681;
  public static final int open_search_view_dummy_toolbar = 0x7f090682;
  public static final int open_search_view_edit_text = 0x7f090683;
  public static final int open_search_view_header_container = 0x7f090684;
  public static final int open_search_view_root = 0x7f090685;
  public static final int open_search_view_scrim = 0x7f090686;
  public static final int open_search_view_search_prefix = 0x7f090687;
  public static final int open_search_view_status_bar_spacer = 0x7f090688;
  public static final int open_search_view_toolbar = 0x7f090689;


    /**
     * The blank lines before this declaration carry no meaning. The sequence continues from
     * open_search_view_toolbar at 0x0689 (1673) to this name at 0x068a (1674), with the shorter
     * name first because it is a prefix of the longer one.
     */
    public static final int open_search_view_toolbar_container = 0x7f09068a;
    /**
     * The four otp_edit_text names take 0x068b to 0x068e. Their single trailing digits sort in
     * numeric order, so entry = 0x068a + n. For text_3 that gives 0x068a + 3 = 0x068d.
     */
    public static final int otp_edit_text_1 = 0x7f09068b;
    public static final int otp_edit_text_2 = 0x7f09068c;
    public static final int otp_edit_text_3 = 0x7f09068d;
    public static final int otp_edit_text_4 = 0x7f09068e;

    public static final int outline = 0x7f09068f;
    public static final int outward = 0x7f090690;

    public static final int overshoot = 0x7f090691;


    public static final int packed = 0x7f090692;

    public static final int parallax = 0x7f090693;

    /**
     * parent, parentPanel, parentRelative and parent_matrix show the case rule again. The bare
     * word comes first, then 'P' (80) comes before 'R' (82), and both come before '_' (95). That
     * gives 0x0694 to 0x0697 in the order shown.
     */
    public static final int parent = 0x7f090694;
    public static final int parentPanel = 0x7f090695;
    public static final int parentRelative = 0x7f090696;
    public static final int parent_matrix = 0x7f090697;
    public static final int password_toggle = 0x7f090698;
    public static final int path = 0x7f090699;
    public static final int pathRelative = 0x7f09069a;
    /**
     * The five pb_ names are consecutive from 0x069b to 0x069f. pb_upgrade_progress is last
     * because 'u' (117) is above 'p' (112), which places it after pb_progress at 0x069e.
     */
    public static final int pb_add_device_scan_status = 0x7f09069b;
    public static final int pb_dialog_progress = 0x7f09069c;
    public static final int pb_ota_progress = 0x7f09069d;
    public static final int pb_progress = 0x7f09069e;

    public static final int pb_upgrade_progress = 0x7f09069f;

    public static final int peekHeight = 0x7f0906a0;

    public static final int percent = 0x7f0906a1;

    public static final int performance = 0x7f0906a2;


    public static final int period_info_container = 0x7f0906a3;
    public static final int period_label = 0x7f0906a4;
    public static final int period_tip_container = 0x7f0906a5;

    public static final int permission_list = 0x7f0906a6;
    /**
     * The eight picker_ names run from 0x06a7 to 0x06ae, grouped by their second word (alarm,
     * dialog, ppw). Inside a group, hour precedes minute or min because 'h' (104) is below 'm'
     * (109).
     */
    public static final int picker_alarm_hour = 0x7f0906a7;
    public static final int picker_alarm_minute = 0x7f0906a8;
    public static final int picker_alarm_type = 0x7f0906a9;
    public static final int picker_dialog_hour = 0x7f0906aa;
    public static final int picker_dialog_minute = 0x7f0906ab;
    public static final int picker_dialog_single = 0x7f0906ac;
    public static final int picker_ppw_time_hour = 0x7f0906ad;
    public static final int picker_ppw_time_min = 0x7f0906ae;
    /**
     * pictureLeftBack comes before the picture_ names because 'L' (76) is below '_' (95). It takes
     * 0x06af, and picture_id_preview follows at 0x06b0.
     */
    public static final int pictureLeftBack = 0x7f0906af;
    public static final int picture_id_preview = 0x7f0906b0;
    public static final int picture_recycler = 0x7f0906b1;
    public static final int picture_right = 0x7f0906b2;
    public static final int picture_title = 0x7f0906b3;
    public static final int picture_tv_cancel = 0x7f0906b4;
    public static final int picture_tv_ok = 0x7f0906b5;
    public static final int picture_tv_photo = 0x7f0906b6;
    public static final int picture_tv_video = 0x7f0906b7;

    public static final int pin = 0x7f0906b8;

    public static final int pooling_container_listener_holder_tag = 0x7f0906b9;

    public static final int position = 0x7f0906ba;
    public static final int postLayout = 0x7f0906bb;

    public static final int pressed = 0x7f0906bc;


    public static final int prev_month = 0x7f0906bd;
    public static final int preview_image = 0x7f0906be;
    public static final int preview_pager = 0x7f0906bf;
    public static final int privacy_webview = 0x7f0906c0;
    /**
     * progress, progressBar, the progress_ names and progressbar span 0x06c1 to 0x06d1.
     * progressBar comes right after the bare word because 'B' (66) is below '_' (95). progressbar
     * comes last because 'b' (98) is above '_'. The two differ only by case, yet they sit 15
     * entries apart (0x06d1 - 0x06c2).
     */
    public static final int progress = 0x7f0906c1;
    public static final int progressBar = 0x7f0906c2;
    public static final int progress_album_send = 0x7f0906c3;
    public static final int progress_bar = 0x7f0906c4;
    public static final int progress_bo_value = 0x7f0906c5;
    public static final int progress_bp_height = 0x7f0906c6;
    public static final int progress_bp_low = 0x7f0906c7;

    public static final int progress_circular = 0x7f0906c8;
    public static final int progress_home_cal = 0x7f0906c9;


    public static final int progress_home_dis = 0x7f0906ca;
    public static final int progress_home_step = 0x7f0906cb;
    public static final int progress_home_time = 0x7f0906cc;
    public static final int progress_horizontal = 0x7f0906cd;
    public static final int progress_spots_dialog = 0x7f0906ce;
    public static final int progress_update_data = 0x7f0906cf;
    public static final int progress_wheel = 0x7f0906d0;
    public static final int progressbar = 0x7f0906d1;
    public static final int ra_btn_cancel = 0x7f0906d2;
    public static final int ra_btn_ok = 0x7f0906d3;
    public static final int ra_pic = 0x7f0906d4;
    public static final int ra_title = 0x7f0906d5;

    public static final int radio = 0x7f0906d6;

    public static final int ratio = 0x7f0906d7;
    public static final int rb_check_sure_young_model = 0x7f0906d8;
    public static final int rb_dial_item_index = 0x7f0906d9;
    /**
     * The rb_dialog_dormant names 0 to 4 map to 0x06da plus the digit. For example, dormant3 is
     * 0x06da + 3 = 0x06dd. They precede rb_dialog_item0 because 'd' (100) is below 'i' (105).
     */
    public static final int rb_dialog_dormant0 = 0x7f0906da;
    public static final int rb_dialog_dormant1 = 0x7f0906db;
    public static final int rb_dialog_dormant2 = 0x7f0906dc;
    public static final int rb_dialog_dormant3 = 0x7f0906dd;
    public static final int rb_dialog_dormant4 = 0x7f0906de;
    public static final int rb_dialog_item0 = 0x7f0906df;
    public static final int rb_dialog_item1 = 0x7f0906e0;
    public static final int rb_personal_female = 0x7f0906e1;
    public static final int rb_personal_male = 0x7f0906e2;
    public static final int rb_yd_saas_custom_spread_icon_reserve = 0x7f0906e3;

    /**
     * rbtn_ follows the rb_ names because 't' (116) is above '_' (95) at the third character.
     * Within rbtn_, push comes before push_and_remove as its prefix, at 0x06e4 and 0x06e5.
     */
    public static final int rbtn_push = 0x7f0906e4;
    public static final int rbtn_push_and_remove = 0x7f0906e5;
    public static final int rcl_mg_short_history = 0x7f0906e6;
    public static final int rcl_mg_short_like = 0x7f0906e7;
    public static final int rcl_video_history = 0x7f0906e8;
    public static final int rcy_search_keyword = 0x7f0906e9;
    public static final int rcy_search_keyword_info = 0x7f0906ea;

    public static final int rectangles = 0x7f0906eb;

    public static final int recyclerview = 0x7f0906ec;

    public static final int refresh = 0x7f0906ed;


    public static final int report_drawn = 0x7f0906ee;


    public static final int reverseSawtooth = 0x7f0906ef;

    public static final int rg_dialog_dormant = 0x7f0906f0;
    public static final int rg_dialog_item = 0x7f0906f1;
    public static final int rg_personal_gender = 0x7f0906f2;
    public static final int rg_test_way = 0x7f0906f3;

    /**
     * The right names come before the rl names because 'i' (105) is below 'l' (108). rlAlbum and
     * rlSeekBar then come before the rl_ names because uppercase 'A' (65) and 'S' (83) are below
     * '_' (95).
     */
    public static final int right = 0x7f0906f4;
    public static final int rightToLeft = 0x7f0906f5;
    public static final int right_icon = 0x7f0906f6;
    public static final int right_side = 0x7f0906f7;
    public static final int rlAlbum = 0x7f0906f8;
    public static final int rlSeekBar = 0x7f0906f9;

    /**
     * The rl_ names form the longest run in the class. It goes from 0x06fa to
     * rl_yd_saas_s2s_download_name at 0x07aa, which is 0x07aa - 0x06fa + 1 = 177 entries, and that
     * matches the 177 declarations despite the blank line inside it.
     */
    public static final int rl_aaa = 0x7f0906fa;
    public static final int rl_about_mine_children_information = 0x7f0906fb;
    public static final int rl_about_mine_civilization_convention = 0x7f0906fc;
    public static final int rl_about_mine_collect = 0x7f0906fd;
    public static final int rl_about_mine_collect_share = 0x7f0906fe;
    public static final int rl_about_mine_customer_service = 0x7f0906ff;
    public static final int rl_about_mine_filing_information = 0x7f090700;
    public static final int rl_about_mine_logo = 0x7f090701;
    public static final int rl_about_mine_privacy = 0x7f090702;
    public static final int rl_about_mine_questionnaire_investigation = 0x7f090703;

    public static final int rl_about_mine_report = 0x7f090704;
    public static final int rl_about_mine_user_agreement = 0x7f090705;
    public static final int rl_about_mine_user_id = 0x7f090706;
    public static final int rl_ad_video_logo = 0x7f090707;
    public static final int rl_adwin_action_info = 0x7f090708;
    public static final int rl_adwin_ad_detial = 0x7f090709;
    public static final int rl_adwin_confim_bg = 0x7f09070a;
    public static final int rl_album_add = 0x7f09070b;
    public static final int rl_book_add = 0x7f09070c;
    public static final int rl_close = 0x7f09070d;
    public static final int rl_confim_btn = 0x7f09070e;
    public static final int rl_confim_close = 0x7f09070f;
    public static final int rl_confim_continue = 0x7f090710;
    public static final int rl_login_info = 0x7f090711;
    public static final int rl_main = 0x7f090712;
    public static final int rl_mg_chaping_ad_adress = 0x7f090713;
    public static final int rl_mg_chaping_ad_info = 0x7f090714;
    public static final int rl_mg_chaping_base = 0x7f090715;
    public static final int rl_mg_chaping_cta = 0x7f090716;
    public static final int rl_mg_chaping_cta_a = 0x7f090717;
    public static final int rl_mg_chaping_info = 0x7f090718;
    public static final int rl_mg_chaping_other_setting = 0x7f090719;
    public static final int rl_mg_chaping_wjx = 0x7f09071a;
    public static final int rl_mg_chaping_yao = 0x7f09071b;
    public static final int rl_mg_com_reward_app_cta = 0x7f09071c;
    public static final int rl_mg_com_reward_extends = 0x7f09071d;
    public static final int rl_mg_feed_cta = 0x7f09071e;
    public static final int rl_mg_geed_info = 0x7f09071f;
    public static final int rl_mg_mobi_review = 0x7f090720;
    public static final int rl_mg_reward_app_cta = 0x7f090721;
    public static final int rl_mg_reward_app_cta_pop = 0x7f090722;
    public static final int rl_mg_reward_app_info = 0x7f090723;
    public static final int rl_mg_reward_app_info_pop = 0x7f090724;
    public static final int rl_mg_reward_extends = 0x7f090725;
    public static final int rl_mg_reward_extends_pop = 0x7f090726;
    public static final int rl_mg_reward_video_base = 0x7f090727;
    public static final int rl_mg_shake = 0x7f090728;
    public static final int rl_mg_shake_info = 0x7f090729;
    public static final int rl_mg_short_center_dianzan = 0x7f09072a;
    public static final int rl_mg_short_history_center = 0x7f09072b;
    public static final int rl_mg_short_history_info = 0x7f09072c;
    public static final int rl_mg_short_history_info_view = 0x7f09072d;
    public static final int rl_mg_short_history_srarch = 0x7f09072e;
    public static final int rl_mg_short_like_title = 0x7f09072f;
    public static final int rl_mg_short_login_info = 0x7f090730;
    public static final int rl_mg_short_login_phone = 0x7f090731;
    public static final int rl_mg_short_login_req_code = 0x7f090732;
    public static final int rl_mg_short_login_sure_yinsi = 0x7f090733;
    public static final int rl_mg_short_phone_number = 0x7f090734;
    public static final int rl_mg_short_recommend_item = 0x7f090735;
    public static final int rl_mg_short_recommend_one = 0x7f090736;
    public static final int rl_mg_short_recommend_one_a = 0x7f090737;
    public static final int rl_mg_short_recommend_one_b = 0x7f090738;
    public static final int rl_mg_short_recommend_one_c = 0x7f090739;
    public static final int rl_mg_short_recommend_search_item = 0x7f09073a;
    public static final int rl_mg_short_recommend_three = 0x7f09073b;
    public static final int rl_mg_short_recommend_top_three = 0x7f09073c;
    public static final int rl_mg_short_recommend_two = 0x7f09073d;
    public static final int rl_mg_short_search_keywords = 0x7f09073e;
    public static final int rl_mg_short_search_title = 0x7f09073f;
    public static final int rl_mg_short_setting_young_title = 0x7f090740;
    public static final int rl_mg_short_system_title = 0x7f090741;
    public static final int rl_mg_short_title = 0x7f090742;
    public static final int rl_mg_short_user_dianzan = 0x7f090743;
    public static final int rl_mg_short_user_dianzan_a = 0x7f090744;
    public static final int rl_mg_short_user_info_login = 0x7f090745;
    public static final int rl_mg_short_user_more_function = 0x7f090746;
    public static final int rl_mg_short_user_shouchang = 0x7f090747;
    public static final int rl_mg_short_user_soucang_a = 0x7f090748;
    public static final int rl_mg_short_user_wallet = 0x7f090749;
    public static final int rl_mg_short_user_wallet_user = 0x7f09074a;
    public static final int rl_mg_short_vip_desc = 0x7f09074b;
    public static final int rl_mg_short_vip_info = 0x7f09074c;
    public static final int rl_mg_splash_shake_down = 0x7f09074d;
    public static final int rl_mg_user_download = 0x7f09074e;
    public static final int rl_mg_user_help = 0x7f09074f;
    public static final int rl_mg_user_help_a = 0x7f090750;
    public static final int rl_mg_user_invite_boy = 0x7f090751;
    public static final int rl_mg_user_invite_boy_a = 0x7f090752;
    public static final int rl_mg_user_like = 0x7f090753;
    public static final int rl_mg_user_like_a = 0x7f090754;
    public static final int rl_mg_user_service = 0x7f090755;
    public static final int rl_mg_user_speed = 0x7f090756;
    public static final int rl_mg_user_speed_a = 0x7f090757;
    public static final int rl_mg_user_wallet_info = 0x7f090758;
    public static final int rl_music_add = 0x7f090759;
    public static final int rl_req_login_code = 0x7f09075a;
    /**
     * rl_rewad_ names come before rl_reward_ names because the spellings split at the fifth
     * letter, 'a' (97) against 'r' (114). The names are kept exactly as spelled, and the spelling,
     * not the meaning, sets the order.
     */
    public static final int rl_rewad_app_com_info_desc_b = 0x7f09075b;
    public static final int rl_rewad_app_com_info_desc_c = 0x7f09075c;
    public static final int rl_rewad_app_info_desc = 0x7f09075d;
    public static final int rl_rewad_app_info_desc_a = 0x7f09075e;
    public static final int rl_rewad_app_info_desc_a_pop = 0x7f09075f;
    public static final int rl_rewad_app_info_desc_b = 0x7f090760;
    public static final int rl_rewad_app_info_desc_b_pop = 0x7f090761;
    public static final int rl_rewad_app_info_desc_c = 0x7f090762;
    public static final int rl_rewad_app_info_desc_c_pop = 0x7f090763;
    public static final int rl_rewad_app_info_desc_pop = 0x7f090764;
    public static final int rl_reward_app_com_gongneng = 0x7f090765;
    public static final int rl_reward_app_com_quanxian = 0x7f090766;
    public static final int rl_reward_app_com_yinsi = 0x7f090767;
    public static final int rl_reward_app_gongneng = 0x7f090768;
    public static final int rl_reward_app_gongneng_pop = 0x7f090769;
    public static final int rl_reward_app_quanxian = 0x7f09076a;
    public static final int rl_reward_app_quanxian_pop = 0x7f09076b;
    public static final int rl_reward_app_yinsi = 0x7f09076c;
    public static final int rl_reward_app_yinsi_pop = 0x7f09076d;
    public static final int rl_reward_com_app_name = 0x7f09076e;
    public static final int rl_reward_complete_info = 0x7f09076f;
    /**
     * The rl_rl_task_wall names fall between rl_reward_ and rl_setting_ because, after rl_, 'r'
     * then 'l' is compared against "re" and "se". "rl" sorts after "re" because 'l' (108) is above
     * 'e' (101), and before "se".
     */
    public static final int rl_rl_task_wall_four_a = 0x7f090770;
    public static final int rl_rl_task_wall_three_a = 0x7f090771;
    public static final int rl_rl_task_wall_top_three = 0x7f090772;
    public static final int rl_rl_task_wall_two_a = 0x7f090773;
    public static final int rl_setting_about_mine = 0x7f090774;
    public static final int rl_setting_check_update = 0x7f090775;
    public static final int rl_setting_clear_account = 0x7f090776;
    public static final int rl_setting_clear_cache = 0x7f090777;
    public static final int rl_setting_exit_login = 0x7f090778;
    public static final int rl_setting_gprs = 0x7f090779;
    public static final int rl_setting_open_young = 0x7f09077a;
    public static final int rl_setting_personalization_ad = 0x7f09077b;
    public static final int rl_setting_personalization_content = 0x7f09077c;
    public static final int rl_sign_aaaaa = 0x7f09077d;
    public static final int rl_sign_day = 0x7f09077e;
    public static final int rl_sign_just = 0x7f09077f;
    public static final int rl_sport_detail_icon = 0x7f090780;
    public static final int rl_start_background = 0x7f090781;
    public static final int rl_task_info_title = 0x7f090782;
    public static final int rl_task_one_info = 0x7f090783;
    public static final int rl_task_one_info_a = 0x7f090784;
    public static final int rl_task_one_time_count = 0x7f090785;
    public static final int rl_task_one_time_count_b = 0x7f090786;
    public static final int rl_task_one_time_count_c = 0x7f090787;
    public static final int rl_task_one_time_count_d = 0x7f090788;
    public static final int rl_task_wall_action = 0x7f090789;
    /**
     * Number words sort by spelling, not by value. four (0x078a) comes before one (0x078c), which
     * comes before three (0x078e) and two (0x0790). Any code that expects these IDs to rise with
     * the counted order would be wrong.
     */
    public static final int rl_task_wall_four = 0x7f09078a;
    public static final int rl_task_wall_four_action = 0x7f09078b;
    public static final int rl_task_wall_one = 0x7f09078c;
    public static final int rl_task_wall_progress = 0x7f09078d;
    public static final int rl_task_wall_three = 0x7f09078e;
    public static final int rl_task_wall_three_action = 0x7f09078f;
    public static final int rl_task_wall_two = 0x7f090790;
    public static final int rl_task_wall_two_action = 0x7f090791;
    public static final int rl_video_countdown = 0x7f090792;
    public static final int rl_video_detial_info = 0x7f090793;
    public static final int rl_video_detial_info_pop = 0x7f090794;
    public static final int rl_video_history = 0x7f090795;
    public static final int rl_view_yuandian_d = 0x7f090796;
    public static final int rl_wall_bg_a = 0x7f090797;
    public static final int rl_wall_bg_b = 0x7f090798;
    public static final int rl_wall_bg_c = 0x7f090799;
    public static final int rl_wall_bg_d = 0x7f09079a;
    public static final int rl_wall_new_suer_status = 0x7f09079b;
    public static final int rl_wall_new_user_palance = 0x7f09079c;
    public static final int rl_wall_new_user_title = 0x7f09079d;
    /**
     * The rl_wall_species_ day names follow the same spelling rule. day, five_day, four_day,
     * seven_day, six_day, three_day and yesterday run from 0x079e to 0x07a4 in letter order, not
     * calendar order.
     */
    public static final int rl_wall_species_day = 0x7f09079e;
    public static final int rl_wall_species_five_day = 0x7f09079f;
    public static final int rl_wall_species_four_day = 0x7f0907a0;
    public static final int rl_wall_species_seven_day = 0x7f0907a1;
    public static final int rl_wall_species_six_day = 0x7f0907a2;
    public static final int rl_wall_species_three_day = 0x7f0907a3;
    public static final int rl_wall_species_yesterday = 0x7f0907a4;
    public static final int rl_wall_task_info = 0x7f0907a5;
    public static final int rl_wall_task_time_count_jindu = 0x7f0907a6;
    public static final int rl_yd_saas_ad_card = 0x7f0907a7;
    public static final int rl_yd_saas_custom_content = 0x7f0907a8;
    public static final int rl_yd_saas_s2s_download_container = 0x7f0907a9;
    public static final int rl_yd_saas_s2s_download_name = 0x7f0907aa;
    /**
     * root, rootView and rootViewBg are consecutive at 0x07ab to 0x07ad. Each name is a prefix of
     * the next, so each shorter one sorts first.
     */
    public static final int root = 0x7f0907ab;
    public static final int rootView = 0x7f0907ac;
    public static final int rootViewBg = 0x7f0907ad;
    public static final int rotate_scroll_wheel = 0x7f0907ae;
    public static final int rounded = 0x7f0907af;
    public static final int row_index_key = 0x7f0907b0;
    /**
     * The rv_ names take 39 consecutive entries, 0x07b1 to 0x07d7, since 0x07d7 - 0x07b1 + 1 = 39.
     * The detail_ names come before the details_ names because '_' (95) is below 's' (115).
     */
    public static final int rv_add_device_list = 0x7f0907b1;
    public static final int rv_alarm_clock = 0x7f0907b2;
    public static final int rv_alarm_ring = 0x7f0907b3;
    public static final int rv_album = 0x7f0907b4;
    public static final int rv_album_send = 0x7f0907b5;
    public static final int rv_book = 0x7f0907b6;
    public static final int rv_book_send = 0x7f0907b7;
    public static final int rv_connect_device = 0x7f0907b8;
    public static final int rv_contacts_list = 0x7f0907b9;
    public static final int rv_detail_bf = 0x7f0907ba;
    public static final int rv_detail_bs = 0x7f0907bb;
    public static final int rv_detail_ua = 0x7f0907bc;
    public static final int rv_details_bo = 0x7f0907bd;
    public static final int rv_details_bp = 0x7f0907be;
    public static final int rv_details_hr = 0x7f0907bf;
    public static final int rv_details_temp = 0x7f0907c0;
    public static final int rv_device_files = 0x7f0907c1;
    public static final int rv_dial = 0x7f0907c2;
    public static final int rv_drink_list = 0x7f0907c3;
    public static final int rv_file_path_nav = 0x7f0907c4;
    public static final int rv_gallery = 0x7f0907c5;
    public static final int rv_ids = 0x7f0907c6;
    public static final int rv_main_home = 0x7f0907c7;
    public static final int rv_main_install = 0x7f0907c8;
    public static final int rv_message_info = 0x7f0907c9;
    public static final int rv_module_in = 0x7f0907ca;
    public static final int rv_module_not_in = 0x7f0907cb;
    public static final int rv_more_dial = 0x7f0907cc;
    public static final int rv_music = 0x7f0907cd;
    public static final int rv_music_send = 0x7f0907ce;
    public static final int rv_page_show = 0x7f0907cf;
    public static final int rv_record_device_list = 0x7f0907d0;
    public static final int rv_sensor = 0x7f0907d1;
    public static final int rv_sport = 0x7f0907d2;
    public static final int rv_sport_detail_pace = 0x7f0907d3;
    public static final int rv_sport_ppw_toolbar = 0x7f0907d4;
    public static final int rv_stock = 0x7f0907d5;
    public static final int rv_time = 0x7f0907d6;
    public static final int rv_weather_info = 0x7f0907d7;
    /**
     * ryl_mg_short_list follows the rv_ names because 'y' (121) is above 'v' (118) at the second
     * letter. It closes the r names at 0x07d8.
     */
    public static final int ryl_mg_short_list = 0x7f0907d8;
    /**
     * The s2s_ names lead the s names because the digit '2' (50) is below the lowercase letters
     * that follow s elsewhere. They cover 33 entries, 0x07d9 to 0x07f9, and sans comes right after
     * at 0x07fa.
     */
    public static final int s2s_activity_progress_bar = 0x7f0907d9;
    public static final int s2s_activity_reward_video_adinfo_button = 0x7f0907da;
    public static final int s2s_activity_reward_video_adinfo_container_relativelayout = 0x7f0907db;
    public static final int s2s_activity_reward_video_adinfo_desc_textview = 0x7f0907dc;
    public static final int s2s_activity_reward_video_adinfo_logo_imageview = 0x7f0907dd;
    public static final int s2s_activity_reward_video_adinfo_title_textview = 0x7f0907de;
    public static final int s2s_activity_reward_video_auto_click = 0x7f0907df;
    public static final int s2s_activity_reward_video_auto_click_close = 0x7f0907e0;
    public static final int s2s_activity_reward_video_auto_click_time = 0x7f0907e1;
    public static final int s2s_activity_reward_video_close_imageview = 0x7f0907e2;
    public static final int s2s_activity_reward_video_duration_countdown_textview = 0x7f0907e3;
    public static final int s2s_activity_reward_video_finish_button = 0x7f0907e4;
    public static final int s2s_activity_reward_video_finish_close_imageview = 0x7f0907e5;
    public static final int s2s_activity_reward_video_finish_container_relativelayout = 0x7f0907e6;
    public static final int s2s_activity_reward_video_finish_desc_textview = 0x7f0907e7;
    public static final int s2s_activity_reward_video_finish_logo_imageview = 0x7f0907e8;
    public static final int s2s_activity_reward_video_finish_title_textview = 0x7f0907e9;
    public static final int s2s_activity_reward_video_imageview = 0x7f0907ea;
    public static final int s2s_activity_reward_video_reward_tips = 0x7f0907eb;
    public static final int s2s_activity_reward_video_skip_textview = 0x7f0907ec;
    public static final int s2s_activity_reward_video_sound = 0x7f0907ed;
    public static final int s2s_activity_reward_video_surfaceview = 0x7f0907ee;
    public static final int s2s_template_action_container = 0x7f0907ef;
    public static final int s2s_template_close = 0x7f0907f0;
    public static final int s2s_template_container = 0x7f0907f1;
    public static final int s2s_template_view_action_btn = 0x7f0907f2;
    public static final int s2s_template_view_des = 0x7f0907f3;
    public static final int s2s_template_view_logo = 0x7f0907f4;
    public static final int s2s_template_view_media_container = 0x7f0907f5;
    public static final int s2s_template_view_title = 0x7f0907f6;
    public static final int s2s_video_view_finish_button = 0x7f0907f7;
    public static final int s2s_video_view_finish_logo_imageview = 0x7f0907f8;
    public static final int s2s_video_view_finish_title_textview = 0x7f0907f9;
    public static final int sans = 0x7f0907fa;
    public static final int save_non_transition_alpha = 0x7f0907fb;
    public static final int save_overlay_view = 0x7f0907fc;
    public static final int sawtooth = 0x7f0907fd;
    public static final int scale = 0x7f0907fe;
    public static final int scale_scroll_wheel = 0x7f0907ff;

    /**
     * The step from scale_scroll_wheel at 0x07ff (2047) to screen at 0x0800 (2048) only carries
     * inside the low 16-bit entry field. The type byte 0x09 and package byte 0x7f stay unchanged,
     * so the value still starts with 0x7f09.
     */
    public static final int screen = 0x7f090800;
    public static final int scroll = 0x7f090801;
    public static final int scrollIndicatorDown = 0x7f090802;
    public static final int scrollIndicatorUp = 0x7f090803;
    public static final int scrollView = 0x7f090804;
    public static final int scrollable = 0x7f090805;
    /**
     * The ten search_ names run from 0x0806 to 0x080f in letter order, from badge through
     * voice_btn. They follow scrollable at 0x0805 because "sc" sorts before "se".
     */
    public static final int search_badge = 0x7f090806;
    public static final int search_bar = 0x7f090807;
    public static final int search_button = 0x7f090808;
    public static final int search_close_btn = 0x7f090809;
    public static final int search_edit_frame = 0x7f09080a;
    public static final int search_go_btn = 0x7f09080b;
    public static final int search_mag_icon = 0x7f09080c;
    public static final int search_plate = 0x7f09080d;
    public static final int search_src_text = 0x7f09080e;
    public static final int search_voice_btn = 0x7f09080f;
    public static final int select_bar_layout = 0x7f090810;
    public static final int select_dialog_listview = 0x7f090811;
    public static final int select_icon = 0x7f090812;
    public static final int selected = 0x7f090813;
    public static final int selection_type = 0x7f090814;
    public static final int serif = 0x7f090815;
    public static final int settings = 0x7f090816;
    public static final int sharedValueSet = 0x7f090817;
    public static final int sharedValueUnset = 0x7f090818;
    public static final int shortcut = 0x7f090819;
    public static final int showCustom = 0x7f09081a;
    public static final int showHome = 0x7f09081b;
    public static final int showTitle = 0x7f09081c;

    /**
     * sin (0x081d) comes after showTitle (0x081c) because 'i' (105) is above 'h' (104) at the
     * second letter. skipCollapsed and skipped follow it, with 'C' (67) below 'p' (112).
     */
    public static final int sin = 0x7f09081d;
    public static final int skipCollapsed = 0x7f09081e;

    public static final int skipped = 0x7f09081f;

    public static final int sl_wall_view = 0x7f090820;
    public static final int slide = 0x7f090821;
    public static final int sml_weather = 0x7f090822;
    public static final int snackbar_action = 0x7f090823;
    public static final int snackbar_text = 0x7f090824;

    public static final int snap = 0x7f090825;
    public static final int snapMargins = 0x7f090826;
    /**
     * south follows the snap names because "so" sorts after "sn". Its value 0x0827 is 0x0827 -
     * 0x04e1 = 838 places past the first constant.
     */
    public static final int south = 0x7f090827;
    public static final int sp_app_name = 0x7f090828;
    public static final int sp_test_type = 0x7f090829;
    public static final int sp_weather = 0x7f09082a;
    public static final int sp_wind_direction = 0x7f09082b;
    public static final int spacer = 0x7f09082c;
    public static final int special_effects_controller_view_tag = 0x7f09082d;
    public static final int spinner_exercise = 0x7f09082e;
    /**
     * The last constant, 0x7f09082f, is 2131298351 in decimal, with entry index 0x082f = 2095. The
     * run therefore holds 2095 - 1249 + 1 = 847 values, one per declared name, so no two names
     * share an int.
     */
    public static final int splash_end_card_view = 0x7f09082f;
}
