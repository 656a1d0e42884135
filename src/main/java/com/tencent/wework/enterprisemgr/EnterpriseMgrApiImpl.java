/*
 * Exposes enterprise, invite, red-envelope and corp-config operations behind the IEnterpriseMgr
 * interface, and keeps no instance state of its own. The two invite entry points,
 * startHongBaoInvite and gotoInvite_PstnAccountInfoActivity, pick a mode from the corp
 * red-envelope remainder and the out-friend setting. They then call showInviteDialog, whose single
 * button routes through inviteFromThirdPlatform into WechatInviteHelper unless the caller supplies
 * a runnable. State shared across calls lives in static fields: bindWechatOverride here, and
 * several flags on EnterpriseSelectionManager that the set* methods write directly. Most
 * profile-service calls assume a current profile exists; isBindWeixin checks for one first.
 */
package com.tencent.wework.enterprisemgr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.CurrentEnterpriseInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.EnterpriseListKey;
import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.controller.ApplyForJoinMemberInfoActivity;
import com.tencent.wework.enterprisemgr.controller.ApplyForJoinMemberListActivity;
import com.tencent.wework.enterprisemgr.controller.ChatManagerActivity;
import com.tencent.wework.enterprisemgr.controller.CurrentEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseAdminSettingActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCorpQrcodeActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseManagerActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseMemberAnalysisFormActivity;
import com.tencent.wework.enterprisemgr.controller.EnterprisePreAuthActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseSelectAuthActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseStaffProfileActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseRecommendListActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseRecommendSingleActivity;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.enterprisemgr.controller.MemberJoinActivity;
import com.tencent.wework.enterprisemgr.controller.MoreSettingGuideActivity;
import com.tencent.wework.enterprisemgr.controller.MultiCorpMsgSettingActivity;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.RealEnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.ReceiptInfoConfirmActivity;
import com.tencent.wework.enterprisemgr.controller.ReceiptInfoDetailActivity;
import com.tencent.wework.enterprisemgr.controller.ReceiptInfoListActivity;
import com.tencent.wework.enterprisemgr.controller.ReceiptInfoSelectListActivity;
import com.tencent.wework.enterprisemgr.controller.RoomInviteRecommCorpInfoActivity;
import com.tencent.wework.enterprisemgr.controller.SecurityManagerActivity;
import com.tencent.wework.enterprisemgr.controller.SubAdminEnterpriseManagerActivity;
import com.tencent.wework.enterprisemgr.controller.SupplementaryIndustryInfoMainActivity;
import com.tencent.wework.enterprisemgr.controller.SupplementaryIndustryScaleSelectActivity;
import com.tencent.wework.enterprisemgr.controller.SupplementaryIndustryTypeSelectActivity2;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseClaimCheckMailActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseClaimVerifyMailActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseModifyInfoActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseWaitingApplyActivity;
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
import com.tencent.wework.foundation.logic.Application;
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
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.ShareCardGuideActivity_Param;
import com.tencent.wework.statistics.SS;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jdeferred.Promise;

import unnamed.CommonCallback;
import unnamed.EnterpriseSelectCallback;
import unnamed.ResultCallback2;
import unnamed.ConfigFactory;
import com.tencent.wework.common.views.WaterMaskRelativeLayout;
import unnamed.ResourceUtil;
import unnamed.MessageDialog;
import unnamed.MessageDialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.ApplyMemberEntity;
import unnamed.PermissionCallback;
import unnamed.ApplicationRecordCallback;
import unnamed.CorpAdminListCallback;
import unnamed.EnterpriseJumpIntent;
import unnamed.LishiBuyCallback;
import unnamed.RedEnvelopeRemainCallback;
import unnamed.ConversationManager;
import unnamed.ContactAdminEntryHelper;
import unnamed.EnterpriseSelectionManager;
import unnamed.IndustryTypeHelper;
import unnamed.EnterpriseManager;
import unnamed.GdtReporter;
import unnamed.EnterpriseCheckHelper;
import unnamed.WechatInviteHelper;
import unnamed.WatermarkHelper;
import unnamed.EnterpriseEntity;
import unnamed.UserInfo;
import unnamed.ShareManager.WxSdkRespListener;

/**
 * IEnterpriseMgr implementation. Nearly every method forwards to EnterpriseSelectionManager,
 * EnterpriseManager, a helper or IRedenvelope.get(). The only local logic is the invite dialog and
 * its mode selection, the share-card flow, the bind-state override and the null-as-false debug
 * flag getters.
 */
public class EnterpriseMgrApiImpl implements IEnterpriseMgr {
    private static String TAG = "EnterpriseMgrApiImpl";

    /**
     * When non-null, isBindWeixin returns this value instead of the profile's binding state. Null
     * means no override.
     */
    public static Boolean bindWechatOverride;

    /**
     * Hands the context and callback to the ConversationManager singleton. Nothing here invokes
     * the callback, so any result reaches the caller only through what ConversationManager does
     * with it.
     */
    @Override
    public void dispatchPreEnterpriseEnterJob(Context context, ICommonCallback2 callback) {
        ConversationManager.instance.dispatchPreEnterpriseEnterJob(context, callback);
    }

    /**
     * Walks from the application singleton down to the current profile's service with no null
     * guard, so a current profile must exist. Its only caller here sits inside showInviteDialog's
     * catch-all, where a throw just means no dialog.
     */
    static private boolean isCorpRegHongBaoEnable() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().IsCorpInviteEnable();
    }

    /**
     * Passes a null runnable, so the button always goes through inviteFromThirdPlatform.
     */
    @Override
    public void showInviteDialog(final EnterpriseEntity enterpriseEntity, final Context context, int mode, final int inviteAction) {
        showInviteDialog(enterpriseEntity, context, mode, inviteAction, null);
    }

    /**
     * Shows a one-button invite dialog for the given enterprise. It returns without a dialog when
     * the entity or the context is null. Any exception while reading the flags, building the
     * dialog or showing it is caught and dropped, so a failure here leaves the user with no dialog
     * and no error.
     */
    @Override
    public void showInviteDialog(final EnterpriseEntity enterpriseEntity, final Context context, int mode, final int inviteAction, final Runnable r) {
        // Both checks run before the try block, so a null argument returns quietly without
        // touching IRedenvelope or the profile chain.
        if (enterpriseEntity == null || context == null) {
            return;
        }
        try {
            // Declared final and assigned on both branches, so it is fixed once. It then acts as a
            // 0/1 switch that both the title branch and the icon branch below read.
            final int enterpriseRedEnvelopeInvite;
            // Only mode 11 can take the enterprise red-envelope wording, and only while
            // IsAddMemSpecailForRedEnvInvite() is false. With that flag true, mode 11 is treated
            // like any mode other than 14: the title carries the current corp short name and the
            // icon stays at the default.
            if (mode == 11 && !IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                enterpriseRedEnvelopeInvite = 1;
            } else {
                enterpriseRedEnvelopeInvite = 0;
            }
            // Both flags are read before the mode is checked. A throw from either one aborts the
            // dialog, even for modes that never use the value.
            final boolean isStart = isCorpRegHongBaoEnable();
            // Only the icon choice reads this flag. The title and the button label ignore it.
            final boolean isHongBaoUseSpecialWording = IRedenvelope.get().hasHbChangeWording();
            String msgContent;
            // Title precedence is red-envelope wording first, then mode 14, then the corp short
            // name for every other mode. Mode 14 includes the red-envelope name only when isStart
            // is true.
            if (enterpriseRedEnvelopeInvite != 0) {
                // Worked case: mode 11 with IsAddMemSpecailForRedEnvInvite() false sets the switch
                // to 1, so this branch wins whatever isStart is, and the enterprise red-envelope
                // name is formatted into the title.
                msgContent = ResourceUtil.getString(2131829037, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true));
            } else if (mode == 14) {
                if (isStart) {
                    // Mode 14 with isStart true formats the plain red-envelope name into the
                    // title, not the enterprise one used in the branch above.
                    msgContent = ResourceUtil.getString(2131829004, IRedenvelope.get().getItilRedEnvelopeName(true));
                } else {
                    // Mode 14 with isStart false uses a title that takes no format argument.
                    msgContent = ResourceUtil.getString(2131829005);
                }
            } else {
                // Reached for mode 11 when the special-invite flag is true, and for modes such as
                // 2 and 5 passed by the entry points below. The title is formatted with the
                // current corp short name, so that getter runs only on this branch.
                msgContent = ResourceUtil.getString(2131829009, EnterpriseSelectionManager.getCurrentCorpShortName());
            }

            // Icon rules: the red-envelope case, and mode 14 with isStart, both get 0 under the
            // special wording and the alternate icon otherwise. Mode 14 without isStart, and every
            // other mode, keep this default. These branches mirror the title branches above, so a
            // change to one usually needs the same change to the other.
            int dialogIcon = 2131234296;
            if (enterpriseRedEnvelopeInvite != 0) {
                if (isHongBaoUseSpecialWording) {
                    dialogIcon = 0;
                } else {
                    dialogIcon = 2131233870;
                }
            } else if (mode == 14) {
                // Worked example: mode 14 with isStart true and special wording true ends with
                // icon 0. The same case with special wording false gets the alternate id. With
                // isStart false the default assigned above is kept.
                if (isStart) {
                    if (isHongBaoUseSpecialWording) {
                        dialogIcon = 0;
                    } else {
                        dialogIcon = 2131233870;
                    }
                }
            }
            ResourceUtil.getString(2131829039);
            String ok;
            // Only mode 14 gets a different button label. Every other mode, including 11, uses the
            // default string.
            if (mode == 14) {
                // Mode 14 takes its label from its own resource id. The same label string also
                // goes to addItem below.
                ok = ResourceUtil.getString(2131831291);
            } else {
                ok = ResourceUtil.getString(2131829039);
            }

            final MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(context);
            // Adds the dialog's one and only item, built from the icon chosen above, with the
            // label passed for both text arguments.
            messageDialogBuilder.addItem(dialogIcon, ok, ok);
            messageDialogBuilder.setTitle(msgContent);
            // Keeps long formatted titles, such as those carrying a corp short name, to two lines.
            messageDialogBuilder.setTitleMaxLine(2);
            messageDialogBuilder.setTitleTextSize(12.0f);
            // The clicked index is passed on as inviteType, mode as inviteWayOnActivity and
            // inviteAction as inviteWayOnWechat. A non-null r replaces the invite call entirely.
            // The dialog is dismissed only after the action has run, and a failure to dismiss is
            // swallowed so it does not escape the click handler.
            messageDialogBuilder.setOnButtonClickListener(new DialogButtonListener() {
                @Override
                public void onButtonClick(MessageDialog dialog, View view, int index, String action) {
                    // r is captured from the outer call and stays fixed for the dialog's lifetime,
                    // so every click on this dialog takes the same path.
                    if (r == null) {
                        // mode is captured here although it is not declared final. That compiles
                        // only because mode is never reassigned in this method, so assigning to it
                        // anywhere above would break this line.
                        inviteFromThirdPlatform(index, mode, inviteAction, context, enterpriseEntity);
                    } else {
                        r.run();
                    }
                    try {
                        dialog.dismiss();
                    } catch (Throwable throwable) {
                    }
                }
            });
            final MessageDialog dialog = messageDialogBuilder.create();
            messageDialogBuilder.setCancelable(false);
            // A throw from show() is swallowed by the catch below, like every other failure in
            // this block.
            dialog.show();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Default target of the dialog's click. The clicked index, mode, inviteAction, context and
     * entity arrive here in the same order and pass straight to WechatInviteHelper.
     */
    @Override
    public void inviteFromThirdPlatform(int inviteType, int inviteWayOnActivity, int inviteWayOnWechat, Context context, EnterpriseEntity enterpriseEntity) {
        WechatInviteHelper.inviteFromThirdPlatform(inviteType, inviteWayOnActivity, inviteWayOnWechat, context, enterpriseEntity);
    }

    /**
     * Returns the helper's jdeferred promise as is, so callers attach done or fail handlers to it
     * instead of passing a callback. banDirectInvite is a long and is passed through unchanged.
     */
    @Override
    public Promise<Integer, Integer, Void> inviteFromWeChat(Context context, final long banDirectInvite) {
        return WechatInviteHelper.inviteFromWeChat(context, banDirectInvite);
    }

    /**
     * Argument order differs from sendLinkMsgToWx: here the description comes before the image
     * URL, and that order is kept into the helper.
     */
    @Override
    public void inviteFromWx(Context context, String title, String desc, String imageUrl, String linkUrl, WxSdkRespListener callback) {
        WechatInviteHelper.inviteFromWx(context, title, desc, imageUrl, linkUrl, callback);
    }

    /**
     * Here the image URL comes before the description, the reverse of inviteFromWx. Swapping them
     * at a call site would not fail to compile, since both are Strings.
     */
    @Override
    public void sendLinkMsgToWx(Context context, String title, String imgUrl, String desc, String linkUrl, WxSdkRespListener callback) {
        WechatInviteHelper.sendLinkMsgToWx(context, title, imgUrl, desc, linkUrl, callback);
    }

    /**
     * Returns the helper's boolean unchanged. position and linkUrl are passed through and are not
     * used here.
     */
    @Override
    public boolean onContactAdminiatratorEntryClicked(Context context, int entityType, int position, String mailListId, String linkUrl) {
        return ContactAdminEntryHelper.onContactAdminiatratorEntryClicked(context, entityType, position, mailListId, linkUrl);
    }

    /**
     * Overload without position. The overload below adds position as the second argument, ahead of
     * entityType.
     */
    @Override
    public void setContactAdminiatratorEntry(TextView textView, int entityType, String mailListId, String entityLab, CharSequence srcEntryText) {
       ContactAdminEntryHelper.setContactAdminiatratorEntry(textView, entityType, mailListId, entityLab, srcEntryText);
    }

    @Override
    public void setContactAdminiatratorEntry(TextView textView, int position, int entityType, String mailListId, String entityLab, CharSequence srcEntryText) {
        ContactAdminEntryHelper.setContactAdminiatratorEntry(textView, position, entityType, mailListId, entityLab, srcEntryText);
    }

    /**
     * qrSize and the callback go straight to EnterpriseCheckHelper. The callback's two values are
     * a Boolean and a String.
     */
    @Override
    public void createMemberJoinQrCodeAndSendToWx(Context context, int qrSize, Callback2<Boolean, String> callback) {
        EnterpriseCheckHelper.createMemberJoinQrCodeAndSendToWx(context, qrSize, callback);
    }

    @Override
    public boolean networkSearchFriendInterceptor(Activity activity) {
        // Returns the helper's boolean for the given activity, with no local handling.
        return EnterpriseCheckHelper.networkSearchFriendInterceptor(activity);
    }

    @Override
    public void handleLoginCorpFindReport(int from) {
        EnterpriseCheckHelper.handleLoginCorpFindReport(from);
    }

    /**
     * One of three doc-visibility queries, all static calls with no arguments and no caching here.
     */
    @Override
    public boolean canShowTcntDoc() {
        return EnterpriseSelectionManager.canShowTcntDoc();
    }

    @Override
    public boolean canShowTcnt2Doc() {
        return EnterpriseSelectionManager.canShowTcnt2Doc();
    }

    @Override
    public boolean canShowMailDoc() {
        return EnterpriseSelectionManager.canShowMailDoc();
    }

    /**
     * money stays a String; it is not parsed or checked before it reaches IRedenvelope.
     */
    @Override
    public void sendLishiBuyAndPay(final String money, final LishiBuyCallback lishiBuyCallback) {
        IRedenvelope.get().sendLishiBuyAndPay(money, lishiBuyCallback);
    }

    @Override
    public void asyncGDTSpaReport() {
        // This report and the YYB one below go through the manager instance, while
        // doGDTSpaActivateReport uses the static GdtReporter.
        EnterpriseSelectionManager.getInstance().asyncGDTSpaReport();
    }

    @Override
    public void asyncYYBOcpaReport() { EnterpriseSelectionManager.getInstance().asyncYYBOcpaReport(); }

    @Override
    public void doGDTSpaActivateReport() {
        GdtReporter.doGDTSpaActivateReport();
    }

    /**
     * Invite entry that always uses inviteAction 11 and does nothing without a current enterprise.
     * A positive corp red-envelope remainder selects mode 11. Otherwise the mode is 5 when the
     * corp allows out-friends and 2 when it does not. For example, a remainder of 3 gives 11
     * either way, and a remainder of 0 gives 5 or 2. The add-friend red point is cleared only on
     * the out-friend branch, even when mode 11 is chosen there.
     */
    @Override
    public void startHongBaoInvite(Context context) {
        // The account service is looked up on every call. The entity is used only for the null
        // check and as the dialog's subject.
        EnterpriseEntity enterpriseEntity = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (enterpriseEntity == null) return;
        // Any remainder of 1 or more counts. A remainder of zero or below leaves hasAdd false and
        // falls back to mode 5 or 2.
        boolean hasAdd = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;
        if (EnterpriseSelectionManager.isCorpAllowOutFriend()) {
            EnterpriseSelectionManager.clearShowAddFriendRedPoint();
            showInviteDialog(enterpriseEntity, context, hasAdd ? 11 : 5, 11);

        } else {
            showInviteDialog(enterpriseEntity, context, hasAdd ? 11 : 2, 11);

        }
    }

    @Override
    public String getBbsName() {
        return EnterpriseCheckHelper.getBbsName();
    }

    @Override
    public long getBbsId() {
        return EnterpriseCheckHelper.getBbsId();
    }

    @Override
    public void getInviteContent(int type, int buyCnt, IGetCorpInviteContentCallback callback) {
        // This overload's callback type reports five values with no msgExt, unlike the response
        // callback used by the four-argument overload below.
        EnterpriseManager.getInstance().getInviteContent(type, buyCnt, callback);
    }

    /**
     * Calls TeamService directly with an explicit corpId, unlike the overload above, which goes
     * through EnterpriseManager without one.
     */
    @Override
    public void getInviteContent(int type, int buyCnt, long corpId, IGetCorpInviteContentRespCallback callback) {
        EnterpriseManager.getInstance().getTeamService().GetInviteContent(type, buyCnt, corpId, callback);
    }

    @Override
    public boolean isItilHongBaoShareOpen() {
        // Returns the helper's flag with no local default.
        return EnterpriseCheckHelper.isItilHongBaoShareOpen();
    }

    @Override
    public boolean hasVipMember() {
        return EnterpriseSelectionManager.hasVipMember();
    }

    @Override
    public boolean isCorpVerified() {
        // No-argument form. The overload below takes a User and is forwarded the same way.
        return EnterpriseSelectionManager.isCorpVerified();
    }

    @Override
    public boolean isCorpVerified(User user) {
        return EnterpriseSelectionManager.isCorpVerified(user);
    }

    @Override
    public void startVirtualEnterpriseCreateGuideActivity(Context context, String gotoType, boolean isHct) {
        // Starts the activity itself and returns nothing. gotoType and isHct pass through.
        VirtualEnterpriseCreateGuideActivity.start(context, gotoType, isHct);
    }
    @Override
    public void startVirtualEnterpriseModifyInfoActivity(Context context, EnterpriseEntity entity, int fromType) {
        // Starts the modify-info screen for the given entity. fromType is passed through
        // unchanged.
        VirtualEnterpriseModifyInfoActivity.start(context, entity, fromType);
    }

    @Override
    public String leaderItemDebugInfo() {
        // Returns the manager's debug text unchanged. The method below does the same for
        // message-control info.
        return EnterpriseSelectionManager.leaderItemDebugInfo();
    }

    @Override
    public String messageControlDebugInfo() {
        return EnterpriseSelectionManager.messageControlDebugInfo();
    }

    @Override
    public void gotoNewAuthH5Page(Context context, int enter) {
        // Static entry on CurrentEnterpriseInfoActivity. enter is passed through unchanged.
        CurrentEnterpriseInfoActivity.gotoNewAuthH5Page(context, enter);
    }

    /**
     * Uses the same mode choice as startHongBaoInvite, but with inviteAction 7 and without
     * clearing the red point. The first count is reported before the enterprise check, so it is
     * recorded even when the method then returns early. The second count and the key-value report
     * happen only once an enterprise exists.
     */
    @Override
    public void gotoInvite_PstnAccountInfoActivity(Activity activity) {
        SS.report(SS.EmCountReportItem.pstn_zstime_invite, 1);
        EnterpriseEntity enterpriseEntity = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (enterpriseEntity == null) return;
        // Read after the enterprise check, so no remainder lookup happens when there is no current
        // enterprise.
        boolean hasAdd = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;
        SS.report(SS.EmCountReportItem.ITIL_RED_ENVELOPE_PLUE_INVITE_CLICK, 1);
        if (EnterpriseSelectionManager.isCorpAllowOutFriend()) {
            // This key-value report fires only on the out-friend branch, so invites that show mode
            // 2 are not counted by it.
            SS.reportKv(78502730, "invite_fromAdd_real_weixin", 1);
            // The activity is the dialog's context. Example: a remainder of 0 with out-friends
            // allowed shows mode 5 with action 7. A remainder of 2 shows mode 11, whose title then
            // depends on IsAddMemSpecailForRedEnvInvite().
            showInviteDialog(enterpriseEntity, activity, hasAdd ? 11 : 5, 7);
        } else {
            showInviteDialog(enterpriseEntity, activity, hasAdd ? 11 : 2, 7);
        }
    }

    @Override
    public String getWorkCardDir() {
        // Both directory paths come from static getters on VirtualEnterpriseModifyInfoActivity.
        // This method creates nothing on disk.
        return VirtualEnterpriseModifyInfoActivity.getWorkCardDir();
    }

    @Override
    public String getWorkCardTempDir() {
        return VirtualEnterpriseModifyInfoActivity.getWorkCardTempDir();
    }

    @Override
    public Intent getStartIntent_VirtualEnterpriseWaitingApplyActivity(Context context, EnterpriseEntity enterpriseEntity, int vid, boolean isBindedByWechat) {
        // Builds the intent only; the caller decides how and when to start it. vid and
        // isBindedByWechat pass through unchanged.
        return VirtualEnterpriseWaitingApplyActivity.createIntent(context, enterpriseEntity, vid, isBindedByWechat);
    }

    @Override
    public boolean isCurrentEnterpriseTencent() {
        // Current-corp checks in this group are static calls on EnterpriseSelectionManager with no
        // local caching.
        return EnterpriseSelectionManager.isCurrentEnterpriseTencent();
    }

    @Override
    public boolean isCurrentEnterpriseAdmin() {
        return EnterpriseSelectionManager.isCurrentEnterpriseAdmin();
    }

    @Override
    public boolean hasBbs() {
        return EnterpriseSelectionManager.hasBbs();
    }

    @Override
    public boolean isCurrentCorpJoinNeedVerify() {
        return EnterpriseSelectionManager.isCurrentCorpJoinNeedVerify();
    }

    @Override
    public Intent obtainIntent_SecurityManagerActivity(Activity activity) {
        // Like the two methods below, this returns an intent without starting it.
        return SecurityManagerActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_ChatManagerActivity(Activity activity) {
        return ChatManagerActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_EnterpriseManagerActivity(Context context) {
        return EnterpriseManagerActivity.createIntent(context);
    }

    @Override
    public void jumpToEnterpriseView(Activity activity, boolean isMainEnterprise) {
        // Shorter overload. The four-argument form also carries an external URL and a fromType.
        EnterpriseManager.jumpToEnterpriseView(activity, isMainEnterprise);
    }

    @Override
    public void jumpToEnterpriseView(Activity activity, boolean isMainEnterprise, String intentExternalUrl, int fromType) {
        EnterpriseManager.jumpToEnterpriseView(activity, isMainEnterprise, intentExternalUrl, fromType);
    }

    @Override
    public void jumpToEnterpriseSearchResultView(Activity activity, List<EnterpriseEntity> enterpriseEntityList) {
        // The list is passed on as given. This method neither copies nor filters it.
        EnterpriseManager.jumpToEnterpriseSearchResultView(activity, enterpriseEntityList);
    }

    @Override
    public void getJumpIntentToEnterprise(Context context, EnterpriseJumpIntent intent) {
        // Returns nothing. The supplied EnterpriseJumpIntent is the only value handed over besides
        // the context.
        EnterpriseManager.getJumpIntentToEnterprise(context, intent);
    }

    @Override
    public void preloadTencentPartnerUserDualDept() {
        EnterpriseSelectionManager.getInstance().preloadTencentPartnerUserDualDept();
    }

    /**
     * The view must be a TextWatermarkView; any other view throws ClassCastException. The text
     * comes from the current WatermarkHelper watermark.
     */
    @Override
    public void setTextWaterMask(View view) {
        final View fview = view;
        // The cast is to WaterMaskRelativeLayout, so a view of any other class throws
        // ClassCastException before the watermark text is fetched.
        WaterMaskRelativeLayout textWm = (WaterMaskRelativeLayout) fview;
        // The second argument is null, and the text is the no-argument watermark, not the per-user
        // form further down.
        textWm.setTextWaterMask(getTextWatermark(), null);
    }

    @Override
    public void startLishiCollectorActivity(long corpId, int count, String totalMoney, String failUrl, int from, String jumpInfo) {
        // corpId, count, totalMoney, failUrl, from and jumpInfo go to IRedenvelope in the same
        // order.
        IRedenvelope.get().startLishiCollectorActivity(corpId, count, totalMoney, failUrl, from, jumpInfo);
    }

    @Override
    public void openRedEnvelopeDetailForResult_LishiDetailActivity(final Activity activity, int activityResultCode,
                                           RedEnvelopesQueryDetailResult detailResult, long detailId, final String JumpInfo, boolean hasSpecialWording,
                                           boolean isEnterpriseCorp, boolean isShowOrderNo, UserSceneType userSceneType) {
        // All nine arguments pass through in their declared order, with activityResultCode second.
        IRedenvelope.get().openRedEnvelopeDetailForResult_LishiDetailActivity(
                activity, activityResultCode, detailResult, detailId, JumpInfo, hasSpecialWording, isEnterpriseCorp, isShowOrderNo, userSceneType
        );
    }

    @Override
    public void startActivity_BuyLishiFailedActivity(final int outState, final String failUrl) {
        // Both values are final here but are only forwarded.
        IRedenvelope.get().startActivity_BuyLishiFailedActivity(outState, failUrl);
    }

    @Override
    public int getRedEnvelopeCorpRemain() {
        // The same value that startHongBaoInvite and gotoInvite_PstnAccountInfoActivity compare
        // against zero to choose mode 11.
        return IRedenvelope.get().getRedEnvelopeCorpRemain();
    }

    @Override
    public void updateRedEnvelopeCorpRemain() {
        // Unlike the Once variant below, this takes no callback, so the caller gets no signal from
        // this method when the refresh ends.
        IRedenvelope.get().updateRedEnvelopeCorpRemain();
    }

    @Override
    public void updateRedEnvelopeCorpRemainOnce(boolean force, RedEnvelopeRemainCallback callback) {
        // force and the callback go through unchanged. The callback is how this variant reports
        // back.
        IRedenvelope.get().updateRedEnvelopeCorpRemainOnce(force, callback);
    }

    @Override
    public Intent obtainIntent_MultiCorpMsgSettingActivity(Activity activity, String fromWhere) {
        // fromWhere becomes the page title of the settings screen.
        MultiCorpMsgSettingActivity.IntentParams params = new MultiCorpMsgSettingActivity.IntentParams();
        params.pageTitle = fromWhere;
        return MultiCorpMsgSettingActivity.createIntent(activity, params);
    }

    @Override
    public Intent obtainIntent_RoomInviteRecommCorpInfoActivity(Context context, int sourceType, GrandLogin.VirtualRecommCorpVidInfo virtualRecommInfo, EnterpriseEntity selectedEntity,
                                                                String inputUserName, String inputAreaCode, String inputMobile, String inputEmail) {
        // All eight arguments pass to newIntent in the same order, with the three contact fields
        // after the user name.
        return RoomInviteRecommCorpInfoActivity.newIntent(context, sourceType, virtualRecommInfo, selectedEntity, inputUserName, inputAreaCode, inputMobile, inputEmail);
    }

    @Override
    public Intent obtainIntent_NormalEnterpriseInfoActivity(Context context, EnterpriseEntity entity, int fromType, boolean showJoin,
                                                            int requestType, boolean fromRecommend) {
        // Six arguments pass through in order, with showJoin before requestType.
        return NormalEnterpriseInfoActivity.obtainIntent(context, entity, fromType, showJoin, requestType, fromRecommend);
    }

    @Override
    public String getCorpAddress() {
        return EnterpriseSelectionManager.getCorpAddress();
    }

    @Override
    public void gotoEnterpriseListPage(Activity activity) {
        // Builds a plain intent for EnterpriseListActivity with no extras.
        Intent intent = new Intent(activity, EnterpriseListActivity.class);
        // Launches through ResourceUtil.startActivity instead of calling startActivity on the
        // activity.
        ResourceUtil.startActivity(activity, intent);
    }

    @Override
    public Intent obtainIntent_EnterpriseListPage(Activity activity, int fromType) {
        Intent intent = new Intent(activity, EnterpriseListActivity.class);
        // Readers must use this same extra key. gotoEnterpriseListPage starts the same activity
        // without this extra.
        intent.putExtra("enterprise_list_page_type", fromType);
        return intent;
    }

    @Override
    public boolean isAnonymousMessageEnabled() {
        return EnterpriseSelectionManager.isAnonymousMessageEnabled();
    }

    @Override
    public long getSelectedEnterpriseId(Intent intent) {
        // Returns 0 when the extra is absent, and throws on a null intent.
        return intent.getLongExtra("extra_key_selected_enterprise_id", 0L);
    }

    @Override
    public void openEnterpriseSelectPage(Activity activity, long selectedEnterpriseId, int fromType, byte[] magicKey, int requestCode,
            EnterpriseSelectCallback callback) {
        // The result comes back through activity.onActivityResult under requestCode. callback is
        // handed to newSelectIntent and is not registered anywhere else here.
        Intent intent = LoginEnterpriseListActivity.newSelectIntent(activity, selectedEnterpriseId, fromType, magicKey, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Intent obtainIntent_ReceiptInfoListActivity(Activity activity) {
        // Returns the receipt-list intent without starting it.
        return ReceiptInfoListActivity.createIntent(activity);
    }

    @Override
    public boolean isProfileSecurityMode(int infoType) {
        // infoType selects which security mode is checked. The no-argument method below covers the
        // mobile case.
        return EnterpriseSelectionManager.isProfileSecurityMode(infoType);
    }

    @Override
    public boolean isMobileSecurityMode() {
        return EnterpriseSelectionManager.isMobileSecurityMode();
    }
    @Override
    public Intent obtainIntent_ReceiptInfoDetailActivity(Context context, Invoice invoice) {
        // Builds the detail intent around the given invoice. The object is handed over as is.
        return ReceiptInfoDetailActivity.createIntent(context, invoice);
    }

    @Override
    public boolean isShowNewMessageStateDebugEntry() {
        // The manager's own answer. The getter further down instead reads the static flag that the
        // setter below writes.
        return EnterpriseSelectionManager.isShowNewMessageStateDebugEntry();
    }

    @Override
    public void setIsShowNewMessageStateDebugEntry(boolean value) {
        // Writes a static flag on EnterpriseSelectionManager, so the change applies process-wide,
        // not just to this instance. The other set* methods that assign s-prefixed fields behave
        // the same way.
        EnterpriseSelectionManager.sIsShowNewMessageStateDebugEntry = value;
    }

    /**
     * Tri-state flag: null, meaning never set, reads as false. The setter above always stores a
     * non-null value.
     */
    @Override
    public boolean getIsShowNewMessageStateDebugEntry() {
        boolean useNewMessageState = false;
        if (EnterpriseSelectionManager.sIsShowNewMessageStateDebugEntry != null) {
            useNewMessageState = EnterpriseSelectionManager.sIsShowNewMessageStateDebugEntry.booleanValue();
        }
        return useNewMessageState;
    }

    @Override
    public boolean isNewPersonalMessageStateEnabled() {
        // A separate query from the debug-entry flags above. It goes through a manager method, not
        // a field read.
        return EnterpriseSelectionManager.isNewPersonalMessageStateEnabled();
    }

    @Override
    public Intent obtainIntent_ReceiptInfoConfirmActivity(Context context, Invoice invoice, String openId) {
        // Both invoice and openId travel into the confirm intent. The select-list intent below
        // takes only openId.
        return ReceiptInfoConfirmActivity.newIntent(context, invoice, openId);
    }

    @Override
    public Intent obtainIntent_ReceiptInfoSelectListActivity(Context context, String openId) {
        return ReceiptInfoSelectListActivity.createIntent(context, openId);
    }

    @Override
    public void refreshApplicationRecord(final TeamCommon.ApplicationRecord applicationRecord, ApplicationRecordCallback callback) {
        // The record and callback go to the manager instance unchanged.
        EnterpriseManager.getInstance().refreshApplicationRecord(applicationRecord, callback);
    }

    @Override
    public void OperateMailBusinessCard(int corpId, IOperateMailBusinessCardCallback callback) {
        // corpId is an int here, while most other corp ids in this class are long.
        EnterpriseSelectionManager.getInstance().OperateMailBusinessCard(corpId, callback);
    }

    @Override
    public void debugSetWebPassCheckStatus(final boolean isClear, final ICheckUserPassCallback callback) {
        // isClear and the callback pass straight to the manager instance.
        EnterpriseManager.getInstance().debugSetWebPassCheckStatus(isClear, callback);
    }

    @Override
    public boolean isPstnDirectCallEnabled() {
        // Answered by a manager method. setIsPstnDirectCallEnabled further down writes a static
        // field directly instead.
        return EnterpriseSelectionManager.isPstnDirectCallEnabled();
    }

    @Override
    public boolean isConfigDoor2DoorServiceReplaceRedPoint() {
        return EnterpriseSelectionManager.isConfigDoor2DoorServiceReplaceRedPoint();
    }

    @Override
    public boolean isInWhiteListToShowDoor2DoorService() {
        return EnterpriseSelectionManager.isInWhiteListToShowDoor2DoorService();
    }

    @Override
    public void startEnterpriseStaffProfileActivity(Context context, String wwOpenId, String name, EnterpriseEntity entity, int type, boolean add2Contact) {
        // Static starter. type and add2Contact pass through unchanged.
        EnterpriseStaffProfileActivity.startProfile(context, wwOpenId, name, entity, type, add2Contact);
    }

    /**
     * Has three exclusive paths. If IContact handles the send it returns true and nothing else
     * happens. Otherwise, the first call for the current vid shows the share-card guide, and every
     * later call fetches invite content for callback.
     */
    @Override
    public void onSendCardViaWx(final SuperFragment superFragment, long corpId, final IGetCorpInviteContentCallback callback) {
        if (IContact.get().sendEnterpriseCardToWX("add_share_card")) {
            return;
        }
        // The guide is marked as shown before it is started, so it appears at most once per vid
        // even if starting the activity fails.
        if (ConfigFactory.needShowShareCardGuide(IAccount.get().getVid())) {
            ConfigFactory.setShareCardGuideShown(IAccount.get().getVid());
            SS.report(SS.EmCountReportItem.ADD_WECHAT_ENTER_BUSINESSCARD, 1);
            final ShareCardGuideActivity_Param param = new ShareCardGuideActivity_Param();
            // fromType is fixed at 1 for every call from this path.
            param.fromType = 1;
            // The intent is built against superFragment.getActivity() but started through the
            // fragment itself.
            superFragment.startActivity(ISetting.get().obtainIntent_ShareCardGuideActivity(superFragment.getActivity(), param));
        } else {
            // This report fires only on the content-fetch branch, not when the guide is shown.
            SS.reportKv(79505361, "add_share_pic", 1);
            // Nothing in this method hides this progress indicator; only code reached through
            // callback can.
            superFragment.showProgress(ResourceUtil.getString(2131829421));
            // The reply's msgExt is not forwarded; callback receives the other five values. With a
            // null callback the whole reply is discarded.
            EnterpriseManager.getInstance().getTeamService().GetInviteContent(7, 0, corpId, new IGetCorpInviteContentRespCallback() {
                @Override
                public void onResult(int errorCode, String title, String subTitle, String url, String resourceUrl, byte[] msgExt) {
                    if (callback != null) {
                        callback.onResult(errorCode, title, subTitle, url, resourceUrl);
                    }
                }
            });
        }
    }

    @Override
    public boolean isMediaReceiptEnabled() {
        // Static query with no arguments. The receipt-support checks further down follow the same
        // pattern.
        return EnterpriseSelectionManager.isMediaReceiptEnabled();
    }

    @Override
    public boolean canCreateCrop() {
        // Returns the manager instance's boolean unchanged.
        return EnterpriseManager.getInstance().canCreateCrop();
    }

    @Override
    public boolean isShowOldMessageStateDebugEntry() {
        // The manager's own answer. The setter below writes a static flag that the getter after it
        // reads.
        return EnterpriseSelectionManager.isShowOldMessageStateDebugEntry();
    }

    @Override
    public void setIsShowOldMessageStateDebugEntry(boolean isShow) {
        // Stores a non-null Boolean, so after the first call the getter below returns the stored
        // value instead of the false default.
        EnterpriseSelectionManager.sIsShowOldMessageStateDebugEntry = isShow;
    }

    @Override
    public boolean getIsShowOldMessageStateDebugEntry() {
        // Same rule as the new-message-state getter: a null flag reads as false.
        boolean useOldMessageState = false;
        if (EnterpriseSelectionManager.sIsShowOldMessageStateDebugEntry != null) {
            useOldMessageState = EnterpriseSelectionManager.sIsShowOldMessageStateDebugEntry.booleanValue();
        }
        return useOldMessageState;
    }

    @Override
    public void setPersonalMessageStateEnabled(boolean isEnabled) {
        // Goes through a setter method, unlike the neighbouring debug flags that assign static
        // fields directly.
        EnterpriseSelectionManager.setPersonalMessageStateEnabled(isEnabled);
    }

    @Override
    public void doStopSecondVerifyCheck() {
        // Static call on EnterpriseManager. No callback or result comes back.
        EnterpriseManager.doStopSecondVerifyCheck();
    }

    @Override
    public long getCurrentCorpId() {
        // The current-corp getters from here to getCurrentCorpDisplayName are static calls with no
        // caching here, so every call re-reads whatever the manager holds.
        return EnterpriseSelectionManager.getCurrentCorpId();
    }

    @Override
    public String getCurrentCorpLogoUrl() {
        return EnterpriseSelectionManager.getCurrentCorpLogoUrl();
    }

    @Override
    public String getCurrentCorpShortName() {
        return EnterpriseSelectionManager.getCurrentCorpShortName();
    }

    @Override
    public String getCurrentCorpFullName() {
        return EnterpriseSelectionManager.getCurrentCorpFullName();
    }

    @Override
    public String getCurrentCorpDisplayName() {
        return EnterpriseSelectionManager.getCurrentCorpDisplayName();
    }

    @Override
    public Class getCurrentEnterpriseInfoActivityClass() {
        // Returns the class object so callers can build their own intents. The same holds for the
        // other get*ActivityClass methods below.
        return CurrentEnterpriseInfoActivity.class;
    }

    @Override
    public Class getEnterpriseListActivityClass() {
        return EnterpriseListActivity.class;
    }

    @Override
    public Intent obtainIntent_CurrentEnterpriseInfoActivity(Context context, CurrentEnterpriseInfoActivity_Params params) {
        // The params object goes to createIntent as given. Nothing here fills defaults.
        return CurrentEnterpriseInfoActivity.createIntent(context, params);
    }

    @Override
    public boolean isSelfCorp(long corpId) {
        // corpId is compared by the manager. isWechatCorp below takes the same kind of argument.
        return EnterpriseSelectionManager.isSelfCorp(corpId);
    }

    @Override
    public boolean isWechatCorp(long corpId) {
        return EnterpriseSelectionManager.isWechatCorp(corpId);
    }

    @Override
    public boolean isCorpConfigOptionTrue(String optionName, boolean defVal) {
        // defVal is forwarded, so any default handling happens inside EnterpriseSelectionManager.
        return EnterpriseSelectionManager.isCorpConfigOptionTrue(optionName, defVal);
    }

    @Override
    public String getCorpConfigOptionValue(String corpConfigOptionName) {
        return EnterpriseSelectionManager.getCorpConfigOptionValue(corpConfigOptionName);
    }

    @Override
    public int getCorpInfo(String corpInfoOptionName) {
        // Returns an int, unlike getCorpConfigOptionValue, which returns a String for a similar
        // name-keyed lookup.
        return EnterpriseSelectionManager.getCorpInfo(corpInfoOptionName);
    }

    /**
     * Performs the same lookup as getCorpConfigOptionValue.
     */
    @Override
    public String getCorpConfig(String corpConfigOptionName) {
        return EnterpriseSelectionManager.getCorpConfigOptionValue(corpConfigOptionName);
    }

    @Override
    public int getSystemInfo(String corpInfoOptionName) {
        // Same shape as getCorpInfo, but it calls getSystemInfo.
        return EnterpriseSelectionManager.getSystemInfo(corpInfoOptionName);
    }

    @Override
    public boolean isAuthedDomain(UserInfo userInfo, String mail) {
        // userInfo and mail both pass through unchanged.
        return EnterpriseSelectionManager.isAuthedDomain(userInfo, mail);
    }

    @Override
    public boolean isSupportAttachmentContinuousReceipt() {
        return EnterpriseSelectionManager.isSupportAttachmentContinuousReceipt();
    }

    @Override
    public int isClickFinanalAgreement() {
        // Returns an int, and the setter below takes an int operType.
        return EnterpriseSelectionManager.isClickFinanalAgreement();
    }

    @Override
    public void setClickFinanalAgreement(final int operType) {
        EnterpriseSelectionManager.setClickFinanalAgreement(operType);
    }

    @Override
    public void getAutoNotifyNonactivatedMember(ICommonResultCallback callback) {
        // Reading goes through a callback, while the setter below takes a plain boolean and
        // reports no result.
        EnterpriseSelectionManager.getAutoNotifyNonactivatedMember(callback);
    }

    @Override
    public void setAutoNotifyNonactivatedMember(boolean isOpen) {
        EnterpriseSelectionManager.setAutoNotifyNonactivatedMember(isOpen);
    }

    @Override
    public boolean canShowWechatContact() {
        // Static query with no arguments. The two interflow checks below follow the same form.
        return EnterpriseSelectionManager.canShowWechatContact();
    }

    @Override
    public boolean isWechatInterflowEnabled() {
        return EnterpriseSelectionManager.isWechatInterflowEnabled();
    }

    @Override
    public boolean isVerifiedCorpForWechatInterflow() {
        return EnterpriseSelectionManager.isVerifiedCorpForWechatInterflow();
    }

    @Override
    public boolean checkWechatBind(Context context, String from) {
        // The overloads differ only by the optional result callback, and both return the manager's
        // boolean.
        return EnterpriseSelectionManager.checkWechatBind(context, from);
    }

    @Override
    public boolean checkWechatBind(Context context, String from, ICommonResultCallback callback) {
        return EnterpriseSelectionManager.checkWechatBind(context, from, callback);
    }

    @Override
    public boolean checkCorpVerifiedForWechatInterflow(Context context, ICommonResultCallback callback) {
        // Returns a boolean at once and also passes the callback to the manager.
        return EnterpriseSelectionManager.checkCorpVerifiedForWechatInterflow(context, callback);
    }

    @Override
    public void goCorpAuthH5Page(Context context) {
        // Opens the corp auth page through the manager. gotoNewAuthH5Page above goes through
        // CurrentEnterpriseInfoActivity instead.
        EnterpriseSelectionManager.goCorpAuthH5Page(context);
    }

    @Override
    public String getCachedCorpName(long corpId) {
        // getCachedCorpName, getCorpName and its callback overload all return a String at once.
        // The callback overload also hands callback to the manager.
        return EnterpriseSelectionManager.getCachedCorpName(corpId);
    }

    @Override
    public String getCorpName(long corpId) {
        return EnterpriseSelectionManager.getCorpName(corpId);
    }

    @Override
    public String getCorpName(long corpId, CommonCallback callback) {
        return EnterpriseSelectionManager.getCorpName(corpId, callback);
    }

    @Override
    public String getMaskedCorpName(User user, boolean isContact, String type) {
        // The getMaskedCorpName overloads and getMaskedCorpNameByCorpInfo key by User or vid,
        // optionally with a callback or a CorpBriefInfo. All forward their arguments unchanged.
        return EnterpriseSelectionManager.getMaskedCorpName(user, isContact, type);
    }

    @Override
    public String getMaskedCorpName(long vid, boolean isContact, String type) {
        return EnterpriseSelectionManager.getMaskedCorpName(vid, isContact, type);
    }

    @Override
    public String getMaskedCorpName(User user, boolean isContact, String type, CommonCallback callback) {
        return EnterpriseSelectionManager.getMaskedCorpName(user, isContact, type, callback);
    }

    @Override
    public String getMaskedCorpShortName(User user) {
        // Short and full masked names both take only a User.
        return EnterpriseSelectionManager.getMaskedCorpShortName(user);
    }

    @Override
    public String getMaskedCorpFullName(User user) {
        return EnterpriseSelectionManager.getMaskedCorpFullName(user);
    }

    @Override
    public String getMaskedCorpNameByCorpInfo(User user, boolean isContact, String type, GrandLogin.CorpBriefInfo info) {
        return EnterpriseSelectionManager.getMaskedCorpNameByCorpInfo(user, isContact, type, info);
    }

    @Override
    public String getExternalCorpShortName(User user, CharSequence corpName) {
        // Four getExternalCorpShortName overloads take user and name, user and vid, corpId and
        // name, or user, name and isFull. All forward unchanged.
        return EnterpriseSelectionManager.getExternalCorpShortName(user, corpName);
    }

    @Override
    public String getExternalCorpShortName(User user, long vid) {
        return EnterpriseSelectionManager.getExternalCorpShortName(user, vid);
    }

    @Override
    public String getExternalCorpShortName(long corpId, CharSequence corpName) {
        return EnterpriseSelectionManager.getExternalCorpShortName(corpId, corpName);
    }

    @Override
    public String getExternalCorpShortName(User user, CharSequence corpName, boolean isFull) {
        return EnterpriseSelectionManager.getExternalCorpShortName(user, corpName, isFull);
    }

    @Override
    public boolean isContactWatermarkEnabled() {
        // Contact and chat watermark switches are separate queries on the manager.
        return EnterpriseSelectionManager.isContactWatermarkEnabled();
    }

    @Override
    public boolean isChatWatermarkEnabled() {
        return EnterpriseSelectionManager.isChatWatermarkEnabled();
    }
    @Override
    public Intent obtainIntent_EnterpriseAdminSettingActivity(Activity activity) {
        // Returns the admin-setting intent without starting it.
        return EnterpriseAdminSettingActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_EnterpriseMemberAnalysisFormActivity(Activity activity, int dateDaysCount) {
        // LaunchParams is filled field by field. Only daysAgo is set here, so the rest keep
        // whatever values a new instance has.
        EnterpriseMemberAnalysisFormActivity.LaunchParams launchParams = new EnterpriseMemberAnalysisFormActivity.LaunchParams();
        // dateDaysCount is passed to the form as daysAgo.
        launchParams.daysAgo = dateDaysCount;
        return EnterpriseMemberAnalysisFormActivity.createIntent(activity, launchParams);
    }

    @Override
    public int getDepartmentVisibilityForSubAdmin(long id) {
        // The sub-admin methods from here through isDepartmentVisibleForSubAdmin go through the
        // manager instance. All take a single id except the two permission queries, which take
        // collections and answer through PermissionCallback.
        return EnterpriseSelectionManager.getInstance().getDepartmentVisibilityForSubAdmin(id);
    }

    @Override
    public void getUserPermissionForSubAdmin(Collection<User> users, PermissionCallback callback) {
        // users is a Collection of User objects, while the department form below takes a
        // Collection of Long ids.
        EnterpriseSelectionManager.getInstance().getUserPermissionForSubAdmin(users, callback);
    }

    @Override
    public void GetDepartmentPermissionForSubAdmin(Collection<Long> ids, PermissionCallback callback) {
        EnterpriseSelectionManager.getInstance().GetDepartmentPermissionForSubAdmin(ids, callback);
    }

    @Override
    public boolean hasAuthorizationForSubAdmin(long id) {
        return EnterpriseSelectionManager.getInstance().hasAuthorizationForSubAdmin(id);
    }

    @Override
    public boolean isUserManagableForSubAdmin(long id) {
        return EnterpriseSelectionManager.getInstance().isUserManagableForSubAdmin(id);
    }

    @Override
    public boolean isDepartmentManagableForSubAdmin(long id) {
        return EnterpriseSelectionManager.getInstance().isDepartmentManagableForSubAdmin(id);
    }

    @Override
    public boolean isTagManagableForSubAdmin(long id) {
        return EnterpriseSelectionManager.getInstance().isTagManagableForSubAdmin(id);
    }

    @Override
    public boolean isDepartmentVisibleForSubAdmin(long id) {
        return EnterpriseSelectionManager.getInstance().isDepartmentVisibleForSubAdmin(id);
    }

    @Override
    public boolean isShowPartnerFolder() {
        // Folder visibility through the manager instance. Group and circle folders further down
        // use static calls.
        return EnterpriseSelectionManager.getInstance().isShowPartnerFolder();
    }

    @Override
    public boolean isTencentExecutive(long vid) {
        // Keyed by vid through the manager instance.
        return EnterpriseSelectionManager.getInstance().isTencentExecutive(vid);
    }

    @Override
    public boolean isFinancialCorp() {
        // Static corp-type checks with no arguments.
        return EnterpriseSelectionManager.isFinancialCorp();
    }

    @Override
    public boolean isAdministrator() {
        return EnterpriseSelectionManager.isAdministrator();
    }

    @Override
    public boolean isCurrentCorpTencent() {
        return EnterpriseSelectionManager.isCurrentCorpTencent();
    }

    @Override
    public boolean isCurrentCorpEnableExternJob() {
        // Unlike its neighbours, this current-corp check goes through getInstance().
        return EnterpriseSelectionManager.getInstance().isCurrentCorpEnableExternJob();
    }

    @Override
    public boolean isCurrentCorpAllowNewMember() {
        return EnterpriseSelectionManager.isCurrentCorpAllowNewMember();
    }

    @Override
    public boolean isCurrentCorpEducationIndustry() {
        return EnterpriseSelectionManager.isCurrentCorpEducationIndustry();
    }

    @Override
    public boolean isCurrentCorpAuthLicence() {
        return EnterpriseSelectionManager.isCurrentCorpAuthLicence();
    }

    @Override
    public boolean isCurrentCorpCreatedFromApp() {
        return EnterpriseSelectionManager.isCurrentCorpCreatedFromApp();
    }

    @Override
    public boolean isMainEnterprise() {
        // Static query. The two bind checks below follow the same form.
        return EnterpriseSelectionManager.isMainEnterprise();
    }

    @Override
    public boolean isBindCorpQYH() {
        return EnterpriseSelectionManager.isBindCorpQYH();
    }

    @Override
    public boolean isBindCorpMail() {
        return EnterpriseSelectionManager.isBindCorpMail();
    }

    @Override
    public void setIsPstnDirectCallEnabled(boolean isEnabled) {
        // Direct static write. isPstnDirectCallEnabled above is a method call, not a direct read
        // of this field.
        EnterpriseSelectionManager.sIsPstnDirectCallEnabled = isEnabled;
    }

    @Override
    public void setIsManageCorpItemRedPointClicked(boolean isClicked) {
        // Direct static write with no matching getter in this class.
        EnterpriseSelectionManager.sIsManageCorpItemRedPointClicked = isClicked;
    }

    @Override
    public void checkManageCorpItemShowSomething(Callback2<Integer, BitmapDrawable> callback) {
        // The three check methods here report through Callback2. The first delivers an Integer and
        // a BitmapDrawable, the other two an Integer and a String.
        EnterpriseSelectionManager.checkManageCorpItemShowSomething(callback);
    }

    @Override
    public void checkManageCorpItemShowSomething2(Callback2<Integer, String> callback) {
        EnterpriseSelectionManager.checkManageCorpItemShowSomething2(callback);
    }

    @Override
    public void checkThirdStoreItemShowSomething(Callback2<Integer, String> callback) {
        EnterpriseSelectionManager.checkThirdStoreItemShowSomething(callback);
    }

    @Override
    public void getTagListForSubAdmin(ICommonResultCallback callback) {
        // The one sub-admin call that takes no id, answering through a common result callback.
        EnterpriseSelectionManager.getInstance().getTagListForSubAdmin(callback);
    }

    @Override
    public boolean isTencentOnlyPstnAsContactEnable() {
        // Static query with no arguments.
        return EnterpriseSelectionManager.isTencentOnlyPstnAsContactEnable();
    }

    @Override
    public boolean isFromOthersWechatContact(long vid) {
        // Keyed by vid; the manager decides the answer.
        return EnterpriseSelectionManager.isFromOthersWechatContact(vid);
    }

    @Override
    public boolean isShowGroupCorpFolder() {
        // Group and circle folder flags are static calls. Their name lookups below use the manager
        // instance.
        return EnterpriseSelectionManager.isShowGroupCorpFolder();
    }

    @Override
    public boolean isShowCircleCorpFolder() {
        return EnterpriseSelectionManager.isShowCircleCorpFolder();
    }

    @Override
    public String getGroupCorpNameByGroupId(long groupId) {
        // groupId and circleId lookups both return a String from the manager instance.
        return EnterpriseSelectionManager.getInstance().getGroupCorpNameByGroupId(groupId);
    }

    @Override
    public String getCircleCorpNameByCircleId(long circleId) {
        return EnterpriseSelectionManager.getInstance().getCircleCorpNameByCircleId(circleId);
    }

    @Override
    public boolean isDebugIsOutFriendGrouped() {
        // Returns the static field directly, with no null handling, unlike the message-state
        // getters above.
        return EnterpriseSelectionManager.sDebugIsOutFriendGrouped;
    }

    /**
     * Reads the same static field as isDebugIsOutFriendGrouped, so the two always agree.
     */
    @Override
    public boolean getDebugIsOutFriendGrouped() {
        return EnterpriseSelectionManager.sDebugIsOutFriendGrouped;
    }

    @Override
    public boolean sDebugIsOutFriendSelectCorpSort() {
        // Reads the static field directly. No setter for it appears in this class.
        return EnterpriseSelectionManager.sDebugIsOutFriendSelectCorpSort;
    }

    @Override
    public boolean isCircleCorpFriend(User user) {
        // Takes a User; the manager makes the decision.
        return EnterpriseSelectionManager.isCircleCorpFriend(user);
    }

    @Override
    public boolean getDebugIsAddOutFriendNeedIdentify() {
        // Read directly. setDebugIsAddOutFriendNeedIdentify below writes the same field.
        return EnterpriseSelectionManager.sDebugIsAddOutFriendNeedIdentify;
    }

    @Override
    public void setIS_SUPPORT_DOC_CONFIRM(boolean isChecked) {
        // Direct static write. isSupportDocConfirm below is a separate method call, not a read of
        // this field.
        EnterpriseSelectionManager.sIsSupportDocConfirm = isChecked;
    }

    @Override
    public boolean isSupportDocConfirm(int sourceType) {
        return EnterpriseSelectionManager.isSupportDocConfirm(sourceType);
    }

    @Override
    public void setIS_CHAT_RECORD_SAVE_ENABLE(boolean isEnabled) {
        // Direct static write. isChatRecordSaveEnable below goes through a method rather than
        // reading this field.
        EnterpriseSelectionManager.sIsChatRecordSaveEnable = isEnabled;
    }

    @Override
    public boolean isChatRecordSaveEnable() {
        return EnterpriseSelectionManager.isChatRecordSaveEnable();
    }

    /**
     * Returns false when no profile exists. A non-null bindWechatOverride is applied last and wins
     * in both cases: with no profile and an override of true, the result is true.
     */
    @Override
    public boolean isBindWeixin() {
        boolean bindWx;
        // Checking for a profile first avoids walking the profile-service chain when no profile is
        // loaded.
        if (MK.service(IAccount.class).isProfileExist()) {
            bindWx = Application.getInstance().GetProfileManager().GetGrandProfileService().isBindWx();
        } else {
            bindWx = false;
        }
        if (bindWechatOverride != null) {
            bindWx = bindWechatOverride;
        }
        return bindWx;
    }

    @Override
    public void setIsBindWechat(boolean value) {
        // Writes the same value to EnterpriseManager's override and to this class's, so both stay
        // in step. Because the parameter is a primitive boolean, this setter can never put either
        // back to null.
        EnterpriseManager.bindWechatOverride = value;
        bindWechatOverride = value;
    }

    @Override
    public void freshUserLogin(int netType, String referrer, String utmTerm, final ILoginCallback loginCallback) {
        // Static call. referrer and utmTerm pass through as given.
        EnterpriseManager.freshUserLogin(netType, referrer, utmTerm, loginCallback);
    }

    @Override
    public boolean isOpenWxRoomColleagueInvitation() {
        // The two Wx room flags are separate static queries.
        return EnterpriseSelectionManager.isOpenWxRoomColleagueInvitation();
    }

    @Override
    public boolean isOpenWxRoomInvite() {
        return EnterpriseSelectionManager.isOpenWxRoomInvite();
    }

    @Override
    public boolean isExternalContact(final User user) {
        // Takes a User; the flag below answers whether the feature is open for the corp.
        return EnterpriseSelectionManager.isExternalContact(user);
    }

    @Override
    public boolean isExternalContactOpened() {
        return EnterpriseSelectionManager.isExternalContactOpened();
    }

    @Override
    public boolean IsExternalFeatureEnabled() {
        return EnterpriseSelectionManager.IsExternalFeatureEnabled();
    }

    @Override
    public boolean isShowSettingDebugEntry() {
        // Static query with no arguments.
        return EnterpriseSelectionManager.isShowSettingDebugEntry();
    }

    @Override
    public String getTextWatermark() {
        // The no-argument form is the one setTextWaterMask uses. The overload below builds text
        // for a given user, with isFull passed through.
        return WatermarkHelper.getTextWatermark();
    }


    @Override
    public String getTextWatermark(User user, boolean isFull) {
        return WatermarkHelper.getTextWatermark(user, isFull);
    }

    @Override
    public Corpinfo.CorpConfig getCurrentCorpInfo() { return EnterpriseSelectionManager.getCurrentCorpInfo(); }

    /**
     * IsSelf is passed through unchanged.
     */
    @Override
    public boolean isShowNewContact(boolean IsSelf) { return EnterpriseSelectionManager.isShowNewContact(IsSelf); }

    @Override
    public boolean isShowOpenDepartmentFolder() {
        return EnterpriseSelectionManager.isShowOpenDepartmentFolder();
    }

    /**
     * isAdmin is passed through unchanged.
     */
    @Override
    public boolean isShowOutFriend(boolean isAdmin) { return EnterpriseSelectionManager.isShowOutFriend(isAdmin); }

    @Override
    public boolean isShowOutFriendFolder() {
        return EnterpriseSelectionManager.isShowOutFriendFolder();
    }

    @Override
    public boolean isShowWorkmate() {
        return EnterpriseSelectionManager.isShowWorkmate();
    }

    @Override
    public boolean isFriend(User user) {
        // Overloads by User and by vid.
        return EnterpriseSelectionManager.isFriend(user);
    }

    @Override
    public boolean isFriend(long appVid) {
        return EnterpriseSelectionManager.isFriend(appVid);
    }

    @Override
    public boolean isCorpAllowOutFriend() {
        // The same check both invite entry points branch on.
        return EnterpriseSelectionManager.isCorpAllowOutFriend();
    }

    @Override
    public boolean isOutUserCorpAuthLicence(long vid) {
        // Overloads by vid and by UserInfo. The Verifyed pair below is keyed by vid and by User.
        return EnterpriseSelectionManager.isOutUserCorpAuthLicence(vid);
    }

    @Override
    public boolean isOutUserCorpAuthLicence(UserInfo userInfo) {
        return EnterpriseSelectionManager.isOutUserCorpAuthLicence(userInfo);
    }

    @Override
    public boolean isOutUserCorpInfoVerifyed(long vid) {
        return EnterpriseSelectionManager.isOutUserCorpInfoVerifyed(vid);
    }

    @Override
    public boolean isOutUserCorpInfoVerifyed(User user) {
        return EnterpriseSelectionManager.isOutUserCorpInfoVerifyed(user);
    }

    @Override
    public void fetchCorpExternalNameFromServer(ICommonResultCallback callback) {
        // The fetch reports completion through callback, while GetCorpExternalNameList below
        // returns a List straight away.
        EnterpriseSelectionManager.fetchCorpExternalNameFromServer(callback);
    }

    @Override
    public List<String> GetCorpExternalNameList() {
        return EnterpriseSelectionManager.GetCorpExternalNameList();
    }

    @Override
    public void goOutFriendAuthPage(Context context) {
        EnterpriseSelectionManager.goOutFriendAuthPage(context);
    }

    @Override
    public void setDebugIsCorpAllowOutFriend(boolean isAllow) {
        // Direct static write. isCorpAllowOutFriend above is a method call rather than a read of
        // this field.
        EnterpriseSelectionManager.sDebugIsCorpAllowOutFriend = isAllow;
    }

    @Override
    public String getContentDigest(WwJournal.JournalEntry journalEntry) {
        // Work-log helpers are served by IWorkLog, not by the enterprise managers.
        return IWorkLog.get().getContentDigest(journalEntry);
    }

    @Override
    public WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage linkMessage) {
        return IWorkLog.get().getJournalEntryFromLinkMsg(linkMessage);
    }

    @Override
    public void setDebugIsAddOutFriendNeedIdentify(boolean isAdd) {
        EnterpriseSelectionManager.sDebugIsAddOutFriendNeedIdentify = isAdd;
    }

    @Override
    public void setDebugIsOutFriendGrouped(boolean isGroup) {
        EnterpriseSelectionManager.sDebugIsOutFriendGrouped = isGroup;
    }

    @Override
    public void setConversationForceReceiptEntryVisible(boolean needVisible) {
        // Setter and getter pair, both methods on the manager rather than field access.
        EnterpriseSelectionManager.setConversationForceReceiptEntryVisible(needVisible);
    }

    @Override
    public boolean isConversationForceReceiptEntryVisible() {
        return EnterpriseSelectionManager.isConversationForceReceiptEntryVisible();
    }

    @Override
    public boolean isSupportForceContinuousReceipt() {
        // The overload below adds isDepositSummary. Both are static calls.
        return EnterpriseSelectionManager.isSupportForceContinuousReceipt();
    }

    @Override
    public boolean isSupportForceContinuousReceipt(boolean isDepositSummary) {
        return EnterpriseSelectionManager.isSupportForceContinuousReceipt(isDepositSummary);
    }

    @Override
    public boolean isSupportMixContinuousReceipt() {
        return EnterpriseSelectionManager.isSupportMixContinuousReceipt();
    }

    @Override
    public boolean isSupportMessageEditBarReceipt() {
        return EnterpriseSelectionManager.isSupportMessageEditBarReceipt();
    }

    @Override
    public boolean syncFriendContactList() {
        // Returns the manager instance's boolean unchanged.
        return EnterpriseSelectionManager.getInstance().syncFriendContactList();
    }
    
    @Override
    public boolean isSupportAutoReceiptForCreateConversation() {
        // Query and setter pair, both through static manager methods.
        return EnterpriseSelectionManager.isSupportAutoReceiptForCreateConversation();
    }

    @Override
    public void setSupportAutoReceiptForCreateConversation(boolean isSupport) {
        EnterpriseSelectionManager.setSupportAutoReceiptForCreateConversation(isSupport);
    }

    @Override
    public boolean isGroupRobotOpen() {
        // Static query with no arguments.
        return EnterpriseSelectionManager.isGroupRobotOpen();
    }

    @Override
    public void clearShowAddFriendRedPoint() {
        // The same call startHongBaoInvite makes on its out-friend branch.
        EnterpriseSelectionManager.clearShowAddFriendRedPoint();
    }

    @Override
    public void checkShowRedPointOrIcon(String position, Callback2<Integer, BitmapDrawable> action) {
        // position is passed through unchanged. The callback receives an Integer and a
        // BitmapDrawable.
        EnterpriseSelectionManager.checkShowRedPointOrIcon(position, action);
    }


    @Override
    public void guideWechatBind(Context context, String position) {
        // position is passed through unchanged. guideWorkVerification below takes only a context.
        EnterpriseSelectionManager.guideWechatBind(context, position);
    }

    @Override
    public void guideWorkVerification(Context context) {
        EnterpriseSelectionManager.guideWorkVerification(context);
    }

    @Override
    public boolean isForbiddenToEnterDepartmentForNotCorpAuthed(Activity activity) {
        // Returns the manager's boolean for the given activity.
        return EnterpriseSelectionManager.isForbiddenToEnterDepartmentForNotCorpAuthed(activity);
    }

    @Override
    public boolean ProfileNeedSoc() {
        // ProfileNeedSoc and ProfileDoneSoc are a pair of static calls with no arguments.
        return EnterpriseSelectionManager.ProfileNeedSoc();
    }

    @Override
    public void ProfileDoneSoc() {
        EnterpriseSelectionManager.ProfileDoneSoc();
    }

    @Override
    public void clear() {
        // Delegates to the manager instance's clear.
        EnterpriseSelectionManager.getInstance().clear();
    }

    @Override
    public void doLogout(ILogoutCallback iLogoutCallback) {
        // Logout goes through a static EnterpriseManager call with the caller's callback.
        EnterpriseManager.doLogout(iLogoutCallback);
    }

    @Override
    public Class getRealEnterpriseCreateActivityClass() {
        // Returns class objects only. Callers build and start the intents.
        return RealEnterpriseCreateActivity.class;
    }

    @Override
    public Class getEnterpriseSelectAuthActivityClass() {
        return EnterpriseSelectAuthActivity.class;
    }

    @Override
    public void startEnterpriseCreateActivity(Context context, boolean comeFromWechat, String applyStatus, String mobile, int from) {
        // All five arguments go through unchanged. gotoEnterpriseCreateActivity below fixes three
        // of them.
        EnterpriseCreateActivity.start(context, comeFromWechat, applyStatus, mobile, from);
    }

    @Override
    public Intent obtainIntent_EnterpriseCreateGuideActivity(Context context, String from) {
        return EnterpriseCreateGuideActivity.createIntent(context, from);
    }

    @Override
    public Intent obtainIntent_EnterpriseCorpQrcodeActivity(Context context, int inviteSource, int inviteChannel) {
        // Both ints are copied into a fresh Param before the intent is built, so nothing else
        // shapes it.
        final EnterpriseCorpQrcodeActivity.Param param = new EnterpriseCorpQrcodeActivity.Param();
        param.inviteSource = inviteSource;
        param.inviteChannel = inviteChannel;
        return EnterpriseCorpQrcodeActivity.buildIntent(context, param);
    }

    @Override
    public void startEnterpriseRegisterInfoActivity(Context context, int type, boolean goUserSelectType, boolean bindEmail, String email, String enterpriseType, int shouldDismissActivity) {
        EnterpriseRegisterInfoActivity.start(context, type, goUserSelectType, bindEmail, email, enterpriseType, shouldDismissActivity);
    }

    /**
     * Identical to startEnterpriseRegisterInfoActivity.
     */
    @Override
    public void gotoEnterpriseRegisterInfoActivity(Context context, int type, boolean goUserSelectType, boolean bindEmail, String email, String enterpriseType, int shouldDismissActivity) {
        EnterpriseRegisterInfoActivity.start(context, type, goUserSelectType, bindEmail, email, enterpriseType, shouldDismissActivity);
    }

    @Override
    public void startEnterprisePreAuthActivity(Context context, EnterprisePreAuthActivity_Param param) {
        // The param object is passed to start as given.
        EnterprisePreAuthActivity.start(context, param);
    }

    @Override
    public void startEnterpriseListActivity(boolean isFromRemove, int mode) {
        // Static start that takes no Context.
        EnterpriseListActivity.startEnterpriseListActivity(isFromRemove, mode);
    }

    @Override
    public Intent obtainIntent_EnterpriseListActivity(Context context, EnterpriseListKey.Params params) {
        // Builds the intent from EnterpriseListKey.Params without starting it.
        return EnterpriseListActivity.createIntent(context, params);
    }

    @Override
    public void startEnterpriseInfoActivity(Context context, User user) {
        // Starts the enterprise info screen for the given user.
        EnterpriseInfoActivity.startEnterpriseInfo(context, user);
    }

    @Override
    public void startVirtualEnterpriseClaimVerifyMailActivity(Context context, String bindMail) {
        // bindMail and type are passed to their respective starters unchanged.
        VirtualEnterpriseClaimVerifyMailActivity.start(context, bindMail);
    }

    @Override
    public void startVirtualEnterpriseClaimCheckMailActivity(Context context, int type) {
        VirtualEnterpriseClaimCheckMailActivity.start(context, type);
    }

    /**
     * Passes fixed arguments: comeFromWechat false, an empty mobile and a from value of 2.
     */
    @Override
    public void gotoEnterpriseCreateActivity(Activity activityContext, String applyStatusType) {
        EnterpriseCreateActivity.start(activityContext, false, applyStatusType, "", 2);
    }

    @Override
    public String get_WELCOME_HONGBAO_INDEX_1_SUFFIX() {
        // Both welcome-hongbao suffix getters come from IRedenvelope.
        return IRedenvelope.get().get_WELCOME_HONGBAO_INDEX_1_SUFFIX();
    }

    @Override
    public String get_WELCOME_HONGBAO_SCAN_INDEX() {
        return IRedenvelope.get().get_WELCOME_HONGBAO_SCAN_INDEX();
    }

    @Override
    public void jumpToWelcomeHongbaoWithCallback(Context context, String invitor, Object cb) {
        // cb is typed as Object here and passed on unchanged.
        IRedenvelope.get().jumpToWelcomeHongbaoWithCallback(context, invitor, cb);
    }

    @Override
    public boolean jumpToAppBrandFrom(Context context, String msg) {
        // Returns IRedenvelope's boolean for the message.
        return IRedenvelope.get().jumpToAppBrandFrom(context, msg);
    }


    @Override
    public Intent obtainIntent_LoginEnterpriseRecommendListActivity(Context context, int recommCorpVidInfoSize, List<GrandLogin.RecommCorpVidInfo> recommCorpVidInfoList, EnterpriseEntity enterpriseEntity, String from, String msg) {
        // The size argument travels separately from the list and is not compared to it here.
        return LoginEnterpriseRecommendListActivity.createIntent(context, recommCorpVidInfoSize, recommCorpVidInfoList, enterpriseEntity, from, msg);
    }

    @Override
    public Intent obtainIntent_LoginEnterpriseRecommendSingleActivity(Context context, GrandLogin.RecommCorpVidInfo recommCorpVidInfo, EnterpriseEntity enterpriseEntity,
                                                                      String from, String msg) {
        // Single-recommendation counterpart of the list intent above, taking one
        // RecommCorpVidInfo.
        return LoginEnterpriseRecommendSingleActivity.createIntent(context, recommCorpVidInfo, enterpriseEntity, from, msg);
    }

    @Override
    public void ItilSetInvitedMemberList(boolean isNeedFilter) {
        // isNeedFilter is passed through to IRedenvelope.
        IRedenvelope.get().ItilSetInvitedMemberList(isNeedFilter);
    }

    @Override
    public boolean IsAddMemSpecailForRedEnvInvite() {
        // The same flag showInviteDialog reads to decide whether mode 11 takes the enterprise
        // red-envelope title.
        return IRedenvelope.get().IsAddMemSpecailForRedEnvInvite();
    }

    @Override
    public boolean IsNormalUserNeedVerify() {
        return IRedenvelope.get().IsNormalUserNeedVerify();
    }

    @Override
    public int getInviteMaxNumForRedEnv() {
        // Both int values come straight from IRedenvelope.
        return IRedenvelope.get().getInviteMaxNumForRedEnv();
    }

    @Override
    public int getInvitedFixedIcon() {
        return IRedenvelope.get().getInvitedFixedIcon();
    }

    @Override
    public long[] getInvitedMembersForPhone() {
        // Both return long arrays from IRedenvelope as is, one for phone and one for union id.
        return IRedenvelope.get().getInvitedMembersForPhone();
    }

    @Override
    public long[] getInvitedMembersForUnionId() {
        return IRedenvelope.get().getInvitedMembersForUnionId();
    }

    @Override
    public void setTempInvitedIds(IContactItem[] items) {
        // items is handed over unchanged.
        IRedenvelope.get().setTempInvitedIds(items);
    }

    @Override
    public void handleAddMemberManual(Fragment fragment, Activity activity,
                                      boolean isFromLeftDepartment, Department department) {
        // Fragment, activity, flag and department all go to IRedenvelope in the same order.
        IRedenvelope.get().handleAddMemberManual(fragment, activity, isFromLeftDepartment, department);
    }

    @Override
    public void deleteMyEnterprise(long corpId, long vid, String enterpriseName, ICommonResultCallback iCommonResultCallback) {
        // Enterprise operations from here to sendClaimCorpMail go through the manager instance
        // with their callbacks passed on.
        EnterpriseManager.getInstance().deleteMyEnterprise(corpId, vid, enterpriseName, iCommonResultCallback);
    }

    @Override
    public void selectMyEnterprise(Activity activity, EnterpriseEntity itilEnterpriseEntity, boolean showLoading, final ICommonLoginCallback iCommonLoginCallback) {
        EnterpriseManager.getInstance().selectMyEnterprise(activity, itilEnterpriseEntity, showLoading, iCommonLoginCallback);
    }

    @Override
    public void handleAutoLoginSucc(int from, int vid, int corpId, final ICommonLoginCallback iCommonLoginCallback) {
        EnterpriseManager.getInstance().handleAutoLoginSucc(from, vid, corpId, iCommonLoginCallback);
    }

    @Override
    public void sendClaimCorpMail(String mail, ICommonResultCallback iCommonResultCallback) {
        EnterpriseManager.getInstance().sendClaimCorpMail(mail, iCommonResultCallback);
    }

    @Override
    public EnterpriseEntity getCurrentEnterpriseEntity() {
        // The getInstance() result is discarded. The call runs first, and the static getter that
        // follows does the actual lookup.
        EnterpriseSelectionManager.getInstance();
        return EnterpriseSelectionManager.getCurrentEnterpriseEntity();
    }

    @Override
    public EnterpriseEntity getJoinedEnterpriseEntity(long intentEnterpriseVid) {
        // getJoinedEnterpriseEntity, getEnterpriseByVid and getEnterpriseById each pass their
        // single long to a manager instance method.
        return EnterpriseManager.getInstance().getJoinedEnterpriseEntity(intentEnterpriseVid);
    }

    @Override
    public EnterpriseEntity getEnterpriseByVid(long corpId) {
        return EnterpriseManager.getInstance().getEnterpriseByVid(corpId);
    }

    @Override
    public EnterpriseEntity getEnterpriseById(long itilRealCorpId) {
        return EnterpriseManager.getInstance().getEnterpriseById(itilRealCorpId);
    }

    @Override
    public long getCurrentRealCorpCreatorVid() {
        // Same pattern as getCurrentEnterpriseEntity: getInstance() runs first and its result is
        // unused.
        EnterpriseSelectionManager.getInstance();
        return EnterpriseSelectionManager.getCurrentRealCorpCreatorVid();
    }

    @Override
    public boolean isVoipEntranceClose() {
        // VoIP and file-transfer entrance flags are static queries with no arguments.
        return EnterpriseSelectionManager.isVoipEntranceClose();
    }

    @Override
    public boolean isFileTransferEntranceClose() {
        return EnterpriseSelectionManager.isFileTransferEntranceClose();
    }

    @Override
    public boolean isExternalFieldClosed(int entranceType){
        // entranceType is passed through unchanged.
        return EnterpriseSelectionManager.isExternalFieldClosed(entranceType);
    }

    @Override
    public Class getManageEnterpriseActivityClass() {
        return ManageEnterpriseActivity.class;
    }

    @Override
    public boolean checkWeixinExpire(Activity activity, String fromType, String sceneNote, String paramString, final CommonCallback cb) {
        // Returns the manager's boolean. cb is passed on with the activity and strings.
        return EnterpriseManager.getInstance().checkWeixinExpire(activity, fromType, sceneNote, paramString, cb);
    }

    @Override
    public void doBindWeixin(Context context, boolean fromForeground, ILoginCallback cb) {
        // The longer overload below adds a DialogInterface.OnClickListener, passed through as is.
        EnterpriseManager.getInstance().doBindWeixin(context, fromForeground, cb);
    }

    @Override
    public void doBindWeixin(Context context, boolean fromForeground, ILoginCallback cb, OnClickListener listener) {
        EnterpriseManager.getInstance().doBindWeixin(context, fromForeground, cb, listener);
    }

    @Override
    public boolean shouldInterruptEnterpriseModify(Activity activity) {
        // The interrupt checks here and below return EnterpriseCheckHelper's boolean unchanged.
        return EnterpriseCheckHelper.shouldInterruptEnterpriseModify(activity);
    }

    @Override
    public boolean shouldInterruptMailModify() {
        return EnterpriseCheckHelper.shouldInterruptMailModify();
    }

    @Override
    public boolean shouldInterruptMailModify(Activity currentActivity) {
        return EnterpriseCheckHelper.shouldInterruptMailModify(currentActivity);

    }

    @Override
    public boolean shouldInterruptProfileModify(Activity currentActivity) {
        return EnterpriseCheckHelper.shouldInterruptProfileModify(currentActivity);
    }

    @Override
    public boolean shouldInterruptProfileModify(Activity currentActivity, boolean bShowAlert) {
        // bShowAlert is passed through. The one-argument overload above leaves that choice to the
        // helper.
        return EnterpriseCheckHelper.shouldInterruptProfileModify(currentActivity, bShowAlert);
    }

    @Override
    public void handleNotMyCorpExitReport(EnterpriseEntity joinedEnterpriseEntity) {
        // The joined entity is passed to a static EnterpriseManager call.
        EnterpriseManager.handleNotMyCorpExitReport(joinedEnterpriseEntity);
    }

    @Override
    public void updateBriefCorpInfo(long[] cropIDList, CommonCallback cb) {
        // cropIDList is passed through as the same array.
        EnterpriseSelectionManager.getInstance().updateBriefCorpInfo(cropIDList, cb);
    }

    @Override
    public void refreshCorpBriefInfoList(long corpId, IGetCorpInfoListCallback cb) {
        // corpId and the callback go to the manager instance.
        EnterpriseSelectionManager.getInstance().refreshCorpBriefInfoList(corpId, cb);
    }

    @Override
    public GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpID, boolean force, CommonCallback cb) {
        // Three forms: with force and a callback, by id only, and for the current corp.
        return EnterpriseSelectionManager.getInstance().getBriefCorpInfo(corpID, force, cb);
    }

    @Override
    public GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpID) {
        return EnterpriseSelectionManager.getInstance().getBriefCorpInfo(corpID);
    }

    @Override
    public GrandLogin.CorpBriefInfo getCurrentBriefCorpInfo() {
        return EnterpriseSelectionManager.getInstance().getCurrentBriefCorpInfo();
    }

    @Override
    public Map<Long, List<Department>> getLogicUserDeptMapCache(boolean force) {
        // force is passed through. Both map caches come from the manager instance.
        return EnterpriseSelectionManager.getInstance().getLogicUserDeptMapCache(force);
    }

    @Override
    public Map<Long, Department> getLogicUserParentDeptMapCache(boolean force) {
        return EnterpriseSelectionManager.getInstance().getLogicUserParentDeptMapCache(force);
    }

    @Override
    public void setSelectedApplyEnterpriseEntity(EnterpriseEntity entity) {
        // Setter and getter for the same manager-held selection.
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(entity);
    }

    @Override
    public EnterpriseEntity getSelectedApplyEnterpriseEntity() {
        return EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
    }

    @Override
    public void ChangeVirtualCorp(long corpId, long vid, ISuccessCallback iSuccessCallback) {
        // corpId, vid and the callback go to the manager instance.
        EnterpriseManager.getInstance().ChangeVirtualCorp(corpId, vid, iSuccessCallback);
    }

    @Override
    public void setCachededIdCardInfo(Common.IDCardInfo info) {
        // Setter and getter for the manager-held ID card info.
        EnterpriseSelectionManager.getInstance().setCachededIdCardInfo(info);
    }

    @Override
    public Common.IDCardInfo getCachededIdCardInfo() {
        return EnterpriseSelectionManager.getInstance().getCachededIdCardInfo();
    }

    /**
     * These profile-service calls skip the isProfileExist check that isBindWeixin makes, so a
     * profile must already exist.
     */
    @Override
    public void forceSetWeixinExpried() {
        Application.getInstance().GetProfileManager().GetGrandProfileService().forceSetWXExpired();
    }

    @Override
    public boolean isWeixinExpried() { return Application.getInstance().GetProfileManager().GetGrandProfileService().IsWXExpired(); }

    /**
     * Paired with setNoNeedRefresh below, which calls the same profile service.
     */
    @Override
    public boolean isWeixinNeedRefresh() { return Application.getInstance().GetProfileManager().GetGrandProfileService().IsWXNeedRefresh(); }

    @Override
    public void setNoNeedRefresh() {
        Application.getInstance().GetProfileManager().GetGrandProfileService().SetNoNeedRefresh();
    }

    @Override
    public String FindEnterpriseTypeNameById(int industryTypeId, WwAllconfig.IndustryInfo[] industryTypeList) {
        // Both take the id and the list and return a String from IndustryTypeHelper. The array is
        // not stored here.
        return IndustryTypeHelper.FindEnterpriseTypeNameById(industryTypeId, industryTypeList);
    }

    @Override
    public String FindEnterpriseMainTypeById(int industryTypeId, WwAllconfig.IndustryInfo[] industryTypeList) {
        return IndustryTypeHelper.FindEnterpriseMainTypeById(industryTypeId, industryTypeList);
    }

    @Override
    public Class getSupplementaryIndustryInfoMainActivityClass() {
        return SupplementaryIndustryInfoMainActivity.class;
    }

    @Override
    public Class getSupplementaryIndustryScaleSelectActivityClass() {
        return SupplementaryIndustryScaleSelectActivity.class;
    }

    @Override
    public Class getSupplementaryIndustryTypeSelectActivity2Class() {
        return SupplementaryIndustryTypeSelectActivity2.class;
    }

    @Override
    public Class getSubAdminEnterpriseManagerActivityClass() {
        return SubAdminEnterpriseManagerActivity.class;
    }

    @Override
    public void modifyCorpWorkbenchMode(boolean isWechat, ResultCallback2<Integer> callback) {
        // Goes through IndustryTypeHelper, unlike modifyCorpConfig below, which goes through the
        // manager instance.
        IndustryTypeHelper.modifyCorpWorkbenchMode(isWechat, callback);
    }

    @Override
    public void modifyCorpConfig(int category, Corpinfo.CorpConfig config, ResultCallback2<Integer> callback) {
        EnterpriseManager.getInstance().modifyCorpConfig(category, config, callback);

    }

    @Override
    public InvoiceService getInvoiceService() {
        // The same TeamService that getInviteContent and onSendCardViaWx reach through the
        // manager.
        return EnterpriseManager.getInstance().getInvoiceService();
    }

    @Override
    public TeamService getTeamService() {
        return EnterpriseManager.getInstance().getTeamService();
    }

    @Override
    public boolean shouldInterruptApply(Activity activity) {
        // Returns the helper's boolean for the activity.
        return EnterpriseCheckHelper.shouldInterruptApply(activity);
    }

    @Override
    public boolean hasWebPassCheckSuc() {
        // Instance call. checkDealWebPassCheck below is a static EnterpriseManager call.
        return EnterpriseManager.getInstance().hasWebPassCheckSuc();
    }

    @Override
    public boolean shouldInterruptInviteMemberByUser(Activity activity) {
        return EnterpriseCheckHelper.shouldInterruptInviteMemberByUser(activity);
    }

    @Override
    public boolean checkDealWebPassCheck(EnterpriseEntity enterpriseEntity) {
        return EnterpriseManager.checkDealWebPassCheck(enterpriseEntity);
    }

    @Override
    public void refuseApply(Activity activity, ApplyMemberEntity entity, ICommonResultCallback icommonResultCallback) {
        // agreeApply and refuseApply take the same three arguments and differ only in the manager
        // method called.
        EnterpriseManager.getInstance().refuseApply(activity, entity, icommonResultCallback);
    }

    @Override
    public void agreeApply(Activity activity, ApplyMemberEntity entity, ICommonResultCallback icommonResultCallback) {
        EnterpriseManager.getInstance().agreeApply(activity, entity, icommonResultCallback);
    }
    @Override
    public Class getApplyForJoinMemberInfoActivityClass() {
        return ApplyForJoinMemberInfoActivity.class;
    }

    @Override
    public Class getApplyForJoinMemberListActivityClass() {
        return ApplyForJoinMemberListActivity.class;
    }

    @Override
    public void GetCorpCreatorAndAdminList(CorpAdminListCallback corpAdminListCallback) {
        // The callback goes to the manager instance.
        EnterpriseManager.getInstance().GetCorpCreatorAndAdminList(corpAdminListCallback);
    }

    @Override
    public void setSelectedApplyMemberEntity(ApplyMemberEntity entity) {
        // Stores the selected apply member through the manager instance.
        EnterpriseSelectionManager.getInstance().setSelectedApplyMemberEntity(entity);
    }

    @Override
    public Intent obtainIntent_MoreSettingGuideActivity(Context context, MoreSettingGuideActivity_Param params) {
        // The params object goes to buildIntent as given.
        return MoreSettingGuideActivity.buildIntent(context, params);
    }

    @Override
    public void setIsCurrentGeneralNumberEnabled(boolean isEnabled) {
        // Direct static write. isCurrentCorpGeneralNumberEnabled below calls an instance method
        // rather than reading this field.
        EnterpriseSelectionManager.sIsCurrentGeneralNumberEnabled = isEnabled;
    }

    @Override
    public boolean isCurrentCorpGeneralNumberEnabled() {
        return EnterpriseSelectionManager.getInstance().isCurrentCorpGeneralNumberEnabled();
    }

    @Override
    public void setIsWeappShortcutEnable(final boolean isWeappEnable) {
        // Direct static write. IsWeappShortcutEnable below is a method call on the manager.
        EnterpriseSelectionManager.sIsWeappShortcutEnable = isWeappEnable;
    }

    @Override
    public boolean IsWeappShortcutEnable() {
        return EnterpriseSelectionManager.IsWeappShortcutEnable();
    }

    @Override
    public boolean isCorpDepartmentRoomOpened() {
        // Static query with no arguments.
        return EnterpriseSelectionManager.isCorpDepartmentRoomOpened();
    }

    @Override
    public Intent obtainIntent_MemberJoinActivity(Activity activity) {
        // Returns the member-join intent without starting it.
        return MemberJoinActivity.buildIntent(activity);
    }

    @Override
    public boolean isGeneralNumberEnabled(long toUserVid) {
        // Keyed by vid through the manager instance.
        return EnterpriseSelectionManager.getInstance().isGeneralNumberEnabled(toUserVid);
    }

    @Override
    public GrandLogin.VirtualRecommCorpVidInfo getRoomRecommCorpInfo() {
        // Returns the manager instance's recommendation info.
        return EnterpriseManager.getInstance().getRoomRecommCorpInfo();
    }

    @Override
    public Corpinfo.ThirdApplication getTencentRTXSyncApp() {
        // Static calls returning the RTX sync app and the Tencent flag.
        return EnterpriseSelectionManager.getTencentRTXSyncApp();
    }

    @Override
    public boolean isTencent() {
        return EnterpriseSelectionManager.isTencent();
    }

    @Override
    public Invoice getSelectedInvoiceInfo() {
        // Returns the invoice held by the manager instance.
        return EnterpriseSelectionManager.getInstance().getSelectedInvoiceInfo();
    }
}
