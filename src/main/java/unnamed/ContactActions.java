/*
 * Static helpers the friends screens call around contact actions. Each check returns or reports a
 * result and, on refusal, shows a toast or dialog itself, so callers only branch on the result.
 * Most explanation dialogs go through showMessage, whose OK button sends the report queued by
 * reportWhenClickPositiveBtn; the queued report lives in static fields shared by the whole
 * process. The greeting and the self-WeChat flag are kept in ProfileSettings under fixed keys. The
 * admin picker chains an async admin fetch, a list dialog and a notify request, reporting each
 * step to its callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.LongSparseArray;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.controller.WechatAndMobileFriendListActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The friends module's actions on contacts: the checks before adding or accepting an external
 * contact, the dialogs that explain a refusal, star marks, the saved application greeting, the
 * user's own WeChat contact and the admin picker.
 */
public final class ContactActions {

    private static final String TAG = "ContactActions";
    /**
     * This is the ProfileSettings key of the saved greeting; greetings already stored are read
     * back under this exact string.
     */
    private static final String KEY_GREET = "KEY_FRIEND_ADD_APPLICATION_GREET";
    /**
     * Set only by markSelfWechatAdded, and nothing in this class clears it, so once set,
     * canAddSelfWechat returns false from then on.
     */
    private static final String KEY_SELF_WECHAT_ADDED = "KEY_BOOL_SELF_WECHAT_ADDED";
    /** The contact type of WeChat friends and the bind state that stops their sync. */
    private static final int SYNC_STATUS_UNBOUND = 2;

    /** The admin message flow started from the customer service's "tell the admin". */
    public static boolean fromCustomerServiceTellAdmin = false;

    /** A count reported once the user confirms the next dialog (see reportWhenClickPositiveBtn). */
    private static int pendingReportId;
    /**
     * A null key means no report is pending; reportPending and clearReport test and reset only
     * this field.
     */
    private static String pendingReportKey;
    private static int pendingReportValue;

    private ContactActions() {
    }

    // ---- checks

    /** False for a user that is missing or has no id: the user is told, then runnable runs. */
    public static boolean checkUserValidity(Context context, User user, Runnable runnable) {
        // A remote id of 0 counts as no user. Unlike checkOutFriendValidity, the runnable runs
        // only on this failure path and not on success.
        if (user == null || user.getRemoteId() == 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.friends_contact_invalid));
            if (runnable != null) {
                runnable.run();
            }
            return false;
        }
        return true;
    }

    /** An external contact who has left their company can no longer be added (the user is told). */
    public static boolean checkOutFriendValidity(Context context, User user, Runnable runnable) {
        // Only a resigned user outside the login corp is refused; a null user passes here. On
        // refusal the runnable is skipped, and on success it runs before true is returned.
        if (user != null && !isWorkMate(user) && user.isUserResignation()) {
            showOtherSideRemovedDialog(context, user.getRemoteId());
            return false;
        }
        if (runnable != null) {
            runnable.run();
        }
        return true;
    }

    /** Tells 0 (may accept), 202 (already a contact) or -1 (refused; the user was told why). */
    public static void checkAcceptApplicationValidity(Context context, User user, AcceptApplicationCallback callback) {
        int result;
        // checkUserValidity runs first and short-circuits. A null user therefore gives -1 with
        // only the invalid-contact toast, never the removed dialog.
        if (!checkUserValidity(context, user, null) || !checkOutFriendValidity(context, user, null)) {
            result = -1;
        } else {
            // For example, a valid contact who has not resigned gives 202 when already added and 0
            // when not.
            result = UserInfo.isAdded(user) ? 202 : 0;
        }
        if (callback != null) {
            callback.onValidityChecked(result);
        }
    }

    public static boolean checkContactAvailable() {
        // Only network connectivity is tested; the contact itself is not looked at.
        return NetworkUtil.isNetworkConnected();
    }

    /**
     * True when the login user's real name is confirmed; otherwise the dialog with the given title
     * and message says so and the action stops.
     */
    public static boolean realNameCheck(Activity activity, UserInfo userInfo, int scene, int titleRes, int messageRes) {
        // A null userInfo lets the action go on rather than blocking it.
        if (userInfo == null || userInfo.hasRealName()) {
            return true;
        }
        Logger.d(TAG, "realNameCheck", scene);
        // The dialog has no listener and only explains; the caller stops because false is
        // returned.
        DialogUtil.showDialog(activity, ResourceUtil.getString(titleRes), ResourceUtil.getString(messageRes),
                ResourceUtil.getString(R.string.ok), null);
        return false;
    }

    // ---- who the contact is

    public static boolean isWorkMate(User user) {
        // A WeChat xid user is never a workmate, even when its corp id matches the login corp.
        return user != null && !user.isWeixinXidUser() && isWorkMate(user.getCorpId(), null);
    }

    /** The corp is the login corp (the scene does not change that). */
    public static boolean isWorkMate(long corpId, UserSceneType sceneType) {
        // A corp id of 0 never matches, even when the login corp id is 0 as well.
        return corpId != 0 && corpId == IAccount.get().getCorpId();
    }

    public static boolean isOutFriend(long vid) {
        // A vid of 0 is rejected before the xid test is made.
        return vid != 0 && User.isWeixinXidUser(vid);
    }

    public static boolean isNotAddedOutFriend(long corpId, long vid) {
        // Any id of the login corp gives false without asking the contact service.
        return !isWorkMate(corpId, null) && !ContactService.getService().IsContactAdded(vid);
    }

    /**
     * True when the contact misses one of the filter groups: for each group (its id, the label
     * ids picked in it) the contact must carry at least one picked label of that group.
     */
    public static boolean isFilteredTag(LongSparseArray<HashSet<Long>> groups, WwUserLabelid.ContactCustomerLabelId[] labels) {
        // No filter means no contact is filtered out.
        if (groups == null) {
            return false;
        }
        for (int i = 0; i < groups.size(); i++) {
            HashSet<Long> picked = groups.valueAt(i);
            // A group with no picked labels puts no limit on the contact.
            if (picked == null || picked.isEmpty()) {
                continue;
            }
            boolean hit = false;
            if (labels != null) {
                for (WwUserLabelid.ContactCustomerLabelId label : labels) {
                    // The group id and the label id must both match. Example: groups {5: {7, 8}};
                    // label (5, 8) is a hit, while label (6, 7) is not, since its group differs.
                    if (label != null && label.groupId == groups.keyAt(i) && picked.contains(label.labelId)) {
                        hit = true;
                        break;
                    }
                }
            }
            // Groups are combined with AND: the first non-empty group with no hit filters the
            // contact out. A null labels array misses every non-empty group.
            if (!hit) {
                return true;
            }
        }
        return false;
    }

    /** The corp's customer service (external contact service) is on. */
    public static boolean isCustomerServiceMode() {
        return ICustomerService.get().isEnterpriseCustomerServiceEnabled();
    }

    public static boolean isServiceMode() { return isCustomerServiceMode(); }

    /** The request-auth text while the corp's licence is not authed; empty otherwise. */
    public static String getFriendCorpInformationSource(GrandLogin.CorpBriefInfo corpInfo, User user) {
        // A null corpInfo and an authed licence both give the empty string.
        if (corpInfo != null && !corpInfo.bAuthedLicence) {
            return ResourceUtil.getString(R.string.name_source_request_auth_text);
        }
        return "";
    }

    /** Sorts the contacts by name in place (the phone map and tags do not change the order). */
    public static void arrangeContactList(List<IContactItem> list, int sourceType, HashMap map, String[] filterTags) {
        // A null list, or one with fewer than two items, is left unsorted.
        if (list != null && list.size() > 1) {
            Collections.sort(list, new PinyinNameComparator());
        }
    }

    // ---- marks

    public static boolean setImportantContact(long vid, boolean important) {
        // Non-positive vids are refused without touching the settings. true only means the setter
        // was called, since no result from it is read.
        if (vid <= 0) {
            return false;
        }
        if (important) {
            ProfileSettings.getService().setContactStar(vid);
        } else {
            ProfileSettings.getService().setContactUnStar(vid);
        }
        return true;
    }

    /**
     * Same rules as setImportantContact, but through the ...New setters of ProfileSettings.
     */
    public static boolean setStarContact(long vid, boolean star) {
        if (vid <= 0) {
            return false;
        }
        if (star) {
            ProfileSettings.getService().setContactStarNew(vid);
        } else {
            ProfileSettings.getService().setContactUnStarNew(vid);
        }
        return true;
    }

    public static String getFriendAddApplicationGreet() {
        // A missing setting reads as an empty string, never null.
        return StringUtil.nullToEmpty(ProfileSettings.getService().getString(KEY_GREET));
    }

    public static void setFriendAddApplicationGreet(CharSequence greet) {
        // Null is stored as an empty string, so getFriendAddApplicationGreet reads it back as
        // empty.
        ProfileSettings.getService().setString(KEY_GREET, greet == null ? "" : greet.toString());
    }

    /** The content of the application sent to the user: the saved greeting. */
    public static String buildOperateData(User user) {
        return getFriendAddApplicationGreet();
    }

    public static String buildContactInfo(User user) { return buildOperateData(user); }

    // ---- the user's own WeChat contact

    public static User getSelfXidUser() {
        // Returns only what the contact service has cached; getSelfXidUserAsync asks the service
        // for it by the login vid.
        return ContactService.getService().GetCachedSelfVidToXidContact();
    }

    public static void getSelfXidUserAsync(IGetUserByIdCallback callback) {
        ContactService.getService().AsyncGetVidToXidContact(IAccount.get().getVid(), callback);
    }

    public static void asyncGetSelfXidUser(IGetUserByIdCallback callback) { getSelfXidUserAsync(callback); }

    public static boolean isAddSelfWechatEnabled() {
        // Both the corp's out-friend setting and the WeChat contact switch must be on.
        return IEnterpriseMgr.get().isCorpAllowOutFriend() && IContactManager.get().isWechatContactEnabled();
    }

    public static boolean canAddSelfWechat() {
        // Once markSelfWechatAdded has stored its flag, this stays false even when both switches
        // are on.
        return isAddSelfWechatEnabled() && !ProfileSettings.getService().getBool(KEY_SELF_WECHAT_ADDED);
    }

    public static void markSelfWechatAdded() {
        // The flag is stored before the sync is requested, so anything that runs after the sync
        // reads canAddSelfWechat as false.
        ProfileSettings.getService().setBool(KEY_SELF_WECHAT_ADDED, true);
        refreshContacts();
    }

    public static void onAddSelfWechatSuccess() { markSelfWechatAdded(); }

    public static void refreshContacts() {
        ContactService.getService().SyncContactList(13);
    }

    public static void onAddWechatContactsSuccess() {
        refreshContacts();
    }

    public static List<IContactItem> getCachedRecommendContacts() {
        // Each non-null user is wrapped in a ContactItem; null entries are skipped, and a null
        // array gives an empty list.
        List<IContactItem> items = new ArrayList<>();
        User[] users = ContactService.getService().GetTopRecommendWechatContact();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    items.add(new ContactItem(1, user, false));
                }
            }
        }
        return items;
    }

    // ---- WeChat friends

    public static int getSyncStatus() {
        return ContactService.getService().getBindWxStatus();
    }

    /** The WeChat friends cannot sync while WeChat is not bound: offers to bind it. */
    public static void handleSyncStatus(Context context) {
        IEnterpriseMgr.get().checkWechatBind(context, ResourceUtil.getString(R.string.friends_bind_wechat_for_sync));
    }

    public static void seeWxFriend(Context context, boolean showOAFriendMenu, int sourcePage) {
        // showOAFriendMenu and sourcePage go only to the log; the friend list opens the same way
        // whatever they are.
        Logger.d(TAG, "seeWxFriend", showOAFriendMenu, sourcePage);
        ResourceUtil.startActivity(context, new Intent(context, WechatAndMobileFriendListActivity.class));
    }

    public static void openWeixinFriends(Context context) {
        seeWxFriend(context, false, 0);
    }

    public static void openWechatInvite(Context context) { openWeixinFriends(context); }

    /** Fetches the user's own card share info for a WeChat invitation; the callback gets it. */
    public static void InviteFriendFromWx(Context context, final InviteFriendParams callback) {
        // The share info is fetched for the login user's own vid. The errorCode and the raw bytes
        // reach the callback unchanged, and a null callback drops them.
        ContactService.getService().GetNameCardShareInfo(IAccount.get().getVid(), new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                if (callback != null) {
                    callback.onResult(errorCode, data);
                }
            }
        });
    }

    // ---- phone contacts

    /** 0: the phone contacts may be read; 2: the permission is refused. */
    public static int getPhoneContactAuthState() {
        // A null app context counts as refused. READ_CONTACTS granted gives 0 and anything else
        // gives 2; no other value comes back.
        Context context = ResourceUtil.getAppContext();
        return context != null && context.checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED ? 0 : 2;
    }

    /** Explains the refused permission and offers the app's system settings. */
    public static void showPhoneContactAuthGuide(final Context context) {
        DialogUtil.showDialog(context, null, ResourceUtil.getString(R.string.friends_phone_contact_auth_guide),
                ResourceUtil.getString(R.string.ok), ResourceUtil.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Opens the app's own details page in system settings, built from its
                            // package name, where the permission can be granted.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            ResourceUtil.startActivity(context, intent);
                        }
                    }
                });
    }

    // ---- reports

    public static void reportWhenClickPositiveBtn(int id, String key, int value) {
        // Only one report can wait: a second call overwrites the first. reportPending sends it
        // when the positive button of showMessage or showAddLimitDialog is tapped.
        pendingReportId = id;
        pendingReportKey = key;
        pendingReportValue = value;
    }

    public static void clearReport() {
        // Clearing the key is enough, since reportPending checks only the key.
        pendingReportKey = null;
    }

    private static void reportPending() {
        if (pendingReportKey != null) {
            // The report is cleared right after it is sent, so confirming later dialogs does not
            // send it again.
            SS.report(pendingReportId, pendingReportKey, pendingReportValue);
            clearReport();
        }
    }

    // ---- dialogs

    private static void showMessage(Context context, CharSequence title, CharSequence message) {
        // One OK button and a null second text. Only BUTTON_POSITIVE sends the pending report, so
        // closing the dialog another way leaves the report waiting for a later dialog.
        DialogUtil.showDialog(context, title, message, ResourceUtil.getString(R.string.ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            reportPending();
                        }
                    }
                });
    }

    public static void showNotAllowAddOutFriendDialog(Context context) {
        showMessage(context, null, ResourceUtil.getString(R.string.friends_not_allow_add_out_friend));
    }

    public static void showNotAllowAddOutFriendDialog2(SuperActivity activity) {
        showNotAllowAddOutFriendDialog(activity);
    }

    public static void showNotAllowAddOutFriendTimeInValid(Context context) {
        showMessage(context, null, ResourceUtil.getString(R.string.friends_not_allow_add_out_friend_time_invalid));
    }

    public static void showNotAllowSendMessageToOutFriendDialog(SuperActivity activity) {
        showMessage(activity, null, ResourceUtil.getString(R.string.friends_not_allow_send_msg_to_out_friend));
    }

    public static void showSelfAddPermissionDialog(Context context) {
        showMessage(context, null, ResourceUtil.getString(R.string.friends_self_add_permission));
    }

    public static void showOtherSideAddPermissionDialog(Context context, String tip) {
        showMessage(context, null, tip);
    }

    public static void showOtherSideRemovedDialog(Context context, long vid) {
        Logger.d(TAG, "showOtherSideRemovedDialog", vid);
        showMessage(context, null, ResourceUtil.getString(R.string.friends_other_side_removed));
    }

    public static void showCheckContactFailedDialog(Context context) {
        showMessage(context, null, ResourceUtil.getString(R.string.friends_check_contact_failed));
    }

    public static void showCannotApplyDialog(Context context, boolean outFriend) {
        // outFriend chooses the text: the out-friend refusal when true, the invalid-contact text
        // when false.
        showMessage(context, null, ResourceUtil.getString(outFriend ? R.string.friends_not_allow_add_out_friend
                : R.string.friends_contact_invalid));
    }

    /**
     * The personal contact limit is reached: an admin may go on to the expansion page; the
     * callback gets 0 then, 1 otherwise.
     */
    public static void showAddLimitDialog(final Context context, String message, final ICommonResultCallback callback) {
        // Read once when the dialog opens; the click listener uses this captured value, not a
        // later one.
        final boolean admin = IAccount.get().isCurrentUserEnterpriseAdmin();
        // Non-admins get a null second button text, while an admin gets a second button as well.
        DialogUtil.showDialog(context, null, StringUtil.nullToEmpty(message),
                ResourceUtil.getString(admin ? 2131832128 : 2131823994),
                admin ? ResourceUtil.getString(2131823783) : null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an admin's positive tap opens the expansion page. For example, a
                        // non-admin's positive tap sends the pending report, opens nothing and
                        // gives the callback 1.
                        boolean expand = admin && which == DialogInterface.BUTTON_POSITIVE;
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            reportPending();
                        }
                        if (expand) {
                            geToExpansionPersonalContactLimit(context);
                        }
                        if (callback != null) {
                            callback.onResult(expand ? 0 : 1);
                        }
                    }
                });
    }

    /**
     * Error and add-failed dialogs share the add-limit flow, including the admin's expansion step
     * and the report on the positive tap.
     */
    public static void showErrorDialog(final Context context, String message, final ICommonResultCallback callback) { showAddLimitDialog(context, message, callback); }

    public static void showAddFailedDialog(final Context context, String message, final ICommonResultCallback callback) { showAddLimitDialog(context, message, callback); }

    public static void showExpandCustomerLimitDialog(SuperActivity activity, String text) {
        showAddLimitDialog(activity, text, null);
    }

    public static void geToExpansionPersonalContactLimit(Context context) {
        MemberPresenter.goToExpansion(context, 1);
    }

    /** The callback gets 0 on the positive button, 1 on any other. */
    public static void showNotAllowCreateWechatGroupNoOutFriendAuth(SuperActivity activity, String title, String text,
            final ICommonResultCallback callback) {
        // Unlike showMessage, this dialog sends no pending report; it only maps the tapped button
        // to the callback's code.
        DialogUtil.showDialog(activity, title, text, ResourceUtil.getString(R.string.ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onResult(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1);
                        }
                    }
                });
    }

    /** Names the admin who can auth the corp; the callback gets 0 on the positive button, 1 else. */
    public static void showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(SuperActivity activity, String adminVid,
            String adminName, ICommonResultCallback callback) {
        // A null admin name is formatted into the message as an empty string.
        showNotAllowCreateWechatGroupNoOutFriendAuth(activity, null,
                ResourceUtil.getString(R.string.friends_corp_not_auth_wechat_group, StringUtil.nullToEmpty(adminName)),
                callback);
    }

    /** Explains why passing a friend application failed, by the server's error code. */
    public static void onPassApplyFriendAddException(Context context, int errorCode, String errorMsg, User user) {
        Logger.d(TAG, "onPassApplyFriendAddException", errorCode, errorMsg);
        // Codes 203, 204, 206 and 216 each open their own dialog; any other code shows a toast,
        // with errorMsg when there is one.
        switch (errorCode) {
            case 203:
                // The server's message is shown when present; the self-permission text is used
                // only when errorMsg is empty.
                showOtherSideAddPermissionDialog(context, StringUtil.isEmpty(errorMsg)
                        ? ResourceUtil.getString(R.string.friends_self_add_permission) : errorMsg);
                break;
            case 204:
                // A null user logs vid 0 but still shows the removed dialog.
                showOtherSideRemovedDialog(context, user == null ? 0 : user.getRemoteId());
                break;
            case 206:
                showCheckContactFailedDialog(context);
                break;
            case 216:
                showAddLimitDialog(context, errorMsg, null);
                break;
            default:
                ToastUtil.show(StringUtil.isEmpty(errorMsg)
                        ? ResourceUtil.getString(R.string.friends_check_contact_failed) : errorMsg);
                break;
        }
    }

    // ---- admins

    public static void openSelectAdminList(SuperActivity activity, int msgType, String reason) {
        // Without a callback, the notice type is msgType and no progress is reported to anyone.
        openSelectAdminList(activity, msgType, reason, null, null);
    }

    /**
     * Lists the corp's creator and admins; the one picked is sent a notice of msgType (the
     * callback's type when it has one). Each step goes to the callback.
     */
    public static void openSelectAdminList(final SuperActivity activity, final int msgType, final String reason,
            final AdminSelectCallback callback, final Runnable onComplete) {
        if (callback != null) {
            callback.onClickStart();
        }
        // Async. The creator, when there is one, comes first, then the admins in the order the
        // service gives; the tapped index below relies on this order.
        IEnterpriseMgr.get().GetCorpCreatorAndAdminList(new CorpAdminListCallback() {
            @Override
            public void onResult(IContactItem creator, List<IContactItem> adminList) {
                final List<IContactItem> admins = new ArrayList<>();
                if (creator != null) {
                    admins.add(creator);
                }
                if (adminList != null) {
                    admins.addAll(adminList);
                }
                // No creator and no admins ends the flow with onFetchAdminUserFailNoPerm only;
                // neither onComplete of the callback nor the runnable runs then.
                if (admins.isEmpty()) {
                    if (callback != null) {
                        callback.onFetchAdminUserFailNoPerm();
                    }
                    return;
                }
                List<CharSequence> names = new ArrayList<>();
                for (IContactItem admin : admins) {
                    names.add(admin.getDisplayName());
                }
                // names follows the order of admins, so the tapped index picks the matching
                // contact directly.
                DialogUtil.showListDialog(activity, reason, names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSelectAdmin();
                            callback.onSendStart();
                        }
                        // A callback's getMsgType overrides the msgType argument.
                        int type = callback != null ? callback.getMsgType() : msgType;
                        // Only the picked admin is notified, by that contact's item id.
                        long[] vids = {admins.get(which).getItemId()};
                        ContactService.getService().SendNotifyToContacts(vids, type, new ISuccessCallback() {
                            @Override
                            public void onResult(int errorCode) {
                                // Only errorCode 0 gives the toast and onRecommendSucc. The
                                // callback's onComplete and the onComplete runnable run after
                                // every result, failures included.
                                if (errorCode == 0) {
                                    ToastUtil.show(ResourceUtil.getString(R.string.friends_admin_notified));
                                    if (callback != null) {
                                        callback.onRecommendSucc();
                                    }
                                }
                                if (callback != null) {
                                    callback.onComplete();
                                }
                                if (onComplete != null) {
                                    onComplete.run();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
