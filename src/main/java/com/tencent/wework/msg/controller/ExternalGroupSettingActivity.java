/*
 * Configures the settings screen for an external group conversation on top of the shared
 * external-member settings screen, retargeting member list, nickname, manager and QR-code screens
 * to their external-group versions. initView pulls the content up by headerHeight so the group
 * name and description rows sit inside the member header. Each scroll stores its offset in
 * scrollOffset, and updateTopBarByScroll then moves the name and QR button into the top bar once
 * little of the header remains visible. Several entry points (rename, announcement, invite, exit,
 * welcome message) first read the conversation from ConversationManager and then either show a
 * dialog or fall through to the superclass.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.TextFormatter;
import unnamed.TextStyleHelper;
import unnamed.ViewUtils;

public class ExternalGroupSettingActivity extends GroupSettingWithExternalMemberActivity {
    /**
     * Latest vertical scroll position, written by onScrollChanged2 and subtracted from the member
     * container height in updateTopBarByScroll.
     */
    private int scrollOffset = 0;
    /**
     * Pixel amount by which adjustHeaderLayout shifts the content up and pads the member
     * container; it is also the visible-height threshold for showing the top-bar buttons.
     */
    private int headerHeight = ResourceUtil.getDimenPx(R.dimen.abo);

    /**
     * Stays null until getLearnMoreText first finds and styles the view.
     */
    private MessageItemTextView learnMoreText;

    /**
     * Only clicks on the view with id c6q trigger onTopBarRightClicked; clicks with any other id
     * do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.c6q) {
                onTopBarRightClicked();
            }

        }
    };

    /**
     * Static bridge that forwards a click to the private QR-code entrance handler.
     */
    static void handleClick(ExternalGroupSettingActivity activity, View view) {
        activity.onQrCodeEntranceClick(view);
    }

    private void onQrCodeEntranceClick(View view) {
        openGroupQrCode();
    }

    /**
     * Caps the name text at screen width minus a margin so a long name cannot overflow, then
     * restyles the row and clears and hides its second button.
     */
    private void setupGroupNameItem() {
        groupNameItem.setContentInfo(getGroupName());
        int margin = ResourceUtil.getDimenPx(R.dimen.abs);
        groupNameItem.getContentInfoTv().setMaxWidth(ResourceUtil.getScreenWidth() - margin);
        groupNameItem.setBackgroundColor(ResourceUtil.getColor(R.color.wp));
        groupNameItem.setContentTextColor(ResourceUtil.getColor(R.color.td));
        groupNameItem.setContentTextSize(ResourceUtil.getDimenPx(R.dimen.abc));
        TextStyleHelper.setDrawableAt(groupNameItem.getContentInfoTv(), R.drawable.bu4, 2);
        groupNameItem.setRightIconType(0);
        groupNameItem.setButtonTwoVisible(false);
        groupNameItem.setButtonTwo("");
    }

    /**
     * Chooses the accessory row text by conversation type: one string for WWA or WWB rooms,
     * another for WX rooms, and a default string for any other room or a missing item or
     * conversation.
     */
    private void updateDescriptionView() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(this.conversationId);
        int padding = ResourceUtil.getDimenPx(R.dimen.abp);
        getTopAccessoryItem(true).getContentInfoTv().setPadding(0, 0, padding, 0);
        getTopAccessoryItem(true).getContentInfoTv().setSingleLine(false);
        getTopAccessoryItem(true).getContentInfoTv().setMaxLines(2);
        if (conversationItem != null && conversationItem.getConversation() != null) {
            Conversation conversation = conversationItem.getConversation();
            if (conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB()) {
                getTopAccessoryItem(true).setContentInfo(ResourceUtil.getString(R.string.eve));
            } else if (conversation.IsExternalCRMRoomWX()) {
                getTopAccessoryItem(true).setContentInfo(ResourceUtil.getString(R.string.evh));
            } else {
                getTopAccessoryItem(true).setContentInfo(ResourceUtil.getString(R.string.evb));
            }
        } else {
            getTopAccessoryItem(true).setContentInfo(ResourceUtil.getString(R.string.evb));
        }
        // Line count is only known after layout, so a pre-draw listener checks it; the listener
        // removes itself first so it runs once, and it raises the row height when the text wraps
        // past one line.
        getTopAccessoryItem(true).getContentInfoTv().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                getTopAccessoryItem(true).getContentInfoTv().getViewTreeObserver().removeOnPreDrawListener(this);
                if (getTopAccessoryItem(true).getContentInfoTv().getLineCount() > 1) {
                    ViewGroup.LayoutParams layoutParams = getTopAccessoryItem(true).getLayoutParams();
                    layoutParams.height = ResourceUtil.getDimenPx(R.dimen.abj);
                    getTopAccessoryItem(true).setLayoutParams(layoutParams);
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the new
                // height.
                return false;
            }
        });
    }

    /**
     * Makes the row body non-clickable so that only its right text view opens the group QR code;
     * if any styling step throws, the exception is swallowed and the remaining steps are skipped.
     */
    private void setupCommonItemStyle() {
        try {
            updateDescriptionView();
            boolean showDivider;
            getTopAccessoryItem(true).setRightTextDrawable(R.drawable.bj7, false);
            getTopAccessoryItem(true).setOnClickListener(null);
            getTopAccessoryItem(true).getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onQrCodeEntranceClick(view);
                }
            });
            getTopAccessoryItem(true).setContentTextSize(ResourceUtil.getDimenPx(R.dimen.abf));
            getTopAccessoryItem(true).setContentTextColor(ResourceUtil.getColor(R.color.ahq));
            getTopAccessoryItem(true).setBackgroundColor(ResourceUtil.getColor(R.color.wp));
            getTopAccessoryItem(true).setRightIconType(0);
            getTopAccessoryItem(true).setArrowVisible(false);
            CommonItemView itemView = getTopAccessoryItem(true);
            // showDivider is the inverse of whether the announcement view is currently shown.
            if (ViewUtils.isViewShown(announceView)) {
                showDivider = false;
            } else {
                showDivider = true;
            }
            itemView.setDividerVisible(false, showDivider);

        } catch (Throwable throwable) {
        }
    }

    /**
     * Zero container height keeps the buttons hidden; otherwise they appear once the visible part
     * (height minus scrollOffset) falls below headerHeight. Example: height 600, headerHeight 120
     * and scroll 500 give 100 < 120, so the buttons show, while scroll 400 gives 200 and keeps
     * them hidden.
     */
    private void updateTopBarByScroll() {
        if (memberContainer.getHeight() == 0) {
            hideTopBarButtons();
        } else if (memberContainer.getHeight() - scrollOffset < headerHeight) {
            showTopBarButtons();
        } else {
            hideTopBarButtons();
        }
    }

    private void showTopBarButtons() {
        // Slot 2 shows the group name, or a placeholder string while names are hidden, and slot 8
        // shows the QR icon wired to openGroupQrCode.
        this.mTopBarView.setButton(2, 0, (ConversationManager.getInstance().isNameHidden()) ? ResourceUtil.getString(R.string.on) : getGroupName());
        this.mTopBarView.setButton(8, R.drawable.bj7, 0);
        this.mTopBarView.getButton(8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupQrCode();
            }
        });
        // The subtitle is set only for external rooms; for any other room it stays as it was.
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem != null && conversationItem.isExternalRoom()) {
            updateSubTitle(conversationItem);
        }

    }

    /**
     * Empties the title, subtitle and icon slots that showTopBarButtons fills.
     */
    private void hideTopBarButtons() {
        mTopBarView.setButton(2, 0, "");
        mTopBarView.setSubTitleButton(0, "");
        mTopBarView.setButton(8, 0, 0);
    }

    /**
     * 企业群支持老师拉家长
     */
    private void updateAutoInviteParentsItem() {
        // 支持老师拉家长的入口项
        // 1. 是教育机构，才有拉家长入口
        if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry() || conversation == null) {
            hiddenItem.setVisibility(View.GONE);
            return;
        }

        // The row also stays hidden unless the welcome entry is enabled and
        // DebugFlags.educationFlag is on.
        if (!isWelcomeEntryEnabled()) {
            hiddenItem.setVisibility(View.GONE);
            return;
        }

        if (!DebugFlags.educationFlag) {
            hiddenItem.setVisibility(View.GONE);
            return;
        }

        // 2. 管理员，注册管理群，带家长的班级群/外部群，才有拉家长入口
        if (!(ConversationManager.getInstance().isGroupAdmin() || conversation.isClassGroup() || (!conversation.isExternalRoom() && !conversation.isTemporary() && conversation.isParentGroup()))) {
            hiddenItem.setVisibility(View.GONE);
            return;
        }
        // 3. 已经绑定学校，才有拉家长入口
        if (conversation.getSchoolInfo() == null || conversation.getSchoolInfo().schoolid == 0 || conversation.getSchoolInfo().partyid == 0) {
            hiddenItem.setVisibility(View.GONE);
            return;
        }

        // 4. 群设置上是开启拉家长加群，才有拉家长/自动拉家长入口
        hiddenItem.setVisibility(View.VISIBLE);
        hiddenItem.setContentInfo(ResourceUtil.getString(R.string.on3));
        // When the auto-invite settings screen holds a current conversation, the conversation
        // field is swapped for that item, so the row reflects changes made there; onResume calls
        // this method again.
        if (AutoInviteParentsSettingActivity.getCurrentConversation() != null) {
            conversation = ConversationManager.getInstance().getConversationItem(AutoInviteParentsSettingActivity.getCurrentConversation());
        }
        if (conversation.isAutoInviteEnabled() && conversation.getSchoolInfo().autoNotifyJoin) {
            // 4.1 开启拉家长，并且开启自动拉家长
            hiddenItem.setRightText(ResourceUtil.getString(R.string.ocj));
        } else if (conversation.isAutoInviteEnabled() && !conversation.getSchoolInfo().autoNotifyJoin) {
            // 4.2 开启拉家长，没有开启自动拉家长
            hiddenItem.setRightText(ResourceUtil.getString(R.string.okl));
        } else {
            // Auto-invite being off hides the row again, even though it was made visible just
            // above.
            hiddenItem.setVisibility(View.GONE);
        }
        // The click passes the current autoNotifyJoin value and the conversation to the
        // auto-invite settings screen.
        hiddenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoInviteParentsSettingActivity.start(ExternalGroupSettingActivity.this, conversation.getSchoolInfo().autoNotifyJoin, conversation.getConversation());
            }
        });

    }

    /**
     * Sets the note text, then a space, then a link span. Tapping the link reports a count and
     * opens a web page whose type query is chosen by two checks: whether app 10088 should be
     * shown, and whether flag 16 is set in the corp config's reserved0. For example, app not shown
     * with the flag set gives type=3, and app shown without the flag gives type=2.
     */
    private void setupLearnMoreText() {
        getLearnMoreText().setText(TextUtils.concat(new CharSequence[]{ResourceUtil.getString(R.string.bds), " ", TextFormatter.makeLinkSpan(ResourceUtil.getString(R.string.on_))}));
        getLearnMoreText().setOnMessageIntentSpanLisener(new IntentSpanListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String text) {
                SS.reportCount(SS.EmCountReportItem.LEARN_MORE_IN_INFORMATION, 1);

                StringBuilder url = new StringBuilder("http://admin.example/wework_admin/customer/externalGroupIntro");
                if (!OpenApiService.getService().isShouldShowApp(10088L)) {
                    Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
                    // A null corp config counts as the flag not being set.
                    if (corpConfig != null && ResourceUtil.hasFlag(corpConfig.reserved0, 16L)) {
                        url.append("?type=3");
                    } else {
                        url.append("?type=4");
                    }
                } else {
                    Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
                    if (corpConfig != null && ResourceUtil.hasFlag(corpConfig.reserved0, 16L)) {
                        url.append("?type=1");
                    } else {
                        url.append("?type=2");
                    }
                }

                IWeb.get().startJsWebActivityWhithoutMoreOperation(ExternalGroupSettingActivity.this, "", url.toString());
                return true;
            }
        });
    }

    /**
     * Uses the same room-type split as updateDescriptionView, but the default case uses a
     * different string.
     */
    private void updateSubTitle(ConversationItem conversationItem) {
        if (conversationItem != null && conversationItem.getConversation() != null) {
            Conversation conversation = conversationItem.getConversation();
            if (conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB()) {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.eve));
            } else if (conversation.IsExternalCRMRoomWX()) {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.evh));
            } else {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.eux));
            }
        } else {
            mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.eux));
        }
    }

    @Override
    protected Intent buildNickNameEditIntent(GroupNickNameEditActivity.Param param) {
        // Keeps the superclass extras and only changes the target class to the external-group
        // nickname editor.
        Intent i = super.buildNickNameEditIntent(param);
        i.setClass(this, ExternalGroupNickNameEditActivity.class);
        return i;
    }

    @Override
    protected void setupSettingItems() {
        // The parent-invite row is evaluated after the superclass has built the other setting
        // items.
        super.setupSettingItems();
        updateAutoInviteParentsItem();
    }


    @Override
    protected void onExternalMemberClicked() {
        // Reports the group by the remote id converted from the local conversationId, with type 4;
        // the personal-conversation screen passes a single user and type 3 instead.
        IContactManager.get().complaint(this, null, ConversationManager.getInstance().localIdToRemoteId(conversationId), 4);
    }

    @Override
    protected boolean isWechatGroupInvite() {
        return false;
    }

    @Override
    protected void showAnnouncementEditor() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem == null) {
            super.showAnnouncementEditor();
        } else {
            // A non-creator with empty notification content gets a dialog naming the creator
            // instead of the editor; the creator, existing content, or a missing item all reach
            // the superclass editor.
            if (MK.service(IAccount.class).getCurrentVid() != conversationItem.getCreatorId() && TextUtils.isEmpty(ConversationManager.getInstance().getNotificationContent())) {
                DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.bdv, ConversationManager.getInstance().getUserName(conversationItem.getCreatorId(), conversationId)), ResourceUtil.getString(R.string.aaw), null);
            } else {
                super.showAnnouncementEditor();
            }
        }
    }

    @Override
    protected Intent buildMemberListIntent() {
        Intent intent = super.buildMemberListIntent();
        intent.setClass(this, ExternalGroupMemberActivity.class);
        return intent;
    }

    /**
     * The negative top margin and the equal top padding cancel out for the member list, so the
     * header rows styled below overlap the area above it.
     */
    protected void adjustHeaderLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = -this.headerHeight;
        contentLayout.setLayoutParams(layoutParams);
        memberContainer.setPadding(0, this.headerHeight, 0, 0);
        setupGroupNameItem();
        setupCommonItemStyle();
    }

    @Override
    protected Intent buildGroupManagerIntent() {
        Intent i = super.buildGroupManagerIntent();
        i.setClass(this, ExternalGroupManagerActivity.class);
        return i;
    }

    @Override
    protected void openGroupNameEdit() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem == null) {
            super.openGroupNameEdit();
        } else {
            // A non-creator is blocked from renaming only when the member count exceeds the
            // external group manage limit; for example, a limit of 200 with 201 members shows a
            // dialog naming the creator, while 200 members opens the editor.
            if (MK.service(IAccount.class).getCurrentVid() != conversationItem.getCreatorId() && conversationItem.getMemberCount() > ConversationManager.getExternalGroupManageLimit()) {
                DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.bdq, ConversationManager.getInstance().getUserName(conversationItem.getCreatorId(), conversationId)), ResourceUtil.getString(R.string.aaw), null);
            } else {
                super.openGroupNameEdit();
            }
        }
    }

    @Override
    protected void requestExitConversation() {
        // A nonzero errcode means admin rights must be transferred first, so the transfer screen
        // opens with request code 10000, which onActivityResult handles; zero exits through the
        // superclass.
        ConversationManager.getInstance().checkAdminTransfer(this, new ICommonResultCallback() {
            @Override
            public void onResult(int errcode) {
                if (errcode != 0) {
                    SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER_QUIT, 1);

                    ConversationManager.startActivityForResult(ExternalGroupSettingActivity.this, GroupAdminTransformWithExitActivity.class, 10000);
                } else {
                    ExternalGroupSettingActivity.super.requestExitConversation();
                }
            }

        });
    }

    @Override
    protected void refreshMemberInfoView() {
        if (memberInfoView != null) {
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
            if (conversationItem != null && conversationItem.getConversation() != null) {
                Conversation conversation = conversationItem.getConversation();
                // Big WWA or WWB rooms get their own member tip format before the superclass
                // refreshes the view.
                if (conversation.IsBigExternalCRMRoom() && (conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB())) {
                    memberInfoView.setmMemberTipsFormator(ResourceUtil.getString(R.string.evf));
                }
            }
        }
        super.refreshMemberInfoView();
        // After the refresh, a school-bound conversation (non-zero party and school ids) has its
        // count line replaced with the member count excluding apps and robots, plus the parent
        // count.
        int groupMemberCountFilterAppAndRobot = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(this.conversationId);
        if (memberInfoView != null && conversation != null && conversation.getSchoolInfo() != null && conversation.getSchoolInfo().partyid != 0L && conversation.getSchoolInfo().schoolid != 0L) {
            memberInfoView.setMemberCountFormator(ResourceUtil.getString(R.string.bqo, new Object[]{Integer.valueOf(groupMemberCountFilterAppAndRobot), Integer.valueOf(conversation.getSchoolInfo().parentcount)}));
        }
    }

    @Override
    protected void showGroupQrCode() {
        SS.reportKeyValue(79503205, "ex_group_name", 1);

        ExternalGroupQrCodeActivity.launch(this.conversationId);
    }

    /**
     * Single entry point shared by the top-bar icon and the accessory row's right text.
     */
    protected void openGroupQrCode() { showGroupQrCode(); }

    @Override
    protected int getMemberLayoutId() {
        return R.layout.mr;
    }

    @Override
    protected boolean isWelcomeEnabled() {

        // The welcome entry needs app 10088 to be shown, the user to be group admin, and the room
        // to be WWA or WWB.
        boolean isShouldShowApp = OpenApiService.getService().isShouldShowApp(10088L);
        if (!isShouldShowApp) {
            Logger.log("ExternalGroupSettingActivity", "isShowGroupWelcomeMsgSetEntrance enableGroupManagement isShouldShowApp crmroom");
            return false;
        }

        boolean isGroupAdmin = ConversationManager.getInstance().isGroupAdmin();
        boolean show = false;
        // Any exception while reading the conversation, such as a null item, is logged and counted
        // as not shown.
        try {
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
            if (conversationItem.getConversation().IsExternalCRMRoomWWA())
                show = true;
            else if (conversationItem.getConversation().IsExternalCRMRoomWWB())
                show = true;
        } catch (Throwable e) {
            Logger.log("ExternalGroupSettingActivity", "isShowGroupWelcomeMsgSetEntrance", e.getMessage());
        }

        if (show && isGroupAdmin) {
            return true;
        }

        return false;
    }

    @Override
    protected void openInviteMember() {
        // Without interflow, a dialog states the member-count threshold for the current
        // conversation instead of opening the invite screen; updateAddMemberItem greys the row on
        // the same check.
        if (ConversationManager.getInstance().isInterflowAllowed()) {
            super.openInviteMember();
        } else {
            DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.bl9, ConversationManager.getWechatInterflowGroupMemberCountThreshold(ConversationID.obtainByLocalId(ConversationManager.getInstance().getConversationId()))), ResourceUtil.getString(R.string.avp), null);
        }
    }

    @Override
    protected void setupReceiptItems() {
        // Both read-receipt rows are hidden for this group type.
        ViewUtils.setViewVisible(getReadReceiptItem(false), false);
        ViewUtils.setViewVisible(getReadReceiptTextItem(false), false);
    }

    @Override
    protected void onVoipCallMembers() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ExternalGroupSettingActivity.super.onVoipCallMembers();
            }
        };

        // handleWithDialog returning false means the call goes straight to the superclass;
        // otherwise the superclass call is left to the dialog's click listener.
        if (!ConversationManager.handleWithDialog(this, ConversationID.obtainByLocalId(conversationId), listener)) {
            super.onVoipCallMembers();
        }

    }

    @Override
    protected void updateAddMemberItem() {
        super.updateAddMemberItem();
        addMemberItem.setEnabledStyle(ConversationManager.getInstance().isInterflowAllowed());
    }

    /**
     * Looks the view up with ids hd and ay6 and styles it on first use; later calls return the
     * cached view.
     */
    protected final MessageItemTextView getLearnMoreText() {
        if (this.learnMoreText == null) {
            this.learnMoreText = (MessageItemTextView) ViewUtils.findViewWithFallback(getWindow().getDecorView(), R.id.hd, R.id.ay6);
            this.learnMoreText.setTextSize(12.0F);
            this.learnMoreText.setTextColor(ResourceUtil.getColor(R.color.tw));
            this.learnMoreText.setLinkColor(ResourceUtil.getColor(R.color.tk), null);
            this.learnMoreText.addAutoLinkMask(0x100);
        }

        return this.learnMoreText;
    }

    @Override
    protected void onWelcomeClicked() {
        try {
            SS.reportKeyValue(79505667, "group_welcome_tag", 1);
            boolean showDialog = false;
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
            // A WWB room whose user is the self customer server gets a confirm dialog leading to
            // the group manager screen; every other case opens the welcome message confirm screen.
            // Exceptions, for example from a missing item, are logged.
            if (conversationItem.getConversation().IsExternalCRMRoomWWB() && ICustomerService.get().isSelfCustomerServer())
                showDialog = true;
            if (!showDialog) {
                ICustomerService.get().startEnterpriseGrpWelcomeMsgConfirmActivity(this,
                        11, conversationId);
            } else {
                DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131826623), ResourceUtil.getString(R.string.bdr), ResourceUtil.getString(R.string.aaz), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Request code 8 is handled in onActivityResult, where result 1 closes
                            // this screen with result 1.
                            startActivityForResult(buildGroupManagerIntent(), 8);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.log("ExternalGroupSettingActivity", "onGrpWelcomeMessaegItemClick", e.getMessage());
        }

    }

    @Override
    protected void reportRoomManage() {
        SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE, 1);
    }

    @Override
    protected boolean isCallAllowed() {
        return !ILaunch.get().isFinancialVoipClose();
    }

    @Override
    protected boolean isWechatInviteSupported() {
        return false;
    }

    @Override
    protected void openEmailMembers() {
        // Opens group mail selection for this conversation with mode 3 and the external-group mail
        // select screen.
        ISelectFactory.get().openSelectForGroupMail(this, IContact.get().getClassExternalGroupSendMailSelectActivity(), 3, conversationId);
    }

    @Override
    protected void onSetupFinished() {
        super.onSetupFinished();
        // Evaluates the top bar once setup finishes, before any scroll event arrives.
        updateTopBarByScroll();
    }

    @Override
    protected void onCrmRoomUpdate() {
    }

    @Override
    protected void updateMemberDividers() {
        super.updateMemberDividers();
        // Divider type 1 is applied to the name row only while both it and the accessory row are
        // shown.
        if (ViewUtils.isViewShown(getTopAccessoryItem(false)) && ViewUtils.isViewShown(groupNameItem)) {
            groupNameItem.setBottomDividerType(1);
        }
    }

    @Override
    protected String getGroupName() {
        return ConversationManager.getInstance().isNameHidden() ? ResourceUtil.getString(R.string.bdt) : ConversationManager.getInstance().getGroupName();
    }

    @Override
    protected void onScrollChanged2(View view, int x, int y, int oldx, int oldy) {
        super.onScrollChanged2(view, x, y, oldx, oldy);
        // Stores the new offset before the recompute, because updateTopBarByScroll reads
        // scrollOffset.
        scrollOffset = y;
        updateTopBarByScroll();
    }

    @Override
    public void initView() {
        super.initView();
        // Header layout and the learn-more link are set up after the superclass builds the view;
        // the document row is then hidden.
        adjustHeaderLayout();
        setupLearnMoreText();
        documentItem.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 8 with result 1 passes result 1 up and closes the screen. Request 10000 with
        // result 2 exits the conversation after an admin transfer and reports success when errcode
        // is 0. All other codes go to the superclass.
        switch (requestCode) {
            case 8:
                if (resultCode == 1) {
                    setResult(1);
                    finish();
                }
                break;
            case 10000:
                switch (resultCode) {
                    case 2:
                        doExitConversation(new ISuccessCallback() {
                            @Override
                            public void onResult(int errcode) {
                                if (errcode == 0) {
                                    SS.reportCount(
                                            SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER_QUIT_SUCCESS, 1);
                                }
                            }
                        });
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResult(int errCode, Conversation[] profileAffected) {
        // On success, refreshes the messages of the first affected conversation and redraws the
        // screen; an error, or no first conversation, does nothing.
        if (errCode == 0) {
            Conversation conversation = ResourceUtil.getFirst(profileAffected);
            if (conversation != null) {
                MessageManager.getInstance().refreshMessageContent(ConversationItem.getConvsationId(conversation));
                updateView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent-invite row is rechecked on every resume, which also picks up changes made on
        // its settings screen.
        updateAutoInviteParentsItem();
    }

    /** The group shows a placeholder for its name while the name is hidden. */
    private boolean isPlaceholderEnabled() {
        return ConversationManager.getInstance().isNameHidden();
    }

    @Override
    protected void updateView() {
        // When names are not hidden, the superclass update is followed by clearing the second name
        // button and hiding the document row.
        super.updateView();
        if (!isPlaceholderEnabled()) {
            groupNameItem.setButtonTwo("");
            groupNameItem.setButtonTwoVisible(false);
            documentItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateGroupNameText(String newName) {
        groupNameItem.setContentInfo(newName);
        // The top bar also shows the group name while the header is scrolled away, so it is
        // refreshed together with the row.
        updateTopBarByScroll();
    }

}
