/*
 * Maps 703 resource names to fixed int ids, one public static final int per name, with nothing
 * else in the class but an empty constructor. Because each field is a compile-time constant, javac
 * copies its value into every class that reads it, so changing a number here has no effect on
 * already-compiled readers until they are rebuilt too. The values start at 2131755008 on the first
 * field and rise by exactly one per field to 2131755710 on the last, so no two fields share an id
 * and the range has no gaps. There is no mutable state and no call order to respect; reading any
 * field is a plain constant lookup.
 */
package com.tencent.wework;

/**
 * Marked final so no subclass can extend the table or hide one of its names behind a field of its
 * own. All 703 members are static, so callers read them through the class name, as in R$raw.beep,
 * and never need an instance.
 */
public final class R$raw
{
  /**
   * Base of the table, 2131755008. Any field below equals this base plus the number of fields
   * between it and this one, so actionbar_icon_dark_back, fifteen fields further down, is
   * 2131755008 + 15 = 2131755023, which matches its declared value.
   */
  public static final int accounts_saftphone_icon = 2131755008;
  /**
   * Because these are constant expressions of type int, any of them may serve as a case label in a
   * switch on an id, and two labels taken from this class can never clash, since each field
   * carries a different value.
   */
  public static final int accounts_warning_icon = 2131755009;
  public static final int actionbar_back_black_icon_normal = 2131755010;
  public static final int actionbar_collect_list_icon = 2131755011;
  public static final int actionbar_create_biz_chat_icon = 2131755012;
  public static final int actionbar_dark_icon_more = 2131755013;
  /**
   * A plain name and its _pressed form sit side by side here only because the suffix extends the
   * same stem and the list runs in name order, giving 2131755014 and 2131755015. Nothing in the
   * class ties the two together, so code should name the pressed constant directly rather than add
   * one to the plain id.
   */
  public static final int actionbar_deletetext_icon = 2131755014;
  public static final int actionbar_deletetext_icon_pressed = 2131755015;
  public static final int actionbar_ear_icon = 2131755016;
  public static final int actionbar_facefriend_icon = 2131755017;
  public static final int actionbar_goto_disabled_biz_icon = 2131755018;
  public static final int actionbar_goto_wework_icon = 2131755019;
  public static final int actionbar_icon = 2131755020;
  public static final int actionbar_icon_close_black = 2131755021;
  /**
   * The dark set runs from 2131755022 to 2131755028 and holds seven entries (add, back, clear,
   * close, more, search, voice), while the light set that follows, 2131755029 to 2131755034, holds
   * six and has no voice entry. A fixed offset between matching dark and light names therefore
   * holds only by accident: dark add to light add is 7, and dark voice has no light counterpart at
   * all.
   */
  public static final int actionbar_icon_dark_add = 2131755022;
  public static final int actionbar_icon_dark_back = 2131755023;
  public static final int actionbar_icon_dark_clear = 2131755024;
  public static final int actionbar_icon_dark_close = 2131755025;
  public static final int actionbar_icon_dark_more = 2131755026;
  public static final int actionbar_icon_dark_search = 2131755027;
  public static final int actionbar_icon_dark_voice = 2131755028;
  public static final int actionbar_icon_light_add = 2131755029;
  public static final int actionbar_icon_light_back = 2131755030;
  public static final int actionbar_icon_light_clear = 2131755031;
  public static final int actionbar_icon_light_close = 2131755032;
  public static final int actionbar_icon_light_more = 2131755033;
  public static final int actionbar_icon_light_search = 2131755034;
  public static final int actionbar_loud_icon = 2131755035;
  public static final int actionbar_member_icon = 2131755036;
  public static final int actionbar_more_landscape = 2131755037;
  public static final int actionbar_particular_icon = 2131755038;
  public static final int actionbar_quit_webview_icon = 2131755039;
  public static final int actionbar_refresh_icon = 2131755040;
  public static final int actionbar_search_icon = 2131755041;
  public static final int actionbar_setting_icon = 2131755042;
  public static final int actionbar_voicesearch_press_alpha_icon = 2131755043;
  public static final int actionbar_voip_video_icon = 2131755044;
  public static final int actionbar_voip_voice_icon = 2131755045;
  public static final int addnew_wework = 2131755046;
  /**
   * These 31 ids, 2131755047 to 2131755077, are keyed by file kind. Only nine names carry the
   * _in_gird suffix: excel, music, pdf, ppt, sight, unknow, url, video and word. For sight there
   * is no plain form at all, and for kinds such as txt, rar or epub there is no _in_gird form, so
   * a name built by appending the suffix has to be checked against this list before use.
   */
  public static final int app_attach_file_icon_epub = 2131755047;
  public static final int app_attach_file_icon_excel = 2131755048;
  public static final int app_attach_file_icon_excel_in_gird = 2131755049;
  public static final int app_attach_file_icon_file = 2131755050;
  public static final int app_attach_file_icon_folders = 2131755051;
  public static final int app_attach_file_icon_keynote = 2131755052;
  public static final int app_attach_file_icon_location = 2131755053;
  public static final int app_attach_file_icon_mask = 2131755054;
  public static final int app_attach_file_icon_music = 2131755055;
  public static final int app_attach_file_icon_music_in_gird = 2131755056;
  public static final int app_attach_file_icon_number = 2131755057;
  public static final int app_attach_file_icon_page = 2131755058;
  public static final int app_attach_file_icon_pdf = 2131755059;
  public static final int app_attach_file_icon_pdf_in_gird = 2131755060;
  public static final int app_attach_file_icon_pic = 2131755061;
  public static final int app_attach_file_icon_ppt = 2131755062;
  public static final int app_attach_file_icon_ppt_in_gird = 2131755063;
  public static final int app_attach_file_icon_rar = 2131755064;
  public static final int app_attach_file_icon_sight_in_gird = 2131755065;
  public static final int app_attach_file_icon_sound = 2131755066;
  public static final int app_attach_file_icon_txt = 2131755067;
  public static final int app_attach_file_icon_unknow = 2131755068;
  public static final int app_attach_file_icon_unknow_in_gird = 2131755069;
  public static final int app_attach_file_icon_url = 2131755070;
  public static final int app_attach_file_icon_url_in_gird = 2131755071;
  public static final int app_attach_file_icon_video = 2131755072;
  public static final int app_attach_file_icon_video_in_gird = 2131755073;
  public static final int app_attach_file_icon_voice = 2131755074;
  public static final int app_attach_file_icon_webpage = 2131755075;
  public static final int app_attach_file_icon_word = 2131755076;
  public static final int app_attach_file_icon_word_in_gird = 2131755077;
  public static final int app_avatar_shadow = 2131755078;
  /**
   * The app_brand_ prefix spans 76 consecutive ids, from 2131755079 here to 2131755154 at
   * app_brand_wifi_icon. Any code that walks this prefix by numeric range rather than by name
   * depends on no other name sorting into the middle of it.
   */
  public static final int app_brand_404_page_alert_icon = 2131755079;
  public static final int app_brand_account_detail = 2131755080;
  public static final int app_brand_action_bar_homebtn = 2131755081;
  /**
   * Of the capsule entries, only home comes in both dark and light forms (2131755082 and
   * 2131755083); lbs, video and voice exist only as dark, and the game option further down exists
   * only as light, so swapping the dark or light suffix yields a real field for some names and for
   * others names nothing.
   */
  public static final int app_brand_actionbar_capsule_home_dark = 2131755082;
  public static final int app_brand_actionbar_capsule_home_light = 2131755083;
  public static final int app_brand_actionbar_capsule_lbs_dark = 2131755084;
  public static final int app_brand_actionbar_capsule_video_dark = 2131755085;
  public static final int app_brand_actionbar_capsule_voice_dark = 2131755086;
  public static final int app_brand_actionbar_option_dark = 2131755087;
  public static final int app_brand_actionbar_option_light = 2131755088;
  public static final int app_brand_app_default_icon_for_tail = 2131755089;
  public static final int app_brand_attention = 2131755090;
  public static final int app_brand_auth_icon = 2131755091;
  public static final int app_brand_back_btn_light = 2131755092;
  public static final int app_brand_banner_icon = 2131755093;
  public static final int app_brand_capsule_multitasking_wechat = 2131755094;
  public static final int app_brand_collection_sort_handle_mark = 2131755095;
  public static final int app_brand_desktop_add_icon = 2131755096;
  public static final int app_brand_desktop_arrow_more = 2131755097;
  public static final int app_brand_desktop_ban_icon = 2131755098;
  public static final int app_brand_desktop_bottom_close_icon = 2131755099;
  public static final int app_brand_desktop_delete_highlight = 2131755100;
  public static final int app_brand_desktop_full_empty_icon = 2131755101;
  public static final int app_brand_desktop_search_icon = 2131755102;
  public static final int app_brand_evaluate_dialog_close = 2131755103;
  public static final int app_brand_game_actionbar_option_light = 2131755104;
  public static final int app_brand_launcher_actionbar_recents = 2131755105;
  public static final int app_brand_launcher_actionbar_search = 2131755106;
  public static final int app_brand_launcher_blank_tip_icon = 2131755107;
  /**
   * The loading ids come in four forms: darkversion 2131755108, game 2131755109, game_original
   * 2131755110 and lightversion 2131755111. The game pair lands between the dark and light forms
   * by name order, so the dark and light loading ids are three apart, whereas the pulldown pair
   * further down (2131755117 and 2131755118) is adjacent.
   */
  public static final int app_brand_loading_darkversion = 2131755108;
  public static final int app_brand_loading_game = 2131755109;
  public static final int app_brand_loading_game_original = 2131755110;
  public static final int app_brand_loading_lightversion = 2131755111;
  public static final int app_brand_nearby_icon = 2131755112;
  public static final int app_brand_nearby_more_arrow = 2131755113;
  public static final int app_brand_nearby_refresh = 2131755114;
  public static final int app_brand_profile_game_original = 2131755115;
  public static final int app_brand_profile_preview_video_play_btn = 2131755116;
  public static final int app_brand_pulldown_loading_darkversion = 2131755117;
  public static final int app_brand_pulldown_loading_lightversion = 2131755118;
  public static final int app_brand_report_icon = 2131755119;
  public static final int app_brand_search_nearby_icon = 2131755120;
  public static final int app_brand_search_nearby_more_arrow = 2131755121;
  public static final int app_brand_service_msg_black = 2131755122;
  public static final int app_brand_service_msg_white = 2131755123;
  public static final int app_brand_share_black = 2131755124;
  public static final int app_brand_share_light = 2131755125;
  public static final int app_brand_share_page_cover_default = 2131755126;
  public static final int app_brand_show_toast_success = 2131755127;
  public static final int app_brand_star_delete = 2131755128;
  public static final int app_brand_star_option_icon = 2131755129;
  public static final int app_brand_video_brightness_icon = 2131755130;
  public static final int app_brand_video_cover_play_btn = 2131755131;
  public static final int app_brand_video_danmaku_hided_btn = 2131755132;
  public static final int app_brand_video_danmaku_showed_btn = 2131755133;
  public static final int app_brand_video_danmu_off = 2131755134;
  public static final int app_brand_video_danmu_on = 2131755135;
  /**
   * Fullscreen controls form their own run, 2131755136 to 2131755143, because the fullscreen_
   * infix sorts after danmu_ and before mute_. A control and its fullscreen twin therefore sit a
   * varying distance apart: play_btn is 2131755147 and fullscreen_play_btn 2131755142, five lower,
   * while stop_btn 2131755150 and fullscreen_stop_btn 2131755143 are seven apart.
   */
  public static final int app_brand_video_fullscreen_back = 2131755136;
  public static final int app_brand_video_fullscreen_btn = 2131755137;
  public static final int app_brand_video_fullscreen_danmaku_hided_btn = 2131755138;
  public static final int app_brand_video_fullscreen_danmaku_showed_btn = 2131755139;
  public static final int app_brand_video_fullscreen_exit_btn = 2131755140;
  public static final int app_brand_video_fullscreen_op_fullscreen_btn = 2131755141;
  public static final int app_brand_video_fullscreen_play_btn = 2131755142;
  public static final int app_brand_video_fullscreen_stop_btn = 2131755143;
  public static final int app_brand_video_mute_btn_off = 2131755144;
  public static final int app_brand_video_mute_btn_on = 2131755145;
  public static final int app_brand_video_op_fullscreen_btn = 2131755146;
  public static final int app_brand_video_play_btn = 2131755147;
  /**
   * The _pause and _play forms follow the bare play_btn at 2131755148 and 2131755149, one and two
   * above 2131755147, because a longer name with the same stem sorts after the shorter one.
   */
  public static final int app_brand_video_play_btn_pause = 2131755148;
  public static final int app_brand_video_play_btn_play = 2131755149;
  public static final int app_brand_video_stop_btn = 2131755150;
  public static final int app_brand_video_volume_icon = 2131755151;
  public static final int app_brand_we_app_logo_dyeing_template = 2131755152;
  public static final int app_brand_we_app_logo_share = 2131755153;
  public static final int app_brand_wifi_icon = 2131755154;
  public static final int app_msg_share_nearby_life_default = 2131755155;
  public static final int app_panel_setting_icon = 2131755156;
  public static final int appitem_del_btn_normal = 2131755157;
  public static final int appitem_del_btn_pressed = 2131755158;
  /**
   * The four single arrows take 2131755159 to 2131755162 in down, left, right, up order, and
   * arrows_down follows at 2131755163, since the underscore after arrow sorts before the letter s.
   */
  public static final int arrow_down = 2131755159;
  public static final int arrow_left = 2131755160;
  public static final int arrow_right = 2131755161;
  public static final int arrow_up = 2131755162;
  public static final int arrows_down = 2131755163;
  public static final int attach_send_stop_normal = 2131755164;
  public static final int attach_send_stop_pressed = 2131755165;
  public static final int avatar_choose = 2131755166;
  public static final int avatar_del_btn_normal = 2131755167;
  public static final int avatar_del_btn_pressed = 2131755168;
  public static final int avatar_dotline_add_bg = 2131755169;
  public static final int avatar_dotline_add_bg_pressed = 2131755170;
  public static final int avatar_dotline_minus_bg = 2131755171;
  public static final int avatar_dotline_minus_bg_pressed = 2131755172;
  public static final int avatar_shape = 2131755173;
  public static final int back_icon_normal = 2131755174;
  public static final int back_icon_normal_black = 2131755175;
  public static final int back_icon_pressed = 2131755176;
  public static final int badge_count_more = 2131755177;
  /**
   * Worked lookup: beep is the 171st field, so its id is 2131755008 + 170 = 2131755178, as
   * declared.
   */
  public static final int beep = 2131755178;
  public static final int big_selecter_disable_unselected_icon = 2131755179;
  public static final int biz_info_trademark_protection = 2131755180;
  public static final int biz_verify_icon = 2131755181;
  /**
   * The bottomsheet_icon_ prefix holds 38 names, ids 2131755182 through 2131755219, each a single
   * form with no _pressed or _disable partner, so the state-suffix patterns used elsewhere do not
   * apply to this group.
   */
  public static final int bottomsheet_icon_addtag = 2131755182;
  public static final int bottomsheet_icon_blacklist = 2131755183;
  public static final int bottomsheet_icon_brand_profile = 2131755184;
  public static final int bottomsheet_icon_brower = 2131755185;
  public static final int bottomsheet_icon_complain = 2131755186;
  public static final int bottomsheet_icon_copy = 2131755187;
  public static final int bottomsheet_icon_create_biz_chat = 2131755188;
  public static final int bottomsheet_icon_del = 2131755189;
  public static final int bottomsheet_icon_desktop = 2131755190;
  public static final int bottomsheet_icon_donate = 2131755191;
  public static final int bottomsheet_icon_enterprise = 2131755192;
  public static final int bottomsheet_icon_exit = 2131755193;
  public static final int bottomsheet_icon_facefriend = 2131755194;
  public static final int bottomsheet_icon_fav = 2131755195;
  public static final int bottomsheet_icon_font = 2131755196;
  public static final int bottomsheet_icon_goto_biz_qrcode = 2131755197;
  public static final int bottomsheet_icon_jd_cart = 2131755198;
  public static final int bottomsheet_icon_jd_collect_list = 2131755199;
  public static final int bottomsheet_icon_jd_index = 2131755200;
  public static final int bottomsheet_icon_jd_member = 2131755201;
  public static final int bottomsheet_icon_mail = 2131755202;
  public static final int bottomsheet_icon_moment = 2131755203;
  public static final int bottomsheet_icon_more = 2131755204;
  public static final int bottomsheet_icon_other_mode = 2131755205;
  public static final int bottomsheet_icon_profile = 2131755206;
  public static final int bottomsheet_icon_qq = 2131755207;
  public static final int bottomsheet_icon_qzone = 2131755208;
  public static final int bottomsheet_icon_reader = 2131755209;
  public static final int bottomsheet_icon_reading = 2131755210;
  public static final int bottomsheet_icon_refresh = 2131755211;
  public static final int bottomsheet_icon_remarks = 2131755212;
  public static final int bottomsheet_icon_setting = 2131755213;
  public static final int bottomsheet_icon_star = 2131755214;
  public static final int bottomsheet_icon_translate = 2131755215;
  public static final int bottomsheet_icon_transmit = 2131755216;
  public static final int bottomsheet_icon_webview_cancel_top = 2131755217;
  public static final int bottomsheet_icon_webview_top = 2131755218;
  public static final int bottomsheet_icon_wework = 2131755219;
  public static final int c2c_aa_icon_check = 2131755220;
  public static final int c2c_aa_icon_close = 2131755221;
  public static final int c2c_aa_icon_default = 2131755222;
  public static final int c2c_msg_icon = 2131755223;
  public static final int c2c_received_icon = 2131755224;
  public static final int c2c_rejected_icon = 2131755225;
  public static final int c2c_remittance_cancle_icon = 2131755226;
  public static final int c2c_remittance_icon = 2131755227;
  public static final int c2c_remittance_received_icon = 2131755228;
  public static final int c2c_remittance_rejected_icon = 2131755229;
  public static final int c2c_transfer_icon = 2131755230;
  public static final int camera = 2131755231;
  public static final int camera_light = 2131755232;
  public static final int capture_emoticon_button = 2131755233;
  public static final int card_consumed_success = 2131755234;
  public static final int chat_force_notify_icon = 2131755235;
  public static final int chat_mute_notify_normal = 2131755236;
  public static final int chat_mute_notify_title_icon = 2131755237;
  public static final int chat_phone_notify_title_icon = 2131755238;
  public static final int chat_reject_icon = 2131755239;
  public static final int chat_reject_title_icon = 2131755240;
  public static final int chatfrom_bg_pic = 2131755241;
  /**
   * The bare name is followed by _f1, _f2 and _f3 at 2131755243, 2131755244 and 2131755245, and
   * the _new set repeats the pattern at 2131755246 to 2131755249. These ids are consecutive only
   * because of name order, so code that steps through them should list the four constants rather
   * than add 1, 2 and 3 to the bare id.
   */
  public static final int chatfrom_voice_playing = 2131755242;
  public static final int chatfrom_voice_playing_f1 = 2131755243;
  public static final int chatfrom_voice_playing_f2 = 2131755244;
  public static final int chatfrom_voice_playing_f3 = 2131755245;
  public static final int chatfrom_voice_playing_new = 2131755246;
  public static final int chatfrom_voice_playing_new_f1 = 2131755247;
  public static final int chatfrom_voice_playing_new_f2 = 2131755248;
  public static final int chatfrom_voice_playing_new_f3 = 2131755249;
  public static final int chatting_item_record = 2131755250;
  /**
   * The chatto_ set mirrors the plain chatfrom_ set, a bare name plus _f1 to _f3 at 2131755251 to
   * 2131755254, but has no _new variant, so a lookup that picks the _new form has no matching
   * field on this side.
   */
  public static final int chatto_voice_playing = 2131755251;
  public static final int chatto_voice_playing_f1 = 2131755252;
  public static final int chatto_voice_playing_f2 = 2131755253;
  public static final int chatto_voice_playing_f3 = 2131755254;
  /**
   * Five checkbox ids, 2131755255 to 2131755259: selected has plain, grey and red forms, while
   * unselected has plain and white forms, so colour suffixes do not pair across the two states.
   */
  public static final int checkbox_selected = 2131755255;
  public static final int checkbox_selected_grey = 2131755256;
  public static final int checkbox_selected_red = 2131755257;
  public static final int checkbox_unselected = 2131755258;
  public static final int checkbox_unselected_white = 2131755259;
  public static final int circle_notreceive = 2131755260;
  public static final int circle_notvisible = 2131755261;
  public static final int code_tips_icon = 2131755262;
  public static final int confirm_dialog_successful_icon = 2131755263;
  public static final int custom_emoticon_button = 2131755264;
  public static final int default_app_brand_service_msg = 2131755265;
  /**
   * The default_ prefix covers 30 single-form ids, 2131755266 through 2131755295; default_avatar
   * here is 2131755266, and default_mobile_avatar sits far from it in the run because the order
   * follows the full name, not the trailing word.
   */
  public static final int default_avatar = 2131755266;
  public static final int default_bottle = 2131755267;
  public static final int default_brand_contact = 2131755268;
  public static final int default_chatroom = 2131755269;
  public static final int default_contactlabel = 2131755270;
  public static final int default_downloaderapp = 2131755271;
  public static final int default_facebookapp = 2131755272;
  public static final int default_feedsapp = 2131755273;
  public static final int default_fmessage = 2131755274;
  public static final int default_googlecontact = 2131755275;
  public static final int default_ipcall = 2131755276;
  public static final int default_linkedin = 2131755277;
  public static final int default_masssend = 2131755278;
  public static final int default_medianote = 2131755279;
  public static final int default_mobile_avatar = 2131755280;
  public static final int default_nearby = 2131755281;
  public static final int default_notify_message_contact = 2131755282;
  public static final int default_plugin_icon_contract = 2131755283;
  public static final int default_qmessage = 2131755284;
  public static final int default_qq_avatar = 2131755285;
  public static final int default_qqfriend = 2131755286;
  public static final int default_qqmail = 2131755287;
  public static final int default_qqsync = 2131755288;
  public static final int default_readerapp = 2131755289;
  public static final int default_servicebrand_contact = 2131755290;
  public static final int default_shake = 2131755291;
  public static final int default_voiceinput = 2131755292;
  public static final int default_voicevoip = 2131755293;
  public static final int default_voip = 2131755294;
  public static final int default_wework = 2131755295;
  public static final int delete_dark_icon = 2131755296;
  public static final int delete_white_icon = 2131755297;
  public static final int detail_circle = 2131755298;
  public static final int dialog_successful_icon = 2131755299;
  public static final int dialogs_successful = 2131755300;
  public static final int download_image_icon = 2131755301;
  public static final int dynamic_page_res_not_found = 2131755302;
  public static final int emoji_pop_bg_smiley = 2131755303;
  public static final int emoji_pop_bg_smiley_left = 2131755304;
  public static final int emoji_pop_bg_smiley_right = 2131755305;
  public static final int emoji_store_small_new = 2131755306;
  public static final int emoticonstore_add_icon = 2131755307;
  public static final int emoticonstore_capture_icon = 2131755308;
  public static final int emoticonstore_custom_icon = 2131755309;
  public static final int emoticonstore_emoji_icon = 2131755310;
  public static final int emoticonstore_manager_icon = 2131755311;
  public static final int face_ready_gif = 2131755312;
  /**
   * State suffixes here come in triples that sort as _disable, _normal, _pressed, so each triple
   * occupies three consecutive ids, for example fav_delete at 2131755318, 2131755319 and
   * 2131755320.
   */
  public static final int fav_addtab_disable = 2131755313;
  public static final int fav_addtab_normal = 2131755314;
  public static final int fav_addtab_pressed = 2131755315;
  public static final int fav_arrow = 2131755316;
  public static final int fav_capacity_foot_arrow = 2131755317;
  public static final int fav_delete_disable = 2131755318;
  public static final int fav_delete_normal = 2131755319;
  public static final int fav_delete_pressed = 2131755320;
  public static final int fav_forward_disable = 2131755321;
  public static final int fav_forward_normal = 2131755322;
  public static final int fav_forward_pressed = 2131755323;
  public static final int fav_list_error = 2131755324;
  public static final int fav_list_img_default = 2131755325;
  public static final int fav_list_img_failed = 2131755326;
  public static final int fav_list_success = 2131755327;
  public static final int fav_list_tag = 2131755328;
  public static final int fav_note_alarm_list = 2131755329;
  /**
   * The fav_search_ names use a different scheme: the bare name is the unpressed form and only
   * _pressed is added, giving six pairs such as location at 2131755330 and 2131755331, up to
   * 2131755341. Appending _normal to one of these stems names no field.
   */
  public static final int fav_search_location = 2131755330;
  public static final int fav_search_location_pressed = 2131755331;
  public static final int fav_search_music = 2131755332;
  public static final int fav_search_music_pressed = 2131755333;
  public static final int fav_search_pic = 2131755334;
  public static final int fav_search_pic_pressed = 2131755335;
  public static final int fav_search_url = 2131755336;
  public static final int fav_search_url_pressed = 2131755337;
  public static final int fav_search_video = 2131755338;
  public static final int fav_search_video_pressed = 2131755339;
  public static final int fav_search_voice = 2131755340;
  public static final int fav_search_voice_pressed = 2131755341;
  public static final int find_more_emji = 2131755342;
  public static final int find_more_friend_bottle = 2131755343;
  public static final int find_more_friend_ipcall = 2131755344;
  public static final int find_more_friend_look = 2131755345;
  public static final int find_more_friend_mobile_icon = 2131755346;
  public static final int find_more_friend_near_icon = 2131755347;
  public static final int find_more_friend_photograph_icon = 2131755348;
  public static final int find_more_friend_qq_icon = 2131755349;
  public static final int find_more_friend_scan = 2131755350;
  public static final int find_more_friend_search = 2131755351;
  public static final int find_more_friend_shake = 2131755352;
  public static final int findmore_appbrand_icon = 2131755353;
  public static final int font_chooser_slider = 2131755354;
  public static final int fts_addfriend_icon = 2131755355;
  public static final int fts_default_img = 2131755356;
  public static final int fts_hot_article = 2131755357;
  public static final int fts_more_button_icon = 2131755358;
  public static final int fts_setmode_voice_normal = 2131755359;
  public static final int fts_setmode_voice_pressed = 2131755360;
  public static final int fts_websearch_relevant_icon = 2131755361;
  public static final int fts_wxapp_more = 2131755362;
  public static final int hide_emoji_panel = 2131755363;
  public static final int hongbao_unwarp = 2131755364;
  public static final int ic_appbrand_actionbar_more_black = 2131755365;
  public static final int ic_appbrand_page_top_alert_close = 2131755366;
  public static final int ic_appbrand_page_top_alert_warn = 2131755367;
  public static final int ic_appbrand_star_mark = 2131755368;
  public static final int ic_sex_female = 2131755369;
  public static final int ic_sex_male = 2131755370;
  /**
   * This name and icons_outlined_one_day_blue_video further down are separate constants with their
   * own ids, 2131755371 here and 2131755406 there, and neither value is derived from the other.
   */
  public static final int icon_outlined_one_day_video_blue = 2131755371;
  public static final int icons_filed_me = 2131755372;
  public static final int icons_filled_arrows_down = 2131755373;
  public static final int icons_filled_arrows_up = 2131755374;
  public static final int icons_filled_camera = 2131755375;
  public static final int icons_filled_camera_switch = 2131755376;
  public static final int icons_filled_chats_hl = 2131755377;
  public static final int icons_filled_close = 2131755378;
  public static final int icons_filled_contacts_hl = 2131755379;
  public static final int icons_filled_discover_hl = 2131755380;
  public static final int icons_filled_me_hl = 2131755381;
  /**
   * The icons_outlined_ prefix runs 36 ids, 2131755382 to 2131755417. Four stems (chats, contacts,
   * discover, me) also have a _middle form directly after the bare one, such as chats at
   * 2131755390 and chats_middle at 2131755391.
   */
  public static final int icons_outlined_add2 = 2131755382;
  public static final int icons_outlined_addoutline = 2131755383;
  public static final int icons_outlined_album = 2131755384;
  public static final int icons_outlined_arrow = 2131755385;
  public static final int icons_outlined_article = 2131755386;
  public static final int icons_outlined_at = 2131755387;
  public static final int icons_outlined_bottle = 2131755388;
  public static final int icons_outlined_camera = 2131755389;
  public static final int icons_outlined_chats = 2131755390;
  public static final int icons_outlined_chats_middle = 2131755391;
  public static final int icons_outlined_colorful_favorites = 2131755392;
  public static final int icons_outlined_colorful_game = 2131755393;
  public static final int icons_outlined_colorful_moment = 2131755394;
  public static final int icons_outlined_contacts = 2131755395;
  public static final int icons_outlined_contacts_middle = 2131755396;
  public static final int icons_outlined_discover = 2131755397;
  public static final int icons_outlined_discover_middle = 2131755398;
  public static final int icons_outlined_emoji = 2131755399;
  public static final int icons_outlined_keyboard = 2131755400;
  public static final int icons_outlined_me = 2131755401;
  public static final int icons_outlined_me_middle = 2131755402;
  public static final int icons_outlined_miniprogram = 2131755403;
  public static final int icons_outlined_nearby = 2131755404;
  public static final int icons_outlined_news = 2131755405;
  public static final int icons_outlined_one_day_blue_video = 2131755406;
  public static final int icons_outlined_one_day_video = 2131755407;
  public static final int icons_outlined_qrcode = 2131755408;
  public static final int icons_outlined_refresh = 2131755409;
  public static final int icons_outlined_scan = 2131755410;
  public static final int icons_outlined_searchlogo = 2131755411;
  public static final int icons_outlined_setting = 2131755412;
  public static final int icons_outlined_shake = 2131755413;
  public static final int icons_outlined_shop = 2131755414;
  public static final int icons_outlined_voice = 2131755415;
  public static final int icons_outlined_wallet = 2131755416;
  public static final int icons_outlined_wechatout = 2131755417;
  public static final int image_download_fail_icon = 2131755418;
  public static final int info_icon = 2131755419;
  public static final int ipcall_plus_menu_icon = 2131755420;
  public static final int jd_entrance_icon = 2131755421;
  public static final int list_deletetext_icon = 2131755422;
  public static final int list_deletetext_icon_pressed = 2131755423;
  public static final int login_app_default_avatar = 2131755424;
  /**
   * Six state ids in two runs of three, each ordered default_select, must_select, not_selected:
   * the plain forms at 2131755425 to 2131755427, then the radar_ forms at 2131755428 to
   * 2131755430, which come second because r sorts after d, m and n.
   */
  public static final int login_auth_state_default_select = 2131755425;
  public static final int login_auth_state_must_select = 2131755426;
  public static final int login_auth_state_not_selected = 2131755427;
  public static final int login_auth_state_radar_default_select = 2131755428;
  public static final int login_auth_state_radar_must_select = 2131755429;
  public static final int login_auth_state_radar_not_selected = 2131755430;
  public static final int login_showpassword_icon = 2131755431;
  /**
   * The second password icon uses the suffix _activa at 2131755432, one above the plain form at
   * 2131755431; the suffix must be spelled exactly as declared when naming it.
   */
  public static final int login_showpassword_icon_activa = 2131755432;
  public static final int media_btn_play = 2131755433;
  public static final int media_download_in_gallery_noraml = 2131755434;
  public static final int media_player_control_btn = 2131755435;
  public static final int media_player_pause_btn = 2131755436;
  public static final int media_player_play_btn = 2131755437;
  public static final int media_preview_btn_album_normal = 2131755438;
  public static final int media_preview_btn_close = 2131755439;
  public static final int memberchange_enter = 2131755440;
  public static final int mini_avatar = 2131755441;
  public static final int miniprogram_default_avatar = 2131755442;
  public static final int mm_select_create_chatroom = 2131755443;
  public static final int mm_spinner_icon = 2131755444;
  public static final int mm_submenu_normal = 2131755445;
  /**
   * The four mmfooter names pair arrow1 and arrow2 each with _normal and _pressed, taking ids
   * 2131755446 to 2131755449 in that order.
   */
  public static final int mmfooter_listtotext_arrow1_normal = 2131755446;
  public static final int mmfooter_listtotext_arrow1_pressed = 2131755447;
  public static final int mmfooter_listtotext_arrow2_normal = 2131755448;
  public static final int mmfooter_listtotext_arrow2_pressed = 2131755449;
  public static final int mmsight_camera_icon_close = 2131755450;
  public static final int mmsight_camera_navbar_icon_switch = 2131755451;
  public static final int mmsight_camera_preview_icon_back = 2131755452;
  public static final int mmsight_camera_preview_icon_done = 2131755453;
  public static final int mobile_binded_icon = 2131755454;
  public static final int mobile_unbind_icon = 2131755455;
  /**
   * The more_*_icon_ names form six triples in _disable, _normal, _pressed order (del, email, fav,
   * more, remind, share), but not one block: the four more_my_ names sit between the more and
   * remind triples at 2131755468 to 2131755471, and more_setting sits between remind and share at
   * 2131755475.
   */
  public static final int more_del_icon_disable = 2131755456;
  public static final int more_del_icon_normal = 2131755457;
  public static final int more_del_icon_pressed = 2131755458;
  public static final int more_email_icon_disable = 2131755459;
  public static final int more_email_icon_normal = 2131755460;
  public static final int more_email_icon_pressed = 2131755461;
  public static final int more_fav_icon_disable = 2131755462;
  public static final int more_fav_icon_normal = 2131755463;
  public static final int more_fav_icon_pressed = 2131755464;
  public static final int more_more_icon_disable = 2131755465;
  public static final int more_more_icon_normal = 2131755466;
  public static final int more_more_icon_pressed = 2131755467;
  public static final int more_my_album = 2131755468;
  public static final int more_my_bank_card = 2131755469;
  public static final int more_my_card = 2131755470;
  public static final int more_my_favorite = 2131755471;
  public static final int more_remind_icon_disable = 2131755472;
  public static final int more_remind_icon_normal = 2131755473;
  public static final int more_remind_icon_pressed = 2131755474;
  public static final int more_setting = 2131755475;
  public static final int more_share_icon_disable = 2131755476;
  public static final int more_share_icon_normal = 2131755477;
  public static final int more_share_icon_pressed = 2131755478;
  public static final int more_ui_show = 2131755479;
  /**
   * msg_state_fail_resend pairs a bare form with _pressed at 2131755480 and 2131755481, using the
   * bare-name-plus-_pressed scheme rather than a _normal suffix.
   */
  public static final int msg_state_fail_resend = 2131755480;
  public static final int msg_state_fail_resend_pressed = 2131755481;
  public static final int multitask_bar_miniprogram_logo = 2131755482;
  public static final int multitask_bar_more_btn = 2131755483;
  /**
   * music_pauseicon and music_playicon each come as _normal then _pressed, but music_player_icon
   * sorts between them (player before playicon, since e precedes i), so the pause pair is
   * 2131755484 and 2131755485, the player icon 2131755486, and the play pair 2131755487 and
   * 2131755488.
   */
  public static final int music_pauseicon_normal = 2131755484;
  public static final int music_pauseicon_pressed = 2131755485;
  public static final int music_player_icon = 2131755486;
  public static final int music_playicon_normal = 2131755487;
  public static final int music_playicon_pressed = 2131755488;
  public static final int my_life_around_default_icon = 2131755489;
  /**
   * Twelve navigation ids, 2131755490 to 2131755501, made of four stems (addresslist, chat,
   * discovery, me) each with _focus, _middle and _normal in that order, so within a stem the three
   * states are consecutive.
   */
  public static final int navbar_addresslist_icon_focus = 2131755490;
  public static final int navbar_addresslist_icon_middle = 2131755491;
  public static final int navbar_addresslist_icon_normal = 2131755492;
  public static final int navbar_chat_icon_focus = 2131755493;
  public static final int navbar_chat_icon_middle = 2131755494;
  public static final int navbar_chat_icon_normal = 2131755495;
  public static final int navbar_discovery_icon_focus = 2131755496;
  public static final int navbar_discovery_icon_middle = 2131755497;
  public static final int navbar_discovery_icon_normal = 2131755498;
  public static final int navbar_me_icon_focus = 2131755499;
  public static final int navbar_me_icon_middle = 2131755500;
  public static final int navbar_me_icon_normal = 2131755501;
  public static final int net_warn_icon = 2131755502;
  public static final int new_dyeing_template_msg_arrow = 2131755503;
  public static final int note_sns_link_default = 2131755504;
  public static final int off = 2131755505;
  public static final int offline_entrance_f2f_collect = 2131755506;
  /**
   * The ofm_ prefix spans 28 ids, 2131755507 to 2131755534. Two stems, add and group_chat, also
   * have a _green form, which sorts before the bare _icon form, so ofm_add_green_icon is
   * 2131755507 and ofm_add_icon 2131755508.
   */
  public static final int ofm_add_green_icon = 2131755507;
  public static final int ofm_add_icon = 2131755508;
  public static final int ofm_audio_icon = 2131755509;
  public static final int ofm_bottle_icon = 2131755510;
  public static final int ofm_camera_icon = 2131755511;
  public static final int ofm_card_icon = 2131755512;
  public static final int ofm_daymode_icon = 2131755513;
  public static final int ofm_eliminate_icon = 2131755514;
  public static final int ofm_emostore_icon = 2131755515;
  public static final int ofm_enterprise_icon = 2131755516;
  public static final int ofm_favourite_icon = 2131755517;
  public static final int ofm_feedback_icon = 2131755518;
  public static final int ofm_gamecenter_icon = 2131755519;
  public static final int ofm_group_chat_green_icon = 2131755520;
  public static final int ofm_group_chat_icon = 2131755521;
  public static final int ofm_groupmessage_icon = 2131755522;
  public static final int ofm_moment_icon = 2131755523;
  public static final int ofm_myqrcode_icon = 2131755524;
  public static final int ofm_nearby_icon = 2131755525;
  public static final int ofm_pic_icon = 2131755526;
  public static final int ofm_qrcode_icon = 2131755527;
  public static final int ofm_radar_icon = 2131755528;
  public static final int ofm_send_icon = 2131755529;
  public static final int ofm_setting_icon = 2131755530;
  public static final int ofm_shake_icon = 2131755531;
  public static final int ofm_video_icon = 2131755532;
  public static final int ofm_wallet_icon = 2131755533;
  public static final int ofm_webwechat_icon = 2131755534;
  public static final int ok_icon = 2131755535;
  public static final int on = 2131755536;
  public static final int open_im_main_logo = 2131755537;
  /**
   * The panel_icon_ prefix holds 19 ids, 2131755538 to 2131755556, none with a state suffix; the
   * shade pair right after it (2131755557 and 2131755558) uses _normal and _pressed instead.
   */
  public static final int panel_icon_aa = 2131755538;
  public static final int panel_icon_camera = 2131755539;
  public static final int panel_icon_card = 2131755540;
  public static final int panel_icon_enterprise = 2131755541;
  public static final int panel_icon_fav = 2131755542;
  public static final int panel_icon_file_explorer = 2131755543;
  public static final int panel_icon_friendcard = 2131755544;
  public static final int panel_icon_location = 2131755545;
  public static final int panel_icon_luckymoney = 2131755546;
  public static final int panel_icon_multitalk = 2131755547;
  public static final int panel_icon_pic = 2131755548;
  public static final int panel_icon_service = 2131755549;
  public static final int panel_icon_sights = 2131755550;
  public static final int panel_icon_transfer = 2131755551;
  public static final int panel_icon_video = 2131755552;
  public static final int panel_icon_voiceinput = 2131755553;
  public static final int panel_icon_voip = 2131755554;
  public static final int panel_icon_voipvoice = 2131755555;
  public static final int panel_icon_wxtalk = 2131755556;
  public static final int panel_pic_icon_shade_normal = 2131755557;
  public static final int panel_pic_icon_shade_pressed = 2131755558;
  public static final int pay_speech_template = 2131755559;
  public static final int peer_enter_syscall = 2131755560;
  public static final int photo_edit_navbar_icon_mark = 2131755561;
  public static final int profile_chat_icon = 2131755562;
  public static final int profile_star_icon = 2131755563;
  public static final int profile_video_icon = 2131755564;
  public static final int progress_cancel_btn = 2131755565;
  public static final int progress_cancel_btn_pressed = 2131755566;
  public static final int promo_icon_qqmail = 2131755567;
  public static final int promo_icon_qqmail_uninstall = 2131755568;
  public static final int qq = 2131755569;
  public static final int qqmail_attach_icon_pressed = 2131755570;
  /**
   * Four radio ids, 2131755571 to 2131755574: default_on, off, on and on_red. Name order puts
   * radio_default_on first, so the off and on pair does not start the run.
   */
  public static final int radio_default_on = 2131755571;
  public static final int radio_off = 2131755572;
  public static final int radio_on = 2131755573;
  public static final int radio_on_red = 2131755574;
  public static final int receipt_payment_icon = 2131755575;
  public static final int record_nopicture_icon = 2131755576;
  public static final int round_selector_checked_orange = 2131755577;
  public static final int sdk_oauth_avatar_add_bg = 2131755578;
  /**
   * Pressed forms in this search group use the suffix _press (article, biz_contact, date, member,
   * timeline), while the sos cancel pair a few lines down uses _pressed; a pressed name has to be
   * spelled exactly as declared, since the other spelling names no field.
   */
  public static final int search_add_icon_green = 2131755579;
  public static final int search_article_btn = 2131755580;
  public static final int search_article_btn_press = 2131755581;
  public static final int search_biz_contact_btn = 2131755582;
  public static final int search_biz_contact_btn_press = 2131755583;
  public static final int search_date_icon = 2131755584;
  public static final int search_date_icon_press = 2131755585;
  public static final int search_member_icon = 2131755586;
  public static final int search_member_icon_press = 2131755587;
  public static final int search_sos_cancel = 2131755588;
  public static final int search_sos_cancel_pressed = 2131755589;
  public static final int search_sos_dropdown_icon = 2131755590;
  public static final int search_timeline_btn = 2131755591;
  public static final int search_timeline_btn_press = 2131755592;
  public static final int searchbar_icon = 2131755593;
  /**
   * seek_bar_horn and its _mute form are adjacent at 2131755594 and 2131755595.
   */
  public static final int seek_bar_horn = 2131755594;
  public static final int seek_bar_horn_mute = 2131755595;
  public static final int send_data_round_rect_shadow = 2131755596;
  public static final int share_to_friend_icon = 2131755597;
  public static final int shortvideo_play_btn = 2131755598;
  public static final int sight_icon_emoji = 2131755599;
  public static final int sight_icon_in_gird = 2131755600;
  public static final int sight_icon_keyboard = 2131755601;
  public static final int sight_icon_location_normal = 2131755602;
  public static final int sight_icon_location_selected = 2131755603;
  public static final int sight_icon_mention = 2131755604;
  /**
   * Four sight_list_checkbox_ ids, 2131755605 to 2131755608: selected and unselected each have a
   * plain and a _red form, with the plain one first.
   */
  public static final int sight_list_checkbox_selected = 2131755605;
  public static final int sight_list_checkbox_selected_red = 2131755606;
  public static final int sight_list_checkbox_unselected = 2131755607;
  public static final int sight_list_checkbox_unselected_red = 2131755608;
  public static final int smiley_recent_dot = 2131755609;
  public static final int sns_plugin_tips_close_btn = 2131755610;
  public static final int sns_sight_icon_mark = 2131755611;
  /**
   * The sos_ names run 2131755612 to 2131755620; back and clear each pair a bare form with
   * _pressed, and the five remaining names are single forms.
   */
  public static final int sos_back = 2131755612;
  public static final int sos_back_pressed = 2131755613;
  public static final int sos_clear = 2131755614;
  public static final int sos_clear_pressed = 2131755615;
  public static final int sos_icon = 2131755616;
  public static final int sos_question_icon = 2131755617;
  public static final int sos_search_icon = 2131755618;
  public static final int sos_video_icon = 2131755619;
  public static final int sos_wiki_icon = 2131755620;
  public static final int spannable_app_brand_link_logo = 2131755621;
  public static final int spannable_wxa_game_link_logo = 2131755622;
  public static final int star_mark = 2131755623;
  /**
   * Three status_ ids: accountkey 2131755624, accountkey_off 2131755625 and accountunkey
   * 2131755626; the _off form lands between the other two because "accountkey_" sorts before
   * "accountu".
   */
  public static final int status_accountkey = 2131755624;
  public static final int status_accountkey_off = 2131755625;
  public static final int status_accountunkey = 2131755626;
  public static final int success_icon = 2131755627;
  /**
   * switch_off and switch_on are adjacent at 2131755628 and 2131755629, off first by name order.
   */
  public static final int switch_off = 2131755628;
  public static final int switch_on = 2131755629;
  public static final int tags_icon = 2131755630;
  public static final int talk_room_mic_idle = 2131755631;
  public static final int talk_room_mic_speaking = 2131755632;
  public static final int textfield_icon_article_normal = 2131755633;
  public static final int textfield_icon_article_pressed = 2131755634;
  public static final int textfield_icon_listtotexticon_normal = 2131755635;
  public static final int textfield_icon_listtotexticon_pressed = 2131755636;
  public static final int textfield_icon_voiceinput_normal = 2131755637;
  public static final int textfield_icon_voiceinput_pressed = 2131755638;
  /**
   * The tipsbar_ names run 2131755639 to 2131755651. The close icon has dark and light forms each
   * with a _pressed partner (2131755642 to 2131755645), the arrow has dark and light forms with no
   * pressed state, and the location icon has four distinct forms.
   */
  public static final int tipsbar_bluetooth_icon = 2131755639;
  public static final int tipsbar_icon_arrow_dark = 2131755640;
  public static final int tipsbar_icon_arrow_light = 2131755641;
  public static final int tipsbar_icon_close_dark = 2131755642;
  public static final int tipsbar_icon_close_dark_pressed = 2131755643;
  public static final int tipsbar_icon_close_light = 2131755644;
  public static final int tipsbar_icon_close_light_pressed = 2131755645;
  public static final int tipsbar_icon_location = 2131755646;
  public static final int tipsbar_icon_location_lightgreen = 2131755647;
  public static final int tipsbar_icon_location_myself = 2131755648;
  public static final int tipsbar_icon_location_shining = 2131755649;
  public static final int tipsbar_icon_warning = 2131755650;
  public static final int tipsbar_receiver_icon = 2131755651;
  /**
   * Twelve toolbar ids, 2131755652 to 2131755663, for four actions (del, download, fav, share) in
   * _disable, _normal, _pressed order; only a dark set exists, with no light counterpart in this
   * class.
   */
  public static final int toolbar_icon_dark_del_disable = 2131755652;
  public static final int toolbar_icon_dark_del_normal = 2131755653;
  public static final int toolbar_icon_dark_del_pressed = 2131755654;
  public static final int toolbar_icon_dark_download_disable = 2131755655;
  public static final int toolbar_icon_dark_download_normal = 2131755656;
  public static final int toolbar_icon_dark_download_pressed = 2131755657;
  public static final int toolbar_icon_dark_fav_disable = 2131755658;
  public static final int toolbar_icon_dark_fav_normal = 2131755659;
  public static final int toolbar_icon_dark_fav_pressed = 2131755660;
  public static final int toolbar_icon_dark_share_disable = 2131755661;
  public static final int toolbar_icon_dark_share_normal = 2131755662;
  public static final int toolbar_icon_dark_share_pressed = 2131755663;
  public static final int translation_icon_loading = 2131755664;
  /**
   * Eleven userguide_ ids, 2131755665 to 2131755675, each a single form with no state suffix.
   */
  public static final int userguide_autoadd_icon = 2131755665;
  public static final int userguide_avatar_icon = 2131755666;
  public static final int userguide_bindmb_icon = 2131755667;
  public static final int userguide_contacts_icon = 2131755668;
  public static final int userguide_emostore_icon = 2131755669;
  public static final int userguide_gamecenter_icon = 2131755670;
  public static final int userguide_google_icon = 2131755671;
  public static final int userguide_grounpmessage_icon = 2131755672;
  public static final int userguide_moments_icon = 2131755673;
  public static final int userguide_nearfriends_icon = 2131755674;
  public static final int userguide_qq_icon = 2131755675;
  /**
   * video_clip_slider has _normal and _selected forms at 2131755676 and 2131755677, not the
   * _pressed spelling used elsewhere.
   */
  public static final int video_clip_slider_normal = 2131755676;
  public static final int video_clip_slider_selected = 2131755677;
  public static final int video_icon_in_gird = 2131755678;
  public static final int video_no_sd_icon = 2131755679;
  public static final int voice = 2131755680;
  public static final int voice_rcd_hint = 2131755681;
  public static final int voice_search_on = 2131755682;
  public static final int voiceinput_cancel = 2131755683;
  public static final int voiceinput_cancel_pressed = 2131755684;
  public static final int voiceinput_icon_button = 2131755685;
  public static final int voicepost_beginicon = 2131755686;
  public static final int voicepost_pauseicon = 2131755687;
  public static final int voicesearch_btnbg_normal = 2131755688;
  public static final int voicesearch_btnbg_pressed = 2131755689;
  public static final int voip_phonering = 2131755690;
  public static final int voip_playend = 2131755691;
  /**
   * Six wbcf_ ids, 2131755692 to 2131755697, each a single form.
   */
  public static final int wbcf_blinking = 2131755692;
  public static final int wbcf_good = 2131755693;
  public static final int wbcf_keep_face_in = 2131755694;
  public static final int wbcf_open_mouth = 2131755695;
  public static final int wbcf_read_loudly = 2131755696;
  public static final int wbcf_shake_head = 2131755697;
  public static final int webview_add_shortcut = 2131755698;
  public static final int webview_exit = 2131755699;
  public static final int webview_keep_banner_icon = 2131755700;
  public static final int webview_logo_qqbrowser = 2131755701;
  public static final int webview_logo_qqbrowser_light = 2131755702;
  public static final int webview_refresh_icon = 2131755703;
  /**
   * The webviewtab_ names pair back and refresh each with _disable and _normal, ids 2131755704 to
   * 2131755707, with no _pressed form.
   */
  public static final int webviewtab_back_disable = 2131755704;
  public static final int webviewtab_back_normal = 2131755705;
  public static final int webviewtab_refresh_disable = 2131755706;
  public static final int webviewtab_refresh_normal = 2131755707;
  public static final int wechat_friend_application_accept_guide = 2131755708;
  public static final int wechat_gray_logo = 2131755709;
  /**
   * Last field, 2131755710 = 2131755008 + 702, so the table holds 703 ids. The largest value is
   * still 15727937 below Integer.MAX_VALUE (2147483647), and every id is positive, so all of them
   * fit in an int with no sign issues.
   */
  public static final int work_status_changed = 2131755710;
  
  /**
   * Public no-argument constructor on a class with no instance fields; an instance carries no
   * data, and every id is reached through the class itself.
   */
  public R$raw() {}
}
