/*
 * Implements the IRedenvelope interface as a thin facade over the red-envelope and lishi features,
 * and holds no state of its own. Most methods hand their arguments unchanged to static helpers
 * (RedEnvelopeHelper, LishiBuyHelper, WelcomeHongbaoHelper), to CoverManager, or to static starter
 * methods on the controller activities, and return whatever those give back. The rest build
 * explicit Intents, return Class objects or names for those activities, or return fixed strings
 * for the welcome-hongbao pages. Any state a caller sees, such as the corp remain count, invited
 * members or the cover switch, lives in those helpers, so whatever call order matters is set there
 * and not here.
 */
package com.tencent.wework.enterprise.redenvelopes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.mm.api.FutureCallback;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprise.redenvelopes.controller.BuyLishiFailedActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeInviteStatisticsActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopePayerActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopePersonalStatisticsActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeSenderActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeSenderWithCoverActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.WelcomeHongbaoSenderActivity;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import org.jdeferred.Promise;

import unnamed.CoverInfo;
import unnamed.CoverLoadCallback;
import unnamed.CoverManager;
import unnamed.LishiBuyCallback;
import unnamed.LishiBuyHelper;
import unnamed.Logger;
import unnamed.RedEnvelopeHelper;
import unnamed.RedEnvelopeRemainCallback;
import unnamed.WelcomeHongbaoHelper;

/**
 * Every method is an override with no logic beyond delegation, except the callback in
 * getCoverDataListAsync, the type check in jumpToWelcomeHongbaoWithCallback and the style check in
 * the Activity overload of obtainIntent_RedEnvelopePersonalStatisticsActivity.
 */
public class RedEnvelopeApiImpl implements IRedenvelope {
    @Override
    public boolean IsAddMemSpecailForRedEnvInvite() {
        return RedEnvelopeHelper.IsAddMemSpecailForRedEnvInvite();
    }

    @Override
    public boolean IsNormalUserNeedVerify() {
        return RedEnvelopeHelper.IsNormalUserNeedVerify();
    }

    @Override
    public void ItilDelInvitedMember(long unionvid) {
        RedEnvelopeHelper.ItilDelInvitedMember(unionvid);
    }

    @Override
    public void ItilSetInvitedMemberList(boolean force) {
        RedEnvelopeHelper.ItilSetInvitedMemberList(force);
    }

    @Override
    public void MarkRedEnvelopeRead(long hbid, long localid) {
        RedEnvelopeHelper.MarkRedEnvelopeRead(hbid, localid);
    }

    @Override
    public void checkHongbaoPay(IRedEnvelopesCheckPayCallback callback) {
        RedEnvelopeHelper.checkHongbaoPay(callback);
    }

    @Override
    public void checkLishiBuyStatus() {
        LishiBuyHelper.checkLishiBuyStatus();
    }

    /**
     * Clears through the CoverManager singleton instance, while setNewCover and the cover-enabled
     * switch below go through static members of the same class.
     */
    @Override
    public void coverManagerClear() {
        CoverManager.getInstance().clear();
    }

    /**
     * The promise's resolve, reject and progress types are all Void, so a caller can only observe
     * that the fetch settled and how; the count itself is read through getRedEnvelopeCorpRemain.
     */
    @Override
    public Promise<Void, Void, Void> fetchRedEnvelopeCorpRemain() {
        return RedEnvelopeHelper.fetchRedEnvelopeCorpRemain();
    }

    /**
     * Returns as soon as the request is handed to CoverManager and gives the caller nothing back;
     * the outcome reaches only the callback below.
     */
    @Override
    public void getCoverDataListAsync(String logPrefix) {
        CoverManager.getInstance().getCoverDataList(new CoverLoadCallback() {
            // The callback only logs, tagging the entry with this class name and the caller's
            // logPrefix so that separate call sites can be told apart in the log; a nonzero
            // errCode is logged the same way as success and is not passed on.
            @Override
            public void onResult(int errCode, List<CoverInfo> coverInfos) {
                Logger.v("RedEnvelopeApiImpl", logPrefix,
                        "onResult 拉取红包封面信息", errCode);
            }
        });
    }

    @Override
    public String getHongbConfigRedTips() {
        return RedEnvelopeHelper.getHongbConfigRedTips();
    }

    @Override
    public int getIncentiveRedEnvelopeMaxCnt() {
        return RedEnvelopeHelper.getIncentiveRedEnvelopeMaxCnt();
    }

    @Override
    public int getInviteMaxNumForRedEnv() {
        return RedEnvelopeHelper.getInviteMaxNumForRedEnv();
    }

    @Override
    public int getInvitedFixedIcon() {
        return RedEnvelopeHelper.getInvitedFixedIcon();
    }

    @Override
    public long[] getInvitedMembersForPhone() {
        return RedEnvelopeHelper.getInvitedMembersForPhone();
    }

    @Override
    public long[] getInvitedMembersForUnionId() {
        return RedEnvelopeHelper.getInvitedMembersForUnionId();
    }

    @Override
    public String getItilEnterpriseRedEnvelopeName(boolean bSingular) {
        return RedEnvelopeHelper.getItilEnterpriseRedEnvelopeName(bSingular);
    }

    @Override
    public String getItilInviteOneRedEnvelopeName(boolean bSingular) {
        return RedEnvelopeHelper.getItilInviteOneRedEnvelopeName(bSingular);
    }

    @Override
    public String getItilRedEnvelopeName(boolean bSingular) {
        return RedEnvelopeHelper.getItilRedEnvelopeName(bSingular);
    }

    @Override
    public String getRedEnvDisplayName(User user) {
        return RedEnvelopeHelper.getRedEnvDisplayName(user);
    }

    @Override
    public int getRedEnvelopeCorpRemain() {
        return RedEnvelopeHelper.getRedEnvelopeCorpRemain();
    }

    /**
     * Returns the fully qualified class name as a String, while the two methods after it return
     * Class objects; callers need the matching form.
     */
    @Override
    public String getRedEnvelopeDetailActivityClassName() {
        return RedEnvelopeDetailActivity.class.getName();
    }

    @Override
    public Class getRedEnvelopePersonalStatisticsActivityClass() {
        return RedEnvelopePersonalStatisticsActivity.class;
    }

    @Override
    public Class getRedEnvelopeSenderWithCoverActivityClass() {
        return RedEnvelopeSenderWithCoverActivity.class;
    }

    @Override
    public int getRedMaxNum() {
        return RedEnvelopeHelper.getRedMaxNum();
    }

    /**
     * The index and rank values are relative page suffixes with no host; the caller has to join
     * them to a base address. The scan value below is a complete absolute address instead.
     */
    @Override
    public String get_WELCOME_HONGBAO_INDEX_1_SUFFIX() {
        return "pages/index/index.html?type=1";
    }

    @Override
    public String get_WELCOME_HONGBAO_RANK_SUFFIX() {
        return "pages/rank/rank.html";
    }

    @Override
    public String get_WELCOME_HONGBAO_SCAN_INDEX() {
        return "http://url.cn/5bE9bFk";
    }

    /**
     * The grab-detail and query-detail openers come in pairs, one for LishiDetailActivity and one
     * for RedEnvelopeDetailActivity, and the method-name suffix names the target; the caller picks
     * the pair, and each forwards its arguments in the same order.
     */
    @Override
    public void grabRedEnvelopeDetail_LishiDetailActivity(RedEnvelopesGrabHongBaoResult fsetHbdetail, long localid, String sessionId, boolean needUploadEx, UserSceneType scene) {
        LishiDetailActivity.startGrabDetail(fsetHbdetail, localid, sessionId, needUploadEx, scene);
    }

    @Override
    public void grabRedEnvelopeDetail_RedEnvelopeDetailActivity(RedEnvelopesGrabHongBaoResult fsetHbdetail, long localid, String sessionId, boolean needUploadEx, UserSceneType scene) {
        RedEnvelopeDetailActivity.startGrabDetail(fsetHbdetail, localid, sessionId, needUploadEx, scene);
    }

    /**
     * Grab results pass hbstatus on to the collector screen, but the query variant
     * queryRedEnvelope_RedEnvelopeCollectorActivity takes only the detail, localid and
     * recvlistcnt.
     */
    @Override
    public void grabRedEnvelope_RedEnvelopeCollectorActivity(RedEnvelopesGrabHongBaoResult fsetHbdetail, long localid, long recvlistcnt, int hbstatus) {
        RedEnvelopeCollectorActivity.openGrabResult(fsetHbdetail, localid, recvlistcnt, hbstatus);
    }

    @Override
    public void handleAddMemberManual(Fragment fragment, Activity activity, boolean flag, Department department) {
        RedEnvelopeHelper.handleAddMemberManual(fragment, activity, flag, department);
    }

    @Override
    public boolean hasHbChangeWording() {
        return RedEnvelopeHelper.hasHbChangeWording();
    }

    @Override
    public void inviteSpecial(Fragment fragment, Activity activity, boolean flag, int type) {
        RedEnvelopeHelper.inviteSpecial(fragment, activity, flag, type);
    }

    @Override
    public boolean isIndexCard(String url) {
        return WelcomeHongbaoHelper.isIndexCard(url);
    }

    @Override
    public boolean isRankCard(String url) {
        return WelcomeHongbaoHelper.isRankCard(url);
    }

    @Override
    public boolean isRedEnvelopeCoverEnabled() {
        return CoverManager.isEnabled();
    }

    @Override
    public boolean jumpToAppBrandFrom(Context context, String extraData) {
        return WelcomeHongbaoHelper.jumpToAppBrandFrom(context, extraData);
    }

    /**
     * The callback parameter is typed as Object, so the check below decides whether anything
     * happens at all.
     */
    @Override
    public void jumpToWelcomeHongbaoWithCallback(Context activity, String type, Object callback) {
        // Only a FutureCallback opens the welcome hongbao page; null or any other type fails
        // instanceof, so the method returns without opening anything and without reporting an
        // error.
        if (callback instanceof FutureCallback) {
            WelcomeHongbaoHelper.openWelcomeHongbao(activity, type, (FutureCallback)callback);
        }
    }

    /**
     * The Context-only intent builders here and below each create a bare explicit Intent for their
     * activity with no extras and no flags; starting it is left to the caller.
     */
    @Override
    public Intent obtainIntent_RedEnvelopeInviteStatisticsActivity(Context activity) {
        return new Intent(activity, RedEnvelopeInviteStatisticsActivity.class);
    }

    @Override
    public Intent obtainIntent_RedEnvelopePayerActivity(Context activity) {
        return new Intent(activity, RedEnvelopePayerActivity.class);
    }

    /**
     * style is an int compared to an enum ordinal, so only the exact ordinal of SLIDE_IN_OUT
     * selects that style. For example, passing SLIDE_IN_OUT.ordinal() gives an intent with
     * SLIDE_IN_OUT, while -1 or any out-of-range value falls through to UNKNOWN instead of
     * throwing.
     */
    @Override
    public Intent obtainIntent_RedEnvelopePersonalStatisticsActivity(Activity activity, int style) {
        if (style ==  RedEnvelopePersonalStatisticsActivity.AnimStyle.SLIDE_IN_OUT.ordinal()) {
            return RedEnvelopePersonalStatisticsActivity.createIntent(activity, RedEnvelopePersonalStatisticsActivity.AnimStyle.SLIDE_IN_OUT);
        }
        return RedEnvelopePersonalStatisticsActivity.createIntent(activity, RedEnvelopePersonalStatisticsActivity.AnimStyle.UNKNOWN);
    }

    /**
     * Unlike the Activity overload above, this one calls no createIntent and sets no animation
     * style; it only names the activity class.
     */
    @Override
    public Intent obtainIntent_RedEnvelopePersonalStatisticsActivity(Context activity) {
        return new Intent(activity, RedEnvelopePersonalStatisticsActivity.class);
    }

    /**
     * Builds a sender intent carrying the session and options through createIntent and takes no
     * Context, unlike the Context overload that follows it, which carries none of these values.
     */
    @Override
    public Intent obtainIntent_RedEnvelopeSenderActivity(long session, int convType, boolean greeting, boolean highQuality, String vid) {
        return RedEnvelopeSenderActivity.createIntent(session, convType, greeting, highQuality, vid);
    }

    @Override
    public Intent obtainIntent_RedEnvelopeSenderActivity(Context activity) {
        return new Intent(activity, RedEnvelopeSenderActivity.class);
    }

    @Override
    public Intent obtainIntent_WelcomeHongbaoSenderActivity(Context activity) {
        return new Intent(activity, WelcomeHongbaoSenderActivity.class);
    }

    /**
     * The three-argument overloads of onAddMemeberFromPhoneContacts and
     * onAddMemeberFromWechatFriend leave out verifyAll and needToast. The five-argument forms pass
     * both through, so any default for the short form is chosen inside RedEnvelopeHelper and not
     * here.
     */
    @Override
    public boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] items, boolean isPhoneCheckDialog) {
        return RedEnvelopeHelper.onAddMemeberFromPhoneContacts(activity, items, isPhoneCheckDialog);
    }

    @Override
    public boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] items, boolean verifyAll, boolean needToast, boolean isPhoneCheckDialog) {
        return RedEnvelopeHelper.onAddMemeberFromPhoneContacts(activity, items, verifyAll, needToast, isPhoneCheckDialog);
    }

    @Override
    public boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] items, boolean isPhoneCheckDialog) {
        return RedEnvelopeHelper.onAddMemeberFromWechatFriend(activity, items, isPhoneCheckDialog);
    }

    @Override
    public boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] items, boolean verifyAll, boolean needToast, boolean isPhoneCheckDialog) {
        return RedEnvelopeHelper.onAddMemeberFromWechatFriend(activity, items, verifyAll, needToast, isPhoneCheckDialog);
    }

    @Override
    public void onBindWX(Context context) {
        RedEnvelopeHelper.onBindWX(context);
    }

    @Override
    public void onInviteEnvelopActionSheet(Context context, int actionType) {
        RedEnvelopeHelper.onInviteEnvelopActionSheet(context, actionType);
    }

    /**
     * Only this opener takes the calling Activity and a request code, passing both to
     * LishiDetailActivity.startDetailForResult. It also takes isMonthCard, which the other detail
     * openers don't have.
     */
    @Override
    public void openRedEnvelopeDetailForResult_LishiDetailActivity(Activity activity, int requestCode, RedEnvelopesQueryDetailResult fsetHbdetail, long localid, String sessionId, boolean needUploadEx, boolean isGuideCase, boolean isMonthCard, UserSceneType scene) {
        LishiDetailActivity.startDetailForResult(activity, requestCode, fsetHbdetail, localid, sessionId, needUploadEx, isGuideCase, isMonthCard, scene);
    }

    @Override
    public void openRedEnvelopeDetail_LishiDetailActivity(RedEnvelopesQueryDetailResult fsetHbdetail, long localid, String sessionId, boolean needUploadEx, boolean isGuideCase, UserSceneType scene) {
        LishiDetailActivity.startQueryDetail(fsetHbdetail, localid, sessionId, needUploadEx, isGuideCase, scene);
    }

    @Override
    public void openRedEnvelopeDetail_RedEnvelopeDetailActivity(RedEnvelopesQueryDetailResult fsetHbdetail, long localid, String sessionId, boolean needUploadEx, boolean isGuideCase, UserSceneType scene) {
        RedEnvelopeDetailActivity.startQueryDetail(fsetHbdetail, localid, sessionId, needUploadEx, isGuideCase, scene);
    }

    @Override
    public void queryRedEnvelope_RedEnvelopeCollectorActivity(RedEnvelopesQueryDetailResult fsetHbdetail, long localid, long recvlistcnt) {
        RedEnvelopeCollectorActivity.openDetailResult(fsetHbdetail, localid, recvlistcnt);
    }

    /**
     * The tag and callback go to LishiBuyHelper unchanged; how the purchase then reports back
     * through LishiBuyCallback is decided by LishiBuyHelper.
     */
    @Override
    public void sendLishiBuyAndPay(String tag, LishiBuyCallback callback) {
        LishiBuyHelper.sendLishiBuyAndPay(tag, callback);
    }

    @Override
    public void setNewCover(boolean newCover) {
        CoverManager.setNewCover(newCover);
    }

    @Override
    public void setRedEnvelopRecvContactList(IContactItem[] contactList) {
        RedEnvelopeHelper.setRedEnvelopRecvContactList(contactList);
    }

    /**
     * Writes the static CoverManager.coverEnabled field directly rather than through a setter, so
     * the change is process-wide and applies to every CoverManager user. isRedEnvelopeCoverEnabled
     * above reads through CoverManager.isEnabled() instead.
     */
    @Override
    public void setRedEnvelopeCoverEnabled(boolean enabled) {
        CoverManager.coverEnabled = enabled;
    }

    /**
     * The items go to RedEnvelopeHelper as they are; this facade keeps no copy of its own, so
     * holding the temporary invited ids is up to the helper.
     */
    @Override
    public void setTempInvitedIds(IContactItem[] items) {
        RedEnvelopeHelper.setTempInvitedIds(items);
    }

    @Override
    public void setUpdateRedRemainFlag() {
        RedEnvelopeHelper.setUpdateRedRemainFlag();
    }

    @Override
    public void showDialogReBindError(Context context, String corpId) {
        RedEnvelopeHelper.showDialogReBindError(context, corpId);
    }

    /**
     * Both click listeners in these dialog helpers are passed through without wrapping; what
     * happens when the user confirms is set entirely by the caller's listener.
     */
    @Override
    public void showDialogWhenRickControlError(Context context, String title, DialogInterface.OnClickListener ok) {
        RedEnvelopeHelper.showDialogWhenRickControlError(context, title, ok);
    }

    @Override
    public void showDialogWhenTicketValid(Context context, DialogInterface.OnClickListener ok) {
        RedEnvelopeHelper.showDialogWhenTicketValid(context, ok);
    }

    @Override
    public void showPaymentErrorTipsDialog(Context context, String msg) {
        RedEnvelopeHelper.showPaymentErrorTipsDialog(context, msg);
    }

    /**
     * The error code and API name are forwarded to BuyLishiFailedActivity.launchWithError, which
     * takes no Context, so the launch context is resolved inside that activity class.
     */
    @Override
    public void startActivity_BuyLishiFailedActivity(int error, String errapi) {
        BuyLishiFailedActivity.launchWithError(error, errapi);
    }

    /**
     * session is a String here, while obtainIntent_RedEnvelopeSenderActivity takes it as a long;
     * callers need the matching form for each entry point.
     */
    @Override
    public void startLishiCollectorActivity(long localid, int requestCode, String sessionId, String session, int convType, String lishiSid) {
        LishiCollectorActivity.startLishiCollectorActivity(localid, requestCode, sessionId, session, convType, lishiSid);
    }

    @Override
    public void updatePayStatus(boolean refresh) {
        RedEnvelopeHelper.updatePayStatus(refresh);
    }

    /**
     * Two refresh paths exist: this one takes no arguments and returns nothing, while the Once
     * variant below also takes needShow and a RedEnvelopeRemainCallback, so its result can be
     * received by the caller.
     */
    @Override
    public void updateRedEnvelopeCorpRemain() {
        RedEnvelopeHelper.updateRedEnvelopeCorpRemain();
    }

    @Override
    public void updateRedEnvelopeCorpRemainOnce(boolean needShow, RedEnvelopeRemainCallback callback) {
        RedEnvelopeHelper.updateRedEnvelopeCorpRemainOnce(needShow, callback);
    }
}
