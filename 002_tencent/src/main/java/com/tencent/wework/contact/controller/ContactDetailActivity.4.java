package com.tencent.wework.contact.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.HiddenWaterMaskView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppConfig;
import unnamed.Callback3;
import unnamed.ConfigFactory;
import unnamed.ContactAdapter;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.ConversationPermissionCallback;
import unnamed.ConversationResultCallback;
import unnamed.DetailActionHelper;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.ListMenuDialog;
import unnamed.Logger3;
import unnamed.OpenIdUtil;
import unnamed.OtherMemberDeletedCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.TempConversation;
import unnamed.ThreadUtil;

/**
 * Contact detail page. It is the list's click and long-click handler, the top bar listener and the
 * dismiss listener. Many helpers dereference contactInfo without a check, so they assume it has
 * been set.
 */
public class ContactDetailActivity extends SwipeBackStatBarActivity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener {
    protected UserSceneType sceneType;
    protected long contactId;
    protected String displayName;
    private TextView hintView;
    protected boolean isFromChat;
    protected boolean isFromChat2;
    protected ConversationID conversationId;
    private HiddenWaterMaskView hiddenWaterMaskView;
    protected ContactDetailActivity_Params params;
    protected ContactAdapter crmPresenter;
    protected ContactDetailSettingActivity.DataHolder dataHolder;
    /**
     * Drives two unrelated decisions. startVoipCall takes it as the default for whether the
     * contact is external, and updateSettingDataHolder picks its whole branch from it.
     */
    private boolean isDataLoaded;
    protected ContactUserInfo contactInfo;
    protected CommonInfoCardView infoCardView;
    private SuperListView listView;
    CommonInfoCardView.CardClickListener cardClickListener;
    public List<ContactUserInfo.DepartmentEntry> circleDepartments;
    public List<ContactUserInfo.DepartmentEntry> corpDepartments;
    protected int mFriendTypeCome;

    /**
     * The counts are reported before anything else, even when no CRM info exists. Type 1 opens the
     * web page only if urlInfo is present. Type 2 needs appletInfo and launches asynchronously
     * after two lookups. Any other type does nothing.
     */
    private void loadCrmDetail() {
        SS.reportCountWithVid(SS.EmCountReportItem.DIY_PROFILE_CONTACT, 1, this.contactId);
        SS.reportCount(SS.EmCountReportItem.DIY_PROFILE_USER, 1);
        final WwOpenapi.CorpAppAttrInfo crmInfo = ContactManager.getWechatContactCrmInfo();
        if (crmInfo == null) {
            return;
        }
        if (crmInfo.type == 1) {
            if (crmInfo.urlInfo != null) {
                String url = StringUtil3.resolveUrl(crmInfo.urlInfo.url);
                JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
                param.url = url;
                param.externalVid = this.contactId;
                Intent intent = JsWebLauncher.buildWebIntent(this, param);
                ResourceUtil.startActivity(intent);
                return;
            }
            return;
        }
        if (crmInfo.type == 2 && crmInfo.appletInfo != null) {
            ContactService.getService().GetFriendMultiData(this.contactId, new ICommonResultDataCallback() {
                public void onResult(int errCode, byte[] multiData) {
                    // A non-zero errCode or null data launches nothing and reports nothing to the
                    // user.
                    if (errCode == 0 && multiData != null) {
                        try {
                            Contact.MultiData data = Contact.MultiData.parseFrom(multiData);
                            Contact.MultiDataContact multiDataContact = Contact.MultiDataContact.parseFrom(data.content);
                            // Only bit 256 of the flag matters, e.g. 257 gives true and 512 gives
                            // false. The int is masked with a positive constant, so "> 0" is a
                            // plain bit test.
                            final boolean isFromPuppet = (multiDataContact.flag & 256) > 0;
                            IOpenApi.get().TransferExternalVidToOpenId(ContactDetailActivity.this.contactId, OpenIdUtil.formatCorpId(((IAccount) MK.service(IAccount.class)).getCorpId()), new Callback3<String>() {
                                @Override
                                public void call(String openId) {
                                    ContactDetailActivity.this.launchApplet(ContactDetailActivity.this.contactId, openId, isFromPuppet, crmInfo.appletInfo);
                                }
                            });
                            return;
                        } catch (Exception e) {
                            Logger3.e("ContactDetailActivity", "onCrmDetail->GetFriendMultiData", e);
                            return;
                        }
                    }
                }
            });
        }
    }

    private void confirmPstnCall() {
        if (ConfigFactory.isPstnCallTipShown()) {
            doPstnCall();
            return;
        }
        DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131830101), (String) null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    // -1 is DialogInterface.BUTTON_POSITIVE. Any other button just closes the
                    // dialog.
                    case -1:
                        ContactDetailActivity.this.doPstnCall();
                        return;
                    default:
                        return;
                }
            }
        });
        // This runs right after the dialog is shown, whichever button is later pressed. The tip
        // therefore appears at most once, and later calls go straight to doPstnCall.
        ConfigFactory.setPstnCallTipShown(true);
    }

    /**
     * When PSTN is disabled, the user is offered a VoIP call instead, which goes through the same
     * permission path as prepareVoipCall.
     */
    private void doPstnCall() {
        if (IPstn.get().isPstnEnabled()) {
            IPstn.get().doCallPstn(this, this.contactInfo.mUser, this.sceneType, 0, "");
            return;
        }
        DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131830107), (String) null, ResourceUtil.getString(2131833383), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case -1:
                        ContactDetailActivity.this.prepareVoipCall();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void scheduleDelayedRefresh() {
        // Runs only when isFromChat2 is set and the contact is not the current user. The alert is
        // posted 200 ms later, not shown inline.
        if (this.isFromChat2 && !IConversation.get().isSelf(this.contactId)) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ContactDetailActivity.this.showMobileAlert(ContactDetailActivity.this.displayName);
                }
            }, 200L);
        }
    }

    private void scanBusinessCard() {
        ScanBusinessCardActivity.buildRemarkInfoWithCallback(this.params.businessCard, this.contactInfo.mUser, false, new ScanBusinessCardActivity.RemarkInfoCallback() {
            @Override
            public void onRemarkInfoBuilt(Contact.ContactRemarkInfo contactRemarkInfo, final WwUser.UserExtras extras, final WwUser.UserExtras basicExtras) {
                ContactManager.updateContactRemarkInfoByScanCard(ContactDetailActivity.this.contactInfo.mUser, contactRemarkInfo, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String uid) {
                        // Refreshes only if the save succeeded and the current user already
                        // carries info, extras and contactInfoWx. Otherwise the view is left
                        // unchanged.
                        boolean refresh = errCode == 0 && ContactDetailActivity.this.contactInfo.mUser.getInfo() != null && ContactDetailActivity.this.contactInfo.mUser.getInfo().extras != null && ContactDetailActivity.this.contactInfo.mUser.getInfo().extras.contactInfoWx != null;
                        if (refresh) {
                            ContactDetailActivity.this.contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(ContactDetailActivity.this.contactInfo.mUser);
                            // The extras are replaced first. The next line writes into the
                            // contactInfoWx of this new object, so the two lines must stay in this
                            // order.
                            ContactDetailActivity.this.contactInfo.mUser.getInfo().extras = extras;
                            ContactDetailActivity.this.contactInfo.mUser.getInfo().extras.contactInfoWx.extras = basicExtras;
                            ContactDetailActivity.this.refreshView();
                        }
                    }
                }, false);
            }
        });
    }

    private boolean checkCanAddFriend() {
        Logger3.v("ContactDetailActivity", "checkCanAddFriend");
        boolean can_add_friend = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
        // The education-industry rule can only turn the permission on. It never revokes what the
        // verified-corp check granted.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !IMsg.get().IsOver200Member() && this.contactInfo != null) {
            can_add_friend = true;
        }
        Logger3.v("ContactDetailActivity", "checkCanAddFriend", Boolean.valueOf(can_add_friend));
        return can_add_friend;
    }

    private void openMessageList() {
        if (this.contactInfo != null && IFriends.get().isWorkMate(this.contactInfo.mUser)) {
            SS.reportAction(78502730, "ExternalContact_myColleague_send", 1);
        }
        if (ContactManager.isWechatStrangerCommunicable(this.contactInfo) && this.isFromChat) {
            SS.reportActionByVid(78502730, "ExternalContact_wx_profile_msg", 1);
        }
        if (this.contactInfo != null) {
            IMsg.get().startActivityByUser_MessageListActivity(this.contactInfo.mUser, new ConversationResultCallback() {
                @Override
                public void onResult(int errType, String data) {
                    IConversation.get().checkConversationErrorCode(ContactDetailActivity.this, errType, data, new Object[]{false, new User[]{ContactDetailActivity.this.contactInfo.mUser}});
                    // The page closes only for errType 0 or 6. Other codes stay on this page after
                    // checkConversationErrorCode has handled them.
                    if (errType == 0 || errType == 6) {
                        ContactDetailActivity.this.finish();
                    }
                }
            }, true, 1);
        }
    }

    private void startVoipCall() {
        // A loaded contact is treated as external without a lookup. Otherwise the temp
        // conversation's corp id is compared with the account's corp id.
        boolean isExternal = this.isDataLoaded;
        if (!this.isDataLoaded) {
            try {
                TempConversation tempConv = IConversation.get().getTemp(this.contactInfo.mUser);
                long currentUserCorpId = tempConv.getCorpId();
                long currentSelfVid = ((IAccount) MK.service(IAccount.class)).getCorpId();
                // If an exception is thrown before this assignment, isExternal stays false, so the
                // out-friend check below does not apply.
                isExternal = currentUserCorpId != currentSelfVid;
                OtherMemberDeletedCallback callback = IVoip.get().buildOnCheckOtherMemberDeletedCallback(this, 0);
                // Only single conversations are checked for a deleted peer. A deleted peer ends
                // the call attempt here.
                if (tempConv.isSingleConversation()) {
                    boolean isDeleted = callback.checkDeleted(tempConv, isExternal);
                    if (isDeleted) {
                        return;
                    }
                }
            } catch (Exception e) {
                // a failed check leaves the call allowed
            }
        }
        // External calls are refused with a notice when the corp does not allow outside friends.
        if (isExternal && !IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131833618), (String) null, ResourceUtil.getString(2131823994), (String) null, (DialogInterface.OnClickListener) null);
            return;
        }
        if (IVoip.get().shouldExceptionInterruptOutCall(this)) {
            return;
        }
        ListMenuDialog.ListItemClickListener listItemClickListener = new ListMenuDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                if (listItem == null) {
                    return;
                }
                // Any item other than VOICE_CALL means video. This value picks both the stat key
                // and the video flag of the invite type.
                boolean accept = listItem.itemId != ListItemType.VOICE_CALL;
                SS.addCommonRecordByVid(78502713, accept ? "profile_video_voip" : "profile_voice_voip_", "1");
                SS.reportCount(SS.EmCountReportItem.SIGLE_PROFILE_FIRST_VOIP_CLICK, 1);
                // The member list is ordered as the caller's vid first, then the contact's id.
                List<Long> voipMemberList = new ArrayList<>();
                IAccount loginInfo = (IAccount) MK.service(IAccount.class);
                voipMemberList.add(Long.valueOf(loginInfo.getVid()));
                voipMemberList.add(Long.valueOf(ContactDetailActivity.this.contactInfo.mId));
                // Weixin xid contacts use lock kind 2 and all others kind 1. No call is placed if
                // the lock is not acquired.
                if (IVoip.get().acquireLocked(!User.isWeixinXidUser(ContactDetailActivity.this.contactInfo.mId) ? 1 : 2)) {
                    IVoip.get().outCall(ContactDetailActivity.this, 99L, IVoip.get().genInviteType(false, accept, VoipUtil_EmRemoteCtrl.NO), false, voipMemberList);
                }
            }
        };
        // The menu order is voice then video. The click handler tells them apart by itemId, not by
        // position.
        List<ListItem> list = new ArrayList<>();
        list.add(new ListItem(ResourceUtil.getString(2131833388), ListItemType.VOICE_CALL, 2131236515));
        list.add(new ListItem(ResourceUtil.getString(2131833393), ListItemType.VIDEO_CALL, 2131236503));
        DialogUtil.showListDialog(this, null, true, list, listItemClickListener);
    }

    private void prepareVoipCall() {
        // The call is blocked only when a known, non-group conversation fails the chat-record
        // check. Otherwise the permission check runs, and startVoipCall follows only on success.
        if (this.conversationId != null && IConversation.get().getConversationItem(this.conversationId.getConversationLocalId()) != null && !IConversation.get().getConversationItem(this.conversationId.getConversationLocalId()).isGroup() && !IConversation.get().checkChatRecordChatEnable(this, this.conversationId.getConversationLocalId())) {
            Logger3.t("ContactDetailActivity", "voipCall", "checkChatRecordChatEnable false");
        } else {
            IConversation.get().checkConversationPermission(this, ResourceUtil.toUserArray(this.contactInfo.mUser), new ConversationPermissionCallback() {
                @Override
                public void onConversationPermissionCheckedOk() {
                    ContactDetailActivity.this.startVoipCall();
                }
            });
        }
    }

    private void initWaterMask() {
        if (hasContactWatermark()) {
            String text = IMsg.get().getTextWatermark();
            Logger3.d("ContactDetailActivity", "initWaterMask", "getTextWatermark", text);
            this.listView.setBackgroundResource(2131231831);
            this.listView.setWaterMask(text);
            this.infoCardView.setWaterMask(text);
            return;
        }
        // Clears the background and watermark explicitly, so a later call without a watermark
        // undoes an earlier one.
        this.listView.setBackgroundResource(0);
        this.listView.setWaterMask("");
        this.infoCardView.setWaterMask("");
    }

    private void initHiddenWaterMaskWindow() {
        Logger3.d("ContactDetailActivity", "initHiddenWaterMaskWindow", "isPublish", AppConfig.isPublish(), "isOpenWaterMask", AppConfig.isOpenWaterMask);
        // Shown only in non-publish builds with isOpenWaterMask on.
        if (!AppConfig.isPublish() && AppConfig.isOpenWaterMask) {
            this.hiddenWaterMaskView = HiddenWaterMaskView.create(this);
            this.hiddenWaterMaskView.setVid(((IAccount) MK.service(IAccount.class)).getVid());
            this.hiddenWaterMaskView.show();
        }
    }

    private void initInfoCard() {
        this.infoCardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(ContactDetailActivity.this.sceneType);
                builder.setContactInfo(ContactDetailActivity.this.contactInfo);
                builder.setActionTypes(new int[]{8});
                DetailActionHelper.show(ContactDetailActivity.this, builder);
                return true;
            }
        });
        this.infoCardView.setOnItemClickListener(this.cardClickListener);
        // The card background is sized by extra item count only when no watermark is shown.
        if (!hasContactWatermark()) {
            this.infoCardView.setContainerBackground(getExtraItemCount());
        }
    }

    private void initDetailListView() {
        // With no contact info, no adapter or list listeners are installed, and crmPresenter keeps
        // its previous value.
        if (this.contactInfo == null) {
            Logger3.d("ContactDetailActivity", "initDetailListView", "null data");
            return;
        }
        this.crmPresenter = createDetailAdapter();
        Logger3.o("ContactDetailActivity", "initDetailListView getDetailListAdapter", ((Object) this.crmPresenter).getClass().getSimpleName());
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setAdapter(this.crmPresenter);
        this.crmPresenter.setActionListener(new ContactAdapter.ActionListener() {
            @Override
            public void onAction(int viewType, int type, int position) {
                if (107 == type) {
                    // The summary flag is true only when isSummaryEnabled() holds and
                    // isCurrentUserCircleCorpUser2() does not.
                    Intent intent = ContactRemarkEditActivity.buildIntent(ContactDetailActivity.this, ContactDetailActivity.this.contactInfo.mUser, ContactDetailActivity.this.mFriendTypeCome, ContactDetailActivity.this.isFromSearchResult(), false, (!ContactDetailActivity.this.isSummaryEnabled() || ContactDetailActivity.this.isCurrentUserCircleCorpUser2()) ? false : true, ContactDetailActivity.this.contactInfo.remarkEditData, false, false);
                    // Request code 3 is shared with the colleague remark editor for type 119, so
                    // results from both arrive under the same code.
                    ResourceUtil.startActivityForResult(ContactDetailActivity.this, 3, intent);
                    return;
                }
                if (118 == type) {
                    ContactDetailActivity.this.openCustomerTagSetting();
                    return;
                }
                if (117 == type) {
                    ContactDetailActivity.this.openBusinessCardScan();
                } else if (119 == type) {
                    ContactRemarkColleagueEditActivity.start(ContactDetailActivity.this, ContactDetailActivity.this.contactInfo.mUser, 3);
                }
            }
        });
    }

    /**
     * Several flags below are only ever set to true, never back to false. Those are
     * mCanRecommendToWechat when not loaded, mCanAddToPhone, mCanDelete and mCanEdit. A reused
     * holder keeps earlier true values. contactInfo must be non-null.
     */
    private void updateSettingDataHolder() {
        if (this.isDataLoaded) {
            if (isCurrentUserCircleCorpUser2()) {
                this.dataHolder.mCanAddDescription = true;
            } else {
                this.dataHolder.mCanAddDescription = !IFriends.get().isWorkMate(this.contactInfo.mUser);
            }
            // For a loaded contact, both recommend flags equal !isWeixinXidUser().
            this.dataHolder.mCanRecommendToContact = this.contactInfo.isWeixinXidUser() ? false : true;
            this.dataHolder.mCanRecommendToWechat = !this.contactInfo.isWeixinXidUser();
        } else {
            this.dataHolder.mCanAddDescription = !this.contactInfo.isUnknown();
            this.dataHolder.mCanRecommendToContact = true;
            if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                this.dataHolder.mCanRecommendToWechat = true;
            }
        }
        ContactDetailSettingActivity.DataHolder dataHolder = this.dataHolder;
        boolean z = false;
        if (this.isDataLoaded && !isCurrentUserCircleCorpUser2() && (ICustomerService.get().hasCorpTag() || ICustomerService.get().hasPersonTag())) {
            z = true;
        }
        dataHolder.mCanAddTag = z;
        this.dataHolder.isFromSearchAdd = isFromSearchResult();
        this.dataHolder.mFriendTypeCome = this.mFriendTypeCome;
        boolean isVip = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(this.contactInfo.mId);
        this.dataHolder.mIsVip = isVip;
        this.dataHolder.mIsStar = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(this.contactInfo.mId);
        boolean isPersonalUser = IConversation.get().getTemp(this.contactInfo.mUser).isPersonal();
        if (!isPersonalUser && !DepartmentService.getDepartmentService().IsLimitDisplayOrganization() && !isDepartmentHidden2()) {
            this.dataHolder.mCanAddToPhone = true;
        }
        // When deletion is allowed, the app-created-corp edit rule below is not evaluated. The
        // admin rule that follows can still grant edit, but only for contacts that are not loaded.
        if (this.isDataLoaded && !isCurrentUserCircleCorpUser2() && ((IAccount) MK.service(IAccount.class)).getCurrentVid() != this.contactInfo.mUser.getRemoteId()) {
            this.dataHolder.mCanDelete = true;
        } else if (IEnterpriseMgr.get().isCurrentCorpCreatedFromApp() && !IEnterpriseMgr.get().isCurrentCorpAuthLicence() && !isCurrentUserCircleCorpUser2() && ((IAccount) MK.service(IAccount.class)).getCurrentVid() != this.contactInfo.mUser.getRemoteId() && (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseCreator() || ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin() || IEnterpriseMgr.get().getCurrentRealCorpCreatorVid() == ((IAccount) MK.service(IAccount.class)).getVid())) {
            this.dataHolder.mCanEdit = true;
        }
        // This applies to unloaded contacts only. Editing yourself as admin qualifies even in an
        // unlicensed app-created corp.
        if ((!IEnterpriseMgr.get().isCurrentCorpCreatedFromApp() || IEnterpriseMgr.get().isCurrentCorpAuthLicence() || ((IAccount) MK.service(IAccount.class)).getCurrentVid() == this.contactInfo.mUser.getRemoteId()) && ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin() && !this.isDataLoaded) {
            this.dataHolder.mCanEdit = true;
        }
    }

    private void addOrEditRemark() {
        // The out-friend policy is checked before the profile exists. Both checks come before any
        // progress dialog is shown.
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            IFriends.get().showNotAllowAddOutFriendDialog2(this);
            return;
        }
        if (!((IAccount) MK.service(IAccount.class)).isProfileExist()) {
            return;
        }
        if (canApplyImmediately()) {
            showProgress(ResourceUtil.getString(2131824120));
            ContactRemarkEditActivity.refreshAndOperate(this.contactInfo.mUser, this.mFriendTypeCome, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String remarkName) {
                    ContactDetailActivity.this.dismissProgress();
                    // The result is published as an event whatever the errCode. Listeners must
                    // check the code themselves.
                    ResourceUtil.getEventCenter().publish("event_topic_add_friend_after_modify_remark", 0, errCode, 0, remarkName);
                }
            });
        } else {
            openRemarkEdit();
        }
    }

    /**
     * The result lists circle departments before corp departments. Lists whose sizeOf is 0 are
     * skipped, so the result may be empty but is never null.
     */
    private List<ContactUserInfo.DepartmentEntry> combineDepartmentLists() {
        List<ContactUserInfo.DepartmentEntry> ret = new ArrayList<>();
        if (ResourceUtil.sizeOf(this.circleDepartments) > 0) {
            ret.addAll(this.circleDepartments);
        }
        if (ResourceUtil.sizeOf(this.corpDepartments) > 0) {
            ret.addAll(this.corpDepartments);
        }
        Logger3.d("ContactDetailActivity", "combineCircleAndCorpDeptList()", Integer.valueOf(ResourceUtil.sizeOf(this.circleDepartments)), Integer.valueOf(ResourceUtil.sizeOf(this.corpDepartments)));
        return ret;
    }

    private void showMultiDataTag() {
        if (this.hintView == null) {
            return;
        }
        // The hint is made visible before, and independently of, the fetch. It stays visible even
        // when the user is null or bit 512 is clear.
        this.hintView.setVisibility(0);
        if (this.contactInfo.mUser == null) {
            return;
        }
        ContactService.getService().GetFriendMultiData(this.contactInfo.mUser.getRemoteId(), new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] multiData) {
                try {
                    if (errCode == 0) {
                        if (multiData != null) {
                            Contact.MultiDataContact multiDataContact = Contact.MultiDataContact.parseFrom(Contact.MultiData.parseFrom(multiData).content);
                            int flag = multiDataContact.flag;
                            // Bit 512 sets the hint text, e.g. a flag of 768 (512 + 256) shows it.
                            if ((flag & 512) > 0 && ContactDetailActivity.this.hintView != null) {
                                ContactDetailActivity.this.hintView.setVisibility(0);
                                ContactDetailActivity.this.hintView.setText(ResourceUtil.getString(2131829142));
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger3.e("ContactDetailActivity", e);
                }
            }
        });
    }

    private void loadHolidayInfo2() {
        // The callback ignores the result. This call only triggers the fetch for this contact.
        DepartmentService.getDepartmentService().batchGetHolidyInfo(new long[]{this.contactId}, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
            }
        });
    }
}
