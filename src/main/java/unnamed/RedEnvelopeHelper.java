package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactAddActivity;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesItilGetRemainCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The red envelope feature's shared state and steps: the company's balance, the pending payment,
 * the members being invited, the contacts an envelope goes to, and the common dialogs.
 */
public class RedEnvelopeHelper {

    private static final String TAG = "RedEnvelopeHelper";

    /** Switches of the red envelope screens. */
    public static class Settings {
        /** Whether the welcome envelope takes its text from the clipboard when none was given. */
        public static boolean autoPasteEnabled;
    }

    /** Whether inviting members by red envelope goes through the special add-member flow. */
    public static boolean addMemSpecialForRedEnvInvite;
    /** Whether an ordinary member must be verified before inviting. */
    public static boolean normalUserNeedVerify;

    private static int corpRemain;
    private static boolean corpRemainFetched;
    private static boolean updateRemainFlag;
    private static boolean payOpen = true;
    private static String payHongbaoId;
    private static String payExtra;
    private static int invitedFixedIcon;
    private static IContactItem[] recvContactList;
    private static IContactItem[] tempInvitedItems;
    private static final Set<String> readEnvelopes = new HashSet<>();
    private static final Map<String, Object> results = new HashMap<>();

    private static RedEnvelopesService service() {
        return RedEnvelopesService.getService();
    }

    private static WwRedenvelopes.HongBaoConfig config() {
        return service().getHongBaoConfig();
    }

    public static boolean IsAddMemSpecailForRedEnvInvite() {
        return addMemSpecialForRedEnvInvite;
    }

    public static boolean IsNormalUserNeedVerify() {
        return normalUserNeedVerify;
    }

    public static void ItilDelInvitedMember(long vid) {
        service().ItilDelInvitedMemberList(vid);
    }

    /** Stores the members picked for invitation (setTempInvitedIds) in the invited list. */
    public static void ItilSetInvitedMemberList(boolean doSet) {
        if (doSet && tempInvitedItems != null) {
            service().ItilSetInvitedMemberList(toInviteMembers(tempInvitedItems, WwRedenvelopes.ItilHBInviteMember.AddressBookContact));
        }
        tempInvitedItems = null;
    }

    /** Keeps a result of an envelope (query, grab or unwrap) by its envelope id, for the screen it opens. */
    public static void cacheDetailResult(RedEnvelopesQueryDetailResult result) {
        results.put(result.getInfo().hongbaoid, result);
    }

    public static void cacheResult(RedEnvelopesQueryDetailResult result) { cacheDetailResult(result); }

    public static void saveQueryDetailResult(RedEnvelopesQueryDetailResult result) { cacheDetailResult(result); }

    public static void cacheGrabResult(RedEnvelopesGrabHongBaoResult result) {
        results.put(result.getInfo().hongbaoid, result);
    }

    public static void cacheResult(RedEnvelopesGrabHongBaoResult result) { cacheGrabResult(result); }

    public static void saveGrabResult(RedEnvelopesGrabHongBaoResult result) { cacheGrabResult(result); }

    public static void cacheUnwrapResult(RedEnvelopesUnWrapHongBaoResult result) {
        results.put(result.getInfo().hongbaoid, result);
    }

    public static void saveUnwrapResult(RedEnvelopesUnWrapHongBaoResult result) { cacheUnwrapResult(result); }

    /** The kept result of envelope hongbaoId, or null when none (or one of another kind) is kept. */
    public static RedEnvelopesQueryDetailResult getDetailResult(String hongbaoId) {
        Object result = results.get(hongbaoId);
        return result instanceof RedEnvelopesQueryDetailResult ? (RedEnvelopesQueryDetailResult) result : null;
    }

    public static RedEnvelopesGrabHongBaoResult getGrabResult(String hongbaoId) {
        Object result = results.get(hongbaoId);
        return result instanceof RedEnvelopesGrabHongBaoResult ? (RedEnvelopesGrabHongBaoResult) result : null;
    }

    public static RedEnvelopesUnWrapHongBaoResult getUnwrapResult(String hongbaoId) {
        Object result = results.get(hongbaoId);
        return result instanceof RedEnvelopesUnWrapHongBaoResult ? (RedEnvelopesUnWrapHongBaoResult) result : null;
    }

    public static void removeResult(String hongbaoId) {
        results.remove(hongbaoId);
    }

    /** Remembers that the envelope of a message was opened, so it shows as read. */
    public static void MarkRedEnvelopeRead(long conversationId, long messageId) {
        readEnvelopes.add(conversationId + ":" + messageId);
    }

    public static boolean isRedEnvelopeRead(long conversationId, long messageId) {
        return readEnvelopes.contains(conversationId + ":" + messageId);
    }

    /** Asks whether the pending payment (savePayInfo) went through. */
    public static void checkHongbaoPay(IRedEnvelopesCheckPayCallback callback) {
        service().checkHongBaoPay(payHongbaoId, payExtra, callback);
    }

    public static void savePayInfo(String hongbaoId, String extra) {
        payHongbaoId = hongbaoId;
        payExtra = extra;
    }

    /** Whether a new payment may start (false while one waits for its answer). */
    public static void updatePayStatus(boolean isOpen) {
        payOpen = isOpen;
    }

    public static boolean canSendRedEnvelope() {
        return payOpen;
    }

    /** An envelope was paid for: the company's balance is fetched again. */
    public static void onSendSuccess(Context context) {
        setUpdateRedRemainFlag();
        updateRedEnvelopeCorpRemain();
    }

    /** A payment error when no screen is left to show it on: logged and told in a toast. */
    public static void postPaymentError(int code, String message) {
        Logger.e(TAG, "postPaymentError", code, message);
        ToastUtil.showTextToast(message, 1);
    }

    /** The note under the send button: the invitation tips for an incentive envelope, else the announcement. */
    public static String getSendTips(boolean incentive) {
        if (incentive) {
            return getHongbConfigRedTips();
        }
        WwRedenvelopes.HongBaoConfig config = config();
        return config == null ? "" : StringUtil.nullToEmpty(config.announcement);
    }

    /** Fetches the company's balance; resolved when it came, rejected on an error. */
    public static Promise<Void, Void, Void> fetchRedEnvelopeCorpRemain() {
        final DeferredObject<Void, Void, Void> deferred = new DeferredObject<>();
        service().itilGetCorpRemain(new IRedEnvelopesItilGetRemainCallback() {
            @Override
            public void onResult(int errorCode, int remain) {
                Logger.d(TAG, "fetchRedEnvelopeCorpRemain", errorCode, remain);
                if (errorCode == 0) {
                    corpRemain = remain;
                    corpRemainFetched = true;
                    deferred.resolve(null);
                } else {
                    deferred.reject(null);
                }
            }
        });
        return deferred.promise();
    }

    public static int getRedEnvelopeCorpRemain() {
        return corpRemain;
    }

    /** Makes the next updateRedEnvelopeCorpRemain fetch the balance. */
    public static void setUpdateRedRemainFlag() {
        updateRemainFlag = true;
    }

    public static void updateRedEnvelopeCorpRemain() {
        if (updateRemainFlag) {
            updateRemainFlag = false;
            fetchRedEnvelopeCorpRemain();
        }
    }

    /** Fetches the balance unless it was fetched before (or always when forced), then tells callback. */
    public static void updateRedEnvelopeCorpRemainOnce(boolean isForceUpdate, final RedEnvelopeRemainCallback callback) {
        if (corpRemainFetched && !isForceUpdate) {
            if (callback != null) {
                callback.onUpdated();
            }
            return;
        }
        fetchRedEnvelopeCorpRemain().always(new org.jdeferred.AlwaysCallback<Void, Void>() {
            @Override
            public void onAlways(Promise.State state, Void resolved, Void rejected) {
                if (callback != null) {
                    callback.onUpdated();
                }
            }
        });
    }

    public static String getHongbConfigRedTips() {
        WwRedenvelopes.HongBaoConfig config = config();
        return config == null ? "" : StringUtil.asString(config.itilHongBaoRedTips);
    }

    public static boolean hasHbChangeWording() {
        WwRedenvelopes.HongBaoConfig config = config();
        return config != null && !StringUtil.isEmpty(config.announcement);
    }

    public static int getIncentiveRedEnvelopeMaxCnt() {
        WwRedenvelopes.HongBaoConfig config = config();
        return config == null ? 0 : config.maxincentivecnt;
    }

    /** The most envelopes one sending may split into. */
    public static int getRedMaxNum() {
        WwRedenvelopes.HongBaoConfig config = config();
        return config == null ? 0 : config.maxCnt;
    }

    /** The most members one invitation by red envelope may take: one envelope each. */
    public static int getInviteMaxNumForRedEnv() {
        return getRedMaxNum();
    }

    public static int getInvitedFixedIcon() {
        return invitedFixedIcon;
    }

    public static long[] getInvitedMembersForPhone() {
        return service().ItilGetInvitedMemberListForPhone();
    }

    public static long[] getInvitedMembersForUnionId() {
        return service().ItilGetInvitedMemberListForUnionId();
    }

    public static String getItilRedEnvelopeName(boolean singular) {
        return singular ? "red envelope" : "red envelopes";
    }

    public static String getItilEnterpriseRedEnvelopeName(boolean singular) {
        return "company " + getItilRedEnvelopeName(singular);
    }

    public static String getItilInviteOneRedEnvelopeName(boolean singular) {
        return "invitation " + getItilRedEnvelopeName(singular);
    }

    /** The name an envelope shows for user: the display name, else the real name. */
    public static String getRedEnvDisplayName(User user) {
        if (user == null) {
            return "";
        }
        String name = user.getDisplayName();
        return StringUtil.isEmpty(name) ? StringUtil.nullToEmpty(user.getName()) : name;
    }

    /** The name of user in a red envelope of a conversation. */
    public static String getDisplayName(User user, com.tencent.wework.msg.api.ConversationID conversationId) {
        return getRedEnvDisplayName(user);
    }

    /** Whether user's company is left out after the name: a WeChat contact has none to show. */
    public static boolean shouldHideCorpName(User user) {
        return UserInfo.isWechatContact(user);
    }

    public static String getCorpName(User user) {
        return UserInfo.getCorpName(user);
    }

    /** Opens the screen where members are added by hand, from fragment when given, the new member in department. */
    public static void handleAddMemberManual(Fragment fragment, Activity activity, boolean isSubDepartment, Department department) {
        Intent intent = IContact.get().obtainIntent_ContactAddActivity(activity);
        if (fragment != null) {
            IContact.get().start_ContactAddActivity(fragment, department, intent);
        } else if (activity != null) {
            User.setCacheUser(ContactAddActivity.buildPrefilledUser(department));
            activity.startActivity(intent);
        }
    }

    /** Opens the member picker of an invitation by red envelope. */
    public static void inviteSpecial(Fragment fragment, Activity activity, boolean isFromWechatFps, int maxInviteNum) {
        handleAddMemberManual(fragment, activity, isFromWechatFps, null);
    }

    /** Opens the invitation of WeChat friends by red envelope, from scene. */
    public static void startInviteActivity(Activity activity, int scene) {
        inviteSpecial(null, activity, true, scene);
    }

    public static void startInvitePage(Activity activity, int scene) { startInviteActivity(activity, scene); }

    /** Opens the screen where members are added to the company. */
    public static void startMemberInviteActivity(Activity activity) {
        handleAddMemberManual(null, activity, false, null);
    }

    /** The invite item of an envelope's action sheet: opens the invitation from scene. */
    public static void onInviteEnvelopActionSheet(Context context, int scene) {
        if (context instanceof Activity) {
            inviteSpecial(null, (Activity) context, false, scene);
        }
    }

    public static void onBindWX(Context context) {
        Intent intent = com.tencent.wework.login.controller.SimpleWxBindActivity.buildIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] items, boolean isCodeInvite) {
        return onAddMemeberFromPhoneContacts(activity, items, false, !isCodeInvite, false);
    }

    public static boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] items, boolean verifyAll, boolean needToast, boolean jumpAfterInvite) {
        return inviteMembers(items, WwRedenvelopes.ItilHBInviteMember.AddressBookContact, needToast);
    }

    public static boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] items, boolean fromWechatFps) {
        return onAddMemeberFromWechatFriend(activity, items, false, true, false);
    }

    public static boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] items, boolean verifyAll, boolean needToast, boolean jumpAfterInvite) {
        return inviteMembers(items, WwRedenvelopes.ItilHBInviteMember.WeChatContact, needToast);
    }

    /** Verifies the members, then adds them to the invited list; false when there are none. */
    private static boolean inviteMembers(IContactItem[] items, int memberType, final boolean needToast) {
        if (items == null || items.length == 0) {
            return false;
        }
        final ArrayList<WwRedenvelopes.ItilHBInviteMember> members = toInviteMembers(items, memberType);
        service().IItilBatchInviteMemberVerify(members, new ICommonCallback() {
            @Override
            public void call(int errorCode, long handle, long code, byte[] data) {
                if (errorCode == 0) {
                    service().ItilSetInvitedMemberList(members);
                }
                if (needToast) {
                    ToastUtil.showToast(errorCode == 0 ? R.string.fuli_hongbao_send_invite_success : R.string.fuli_hongbao_send_invite_failed);
                }
            }
        });
        return true;
    }

    private static ArrayList<WwRedenvelopes.ItilHBInviteMember> toInviteMembers(IContactItem[] items, int memberType) {
        ArrayList<WwRedenvelopes.ItilHBInviteMember> members = new ArrayList<>();
        for (IContactItem item : items) {
            if (item == null) {
                continue;
            }
            WwRedenvelopes.ItilHBInviteMember member = new WwRedenvelopes.ItilHBInviteMember();
            member.memberType = memberType;
            member.vid = item.getItemId();
            member.phone = StringUtil.nullToEmpty(item.getMobile());
            members.add(member);
        }
        return members;
    }

    /** The contacts the envelope being sent goes to. */
    public static void setRedEnvelopRecvContactList(IContactItem[] contactList) {
        recvContactList = contactList;
    }

    public static IContactItem[] getSelectedContacts() {
        return recvContactList;
    }

    public static void setTempInvitedIds(IContactItem[] items) {
        tempInvitedItems = items;
    }

    public static void showDialogReBindError(Context context, String message) {
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string.ok), null);
    }

    public static void showDialogWhenRickControlError(Context context, String message, DialogInterface.OnClickListener ok) {
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string.ok), null, ok);
    }

    public static void showRiskControlDialog(Context context, String message, DialogInterface.OnClickListener ok) { showDialogWhenRickControlError(context, message, ok); }

    public static void showDialogWhenTicketValid(Context context, DialogInterface.OnClickListener ok) {
        DialogUtil.showAlert(context, null, ResourceUtil.getString(R.string.hongbao_forfeit), ResourceUtil.getString(R.string.ok), null, ok);
    }

    public static void showPaymentErrorTipsDialog(Context context, String message) {
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string.ok), null);
    }

    public static void showErrorDialog(Context context, String message) {
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string.ok), null);
    }

    public static void showUnwrapErrorDialog(Context context, String message) {
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string.ok), null);
    }

    /** Forgets the contacts of the envelope being sent and the members picked for invitation. */
    public static void release() {
        recvContactList = null;
        tempInvitedItems = null;
    }

    /** A red envelope message came: the company's balance may have changed. */
    public static void notifyHongBaoMsgReceived() {
        setUpdateRedRemainFlag();
    }
}
