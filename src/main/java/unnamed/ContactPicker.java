/*
 * Builds the intent for the shared contact and conversation selection screen for each kind of pick
 * the program makes, starts that screen, and reads back what it picked. Every open or obtain
 * method starts from params(sense), which sets common defaults, changes only the fields its case
 * needs, and then obtainIntent copies every field into a named extra. Forward pickers also go
 * through forward() and forwardIntent(), which add the source message's extras and merge the
 * caller's extras last. Init data and the picked result are kept in the process-wide
 * ExtraDataStore singleton, not in the intent, so a later open or result replaces an earlier one.
 * The reading helpers split picked items by type: 1 for a user and 2 for a department.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Opens the contact and conversation selection screen (CommonSelectActivity) for each kind of
 * pick the program makes: the settings go into the intent's extras as the screen reads them,
 * the result callback goes in as a PendingMethod, and the picked items come back through
 * ExtraDataStore.
 */
public class ContactPicker {

    /**
     * Log tag for the warnings written by start and getForwardInputTextFromIntent.
     */
    private static final String TAG = "ContactPicker";

    // selection scenes (CommonSelectFragment_CommonSelectParams.selectSense)
    public static final int SENSE_NEW_CONVERSATION = 100;
    /**
     * Each scene value ends up in p.selectSense through params() and is sent as the
     * extra_key_select_sense extra; the screen reads it to decide its behaviour.
     */
    public static final int SENSE_FORWARD = 102;
    public static final int SENSE_PSTN = 104;
    public static final int SENSE_GROUP_VOIP = 105;
    public static final int SENSE_CHAT = 107;
    public static final int SENSE_RED_ENVELOPE = 109;
    public static final int SENSE_GROUP_PSTN = 110;
    public static final int SENSE_VOIP_MULTI = 111;
    public static final int SENSE_MAIL = 114;
    public static final int SENSE_DOC = 116;
    public static final int SENSE_DEPARTMENT = 117;
    public static final int SENSE_FIXED_MEMBERS = 126;
    public static final int SENSE_FORWARD_MULTI = 130;
    /**
     * Used only by groupMail(); the value is outside the run of small scene numbers above.
     */
    public static final int SENSE_GROUP_MAIL = 1000;
    /**
     * The catch-all scene; the long openOnlyConversationSelectForActivity overload falls back to
     * it when its sense argument is zero or negative.
     */
    public static final int SENSE_CUSTOM = 9999;

    // extras of the forward pickers
    public static final String KEY_FROM_MESSAGE_LIST = "select_extra_key_from_message_list";
    /**
     * These keys are written by forwardIntent and by the obtainSelectFor… methods;
     * KEY_FROM_MESSAGE_LIST is set true there and read back by isFromMessageList.
     */
    public static final String KEY_FORWARD_MSG_TYPE = "select_extra_key_forward_msg_type";
    public static final String KEY_FORWARD_FROM_ID = "select_extra_key_forward_from_id";
    public static final String KEY_FORWARD_FROM_ALIAS = "select_extra_key_forward_from_alias";
    public static final String KEY_FORWARD_FROM_NAME = "select_extra_key_forward_from_name";
    public static final String KEY_FORWARD_MSG_IDS = "select_extra_key_forward_msg_ids";
    public static final String KEY_FORWARD_TEXT = "select_extra_key_forward_text";
    public static final String KEY_FORWARD_SHARE = "select_extra_key_forward_share_content";
    /**
     * Written by both start overloads for every launch, so the screen can read the code even when
     * it was started without a result request (code 0).
     */
    public static final String KEY_REQUEST_CODE = "select_extra_key_request_code";

    /** A result callback also told of each change of the selection while the screen is open. */
    public interface SelectChangedCallback extends SelectResultCallback {
    }

    // ---- reading a result

    public static IContactItem[] getSelectedResultFromIntent(Intent intent) {
        // The picked items are read from the process-wide ExtraDataStore under a fixed key, so
        // this returns whatever result was stored there most recently.
        Object result = ExtraDataStore.getInstance().get("extra_key_select_result");
        // A missing entry (null) or any value that is not an Object[] gives an empty array, never
        // null, so callers can rely on length alone.
        if (!(result instanceof Object[])) {
            return new IContactItem[0];
        }
        List<IContactItem> items = new ArrayList<>();
        // Elements that are not IContactItem, nulls included, are dropped; for example [itemA,
        // "x", null, itemB] becomes [itemA, itemB] with order kept.
        for (Object o : (Object[]) result) {
            if (o instanceof IContactItem) {
                items.add((IContactItem) o);
            }
        }
        return items.toArray(new IContactItem[items.size()]);
    }

    public static WwRichmessage.RichMessage getForwardInputTextFromIntent(Intent intent) {
        // A null intent and a missing extra are both treated as "no text" and give null.
        byte[] data = intent == null ? null : intent.getByteArrayExtra("select_extra_key_forward_input_text");
        if (data == null) {
            return null;
        }
        try {
            // The extra holds the serialized protobuf RichMessage; parseFrom rebuilds it from the
            // bytes.
            return WwRichmessage.RichMessage.parseFrom(data);
        } catch (Exception e) {
            // Bytes that do not parse are logged and turned into null, so callers never see the
            // parse exception.
            Logger.w(TAG, "getForwardInputTextFromIntent", e);
            return null;
        }
    }

    public static int getForwardOpTypeFromIntent(Intent intent) {
        // -1 is returned when there is no intent or no op-type extra; it never equals 1, so
        // isMergeForward is false in those cases.
        return intent == null ? -1 : intent.getIntExtra("select_extra_key_forward_op_type", -1);
    }

    /** Forward op type 1 sends the messages merged into one record. */
    public static boolean isMergeForward(Intent intent) {
        return getForwardOpTypeFromIntent(intent) == 1;
    }

    public static boolean isFromMessageList(Intent intent) {
        // A null intent counts as not coming from the message list.
        return intent != null && intent.getBooleanExtra(KEY_FROM_MESSAGE_LIST, false);
    }

    /** Whether the result holds a conversation; null when nothing was picked. */
    public static Boolean isConversationSelected(Intent intent) {
        // Three results: null when the stored result is empty, TRUE when any item has type 3,
        // FALSE otherwise; for example [user, department] gives FALSE.
        IContactItem[] items = getSelectedResultFromIntent(intent);
        if (items.length == 0) {
            return null;
        }
        for (IContactItem item : items) {
            // The loop stops at the first type-3 item; null entries are skipped.
            if (item != null && item.getType() == 3) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /** Splits the picked items into user ids and department ids. */
    public static void toSelectItemIds(ContactItem[] selected, Collection<Long> outUserIds, Collection<Long> outDepartmentIds) {
        // With no selection the output collections are left as they were, without being cleared.
        if (selected == null) {
            return;
        }
        for (ContactItem item : selected) {
            if (item == null) {
                continue;
            }
            // Only type 2 (department) and type 1 (user) are sorted; other types are ignored, and
            // a null output collection drops that kind. Duplicates are kept if the collection
            // allows them.
            if (item.getType() == 2 && outDepartmentIds != null) {
                outDepartmentIds.add(item.getItemId());
            } else if (item.getType() == 1 && outUserIds != null) {
                outUserIds.add(item.getItemId());
            }
        }
    }

    /** As above into maps by id; out[0] gets the department ids and out[1] the user ids. */
    public static void toSelectItemIds(IContactItem[] selected, Map<Long, IContactItem> outUsers,
                                       Map<Long, IContactItem> outDepartments, long[][] out) {
        // The id lists are built even when both maps are null, so out still gets filled.
        List<Long> users = new ArrayList<>();
        List<Long> departments = new ArrayList<>();
        if (selected != null) {
            for (IContactItem item : selected) {
                if (item == null) {
                    continue;
                }
                if (item.getType() == 2) {
                    departments.add(item.getItemId());
                    if (outDepartments != null) {
                        // A repeated id keeps the last item in the map, while the list keeps every
                        // occurrence, so out can hold more ids than the map has entries.
                        outDepartments.put(item.getItemId(), item);
                    }
                } else if (item.getType() == 1) {
                    users.add(item.getItemId());
                    if (outUsers != null) {
                        outUsers.put(item.getItemId(), item);
                    }
                }
            }
        }
        // out needs at least two slots and is left untouched otherwise; for example users 7 and 9
        // and department 3 give out[0] = {3} and out[1] = {7, 9}.
        if (out != null && out.length >= 2) {
            out[0] = toArray(departments);
            out[1] = toArray(users);
        }
    }

    private static long[] toArray(List<Long> list) {
        // Unboxes each id into a primitive array of the same length and order; the lists only ever
        // hold ids from getItemId, so nothing is null.
        long[] a = new long[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    /**
     * A null array gives null, so obtainIntent leaves out the matching extra; a null element
     * becomes id 0, which keeps ids aligned with positions.
     */
    private static long[] idsOf(IContactItem[] items) {
        if (items == null) {
            return null;
        }
        long[] ids = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            ids[i] = items[i] == null ? 0 : items[i].getItemId();
        }
        return ids;
    }

    /** Puts the single picture being forwarded into intent. */
    public static Intent fillForwardIntent(Intent intent, ResourceBaseKey key) {
        // Either argument null returns the intent as given, with no extras added.
        if (intent == null || key == null) {
            return intent;
        }
        // The URL is the key's value when it is non-empty, else its local path.
        intent.putExtra("select_extra_key_forward_single_pic_msg_url", !TextUtils.isEmpty(key.mValue) ? key.mValue : key.mPath);
        intent.putExtra("select_extra_key_forward_single_pic_msg_size", key.mSize);
        intent.putExtra("select_extra_key_forward_single_pic_encrypt_enkey", key.mEncryptKey);
        intent.putExtra("select_extra_key_forward_single_pic_encrypt_randomkey", key.mRandomKey);
        intent.putExtra("select_extra_key_forward_single_pic_encrypt_sessionid", key.mSessionId);
        return intent;
    }

    // ---- building the screen's intent

    private static CommonSelectFragment_CommonSelectParams params(int sense) {
        // Every picker starts from these defaults and then overrides fields for its case; for
        // example forward() turns multiSelect back to false after this sets it true.
        CommonSelectFragment_CommonSelectParams p = new CommonSelectFragment_CommonSelectParams();
        p.selectSense = sense;
        p.multiSelect = true;
        p.supportSearch = true;
        p.filterWechatUser = true;
        p.outCanSortByCrop = true;
        p.maxContainsFixedId = true;
        p.enableGroupSearch = true;
        p.sortMode = -1;
        return p;
    }

    /** The intent that opens the selection screen with p's settings. */
    public static Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams p) {
        // Opens the default screen, CommonSelectActivity.
        return obtainIntent(context, CommonSelectActivity.class, p);
    }

    public static Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams p,
                                      SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // A null callback keeps whatever p.onSelectResult already held; note that p itself is
        // changed, not a copy.
        if (callback != null) {
            p.onSelectResult = callback;
        }
        return obtainIntent(context, p);
    }

    private static Intent obtainIntent(Context context, Class<?> screen, CommonSelectFragment_CommonSelectParams p) {
        // A null screen class falls back to CommonSelectActivity, so callers may pass null.
        Intent i = new Intent(context, screen != null ? screen : CommonSelectActivity.class);
        i.putExtra("extra_key_select_sense", p.selectSense);
        i.putExtra("extra_key_report_sense", p.reportSense);
        i.putExtra("extra_key_multi_select", p.multiSelect);
        i.putExtra("extra_key_show_multi_select_banner", p.showMultiSelectBanner);
        i.putExtra("extra_key_select_confirm_type", p.confirmType);
        i.putExtra("extra_key_item_filter_type", p.itemFilterType);
        // Text and id extras are written only when set, so an unset value leaves the key absent
        // and the screen's own default applies.
        if (p.extraTitle != null) {
            i.putExtra("extra_key_select_title", p.extraTitle);
        }
        if (p.tipsTitle != null) {
            i.putExtra("extra_key_select_tips", p.tipsTitle);
        }
        // Conversation id 0 stands for "none" and is not written.
        if (p.conversationId != 0) {
            i.putExtra("extra_key_select_conver_id", p.conversationId);
        }
        i.putExtra("select_extra_key_is_select_department_children", p.selectDepartmentChildren);
        i.putExtra("select_extra_key_is_check_activited_and_realname", p.checkActivatedAndRealname);
        i.putExtra("select_extra_key_max_select_count", p.maxSelectCount);
        i.putExtra("select_extra_key_min_selected_count", p.minSelectedCount);
        i.putExtra("select_extra_key_max_contains_fixed_id", p.maxContainsFixedId);
        if (p.maxSelectExceedLimitText != null) {
            i.putExtra("select_extra_key_max_select_exceed_limit_text", p.maxSelectExceedLimitText);
        }
        if (p.fixedItemIds != null) {
            i.putExtra("select_extra_key_fixed_item_ids", p.fixedItemIds);
        }
        if (p.fixedDeptIds != null) {
            i.putExtra("select_extra_key_fixed_dept_ids", p.fixedDeptIds);
        }
        i.putExtra("select_extra_key_fixed_item_by_invite_id", p.fixedItemByInviteId);
        if (p.warningRemoveFixedItem != null) {
            i.putExtra("select_extra_key_warning_remove_fixed_item", p.warningRemoveFixedItem);
        }
        if (p.disabledItemIds != null) {
            i.putExtra("select_extra_key_disabled_item_ids", p.disabledItemIds);
        }
        if (p.selectInitIds != null) {
            i.putExtra("select_extra_key_select_init_ids", p.selectInitIds);
        }
        if (p.selectInitDeptIds != null) {
            i.putExtra("select_extra_key_select_init_dept_ids", p.selectInitDeptIds);
        }
        if (p.selectInitConvIds != null) {
            i.putExtra("select_extra_key_select_init_conv_ids", p.selectInitConvIds);
        }
        // The items are written as a Parcelable[], since the intent takes that type and not
        // IContactItem[].
        if (p.usersInit != null) {
            i.putExtra("select_extra_key_users_init", toParcelables(p.usersInit));
        }
        // Init data goes through the ExtraDataStore singleton, not the intent, so the next open
        // that sets initData overwrites it for every reader.
        if (p.initData != null) {
            ExtraDataStore.getInstance().put("extra_key_select_init_data", p.initData);
        }
        // Only Parcelable entries can go into the intent; for example a list of three where one is
        // not Parcelable sends two, in their original order.
        if (p.dataList != null) {
            List<Parcelable> fixed = new ArrayList<>();
            for (Object o : p.dataList) {
                if (o instanceof Parcelable) {
                    fixed.add((Parcelable) o);
                }
            }
            i.putExtra("select_extra_key_fixed_items", fixed.toArray(new Parcelable[fixed.size()]));
        }
        if (p.savedData != null) {
            i.putExtra("select_extra_key_key_saved_data", p.savedData);
        }
        i.putExtra("select_extra_key_forward_type", p.forwardType);
        i.putExtra("select_extra_key_forward_op_type", p.sortMode);
        i.putExtra("select_extra_forward_op_can_change", p.enableGroupSearch);
        i.putExtra("select_extra_key_forward_op_hidden", p.enableSortByName);
        i.putExtra("select_extra_key_is_need_out_friend_folder", p.needOutFriendFolder);
        i.putExtra("select_extra_key_is_show_star_contact_folder", p.showStarContactFolder);
        i.putExtra("select_extra_key_is_show_framework_folder", p.showFrameworkFolder);
        i.putExtra("select_extra_key_is_show_circle_corp_folder", p.showCircleCorpFolder);
        i.putExtra("select_extra_key_is_show_group_conv_folder", p.showGroupConvFolder);
        i.putExtra("select_extra_key_is_support_choosegroupmember", p.supportChooseGroupMember);
        i.putExtra("select_extra_key_is_out_group_conv_item_enabled", p.outGroupConvItemEnabled);
        i.putExtra("select_extra_key_is_show_workmate_folder", p.showWorkmateFolder);
        i.putExtra("select_extra_key_is_show_important_contact_folder", p.showImportantContactFolder);
        i.putExtra("select_extra_key_is_show_cloud_disk_folder", p.showCloudDiskFolder);
        i.putExtra("select_extra_key_is_show_frequent_header_title", p.showMailFolder);
        i.putExtra("select_extra_key_is_show_vip_folder", p.showVipFolder);
        i.putExtra("select_extra_key_is_show_wechat_friend_folder", p.showWechatFriendFolder);
        i.putExtra("select_extra_key_is_department_can_be_selected", p.departmentCanBeSelected);
        i.putExtra("select_extra_key_is_self_fixed_select", p.selfFixedSelect);
        i.putExtra("select_extra_key_index_page_data_source_type", p.indexDataType);
        i.putExtra("select_extra_key_is_show_all_select_btn", p.showAllSelectBtn);
        i.putExtra("select_extra_key_is_show_all_select_btn_force", p.showAllSelectBtnForce);
        i.putExtra("select_extra_key_search_data_model", p.searchDataModel);
        i.putExtra("select_extra_key_show_conv_folder", p.showConvFolder);
        i.putExtra("select_extra_key_is_support_search", p.supportSearch);
        i.putExtra("select_extra_key_is_filter_wechat_user", p.filterWechatUser);
        i.putExtra("select_extra_key_filter_type_for_out_friends", p.filterTypeForOutFriends);
        i.putExtra("select_extra_key_is_filter_internal_customer", p.filterInternalCustomer);
        i.putExtra("select_extra_key_out_friend_type", p.outFriendType);
        i.putExtra("select_extra_key_is_only_multi_conv", p.onlyMultiConv);
        i.putExtra("select_extra_key_is_out_can_sort_by_crop", p.outCanSortByCrop);
        i.putExtra("select_extra_key_is_for_attendance", p.forAttendance);
        i.putExtra("select_extra_key_is_need_load_framework_auto", p.needLoadFrameworkAuto);
        i.putExtra("select_extra_key_load_department_auto_skip_root", p.loadDepartmentAutoSkipRoot);
        i.putExtra("select_extra_key_is_show_inner_service", p.showInnerService);
        i.putExtra("select_extra_key_show_invite_wechat", p.showInviteWechat);
        i.putExtra("SELECT_EXTRA_KEY_IS_ALLOW_AT_ALL", p.allowAtAll);
        i.putExtra("SELECT_EXTRA_KEY_isMutliSelectWhenCreateNewConversation", p.multiSelectWhenCreateNewConversation);
        i.putExtra("select_extra_key_min_selected_count_when_create_new_conv", p.minSelectedCountWhenCreateNewConv);
        i.putExtra("select_extra_key_fix_me_when_create_new_conv", p.fixMeWhenCreateNewConv);
        if (p.indexTitle != null) {
            i.putExtra("select_extra_key_index_title", p.indexTitle);
        }
        if (p.extraDataStr != null) {
            i.putExtra("extra_key_extra_data_str", p.extraDataStr);
        }
        i.putExtra("extra_key_extra_data_long1", p.extraDataLong1);
        i.putExtra("extra_key_extra_data_long2", p.extraDataLong2);
        if (p.emptyDescText != null) {
            i.putExtra("select_extra_key_empty_desc_text", p.emptyDescText);
        }
        if (p.userFilter != null) {
            // The need flag is set together with the filter so the screen can tell that a filter
            // was given.
            i.putExtra("select_extra_key_user_filter", p.userFilter);
            i.putExtra("select_extra_key_need_user_filter", true);
        }
        if (p.wechatInviteBundle != null) {
            i.putExtra("select_extra_key_wechat_invite_bundle", p.wechatInviteBundle);
        }
        if (p.onSelectResult != null) {
            // The callback cannot go into an extra as it is, so CallbackHolder.wrap turns it into
            // something the intent can carry; it is written only when set.
            i.putExtra("select_extra_key_on_select_result", CallbackHolder.wrap(p.onSelectResult));
        }
        return i;
    }

    private static Parcelable[] toParcelables(IContactItem[] items) {
        // Callers pass a non-null array (obtainIntent checks usersInit first); elements are copied
        // as they are, nulls included.
        Parcelable[] a = new Parcelable[items.length];
        for (int i = 0; i < items.length; i++) {
            a[i] = items[i];
        }
        return a;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        // Without an activity nothing is started and only a warning is logged.
        if (activity == null) {
            Logger.w(TAG, "start without activity");
            return;
        }
        // The code is written before the branch, so the screen sees it even for a plain start.
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        // Only a positive code asks for a result through onActivityResult; 0 or a negative code
        // starts the screen plainly, and the result then comes only through the callback or
        // ExtraDataStore.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static void start(Fragment fragment, Intent intent, int requestCode) {
        // This overload does not check for null; every caller checks the fragment and its activity
        // first. Starting from the fragment sends the result to the fragment's onActivityResult.
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    private static void open(Activity activity, CommonSelectFragment_CommonSelectParams p, int requestCode) {
        // A null activity is ignored silently, with no log.
        if (activity != null) {
            start(activity, obtainIntent(activity, p), requestCode);
        }
    }

    private static void open(Activity activity, Class<?> screen, CommonSelectFragment_CommonSelectParams p, int requestCode) {
        if (activity != null) {
            start(activity, obtainIntent(activity, screen, p), requestCode);
        }
    }

    private static void open(Fragment fragment, CommonSelectFragment_CommonSelectParams p, int requestCode) {
        // The fragment must be attached, since its activity is the Context the intent is built
        // with; a detached fragment starts nothing.
        if (fragment != null && fragment.getActivity() != null) {
            start(fragment, obtainIntent(fragment.getActivity(), p), requestCode);
        }
    }

    private static CommonSelectFragment_CommonSelectParams members(int sense, int max, long[] fixed, SelectResultCallback cb) {
        // Shared start for member pickers: max becomes maxSelectCount, fixed becomes fixedItemIds
        // and cb becomes the result callback, on top of the params() defaults.
        CommonSelectFragment_CommonSelectParams p = params(sense);
        p.maxSelectCount = max;
        p.fixedItemIds = fixed;
        p.onSelectResult = cb;
        return p;
    }

    private static CommonSelectFragment_CommonSelectParams forward(int nAction, int msgType, long chatId) {
        // Forward pickers use the forward scene, show the conversation and group-conversation
        // folders and allow a single pick; the message type is sent by forwardIntent as an extra,
        // not stored in params.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_FORWARD);
        p.forwardType = nAction;
        p.conversationId = chatId;
        p.showConvFolder = true;
        p.showGroupConvFolder = true;
        p.multiSelect = false;
        return p;
    }

    private static Intent forwardIntent(Context context, CommonSelectFragment_CommonSelectParams p, int msgType, long chatFromId,
                                        String fromAlias, CharSequence fromName, CharSequence msgIds, Intent extras) {
        // Marks the intent as coming from the message list and writes the source chat, sender and
        // message ids next to the screen's settings.
        Intent i = obtainIntent(context, p);
        i.putExtra(KEY_FROM_MESSAGE_LIST, true);
        i.putExtra(KEY_FORWARD_MSG_TYPE, msgType);
        i.putExtra(KEY_FORWARD_FROM_ID, chatFromId);
        i.putExtra(KEY_FORWARD_FROM_ALIAS, fromAlias);
        i.putExtra(KEY_FORWARD_FROM_NAME, fromName);
        i.putExtra(KEY_FORWARD_MSG_IDS, msgIds);
        // The caller's extras are merged last, so any key they share with the ones above replaces
        // it; an intent with no extras bundle is skipped.
        if (extras != null && extras.getExtras() != null) {
            i.putExtras(extras.getExtras());
        }
        return i;
    }

    // ---- conversations

    public static void openNewConversationSelect(Activity it, int requestCode) {
        // Plain new-conversation picker with the default settings from params().
        open(it, params(SENSE_NEW_CONVERSATION), requestCode);
    }

    public static void openNewConversationSelect(Activity it, int requestCode, boolean onlyReturnUin) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_NEW_CONVERSATION);
        // The "create new conversation" entry is shown only when the caller wants more than the
        // picked uins back.
        p.showCreateNewConversationItem = !onlyReturnUin;
        open(it, p, requestCode);
    }

    public static void openNewConversationSelect(Activity it, String[] emails, int requestCode) {
        // Checked here because obtainIntent needs the activity as its Context before start can run
        // its own check.
        if (it == null) {
            return;
        }
        Intent i = obtainIntent(it, params(SENSE_NEW_CONVERSATION));
        // The emails are added after the settings and sent as they are, null included.
        i.putExtra("select_extra_key_emails", emails);
        start(it, i, requestCode);
    }

    public static void openNewConversationSelect(Fragment it, int requestCode, boolean needExternalGroup, boolean needNewGroup) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_NEW_CONVERSATION);
        // The external group flag opens the group-conversation folder; the new group flag shows
        // the create entry.
        p.showGroupConvFolder = needExternalGroup;
        p.showCreateNewConversationItem = needNewGroup;
        open(it, p, requestCode);
    }

    public static void openNewConversationSelect(Activity it, IContactItem[] fixed, int requestCode, boolean onlyReturnUin,
                                                 boolean removeContacts, boolean needConv, int maxCount, boolean fixMe) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_NEW_CONVERSATION);
        // The fixed items are sent by id; a null array sends no fixed ids.
        p.fixedItemIds = idsOf(fixed);
        // When contacts may be removed the caller itself is not fixed as picked, and when they may
        // not it is.
        p.selfFixedSelect = !removeContacts;
        p.showConvFolder = needConv;
        p.showCreateNewConversationItem = !onlyReturnUin;
        p.maxSelectCount = maxCount;
        p.fixMeWhenCreateNewConv = fixMe;
        open(it, p, requestCode);
    }

    public static void openNewConversationSelectForActivity(Activity activity, int requestCode, boolean onlyReturnUin) {
        // Same as the Activity overload with three arguments.
        openNewConversationSelect(activity, requestCode, onlyReturnUin);
    }

    public static void openNewVipConversationSelectForActivity(Activity activity, int requestCode) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_NEW_CONVERSATION);
        // Same new-conversation scene, with the VIP folder shown.
        p.showVipFolder = true;
        open(activity, p, requestCode);
    }

    public static void openOnlyConversationSelectForActivity(Activity activity, int requestCode, SelectResultCallback callback) {
        // Custom scene showing conversations, with the result sent to callback.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.showConvFolder = true;
        p.onlyMultiConv = false;
        p.onSelectResult = callback;
        open(activity, p, requestCode);
    }

    public static void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnId, String title,
                                                             boolean allowContact, int contactType, int requestCode,
                                                             SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.showConvFolder = true;
        p.extraTitle = title;
        // allowContact adds the organisation folder beside the conversations; contactType is sent
        // as the item filter type.
        p.showFrameworkFolder = allowContact;
        p.itemFilterType = contactType;
        p.onSelectResult = callback;
        open(activity, p, requestCode);
    }

    public static void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnId, String title, String multiChoiceExt,
                                                             boolean allowContact, int contactType, boolean allowHeader, int requestCode,
                                                             IContactItem[] already, int totalMax, String sureText, boolean popBackStack,
                                                             boolean pushBackStack, boolean multi, String tips, int sense,
                                                             SelectResultCallback callback) {
        // A sense of zero or below falls back to SENSE_CUSTOM; for example 0 gives 9999 and 102
        // stays 102.
        CommonSelectFragment_CommonSelectParams p = params(sense > 0 ? sense : SENSE_CUSTOM);
        p.showConvFolder = true;
        p.extraTitle = title;
        p.tipsTitle = tips;
        p.showFrameworkFolder = allowContact;
        p.itemFilterType = contactType;
        p.showHeaderBar = allowHeader;
        // The already picked items are sent by id as the initial selection; null sends none.
        p.selectInitIds = idsOf(already);
        p.maxSelectCount = totalMax;
        p.multiSelect = multi;
        p.onSelectResult = callback;
        open(activity, p, requestCode);
    }

    public static void openForSelectSingleConversation(Activity it, String title, SelectResultCallback callback) {
        // Single conversation pick with a custom title; started with code 0, so the result comes
        // only through callback.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.showConvFolder = true;
        p.multiSelect = false;
        p.extraTitle = title;
        p.onSelectResult = callback;
        open(it, p, 0);
    }

    public static void openGrpConvSelectPage(Activity activity, IContactItem[] noUserSelection, SelectResultCallback callback) {
        // Only group conversations can be picked, and those in noUserSelection are shown disabled.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.showGroupConvFolder = true;
        p.onlyMultiConv = true;
        p.disabledItemIds = idsOf(noUserSelection);
        p.onSelectResult = callback;
        open(activity, p, 0);
    }

    public static Intent obtainIntentGroupSettingRemove(Activity it, long convId, int requestCode) {
        // Builds the intent without starting it; the caller picks members of conversation convId
        // and starts the screen itself.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.conversationId = convId;
        p.supportChooseGroupMember = true;
        return obtainIntent(it, p);
    }

    public static void openGroupSettingSelect(Activity activity, int maxCount, long convId, boolean canDiscuss, boolean canPrivate,
                                              boolean canClone, boolean canShare, boolean returnContact) {
        // Chat scene: canClone shows the group-conversation folder and canDiscuss the
        // outside-friend folder, and maxCount caps the pick.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CHAT);
        p.maxSelectCount = maxCount;
        p.conversationId = convId;
        p.showGroupConvFolder = canClone;
        p.needOutFriendFolder = canDiscuss;
        open(activity, p, 0);
    }

    public static void openGroupMgrForbidSpeakMemberSelect(Activity it, int maxCount, long[] selected, long groupId,
                                                           int forbiddenState, int selectAll) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.maxSelectCount = maxCount;
        p.selectInitIds = selected;
        p.conversationId = groupId;
        p.supportChooseGroupMember = true;
        // Any non-zero selectAll shows the select-all button; the forbidden state goes to the
        // screen as extraDataLong1.
        p.showAllSelectBtn = selectAll != 0;
        p.extraDataLong1 = forbiddenState;
        open(it, p, 0);
    }

    // ---- forwarding

    public static void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String fromAlias) {
        // Delegates with no message ids, sender name or extra intent.
        openSelectForMsgForward(it, nAction, msgType, chatId, chatFromId, fromAlias, null, null, null);
    }

    public static void openSelectForMsgForward(Activity it, int nAction, long chatId, long chatFromId, String fromAlias) {
        // Delegates with message type 0.
        openSelectForMsgForward(it, nAction, 0, chatId, chatFromId, fromAlias, null, null, null);
    }

    public static void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String fromAlias,
                                               CharSequence msgIds, CharSequence fromName) {
        openSelectForMsgForward(it, nAction, msgType, chatId, chatFromId, fromAlias, msgIds, fromName, null);
    }

    public static void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String fromAlias,
                                               CharSequence msgIds, CharSequence fromName, Intent extras) {
        // Without an activity there is no Context for the intent, so this returns before building
        // anything.
        if (it == null) {
            return;
        }
        // Started with code 0, so no result comes back through onActivityResult.
        start(it, forwardIntent(it, forward(nAction, msgType, chatId), msgType, chatFromId, fromAlias, fromName, msgIds, extras), 0);
    }

    public static void openSelectForMsgForward(Fragment it, int requestCode) {
        // Forward picker with zero action, type and chat; the fragment gets the result under
        // requestCode.
        open(it, forward(0, 0, 0), requestCode);
    }

    public static void openSelectForMsgForward(SuperFragment it, int nAction, long chatId, long chatFromId, String fromAlias, String fromName) {
        // A null or detached fragment starts nothing.
        if (it == null || it.getActivity() == null) {
            return;
        }
        // The SuperFragment starts the screen, so a result would go to it, but code 0 asks for
        // none.
        start(it, forwardIntent(it.getActivity(), forward(nAction, 0, chatId), 0, chatFromId, fromAlias, fromName, null, null), 0);
    }

    public static void openSelectForMsgForwardFromFragment(SuperFragment it, int nAction, int msgType, long chatId, long chatFromId,
                                                           String fromAlias, CharSequence msgIds, CharSequence fromName, Intent extras) {
        // Same flow as the Activity overload, started from the fragment with its activity as the
        // Context.
        if (it == null || it.getActivity() == null) {
            return;
        }
        start(it, forwardIntent(it.getActivity(), forward(nAction, msgType, chatId), msgType, chatFromId, fromAlias, fromName, msgIds, extras), 0);
    }

    public static void openSelectForMsgForwardSurpportMulti(Activity it, int nAction, int msgType, long chatId, long chatFromId,
                                                            String fromAlias, CharSequence msgIds, CharSequence fromName, Intent extras) {
        if (it == null) {
            return;
        }
        // forward() sets single pick, so the scene change and multiSelect = true must come after
        // it to allow several targets.
        CommonSelectFragment_CommonSelectParams p = forward(nAction, msgType, chatId);
        p.selectSense = SENSE_FORWARD_MULTI;
        p.multiSelect = true;
        start(it, forwardIntent(it, p, msgType, chatFromId, fromAlias, fromName, msgIds, extras), 0);
    }

    public static void openSelectForMsgForwardSurpportMulti(SuperFragment it, int nAction, int msgType, long chatId, long chatFromId,
                                                            String fromAlias, CharSequence msgIds, CharSequence fromName, Intent extras) {
        if (it == null || it.getActivity() == null) {
            return;
        }
        // Fragment form of the multi-target forward; the same order of overrides applies.
        CommonSelectFragment_CommonSelectParams p = forward(nAction, msgType, chatId);
        p.selectSense = SENSE_FORWARD_MULTI;
        p.multiSelect = true;
        start(it, forwardIntent(it.getActivity(), p, msgType, chatFromId, fromAlias, fromName, msgIds, extras), 0);
    }

    public static Intent obtainSelectForMsgForward(Activity it, int nAction, int msgType, String shareContent, long forwardId, long fromId,
                                                   String fromAlias, CharSequence fromName, CharSequence forwardText, Intent extras, int requestCode) {
        // Returns the intent without starting it; requestCode is only written as an extra, for
        // whoever starts it.
        Intent i = forwardIntent(it, forward(nAction, msgType, forwardId), msgType, fromId, fromAlias, fromName, null, extras);
        // These are added after forwardIntent merged the caller's extras, so they replace any
        // same-named extra from there.
        i.putExtra(KEY_FORWARD_SHARE, shareContent);
        i.putExtra(KEY_FORWARD_TEXT, forwardText);
        i.putExtra(KEY_REQUEST_CODE, requestCode);
        return i;
    }

    public static Intent obtainSelectForMsgForward(Activity it, int nAction, long chatId, long chatFromId, String fromAlias,
                                                   CharSequence fromName, CharSequence forwardText, Intent extras, int requestCode) {
        // Delegates with message type 0 and no share content.
        return obtainSelectForMsgForward(it, nAction, 0, null, chatId, chatFromId, fromAlias, fromName, forwardText, extras, requestCode);
    }

    public static Intent obtainSelectForMsgForward(Activity it, CharSequence feedId, CharSequence title, Intent extras) {
        // The feed id goes in the message ids slot, and the title is sent both as the sender name
        // and as the forward text.
        Intent i = forwardIntent(it, forward(0, 0, 0), 0, 0, null, title, feedId, extras);
        i.putExtra(KEY_FORWARD_TEXT, title);
        return i;
    }

    public static Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams p,
                                                        SelectResultCallback callback, Intent extras) {
        // Changes the caller's params: the callback is set even when null, and the merge-forward
        // flag is turned on.
        p.onSelectResult = callback;
        p.isMergeForward = true;
        Intent i = obtainIntent(context, p);
        // Skips forwardIntent, so only the message-list flag and the caller's extras are added,
        // without source chat or sender extras.
        i.putExtra(KEY_FROM_MESSAGE_LIST, true);
        if (extras != null && extras.getExtras() != null) {
            i.putExtras(extras.getExtras());
        }
        return i;
    }

    public static Intent obtainSelectForRobotCardShare(Activity it, String shareContent, String contentType, CharSequence title,
                                                       CharSequence groupId) {
        CommonSelectFragment_CommonSelectParams p = forward(0, 0, 0);
        // The content type goes as extraDataStr; the group id is sent under the message ids key.
        p.extraDataStr = contentType;
        Intent i = obtainIntent(it, p);
        i.putExtra(KEY_FORWARD_SHARE, shareContent);
        i.putExtra(KEY_FORWARD_TEXT, title);
        i.putExtra(KEY_FORWARD_MSG_IDS, groupId);
        return i;
    }

    public static Intent obtainSelectForWxaMsgForward(Activity it, int msgType, int chatType, String shareLink, long extId, long scheduleId,
                                                      String title, CharSequence desc, CharSequence iconUrl, String imgUrl, String extraInfo,
                                                      Intent extras, int requestCode, ArrayResultCallback callback) {
        // chatType becomes the forward type and extId the conversation id.
        CommonSelectFragment_CommonSelectParams p = forward(chatType, msgType, extId);
        p.forwardIsWxa = true;
        p.forwardWxaTitle = title;
        p.forwardWxaThumbUrl = imgUrl;
        p.extraDataStr = extraInfo;
        p.extraDataLong1 = scheduleId;
        Intent i = forwardIntent(it, p, msgType, 0, null, desc, iconUrl, extras);
        // The mini-program settings are written both in params and as explicit extras after the
        // merge, so caller extras cannot replace them.
        i.putExtra("select_extra_key_forward_is_wxa", true);
        i.putExtra("select_extra_key_forward_wxa_title", title);
        i.putExtra("select_extra_key_forward_wxa_thumb_url", imgUrl);
        i.putExtra(KEY_FORWARD_SHARE, shareLink);
        i.putExtra(KEY_REQUEST_CODE, requestCode);
        // The callback is put here, after obtainIntent, because params carry no callback in this
        // path.
        if (callback != null) {
            i.putExtra("select_extra_key_on_select_result", CallbackHolder.wrap(callback));
        }
        return i;
    }

    public static void openSelectForWxaMsgForward(Activity it, int nAction, int msgType, long chatId, String shareLink, String title,
                                                  int requestCode) {
        if (it == null) {
            return;
        }
        // nAction is passed as chatType, which forward() stores as the forward type; requestCode
        // is used both as an extra and to start.
        start(it, obtainSelectForWxaMsgForward(it, msgType, nAction, shareLink, chatId, 0, title, null, null, null, null, null,
                requestCode, null), requestCode);
    }

    public static void openSelectForDocDiscussForward(Activity it, int nAction, int msgType, long chatId, String docId, String title,
                                                      int requestCode) {
        if (it == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams p = forward(nAction, msgType, chatId);
        // The doc discussion flag is set in params and, with its title and content, again as
        // extras after the merge.
        p.forwardIsDocDiscuss = true;
        Intent i = forwardIntent(it, p, msgType, 0, null, null, docId, null);
        i.putExtra("select_extra_key_forward_is_doc_discuss", true);
        i.putExtra("select_extra_key_forward_doc_discuss_title", title);
        i.putExtra("select_extra_key_forward_doc_discuss_content", docId);
        start(it, i, requestCode);
    }

    public static void openSelectForDocMsgForward(Activity it, String docId, int requestCode) {
        if (it == null) {
            return;
        }
        // Forward of a doc: the doc id goes in the message ids slot, with no source chat or
        // sender.
        start(it, forwardIntent(it, forward(0, 0, 0), 0, 0, null, null, docId, null), requestCode);
    }

    public static boolean openSelectForMsgForwardEx(Activity it, int nAction, long chatId, long chatFromId, String fromAlias, boolean needImage,
                                                    long[] msgIds, CharSequence fromName, CharSequence title, int requestCode,
                                                    boolean needCloudFile, String shareLink, String contentType, ArrayResultCallback callback) {
        // Returns false only when there is no activity; otherwise the screen is started and true
        // returned.
        if (it == null) {
            return false;
        }
        CommonSelectFragment_CommonSelectParams p = forward(nAction, 0, chatId);
        // The title is converted to a String since the params field is a String; null stays null.
        p.extraTitle = title == null ? null : title.toString();
        p.showSaveToCloudDiskItem = needCloudFile;
        p.extraDataStr = contentType;
        Intent i = forwardIntent(it, p, 0, chatFromId, fromAlias, fromName, null, null);
        // The long[] ids replace the null CharSequence forwardIntent wrote under the same key.
        i.putExtra(KEY_FORWARD_MSG_IDS, msgIds);
        i.putExtra(KEY_FORWARD_SHARE, shareLink);
        if (callback != null) {
            i.putExtra("select_extra_key_on_select_result", CallbackHolder.wrap(callback));
        }
        start(it, i, requestCode);
        return true;
    }

    public static boolean openSelectForMsgForward(Context it, int imageCount, long feedId, long msgTime, String digest, CharSequence userName,
                                                  CharSequence feedName, MessageItem message, int imageCounts,
                                                  SelectFactoryConstant.ForwardParam forwardParam) {
        // Delegates with no message ids and no callback.
        return openForward(it, null, feedId, msgTime, digest, userName, feedName, null, forwardParam);
    }

    public static boolean openSelectForMsgForward(Context it, String[] msgIds, int imageCount, long feedId, long msgTime, String digest,
                                                  CharSequence userName, CharSequence feedName, ArrayResultCallback callback, int imageCounts,
                                                  SelectFactoryConstant.ForwardParam forwardParam) {
        return openForward(it, msgIds, feedId, msgTime, digest, userName, feedName, callback, forwardParam);
    }

    public static boolean openSelectForMailForward(Context it, String[] outGoingMsgIds, String[] msgIds, int msgType, long feedId, long msgTime,
                                                   String digest, CharSequence userName, CharSequence feedName, ArrayResultCallback callback,
                                                   int imageCount, SelectFactoryConstant.ForwardParam forwardParam) {
        // Outgoing message ids are used when given; otherwise the plain ids.
        return openForward(it, outGoingMsgIds != null ? outGoingMsgIds : msgIds, feedId, msgTime, digest, userName, feedName, callback, forwardParam);
    }

    private static boolean openForward(Context it, String[] msgIds, long feedId, long msgTime, String digest, CharSequence userName,
                                       CharSequence feedName, ArrayResultCallback callback, SelectFactoryConstant.ForwardParam param) {
        // A Context that is not an Activity is replaced by the top activity; with neither, nothing
        // is started and false comes back.
        Activity activity = it instanceof Activity ? (Activity) it : ResourceUtil.getTopActivity();
        if (activity == null) {
            return false;
        }
        // The forward type comes from param when given, else 0; the feed id is the conversation
        // id, and this path allows several targets.
        CommonSelectFragment_CommonSelectParams p = forward(param != null ? param.forwardType : 0, 0, feedId);
        p.multiSelect = true;
        p.extraDataLong1 = msgTime;
        Intent i = forwardIntent(activity, p, 0, 0, null, userName, feedName, null);
        i.putExtra(KEY_FORWARD_TEXT, digest);
        // Ids are written only when given, replacing the null value forwardIntent put under the
        // same key.
        if (msgIds != null) {
            i.putExtra(KEY_FORWARD_MSG_IDS, msgIds);
        }
        // The forward text from param goes under the share key only when both are present.
        if (param != null && param.forwardText != null) {
            i.putExtra(KEY_FORWARD_SHARE, param.forwardText);
        }
        if (callback != null) {
            i.putExtra("select_extra_key_on_select_result", CallbackHolder.wrap(callback));
        }
        start(activity, i, 0);
        return true;
    }

    public static void openSelectForMsgForwardWithinContacts(Activity it, SelectResultCallback callback, IContactItem[] users, String title,
                                                             int singleMax) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        // The users go through ExtraDataStore as init data and are not written into the intent.
        p.initData = users;
        p.extraTitle = title;
        p.maxSelectCount = singleMax;
        p.onSelectResult = callback;
        open(it, p, 0);
    }

    public static void openSelectForShare(Activity it, int requestCode, CharSequence title, CharSequence rightText, Intent arguments) {
        // A null activity returns before obtainIntent needs it as Context.
        if (it == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams p = forward(0, 0, 0);
        // The title becomes a String; the caller's extras are merged after the settings, so they
        // replace same-named keys.
        p.extraTitle = title == null ? null : title.toString();
        Intent i = obtainIntent(it, p);
        if (arguments != null && arguments.getExtras() != null) {
            i.putExtras(arguments.getExtras());
        }
        start(it, i, requestCode);
    }

    public static void openShareSelect(int requestCode, int maxCount, boolean addExternalPhoneFriend, boolean isForward) {
        // Forward scene when isForward, else custom; opened on the top activity, and nothing
        // starts when there is none.
        CommonSelectFragment_CommonSelectParams p = params(isForward ? SENSE_FORWARD : SENSE_CUSTOM);
        p.maxSelectCount = maxCount;
        p.needOutFriendFolder = addExternalPhoneFriend;
        open(ResourceUtil.getTopActivity(), p, requestCode);
    }

    public static void openShareSelect(Activity it, String[] emails, int requestCode) {
        if (it == null) {
            return;
        }
        // Like the email overload of openNewConversationSelect, but in the forward scene.
        Intent i = obtainIntent(it, params(SENSE_FORWARD));
        i.putExtra("select_extra_key_emails", emails);
        start(it, i, requestCode);
    }

    // ---- mail, calls, red envelopes

    public static void openSelectForMail(Activity it, int requestCode, ContactItem[] selected) {
        // Mail picker with the already picked contacts preselected and the mail folder shown.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_MAIL);
        p.usersInit = selected;
        p.showMailFolder = true;
        open(it, p, requestCode);
    }

    public static void openSelectForGroupMail(Activity it, int requestCode, long capacity) {
        // Same settings on the default screen; the next overload lets the caller pass the screen
        // class.
        open(it, groupMail(capacity), requestCode);
    }

    public static void openSelectForGroupMail(Activity it, Class<?> screen, int requestCode, long capacity) {
        open(it, screen, groupMail(capacity), requestCode);
    }

    public static void openSelectForGroupMail(Fragment it, int requestCode, long capacity) {
        open(it, groupMail(capacity), requestCode);
    }

    private static CommonSelectFragment_CommonSelectParams groupMail(long capacity) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_GROUP_MAIL);
        // The long capacity is cut to int by the cast; values past the int range wrap, for example
        // 4294967297 becomes 1.
        p.maxSelectCount = (int) capacity;
        p.showMailFolder = true;
        p.departmentCanBeSelected = true;
        return p;
    }

    public static void openSelectForMsgRemainder(Fragment it, int requestCode, long capacity) {
        // Custom scene capped by the cast capacity; the fragment gets the result under
        // requestCode.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_CUSTOM);
        p.maxSelectCount = (int) capacity;
        open(it, p, requestCode);
    }

    public static void openPstnCallSelect(Activity it, int requestCode) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_PSTN);
        // Phone call picker allowing a single contact.
        p.multiSelect = false;
        open(it, p, requestCode);
    }

    public static void openPstnCallSelectForMulti(Activity it, int maxCount) {
        // Delegates with no members.
        openPstnCallSelectForMulti(it, maxCount, false, null);
    }

    public static void openPstnCallSelectForMulti(Activity it, int maxCount, boolean removeMembers, ContactItem[] members) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_PSTN);
        p.maxSelectCount = maxCount;
        // removeMembers decides whether the members start out picked but removable, or fixed and
        // not removable; null members send neither.
        if (removeMembers) {
            p.selectInitIds = idsOf(members);
        } else {
            p.fixedItemIds = idsOf(members);
        }
        open(it, p, 0);
    }

    public static void openSelectForGroupPstn(Activity it, int requestCode, long capacity) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_GROUP_PSTN);
        p.maxSelectCount = (int) capacity;
        open(it, p, requestCode);
    }

    public static void openSelectForGroupVoip(Activity it, int requestCode, long capacity, boolean discuss, boolean conv, boolean conversation) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_GROUP_VOIP);
        p.maxSelectCount = (int) capacity;
        p.showGroupConvFolder = discuss;
        // The conversation folder is shown when either of the two flags is true.
        p.showConvFolder = conv || conversation;
        open(it, p, requestCode);
    }

    public static Intent obtainVoipCallSelectForMulti(Activity it, long[] fixed, long currentVid,
                                                      SelectFactoryConstant.SelectResultCallbackAdapter callback, VoipCallExtra extra) {
        // Multi VoIP scene: the fixed ids are the members already in the call, and the current
        // call id goes as extraDataLong1.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_VOIP_MULTI, 0, fixed, callback);
        p.extraDataLong1 = currentVid;
        Intent i = obtainIntent(it, p);
        if (extra != null) {
            // The VoIP extra is written only when given; the intent is returned for the caller to
            // start.
            i.putExtra("select_extra_key_voip_extra", extra);
        }
        return i;
    }

    public static void openSelectForIncentiveRedEnvelope(Activity it, int requestCode, long maxMembers, IContactItem[] selected) {
        CommonSelectFragment_CommonSelectParams p = params(SENSE_RED_ENVELOPE);
        // The member limit is cast to int and the already picked contacts are preselected by id.
        p.maxSelectCount = (int) maxMembers;
        p.selectInitIds = idsOf(selected);
        open(it, p, requestCode);
    }

    // ---- friends and external contacts

    public static void openPhoneFriendSelectPage(Activity it, int maxCount, SelectResultCallback callback) {
        // Phone friend picker with no fixed members.
        open(it, members(SENSE_FIXED_MEMBERS, maxCount, null, callback), 0);
    }

    public static void openPhoneFriendSelectPageWithFixedMembers(Activity it, int maxCount, SelectResultCallback callback, long[] fixed,
                                                                 boolean canRemove, int needIndicate, int invitedStatus, boolean showOutFriend) {
        // When canRemove is true the given ids are preselected and removable; otherwise they are
        // fixed and cannot be taken off.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_FIXED_MEMBERS, maxCount, canRemove ? null : fixed, callback);
        if (canRemove) {
            p.selectInitIds = fixed;
        }
        p.needOutFriendFolder = showOutFriend;
        p.itemFilterType = needIndicate;
        p.outFriendType = invitedStatus;
        open(it, p, 0);
    }

    public static void openWechatFriendSelectPage(Activity it, int maxCount, SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_FIXED_MEMBERS, maxCount, null, callback);
        // Showing WeChat friends also turns off the WeChat user filter that params() turns on.
        p.showWechatFriendFolder = true;
        p.filterWechatUser = false;
        open(it, p, 0);
    }

    public static void openWechatFriendSelectPageWithFixedMembers(Activity it, int maxCount, SelectResultCallback callback, long[] fixed,
                                                                  boolean showWeChatContacts, boolean canRemove, int needIndicate,
                                                                  int invitedStatus, boolean showRedEnvelopeBar,
                                                                  boolean redEnvelopeConfirm, boolean confirmAdd) {
        // Same fixed-or-removable choice as in openPhoneFriendSelectPageWithFixedMembers.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_FIXED_MEMBERS, maxCount, canRemove ? null : fixed, callback);
        if (canRemove) {
            p.selectInitIds = fixed;
        }
        p.showWechatFriendFolder = showWeChatContacts;
        // The filter is the inverse of showing WeChat contacts, so the folder and its users appear
        // together.
        p.filterWechatUser = !showWeChatContacts;
        p.itemFilterType = needIndicate;
        p.outFriendType = invitedStatus;
        p.multiSelectViewShowBottomNotifyTips = showRedEnvelopeBar;
        // Either confirm flag sets confirm type 1; otherwise the field stays unset by this method.
        if (redEnvelopeConfirm || confirmAdd) {
            p.confirmType = 1;
        }
        open(it, p, 0);
    }

    public static void openOutFriendContactMultiSel(Activity it, int maxCount, long[] already, boolean addExternalPhoneFriend,
                                                    SelectResultCallback callback) {
        // External contact picker that always shows the outside-friend folder, with the already
        // picked ids preselected.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, maxCount, null, callback);
        p.selectInitIds = already;
        p.needOutFriendFolder = true;
        p.showWechatFriendFolder = addExternalPhoneFriend;
        open(it, p, 0);
    }

    public static void openOutFriendContactMultiSelForMark(Activity it, int maxCount, long[] already, boolean addExternalPhoneFriend,
                                                           int markId, SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, maxCount, null, callback);
        p.selectInitIds = already;
        p.needOutFriendFolder = true;
        p.showWechatFriendFolder = addExternalPhoneFriend;
        // The mark id goes to the screen as extraDataLong1.
        p.extraDataLong1 = markId;
        open(it, p, 0);
    }

    public static void openImportantContactMultiSel(Activity it, int maxCount, long[] already, SelectResultCallback callback) {
        // Picker that shows the important contacts folder, with the already picked ids
        // preselected.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, maxCount, null, callback);
        p.selectInitIds = already;
        p.showImportantContactFolder = true;
        open(it, p, 0);
    }

    /** The fragment gets the result under requestCode. */
    public static void openImportantContactMultiSelFromFragment(Fragment it, int requestCode, long[] already, SelectResultCallback callback,
                                                                boolean chooseDepartment) {
        // Departments can be picked too when chooseDepartment is true.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.selectInitIds = already;
        p.showImportantContactFolder = true;
        p.departmentCanBeSelected = chooseDepartment;
        open(it, p, requestCode);
    }

    // ---- corp, departments and the services that pick members

    public static void openDepartmentSelect(Activity it, int requestCode, long[] already, boolean singleDepartment,
                                            List<ContactItem> availableDepartments) {
        // Department scene; singleDepartment turns off multi pick, and the allowed departments go
        // through dataList, where only Parcelable entries reach the intent.
        CommonSelectFragment_CommonSelectParams p = params(SENSE_DEPARTMENT);
        p.selectInitDeptIds = already;
        p.multiSelect = !singleDepartment;
        p.departmentCanBeSelected = true;
        p.dataList = availableDepartments;
        open(it, p, requestCode);
    }

    public static void openLeaderSelect(Activity it, ContactItem[] departments, long[] already,
                                        SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // The departments go through ExtraDataStore as init data; the already picked leaders are
        // preselected.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.selectInitIds = already;
        p.initData = departments;
        open(it, p, 0);
    }

    public static void openLeaderDepartmentSelectPage(Activity it, ContactItem[] noUserSelection, long[] alreadyDepartments,
                                                      SelectResultCallback callback) {
        // Members in noUserSelection are shown disabled, and the already picked departments are
        // preselected.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DEPARTMENT, 0, null, callback);
        p.disabledItemIds = idsOf(noUserSelection);
        p.selectInitDeptIds = alreadyDepartments;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openAddEnterpriseAdminSelect(Activity it, long[] canUins, long[] defaultUins, SelectResultCallback callback,
                                                    Class<?> screen) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.selectInitIds = defaultUins;
        // Only the count of canUins is sent, as a string, for example three ids give "3"; null
        // sends no string.
        p.extraDataStr = canUins == null ? null : String.valueOf(canUins.length);
        open(it, screen, p, 0);
    }

    public static void openOneUserPicker(Activity it, Class<?> screen, String title, ContactItem[] already,
                                         SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // A single pick: both the limit of 1 and single-select mode are set.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 1, null, callback);
        p.multiSelect = false;
        p.extraTitle = title;
        p.usersInit = already;
        open(it, screen, p, 0);
    }

    public static void openAppStoreInstallAppSelect(Activity it, long[] excludeUins, long[] already, int lowCount, int highCount,
                                                    int pickType, String pickContent, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // lowCount and highCount become the minimum and maximum counts; the excluded uins are
        // shown disabled.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, highCount, null, callback);
        p.disabledItemIds = excludeUins;
        p.selectInitIds = already;
        p.minSelectedCount = lowCount;
        p.itemFilterType = pickType;
        p.extraDataStr = pickContent;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openAppStoreInstallAppSelect(Activity it, ContactItem[] already, int maxCount, int pickType, int pickContent,
                                                    String excludeAll, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, maxCount, null, callback);
        p.usersInit = already;
        p.itemFilterType = pickType;
        // The int pick content goes as extraDataLong1 and the exclude string as extraDataStr.
        p.extraDataLong1 = pickContent;
        p.extraDataStr = excludeAll;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openAppStoreInstallAppSelect(Activity it, ContactItem[] already, int maxCount, int pickType,
                                                    SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // Delegates with no pick content and no exclude string.
        openAppStoreInstallAppSelect(it, already, maxCount, pickType, 0, null, callback);
    }

    public static void openAppStoreInstallAppSelect(Activity it, ContactItem[] already, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // Delegates with every limit and type at 0.
        openAppStoreInstallAppSelect(it, already, 0, 0, 0, null, callback);
    }

    public static void openAttendaceStatisticDeptSelect(Activity it, Department department, boolean isAdmin, int maxVisibleCount,
                                                        long[] excludeUins, long[] includeDeptIds,
                                                        SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // The department is handed to the screen as cacheDepartment; the select-all button shows
        // only for admins.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DEPARTMENT, 0, null, callback);
        p.forAttendance = true;
        p.cacheDepartment = department;
        p.disabledItemIds = excludeUins;
        p.selectInitDeptIds = includeDeptIds;
        p.azIndexVisibleLimit = maxVisibleCount;
        p.departmentCanBeSelected = true;
        p.showAllSelectBtn = isAdmin;
        open(it, p, 0);
    }

    public static void openCustomerServiceStatisticDeptSelect(Activity it, boolean isAdmin, int maxVisibleCount, long[] deptIds,
                                                              SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // Like the attendance department picker, without a cached department or excluded members.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DEPARTMENT, 0, null, callback);
        p.selectInitDeptIds = deptIds;
        p.azIndexVisibleLimit = maxVisibleCount;
        p.departmentCanBeSelected = true;
        p.showAllSelectBtn = isAdmin;
        open(it, p, 0);
    }

    /**
     * Shows the inner service entry, with the already picked items preselected by id.
     */
    public static void openCustomerServicePluginSelectPage(Activity it, IContactItem[] already, SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.selectInitIds = idsOf(already);
        p.showInnerService = true;
        open(it, p, 0);
    }

    public static void openCustomerServiceSelectPage(Activity it, long id, int maxCount, SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, maxCount, null, callback);
        // The id goes to the screen as extraDataLong1, with the inner service entry shown.
        p.extraDataLong1 = id;
        p.showInnerService = true;
        open(it, p, 0);
    }

    public static void openJournalSelect(Activity it, ContactItem[] already, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // Delegates with no department.
        openJournalSelect(it, already, null, callback);
    }

    public static void openJournalSelect(Activity it, ContactItem[] already, Department department,
                                         SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        // The already picked contacts are preselected, with departments open to picking.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.usersInit = already;
        p.cacheDepartment = department;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openJsApiContactSelect(Activity it, Department department, boolean singleDepartment, int pageIdx, boolean includeSelf,
                                              long[] already, long[] departments, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 0, null, callback);
        p.cacheDepartment = department;
        // singleDepartment turns off multi pick for the whole screen; includeSelf fixes the caller
        // as picked.
        p.multiSelect = !singleDepartment;
        p.indexDataType = pageIdx;
        p.selfFixedSelect = includeSelf;
        p.selectInitIds = already;
        p.selectInitDeptIds = departments;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openDocRemindSelectPage(Activity it, ContactItem[] available, ContactItem[] already, SelectResultCallback callback) {
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, null, callback);
        p.initData = available;
        p.usersInit = already;
        open(it, p, 0);
    }

    public static void openDocAtMemberSelect(Activity it, long[] accounts, long[] availableConIds, long[] selected,
                                             SelectFactoryConstant.SelectResultCallbackAdapter callback, boolean multiSelect) {
        // accounts become the fixed ids; the conversation ids and picked ids are preselected.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, accounts, callback);
        p.selectInitConvIds = availableConIds;
        p.selectInitIds = selected;
        p.multiSelect = multiSelect;
        open(it, p, 0);
    }

    public static void openTcntDocMemberSelect(Activity it, long[] accounts, long[] availableConIds, long[] selected,
                                               SelectFactoryConstant.SelectResultCallbackAdapter callback, boolean showOutFriendGroup) {
        // Like openTcntDocMemberSelectOld below, but departments can be picked too.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, accounts, callback);
        p.selectInitConvIds = availableConIds;
        p.selectInitIds = selected;
        p.needOutFriendFolder = showOutFriendGroup;
        p.departmentCanBeSelected = true;
        open(it, p, 0);
    }

    public static void openTcntDocMemberSelectOld(Activity it, long[] accounts, long[] availableConIds, long[] selected,
                                                  SelectFactoryConstant.SelectResultCallbackAdapter callback, boolean showOutFriendGroup) {
        // Doc member picker where departments cannot be picked.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, accounts, callback);
        p.selectInitConvIds = availableConIds;
        p.selectInitIds = selected;
        p.needOutFriendFolder = showOutFriendGroup;
        open(it, p, 0);
    }

    public static void openMailDocMemberSelect(Activity it, long[] accounts, long[] availableConIds, long[] selected,
                                               SelectFactoryConstant.SelectResultCallbackAdapter callback, Class<?> screen, boolean showOutFriendGroup) {
        // Doc member picker on the given screen class, with the mail folder shown.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, accounts, callback);
        p.selectInitConvIds = availableConIds;
        p.selectInitIds = selected;
        p.needOutFriendFolder = showOutFriendGroup;
        p.showMailFolder = true;
        open(it, screen, p, 0);
    }

    public static void openNewCloudDiskFolderSelect(Activity it, long[] accounts, long[] availableConIds,
                                                    SelectFactoryConstant.SelectResultCallbackAdapter callback, Class<?> screen, boolean showOutFriendGroup) {
        // Cloud disk variant: shows the cloud disk folder and opens on the given screen class.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_DOC, 0, accounts, callback);
        p.selectInitConvIds = availableConIds;
        p.showCloudDiskFolder = true;
        p.needOutFriendFolder = showOutFriendGroup;
        p.departmentCanBeSelected = true;
        open(it, screen, p, 0);
    }

    public static void openSelectForResignationDistribution(Activity it, SelectResultCallback callback) {
        // Picks exactly one member, with single-select mode, and the result goes to callback.
        CommonSelectFragment_CommonSelectParams p = members(SENSE_CUSTOM, 1, null, callback);
        p.multiSelect = false;
        open(it, p, 0);
    }
}
