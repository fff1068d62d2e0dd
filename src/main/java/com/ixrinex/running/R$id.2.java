package com.ixrinex.running;

// View resource id constants.
public final class R$id {

    /**
     * Every value has the form 0x7f09EEEE. The top byte 0x7f marks the application's own package,
     * the next byte 0x09 is the id resource type, and the low 16 bits are the entry index. Here
     * the index is 0x068a, which is 1674 in decimal.
     */
    public static final int open_search_view_toolbar_container = 0x7f09068a;
    /**
     * The four otp_edit_text ids run from 0x7f09068b to 0x7f09068e only because their names sort
     * next to each other. A new name sorting between them would shift the later ones by one when
     * the ids are generated again.
     */
    public static final int otp_edit_text_1 = 0x7f09068b;
    public static final int otp_edit_text_2 = 0x7f09068c;
    public static final int otp_edit_text_3 = 0x7f09068d;
    public static final int otp_edit_text_4 = 0x7f09068e;

    public static final int outline = 0x7f09068f;
    public static final int outward = 0x7f090690;

    public static final int overshoot = 0x7f090691;


    /**
     * Blank lines in this file do not mark gaps in the numbering. For example, overshoot is
     * 0x7f090691 and packed, two lines further down, is 0x7f090692.
     */
    public static final int packed = 0x7f090692;

    public static final int parallax = 0x7f090693;

    public static final int parent = 0x7f090694;
    /**
     * parentPanel and parentRelative sort before parent_matrix because 'P' (0x50) and 'R' (0x52)
     * come before '_' (0x5f). The order is by character code, not case-insensitive.
     */
    public static final int parentPanel = 0x7f090695;
    public static final int parentRelative = 0x7f090696;
    public static final int parent_matrix = 0x7f090697;
    public static final int password_toggle = 0x7f090698;
    public static final int path = 0x7f090699;
    public static final int pathRelative = 0x7f09069a;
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
    public static final int picker_alarm_hour = 0x7f0906a7;
    public static final int picker_alarm_minute = 0x7f0906a8;
    public static final int picker_alarm_type = 0x7f0906a9;
    public static final int picker_dialog_hour = 0x7f0906aa;
    public static final int picker_dialog_minute = 0x7f0906ab;
    public static final int picker_dialog_single = 0x7f0906ac;
    public static final int picker_ppw_time_hour = 0x7f0906ad;
    public static final int picker_ppw_time_min = 0x7f0906ae;
    /**
     * pictureLeftBack comes before picture_id_preview for the same reason: 'L' (0x4c) sorts before
     * '_' (0x5f).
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

    /**
     * Because the top byte is 0x7f, any value in this class passes the check in View.setTag(int,
     * Object), which rejects keys whose top byte is below 2.
     */
    public static final int pooling_container_listener_holder_tag = 0x7f0906b9;

    public static final int position = 0x7f0906ba;
    public static final int postLayout = 0x7f0906bb;

    public static final int pressed = 0x7f0906bc;


    public static final int prev_month = 0x7f0906bd;
    public static final int preview_image = 0x7f0906be;
    public static final int preview_pager = 0x7f0906bf;
    public static final int privacy_webview = 0x7f0906c0;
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
    /**
     * progressbar follows progress_wheel because '_' (0x5f) sorts before 'b' (0x62). So
     * progressBar, progress_bar and progressbar get three separate values: 0x7f0906c2, 0x7f0906c4
     * and 0x7f0906d1.
     */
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
     * rb_dialog_dormant0 through rb_dialog_dormant4 are consecutive, from 0x7f0906da to
     * 0x7f0906de, only because of their sort position. The id for index n is not guaranteed to be
     * the base plus n after the ids are generated again.
     */
    public static final int rb_dialog_dormant0 = 0x7f0906da;
    public static final int rb_dialog_dormant1 = 0x7f0906db;
    public static final int rb_dialog_dormant2 = 0x7f0906dc;
    public static final int rb_dialog_dormant3 = 0x7f0906dd;
    public static final int rb_dialog_dormant4 = 0x7f0906de;
    /**
     * rb_dialog_item0 and rb_dialog_item1 sit right after the dormant run, at 0x7f0906df and
     * 0x7f0906e0. Any name added to the dormant run would push both of them up.
     */
    public static final int rb_dialog_item0 = 0x7f0906df;
    public static final int rb_dialog_item1 = 0x7f0906e0;
    public static final int rb_personal_female = 0x7f0906e1;
    public static final int rb_personal_male = 0x7f0906e2;
    public static final int rb_yd_saas_custom_spread_icon_reserve = 0x7f0906e3;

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
     * right and rightToLeft are separate constants with separate values. Changing the case or the
     * suffix of a name moves its value and the values of every name after it.
     */
    public static final int right = 0x7f0906f4;
    public static final int rightToLeft = 0x7f0906f5;
    public static final int right_icon = 0x7f0906f6;
    public static final int right_side = 0x7f0906f7;
    public static final int rlAlbum = 0x7f0906f8;
    public static final int rlSeekBar = 0x7f0906f9;

    /**
     * Names are used exactly as written. The value depends only on each name's position in the
     * sort, not on what the name says.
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
     * root, rootView and rootViewBg are three distinct ids, 0x7f0907ab to 0x7f0907ad. Using one in
     * place of another finds a different view or none at all.
     */
    public static final int root = 0x7f0907ab;
    public static final int rootView = 0x7f0907ac;
    public static final int rootViewBg = 0x7f0907ad;
    public static final int rotate_scroll_wheel = 0x7f0907ae;
    public static final int rounded = 0x7f0907af;
    /**
     * The id type here also holds names that are not view ids in the layout sense, such as
     * row_index_key. They share the same numbering, so adding or removing any of them shifts the
     * values of the names that follow.
     */
    public static final int row_index_key = 0x7f0907b0;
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
     * ryl_mg_short_list sorts after rv_weather_info because 'y' (0x79) comes after 'v' (0x76).
     * That puts it between the rv_ and s2s_ groups.
     */
    public static final int ryl_mg_short_list = 0x7f0907d8;
    /**
     * s2s_ names sort after ryl_ because 's' (0x73) is greater than 'r' (0x72). In s2s, the digit
     * '2' (0x32) sorts before any letter, so these come before sans.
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
    /**
     * From scale_scroll_wheel (0x7f0907ff) to screen (0x7f090800), the carry moves only within the
     * 16-bit entry index and the type byte stays 0x09. Up to 0xffff entries fit before the index
     * would reach the type byte.
     */
    public static final int scale_scroll_wheel = 0x7f0907ff;

    public static final int screen = 0x7f090800;
    public static final int scroll = 0x7f090801;
    public static final int scrollIndicatorDown = 0x7f090802;
    public static final int scrollIndicatorUp = 0x7f090803;
    public static final int scrollView = 0x7f090804;
    public static final int scrollable = 0x7f090805;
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
    /**
     * sharedValueSet and sharedValueUnset differ only after the shared prefix, and 'S' (0x53)
     * sorts before 'U' (0x55). That is why the Set name gets the lower value, 0x7f090817.
     */
    public static final int sharedValueSet = 0x7f090817;
    public static final int sharedValueUnset = 0x7f090818;
    public static final int shortcut = 0x7f090819;
    public static final int showCustom = 0x7f09081a;
    public static final int showHome = 0x7f09081b;
    public static final int showTitle = 0x7f09081c;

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
    public static final int south = 0x7f090827;
    public static final int sp_app_name = 0x7f090828;
    public static final int sp_test_type = 0x7f090829;
    public static final int sp_weather = 0x7f09082a;
    public static final int sp_wind_direction = 0x7f09082b;
    public static final int spacer = 0x7f09082c;
    public static final int special_effects_controller_view_tag = 0x7f09082d;
    public static final int spinner_exercise = 0x7f09082e;
    /**
     * This is the last entry in this range, at 0x7f09082f. A name sorting after it would be given
     * 0x7f090830 and would leave every earlier value unchanged, while a name inserted earlier
     * shifts this one and all those between.
     */
    public static final int splash_end_card_view = 0x7f09082f;

}
