/*
 * Maps names to int id constants, one public static final int per name, with no methods, no
 * changing state and no call order. Every value shares the upper half 0x7f08, and the lower half
 * runs from 0x0000 to 0x0163, so the 356 fields take each of the 356 values in that range exactly
 * once. The fields are listed by name, but the values come in four runs, and each run rises with
 * the names in character-code order, so a field's list position and its value often disagree.
 * Every initializer is a constant expression, so the Java compiler copies each value into any
 * class that reads it, and a changed value reaches that class only once it is recompiled.
 */
package com.jaldalia.leplus;

/**
 * String resource ids for com.jaldalia.leplus.
 */
public final class ResourceIds {
    /**
     * FavRate sorts first because uppercase letters come before lowercase ones in character codes.
     * Its value 0x7f080034 starts the last and largest run, which goes on at about_imsdk with
     * 0x7f080035 and ends at yuan with 0x7f080163, giving 0x163 - 0x34 + 1 = 304 ids.
     */
    public static final int FavRate = 0x7f080034;
    /**
     * First run: the nineteen abc_ names take 0x7f080000 through 0x7f080012 in listed order, and
     * status_bar_notification_info_overflow, far below, closes the run at 0x7f080013, so the run
     * holds 20 values.
     */
    public static final int abc_action_bar_home_description = 0x7f080000;
    public static final int abc_action_bar_home_description_format = 0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
    public static final int abc_action_bar_up_description = 0x7f080003;
    public static final int abc_action_menu_overflow_description = 0x7f080004;
    public static final int abc_action_mode_done = 0x7f080005;
    public static final int abc_activity_chooser_view_see_all = 0x7f080006;
    public static final int abc_activitychooserview_choose_application = 0x7f080007;
    public static final int abc_capital_off = 0x7f080008;
    public static final int abc_capital_on = 0x7f080009;
    public static final int abc_search_hint = 0x7f08000a;
    public static final int abc_searchview_description_clear = 0x7f08000b;
    public static final int abc_searchview_description_query = 0x7f08000c;
    public static final int abc_searchview_description_search = 0x7f08000d;
    public static final int abc_searchview_description_submit = 0x7f08000e;
    public static final int abc_searchview_description_voice = 0x7f08000f;
    public static final int abc_shareactionprovider_share_with = 0x7f080010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
    public static final int abc_toolbar_collapse_description = 0x7f080012;
    /**
     * From here the values rise by one per line until a name from an earlier run interrupts. For
     * example, alipay is 0x7f080055 and amount, two lines later, is 0x7f080056, because all_photo
     * between them belongs to the third run.
     */
    public static final int about_imsdk = 0x7f080035;
    public static final int about_log = 0x7f080036;
    public static final int about_qalsdk = 0x7f080037;
    public static final int about_title = 0x7f080038;
    public static final int about_tlssdk = 0x7f080039;
    public static final int action_bar_back = 0x7f08003a;
    public static final int add_address = 0x7f08003b;
    public static final int add_detail_ID = 0x7f08003c;
    public static final int add_detail_group = 0x7f08003d;
    public static final int add_detail_message = 0x7f08003e;
    public static final int add_detail_name = 0x7f08003f;
    public static final int add_dialog_null = 0x7f080040;
    public static final int add_dialog_subtitle = 0x7f080041;
    public static final int add_dialog_title = 0x7f080042;
    public static final int add_friend_added = 0x7f080043;
    public static final int add_friend_del_black_err = 0x7f080044;
    public static final int add_friend_del_black_list = 0x7f080045;
    public static final int add_friend_del_black_succ = 0x7f080046;
    public static final int add_friend_error = 0x7f080047;
    public static final int add_friend_refuse_all = 0x7f080048;
    public static final int add_friend_send = 0x7f080049;
    public static final int add_friend_succeed = 0x7f08004a;
    public static final int add_friend_to_blacklist = 0x7f08004b;
    public static final int add_group_error = 0x7f08004c;
    public static final int add_group_error_existed = 0x7f08004d;
    public static final int add_group_error_limit = 0x7f08004e;
    public static final int add_group_succ = 0x7f08004f;
    public static final int add_new_group = 0x7f080050;
    public static final int add_to_cart = 0x7f080051;
    public static final int addfriend = 0x7f080052;
    public static final int agree = 0x7f080053;
    public static final int agreed = 0x7f080054;
    public static final int alipay = 0x7f080055;
    /**
     * all_photo opens the third run at 0x7f08001e. That run holds 22 names, from all_photo up to
     * waiting at 0x7f080033, each placed where its name falls in the full list.
     */
    public static final int all_photo = 0x7f08001e;
    public static final int amount = 0x7f080056;
    public static final int app_name = 0x7f080057;
    public static final int bfb = 0x7f080058;
    public static final int btn__create_chatroom = 0x7f080059;
    public static final int btn__create_private_group = 0x7f08005a;
    public static final int btn__create_public_group = 0x7f08005b;
    public static final int btn_add_member = 0x7f08005c;
    public static final int btn_agree = 0x7f08005d;
    public static final int btn_cancel = 0x7f08005e;
    public static final int btn_close = 0x7f08005f;
    public static final int btn_pic_photo = 0x7f080060;
    public static final int btn_refuse = 0x7f080061;
    public static final int btn_return = 0x7f080062;
    public static final int btn_return_home = 0x7f080063;
    public static final int btn_save = 0x7f080064;
    public static final int btn_sure = 0x7f080065;
    public static final int btn_take_photo = 0x7f080066;
    /**
     * camera_temp_file_error opens the second run at 0x7f080014, right after
     * status_bar_notification_info_overflow at 0x7f080013. The run ends with tip_take_photo at
     * 0x7f08001d, ten values in all.
     */
    public static final int camera_temp_file_error = 0x7f080014;
    public static final int cancel = 0x7f080067;
    public static final int change_category_title = 0x7f080068;
    public static final int change_friend = 0x7f080069;
    public static final int change_group_error = 0x7f08006a;
    public static final int chat_audio_too_short = 0x7f08006b;
    public static final int chat_del = 0x7f08006c;
    public static final int chat_file = 0x7f08006d;
    public static final int chat_file_not_exist = 0x7f08006e;
    public static final int chat_file_too_large = 0x7f08006f;
    public static final int chat_gift = 0x7f080070;
    public static final int chat_image = 0x7f080071;
    public static final int chat_image_preview_load_err = 0x7f080072;
    public static final int chat_image_preview_ori = 0x7f080073;
    public static final int chat_image_preview_send = 0x7f080074;
    public static final int chat_image_preview_title = 0x7f080075;
    public static final int chat_photo = 0x7f080076;
    public static final int chat_press_talk = 0x7f080077;
    public static final int chat_release_send = 0x7f080078;
    public static final int chat_resend = 0x7f080079;
    public static final int chat_save = 0x7f08007a;
    public static final int chat_setting_add = 0x7f08007b;
    public static final int chat_setting_change_err = 0x7f08007c;
    public static final int chat_setting_change_group_intro = 0x7f08007d;
    public static final int chat_setting_change_group_name = 0x7f08007e;
    public static final int chat_setting_dismiss = 0x7f08007f;
    public static final int chat_setting_dismiss_succ = 0x7f080080;
    public static final int chat_setting_group_add_opt = 0x7f080081;
    public static final int chat_setting_group_all_accept = 0x7f080082;
    public static final int chat_setting_group_all_reject = 0x7f080083;
    public static final int chat_setting_group_auth = 0x7f080084;
    public static final int chat_setting_group_id = 0x7f080085;
    public static final int chat_setting_group_introduce = 0x7f080086;
    public static final int chat_setting_group_member = 0x7f080087;
    public static final int chat_setting_group_msg_alert = 0x7f080088;
    public static final int chat_setting_group_name = 0x7f080089;
    public static final int chat_setting_no_rev = 0x7f08008a;
    public static final int chat_setting_quit = 0x7f08008b;
    public static final int chat_setting_quit_succ = 0x7f08008c;
    public static final int chat_setting_rev_not_notify = 0x7f08008d;
    public static final int chat_setting_rev_notify = 0x7f08008e;
    public static final int chat_setting_title = 0x7f08008f;
    public static final int chat_up_finger = 0x7f080090;
    public static final int chat_video = 0x7f080091;
    public static final int chat_video_too_short = 0x7f080092;
    public static final int chat_voice_earphone = 0x7f080093;
    public static final int chat_voice_speaker = 0x7f080094;
    public static final int chatroom = 0x7f080095;
    public static final int choose_need_one = 0x7f080096;
    public static final int choose_title = 0x7f080097;
    public static final int confirm = 0x7f080098;
    public static final int contact_add_group = 0x7f080099;
    public static final int conversation_del = 0x7f08009a;
    public static final int conversation_system = 0x7f08009b;
    public static final int conversation_system_friend = 0x7f08009c;
    public static final int conversation_system_group = 0x7f08009d;
    public static final int coupon = 0x7f08009e;
    public static final int create_group_fail = 0x7f08009f;
    public static final int create_group_fail_because_wording = 0x7f0800a0;
    public static final int create_group_need_name = 0x7f0800a1;
    public static final int create_group_succeed = 0x7f0800a2;
    /**
     * crop_fail and crop_suc, 0x7f08001f and 0x7f080020, are adjacent in the third run, even
     * though last-run crop_image_ names sit between them in the list.
     */
    public static final int crop_fail = 0x7f08001f;
    public static final int crop_image_activity_title = 0x7f0800a3;
    public static final int crop_image_menu_crop = 0x7f0800a4;
    public static final int crop_image_menu_rotate_left = 0x7f0800a5;
    public static final int crop_image_menu_rotate_right = 0x7f0800a6;
    public static final int crop_suc = 0x7f080020;
    public static final int default_group_name = 0x7f0800a7;
    public static final int del_group_error = 0x7f0800a8;
    public static final int delete_dialog_subtitle = 0x7f0800a9;
    public static final int delete_dialog_subtitle_sur = 0x7f0800aa;
    public static final int delete_group_succ = 0x7f0800ab;
    public static final int dinner_number = 0x7f0800ac;
    public static final int discuss_group = 0x7f0800ad;
    public static final int distributed_by_business = 0x7f0800ae;
    public static final int donateFailMessage = 0x7f0800af;
    public static final int done = 0x7f0800b0;
    public static final int download_fail = 0x7f0800b1;
    public static final int downloading = 0x7f0800b2;
    public static final int edit_error = 0x7f0800b3;
    /**
     * edit_letoff_photo_format, empty_sdcard and folder_photo_size are three consecutive third-run
     * values, 0x7f080021 to 0x7f080023. Around them the last run steps straight from edit_error at
     * 0x7f0800b3 to friend_allow_all at 0x7f0800b4.
     */
    public static final int edit_letoff_photo_format = 0x7f080021;
    public static final int empty_sdcard = 0x7f080022;
    public static final int folder_photo_size = 0x7f080023;
    public static final int friend_allow_all = 0x7f0800b4;
    public static final int friend_need_confirm = 0x7f0800b5;
    public static final int friend_refuse_all = 0x7f0800b6;
    public static final int friendship_handle_ok = 0x7f0800b7;
    public static final int friendship_handle_reject = 0x7f0800b8;
    public static final int friendship_handle_title = 0x7f0800b9;
    public static final int friendship_handle_word = 0x7f0800ba;
    /**
     * gallery is 0x7f080024, the next third-run value after folder_photo_size. goods_information
     * below it resumes the last run at 0x7f0800bb, right after friendship_handle_word at
     * 0x7f0800ba.
     */
    public static final int gallery = 0x7f080024;
    public static final int goods_information = 0x7f0800bb;
    public static final int goods_pingjia = 0x7f0800bc;
    public static final int goods_specifications = 0x7f0800bd;
    public static final int group_member_card = 0x7f0800be;
    public static final int group_member_change_card = 0x7f0800bf;
    /**
     * group_member_del_err is 0x7f0800c1 rather than 0x7f0800c0, because group_member_del, which
     * sorts just before it by name, holds 0x7f0800c0 while being listed after
     * group_member_quiet_ten_min.
     */
    public static final int group_member_del_err = 0x7f0800c1;
    public static final int group_member_del_succ = 0x7f0800c2;
    public static final int group_member_manage = 0x7f0800c3;
    public static final int group_member_manage_set_err = 0x7f0800c4;
    public static final int group_member_manage_set_succ = 0x7f0800c5;
    public static final int group_member_manage_set_type_err = 0x7f0800c6;
    public static final int group_member_profile = 0x7f0800c7;
    public static final int group_member_quiet = 0x7f0800c8;
    public static final int group_member_quiet_cancel = 0x7f0800c9;
    public static final int group_member_quiet_err = 0x7f0800ca;
    public static final int group_member_quiet_ing = 0x7f0800cb;
    public static final int group_member_quiet_one_day = 0x7f0800cc;
    public static final int group_member_quiet_one_hour = 0x7f0800cd;
    public static final int group_member_quiet_ten_min = 0x7f0800ce;
    /**
     * This id lies between group_member_change_card at 0x7f0800bf and group_member_del_err at
     * 0x7f0800c1, but its place in the list does not match its value. When adding a field, compare
     * values rather than neighbouring lines to keep every id distinct. The first value above the
     * whole range is 0x7f080164.
     */
    public static final int group_member_del = 0x7f0800c0;
    /**
     * hailed at 0x7f0800cf follows straight on from group_member_quiet_ten_min at 0x7f0800ce, two
     * lines up.
     */
    public static final int hailed = 0x7f0800cf;
    public static final int hello_blank_fragment = 0x7f0800d0;
    public static final int hint_hailed = 0x7f0800d1;
    public static final int home_contact_tab = 0x7f0800d2;
    public static final int home_conversation_tab = 0x7f0800d3;
    public static final int home_discover_tab = 0x7f0800d4;
    public static final int home_setting_tab = 0x7f0800d5;
    public static final int how_to_play = 0x7f0800d6;
    public static final int is_loading = 0x7f0800d7;
    public static final int jdpay = 0x7f0800d8;
    public static final int kick_logout = 0x7f0800d9;
    public static final int leave_org = 0x7f0800da;
    public static final int leplus_add_friend_blacklist = 0x7f0800db;
    public static final int leplus_add_friend_del_black_err = 0x7f0800dc;
    public static final int leplus_protocol = 0x7f0800dd;
    /**
     * loading, 0x7f080015, is the second value of the second run. The last-run lines around it
     * step from leplus_protocol at 0x7f0800dd to login_error at 0x7f0800de.
     */
    public static final int loading = 0x7f080015;
    public static final int login_error = 0x7f0800de;
    public static final int login_succ = 0x7f0800df;
    public static final int manangergroup = 0x7f0800e0;
    /**
     * maxsize_zero_tip belongs to the third run at 0x7f080025, and msg_no_camera, three lines
     * down, belongs to the second run at 0x7f080016. The last-run names around them keep counting:
     * manangergroup 0x7f0800e0, missingImage 0x7f0800e1, monetary_unit 0x7f0800e2, name
     * 0x7f0800e3.
     */
    public static final int maxsize_zero_tip = 0x7f080025;
    public static final int missingImage = 0x7f0800e1;
    public static final int monetary_unit = 0x7f0800e2;
    public static final int msg_no_camera = 0x7f080016;
    public static final int name = 0x7f0800e3;
    public static final int need_permission = 0x7f0800e4;
    public static final int new_friend = 0x7f0800e5;
    public static final int newfri_accept = 0x7f0800e6;
    public static final int newfri_agree = 0x7f0800e7;
    public static final int newfri_disagree = 0x7f0800e8;
    public static final int newfri_do = 0x7f0800e9;
    public static final int newfri_reject = 0x7f0800ea;
    public static final int newfri_wait = 0x7f0800eb;
    public static final int no_data = 0x7f0800ec;
    /**
     * no_photo, 0x7f080026, and open_gallery_fail six lines down, 0x7f080027, are consecutive
     * third-run ids. Between them the last run goes from no_data at 0x7f0800ec to online_order at
     * 0x7f0800f1.
     */
    public static final int no_photo = 0x7f080026;
    public static final int nomoney_tip = 0x7f0800ed;
    public static final int nomore_data = 0x7f0800ee;
    public static final int notInstalled = 0x7f0800ef;
    public static final int ok = 0x7f0800f0;
    public static final int online_order = 0x7f0800f1;
    public static final int open_gallery_fail = 0x7f080027;
    public static final int operate_fail = 0x7f0800f2;
    public static final int pay = 0x7f0800f3;
    public static final int pay_online = 0x7f0800f4;
    public static final int people = 0x7f0800f5;
    /**
     * Five third-run ids follow in one block, 0x7f080028 to 0x7f08002c, and please_reopen_gf and
     * preview below add 0x7f08002d and 0x7f08002e. Meanwhile the last run moves only from people
     * at 0x7f0800f5 to pick_image_intent_chooser_title at 0x7f0800f6 and popu_cancel at
     * 0x7f0800f7.
     */
    public static final int permissions_denied_tips = 0x7f080028;
    public static final int permissions_tips_gallery = 0x7f080029;
    public static final int photo_crop = 0x7f08002a;
    public static final int photo_edit = 0x7f08002b;
    public static final int photo_list_empty = 0x7f08002c;
    public static final int pick_image_intent_chooser_title = 0x7f0800f6;
    public static final int please_reopen_gf = 0x7f08002d;
    public static final int popu_cancel = 0x7f0800f7;
    public static final int preview = 0x7f08002e;
    /**
     * profile_back at 0x7f0800f8 through profile_sign at 0x7f080106 is one unbroken stretch. Here
     * the low part crosses from 0xff to 0x100, at profile_detail and profile_group, while the
     * shared 0x7f08 upper half stays the same.
     */
    public static final int profile_back = 0x7f0800f8;
    public static final int profile_black = 0x7f0800f9;
    public static final int profile_black_succ = 0x7f0800fa;
    public static final int profile_chat = 0x7f0800fb;
    public static final int profile_del = 0x7f0800fc;
    public static final int profile_del_fail = 0x7f0800fd;
    public static final int profile_del_succeed = 0x7f0800fe;
    public static final int profile_detail = 0x7f0800ff;
    public static final int profile_group = 0x7f080100;
    public static final int profile_id = 0x7f080101;
    public static final int profile_nickname = 0x7f080102;
    public static final int profile_now_group = 0x7f080103;
    public static final int profile_remark = 0x7f080104;
    public static final int profile_remark_edit = 0x7f080105;
    public static final int profile_sign = 0x7f080106;
    public static final int public_group = 0x7f080107;
    public static final int qpay = 0x7f080108;
    public static final int refuse = 0x7f080109;
    public static final int refused = 0x7f08010a;
    public static final int remark = 0x7f08010b;
    public static final int requirments = 0x7f08010c;
    public static final int rever_order = 0x7f08010d;
    public static final int save_fail = 0x7f08010e;
    public static final int save_succ = 0x7f08010f;
    /**
     * saving, 0x7f08002f, follows preview at 0x7f08002e in the third run. The last run resumes at
     * search_cancel with 0x7f080110, one above save_succ.
     */
    public static final int saving = 0x7f08002f;
    public static final int search_cancel = 0x7f080110;
    public static final int search_default = 0x7f080111;
    public static final int search_group_hint = 0x7f080112;
    public static final int search_hint = 0x7f080113;
    public static final int search_no_result = 0x7f080114;
    public static final int seat_no = 0x7f080115;
    /**
     * The eight lines from select_max_tips to selector_reach_max_image_hint mix two runs.
     * select_max_tips and selected sit near the end of the third run at 0x7f080030 and 0x7f080031,
     * and the six selector_ names are 0x7f080017 to 0x7f08001c in the second run.
     */
    public static final int select_max_tips = 0x7f080030;
    public static final int selected = 0x7f080031;
    public static final int selector_action_done = 0x7f080017;
    public static final int selector_caption = 0x7f080018;
    public static final int selector_folder_all = 0x7f080019;
    public static final int selector_permission_error = 0x7f08001a;
    public static final int selector_preview = 0x7f08001b;
    public static final int selector_reach_max_image_hint = 0x7f08001c;
    /**
     * send_success at 0x7f080116 picks up from seat_no at 0x7f080115, above the interrupting
     * lines.
     */
    public static final int send_success = 0x7f080116;
    public static final int service_time = 0x7f080117;
    public static final int setting_about = 0x7f080118;
    public static final int setting_black_list = 0x7f080119;
    public static final int setting_friend_confirm = 0x7f08011a;
    public static final int setting_friend_confirm_change_err = 0x7f08011b;
    public static final int setting_friend_need_confirm = 0x7f08011c;
    public static final int setting_logout = 0x7f08011d;
    public static final int setting_logout_fail = 0x7f08011e;
    public static final int setting_nick_name_change = 0x7f08011f;
    public static final int short_of = 0x7f080120;
    public static final int should_pay = 0x7f080121;
    public static final int sit_message = 0x7f080122;
    public static final int startlocation = 0x7f080123;
    /**
     * status_bar_notification_info_overflow, 0x7f080013, is the last value of the first run and
     * the only one in that run without the abc_ prefix. Its neighbours startlocation and
     * stoplocation are consecutive last-run values, 0x7f080123 and 0x7f080124.
     */
    public static final int status_bar_notification_info_overflow = 0x7f080013;
    public static final int stoplocation = 0x7f080124;
    public static final int subtitle_create_group_name = 0x7f080125;
    public static final int subtitle_created_public_group = 0x7f080126;
    public static final int subtitle_hosting_chatroom = 0x7f080127;
    public static final int subtitle_hosting_private_group = 0x7f080128;
    public static final int subtitle_hosting_public_group = 0x7f080129;
    public static final int subtitle_joined_chatroom = 0x7f08012a;
    public static final int subtitle_joined_private_group = 0x7f08012b;
    public static final int subtitle_joined_public_group = 0x7f08012c;
    public static final int subtitle_owner_chatrrom = 0x7f08012d;
    public static final int subtitle_owner_private_group = 0x7f08012e;
    public static final int summary_agree = 0x7f08012f;
    public static final int summary_disagree = 0x7f080130;
    public static final int summary_file = 0x7f080131;
    public static final int summary_friend_add = 0x7f080132;
    public static final int summary_friend_add_me = 0x7f080133;
    public static final int summary_friend_added = 0x7f080134;
    public static final int summary_friend_recommend = 0x7f080135;
    public static final int summary_group_add = 0x7f080136;
    public static final int summary_group_admin_change = 0x7f080137;
    public static final int summary_group_apply = 0x7f080138;
    public static final int summary_group_info_change = 0x7f080139;
    public static final int summary_group_invite = 0x7f08013a;
    public static final int summary_group_mem_add = 0x7f08013b;
    public static final int summary_group_mem_change = 0x7f08013c;
    public static final int summary_group_mem_kick = 0x7f08013d;
    public static final int summary_group_mem_modify = 0x7f08013e;
    public static final int summary_group_mem_quit = 0x7f08013f;
    public static final int summary_handle_person = 0x7f080140;
    public static final int summary_image = 0x7f080141;
    public static final int summary_invite_person = 0x7f080142;
    public static final int summary_me = 0x7f080143;
    public static final int summary_video = 0x7f080144;
    public static final int summary_voice = 0x7f080145;
    /**
     * take_photo_fail, 0x7f080032, and waiting further down, 0x7f080033, are the last two ids of
     * the third run. waiting sits just below FavRate at 0x7f080034, where the last run begins.
     */
    public static final int take_photo_fail = 0x7f080032;
    public static final int telephone = 0x7f080146;
    public static final int time_day = 0x7f080147;
    public static final int time_month = 0x7f080148;
    public static final int time_more = 0x7f080149;
    public static final int time_year = 0x7f08014a;
    public static final int time_yesterday = 0x7f08014b;
    /**
     * tip_take_photo, 0x7f08001d, closes the second run, so the next id in value order is
     * all_photo at 0x7f08001e.
     */
    public static final int tip_take_photo = 0x7f08001d;
    public static final int tips1_confirmfriend = 0x7f08014c;
    public static final int tips2_confirmfriend = 0x7f08014d;
    public static final int tips_take_enough_tableware = 0x7f08014e;
    public static final int title_activity_group_chat_setting = 0x7f08014f;
    public static final int title_addfri = 0x7f080150;
    public static final int title_chatroom = 0x7f080151;
    public static final int title_choose_group_members = 0x7f080152;
    public static final int title_confirm_delete_group = 0x7f080153;
    public static final int title_create_group = 0x7f080154;
    public static final int title_manager_group = 0x7f080155;
    public static final int title_new_fri = 0x7f080156;
    public static final int title_private_group = 0x7f080157;
    public static final int title_public_group = 0x7f080158;
    public static final int tls_expire = 0x7f080159;
    public static final int to_pay = 0x7f08015a;
    public static final int token_error = 0x7f08015b;
    public static final int total = 0x7f08015c;
    public static final int upmp = 0x7f08015d;
    public static final int validationErrors = 0x7f08015e;
    public static final int viewpager_indicator = 0x7f08015f;
    public static final int waiting = 0x7f080033;
    public static final int waiting_for_pay = 0x7f080160;
    public static final int way_of_pay = 0x7f080161;
    public static final int wechat = 0x7f080162;
    /**
     * yuan holds the highest value, 0x7f080163, which is 2131231075 in decimal. That is below
     * Integer.MAX_VALUE, so every id here is a positive int and compares or sorts as one without
     * sign trouble.
     */
    public static final int yuan = 0x7f080163;
}
