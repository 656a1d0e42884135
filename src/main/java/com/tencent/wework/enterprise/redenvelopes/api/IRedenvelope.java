/*
 * Declares the red-envelope service contract, so other modules can call it without depending on
 * the implementing class. The @ImplApi annotation names that class, and get() obtains the instance
 * through IRedenvelope$_CC, which asks MK for the service registered for this interface. The
 * abstract methods cover several areas: opening detail and collector screens, building Intents for
 * sender, payer and statistics screens, member invitation, the corp remain count, cover settings
 * and error dialogs. Their behaviour lives entirely in the registered implementation.
 */
package com.tencent.wework.enterprise.redenvelopes.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.User;

import org.jdeferred.Promise;

import unnamed.LishiBuyCallback;
import unnamed.RedEnvelopeRemainCallback;

/**
 * The implementation is named by a plain string rather than a class reference, so the compiler
 * does not catch a renamed or moved implementation class.
 */
@ImplApi(name = "com.tencent.wework.enterprise.redenvelopes.RedEnvelopeApiImpl")
public interface IRedenvelope extends IApi {
    /** The registered implementation, from MK. */
    static IRedenvelope get() {
        // Nothing is cached in the interface, so each call goes through IRedenvelope$_CC and its
        // MK.service lookup.
        return IRedenvelope$_CC.get();
    }


    void inviteSpecial(Fragment fm, Activity curActivity, boolean isFromWechatFps, int maxInviteNum);

    boolean isRankCard(String url);

    boolean isIndexCard(String url);

    void MarkRedEnvelopeRead(long hid, long svid);

    /**
     * These three values come from methods rather than interface constants, so the implementation
     * supplies them at run time.
     */
    String get_WELCOME_HONGBAO_INDEX_1_SUFFIX();

    String get_WELCOME_HONGBAO_SCAN_INDEX();

    String get_WELCOME_HONGBAO_RANK_SUFFIX();

    Intent obtainIntent_RedEnvelopeInviteStatisticsActivity(Context context);

    String getRedEnvDisplayName(User user);

    /**
     * Each of these three takes a flag that picks between a singular and a plural wording.
     */
    String getItilEnterpriseRedEnvelopeName(boolean singular);

    String getItilInviteOneRedEnvelopeName(boolean singular);

    String getItilRedEnvelopeName(boolean singular);

    /**
     * The purchase outcome arrives through the callback, not through a return value.
     */
    void sendLishiBuyAndPay(String cover, LishiBuyCallback callback);

    void openRedEnvelopeDetail_RedEnvelopeDetailActivity(RedEnvelopesQueryDetailResult result, long selfVid, String ticket, boolean isSelf, boolean isInvisibleRedEnvelope, UserSceneType sceneType);

    /**
     * Only this variant takes an Activity and a request code, which a caller needs in order to get
     * a result back.
     */
    void openRedEnvelopeDetailForResult_LishiDetailActivity(Activity activity, int requestCode, RedEnvelopesQueryDetailResult result, long selfVid, String ticket, boolean needToUpdateGworderBox, boolean showAvatar, boolean skipRefreshHongbao, UserSceneType sceneType);

    void openRedEnvelopeDetail_LishiDetailActivity(RedEnvelopesQueryDetailResult result, long selfVid, String ticket, boolean isSelf, boolean isInvisibleRedEnvelope, UserSceneType sceneType);
    void grabRedEnvelopeDetail_RedEnvelopeDetailActivity(RedEnvelopesGrabHongBaoResult grabResult, long selfVid, String ticket, boolean isInvisibleRedEnvelope, UserSceneType sceneType);

    void grabRedEnvelopeDetail_LishiDetailActivity(RedEnvelopesGrabHongBaoResult grabResult, long selfVid, String ticket, boolean skipRefreshHongbao, UserSceneType sceneType);

    void onBindWX(Context context);

    void onInviteEnvelopActionSheet(Context context, int imgResID);

    /**
     * This overload takes no Context, so the implementation must get a context from somewhere else
     * to build the Intent.
     */
    Intent obtainIntent_RedEnvelopeSenderActivity(long receiverVid, int ntf_type, boolean isWxChat, boolean isInvisibleRedEnvelope, String hongbaoProtocol);

    Intent obtainIntent_RedEnvelopeSenderActivity(Context context);

    Intent obtainIntent_RedEnvelopePayerActivity(Context context);

    int getInvitedFixedIcon();

    String getHongbConfigRedTips();

    boolean hasHbChangeWording();

    long[] getInvitedMembersForPhone();

    long[] getInvitedMembersForUnionId();

    void ItilDelInvitedMember(long vid);

    void ItilSetInvitedMemberList(boolean doSet);

    /**
     * All three jdeferred type parameters are Void, so the promise reports only completion,
     * failure or progress and carries no value.
     */
    Promise<Void, Void, Void> fetchRedEnvelopeCorpRemain();

    void setUpdateRedRemainFlag();

    int getIncentiveRedEnvelopeMaxCnt();

    int getInviteMaxNumForRedEnv();

    boolean IsAddMemSpecailForRedEnvInvite();

    boolean IsNormalUserNeedVerify();

    void setRedEnvelopRecvContactList(IContactItem[] users);

    void setTempInvitedIds(IContactItem[] contacts);

    void updateRedEnvelopeCorpRemain();

    /**
     * Of the ways to refresh the corp remain, only this one reports back through a callback;
     * isForceUpdate is passed through to the implementation.
     */
    void updateRedEnvelopeCorpRemainOnce(boolean isForceUpdate, RedEnvelopeRemainCallback callback);

    int getRedEnvelopeCorpRemain();

    void queryRedEnvelope_RedEnvelopeCollectorActivity(RedEnvelopesQueryDetailResult result, long selfVid, long senderVid);

    void grabRedEnvelope_RedEnvelopeCollectorActivity(RedEnvelopesGrabHongBaoResult grabResult, long senderVid, long selfVid, int ntf_type);

    /**
     * The parameter list matches LishiCollectorActivity.startLishiCollectorActivity in the same
     * order, though the first parameter is called senderVid here.
     */
    void startLishiCollectorActivity(long senderVid, int vidTicket, String hongbaoId, String ticket, int status, String wishing);

    void showDialogWhenRickControlError(Context context, String urlBack, DialogInterface.OnClickListener onClickListener);

    void showPaymentErrorTipsDialog(Context context, String errorTips);

    void showDialogReBindError(Context context, String error);

    void showDialogWhenTicketValid(Context context, DialogInterface.OnClickListener onClickListener);

    int getRedMaxNum();

    /**
     * One overload takes an Activity and a leftCount, the other only a Context.
     */
    Intent obtainIntent_RedEnvelopePersonalStatisticsActivity( Activity activity, int leftCount);

    Intent obtainIntent_RedEnvelopePersonalStatisticsActivity(Context context);

    void checkHongbaoPay(IRedEnvelopesCheckPayCallback callback);

    void updatePayStatus(boolean isOpen);

    Intent obtainIntent_WelcomeHongbaoSenderActivity(Context context);

    void jumpToWelcomeHongbaoWithCallback(Context context, String wurl_ddf, Object truggerobj);

    boolean jumpToAppBrandFrom(Context context, String wurl_ddf);

    void checkLishiBuyStatus();

    void getCoverDataListAsync(String corpid);

    /**
     * There are two overload pairs: the five-argument forms take goddess and member flags plus
     * jumpAfterInvite, and the three-argument forms take a single flag. All four return a boolean.
     */
    boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] users, boolean goddess, boolean members, boolean jumpAfterInvite);

    boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] user, boolean goddess, boolean addMember, boolean jumpAfterInvite);

    boolean onAddMemeberFromPhoneContacts(Activity activity, IContactItem[] user, boolean isCodeInvite);

    boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] user, boolean fromWechatFps);

    void handleAddMemberManual(Fragment fragment , Activity activity, boolean goddess, Department department);

    void coverManagerClear();

    void setNewCover(boolean state);

    /**
     * The parameters match BuyLishiFailedActivity.launchWithError, which writes them into the
     * extras that screen reads.
     */
    void startActivity_BuyLishiFailedActivity(int errorCode, String errorTips);

    boolean isRedEnvelopeCoverEnabled();

    void setRedEnvelopeCoverEnabled(boolean enable);

    /**
     * One returns a class name string and two return raw Class objects, so callers can refer to
     * those activities without importing them.
     */
    String getRedEnvelopeDetailActivityClassName();

    Class getRedEnvelopeSenderWithCoverActivityClass();

    Class getRedEnvelopePersonalStatisticsActivityClass();
}
