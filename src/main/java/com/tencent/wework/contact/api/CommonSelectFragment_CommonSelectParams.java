/*
 * Collects the options of a picker whose items are identified by user, department and conversation
 * ids, and copies them into an Intent as extras under fixed string keys. A caller builds an
 * instance, and its constructor fills in the defaults. The caller then changes the public fields
 * it needs and passes the instance to putParamsToIntent with the intent that will open the screen.
 * Not everything travels in the intent: initData goes to the shared ExtraDataStore instance and
 * cacheDepartment goes to Department.setCacheDepartment, so these two hand-offs happen as side
 * effects of that call. The nested CommonMediaParam carries a media file's id, key strings and
 * byte arrays through a Parcel, and UserFilter is the Parcelable base for a per-user test that is
 * written into the intent.
 */
package com.tencent.wework.contact.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import unnamed.ExtraDataStore;
import unnamed.SelectResultCallback;
import unnamed.SelectResultCallbackWrapper;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

/**
 * All fields are public and set directly by callers. Only the fields that putParamsToIntent names
 * reach the intent, so a new field needs its own line there before it is passed on.
 */
public class CommonSelectFragment_CommonSelectParams {
    public boolean allowAtAll;
    public boolean checkActivatedAndRealname;
    public List<?> dataList;
    /**
     * Holds an ordinal of SelectFactoryConstant.MultiSelectViewState, which is Invisible by
     * default, and is written as a plain int.
     */
    public int multiSelectViewState;
    public boolean forAttendance;
    public int confirmBtnTextNormalRes;
    public int confirmBtnTextWithCountRes;
    public long extraDataLong1;
    public long extraDataLong2;
    public boolean loadDepartmentAutoSkipRoot;
    public boolean maxContainsFixedId;
    /**
     * Defaults to 1, like minSelectedCount, but it is written under its own key.
     */
    public int minSelectedCountWhenCreateNewConv;
    /**
     * Written only when non-zero, so the default 0 leaves the show_fixed_icon_res_id key out of
     * the intent entirely.
     */
    public int fixedIconResId;
    /**
     * Like fixedIconResId, this is written only when non-zero, and the default is 0.
     */
    public int itemFilterType;
    public int selectDepartmentChildren;
    /**
     * Written only when non-null. The field starts null, so by default no disabled-ids key is put.
     */
    public long[] disabledItemIds;
    /**
     * The constructor does not set this, so it stays null unless a caller assigns one, and it is
     * put in the intent even when null.
     */
    public CommonMediaParam mediaParam;
    public boolean multiSelectWhenCreateNewConversation;
    public boolean outGroupConvItemEnabled;
    public Department filterDepartment;
    /**
     * Starts as the empty string, and putParamsToIntent skips empty text. The key therefore
     * appears only after a caller sets a non-empty message.
     */
    public String maxSelectExceedLimitText;
    /**
     * Defaults to -1 and is written on every call; toString also prints it.
     */
    public long conversationId;
    public boolean showAllSelectBtn;
    public boolean supportSearch;
    public boolean showFrameworkFolder;
    public boolean showCircleCorpFolder;
    /**
     * Stores the ordinal of a SelectFactoryConstant.IndexDataType constant, Normal by default.
     * Reordering that enum's constants changes which constant a stored number refers to.
     */
    public int indexDataType;
    /** The tab the select screen opens on. */
    public int initialTab;
    public int forwardType;
    public boolean forwardIsWxa;
    public String forwardWxaTitle;
    public String forwardWxaThumbUrl;
    public String forwardWxaThumbFileId;
    public String forwardDocDiscussTitle;
    public String forwardDocDiscussContent;
    /**
     * Not put as it is: putParamsToIntent passes it through SelectResultCallbackWrapper.wrap
     * first, and only when it is non-null.
     */
    public SelectResultCallback onSelectResult;
    /**
     * Never written to the intent. putParamsToIntent hands it to Department.setCacheDepartment on
     * every call, including when it is null.
     */
    public Department cacheDepartment;
    /**
     * Defaults to 100, is written under extra_key_select_sense on every call, and is one of the
     * three values toString prints.
     */
    public int selectSense;
    public boolean needOutFriendFolder;
    public boolean showCloudDiskFolder;
    public boolean showMailFolder;
    public boolean showVipFolder;
    public boolean showWechatFriendFolder;
    public boolean showGroupConvFolder;
    public boolean departmentCanBeSelected;
    public boolean multiSelectViewShowBottom;
    public boolean multiSelectViewIconChecked;
    public boolean multiSelectViewShowBottomNotifyTips;
    public int multiSelectListViewType;
    public int bottomActionBarState;
    public int bottomMultiSelectTitleState;
    /**
     * Written as a float extra under its own key, with 0.0f by default.
     */
    public float redEnvelopSingleValue;
    public boolean showSearchHint;
    public boolean needLoadFrameworkAuto;
    /**
     * Despite the deprecation, this is still written under select_extra_key_is_self_fixed_select
     * on each call, and it is false by default.
     */
    @Deprecated
    public boolean selfFixedSelect;
    public boolean showAllSelectBtnForce;
    public boolean enableFilter;
    /** Only conversations are offered, no contacts. */
    public boolean onlyConversation;
    public int displayMode;
    /** The pick is confirmed in a dialog before it returns. */
    public boolean needConfirm;
    public int sortMode;
    public boolean enableSortByName;
    public boolean enableGroupSearch;
    public boolean supportChooseGroupMember;
    /**
     * Travels outside the intent. When non-null it is stored under extra_key_select_init_data in
     * ExtraDataStore.getInstance(), and a null value stores nothing.
     */
    public IContactItem[] initData;
    /**
     * Unlike initData, this array goes into the intent itself, and only when non-null.
     */
    public IContactItem[] usersInit;
    /**
     * Nested into the intent as a Bundle, only when non-null.
     */
    public Bundle savedData;
    public int reportSense;
    public String tipsTitle;
    public int confirmType;
    public boolean popupAnimation;
    public boolean showMultiSelectBanner;
    public boolean multiSelect;
    /** Multi-select that the user may not turn off; kept with the params, not put in the intent. */
    public boolean multiSelectForce;
    public String extraTitle;
    public boolean showHeaderBar;
    public long[] fixedItemIds;
    public boolean fixedItemByInviteId;
    public long[] fixedDeptIds;
    /**
     * Defaults to -1 and is written on each call; maxContainsFixedId, true by default, is written
     * beside it.
     */
    public int maxSelectCount;
    /**
     * Defaults to 1 and is written on every call under select_extra_key_min_selected_count.
     */
    public int minSelectedCount;
    public String warningRemoveFixedItem;
    public boolean needResortByAz;
    public int azIndexVisibleLimit;
    public boolean onlyMultiConv;
    public boolean outCanSortByCrop;
    /**
     * Left null by the constructor and written only when a caller sets one.
     */
    public CommonSelectActivity_WechatInviteBundle wechatInviteBundle;
    public boolean showWorkmateFolder;
    public boolean showImportantContactFolder;
    public boolean showStarContactFolder;
    public boolean showOtherFolder;
    public String emptyDescText;
    public int forwardWxaThumbSize;
    public String forwardWxaThumbAesKey;
    public boolean isMergeForward;
    public boolean forwardIsDocDiscuss;
    public boolean showInnerService;
    public boolean fixMeWhenCreateNewConv;
    public boolean hasCustomSort;
    /**
     * The plain, department and conversation id arrays for the starting selection are each written
     * under their own key, and each only when non-null.
     */
    public long[] selectInitIds;
    public long[] selectInitDeptIds;
    public long[] selectInitConvIds;
    public boolean showInviteWechat;
    /**
     * Defaults to 104 and is written under select_extra_key_search_data_model on every call.
     */
    public int searchDataModel;
    public boolean showConvFolder;
    public String indexTitle;
    public boolean showTodoAdd;
    public boolean showShareToBbs;
    public boolean showCreateNewConversationItem;
    public boolean showCreateConversationFromSystemItem;
    public boolean showCreateConversationFromMailMemberItem;
    public boolean showSaveToCloudDiskItem;
    public boolean filterWechatUser;
    public int filterTypeForOutFriends;
    public boolean filterInternalCustomer;
    public boolean showGroupSendPersonal;
    public int outFriendType;
    /**
     * Written as a Parcelable extra when non-null, so a concrete subclass must implement the
     * Parcelable methods as well as matches. needUserFilter is written separately in either case.
     */
    public UserFilter userFilter;
    public boolean needUserFilter;
    /**
     * Starts as the empty string but is written even when a caller sets it to null. The same holds
     * for emptyDescText and the forward strings.
     */
    public String extraDataStr;
    public int emptyDrawableRes;
    public String tip;
    public String title;
    /** The users given in disabledItemIds are shown but cannot be picked. */
    public boolean disableExistingUsers;
    /** How the picked items are taken (the select screen's mode). */
    public int selectMode;
    /** The kind of items the screen selects. */
    public int selectType;
    /** The index bar by the list, the kinds of items left out, the page's layout, the bar at the bottom. */
    public boolean showIndexBar;
    public int filterType;
    public int pageMode;
    public boolean showBottomBar;
    /** The select screen closes once the pick is taken. */
    public boolean closeAfterSelect;
    /** Only one item may be picked; singleSelectEnabled lets the screen offer that mode. */
    public boolean singleSelect;
    public boolean singleSelectEnabled;
    /** The recent contacts are listed, at most recentContactCount of them. */
    public boolean showRecentContact;
    public int recentContactCount;
    /** The picked items are listed on the screen. */
    public boolean showSelectedList;
    /** Whether maxSelectCount caps the selection. */
    public boolean limitSelectCount;
    /** Whether the group header shows above the members. */
    public boolean showGroupHeader;
    /** Height of a row, in pixels (0 for the default). */
    public int itemHeight;
    /** How many rows load at a time (0 for all). */
    public int pageSize;
    /** Whether the count of the selected shows on the selection bar. */
    public boolean showSelectedCount;
    /** Whether the selection bar is see-through. */
    public boolean transparentBar;
    /** Whether the members selected at the start stay selected. */
    public boolean keepInitSelected;
    /** Whether the members selected at the start cannot be unselected. */
    public boolean lockInitSelected;
    /** The most members the selection may hold (0 for no limit); maxSelectExceedLimitText tells when it is passed. */
    public int maxMemberCount;
    /** Whether the selection screen shows its tabs. */
    public boolean showTabs;
    /** Ids the screen treats apart from the others (e.g. the current user). */
    public long[] specialUserIds;
    public boolean hideMultiSelectView;
    /** Contacts outside the corp may be listed. */
    public boolean includeExternal;
    /** Bits that narrow what may be picked. */
    public int selectFlags;
    /** Only managers may be picked. */
    public boolean onlySelectManager;
    /** The pick goes back to the caller as soon as it is confirmed. */
    public boolean returnOnConfirm;
    /** Where the screen was opened from. */
    public int entryType;
    /** The pick may be confirmed with nothing picked. */
    public boolean allowEmptySelection = true;
    /** The phone's contacts are listed too. */
    public boolean includePhoneContacts;
    /** A search also matches the contacts' phone numbers. */
    public boolean searchByPhone;
    /** The bar that invites colleagues to download the app shows at the bottom. */
    public boolean showInviteWidget;
    /** At most this many items are listed. */
    public int maxShowCount;
    /** The confirm button is shown. */
    public boolean showConfirm;
    /** Each row shows its check box. */
    public boolean showCheckBox;
    /** The request code the select screen is opened with. */
    public int requestCode;
    /** Users may be picked. */
    public boolean userSelectable;
    /** The strip of picked items is shown. */
    public boolean showMultiSelectView;
    /** The confirm button carries the count of the picked items. */
    public boolean confirmWithSelection;
    /** Members must have a bound phone to be picked. */
    public boolean isNeedBindingPhone;
    /** Placeholder (dummy) members are listed too. */
    public boolean isNeedDummy;
    /** Members who have not bound their account are listed too. */
    public boolean isShowUnbindingMember;
    /** The signed-in user may pick themself. */
    public boolean canSelectSelf;
    /** Only members can be picked, no departments. */
    public boolean selectMembersOnly;

    /**
     * Writes the params as extras into the given intent and returns that same intent, so the call
     * can be chained. Most fields are written unconditionally, so their defaults also reach the
     * intent. A few are conditional: itemFilterType and fixedIconResId only when non-zero, the id
     * arrays, savedData, wechatInviteBundle, onSelectResult and userFilter only when non-null, and
     * three strings only when not empty. Two fields leave through shared state instead of the
     * intent, so this call has effects beyond the returned intent.
     */
    public static Intent putParamsToIntent(Intent intent, CommonSelectFragment_CommonSelectParams params) {
        intent.putExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", params.allowAtAll);
        intent.putExtra("extra_key_show_multi_select_banner", params.showMultiSelectBanner);
        intent.putExtra("extra_key_select_title", params.title);
        intent.putExtra("extra_key_select_tips_title", params.tipsTitle);
        intent.putExtra("extra_key_select_tips", params.tip);
        intent.putExtra("extra_key_select_confirm_type", params.confirmType);
        intent.putExtra("select_extra_key_confirm_btn_text_normal", params.confirmBtnTextNormalRes);
        intent.putExtra("select_extra_key_confirm_btn_text_with_count", params.confirmBtnTextWithCountRes);
        intent.putExtra("popupAnimation", params.popupAnimation);
        intent.putExtra("extra_key_multi_select", params.multiSelect);
        intent.putExtra("extra_key_select_sense", params.selectSense);
        intent.putExtra("extra_key_report_sense", params.reportSense);
        intent.putExtra("extra_key_select_conver_id", params.conversationId);
        // A value of 0 puts no key at all, so the intent has no such extra rather than an extra
        // holding 0.
        if (params.itemFilterType != 0) {
            intent.putExtra("extra_key_item_filter_type", params.itemFilterType);
        }
        intent.putExtra("select_extra_key_index_page_data_source_type", params.indexDataType);
        intent.putExtra("select_extra_key_max_select_count", params.maxSelectCount);
        intent.putExtra("select_extra_key_max_contains_fixed_id", params.maxContainsFixedId);
        // StringUtil.isEmpty gates this, so the constructor's default "" is not written. The same
        // test guards warningRemoveFixedItem and indexTitle further down.
        if (!StringUtil.isEmpty(params.maxSelectExceedLimitText)) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text", params.maxSelectExceedLimitText);
        }
        // initData is kept in ExtraDataStore under a fixed key instead of the intent. A null
        // initData leaves whatever that store already holds under the key untouched.
        if (params.initData != null) {
            ExtraDataStore.getInstance().put("extra_key_select_init_data", params.initData);
        }
        if (params.fixedItemIds != null) {
            intent.putExtra("select_extra_key_fixed_item_ids", params.fixedItemIds);
        }
        intent.putExtra("select_extra_key_fixed_item_by_invite_id", params.fixedItemByInviteId);
        if (params.fixedDeptIds != null) {
            intent.putExtra("select_extra_key_fixed_dept_ids", params.fixedDeptIds);
        }
        if (!StringUtil.isEmpty(params.warningRemoveFixedItem)) {
            intent.putExtra("select_extra_key_warning_remove_fixed_item", params.warningRemoveFixedItem);
        }
        if (params.disabledItemIds != null) {
            intent.putExtra("select_extra_key_disabled_item_ids", params.disabledItemIds);
        }
        intent.putExtra("select_extra_key_need_resort_by_az", params.needResortByAz);
        intent.putExtra("select_extra_key_az_index_visible_limit", params.azIndexVisibleLimit);
        intent.putExtra("select_extra_key_bottom_action_bar_state", params.bottomActionBarState);
        intent.putExtra("select_extra_key_bottom_multi_select_title_state", params.bottomMultiSelectTitleState);
        intent.putExtra("select_extra_key_redenvlop_single_value", params.redEnvelopSingleValue);
        intent.putExtra("select_extra_key_multi_select_view_state", params.multiSelectViewState);
        intent.putExtra("select_extra_key_is_for_attendance", params.forAttendance);
        intent.putExtra("select_extra_key_is_multi_select_view_show_bottom", params.multiSelectViewShowBottom);
        intent.putExtra("select_extra_key_is_multi_select_view_show_bottom_notify_tips", params.multiSelectViewShowBottomNotifyTips);
        intent.putExtra("select_extra_key_is_multi_select_view_icon_checked", params.multiSelectViewIconChecked);
        intent.putExtra("select_extra_key_multi_select_list_view_type", params.multiSelectListViewType);
        // Runs on every call, also with a null cacheDepartment, and updates Department's static
        // cache rather than the intent.
        Department.setCacheDepartment(params.cacheDepartment);
        if (params.savedData != null) {
            intent.putExtra("select_extra_key_key_saved_data", params.savedData);
        }
        if (params.wechatInviteBundle != null) {
            intent.putExtra("select_extra_key_wechat_invite_bundle", params.wechatInviteBundle);
        }
        // The callback is wrapped by SelectResultCallbackWrapper.wrap before it is put, and
        // nothing is put when it is null.
        if (params.onSelectResult != null) {
            intent.putExtra("select_extra_key_on_select_result", SelectResultCallbackWrapper.wrap(params.onSelectResult));
        }
        if (params.selectInitIds != null) {
            intent.putExtra("select_extra_key_select_init_ids", params.selectInitIds);
        }
        if (params.selectInitDeptIds != null) {
            intent.putExtra("select_extra_key_select_init_dept_ids", params.selectInitDeptIds);
        }
        if (params.selectInitConvIds != null) {
            intent.putExtra("select_extra_key_select_init_conv_ids", params.selectInitConvIds);
        }
        intent.putExtra("select_extra_key_is_select_department_children", params.selectDepartmentChildren);
        intent.putExtra("select_extra_key_is_check_activited_and_realname", params.checkActivatedAndRealname);
        intent.putExtra("select_extra_key_is_need_out_friend_folder", params.needOutFriendFolder);
        intent.putExtra("select_extra_key_show_invite_wechat", params.showInviteWechat);
        intent.putExtra("select_extra_key_is_show_framework_folder", params.showFrameworkFolder);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", params.showCircleCorpFolder);
        intent.putExtra("select_extra_key_is_show_workmate_folder", params.showWorkmateFolder);
        intent.putExtra("select_extra_key_is_show_important_contact_folder", params.showImportantContactFolder);
        intent.putExtra("select_extra_key_is_show_star_contact_folder", params.showStarContactFolder);
        intent.putExtra("select_extra_key_is_show_cloud_disk_folder", params.showCloudDiskFolder);
        intent.putExtra("select_extra_key_is_show_vip_folder", params.showVipFolder);
        intent.putExtra("select_extra_key_is_show_group_conv_folder", params.showGroupConvFolder);
        intent.putExtra("select_extra_key_is_support_choosegroupmember", params.supportChooseGroupMember);
        intent.putExtra("select_extra_key_is_out_group_conv_item_enabled", params.outGroupConvItemEnabled);
        intent.putExtra("select_extra_key_is_show_wechat_friend_folder", params.showWechatFriendFolder);
        intent.putExtra("select_extra_key_is_department_can_be_selected", params.departmentCanBeSelected);
        intent.putExtra("select_extra_key_is_self_fixed_select", params.selfFixedSelect);
        intent.putExtra("select_extra_key_is_need_load_framework_auto", params.needLoadFrameworkAuto);
        intent.putExtra("select_extra_key_load_department_auto_skip_root", params.loadDepartmentAutoSkipRoot);
        intent.putExtra("select_extra_key_is_show_all_select_btn", params.showAllSelectBtn);
        intent.putExtra("select_extra_key_is_show_all_select_btn_force", params.showAllSelectBtnForce);
        intent.putExtra("select_extra_key_search_data_model", params.searchDataModel);
        intent.putExtra("select_extra_key_show_conv_folder", params.showConvFolder);
        if (params.usersInit != null) {
            intent.putExtra("select_extra_key_users_init", params.usersInit);
        }
        if (!StringUtil.isEmpty(params.indexTitle)) {
            intent.putExtra("select_extra_key_index_title", params.indexTitle);
        }
        intent.putExtra("select_extra_key_is_show_todo_add", params.showTodoAdd);
        intent.putExtra("select_extra_key_is_show_share_to_bbs", params.showShareToBbs);
        intent.putExtra("select_extra_key_is_show_create_new_conversation_item", params.showCreateNewConversationItem);
        intent.putExtra("select_extra_key_is_show_create_conversation_from_system_item", params.showCreateConversationFromSystemItem);
        intent.putExtra("select_extra_key_is_show_create_conversation_from_mail_member_item", params.showCreateConversationFromMailMemberItem);
        intent.putExtra("select_extra_key_is_show_save_to_cloud_disk_item", params.showSaveToCloudDiskItem);
        intent.putExtra("select_extra_key_is_support_search", params.supportSearch);
        intent.putExtra("select_extra_key_is_filter_wechat_user", params.filterWechatUser);
        intent.putExtra("select_extra_key_filter_type_for_out_friends", params.filterTypeForOutFriends);
        intent.putExtra("select_extra_key_is_filter_internal_customer", params.filterInternalCustomer);
        intent.putExtra("select_extra_key_out_friend_type", params.outFriendType);
        intent.putExtra("select_extra_key_is_only_multi_conv", params.onlyMultiConv);
        // CommonMediaParam is Parcelable, so it is flattened through its writeToParcel whenever
        // the intent is parceled. A null mediaParam is put as null.
        intent.putExtra("select_extra_key_media_param", params.mediaParam);
        intent.putExtra("extra_key_extra_data_str", params.extraDataStr);
        intent.putExtra("extra_key_extra_data_long1", params.extraDataLong1);
        intent.putExtra("extra_key_extra_data_long2", params.extraDataLong2);
        intent.putExtra("select_extra_key_is_out_can_sort_by_crop", params.outCanSortByCrop);
        intent.putExtra("select_extra_key_need_user_filter", params.needUserFilter);
        // The filter object itself goes into the intent, so everything its subclass needs must be
        // written by that subclass's writeToParcel.
        if (params.userFilter != null) {
            intent.putExtra("select_extra_key_user_filter", params.userFilter);
        }
        // Same rule as itemFilterType: a resource id of 0 leaves the key out.
        if (params.fixedIconResId != 0) {
            intent.putExtra("show_fixed_icon_res_id", params.fixedIconResId);
        }
        intent.putExtra("select_extra_key_empty_drawable_res", params.emptyDrawableRes);
        intent.putExtra("select_extra_key_disable_existing_users", params.disableExistingUsers);
        intent.putExtra("select_extra_key_select_mode", params.selectMode);
        intent.putExtra("select_extra_key_select_type", params.selectType);
        intent.putExtra("select_extra_key_show_index_bar", params.showIndexBar);
        intent.putExtra("select_extra_key_filter_type", params.filterType);
        intent.putExtra("select_extra_key_page_mode", params.pageMode);
        intent.putExtra("select_extra_key_show_bottom_bar", params.showBottomBar);
        intent.putExtra("select_extra_key_close_after_select", params.closeAfterSelect);
        intent.putExtra("select_extra_key_empty_desc_text", params.emptyDescText);
        intent.putExtra("select_extra_key_forward_wxa_title", params.forwardWxaTitle);
        intent.putExtra("select_extra_key_forward_wxa_thumb_url", params.forwardWxaThumbUrl);
        intent.putExtra("select_extra_key_forward_wxa_thumb_file_id", params.forwardWxaThumbFileId);
        intent.putExtra("select_extra_key_forward_wxa_thumb_size", params.forwardWxaThumbSize);
        intent.putExtra("select_extra_key_forward_wxa_thumb_aes_key", params.forwardWxaThumbAesKey);
        intent.putExtra("select_extra_key_forward_is_wxa", params.forwardIsWxa);
        intent.putExtra("SELECT_EXTRA_KEY_isMutliSelectWhenCreateNewConversation", params.multiSelectWhenCreateNewConversation);
        intent.putExtra("select_extra_key_is_merge_forward", params.isMergeForward);
        intent.putExtra("select_extra_key_is_show_inner_service", params.showInnerService);
        intent.putExtra("slect_extra_key_is_show_group_send_persenal", params.showGroupSendPersonal);
        intent.putExtra("select_extra_key_forward_is_doc_discuss", params.forwardIsDocDiscuss);
        intent.putExtra("select_extra_key_forward_doc_discuss_content", params.forwardDocDiscussContent);
        intent.putExtra("select_extra_key_forward_doc_discuss_title", params.forwardDocDiscussTitle);
        intent.putExtra("select_extra_key_min_selected_count", params.minSelectedCount);
        intent.putExtra("select_extra_key_min_selected_count_when_create_new_conv", params.minSelectedCountWhenCreateNewConv);
        intent.putExtra("select_extra_key_fix_me_when_create_new_conv", params.fixMeWhenCreateNewConv);
        // The intent passed in is the one returned; no copy is made.
        return intent;
    }

    @Override
    public String toString() {
        // Prints only selectSense, multiSelect and conversationId. With the constructor defaults
        // the result is "parmas{sence = 100 multiSelect= true mConvId = -1}".
        return "parmas" + "{sence = " + this.selectSense + " multiSelect= " + this.multiSelect + " mConvId = " + this.conversationId + "}";
    }

    /**
     * Sets the defaults that putParamsToIntent writes when a caller changes nothing. Fields not
     * set here keep Java's zero, false or null. The exception is allowEmptySelection, whose
     * initializer makes it true.
     */
    public CommonSelectFragment_CommonSelectParams() {
        this.selectDepartmentChildren = 0;
        this.checkActivatedAndRealname = false;
        this.selectSense = 100;
        this.reportSense = 0;
        // The title string is looked up through ResourceUtil when the object is built, not when
        // the intent is written.
        this.title = ResourceUtil.getString(2131824352);
        this.tipsTitle = "";
        this.tip = "";
        this.confirmType = -1;
        this.confirmBtnTextNormalRes = 2131823994;
        this.confirmBtnTextWithCountRes = 2131823995;
        this.popupAnimation = true;
        this.showMultiSelectBanner = true;
        // multiSelect starts true; like selectSense and conversationId, it is both written to the
        // intent and printed by toString.
        this.multiSelect = true;
        this.extraTitle = null;
        this.conversationId = -1;
        this.itemFilterType = 0;
        this.showHeaderBar = false;
        this.fixedItemByInviteId = false;
        this.filterDepartment = null;
        this.maxSelectCount = -1;
        this.minSelectedCount = 1;
        this.maxSelectExceedLimitText = "";
        this.warningRemoveFixedItem = "";
        this.maxContainsFixedId = true;
        this.needResortByAz = false;
        this.azIndexVisibleLimit = 0;
        this.onlyMultiConv = false;
        this.outCanSortByCrop = true;
        this.wechatInviteBundle = null;
        this.onSelectResult = null;
        // Stored as an ordinal so it can travel as an int extra.
        this.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        this.showFrameworkFolder = false;
        this.showWorkmateFolder = false;
        this.showImportantContactFolder = false;
        this.showStarContactFolder = true;
        this.showOtherFolder = false;
        this.needOutFriendFolder = false;
        this.showCloudDiskFolder = false;
        this.showMailFolder = false;
        this.showVipFolder = false;
        this.showCircleCorpFolder = false;
        this.showWechatFriendFolder = false;
        this.showGroupConvFolder = false;
        this.departmentCanBeSelected = false;
        this.forAttendance = false;
        this.multiSelectViewShowBottom = false;
        this.multiSelectViewIconChecked = false;
        this.multiSelectViewShowBottomNotifyTips = true;
        this.multiSelectListViewType = 0;
        // All three states are stored as MultiSelectViewState ordinals. bottomActionBarState and
        // bottomMultiSelectTitleState borrow that same enum's AlwaysGone constant.
        this.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
        this.bottomActionBarState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal();
        this.bottomMultiSelectTitleState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal();
        this.redEnvelopSingleValue = 0.0f;
        this.showSearchHint = false;
        this.loadDepartmentAutoSkipRoot = true;
        this.needLoadFrameworkAuto = true;
        this.selfFixedSelect = false;
        this.showAllSelectBtn = false;
        this.showAllSelectBtnForce = false;
        this.enableFilter = false;
        this.forwardType = 0;
        this.sortMode = 0;
        this.enableSortByName = false;
        this.enableGroupSearch = false;
        this.supportChooseGroupMember = false;
        this.initData = null;
        this.usersInit = null;
        this.cacheDepartment = null;
        this.savedData = null;
        this.selectInitIds = null;
        this.selectInitDeptIds = null;
        this.selectInitConvIds = null;
        this.showInviteWechat = false;
        this.searchDataModel = 104;
        this.showConvFolder = false;
        this.indexTitle = "";
        this.showTodoAdd = false;
        this.showShareToBbs = false;
        this.showCreateNewConversationItem = false;
        this.showCreateConversationFromSystemItem = false;
        this.showCreateConversationFromMailMemberItem = false;
        this.showSaveToCloudDiskItem = false;
        // supportSearch, filterWechatUser and outGroupConvItemEnabled start true, while most other
        // booleans here start false.
        this.supportSearch = true;
        this.filterWechatUser = true;
        this.filterTypeForOutFriends = 0;
        this.filterInternalCustomer = false;
        this.showGroupSendPersonal = false;
        this.outFriendType = 0;
        this.userFilter = null;
        this.needUserFilter = false;
        this.extraDataStr = "";
        this.extraDataLong1 = 0;
        this.extraDataLong2 = 0;
        this.fixedIconResId = 0;
        this.emptyDrawableRes = 0;
        this.emptyDescText = "";
        this.showInnerService = false;
        this.outGroupConvItemEnabled = true;
        this.multiSelectWhenCreateNewConversation = true;
        this.minSelectedCountWhenCreateNewConv = 1;
        this.fixMeWhenCreateNewConv = false;
        this.allowAtAll = true;
        this.hasCustomSort = false;
    }

    /**
     * Describes one media file: a file id and AES key string, a size, a content type and five byte
     * arrays. It round-trips through a Parcel. Its string getters pass the fields through
     * StringUtil.safeString, and its array getters turn a null field into an empty array, so no
     * byte getter returns null.
     */
    public static class CommonMediaParam implements Parcelable {
        /**
         * createFromParcel and newArray only forward to parseFromParcel and newArrayInstance,
         * which build the object and the array.
         */
        public static final Creator<CommonMediaParam> CREATOR = new Creator<CommonMediaParam>() {
            public CommonMediaParam parseFromParcel(Parcel in) {
                return new CommonMediaParam(in);
            }

            @Override
            public CommonMediaParam createFromParcel(Parcel in) {
                return parseFromParcel(in);
            }

            @Override
            public CommonMediaParam[] newArray(int size) {
                return newArrayInstance(size);
            }

            public CommonMediaParam[] newArrayInstance(int size) {
                return new CommonMediaParam[size];
            }
        };
        /**
         * Any of these may be null. The two-string constructor leaves the five arrays unset, and
         * the no-argument constructor sets only contentType.
         */
        private String aesKey;
        private byte[] authKey;
        private int contentType;
        private byte[] encryptKey;
        private String fileId;
        private long fileSize;
        private byte[] headerKey;
        private byte[] md5;
        private byte[] signKey;

        /**
         * Only contentType gets a value (-1); fileSize stays 0 and the strings and arrays stay
         * null.
         */
        public CommonMediaParam() {
            this.contentType = -1;
        }

        /**
         * Reads in exactly the order writeToParcel writes: size, the two strings, the five arrays,
         * then contentType. Changing one side without the other shifts every later field.
         */
        protected CommonMediaParam(Parcel in) {
            this.fileSize = in.readLong();
            this.fileId = in.readString();
            this.aesKey = in.readString();
            // createByteArray returns null for an array written as null, so a null key survives
            // the round trip as null.
            this.encryptKey = in.createByteArray();
            this.signKey = in.createByteArray();
            this.headerKey = in.createByteArray();
            this.authKey = in.createByteArray();
            this.md5 = in.createByteArray();
            this.contentType = in.readInt();
        }

        /**
         * Both strings pass through StringUtil.safeString. The size stays 0, and the byte arrays
         * stay null until their setters are called.
         */
        public CommonMediaParam(String fileId, String aesKey) {
            this.fileId = StringUtil.safeString(fileId);
            this.aesKey = StringUtil.safeString(aesKey);
        }

        // The file id, followed by ",<aesKey>" when an AES key is set.
        public String toUrlParam() {
            String res = StringUtil.safeString(this.fileId);
            // For example, fileId "f1" with aesKey "k9" gives "f1,k9", while an aesKey that is
            // null or empty gives just "f1".
            if (!TextUtils.isEmpty(this.aesKey)) {
                res = TextUtils.concat(new CharSequence[]{res, ",", StringUtil.safeString(this.aesKey)}).toString();
            }
            return res.toString();
        }

        /**
         * 0 states that the flattened form holds no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fileSize);
            dest.writeString(this.fileId);
            dest.writeString(this.aesKey);
            dest.writeByteArray(this.encryptKey);
            dest.writeByteArray(this.signKey);
            dest.writeByteArray(this.headerKey);
            dest.writeByteArray(this.authKey);
            dest.writeByteArray(this.md5);
            dest.writeInt(this.contentType);
        }

        /**
         * Like getFileId, this passes the stored value through StringUtil.safeString rather than
         * returning the field as it is.
         */
        public String getAesKey() {
            return StringUtil.safeString(this.aesKey);
        }

        /**
         * A null field yields a fresh empty array on each call. A set field is returned as the
         * held array itself, so writing into it changes this object.
         */
        public byte[] getAuthKey() {
            return this.authKey != null ? this.authKey : new byte[0];
        }

        public int getContentType() {
            return this.contentType;
        }

        public String getFileId() {
            return StringUtil.safeString(this.fileId);
        }

        public long getFileSize() {
            return this.fileSize;
        }

        /**
         * getMd5, getEncryptKey, getSignKey and getHeaderKey follow the same null-to-empty rule as
         * getAuthKey.
         */
        public byte[] getMd5() {
            return this.md5 != null ? this.md5 : new byte[0];
        }

        public byte[] getEncryptKey() {
            return this.encryptKey != null ? this.encryptKey : new byte[0];
        }

        public byte[] getSignKey() {
            return this.signKey != null ? this.signKey : new byte[0];
        }

        public byte[] getHeaderKey() {
            return this.headerKey != null ? this.headerKey : new byte[0];
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        /**
         * Each array setter keeps the caller's array reference without copying it, so later
         * changes by the caller show through.
         */
        public void setEncryptKey(byte[] encryptKey) {
            this.encryptKey = encryptKey;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setMd5(byte[] md5) {
            this.md5 = md5;
        }

        public void setSignKey(byte[] signKey) {
            this.signKey = signKey;
        }

        public void setHeaderKey(byte[] headerKey) {
            this.headerKey = headerKey;
        }

        public void setAuthKey(byte[] authKey) {
            this.authKey = authKey;
        }
    }

    /**
     * A Parcelable base whose subclasses decide, through matches, whether a User passes. It is
     * abstract, so each concrete subclass must supply writeToParcel and describeContents.
     */
    public static abstract class UserFilter implements Parcelable {
        public abstract boolean matches(User user);
    }
}
