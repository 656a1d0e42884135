package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Checks made before a corp setting, a profile field, the join rules or an application is
 * changed, and before the corp verification is submitted: each shows why when it stops the
 * user. Also the corp's forum and its invitation QR code.
 */
public final class EnterpriseCheckHelper {

    private static final String TAG = "EnterpriseCheckHelper";
    private static final int STR_OK = 2131823994;

    private EnterpriseCheckHelper() {
    }

    private static void tip(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            DialogUtil.showDialog(context, null, message, ResourceUtil.getString(STR_OK), null);
        }
    }

    // ---- what the corp's binding forbids

    /** True (and why is shown) when the corp's contacts are managed elsewhere. */
    public static boolean shouldInterruptEnterpriseModify(Activity activity) {
        return !ContactManager.checkEditableContact(activity);
    }

    public static boolean shouldInterruptApply(Activity activity) {
        return shouldInterruptEnterpriseModify(activity);
    }

    public static boolean shouldIntercept(Activity activity) {
        return shouldInterruptEnterpriseModify(activity);
    }

    public static boolean interceptIfNeeded(Activity activity) {
        return shouldInterruptEnterpriseModify(activity);
    }

    /** True when members may not invite others: the corp takes no new members. */
    public static boolean shouldInterruptInviteMemberByUser(Activity activity) {
        if (shouldInterruptEnterpriseModify(activity)) {
            return true;
        }
        return !IAccount.get().isCurrentUserEnterpriseAdmin() && !EnterpriseSelectionManager.isCurrentCorpAllowNewMember();
    }

    /** The corp mail account is managed by the bound mail service. */
    public static boolean shouldInterruptMailModify() {
        return EnterpriseSelectionManager.isBindCorpMail();
    }

    public static boolean shouldInterruptMailModify(Activity activity) {
        if (!shouldInterruptMailModify()) {
            return false;
        }
        tip(activity, ResourceUtil.getString(2131826460));
        return true;
    }

    public static boolean shouldInterruptProfileModify(Activity activity) {
        return shouldInterruptProfileModify(activity, true);
    }

    /** True when the profile comes from the corp's API sync; showAlert tells why. */
    public static boolean shouldInterruptProfileModify(Activity activity, boolean showAlert) {
        String reason = null;
        if (IAccount.get().isEnterpriseOpenApiModeForbiddenEdit()) {
            reason = ResourceUtil.getString(2131832386);
        } else if (IAccount.get().isEnterpriseOpen3rdApiModeForbiddenEdit()) {
            reason = ResourceUtil.getString(2131832388);
        }
        if (reason == null) {
            return false;
        }
        if (showAlert) {
            tip(activity, reason);
        }
        return true;
    }

    /** True (and a toast) when there is no network to search with. */
    public static boolean networkSearchFriendInterceptor(Activity activity) {
        if (NetworkUtil.isNetworkConnected()) {
            return false;
        }
        ToastUtil.show(2131834023);
        return true;
    }

    /** False (and, with showTip, a note) for a corp that is gone or suspended. */
    public static boolean checkEnterpriseAvailable(Activity activity, EnterpriseEntity entity, boolean showTip) {
        boolean available = entity != null && entity.isValid()
                && !EnterpriseEntity.isDismissed(entity) && !EnterpriseEntity.isSuspended(entity);
        if (!available && showTip) {
            ToastUtil.show(2131825348);
        }
        return available;
    }

    /** Asks before the corp is dismissed; callback gets true when the user confirms, else false. */
    public static void showDismissConfirm(Context context, EnterpriseEntity entity, final Function1<Boolean, Unit> callback) {
        String name = entity == null ? null : entity.getCorpName();
        DialogUtil.showDialog(context, name, null, ResourceUtil.getString(com.tencent.wework.R.string.dismiss_text),
                ResourceUtil.getString(com.tencent.wework.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.invoke(which == DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
    }

    public static void checkEnterprise(Context context, EnterpriseEntity entity, Function1<Boolean, Unit> callback) {
        showDismissConfirm(context, entity, callback);
    }

    // ---- the corp verification form

    /** The form can be sent only with a network; else tip is shown. */
    public static boolean checkCanSubmitOrShowTip(Activity activity, String tip) {
        if (NetworkUtil.isNetworkConnected()) {
            return true;
        }
        tip(activity, tip);
        return false;
    }

    public static boolean checkWithTip(Activity activity, String tip) {
        return checkCanSubmitOrShowTip(activity, tip);
    }

    public static boolean checkEnterpriseNameOrShowTip(Activity activity, boolean hasName, String tip) {
        if (!hasName) {
            tip(activity, tip);
        }
        return hasName;
    }

    public static boolean checkCorpId(Activity activity, boolean hasCorpId, String tip) {
        if (!hasCorpId) {
            tip(activity, tip);
        }
        return hasCorpId;
    }

    /** The account must carry a real name; else tip is shown. */
    public static boolean checkAccountInfoOrShowTip(Activity activity, UserInfo info, String tip) {
        boolean ok = info != null && !TextUtils.isEmpty(info.getUserRealName());
        if (!ok) {
            tip(activity, tip);
        }
        return ok;
    }

    public static boolean checkUserInfo(Activity activity, UserInfo info, String tip) {
        return checkAccountInfoOrShowTip(activity, info, tip);
    }

    /** The corp's verification is applied for on the admin's page, which opens in the web view. */
    public static void startSubmitCheck() {
        Logger.i(TAG, "startSubmitCheck");
        JsWebLauncher.openUrl("", "https://work.portal.example/wework_admin/newauth_apply_index_for_mobile?usebackto=app");
    }

    /** Help on the verification opens the support conversation. */
    public static void showHelp(Activity activity) {
        IMsg.get().startWexinWorkCustomerServiceConversation(4);
    }

    public static void openHelp(Activity activity) {
        showHelp(activity);
    }

    public static void handleLoginCorpFindReport(int from) {
        Logger.i(TAG, "handleLoginCorpFindReport", from);
    }

    // ---- the corp's forum and invitations

    public static long getBbsId() {
        Corpinfo.CorpConfig config = EnterpriseSelectionManager.getCurrentCorpInfo();
        return config == null ? 0 : config.bbsId;
    }

    public static String getBbsName() {
        Corpinfo.CorpConfig config = EnterpriseSelectionManager.getCurrentCorpInfo();
        return config == null || config.bbsName == null ? "" : new String(config.bbsName);
    }

    public static boolean isItilHongBaoShareOpen() {
        Corpinfo.CorpConfig config = EnterpriseSelectionManager.getCurrentCorpInfo();
        return config != null && config.supportItilhongbaoInvitewx;
    }

    /** The extra the invitation request carries to tell where it was asked from. */
    public static String resolveInviteChannel(int inviteSource, int inviteChannel) {
        return "{\"source\":" + inviteSource + ",\"channel\":" + inviteChannel + "}";
    }

    /** Fetches the corp's join QR code and sends its link to WeChat; cb gets success and the link. */
    public static void createMemberJoinQrCodeAndSendToWx(final Context context, int qrSize, final Callback2<Boolean, String> cb) {
        TeamService.getService().GetInviteContent(15, 0, 0L, resolveInviteChannel(0, 0), new IGetCorpInviteContentRespCallback() {
            @Override
            public void onResult(int result, String desc, String url, String qrcodeUrl, String inviteCodeDesc, byte[] ret) {
                String link = !TextUtils.isEmpty(qrcodeUrl) ? qrcodeUrl : url;
                boolean sent = result == 0 && !TextUtils.isEmpty(link)
                        && ShareManager.getInstance().sendLink(link, EnterpriseSelectionManager.getCurrentCorpShortName(), desc, null, false, null);
                if (cb != null) {
                    cb.call(sent, link);
                }
            }
        });
    }
}
