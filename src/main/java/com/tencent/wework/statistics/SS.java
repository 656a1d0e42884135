/*
 * Keeps running totals of usage reports in memory, one per (log id, key) pair, and writes each
 * report to the Android log. Every public entry point, including those of the nested reporter
 * classes, ends in the private four-argument record. That method finds or creates an AtomicLong
 * under the text key "id:key", adds the value, and logs the new total, with an optional detail
 * string built by join. A second map lets the once-only calls count a pair just the first time in
 * the process. A third map pairs beginEvent with endEvent to count elapsed milliseconds. The only
 * call order needed is endEvent after beginEvent for the same key; all state is static and lasts
 * until the process ends.
 */
package com.tencent.wework.statistics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Statistics: counts report items per log id and key, and logs each report. Nothing is sent to a
 * server. The many method names below are the forms callers use; they all end in {@link #record}.
 */
public final class SS {
    /**
     * Tag of every log line this class writes, so filtering the log by it shows each report with
     * its running total.
     */
    private static final String TAG = "SS";

    /** Log id of the {@link EmCountReportItem} counts and of key-only events; the key tells them apart. */
    public static final int EM_COUNT_REPORT_ID = 0;

    /** When false, reports are dropped. */
    public static volatile boolean enabled = true;

    /** When true, callers may show extra detail about what they report. */
    public static volatile boolean debugEnabled;

    /** Instance form for callers that report through an object. */
    public static final SS instance = new SS();

    /**
     * Running totals keyed by the text from counterKey; for example, id 12 and key "open" give
     * "12:open". An entry is made on the first report of a pair and leaves only through clearStat.
     * ConcurrentHashMap lets record, getCount and clearStat run on different threads without a
     * lock.
     */
    private static final Map<String, AtomicLong> sCounters = new ConcurrentHashMap<>();
    /**
     * Marks the "id:key" pairs that a once-only call has already counted. The value is always
     * TRUE; only the key's presence matters. Nothing here removes entries, so clearStat resets a
     * counter but not its once-only mark.
     */
    private static final Map<String, Boolean> sOnce = new ConcurrentHashMap<>();
    /**
     * Start times from SystemClock.elapsedRealtime, keyed by the bare key with no id. beginEvent
     * puts an entry and endEvent removes it, so each start serves one end.
     */
    private static final Map<String, Long> sEventStarts = new ConcurrentHashMap<>();

    /** Count items: each is counted under {@link #EM_COUNT_REPORT_ID} with its name as key. */
    public enum EmCountReportItem {
        /**
         * Only name() and id() of these constants are read here, never ordinal(). Adding or
         * reordering constants therefore leaves existing keys as they are. Renaming one starts a
         * fresh counter under the new name and leaves the old total behind.
         */
        ABOUT_PLAY_VIDEO,
        ABOUT_WECHAT_WORK,
        ACCEPT_SELECT_WW,
        ACCESS_PUSH_WW,
        ACTIVE_SNSINVITE_CLICK,
        ACTIVE_SNSINVITE_COMFIRM,
        ACTIVE_SNSINVITE_COMFIRMLIST,
        ACTIVE_SNSINVITE_JUMPOUT,
        ACTIVE_SNSINVITE_LIST,
        ACTIVE_SNSINVITE_SHOW,
        ACTIVE_SNSSUGGEST_CONFIRM_DEFAULT,
        ACTIVE_SNSSUGGEST_CONFIRM_DEFAULT_SELECT,
        ACTIVE_SNSSUGGEST_CONFIRM_LIST_SAMEPARTY,
        ACTIVE_SNSSUGGEST_CONFIRM_NONDEFAULT,
        ACTIVE_SNSSUGGEST_CONFIRM_NONDEFAULT_SELECT,
        ACTIVE_SNSSUGGEST_CONFIRM_SAMEPARTY,
        ACTIVE_SNSSUGGEST_SKIP_SAMEPARTY,
        ACTIVE_SNSSUGGEST_SKIP_UNIONID_EXIST,
        ACTIVE_SNSSUGGEST_SKIP_VID_EXIST,
        ADDROBOT_CARD,
        ADDROBOT_GROUP,
        ADD_DOCK_APP,
        ADD_EMOTION_FROM_SEARCH,
        ADD_EMOTION_ONLINE_RECOMMEND_EIGHT,
        ADD_EMOTION_ONLINE_RECOMMEND_FIVE,
        ADD_EMOTION_ONLINE_RECOMMEND_FOUR,
        ADD_EMOTION_ONLINE_RECOMMEND_ONE,
        ADD_EMOTION_ONLINE_RECOMMEND_SEVEN,
        ADD_EMOTION_ONLINE_RECOMMEND_SIX,
        ADD_EMOTION_ONLINE_RECOMMEND_THREE,
        ADD_EMOTION_ONLINE_RECOMMEND_TWO,
        ADD_FROM_RECENT,
        ADD_SELF_WECHAT_FOLDER_ADD_MYSELF,
        ADD_SELF_WECHAT_GUIDE_ADD_APPLY,
        ADD_SELF_WECHAT_GUIDE_ADD_LATER,
        ADD_SELF_WECHAT_GUIDE_APPLY_SUC,
        ADD_SELF_WECHAT_MESSAGE_PLUS,
        ADD_SELF_WECHAT_PROFILE_APPLY,
        ADD_SELF_WECHAT_PROFILE_APPLY_SUC,
        ADD_SELF_WECHAT_TRY_ADD_MYSELF,
        ADD_WECHAT_CUSTOMER_INTRO_ADD_WECHAT,
        ADD_WECHAT_ENTER_BUSINESSCARD,
        ADD_WECHAT_EXTERNAL_INTRO_ADD_WECHAT,
        ALLOT_CUTOMER_START_APP,
        ALLOT_CUTOMER_SUC_APP,
        ALL_SELECT_RANGE,
        ALL_SELECT_RANGE_PRIVY_GM,
        ANNOUNCE_SEND_SUCC,
        APP_DETAIL_FEEDBACK,
        APP_FROM_RECENT,
        APP_MATCH_BYNAME_ATTER_SEARCH,
        APP_ONLY_WEWORK_RECIVED_APPLICATION_CLOSE,
        APP_ONLY_WEWORK_RECIVED_APPLICATION_OPEN,
        APP_ONLY_WEWORK_RECIVED_CHAT_CLOSE,
        APP_ONLY_WEWORK_RECIVED_CHAT_OPEN,
        APP_ONLY_WEWORK_RECIVED_CLOSE,
        APP_ONLY_WEWORK_RECIVED_OPEN,
        ASSIST_JOIN_CARD_PV,
        AUTH_ADD_VERIFY,
        AUTH_ADD_VERIFY_INFORM,
        AUTH_MANAGE_EXTERNAL_AUTHORITY,
        AskApprovalMsgClickCnt,
        AskApprovalMsgDetailClickCnt,
        AskExpenseClickCnt,
        AskExpenseEntryCnt,
        AskExpenseRecordClickCnt,
        AskLeaveClickCnt,
        AskLeaveEntryCnt,
        AskLeaveRecordClickCnt,
        BBS_BAR_CLICK_ALL_VIRTUAL,
        BBS_BAR_POST_FOLLOW,
        BBS_BAR_POST_UNFOLLOW,
        BBS_FOLLOWED_LIST_CLICK,
        BBS_SEND_LIST_CLICK,
        BBS_SETTING_CLICK,
        BBS_SETTING_MUTE_CLICK,
        BBS_SETTING_TOP_CLICK,
        BBS_SHARE_BTN_CLICK_ALL_VIRTUAL,
        BBS_SHARE_BUBBLE_CLICK,
        BBS_SHARE_FORWARD_BTN_CLICK_ALL_VIRTUAL,
        BBS_SHARE_MOMENTS_BTN_CLICK_ALL_VIRTUAL,
        BBS_SHARE_WECHAT_BTN_CLICK_ALL_VIRTUAL,
        BBS_WORKBENCH_ENTRY_CLICK,
        BEHAVIOR_STATISTICS_ENTRANCE,
        BEHAVIOR_STATISTICS_MEMBER_FILTER_DATE,
        BEHAVIOR_STATISTICS_MEMBER_FILTER_MEMBER,
        BEHAVIOR_STATISTICS_SORT_AVG_TIME_TO_1ST_REPLY,
        BEHAVIOR_STATISTICS_SORT_CHATS_REPLIED,
        BEHAVIOR_STATISTICS_SORT_MESSAGE_SENT,
        BEHAVIOR_STATISTICS_SORT_TOTAL_CHATS,
        BEHAVIOR_STATISTIC_SORT_APPLY,
        BEHAVIOR_STATISTIC_SORT_NEGATIVE_FEEDBACK,
        BEHAVIOR_STATISTIC_SORT_NEW_CUSTOMER,
        BMHB_CARD_CLICK,
        BMHB_CARD_INVITELIST,
        BMHB_CARD_INVITELIST_SUCC,
        BMHB_CARD_VIEW,
        BMHB_HBDETAIL_CLICKBT,
        BMHB_HBDETAIL_INVITELIST,
        BMHB_HBDETAIL_INVITELIST_SUCC,
        BMHB_HBDETAIL_OPEN,
        CANCEL_NEW_TODO,
        CANCEL_SELECT_CLASS,
        CARD_ENTER,
        CARD_ME_SAVE,
        CARD_NEW,
        CHATRECORD_MATCH_BYFILENAME_AFTER_SEARCH,
        CHATRECORD_MATCH_BYMESSAGE_AFTER_SEARCH,
        CHAT_GROUPADD,
        CHAT_GROUPADD_SHARECHATHISTORY_CLICK,
        CHAT_GROUPADD_SHARECHATHISTORY_SELECT,
        CHAT_GROUPADD_SHARECHATHISTORY_SELECT_CLICK,
        CHAT_GROUPADD_SHARECHATHISTORY_SETTING_CLOSE,
        CHAT_GROUPADD_SHARECHATHISTORY_SETTING_OPEN,
        CHECK_ALL_CONFIRMED_PUSH,
        CHECK_CONFIRMED_PARENTS,
        CHECK_EMOTION_SOURCE,
        CHECK_FAQ_CNT,
        CHECK_GROUP_COMPLETE,
        CLICKORDER_APP_AFTER_SEARCH,
        CLICKORDER_CHATRECORD_AFTER_SEARCH,
        CLICKORDER_COLLECTION_AFTER_SEARCH,
        CLICKORDER_CONTACT_AFTER_SEARCH,
        CLICKORDER_CONTACT_AFTER_SEARCH_CONTACTS,
        CLICKORDER_GROUP_AFTER_SEARCH,
        CLICK_CARD_INTO_LIST,
        CLICK_CHAT_READSTAT_NEW_OPTION_CLOSE_COUNT,
        CLICK_CHAT_READSTAT_NEW_OPTION_OPEN_COUNT,
        CLICK_CHECK_CLASS,
        CLICK_COMPANY_LIST,
        CLICK_FOLDED_SEND_SCOPE,
        CLICK_INVITE_QIYEWEIXINTUANDUI,
        CLICK_NOT_MINE,
        CLICK_OFF_GROUP_RECEIPT_SWITCH,
        CLICK_ON_GROUP_RECEIPT_SWITCH,
        CLICK_PERSONALINFO,
        CLICK_PLAY_SILENCE_MODE,
        CLICK_REMIND_AGAIN,
        CLICK_SCAN_QR_CODE,
        CLICK_SELECT_RANGE,
        CLICK_SELECT_RANGE_PRIVY_GM,
        CLICK_SEND_PRIVY_GM,
        CLICK_SINGLE_CHAT_READSTAT_CLOSE_COUNT,
        CLICK_SINGLE_CHAT_READSTAT_OPEN_COUNT,
        CLICK_SINGLE_MODE_TRACK_MES_DEBUG_CLOSE,
        CLICK_SINGLE_MODE_TRACK_MES_DEBUG_OPEN,
        CLICK_TAKE_A_BREAK,
        CLICK_WITHDRAW_SCHOOL_NOTIFICATION,
        CLICK_YES_MINE,
        CLIENT_SELECT_CLASS_SHOW,
        CLIENT_SELECT_CLASS_SUC,
        CLOSE_SINGLE_DEPT_ROOM,
        COLLEAGUEBAR_WEBSHARE_SUC_COUNT,
        COMPANY_CUSTOMERS_MOBILE,
        COMPANY_CUSTOMERS_RANK_ADDER,
        COMPANY_CUSTOMERS_RANK_NAME,
        COMPANY_CUSTOMERS_RANK_TIME,
        CONTACT_ADDMEMBER_WXSUGGEST_SUSC,
        CONTACT_MATCH_BYALIAS_AFTER_SEARCH,
        CONTACT_MATCH_BYALIAS_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYCOMPANYNAME_AFTER_SEARCH,
        CONTACT_MATCH_BYCOMPANYNAME_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYCOMPANYSHORTNAME_AFTER_SEARCH,
        CONTACT_MATCH_BYCOMPANYSHORTNAME_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYDESCRPTION_AFTER_SEARCH,
        CONTACT_MATCH_BYDESCRPTION_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYEMAIL_AFTER_SEARCH,
        CONTACT_MATCH_BYEMAIL_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYMOBILE_AFTER_SEARCH,
        CONTACT_MATCH_BYMOBILE_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYNAME_AFTER_SEARCH,
        CONTACT_MATCH_BYNAME_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYOTHER_AFTER_SEARCH,
        CONTACT_MATCH_BYOTHER_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYREMARK_AFTER_SEARCH,
        CONTACT_MATCH_BYREMARK_AFTER_SEARCH_CONTACTS,
        CONTACT_MATCH_BYTEL_AFTER_SEARCH,
        CONTACT_MATCH_BYTEL_AFTER_SEARCH_CONTACTS,
        CONTACT_PROFILE_CLICK,
        CONVERSATION_COLLECTION_GROUP_CHAT_LIST_IN,
        CONVERSATION_COLLECTION_GROUP_CHAT_LIST_MOBILE,
        CONVERSATION_COLLECTION_GROUP_CHAT_REMOVE,
        CONVERSATION_COLLECTION_GROUP_CHAT_SAVE,
        CON_NEW,
        CORP_MOMENTS_CLICK,
        CORP_MOMENTS_CONTENT_TEXT_URL,
        CORP_MOMENTS_CONTENT_URL_ONLY,
        CORP_MOMENTS_FILE,
        CORP_MOMENTS_LIST_ALERT2STAFF,
        CORP_MOMENTS_LIST_CLICK,
        CORP_MOMENTS_PLUE_URL,
        CORP_MOMENTS_SEND,
        CORP_MOMENTS_SEND_PHOTO,
        CORP_MOMENTS_SEND_PLUS,
        CORP_MOMENTS_SEND_PLUS_CAMERA,
        CORP_MOMENTS_SEND_PLUS_FILES,
        CORP_MOMENTS_SEND_PLUS_LIBRARY,
        CORP_MOMENTS_SEND_PUSH2STAFF,
        CORP_MOMENTS_SEND_SCOPE,
        CORP_MOMENTS_SEND_SCOPE_ALL,
        CORP_MOMENTS_SEND_SCOPE_PART,
        CORP_MOMENTS_SEND_TEXT,
        CORP_MOMENTS_SEND_TEXT_PHOTO,
        CORP_MOMENTS_SEND_TEXT_VIDEO,
        CORP_MOMENTS_SEND_VIDEO,
        CORP_SET_COVER_ADMIN,
        CORP_SET_COVER_MANAGER,
        CORP_SET_COVER_SET,
        CREATEGROUP_FROM_SINGLECHAT_SUC,
        CREATEGROUP_FROM_WWSINGLECHAT,
        CREATEGROUP_FROM_WXSINGLECHAT,
        CREATE_CORP_GM,
        CREATE_CORP_GROUP,
        CREATE_CORP_TAGS,
        CREATE_CORP_TAG_GROUP,
        CUSTOMERCONTACT_MASSMSG,
        CUSTOMERCONTACT_MASSMSG_CORP_EDITPAGE,
        CUSTOMERCONTACT_MASSMSG_CORP_NEW_PAGE,
        CUSTOMERCONTACT_MASSMSG_STAFF_EDITPAGE,
        CUSTOMERCONTACT_MASSMSG_STAFF_NEWPAGE,
        CUSTOMER_CONTACT_ADD,
        CUSTOMER_CONTACT_MORE,
        CUSTOMER_FILTER,
        CUSTOMER_FILTER_ALL,
        CUSTOMER_FILTER_CONDITION,
        CUSTOMER_FILTER_GROUP,
        CUSTOMER_FILTER_ME,
        CUSTOMER_GROUP_STATISTIC,
        CUSTOMER_GROUP_STATISTIC_CUSTOMER,
        CUSTOMER_GROUP_STATISTIC_GROUP_ACTIVE_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_ACTIVE_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_NEW_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_MSG_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_NEW_COUNT,
        CUSTOMER_GROUP_STATISTIC_GROUP_TAB,
        CUSTOMER_GROUP_STATISTIC_INFO,
        CUSTOMER_GROUP_STATISTIC_MEMBER,
        CUSTOMER_GROUP_STATISTIC_MEMBER_TAB,
        CUSTOMER_GROUP_STATISTIC_MSG_TAB,
        CUSTOMER_GROUP_STATISTIC_SEVEN,
        CUSTOMER_GROUP_STATISTIC_THIRTY,
        CUSTOMER_GROUP_STATISTIC_YESTERDAY,
        CUSTOMER_HEAD,
        CUSTOMER_HEAD_EDIT,
        CUSTOMER_MORE_CLOSE_FEED,
        CUSTOMER_MORE_HELP,
        CUSTOMER_MORE_OPEN_FEED,
        DELETE_CORP_TAGS,
        DELETE_CORP_TAG_GROUP,
        DELETE_NICKNAME_IN_INTERIOR,
        DELETE_NON_TEXT,
        DELETE_NON_TEXT_PRIVY_GM,
        DESCRIPTION_COLLEAGUE,
        DETAIL_COMF,
        DIY_LATER,
        DIY_PROFILE_CONTACT,
        DIY_PROFILE_USER,
        DOCK_OFF,
        DOCK_ON,
        DOCUMENT_FROM_FAVORITE,
        DOCUMENT_FROM_WEDRIVE,
        DOCUMENT_SIZE_ABOVE_25M,
        DUTY_DETAIL,
        D_TUWEN_EDIT1,
        D_TUWEN_EDIT2,
        D_TUWEN_REFO,
        D_TUWEN_RESEND,
        D_TUWEN_STAR,
        DisbandChat,
        DisbandChatCancel,
        DisbandChatIndeed,
        EDU_CLICK_SEND_TO_PARENTS,
        EDU_CLICK_SEND_TO_PARENTS_CONFIRM,
        EDU_NOTICE_ALL,
        EDU_NOTICE_CHOOSE_NO_PARENTS,
        EDU_NOTICE_CHOOSE_SEND_TO_ALL_PARENTS,
        EDU_NOTICE_CHOOSE_SEND_TO_ASSIGNED_PARENTS,
        EDU_NOTICE_CHOOSE_SEND_TO_LABLE_PARENTS,
        EDU_NOTICE_CLICK_CONFIG,
        EDU_NOTICE_CLICK_MORE,
        EDU_NOTICE_CLICK_NEW,
        EDU_NOTICE_CLICK_SEND_TO_ALL_SCHOOL_PARENTS,
        EDU_NOTICE_CLICK_SENT,
        EDU_NOTICE_DELETE_APPLICATION,
        EDU_NOTICE_EDIT_ICON,
        EDU_NOTICE_EDIT_NAME,
        EDU_NOTICE_ONLY_PIC,
        EDU_NOTICE_ONLY_TEXT,
        EDU_NOTICE_SEND_NO_PARENTS,
        EMOTION_COLLECTION_SEARCH,
        EMOTION_ONLINE,
        EMOTION_SEARCH_MANUAL,
        END_REST_CLICK,
        ENTER_CORP_GM,
        ENTER_DIMISSION_ALLOT_APP,
        ENTER_HISTORY_ALLOT,
        ENTER_INVITE_CONTACT,
        ENTER_NOTIFY_CORP_GM,
        ENTER_PRIVY_GM,
        ENTER_SEARCH_FROMCONTACT,
        EXTERNALCONTACT_ADDDESCRIBE_WECHAT,
        EXTERNALCONTACT_ADDDESCRIBE_WW,
        EXTERNALCONTACT_ADDPHONENUMBER_WECHAT,
        EXTERNALCONTACT_ADDPHONENUMBER_WW,
        EXTERNALCONTACT_ADDPHOTO_FROMALBUM_WECHAT,
        EXTERNALCONTACT_ADDPHOTO_FROMALBUM_WW,
        EXTERNALCONTACT_ADDPHOTO_FROMCAMERA_WECHAT,
        EXTERNALCONTACT_ADDPHOTO_FROMCAMERA_WW,
        EXTERNALCONTACT_ADDREMARK_WECHAT,
        EXTERNALCONTACT_ADDREMARK_WW,
        EXTERNALGROUP_MANAGE,
        EXTERNALGROUP_MANAGE_CONFIRM_CLOSE,
        EXTERNALGROUP_MANAGE_CONFIRM_OPEN,
        EXTERNALGROUP_MANAGE_TRANSFER,
        EXTERNALGROUP_MANAGE_TRANSFER_QUIT,
        EXTERNALGROUP_MANAGE_TRANSFER_QUIT_SUCCESS,
        EXTERNALGROUP_MANAGE_TRANSFER_SUCCESS,
        EXTERNALGROUP_MEMBERS_SEARCH,
        EXTERNALGROUP_MEMBERS_SEARCH_BYCOMPANY,
        EXTERNAL_BAR_OPEN,
        EXTERNAL_BAR_OPEN_CONFIRM,
        EXTERNAL_BAR_OPEN_NEVER,
        EXTERNAL_BOT_LIST,
        EXTERNAL_EDIT_CHOOSE_MIC_PROGRAM,
        EXTERNAL_EDIT_MIC_PROGRAM,
        EXTERNAL_EDIT_MIC_PROGRAM_SUC,
        EXTERNAL_EDIT_TEXT,
        EXTERNAL_EDIT_TEXT_SUC,
        EXTERNAL_EDIT_WEBSITE,
        EXTERNAL_EDIT_WEBSITE_SUC,
        EXTERNAL_EMPLOYEE,
        EXTERNAL_PROFILE_ADD_ALL,
        EXTERNAL_WINDOW_ACCEPT,
        EXTERNAL_WINDOW_CLOSE,
        EX_GROUP_GUIDE_SETNAME_CLICK,
        EX_GROUP_GUIDE_SETNAME_OK,
        EX_GROUP_MOMENTS_CLICK,
        EX_GROUP_MOMENTS_EXPOSURE,
        EX_GROUP_QRCODE_FORWARD,
        EX_GROUP_QRCODE_SAVE,
        EX_GROUP_QRCODE_SHARE2WX,
        EncryptAuthFail,
        EncryptAuthInput,
        EncryptAuthMail,
        EncryptAuthMobile,
        EncryptAuthNoData,
        EncryptAuthSuccess,
        FASTREPLY_ADD,
        FASTREPLY_ADD_ADMIN,
        FASTREPLY_ALTER,
        FASTREPLY_ALTER_ADMIN,
        FASTREPLY_CLICK,
        FASTREPLY_DELETE,
        FILI_YJ_METABREDNOTE_SHOW,
        FILI_YJ_REDNOTE_SHOW,
        FILTER_FOLLOW_CORP_GROUP_MSG,
        FILTER_FOLLOW_CORP_GROUP_MSG_OK,
        FILTER_TAGS_CORP_CUSTOMERS,
        FILTER_TAGS_CORP_CUSTOMERS_OK,
        FILTER_TAGS_CORP_GROUP_MSG,
        FILTER_TAGS_CORP_GROUP_MSG_OK,
        FILTER_TAGS_PRIVY_GROUP_MSG,
        FILTER_TAGS_PRIVY_GROUP_MSG_OK,
        FINACE_VOICECHECK,
        FINACE_VOICECHECK_FAIL,
        FINACE_VOICECHECK_OK,
        FINANCE_ENTER,
        FINANCE_ENTER_AGREE,
        FINANCE_INVITE_SEND,
        FINANCE_OVER5_SEND,
        FORWARD_CODE_IN_WEWORK,
        FORWARD_DIALOG,
        FORWARD_INDEED_WITH_MESSAGE,
        FULI_JI_MOBILESET_CLICK,
        FULI_JI_MOBILESET_HBCLICK,
        FULI_JI_MOBILESET_HBFEEDOFF,
        FULI_JI_MOBILESET_HBFEEDON,
        FULI_JI_MOBILESET_HBOFFOK,
        FULI_JI_MOBILESET_HBON,
        FULI_JI_MOBILESET_LLCLICK,
        FULI_JI_MOBILESET_LLOFF,
        FULI_JI_MOBILESET_LLOFF_OK,
        FULI_JI_MOBILESET_LLON,
        FULI_JI_MOBILESET_hBOFF,
        FULI_JS_LIKE_IMGCLICK,
        FULI_JS_LIKE_NAMEBTNCLICK,
        FULI_JS_MEMBER_INVITECLICK,
        FULI_JS_MEMBER_INVITEFINISH,
        FULI_JS_RANKLIST_ENTRY,
        FULI_YJ_ENTER_SHOW,
        GNITE_SCREENSHOT,
        GNITE_SHOW,
        GROUPPACKET_COVER_INVITE,
        GROUPPACKET_COVER_OTHERS,
        GROUPPACKET_DETAIL_INVITE,
        GROUPPACKET_DETAIL_RANK,
        GROUPPACKET_ENOUGH,
        GROUPPACKET_SHOW,
        GROUPPACKET_SHOWHAND,
        GROUPSENDING_SENDINGPAGE_CLIENTDISPLAY_NO,
        GROUPSENDING_SENDINGPAGE_CLIENTDISPLAY_YES,
        GROUPSENDING_SENDINGPAGE_CLIENT_NONE,
        GROUP_ADD_STAR_VIDEO_DEFINE_CLICK,
        GROUP_ADD_STAR_VOIP_DEFINE_CLICK,
        GROUP_MATCH_BYMEMBER_AFTER_SEARCH,
        GROUP_MATCH_BYNAME_AFTER_SEARCH,
        GUIDE_ACCEPT_VIDEO,
        GUIDE_CANCEL_CHANGE_HEAD,
        GUIDE_FINISH_CHOOSE_PHOTO,
        GUIDE_FINISH_DIY,
        GURL_INNER_INVITE_WECHAT_CLICK,
        GURL_INNER_INVITE_WECHAT_COMFIRM,
        G_TUWEN_EDIT1,
        G_TUWEN_EDIT2,
        G_TUWEN_REFO,
        G_TUWEN_RESEND,
        G_TUWEN_STAR,
        INDUSTRY_GUIDE_WRITE,
        INDUSTRY_GUIDE_WRITE_SUCCESS,
        INDUSTRY_NUMBER_WRITE_SUCCESS,
        INDUSTRY_NUMBER_WRITE_SUCCESS_SECOND,
        INDUSTRY_RED_CLICK,
        INDUSTRY_WRITE_SUCCESS,
        INDUSTRY_WRITE_SUCCESS_SECOND,
        INFORM_BECOME_SERVICE_APP,
        INFORM_DIMISSION_APP,
        INPUT_APPLETS,
        INPUT_APPLETS_LIST,
        INPUT_NON_TEXT,
        INPUT_NON_TEXT_PRIVY_GM,
        INPUT_PHOTO,
        INPUT_PHOTO_PRIVY_GM,
        INPUT_PIC,
        INPUT_PIC_PRIVY_GM,
        INPUT_SELECT_RANGE,
        INPUT_SELECT_RANGE_PRIVY_GM,
        INPUT_TEXT,
        INPUT_TEXT_PRIVY_GM,
        INPUT_URL,
        INPUT_URL_OK,
        INVITATION_PAGE_OPEN,
        INVITA_APPROVE_CLOSE,
        INVITA_APPROVE_OPEN,
        ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK,
        ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK_WX,
        ITIL_RED_ENVELOPE_MANUAL_ADD_MEMBER,
        ITIL_RED_ENVELOPE_PACKETS_ADDMEMBER_CLICK,
        ITIL_RED_ENVELOPE_PACKETS_ADDMEMBER_SHOW,
        ITIL_RED_ENVELOPE_PH_ADDLIST_MEMBER_ALL,
        ITIL_RED_ENVELOPE_PH_ADDLIST_MEMBER_DONE,
        ITIL_RED_ENVELOPE_PLUE_INVITE_CLICK,
        ITIL_RED_ENVELOPE_WS_CLICK,
        ITIL_RED_ENVELOPE_WS_VIEW,
        ITIL_RED_ENVELOPE_WX_ADDLIST_DONE,
        ITIL_RED_ENVELOPE_WX_ADDLIST_MEMBER_ALL,
        JS_CONV_ENTRY,
        JS_PRAISEMSG_CLICK,
        JS_SMMRYIMG_SAVE,
        JS_SMMRYMSG_CLICK,
        JS_SMMRYMSG_SHOW,
        JS_WXMOMENT_SHAREACT,
        JS_WXMOMENT_SHARESUC,
        KNOW_MORE_COPR_GM,
        KNOW_MORE_SELECT_RANGE,
        KNOW_MORE_SELECT_RANGE_PRIVY_GM,
        LEADER_SETTING,
        LEARN_MORE_IN_INFORMATION,
        LEARN_MORE_IN_TIPS,
        LINKCORP_APP_OPEN,
        LINKCORP_MINIPROGRAM_OPEN,
        LISHI_ENV_QY_REDBAGH5_BROWSER,
        LISHI_ENV_QY_REDBAGH5_COLLECT,
        LISHI_ENV_QY_REDBAGH5_COPYADD,
        LISHI_ENV_QY_REDBAGH5_FORWARD,
        LISHI_ENV_QY_REDBAGH5_WXSHARE,
        LISHI_ENV_QY_REDBAG_CLICK,
        LISHI_ENV_QY_REDBAG_COLLECT,
        LISHI_ENV_QY_REDBAG_COPY,
        LISHI_ENV_QY_REDBAG_QYWXFORWARD,
        LIST_NORMAL_CLOSE,
        LIST_NORMAL_MORE,
        LIST_SERVICE_CLOSE,
        LIST_SERVICE_MORE,
        LOG_CLICK,
        MANAGECORP_BACKGROUND_ENTER,
        MARK_DIAG,
        MARK_DIAG_G,
        MARK_DIAG_S,
        MASSMSG_CORP_SEND_SURECARD_SEND,
        MASSMSG_CORP_SEND_WARM_SURECARD,
        MATCH_FAQ_CNT,
        MEDICAL_HOWTOUSE,
        MEDICAL_OPEN,
        MESG_FOLDER_CLICK,
        MESG_FOLDER_COPY_CLICK,
        MESG_FOLDER_RECEIVE_CLICK,
        MESG_FOLDER_SEND_CLICK,
        ME_SETTING_CLICK,
        MINIPROGRAM_ATTACHMENT_ENTER_MANAGE,
        MINIPROGRAM_ATTACHMENT_LIST_CLICK,
        MINIPROGRAM_MANAGE_ATTACHMENT_ADD,
        MINIPROGRAM_MANAGE_ATTACHMENT_ADD_CLICK,
        MINIPROGRAM_MANAGE_ATTACHMENT_ADD_HOME,
        MINIPROGRAM_MANAGE_ATTACHMENT_ADD_SELF,
        MINIPROGRAM_MANAGE_ATTACHMENT_ADD_THIRD,
        MINIPROGRAM_MANAGE_ATTACHMENT_CLICK,
        MINIPROGRAM_MANAGE_ATTACHMENT_DELETE,
        MISREGISTE_JOIN_CARD_PV,
        MISREGIST_SWITCH_CARD_PV,
        MISREGIST_SWITCH_CARD_SUCC,
        MOBILECHECK_AUTHENTICATE_CLICK,
        MOBILECHECK_AUTHORIZE_CLICK,
        MOBILECHECK_CLICK,
        MOBILECHECK_POPUP_CLICK,
        MOBILECHECK_SUBMITCHECK_CLICK,
        MOBILECHECK_SUBMIT_CLICK,
        MOBILE_CLICK2SEE,
        MOBILE_CLICK2SEE_ALERT,
        MOBILE_SAFE_OPEN,
        MOBILE_SAFE_OPEN_CORP,
        MOMENTS_ACCESS_CHARGE,
        MOMENTS_MORE_ABOUTAPP_DESC,
        MOMENTS_POSTER_USENOW_ADMIN,
        MOMENTS_POSTER_USENOW_CHARGE,
        MOMENTS_POSTER_USENOW_STAFF,
        MOMENTS_PUSH_CLICK,
        MORE_SEND_CORP_GM,
        MOVE_IN,
        MOVE_OUT,
        MSG_ENTER,
        NEW_COFFEE_CLICK,
        NEW_NOT_ALL,
        NEW_RECOMMEND_ACCEPT,
        NEW_RECOMMEND_ACCEPT_CONFIRM,
        NEW_TODO_BAR_CLICK,
        NEW_TRIP_CLICK,
        NEW_ZZZ_CLICK,
        NOTIFY_CORP_GM,
        NOTIFY_CORP_GM_RANGE,
        NOTIFY_OVER_RANGE_PRIVY_GM,
        NOTIFY_SEND_CORP_GM,
        OPENHBCARD_CLICK,
        OPENHBCARD_CLICK_SUCC,
        OPENHBCARD_VIEW,
        OPENHBTEXT_CLICK,
        OPEN_NEW_TODO,
        OPEN_SINGLE_DEPT_ROOM,
        ORGTAB_INVITE_CLICK,
        ORGTAB_INVITE_SUCC,
        OUTPUT_SELECT_RANGE,
        OUTPUT_SELECT_RANGE_PRIVY_GM,
        PAPERCARD_ADDEXTERNALCONTACTS,
        PAPERCARD_CANOTFINDCARDS,
        PAPERCARD_CHECKCARDINFO,
        PAPERCARD_HONMPAGE,
        PAPERCARD_SENDREQUEST,
        PICTURE_FILE_CONTINUOUSLY_VIEW_FULLSCREEN,
        PICTURE_FILE_CONTINUOUSLY_VIEW_NOT_FULLSCREEN,
        PICTURE_FILE_OPEN,
        PICTURE_SIZE_ABOVE_10M,
        PIC_VIDEO_SWITCH_PIC_OFF,
        PIC_VIDEO_SWITCH_PIC_ON,
        PIC_VIDEO_SWITCH_VIDEO_OFF,
        PIC_VIDEO_SWITCH_VIDEO_ON,
        PLUS_SCAN,
        PLUS_SCAN_WECHAT,
        PRIVATE_CLOSE_ACCEPT,
        PRIVATE_OPEN_ACCEPT,
        PROFILE_LEADER_EDIT,
        PROFILE_TAGS_ADMIN,
        PROFILE_TAGS_SERVICE,
        PROFILE_TAGS_VERIFY,
        PSTN_ACCOUNT_SUPER_CLICK,
        PSTN_ARREARSC_CARD_NOTICE_CLICK,
        PSTN_BOTH_ENTRANCE_CONVLIST,
        PSTN_BOTH_ENTRANCE_MAINMENU,
        PSTN_BOTH_ENTRANCE_MISSCONV,
        PSTN_GETTIME_CLICK_SUCCESS,
        PSTN_GETTIME_SHOW,
        PSTN_H_PROFILE_BOTH,
        PSTN_IDCARD_CONFIRM_CLICK,
        PSTN_IDCARD_CONFIRM_FAIL,
        PSTN_IDCARD_NEXT_CLICK,
        PSTN_IDCARD_PHOTO_UNRECOGNIZE,
        PSTN_IDCARD_START_RECORD,
        PSTN_IDCARD_VERIFICATION_FAIL,
        PSTN_IDCARD_VERIFICATION_SUCCESS,
        PSTN_MORE_POWER_CLICK,
        PSTN_MULTI_ADDNUM_CONTACTLIST,
        PSTN_MULTI_ADDNUM_DEFINE,
        PSTN_MULTI_OTHER_OVERLIMIT,
        PSTN_SINGLE_OUT_CONTACTLIST,
        PSTN_WORKNUMBER_CLICK,
        PSTN_WORKNUMBER_DISTURB_SET_ON,
        PSTN_WORKNUMBER_DISTURB_SET_SHOW,
        PUSH_JUMP_UPDATE,
        QUOTE_RIGHT_MOUSE,
        REALNAME_VERIFY_FAIL,
        REALNAME_VERIFY_FAIL_UPLOAD,
        REALNAME_VERIFY_SUCCESS,
        RECALL_DOUBLECHECK_CANCEL,
        RECALL_DOUBLECHECK_COMFIRM,
        REDSPOT_GUIDE_READSTAT_OPTION_FINISH,
        REEDIT_REVOKE_TXT_MSG,
        REMARK_COLLEAGUE,
        REMOVE_DOCK_APP,
        REST_END,
        REST_FOR_ADDS,
        REST_FOR_BAR_ADD_CONTACT,
        REST_FOR_BAR_END_REST,
        REST_FOR_BAR_REST,
        REST_FOR_LEFT_DELETE,
        REST_FOR_PUSH_OFFWORK,
        REST_FOR_PUSH_XIAOXIU,
        REST_OFF_DUTY,
        REVOKE_SUC,
        REVOKE_SUC_QR_CODE,
        SAVE_CODE_AS_PIC,
        SCREENSHOTS_SAVE_CARDS,
        SCREENSHOT_FORWARDING_SCREENSHOTS,
        SCREENSHOT_SHARE_SCREENSHOTS_WEIXIN,
        SEARCH_BYCHINESE_FROM_MAINBAR,
        SEARCH_BYCHINESE_FROM_MAINBAR_CONTACTS,
        SEARCH_BYLETTER_FROM_MAINBAR,
        SEARCH_BYLETTER_FROM_MAINBAR_CONTACTS,
        SEARCH_BYNUMBER_FROM_MAINBAR,
        SEARCH_BYNUMBER_FROM_MAINBAR_CONTACTS,
        SEARCH_BYOTHER_FROM_MAINBAR,
        SEARCH_BYOTHER_FROM_MAINBAR_CONTACTS,
        SEARCH_MORE_FROMCONTACT,
        SEARCH_SELECT_RANGE,
        SEARCH_SELECT_RANGE_PRIVY_GM,
        SECURITY_CANCEL_CHECK_FIELD_ADDRESS,
        SECURITY_CANCEL_CHECK_FIELD_EMAIL,
        SECURITY_CANCEL_CHECK_FIELD_LANDLINE,
        SECURITY_CANCEL_CHECK_FIELD_MOBILE,
        SECURITY_CANCEL_CHECK_FIELD_POSITION,
        SECURITY_CHECK_FIELD_ADDRESS,
        SECURITY_CHECK_FIELD_EMAIL,
        SECURITY_CHECK_FIELD_LANDLINE,
        SECURITY_CHECK_FIELD_MOBILE,
        SECURITY_CHECK_FIELD_POSITION,
        SECURITY_SAFEVIEWING_CANCEL,
        SECURITY_SAFEVIEWING_DEPLOY,
        SECURITY_SAFEVIEWING_SAVE,
        SELECT_WECHAT_CLICK,
        SEND_APPLY_EXTERNAL_SUC,
        SEND_EMOTION_FROM_SEARCH,
        SEND_LIST_COPR_GM_DETAIL,
        SEND_LIST_CORP_GM,
        SEND_LIST_PRIVY_GM,
        SEND_LIST_PRIVY_GM_DETAIL,
        SEND_NOTIFY_CORP_GM,
        SEND_WECHAT_FACE,
        SETCORPNAME_PROFILE_WX,
        SETCORPNAME_REQUEST_WX,
        SETMEMONAME_REQUEST_WW,
        SETMEMONAME_REQUEST_WX,
        SETTING_INFO_CORP_MINIPAGE,
        SET_LABLE_NON_FRIEND,
        SET_NICKNAME_IN_INTERIOR,
        SET_WORKSPACE_GROUP_EN_NAME,
        SHARE_CODE_IN_WECHAT,
        SHARE_MARK_CLICK,
        SHOW_ADD_MYSEL,
        SIDEBAR_APP_KJHF_NEW,
        SIGLE_CALLLOG_VIDEO_CLICK,
        SIGLE_CALLLOG_VOIP_CLICK,
        SIGLE_PROFILE_FIRST_VOIP_CLICK,
        SINGLE_WEWORK_ADD,
        SORT_SELECT_RANGE,
        SORT_SELECT_RANGE_PRIVY_GM,
        SPAskApprovalMsgSetEnterClick,
        SPGuideBannerClick,
        SPGuideBannerShow,
        SPOtherAdd,
        SPOtherEnter,
        SPSearchInApprovalClickCnt,
        STAFF_MOMENTS_CLICK,
        STAFF_MOMENTS_CONTENT_TXT_URL,
        STAFF_MOMENTS_CONTENT_URL_ONLY,
        STAFF_MOMENTS_H5_MOMENTS,
        STAFF_MOMENTS_LOCATION,
        STAFF_MOMENTS_LOCATION_SEND,
        STAFF_MOMENTS_PLUE_FILE,
        STAFF_MOMENTS_PLUS_URL,
        START_DIY_NEWCARD,
        STATUS_EXPOSURE_LIKE_PAGE,
        STATUS_EXPOSURE_MATE_STATUS_PAGE,
        STATUS_EXPOSURE_MY_STATUS_PAGE,
        STATUS_EXPROSURE_EMOJI_LIST,
        STATUS_LIKE_VIA_MATE_STATUS_PAGE,
        STATUS_LIKE_VIA_PROFILE,
        STATUS_LIKE_VIA_WHOLE,
        STATUS_SHARE_TO_MOMENTS,
        STATUS_SHARE_TO_MOMENTS_INDEED,
        STATUS_SUCCEED_TO_SHARE,
        SUBADMIN_CORP_INFORMATION,
        SUBADMIN_DEPART_EDIT,
        SUBADMIN_MANAGE,
        SUBADMIN_MANAGE_ANALYSIS,
        SUBADMIN_MANAGE_APP,
        SUBADMIN_MANAGE_DEPARTMENT,
        SUBADMIN_MANAGE_WEB,
        SUBADMIN_MEMBER_EDIT,
        SUBADMIN_MESSAGE_RECORD,
        SUBADMIN_SEND_MESSAGE,
        SUCCESS_SEND_IN_H5,
        TAGS_FOLDER_CORP_LIBRARY,
        TJQY_GUIZE_CLICK,
        TJQY_TUIJIAN_VIEW,
        TODO_TOP_BAR_CLICK,
        TRANSLATE_MESSAGE_CLICK_ORIGINAL,
        TRANSLATE_MESSAGE_CLICK_STOP_TRANSLATE,
        TRANSLATE_MESSAGE_CLICK_TRANSLATE,
        TRANSLATE_MESSAGE_MENU_SHOW,
        TRANSLATE_MESSAGE_MENU_TRANSLATE_APPEAR,
        TRANSLATE_MESSAGE_RESULEBOB_COPY,
        TRANSLATE_MESSAGE_RESULTBOB_COLLECTION,
        TRANSLATE_MESSAGE_RESULTBOB_FORWARD,
        TRANSLATE_MESSAGE_RESULTBOB_TODO,
        TUWEN_EDIT1,
        TUWEN_EDIT2,
        TUWEN_REFO,
        TUWEN_RESEND,
        TUWEN_STAR,
        UNMARK_DIAG_A,
        UNMARK_DIAG_F,
        UNMARK_DIAG_W,
        UNVERIFIED_CHOOSE_WECHAT_GROUP,
        UNVERIFIED_CHOOSE_WECHAT_GROUP_EDITGROUPNAME,
        UNVERIFIED_CHOOSE_WECHAT_GROUP_SEND2WECHAT,
        UNVERIFIED_CHOOSE_WECHAT_GROUP_UNBOUNDWECHAT_GOWECHAT,
        UNVERIFIED_MESSAGE_PLUS,
        UNVERIFIED_MESSAGE_PLUS_NEWCHATS,
        VERIFIED_CHOOSE_WECHAT_GROUP,
        VERIFIED_CHOOSE_WECHAT_GROUP_EDITGROUPNAME,
        VERIFIED_CHOOSE_WECHAT_GROUP_SEND2WECHAT,
        VERIFIED_CHOOSE_WECHAT_GROUP_UNBOUNDWECHAT_GOWECHAT,
        VERIFIED_MESSAGE_PLUS,
        VERIFIED_MESSAGE_PLUS_NEWCHATS,
        VERIFYNAME_FAIL2MANUAL,
        VERIFYNAME_OVERSEA_CLICK,
        VIDEO_SIZE_ABOVE_25M,
        VIEW_CORP_TAGS_DETAIL,
        VOICEMODE_ALL,
        VOICEMODE_HEADPHONE_INSTALL,
        VOICEMODE_PLAYER_INSTALL,
        VOIP_QH_CLICK,
        VOIP_QH_OUT,
        VOIP_RECALL_CLICK,
        VOIP_RECALL_POP,
        WEBSHARE_COLLEAGUEBAR_CLICK_COUNT,
        WEBSHARE_COLLEAGUEBAR_SHOW_COUNT,
        WECHAT_PROFILE_EXPOSURE,
        WECHAT_SINGLE_WEWORK,
        WEWORK_PROFILE_EXPOSURE,
        WORKBENCH_ISSUE,
        WORKPIC_COMPIC_CLICK,
        WORKPIC_HRPIC_CLICK,
        WORKSIGN_CLICK,
        WORKSPACE_MY_SERVICE_CLICK,
        WORKSPACE_THIRDAPP_CLICK,
        WORKSPACE_TOP_MENU_1,
        WORKSPACE_TOP_MENU_2,
        WORKSPACE_TOP_MENU_3,
        WORKSPACE_TOP_MENU_SHOW_INITIATIVE,
        WORKSPACE_TOP_MENU_SHOW_PASSIVITY,
        WORK_STATUS_CHOOSE_SHARE_TO_MOMENTS,
        WORK_STATUS_SHARE_WITH_INSCRIPION1,
        WORK_STATUS_SHARE_WITH_INSCRIPION2,
        WORK_STATUS_SHARE_WITH_INSCRIPION3,
        WORK_STATUS_SUCCEED_SHARE_TO_MOMENTS,
        WORK_STATUS_SUCCEED_SHARE_TO_QQ,
        WORK_STATUS_SUCCEED_SHARE_WITH_INSCRIPTION,
        WW_ADD_WW_CARD_IN_EXTERNAL,
        WW_ADD_WW_IN_EXTERNAL,
        WW_ADD_WX_CARD_IN_EXTERNAL,
        WW_ADD_WX_IN_EXTERNAL,
        WW_VIEW_WW_CARD_IN_EXTERNAL,
        WW_VIEW_WX_CARD_IN_EXTERNAL,
        WXHT_ADD_FROM_BUSINESS_CARD,
        WXHT_ADD_FROM_QRCODE,
        WXHT_CLICK_BUSINESS_CARD,
        WXHT_EXPROSURE_WECHAT_PROFILE,
        WXHT_SCAN_WECHAT_TO_ADD,
        WX_AUTH_LACK_MESSAGE_CLICK,
        XJTM_SMMRYMSG_CLICK_CNT,
        XJTM_SMMRYMSG_SHOW_CNT,
        YJ_ACS_SUCC,
        YJ_HONGBAO_ACTION,
        YJ_HONGBAO_VIEW,
        YJ_RECOMMEND_CONFIRM,
        YJ_RECOMMEND_CONFIRM_NUM,
        YJ_RECOMMEND_CONFIRM_NUM_SAMEPARTY,
        YJ_RECOMMEND_CONFIRM_SAMEPARTY,
        YJ_RECOMMEND_NUM,
        YJ_RECOMMEND_NUM_SAMEPARTY,
        YJ_RECOMMEND_VIEW,
        YJ_RECOMMEND_VIEW_SAMEPARTY,
        YZXJ_CARDBTTN_CLICK_ADMIN,
        YZXJ_CARDBTTN_CLICK_LEADER,
        YZXJ_CARD_CLICK_ADMIN,
        YZXJ_CARD_CLICK_LEADER,
        YZXJ_DETAILBTTN_CLICK_ADMIN,
        YZXJ_DETAILBTTN_CLICK_LEADER,
        YZXJ_SENT_INVITE_ADMIN,
        YZXJ_SENT_INVITE_LEADER,
        YZXJ_SET_CORPSUM_OFF,
        YZXJ_SET_CORPSUM_ON,
        YZXJ_SET_DEPSUM_OFF,
        YZXJ_SET_DEPSUM_ON,
        YZXJ_SET_MEMBERSUM_OFF,
        YZXJ_SET_MEMBERSUM_ON,
        YZXJ_SMMARYMSG_SHOW_ADMIN,
        YZXJ_SMMARYMSG_SHOW_LEADER,
        pstn_notime_zsnotice_click,
        pstn_notime_zsnotice_show,
        pstn_zstime_invite,
        unverified_plus_creat_a_chatroom_external_gowechat,
        verified_plus_creat_a_chatroom_external_gowechat;

        /**
         * Every constant returns the same id, so constants differ only by key.
         */
        public int id() {
            return EM_COUNT_REPORT_ID;
        }

        /**
         * The declared name exactly as written, including the lower-case ones such as
         * pstn_zstime_invite; for example, CARD_NEW counts under "0:CARD_NEW".
         */
        public String key() {
            return name();
        }
    }

    /** One reported value with its log id and key, kept until it is reported. */
    public static class ReportItem {
        /**
         * All three fields are final and set only in the constructor, so an item never changes
         * after it is built.
         */
        public final int id;
        public final String key;
        public final int value;

        public ReportItem(int id, String key, int value) {
            this.id = id;
            this.key = key;
            this.value = value;
        }
    }

    // ---- core ----

    /**
     * Adds {@code value} to the counter of ({@code id}, {@code key}) and logs the report.
     *
     * @return the counter's new total, or 0 when reporting is off
     */
    public static long record(int id, String key, long value) {
        // A null detail makes the log line end at the total, with no bracketed part.
        return record(id, key, value, null);
    }

    /**
     * The int is widened to long, so record(5, "k", 3) and record(5, "k", 3L) add the same amount
     * to the same counter.
     */
    public static long record(int id, String key, int value) {
        return record(id, key, (long) value, null);
    }

    /**
     * Finds or creates the pair's counter, adds value atomically and logs. Two calls with id 5,
     * key "k" and value 3 log "report 5 k +3 = 3" and then "report 5 k +3 = 6", returning 3 and
     * then 6. A negative value lowers the total; a total past Long.MAX_VALUE wraps to a negative
     * number, as AtomicLong addition does.
     */
    private static long record(int id, String key, long value, String detail) {
        // A caller cannot tell this 0 apart from a pair whose total really is 0.
        if (!enabled) {
            return 0;
        }
        // Trying a plain get first avoids building an AtomicLong on the common path, where the
        // counter already exists.
        AtomicLong counter = sCounters.get(counterKey(id, key));
        if (counter == null) {
            AtomicLong fresh = new AtomicLong();
            // Two threads may both miss on get. putIfAbsent stores only one AtomicLong and hands
            // the other thread the one already stored, so both add to the same counter and no
            // count is lost.
            counter = sCounters.putIfAbsent(counterKey(id, key), fresh);
            // Null from putIfAbsent means this thread's fresh counter is the one now in the map.
            if (counter == null) {
                counter = fresh;
            }
        }
        // addAndGet returns the total including this report, and that total is what the log line
        // and the caller see, even if another thread adds right after.
        long total = counter.addAndGet(value);
        // A detail goes only into the log line, in brackets, and never changes which counter is
        // hit. Reports that differ only in detail therefore share one total.
        if (detail == null) {
            Log.d(TAG, "report " + id + " " + key + " +" + value + " = " + total);
        } else {
            Log.d(TAG, "report " + id + " " + key + " +" + value + " = " + total + " [" + detail + "]");
        }
        return total;
    }

    /** The counted total of ({@code id}, {@code key}) since start or since it was cleared. */
    public static long getCount(int id, String key) {
        // Returns 0 both for a pair never reported and for one removed by clearStat; reading never
        // creates a counter.
        AtomicLong counter = sCounters.get(counterKey(id, key));
        return counter == null ? 0 : counter.get();
    }

    /**
     * A null item throws NullPointerException at item.id(), whereas the report methods skip a null
     * item.
     */
    public static long getCount(EmCountReportItem item) {
        return getCount(item.id(), item.key());
    }

    /**
     * An int's text never contains a colon, so the first colon always ends the id and two
     * different pairs never give the same text. Concatenation turns a null key into "null", so id
     * 5 with a null key counts under "5:null".
     */
    private static String counterKey(int id, String key) {
        return id + ":" + key;
    }

    private static void recordOnce(int id, String key, long value) {
        // putIfAbsent returns null only to the first caller for the pair. Even when threads race,
        // exactly one of them reports, and every later call does nothing.
        if (sOnce.putIfAbsent(counterKey(id, key), Boolean.TRUE) == null) {
            record(id, key, value);
        }
    }

    /**
     * Joins the string forms of the parts with commas; join("a", 2, null) gives "a,2,null", and no
     * parts give an empty string.
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // The comma test looks at the text built so far, not at the position, so an empty
            // leading part adds no comma: join("", "x") gives "x", while join("x", "") gives "x,".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    // ---- count items ----

    public static void report(EmCountReportItem item, int count) {
        // An int count picks this overload: report(item, 5) adds 5, while report(item, 5L) picks
        // the long overload below and adds only 1.
        reportCount(item, count);
    }

    /** One count of the item, with the value it is about (such as an app's report id). */
    public static void report(EmCountReportItem item, long value) {
        // Adds exactly 1 and keeps the long value only in the detail. For example,
        // report(CARD_NEW, 42L) logs "report 0 CARD_NEW +1 = n [value=42]", where n is the new
        // total.
        if (item != null) {
            record(item.id(), item.key(), 1, "value=" + value);
        }
    }

    public static void reportCount(EmCountReportItem item, int count) {
        // A null item is dropped without a log line.
        if (item != null) {
            record(item.id(), item.key(), count);
        }
    }

    /**
     * This and the following aliases up to addCount only forward to reportCount, so they share its
     * null check and add to the item's one counter.
     */
    public static void countReport(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void reportEmCount(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void count(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void countItem(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void reportItem(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void reportItemCount(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    public static void addCount(EmCountReportItem item, int count) {
        reportCount(item, count);
    }

    /**
     * The corp id is written only to the detail, so every corp adds to the item's single counter.
     */
    public static void reportCountForCorp(EmCountReportItem item, int count, long corpId) {
        if (item != null) {
            record(item.id(), item.key(), count, "corp=" + corpId);
        }
    }

    /**
     * The vid is log detail only; reports for different vids are summed together.
     */
    public static void reportCountWithVid(EmCountReportItem item, int count, long vid) {
        if (item != null) {
            record(item.id(), item.key(), count, "vid=" + vid);
        }
    }

    /**
     * Shares id 0 with the enum items, so passing a constant's name adds to that constant's
     * counter.
     */
    public static void reportCount(String key, int count) {
        record(EM_COUNT_REPORT_ID, key, count);
    }

    // ---- (log id, key, value) ----

    public static void report(int id, String key, int value) {
        // From here through reportWithKey, every method passes its arguments straight to record,
        // except reportOnce, which goes through recordOnce; otherwise they differ in name alone.
        record(id, key, value);
    }

    public static void e(int id, String key, int value) {
        record(id, key, value);
    }

    public static void f(int id, String key, int value) {
        record(id, key, value);
    }

    public static void addCount(int id, String key, int value) {
        record(id, key, value);
    }

    public static void addIntRecord(int id, String key, int value) {
        record(id, key, value);
    }

    public static void increment(int id, String key, int value) {
        record(id, key, value);
    }

    public static void logEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void logIdKey(int id, String key, int value) {
        record(id, key, value);
    }

    public static void ok(int id, String key, int value) {
        record(id, key, value);
    }

    public static void printWorklogReport(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportAction(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportById(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportClick(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportClickEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportCorpEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportCount(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportCountById(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportCountByKey(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEventDirect(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEventExtra(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEventImmediately(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEventNow(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportEventValue(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportIdKey(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportIdKeyDirect(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKey(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKeyCount(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKeyCountNow(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKeyValue(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKv(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKvEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKvImmediate(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportKvRealtime(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportLogKey(int id, String key, int value) {
        record(id, key, value);
    }

    /**
     * Counts value only on the first call for the pair in this process; a later call with a
     * different value adds nothing.
     */
    public static void reportOnce(int id, String key, int value) {
        recordOnce(id, key, value);
    }

    public static void reportStatEvent(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportStatistic(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportValue(int id, String key, int value) {
        record(id, key, value);
    }

    /**
     * A call with an int argument picks the int overload instead; both add to the same counter.
     */
    public static void reportValue(int id, String key, long value) {
        record(id, key, value);
    }

    public static void reportValueByKey(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportWithId(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportMetric(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportInt(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportLong(int id, String key, long value) {
        record(id, key, value);
    }

    /**
     * The milliseconds are added to the total, so the counter holds the sum of all times reported
     * for the pair, not the latest one.
     */
    public static void reportTime(int id, String key, long millis) {
        record(id, key, millis);
    }

    public static void reportOperate(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportActionByVid(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportWithName(int id, String key, int value) {
        record(id, key, value);
    }

    public static void reportWithKey(int id, String key, int value) {
        record(id, key, value);
    }

    /**
     * The corp id appears only in the detail, for example "[corp=3]"; value alone changes the
     * total.
     */
    public static void reportWithCorp(int id, String key, int value, long corpId) {
        record(id, key, value, "corp=" + corpId);
    }

    /**
     * Adds the long value; this d is told apart from the other two d overloads only by its
     * parameter types.
     */
    public static void d(int id, String key, long value) {
        record(id, key, value);
    }

    /** Counts one profile viewed: the user viewed, the viewer's corp and name. */
    public static void d(long vid, long corpId, String viewerName) {
        // Always adds 1 under id 0 and key "profile_view", whatever the ids are. For example, vid
        // 7, corp 9 and viewer "x" log the detail "[vid=7,corp=9,x]"; a null name shows as null.
        record(EM_COUNT_REPORT_ID, "profile_view", 1, join("vid=" + vid, "corp=" + corpId, viewerName));
    }

    /**
     * The extra number alone forms the detail; extra 8 gives "[8]".
     */
    public static void report(int id, String key, int value, long extra) {
        record(id, key, value, String.valueOf(extra));
    }

    /**
     * Both extras are joined into the detail, so 1 and 2 give "[1,2]"; only value changes the
     * total.
     */
    public static void report(int id, String key, int value, int extra, long extra2) {
        record(id, key, value, join(extra, extra2));
    }

    // ---- (log id, key): one each ----

    public static void report(int id, String key) {
        // Each method in this group adds 1 to the pair; reportOnce and reportEventOnce add it only
        // on the first call.
        record(id, key, 1);
    }

    public static void addRecord(int id, String key) {
        record(id, key, 1);
    }

    public static void reportClick(int id, String key) {
        record(id, key, 1);
    }

    public static void reportEvent(int id, String key) {
        record(id, key, 1);
    }

    public static void reportPage(int id, String key) {
        record(id, key, 1);
    }

    /**
     * Shares the once-only mark with reportOnce(int, String, int) and reportEventOnce, since all
     * three use the same "id:key" text. Whichever is called first for a pair is the only one
     * counted.
     */
    public static void reportOnce(int id, String key) {
        recordOnce(id, key, 1);
    }

    public static void reportEventOnce(int id, String key) {
        recordOnce(id, key, 1);
    }

    // ---- key only ----

    public static void reportEvent(String key) {
        // Adds 1 under id 0. Every key-only method of the nested classes below ends here or in
        // record with id 0.
        record(EM_COUNT_REPORT_ID, key, 1);
    }

    // ---- records with a text value ----

    public static void addCommonRecordByVid(int id, String key, String value) {
        // The text value becomes the whole detail, and the count is always 1.
        record(id, key, 1, value);
    }

    /**
     * Unlike the other common records, the long value is added to the total, and the tag is only
     * the detail.
     */
    public static void addCommonRecordByVid2(int id, String key, long value, String tag) {
        record(id, key, value, tag);
    }

    /**
     * Always counts 1; value "a" with corp 3 gives the detail "[a,corp=3]".
     */
    public static void addCommonRecordByCorp(int id, String key, String value, long corpId) {
        record(id, key, 1, join(value, "corp=" + corpId));
    }

    /**
     * Same body as addCommonRecordByCorp, so both add to the same counter with the same detail.
     */
    public static void addCommonRecordByCorpid(int id, String key, String value, long corpId) {
        record(id, key, 1, join(value, "corp=" + corpId));
    }

    /**
     * Counts 1, with the gid appended as "gid=" after the text value.
     */
    public static void addCommonRecordByGid(int id, String key, String value, long gid) {
        record(id, key, 1, join(value, "gid=" + gid));
    }

    /**
     * This d, reportValue and reportEventWithValue below all forward to addCommonRecordByCorp, so
     * each adds 1 whatever the text.
     */
    public static void d(int id, String key, String value, long corpId) {
        addCommonRecordByCorp(id, key, value, corpId);
    }

    public static void reportValue(int id, String key, String value, long corpId) {
        addCommonRecordByCorp(id, key, value, corpId);
    }

    public static void reportEventWithValue(int id, String key, String value, long corpId) {
        addCommonRecordByCorp(id, key, value, corpId);
    }

    /**
     * The two texts and the gid are joined into the detail; "a", "b" and 4 give "[a,b,gid=4]".
     */
    public static void report(int id, String key, String value, String value2, long gid) {
        record(id, key, 1, join(value, value2, "gid=" + gid));
    }

    // ---- results with detail ----

    public static void reportKv(int id, String key, int value, String scene, String step, int ret, int err, String result) {
        // The five result fields only shape the detail, in this order: scene "s", step "p", ret 0,
        // err 1 and result "ok" give "[s,p,0,1,ok]". The counter still grows by value even when
        // err is nonzero.
        record(id, key, value, join(scene, step, ret, err, result));
    }

    /**
     * Only forwards, so it adds to the same counter as reportKv with the same detail.
     */
    public static void reportWithDetail(int id, String key, int value, String scene, String step, int ret, int err, String result) {
        reportKv(id, key, value, scene, step, ret, err, result);
    }

    /**
     * The counter is chosen by id and key; idKey appears only as the first detail part, "idkey=…".
     * Two calls that differ only in idKey therefore add to one counter.
     */
    public static void reportEvent(int idKey, int id, String key, int value, String scene, int ret, int err, String result) {
        record(id, key, value, join("idkey=" + idKey, scene, ret, err, result));
    }

    /**
     * The int type becomes the key as decimal text, so type 3 under id 10 counts under "10:3", and
     * each call adds 1.
     */
    public static void reportEvent(int id, int type, String value, Object info) {
        record(id, String.valueOf(type), 1, join(value, info));
    }

    /**
     * Forwards to the eight-argument reportEvent, which records idKey in the detail.
     */
    public static void reportKvStat(int idKey, int id, String key, int value, String scene, int ret, int err, String result) {
        reportEvent(idKey, id, key, value, scene, ret, err, result);
    }

    /**
     * Forwards to the same eight-argument reportEvent as reportKvStat.
     */
    public static void reportKvWithId(int idKey, int id, String key, int value, String scene, int ret, int err, String result) {
        reportEvent(idKey, id, key, value, scene, ret, err, result);
    }

    public static void addMiniteErrorReport(int id, String key, int code, String method, int err, String except,
            String oper, int use, int curl, String bind, String used, String timeout, int sucRate) {
        // Counts one report per call whatever the code says; the eleven fields only make up the
        // detail, in the order listed.
        record(id, key, 1, join(code, method, err, except, oper, use, curl, bind, used, timeout, sucRate));
    }

    // ---- state ----

    /** Clears the counters whose key is {@code key}, under every log id. */
    public static void clearStat(String key) {
        // ConcurrentHashMap lets its key set be walked while entries are removed, without
        // ConcurrentModificationException. clearStat("open") removes "0:open" and "12:open" but
        // leaves "0:opened".
        for (String k : sCounters.keySet()) {
            // The colon in front of the key stops a longer key such as "reopen" from matching
            // "open".
            if (k.endsWith(":" + key)) {
                sCounters.remove(k);
            }
        }
    }

    /** Starts timing {@code key}; {@link #endEvent} reports the time taken. */
    public static void beginEvent(String key) {
        // A second beginEvent before endEvent replaces the start, so time is measured from the
        // latest call. elapsedRealtime keeps counting through sleep and does not move when the
        // wall clock is set. A null key throws NullPointerException, since ConcurrentHashMap takes
        // no null keys.
        sEventStarts.put(key, SystemClock.elapsedRealtime());
    }

    /** Reports the milliseconds since {@link #beginEvent} of {@code key}, with {@code value}. */
    public static void endEvent(String key, int value) {
        // remove reads and takes out the start in one step, so a start can be ended once; a second
        // endEvent for the key finds nothing.
        Long start = sEventStarts.remove(key);
        // Without a start nothing is counted; the warning is the only trace.
        if (start == null) {
            Log.w(TAG, "endEvent without beginEvent: " + key);
            return;
        }
        // The elapsed time, not value, is added under id 0 and the bare key. A start at 1000 and
        // an end at 1250 add 250, and value shows only in the detail.
        record(EM_COUNT_REPORT_ID, key, SystemClock.elapsedRealtime() - start, "value=" + value);
    }

    /** Reports a login of {@code gid} of the given type through {@code channel}. */
    public static void reportLogin(long gid, long type, Object channel) {
        // The type is part of the key, so each type has its own counter; type 2 counts under
        // "0:login_2". The gid and channel go only into the detail.
        record(EM_COUNT_REPORT_ID, "login_" + type, 1, join("gid=" + gid, "channel=" + channel));
    }

    /**
     * This and reportLoginUser forward the same arguments to reportLogin, so all three add to the
     * same login counters.
     */
    public static void reportClientInfo(long gid, long type, Object channel) {
        reportLogin(gid, type, channel);
    }

    public static void reportLoginUser(long gid, long type, Object channel) {
        reportLogin(gid, type, channel);
    }

    public static void init(Context context) {
        // Only logs how many counters exist. Reporting works whether or not this is called, since
        // the maps are built when the class loads.
        Log.i(TAG, "init; " + sCounters.size() + " counters");
    }

    public static void setReportDebug(boolean debug) {
        // Only sets the volatile flag, which other threads then see.
        debugEnabled = debug;
    }

    public static void onNetworkChange(Context context) {
        // Only logs; no counter is reset or removed.
        Log.d(TAG, "network changed; " + sCounters.size() + " counters kept locally");
    }

    // ---- key-only reporters, by the names callers use ----

    public static final class Action {
        /**
         * These nested classes give callers short names. Each key-only method adds 1 under id 0
         * through the outer reportEvent.
         */
        public static void report(String key) {
            reportEvent(key);
        }

        /**
         * Adds value under id 0 with no detail, as reportCount(String, int) does.
         */
        public static void reportValue(String key, int value) {
            record(EM_COUNT_REPORT_ID, key, value);
        }
    }

    public static final class CalendarReporter {
        public static void report(String key) {
            reportEvent(key);
        }
    }

    public static final class ChatReporter {
        public static void report(String key) {
            reportEvent(key);
        }

        public static void reportValue(String key, int value) {
            // Same as Action.reportValue: value is added under id 0.
            record(EM_COUNT_REPORT_ID, key, value);
        }
    }

    public static final class Companion {
        public static void report(String key) {
            reportEvent(key);
        }
    }

    public static final class Counter {
        public static void increase(String key) {
            // Adds exactly 1 per call; there is no amount to pass.
            reportEvent(key);
        }
    }

    public static final class Event {
        public static void report(String key) {
            reportEvent(key);
        }
    }

    public static final class EventReporter {
        public static void report(String key) {
            reportEvent(key);
        }
    }

    public static final class KeyReporter {
        public static void report(String key) {
            reportEvent(key);
        }
    }

    public static final class Reporter {
        public static void reportEvent(String key) {
            // The SS prefix is needed. Java looks a method name up in the innermost class that
            // declares it, so an unqualified reportEvent here would call this method itself
            // without end.
            SS.reportEvent(key);
        }
    }

    public static final class StatEventSender {
        public static void report(String key) {
            // StatEventSender declares its own reportEvent(String); without the prefix this call
            // would still end in the outer method, but by way of that one.
            SS.reportEvent(key);
        }

        public static void reportEvent(String key) {
            // Must stay qualified; unqualified, this method would call itself without end.
            SS.reportEvent(key);
        }

        public static void send(String key) {
            SS.reportEvent(key);
        }

        public static void sendEvent(String key) {
            SS.reportEvent(key);
        }
    }

    public static final class StatReporter {
        public static void report(String key) {
            SS.reportEvent(key);
        }

        public static void reportEvent(String key) {
            // Same as in Reporter: the prefix keeps this from calling itself.
            SS.reportEvent(key);
        }

        public static void reportValue(String key, int value) {
            // StatReporter declares no record, so the plain call reaches the outer record and adds
            // value under id 0.
            record(EM_COUNT_REPORT_ID, key, value);
        }
    }

    public static final class Tracker {
        public static void trackEvent(String key) {
            // Tracker declares no reportEvent, so the plain call reaches SS.reportEvent and adds
            // 1.
            reportEvent(key);
        }
    }
}
