/*
 * Declares the contract through which other modules reach enterprise and corp management: a caller
 * obtains the registered implementation with the static get(), which asks the MK registry for it,
 * and then calls the abstract methods on that object. Results come back as plain return values,
 * through callback objects, or, for inviteFromWeChat, as a jdeferred Promise. For the void methods
 * that take a callback, that callback is the channel the signature offers for a result. An
 * interface cannot declare instance fields, so whatever state backs the set and get methods lives
 * in the implementation. The only bodies are get() and the default receipt check, which combines a
 * conversation test with one abstract flag.
 */
package com.tencent.wework.enterprisemgr.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICheckUserPassCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IOperateMailBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.InvoiceService;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jdeferred.Promise;

import unnamed.CommonCallback;
import unnamed.EnterpriseSelectCallback;
import unnamed.ResultCallback2;
import unnamed.ApplyMemberEntity;
import unnamed.PermissionCallback;
import unnamed.ApplicationRecordCallback;
import unnamed.CorpAdminListCallback;
import unnamed.EnterpriseJumpIntent;
import unnamed.LishiBuyCallback;
import unnamed.RedEnvelopeRemainCallback;
import unnamed.EnterpriseEntity;
import unnamed.UserInfo;
import unnamed.ShareManager.WxSdkRespListener;

/**
 * The implementing class is named here by a plain string, so the compiler will not catch a rename
 * or move of that class.
 */
@ImplApi(name = "com.tencent.wework.enterprisemgr.EnterpriseMgrApiImpl")
public interface IEnterpriseMgr extends IApi {

    /** Returns the registered implementation of this module. */
    static IEnterpriseMgr get() {
        // This delegates to the MK service lookup on every call. Callers get whatever
        // implementation that registry returns for this interface.
        return MK.service(IEnterpriseMgr.class);
    }

    /**
     * Every method below is implicitly public and abstract, and none has a default body. Adding a
     * method here therefore breaks every implementing class until that class supplies it.
     */
    List<String> GetCorpExternalNameList();

    /**
     * Returns void, so any result reaches the caller through the CorpAdminListCallback argument;
     * the interface fixes neither the thread nor the timing of that call.
     */
    void GetCorpCreatorAndAdminList(CorpAdminListCallback callback);

    /**
     * Uses the ICommonResultCallback type that many methods here share, so one callback class can
     * serve several of these calls; the interface does not say whether one instance may be reused
     * across them.
     */
    void fetchCorpExternalNameFromServer(ICommonResultCallback callback);

    void getAutoNotifyNonactivatedMember(ICommonResultCallback callback);

    /**
     * The parameter is a primitive boolean. Passing a Boolean object unboxes it at the call site,
     * and a null Boolean throws NullPointerException before the implementation runs.
     */
    void setAutoNotifyNonactivatedMember(boolean isAend);

    /**
     * corpId and vid are adjacent long parameters, so deleteMyEnterprise(vid, corpId, ...)
     * compiles with the values in the wrong slots and no error.
     */
    void deleteMyEnterprise(long corpId, long vid, String nickName, ICommonResultCallback callback);

    /**
     * saySelected is a bare boolean, so a call such as selectMyEnterprise(activity, entity, true,
     * cb) does not show at the call what true controls.
     */
    void selectMyEnterprise(Activity activity, EnterpriseEntity entity, boolean saySelected, ICommonLoginCallback callback);

    /**
     * This and getEnterpriseByVid both take a single long, so Java cannot overload them; only the
     * method name chooses between them, and an int argument widens to long for either.
     */
    EnterpriseEntity getEnterpriseById(long corpId);

    EnterpriseEntity getEnterpriseByVid(long vid);

    /**
     * The ids arrive as a long array; the signature allows a null or zero-length array and states
     * no rule for either case.
     */
    void updateBriefCorpInfo(long[] corpids, CommonCallback callback);

    /**
     * Keys are boxed Long. A lookup such as map.get(5) boxes the int literal to Integer, and an
     * Integer never equals a Long key, so it returns null even when an entry for 5L exists;
     * get(5L) matches.
     */
    Map<Long, Department> getLogicUserParentDeptMapCache(boolean refesh);

    /**
     * Same key type as the map above, but each value is a List of Department rather than one
     * Department, and the signature allows that list to be empty.
     */
    Map<Long, List<Department>> getLogicUserDeptMapCache(boolean refesh);

    /**
     * isFriend(long) is a separate overload. A null argument resolves to this User version,
     * because null cannot convert to a long.
     */
    boolean isFriend(User user);

    boolean isTencentExecutive(long vid);

    /**
     * An int or long argument selects this form; an int is widened to long first.
     */
    boolean isFriend(long vid);

    boolean isOutUserCorpInfoVerifyed(long corpId);

    boolean isOutUserCorpAuthLicence(long outVid);

    /**
     * This overload takes a User. The one above takes a long corp id, and the two have no shared
     * body, so the implementation must answer each one on its own.
     */
    boolean isOutUserCorpInfoVerifyed(User user);

    /**
     * A null argument selects this UserInfo form, since null cannot convert to the long of the
     * other overload.
     */
    boolean isOutUserCorpAuthLicence(UserInfo userInfo);

    boolean isExternalContact(User user);

    boolean isFromOthersWechatContact(long vid);

    /**
     * The return type is a reference, so nothing in the contract rules out null for a key with no
     * value.
     */
    String getCorpConfigOptionValue(String key);

    /**
     * defaultValue comes from the caller; the signature does not fix when the implementation
     * returns it instead of a value derived from the key.
     */
    boolean isCorpConfigOptionTrue(String key, boolean defaultValue);

    boolean isConfigDoor2DoorServiceReplaceRedPoint();

    boolean isInWhiteListToShowDoor2DoorService();

    /**
     * Returns void and receives the content view, so any effect of the call is on that view or on
     * state outside the caller's variables.
     */
    void setTextWaterMask(View contentView);

    String getWorkCardDir();

    String getWorkCardTempDir();

    boolean isWeixinExpried();

    void setSelectedApplyMemberEntity(ApplyMemberEntity applyMemberEntity);

    String leaderItemDebugInfo();

    /**
     * The callback is a Callback2<Integer, BitmapDrawable>. Generics are invariant, so a
     * Callback2<Integer, String>, as taken by checkManageCorpItemShowSomething2, is rejected here
     * at compile time.
     */
    void checkManageCorpItemShowSomething(Callback2<Integer, BitmapDrawable> callback);

    void setIsManageCorpItemRedPointClicked(boolean flag);

    void forceSetWeixinExpried();

    GrandLogin.VirtualRecommCorpVidInfo getRoomRecommCorpInfo();

    /**
     * Returns void, while checkWechatBind with the same two parameter types returns a boolean;
     * they are separate abstract methods.
     */
    void guideWechatBind(Context _context, String reasonWording);

    boolean checkWechatBind(Context _context, String reasonWording);

    /**
     * This overload adds a callback to the two-argument form above. Both are abstract, so neither
     * form is guaranteed to forward to the other.
     */
    boolean checkWechatBind(Context _context, String reasonWording, ICommonResultCallback callback);

    void checkThirdStoreItemShowSomething(Callback2<Integer, String> callback);

    /**
     * The four-argument form adds a DialogInterface.OnClickListener, and passing null for it
     * compiles; the three-argument form below is a separate abstract method.
     */
    void doBindWeixin(Context _context, boolean gotoWetchatApp, ILoginCallback callback, DialogInterface.OnClickListener listener);

    void doBindWeixin(Context _context, boolean gotoWetchatApp, ILoginCallback callback);

    void doLogout(ILogoutCallback callback);

    /**
     * account and password are adjacent String parameters, so swapping them compiles without
     * warning.
     */
    void freshUserLogin(int loginType, String account, String password, ILoginCallback callback);

    /**
     * A final modifier on a parameter in an abstract declaration is not part of the signature.
     * Implementations may declare the parameter with or without it.
     */
    boolean checkWeixinExpire(final Activity act, String statFrom, String statScene, String hintWording, CommonCallback callback);

    void checkManageCorpItemShowSomething2(Callback2<Integer, String> callback);

    /**
     * Uses the same Callback2<Integer, BitmapDrawable> type as checkManageCorpItemShowSomething,
     * so one callback class can be written for both.
     */
    void checkShowRedPointOrIcon(String title, Callback2<Integer, BitmapDrawable> callback);

    /**
     * downloadCallback is an ICommonCallback2, a different type from the ICommonResultCallback
     * taken by most methods here, so the two cannot be interchanged.
     */
    void dispatchPreEnterpriseEnterJob(Context context, final ICommonCallback2 downloadCallback);

    /**
     * Returns a boolean and also takes a callback; nothing in the signature relates the returned
     * value to what the callback receives.
     */
    boolean checkCorpVerifiedForWechatInterflow(Context context, ICommonResultCallback callback);

    boolean shouldInterruptProfileModify(final Activity act);

    /**
     * This is the same name as above plus showHint. Both are abstract, so an implementation must
     * provide each one.
     */
    boolean shouldInterruptProfileModify(final Activity act, boolean showHint);

    boolean shouldInterruptInviteMemberByUser(final Activity act);

    boolean isCorpVerified();

    /**
     * This no-argument form and the Activity form below are both abstract, so the implementation
     * can answer them differently for the same state.
     */
    boolean shouldInterruptMailModify();

    boolean shouldInterruptMailModify(final Activity act);

    boolean shouldInterruptEnterpriseModify(final Activity act);

    /**
     * ResultCallback2 is parameterised with Integer here and in modifyCorpConfig, so a single
     * ResultCallback2<Integer> type serves both calls.
     */
    void modifyCorpWorkbenchMode(boolean open, ResultCallback2<Integer> callback);

    /**
     * modifyType is a plain int with no range stated, so any int value compiles.
     */
    void modifyCorpConfig(int modifyType, Corpinfo.CorpConfig config, ResultCallback2<Integer> callback);

    /**
     * Returns void, so whatever the implementation produces reaches the caller only through the
     * EnterpriseJumpIntent argument or through side effects.
     */
    void getJumpIntentToEnterprise(final Context _context, final EnterpriseJumpIntent intent);

    void gotoEnterpriseCreateActivity(Activity context, String reasonWording);

    void gotoEnterpriseListPage(Activity activity);

    boolean shouldInterruptApply(final Activity activity);

    boolean ProfileNeedSoc();

    void ProfileDoneSoc();

    /**
     * cid is a long; an int argument widens and selects this overload over the User forms.
     */
    String getMaskedCorpName(long cid, boolean echoCircleFirst, String flag);

    /**
     * The overloads differ only in the first parameter, long versus User. A null first argument
     * picks this User form.
     */
    String getMaskedCorpName(User user, boolean echoCircleFirst, String flag);

    /**
     * Returns a String directly and also takes a CommonCallback; the signature ties the returned
     * value and the callback together in no way.
     */
    String getMaskedCorpName(User user, boolean echoCircleFirst, String flag, CommonCallback callback);

    /**
     * The CorpBriefInfo argument is separate from user, and the signature does not require the two
     * to describe the same corp.
     */
    String getMaskedCorpNameByCorpInfo(User user, boolean echoCircleFirst, String flag, GrandLogin.CorpBriefInfo corpInfo);

    /**
     * Returns a primitive int, so absence cannot be signalled by null; any such case has to be
     * encoded in the int value itself, as with getSystemInfo below.
     */
    int getCorpInfo(String id_name);

    boolean isCorpDepartmentRoomOpened();

    boolean isCorpVerified(User user);

    String getContentDigest(WwJournal.JournalEntry entry);

    WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage entry);

    int getSystemInfo(String id_name);

    boolean IsExternalFeatureEnabled();

    void getTagListForSubAdmin(ICommonResultCallback callback);

    void setTempInvitedIds(IContactItem[] ids);

    /**
     * cid and vid are adjacent longs, so swapping them compiles; since the method returns void,
     * ISuccessCallback is the typed channel for a result.
     */
    void ChangeVirtualCorp(long cid, long vid, ISuccessCallback callback);

    boolean isSelfCorp(long cid);

    void sendClaimCorpMail(String mail, ICommonResultCallback callback);

    boolean isAnonymousMessageEnabled();

    long getBbsId();

    String getBbsName();

    /**
     * The setter takes a boolean while isSupportDocConfirm below takes an int confirm_mode, so at
     * the type level they are not a plain set and get pair.
     */
    void setIS_SUPPORT_DOC_CONFIRM(boolean set);

    void setIS_CHAT_RECORD_SAVE_ENABLE(boolean set);

    boolean isChatRecordSaveEnable();

    boolean isMediaReceiptEnabled();

    boolean isSupportDocConfirm(int confirm_mode);

    boolean canShowMailDoc();

    boolean canShowTcntDoc();

    boolean canShowTcnt2Doc();

    void startVirtualEnterpriseCreateGuideActivity(Context context, String tip, boolean isShowHongbaoTip);

    boolean isMainEnterprise();

    String messageControlDebugInfo();

    void setDebugIsAddOutFriendNeedIdentify(boolean need);

    boolean getDebugIsAddOutFriendNeedIdentify();

    /**
     * level and hongbaoLevel are adjacent ints, so swapping them compiles; the five-argument form
     * that adds a Runnable is a separate abstract method.
     */
    void showInviteDialog(EnterpriseEntity entity, Context context, int level, int hongbaoLevel);

    /**
     * confirmInvite is a Runnable, a functional interface, so a lambda such as () -> send() fits;
     * null also compiles.
     */
    void showInviteDialog(EnterpriseEntity entity, Context context, int level, int hongbaoLevel, Runnable confirmInvite);

    void getInviteContent(int inviteId, int inviteFrom, IGetCorpInviteContentCallback callback);

    /**
     * Adds a long vid and uses a different callback type from the three-argument form, so a
     * callback written for one form does not fit the other.
     */
    void getInviteContent(int inviteId, int inviteFrom, long vid, IGetCorpInviteContentRespCallback callback);

    /**
     * A null second argument selects this CharSequence form over the (User, long) form, since null
     * cannot be a long.
     */
    String getExternalCorpShortName(User user, CharSequence prefix);

    /**
     * An int second argument widens to long and selects this form; a String or other CharSequence
     * selects the prefix forms.
     */
    String getExternalCorpShortName(User user, long vid);

    /**
     * This overload takes the vid as the first argument. Passing a User there selects the
     * overloads above instead.
     */
    String getExternalCorpShortName(long vid, CharSequence prefix);

    /**
     * This adds withPrefix to the (User, CharSequence) form. The two are declared independently.
     */
    String getExternalCorpShortName(User user, CharSequence prefix, boolean withPrefix);

    boolean isTencentOnlyPstnAsContactEnable();

    void setIsShowOldMessageStateDebugEntry(boolean show);

    boolean isShowOldMessageStateDebugEntry();

    void setIsShowNewMessageStateDebugEntry(boolean show);

    boolean isShowNewMessageStateDebugEntry();

    boolean isShowSettingDebugEntry();

    /**
     * The one-argument and two-argument getCorpName forms both return String and are separate
     * abstract methods, as is getCachedCorpName below.
     */
    String getCorpName(long cid);

    String getCorpName(long cid, CommonCallback callback);

    String getCachedCorpName(long cid);

    String getCircleCorpNameByCircleId(long circleId);

    String getGroupCorpNameByGroupId(long groupId);

    String getCorpAddress();

    /**
     * The getter and setCachededIdCardInfo below use the same Common.IDCardInfo type; the
     * interface states no rule on null for either.
     */
    Common.IDCardInfo getCachededIdCardInfo();

    void setCachededIdCardInfo(Common.IDCardInfo idCardInfo);

    Corpinfo.ThirdApplication getTencentRTXSyncApp();

    String getMaskedCorpShortName(User user);

    /**
     * contact_vid is a String here, while most vids in this interface are long, so a caller
     * holding a long converts it, for example with Long.toString(vid).
     */
    boolean onContactAdminiatratorEntryClicked(Context _context, int onConfrimCheckConflict, int from, String entrty_extra, String contact_vid);

    /**
     * A call with (TextView, int, String, String, CharSequence) resolves to this five-parameter
     * form; contactVid and convShefaExtra are adjacent Strings, so swapping them compiles.
     */
    void setContactAdminiatratorEntry(TextView entry, int checkConflict, String contactVid, String convShefaExtra, CharSequence srcEntryText);

    /**
     * Inserts an int mode after checkConflict; the two adjacent ints can be swapped without a
     * compile error.
     */
    void setContactAdminiatratorEntry(TextView entry, int checkConflict, int mode, String contactVid, String convShefaExtra, CharSequence srcEntryText);

    /**
     * Takes the same IGetCorpInviteContentCallback type as the three-argument getInviteContent, so
     * one callback class fits both.
     */
    void onSendCardViaWx(SuperFragment from, long dstCid, IGetCorpInviteContentCallback callback);

    void OperateMailBusinessCard(int operateType, IOperateMailBusinessCardCallback callback);

    boolean IsNormalUserNeedVerify();

    Invoice getSelectedInvoiceInfo();

    EnterpriseEntity getSelectedApplyEnterpriseEntity();

    /**
     * Returns a primitive long read from an Intent, so a case with no id cannot be null and has to
     * appear as some long value.
     */
    long getSelectedEnterpriseId(Intent data);

    void refreshCorpBriefInfoList(long corpId, IGetCorpInfoListCallback callback);

    InvoiceService getInvoiceService();

    TeamService getTeamService();

    void refreshApplicationRecord(TeamCommon.ApplicationRecord record, ApplicationRecordCallback completeFinish);

    /**
     * allowSelectCids is typed as a byte array, not as the long ids used elsewhere in this
     * interface.
     */
    void openEnterpriseSelectPage(Activity fromAct, long main_cid, int selectMode, byte[] allowSelectCids, int requestcode, EnterpriseSelectCallback selectCallback);

    void setSelectedApplyEnterpriseEntity(EnterpriseEntity entity);

    /**
     * The callback is Callback2<Boolean, String>; unlike the other Callback2 forms here, its first
     * type argument is Boolean, not Integer.
     */
    void createMemberJoinQrCodeAndSendToWx(Context _context, int shareType, Callback2<Boolean, String> callback);

    void preloadTencentPartnerUserDualDept();

    /**
     * Three forms exist: with needUpdate and a callback, with only cid, and
     * getCurrentBriefCorpInfo with no argument; each is separately abstract.
     */
    GrandLogin.CorpBriefInfo getBriefCorpInfo(long cid, boolean needUpdate, CommonCallback updateCallback);

    GrandLogin.CorpBriefInfo getBriefCorpInfo(long cid);

    GrandLogin.CorpBriefInfo getCurrentBriefCorpInfo();

    String getCorpConfig(String key);

    boolean isExternalContactOpened();

    void goCorpAuthH5Page(Context context);

    /**
     * Returns a long array; the type allows null or zero length, so iterating callers handle both
     * unless the implementation excludes them.
     */
    long[] getInvitedMembersForUnionId();

    long[] getInvitedMembersForPhone();

    String get_WELCOME_HONGBAO_INDEX_1_SUFFIX();

    String get_WELCOME_HONGBAO_SCAN_INDEX();

    void debugSetWebPassCheckStatus(boolean doPass, ICheckUserPassCallback callback);

    void clear();

    void setSupportAutoReceiptForCreateConversation(boolean on);

    boolean isSupportAutoReceiptForCreateConversation();

    boolean isSupportForceContinuousReceipt();

    /**
     * This sits next to the no-argument form above. The two are separate abstract methods, so an
     * implementation answers each one on its own.
     */
    boolean isSupportForceContinuousReceipt(boolean force);

    /** Continuous receipts are forced for the corp and the conversation takes receipts. */
    default boolean isSupportForceContinuousReceipt(unnamed.ConversationItem conversation) {
        // The && operators short-circuit left to right. With conversation null the result is false
        // and neither call runs; with isReceiptAllowed() false the result is false and
        // isSupportForceContinuousReceipt() is not called; only when both earlier tests pass does
        // that abstract flag decide. Implementations may override this default.
        return conversation != null && conversation.isReceiptAllowed() && isSupportForceContinuousReceipt();
    }

    boolean isSupportMixContinuousReceipt();

    boolean isSupportAttachmentContinuousReceipt();

    boolean isSupportMessageEditBarReceipt();

    /**
     * This and isShowOldMessageStateDebugEntry are two distinct abstract readers declared for the
     * flag set by setIsShowOldMessageStateDebugEntry.
     */
    boolean getIsShowOldMessageStateDebugEntry();

    /**
     * This and isShowNewMessageStateDebugEntry are two distinct abstract readers declared for the
     * flag set by setIsShowNewMessageStateDebugEntry.
     */
    boolean getIsShowNewMessageStateDebugEntry();

    void setConversationForceReceiptEntryVisible(boolean show);

    boolean isConversationForceReceiptEntryVisible();

    boolean getDebugIsOutFriendGrouped();

    void setDebugIsOutFriendGrouped(boolean group);

    boolean sDebugIsOutFriendSelectCorpSort();

    boolean networkSearchFriendInterceptor(Activity activity);

    void doStopSecondVerifyCheck();

    /**
     * The list is typed List<EnterpriseEntity>, so an ArrayList or any other List of
     * EnterpriseEntity fits.
     */
    void jumpToEnterpriseSearchResultView(Activity host, List<EnterpriseEntity> enterpriseResultList);

    boolean isBindCorpMail();

    void clearShowAddFriendRedPoint();

    void setPersonalMessageStateEnabled(boolean bOpen);

    boolean isNewPersonalMessageStateEnabled();

    boolean isBindWeixin();

    void jumpToEnterpriseView(Activity context, boolean fromInvite);

    boolean jumpToAppBrandFrom(Context context, String from);

    boolean IsWeappShortcutEnable();

    boolean canCreateCrop();

    boolean isWechatCorp(long corpId);

    boolean isAdministrator();

    void ItilSetInvitedMemberList(boolean force);

    boolean isWeixinNeedRefresh();

    void setNoNeedRefresh();

    boolean canShowWechatContact();

    boolean isWechatInterflowEnabled();

    boolean isVerifiedCorpForWechatInterflow();

    boolean isOpenWxRoomInvite();

    boolean isOpenWxRoomColleagueInvitation();

    /**
     * The jdeferred Promise type parameters are in the order done, fail, progress. Here both the
     * done value and the fail value are Integer, and no progress value is carried.
     */
    Promise<Integer, Integer, Void> inviteFromWeChat(Context context, long cid);

    /**
     * platform, inviteFrom and shareType are three adjacent ints, so any reordering of them
     * compiles.
     */
    void inviteFromThirdPlatform(int platform, int inviteFrom, int shareType, Context context, EnterpriseEntity entity);

    void sendLishiBuyAndPay(String username, LishiBuyCallback cb);

    /**
     * Nine parameters, including the adjacent booleans needGiveRedEnvelope, needSendGreetingCard
     * and has_unpicked; a call passing (true, false, true) there compiles whatever order was
     * meant.
     */
    void openRedEnvelopeDetailForResult_LishiDetailActivity(Activity from, int requestCode, RedEnvelopesQueryDetailResult detail, long cid, String corpName, boolean needGiveRedEnvelope, boolean needSendGreetingCard, boolean has_unpicked, UserSceneType user_type);

    /**
     * username and password are adjacent Strings and actType and successLogin are ints, so several
     * argument swaps compile.
     */
    void startLishiCollectorActivity(long cid, int actType, String username, String password, int successLogin, String fromAction);

    void startActivity_BuyLishiFailedActivity(int err_code, String extra_hint);

    boolean isShowOpenDepartmentFolder();

    boolean isShowCircleCorpFolder();

    boolean isShowGroupCorpFolder();

    boolean isCircleCorpFriend(User user);

    boolean isShowOutFriendFolder();

    boolean isShowPartnerFolder();

    String getCurrentCorpShortName();

    String getCurrentCorpFullName();

    String getCurrentCorpDisplayName();

    String getMaskedCorpFullName(User user);

    /**
     * Generics are invariant: a List<User> or Set<User> fits Collection<User>, but a Collection
     * typed with any other element type is rejected.
     */
    void getUserPermissionForSubAdmin(Collection<User> users, PermissionCallback callback);

    /**
     * Collection<Long> takes boxed Long ids; a Collection<Integer> holding the same numbers does
     * not compile.
     */
    void GetDepartmentPermissionForSubAdmin(Collection<Long> departments, PermissionCallback callback);

    /**
     * Returns an int for a long department id, while isDepartmentVisibleForSubAdmin returns a
     * boolean for the same input; both are abstract, so keeping them consistent is up to the
     * implementation.
     */
    int getDepartmentVisibilityForSubAdmin(long department);

    boolean isDepartmentVisibleForSubAdmin(long department);

    boolean hasAuthorizationForSubAdmin(long categId);

    boolean isDepartmentManagableForSubAdmin(long department);

    boolean isTagManagableForSubAdmin(long tagId);

    boolean isUserManagableForSubAdmin(long vid);

    /**
     * The callback is typed as Object, so the compiler accepts any argument here. Whatever type
     * the implementation expects is checked only at run time, if at all.
     */
    void jumpToWelcomeHongbaoWithCallback(Context activity, String srcUrl, Object callback);

    boolean isCurrentEnterpriseTencent();

    void startVirtualEnterpriseClaimVerifyMailActivity(Context activity, String tip);

    /**
     * This returns a raw Class. Callers get no generic type check on what they build or start with
     * it.
     */
    Class getApplyForJoinMemberListActivityClass();

    Class getApplyForJoinMemberInfoActivityClass();

    boolean isTencent();

    boolean isFinancialCorp();

    boolean isGroupRobotOpen();

    /**
     * This is declared alongside getDebugIsOutFriendGrouped as a separate abstract method. Both
     * must be supplied by every implementation.
     */
    boolean isDebugIsOutFriendGrouped();

    Corpinfo.CorpConfig getCurrentCorpInfo();

    long getCurrentCorpId();

    String getCurrentCorpLogoUrl();

    void setIsCurrentGeneralNumberEnabled(boolean isCurrentGeneralNumberEnabled);

    boolean isCurrentCorpAllowNewMember();

    boolean isCurrentCorpEnableExternJob();

    boolean isCurrentCorpEducationIndustry();

    boolean isCurrentCorpTencent();

    boolean isCurrentCorpGeneralNumberEnabled();

    /**
     * Takes the corp id explicitly, unlike the isCurrentCorp methods around it, which take no
     * arguments.
     */
    boolean isGeneralNumberEnabled(long corpId);

    boolean isCurrentCorpAuthLicence();

    boolean isCurrentCorpCreatedFromApp();

    boolean isCurrentCorpJoinNeedVerify();

    long getCurrentRealCorpCreatorVid();

    EnterpriseEntity getJoinedEnterpriseEntity(long cid);

    EnterpriseEntity getCurrentEnterpriseEntity();

    boolean isBindCorpQYH();

    boolean isCurrentEnterpriseAdmin();

    boolean hasVipMember();

    boolean hasBbs();

    void setDebugIsCorpAllowOutFriend(boolean enable);

    boolean isCorpAllowOutFriend();

    boolean isChatWatermarkEnabled();

    boolean isContactWatermarkEnabled();

    boolean isFileTransferEntranceClose();

    boolean isVoipEntranceClose();

    /**
     * index is an int with no range stated; the interface does not define behaviour for a negative
     * or out-of-range value.
     */
    boolean isExternalFieldClosed(int index);

    int getInvitedFixedIcon();

    boolean hasWebPassCheckSuc();

    boolean isPstnDirectCallEnabled();

    void setIsPstnDirectCallEnabled(boolean bEnable);

    int getRedEnvelopeCorpRemain();

    /**
     * This getter and setClickFinanalAgreement below both use int, so the pair exchanges int
     * values, not booleans.
     */
    int isClickFinanalAgreement();

    void setClickFinanalAgreement(int flag);

    void updateRedEnvelopeCorpRemain();

    /**
     * Takes showLoading and a RedEnvelopeRemainCallback, while updateRedEnvelopeCorpRemain above
     * takes nothing; getRedEnvelopeCorpRemain returns a primitive int and cannot report an unknown
     * value as null.
     */
    void updateRedEnvelopeCorpRemainOnce(boolean showLoading, RedEnvelopeRemainCallback callback);

    boolean isShowWorkmate();

    boolean IsAddMemSpecailForRedEnvInvite();

    boolean isItilHongBaoShareOpen();

    int getInviteMaxNumForRedEnv();

    void startHongBaoInvite(Context context);

    boolean isShowOutFriend(boolean selfIfNoneCorp);

    boolean isShowNewContact(boolean bGroup);

    void setIsWeappShortcutEnable(boolean enable);

    void goOutFriendAuthPage(Context activity);

    boolean isAuthedDomain(UserInfo musr, String curCorpName);

    boolean checkDealWebPassCheck(EnterpriseEntity enterpriseEntity);

    /**
     * loginType, corpCount and from are three adjacent ints, so reordered arguments compile
     * without error.
     */
    void handleAutoLoginSucc(int loginType, int corpCount, int from, ICommonLoginCallback callback);

    void handleLoginCorpFindReport(int reportType);

    void handleNotMyCorpExitReport(EnterpriseEntity enterpriseEntity);

    /**
     * The Fragment is the android.support.v4.app class imported at the top, not
     * android.app.Fragment, so a platform fragment does not compile here.
     */
    void handleAddMemberManual(Fragment context, Activity the_context, boolean isSubDepartment, Department department);

    boolean isForbiddenToEnterDepartmentForNotCorpAuthed(Activity activity);

    /**
     * Returns an Intent for the caller to use, for example with startActivity or
     * startActivityForResult.
     */
    Intent obtainIntent_MemberJoinActivity(Activity context);

    /**
     * The final on applyMemberEntity binds only within an implementation that repeats it. It does
     * not constrain overriding declarations.
     */
    void refuseApply(Activity _context, final ApplyMemberEntity applyMemberEntity, ICommonResultCallback callback);

    /**
     * Same parameter types as refuseApply, so only the method name chooses between agreeing and
     * refusing.
     */
    void agreeApply(final Activity _context, final ApplyMemberEntity applyMemberEntity, ICommonResultCallback callback);

    boolean isProfileSecurityMode(int profileSecurityMode);

    boolean isMobileSecurityMode();

    Class getEnterpriseListActivityClass();

    /**
     * Takes no Context, unlike most start methods in this interface.
     */
    void startEnterpriseListActivity(boolean isClearTop, int openMode);

    Class getManageEnterpriseActivityClass();

    Class getSubAdminEnterpriseManagerActivityClass();

    /**
     * EnterpriseListKey.Params is not imported, so it resolves without an import, from this
     * package or a member type in scope; the same holds for the other _Params and _Param types
     * below.
     */
    Intent obtainIntent_EnterpriseListActivity(Context activity, EnterpriseListKey.Params params);

    Intent obtainIntent_EnterpriseManagerActivity(Context activity);

    Intent obtainIntent_EnterpriseCreateGuideActivity(Context activity, String tip);

    void startEnterpriseCreateActivity(Context activity, boolean isVirtualCorp, String url, String fromWho, int claimState);

    Intent getStartIntent_VirtualEnterpriseWaitingApplyActivity(Context activity, EnterpriseEntity enterpriseEntity, int from, boolean isCreator);

    Class getRealEnterpriseCreateActivityClass();

    Class getEnterpriseSelectAuthActivityClass();

    Class getCurrentEnterpriseInfoActivityClass();

    Intent obtainIntent_CurrentEnterpriseInfoActivity(Context activity, CurrentEnterpriseInfoActivity_Params currentEnterpriseInfoActivity_params);

    Intent obtainIntent_NormalEnterpriseInfoActivity(Context activity, EnterpriseEntity enterpriseEntity, int from, boolean isJoined, int openMode, boolean showJoinButton);

    /**
     * id is looked up against a caller-supplied IndustryInfo array; the signature allows a null or
     * empty array and gives no non-null promise for the result.
     */
    String FindEnterpriseMainTypeById(int id, WwAllconfig.IndustryInfo[] industryInfos);

    String FindEnterpriseTypeNameById(int id, WwAllconfig.IndustryInfo[] industryInfos);

    Class getSupplementaryIndustryInfoMainActivityClass();

    Class getSupplementaryIndustryScaleSelectActivityClass();

    Class getSupplementaryIndustryTypeSelectActivity2Class();

    /**
     * Takes an Activity, whereas most receipt Intent builders below take a Context; a value typed
     * Context cannot be passed to the Activity forms without a cast.
     */
    Intent obtainIntent_ChatManagerActivity(Activity activity);

    Intent obtainIntent_SecurityManagerActivity(Activity activity);

    Intent obtainIntent_EnterpriseAdminSettingActivity(Activity activity);

    Intent obtainIntent_ReceiptInfoConfirmActivity(Context activity, Invoice selectedInvoiceInfo, String entry);

    Intent obtainIntent_ReceiptInfoListActivity(Activity activity);

    Intent obtainIntent_ReceiptInfoSelectListActivity(Context activity, String url);

    Intent obtainIntent_ReceiptInfoDetailActivity(Context activity, Invoice invoice);

    Intent obtainIntent_EnterpriseListPage(Activity activity, int openMode);

    /**
     * source and from are adjacent trailing Strings, so swapping them compiles; the list holds the
     * RecommCorpVidInfo type that the single-item form below takes one of.
     */
    Intent obtainIntent_LoginEnterpriseRecommendListActivity(Context activity, int openMode, List<GrandLogin.RecommCorpVidInfo> recommCorpInfoList, EnterpriseEntity enterpriseEntity, String source, String from);

    Intent obtainIntent_LoginEnterpriseRecommendSingleActivity(Context activity, GrandLogin.RecommCorpVidInfo recommCorpInfo, EnterpriseEntity enterpriseEntity, String source, String from);

    boolean syncFriendContactList();

    void asyncGDTSpaReport();

    void asyncYYBOcpaReport();

    void doGDTSpaActivateReport();

    /**
     * Four adjacent Strings make any reordering compile, and sendLinkMsgToWx has exactly the same
     * parameter types, so the name alone separates the two calls.
     */
    void inviteFromWx(Context _context, String title, String content, String thumbFilePath, String uuId, WxSdkRespListener callback);

    /**
     * Ends with four adjacent Strings, friendName, from, strMsg and label, any of which can be
     * swapped without a compile error.
     */
    Intent obtainIntent_RoomInviteRecommCorpInfoActivity(Context activity, int openMode, GrandLogin.VirtualRecommCorpVidInfo virtualRecommCorpVidInfo, EnterpriseEntity enterpriseEntity, String friendName, String from, String strMsg, String label);

    /**
     * corpId is an int here, while most corp ids in this interface are long. A long must be cast,
     * and the cast keeps only the low 32 bits: (int) 4294967297L gives 1.
     */
    void gotoEnterpriseRegisterInfoActivity(Context activity, int corpId, boolean isNewCorp, boolean isAutoSetWorkmate, String strCorpAdd, String resType, int corpType);

    /**
     * Same parameter types as gotoEnterpriseRegisterInfoActivity above; the name alone decides
     * which of the two is called.
     */
    void startEnterpriseRegisterInfoActivity(Context activity, int corpId, boolean isNewCorp, boolean isAutoSetWorkmate, String strCorpAdd, String reporttype, int corpType);

    void startEnterprisePreAuthActivity(Context activity, EnterprisePreAuthActivity_Param enterprisePreAuthActivity_param);

    void startEnterpriseInfoActivity(Context activity, User user);

    /**
     * This overload of jumpToEnterpriseView takes isClearTop plus two guide arguments. The
     * two-argument form above has no body that forwards here.
     */
    void jumpToEnterpriseView(Activity activity, boolean isClearTop, String saypropertyImportedGuideUrl, int sayGuideType);

    void setIsBindWechat(boolean isBindWechat);

    Intent obtainIntent_MultiCorpMsgSettingActivity(Activity activity, String reporterType);

    void gotoInvite_PstnAccountInfoActivity(Activity activity);

    /**
     * Another int corpId, so the narrowing cast rule above applies when the caller holds a long.
     */
    Intent obtainIntent_EnterpriseMemberAnalysisFormActivity(Activity activity, int corpId);

    void gotoNewAuthH5Page(Context activity, int verificationType);

    Intent obtainIntent_MoreSettingGuideActivity(Context activity, MoreSettingGuideActivity_Param moreSettingGuideActivity_param);

    void sendLinkMsgToWx(Context _context, String title, String content, String thumbFilePath, String uuId, WxSdkRespListener callback);

    void startVirtualEnterpriseClaimCheckMailActivity(Context activity, int corpId);

    Intent obtainIntent_EnterpriseCorpQrcodeActivity(Context activity, int corpId, int shareType);

    /**
     * Takes both an EnterpriseEntity and an int corpId; the signature does not require them to
     * refer to the same corp.
     */
    void startVirtualEnterpriseModifyInfoActivity(Context activity, EnterpriseEntity enterpriseEntity, int corpId);

    void guideWorkVerification(Context activity);

    String getTextWatermark();

    /**
     * This is the parameterised form of the no-argument getTextWatermark above. Both are abstract
     * and implemented separately.
     */
    String getTextWatermark(User userSelf, boolean bDepartmentWMOnly);

    /**
     * vid and wechat_id are adjacent Strings, and vid is a String here rather than a long, so a
     * long vid must be converted and the two Strings can be swapped without error.
     */
    void startEnterpriseStaffProfileActivity(Context activity, String vid, String wechat_id, EnterpriseEntity current_corpinfo, int from_scene, boolean isSearchGroup);
}
