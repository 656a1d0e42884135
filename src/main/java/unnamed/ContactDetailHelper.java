/*
 * Holds the static actions that contact detail and settings pages call, plus a little per-page
 * state. The instance fields keep the contact shown, whether the page is in front, and the last
 * contact a call was offered to. update, onCallStarted and onCall all go through handleActionItem,
 * which records and logs the contact. The static methods read the edit page's results from intent
 * extras, start the detail, edit and conversation-picker screens, share the card, and confirm and
 * then remove a friend through the department service; addToPhone fills the phone's insert-contact
 * intent. Most of them return quietly when the activity or the contact is null.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.WwUser;

/**
 * The actions of a contact's detail and settings pages: calling, editing the member, passing the
 * contact on (to a conversation, to WeChat, to the phone's contacts) and deleting a friend; and
 * reading what the edit page handed back.
 */
public class ContactDetailHelper {

    private static final String TAG = "ContactDetailHelper";
    /**
     * Extra that the edit page sets to true when the member was deleted; isDeleted reads it with a
     * default of false.
     */
    private static final String KEY_DELETED = "extra_key_for_delete_member";
    /**
     * Only the presence of this extra is tested in hasDeleteOrModifyData; its value is never read.
     */
    private static final String KEY_RESULT_DATA_HOLDER = "extra_key_result_data_holder";

    private UserInfo userInfo;
    /**
     * Read only by the log line in handleActionItem.
     */
    private boolean visible;
    /**
     * Overwritten by every call entry point, even with null, so getLastCalled returns the most
     * recent offer.
     */
    private UserInfo lastCalled;

    /** The contact the page shows; visible while the page is in front. */
    public void setUserInfo(UserInfo info, boolean visible) {
        this.userInfo = info;
        this.visible = visible;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** A call to info was offered; fromSearch tells the page came from a search. */
    public void handleActionItem(UserInfo info, boolean fromSearch) {
        // Stored before logging, so a null info is remembered too; the log records 0 as the id in
        // that case.
        lastCalled = info;
        Logger.i(TAG, "call", info == null ? 0 : info.getRemoteId(), "fromSearch", fromSearch, "visible", visible);
    }

    /**
     * update, onCallStarted and onCall are aliases of handleActionItem: they only record and log,
     * and none of them places a call.
     */
    public void update(UserInfo info, boolean fromSearch) { handleActionItem(info, fromSearch); }

    public void onCallStarted(UserInfo info, boolean fromSearch) {
        handleActionItem(info, fromSearch);
    }

    public void onCall(UserInfo info, boolean fromSearch) {
        handleActionItem(info, fromSearch);
    }

    public UserInfo getLastCalled() {
        return lastCalled;
    }

    // ---- results of the edit page

    /** The member edit page deleted the member. */
    public static boolean isDeleted(Intent data) {
        // A null intent counts as not deleted, and a missing extra reads as false.
        return data != null && data.getBooleanExtra(KEY_DELETED, false);
    }

    /** The settings or edit page deleted or changed the contact. */
    public static boolean hasDeleteOrModifyData(Intent data) {
        // True on a deletion or when the result-holder extra exists; a null intent gives false.
        return isDeleted(data) || (data != null && data.hasExtra(KEY_RESULT_DATA_HOLDER));
    }

    // ---- opening pages

    public static void openContactDetail(Activity activity, UserInfo info, int fromPage, long deptId, UserSceneType sceneType,
                                         String realName) {
        // The intent is built from info.mUser, so nothing opens without it.
        if (activity == null || info == null || info.mUser == null) {
            return;
        }
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.deptId = deptId;
        params.fromPage = fromPage;
        // An empty realName leaves params.realName unset instead of writing an empty string.
        if (!TextUtils.isEmpty(realName)) {
            params.realName = realName;
        }
        // The scene type goes to the intent builder directly, not into params.
        activity.startActivity(ContactDetailActivity.buildIntent(activity, info.mUser, params, sceneType));
    }

    public static void startMemberEdit(Activity activity, UserInfo info, int requestCode, long deptId, UserSceneType sceneType,
                                       String limitMobile) {
        // Returns before info.mUser is read; the activity is passed on unchecked.
        if (info == null) {
            return;
        }
        ContactEditActivity.startEdit(activity, requestCode, info.mUser, deptId, sceneType, limitMobile);
    }

    /** Opens the conversation picker to send the contact's card to; screen may be a subclass page. */
    public static void startSelect(Activity activity, Class<? extends CommonSelectActivity> screen, UserInfo info, long deptId) {
        if (activity == null || info == null) {
            return;
        }
        CommonSelectFragment_CommonSelectParams p = new CommonSelectFragment_CommonSelectParams();
        // Forward mode with multi-select, search and conversation folders; the contact's remote id
        // and department ride along in the two long extras.
        p.selectSense = ContactPicker.SENSE_FORWARD;
        p.multiSelect = true;
        p.supportSearch = true;
        p.showConvFolder = true;
        p.extraDataLong1 = info.getRemoteId();
        p.extraDataLong2 = deptId;
        Intent intent = ContactPicker.obtainIntent(activity, p);
        // setClass changes only the target, so a subclass screen gets the same extras; a null
        // screen keeps the class the picker chose.
        if (screen != null) {
            intent.setClass(activity, screen);
        }
        activity.startActivity(intent);
    }

    /** Sends the contact's card to WeChat. */
    public static void recommendToWechat(Activity activity, UserInfo info) {
        if (activity == null || info == null || info.mUser == null) {
            return;
        }
        ShareManager share = ShareManager.getInstance();
        // When the app is not installed, a dialog says so and nothing is shared.
        if (!share.isWechatInstalled()) {
            share.showWxNotInstalledDialog(activity);
            return;
        }
        WwUser.User user = info.mUser.getInfo();
        // The user proto is serialized to bytes; a null proto sends an empty array instead of
        // null.
        share.shareCard(1, user == null ? new byte[0] : MessageNano.toByteArray(user), null);
    }

    /** Opens the phone's new-contact page filled with the contact's name, numbers, mail and corp. */
    public void addToPhone(Context context, UserInfo info) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        // The name falls back from realName to name when realName is empty, e.g. realName "" and
        // name "abc" puts "abc".
        intent.putExtra(ContactsContract.Intents.Insert.NAME, !TextUtils.isEmpty(info.realName) ? info.realName : info.name);
        // mobile takes precedence over mobilePhone and only one main number is sent; when both are
        // empty the extra is skipped.
        String mobile = !TextUtils.isEmpty(info.mobile) ? info.mobile : info.mobilePhone;
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobile);
        }
        if (!TextUtils.isEmpty(info.telephone)) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, info.telephone);
        }
        if (!TextUtils.isEmpty(info.email)) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, info.email);
        }
        if (!TextUtils.isEmpty(info.corpName)) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, info.corpName);
        }
        // sourceTag is placed in the notes field.
        if (!TextUtils.isEmpty(info.sourceTag)) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, info.sourceTag);
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app on the device to handle ACTION_INSERT, the error is only logged and the user
        // is shown nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "addToPhone", e);
        }
    }

    /** Asks, then removes the friend (or customer); onDeleted runs once it is gone. */
    public static void confirmDelete(final Activity activity, int titleRes, final UserInfo info, boolean isCustomer,
                                     final Runnable onDeleted) {
        if (activity == null || info == null || info.mUser == null) {
            return;
        }
        // A titleRes of 0 means the dialog has no title.
        CharSequence title = titleRes != 0 ? ResourceUtil.getString(titleRes) : null;
        DialogUtil.showConfirmDialog(activity, title, null, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel, or any button other than the positive one, does nothing.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        // Only the remote id is filled in; every other field of the request user
                        // stays empty.
                        WwUser.User user = new WwUser.User();
                        user.remoteId = info.mUser.getRemoteId();
                        DepartmentService.getDepartmentService().managerMember(2, user, false, new IDepartmentManagerCallback() {
                            @Override
                            public void onResult(int errCode) {
                                Logger.d(TAG, "confirmDelete", errCode);
                                // errCode 0 runs onDeleted; any other code shows an error toast
                                // and skips onDeleted.
                                if (errCode == 0) {
                                    if (onDeleted != null) {
                                        onDeleted.run();
                                    }
                                } else {
                                    ToastUtil.showResource(2131825348);
                                }
                            }
                        });
                    }
                });
    }
}
