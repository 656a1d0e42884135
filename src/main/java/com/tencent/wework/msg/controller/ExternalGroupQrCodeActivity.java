/*
 * Shows an external group's QR code on top of the base QR screen, supplying its layout, avatar and
 * name views, status text and expiry texts. onCreate reads the QR ticket extra before the base
 * setup runs. It then inflates the action views, routes their clicks through one listener,
 * restyles the QR container and calls refreshView. requestConversationQrCode passes that ticket to
 * the conversation service. setQrCaptureMode swaps subtitle and expiry text between the on-screen
 * and captured-image states. The stat hooks add counts, plus entry-specific key-value reports when
 * the screen was opened from the group manager entrance setting.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class ExternalGroupQrCodeActivity extends GroupQrCodeNewBaseAvtivity {

    /**
     * Resolved once at construction. paddingTop and sidePadding size the QR view, and padding sets
     * the container margins in onCreate.
     */
    private int paddingTop = ResourceUtil.getDimensionPixelSize(2131166128);
    private int padding = ResourceUtil.getDimensionPixelSize(2131166119);
    private int sidePadding = ResourceUtil.getDimensionPixelSize(2131166144);
    private String qrCodeTicket = "";

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all three action views and branches on the view id to forward,
            // share or save.
            int id = v.getId();
            if (id == 2131299431) {
                forwardToMsg();

            } else if (id == 2131299434) {
                onShareClick();
            } else if (id == 2131299432) {
                saveToAlbum();
            }
        }
    };

    private void reportEntryStat(int type) {
        // Reports only when from_group_manager_entrance_setting is true. A missing intent or an
        // absent extra skips reporting entirely.
        boolean fromEntranceSetting = true;
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra("from_group_manager_entrance_setting", false)) {
            fromEntranceSetting = false;
        }
        if (!fromEntranceSetting) {
            return;
        }
        // Type 0 comes from onWxShareSuccess, 1 from onForwardStat and 2 from onSaveStat. Any
        // other value reports nothing.
        switch (type) {
            case 0:
                SS.reportKv(79503205, "customer_group_app_profile_qr_wx", 1);
                break;
            case 1:
                SS.reportKv(79503205, "customer_group_app_profile_qr_refer", 1);
                break;
            case 2:
                SS.reportKv(79503205, "customer_group_app_profile_qr_save", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Called from onCreate and again at the end of every refreshView, after the base refresh, so
     * the top bar styling is reapplied each time.
     */
    private void initTopBar() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100759), true);
        this.topBarView.setSubTitleButton(0, ResourceUtil.getString(2131823868));
        this.topBarView.setBackgroundColor(ResourceUtil.getColor(2131100759));
        topBarView.setButton(1, 2131236412, 0);
        topBarView.getButton(48).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131166099));
        topBarView.getButton(48).setTextColor(ResourceUtil.getColor(2131100286));
        topBarView.setButton(2, 0, 2131826654);
        topBarView.getButton(2).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131166107));
        topBarView.getButton(2).setTextColor(ResourceUtil.getColor(2131101639));
        topBarView.setButton(8, 0, 0);
    }

    private void readTicketFromIntent(Intent intent) {
        if (intent != null) {
            this.qrCodeTicket = intent.getStringExtra("from_group_manager_ticket_for_qr_code");
        }
    }

    public static void launch(long convId) {
        Intent intent = createIntent(convId);
        ResourceUtil.startActivity(intent);
    }

    /**
     * Only conv_id is set. ExternalGroupQrCodeShareActivity reuses this intent and swaps its
     * target class.
     */
    public static Intent createIntent(long convId) {
        Intent intent = new Intent(ResourceUtil.appContext, ExternalGroupQrCodeActivity.class);
        intent.putExtra("conv_id", convId);
        return intent;
    }

    @Override
    protected void requestConversationQrCode(Conversation conversation, ICommonResultDataISBsCallback resultCallback) {
        // Passes the ticket read before onCreate unchanged, together with the callback the base
        // class supplies.
        ConversationManager.getConversationService().GetConversationQRCode(conversation, qrCodeTicket, resultCallback);
    }

    @Override
    protected int getLayoutResId() {
        return 2131494312;
    }

    @Override
    protected boolean needsWatermark() {
        return false;
    }

    @Override
    protected int getQrViewSize() {
        // Screen width minus paddingTop plus sidePadding on each side. For example, a 1080 px
        // screen with 40 and 30 px gives 1080 - 140 = 940 px.
        return ResourceUtil.getScreenWidth() - ((this.paddingTop + this.sidePadding) * 2);
    }

    @Override
    protected MultiPhotoImageView getAvatarView() {
        return findViewById(2131299428);
    }

    @Override
    protected TextView getGroupNameView() {
        return findViewById(2131299429);
    }

    @Override
    protected CharSequence getCustomStatusText() {

        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        String status = "";
        // The comparison differs by group kind. With WeChat members the status appears once
        // totalCount >= limitCount; otherwise it appears only when totalCount exceeds limitCount.
        // So at 200 members with a limit of 200, only the first kind shows a status. A missing
        // item leaves the status empty.
        if (item != null) {
            if (item.hasWechatMember()) {
                int totalCount = item.getMemberCount();
                int limitCount = ConversationManager.getWechatInterflowGroupMemberCountThreshold(item.getConversationID());
                if (totalCount >= limitCount) {
                    status = ResourceUtil.getString(2131826649, limitCount);
                }
            } else {
                int totalCount = item.getMemberCount();
                int limitCount = ConversationManager.getExternalGroupQrCodeInviteMemberLimit();
                if (totalCount > limitCount) {
                    status = ResourceUtil.getString(2131826648, limitCount);
                }

            }
        }

        return status;
    }


    @Override
    protected void onWxShareSuccess() {
        //统计
        reportEntryStat(0);
        // Unlike onForwardStat and onSaveStat, this hook does not call its super version.
        SS.reportCount(EmCountReportItem.SHARE_CODE_IN_WECHAT, 1);
    }

    @Override
    protected void onForwardStat() {
        //统计
        reportEntryStat(1);
        SS.reportCount(EmCountReportItem.FORWARD_CODE_IN_WEWORK, 1);
        super.onForwardStat();
    }

    @Override
    protected void onForwardPrepared() {
        //统计
        SS.reportCount(EmCountReportItem.EX_GROUP_QRCODE_FORWARD, 1);
    }

    @Override
    protected void onWechatSharePrepared() {
        //统计
        SS.reportCount(EmCountReportItem.EX_GROUP_QRCODE_SHARE2WX, 1);
    }

    @Override
    protected void onSaveStat() {
        //统计
        reportEntryStat(2);
        SS.reportCount(EmCountReportItem.SAVE_CODE_AS_PIC, 1);

        // A save counts under two report items as well as the entry-specific report.
        SS.reportCount(EmCountReportItem.EX_GROUP_QRCODE_SAVE, 1);

        super.onSaveStat();
    }

    @Override
    protected String getExpireDateText() {
        return ResourceUtil.getString(2131827698);
    }

    @Override
    protected int getBaseTextWidth() {
        return ResourceUtil.dpToPx(150.0F);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Read before super.onCreate, so any QR request made during the base setup already carries
        // qrCodeTicket.
        readTicketFromIntent(getIntent());
        super.onCreate(bundle);
        // The stub holding the forward, share and save views is inflated into the decor view once
        // the base layout exists, and the three views are looked up inside it.
        this.contentView = ViewUtils.inflateStub(getWindow().getDecorView(), 2131305360, 2131302722, 2131494310);
        this.leftView = this.contentView.findViewById(2131299431);
        this.rightView = this.contentView.findViewById(2131299434);
        this.headerView = this.contentView.findViewById(2131299432);
        initTopBar();
        this.leftView.setOnClickListener(this.mOnClickListener);
        ConversationManager.getInstance().getConversationItem(conversationId);
        ViewUtils.hideView(this.rightView);
        if (!(!ViewUtils.isVisible(this.rightView))) {
            this.rightView.setOnClickListener(this.mOnClickListener);
        }
        this.headerView.setOnClickListener(this.mOnClickListener);
        getQrCodeContainer().setBackground(ResourceUtil.getDrawable(2131231784));
        // layoutChangeListener comes from the base class. The QR image starts hidden, and
        // refreshView later makes it follow contentView's visibility.
        getQrCodeContainer().addOnLayoutChangeListener(layoutChangeListener);
        ViewUtils.hideView(this.qrCodeImageView);
        LayoutParams layoutParams = (LayoutParams) getQrCodeContainer().getLayoutParams();
        layoutParams.topMargin = this.padding;
        layoutParams.leftMargin = this.padding;
        layoutParams.rightMargin = this.padding;
        getQrCodeContainer().setLayoutParams(layoutParams);
        this.qrCodeImageView.setImageResource(2131233537);
        refreshView();
    }

    @Override
    protected void setQrCaptureMode(boolean capture) {
        String hint;

        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        // The generic hint applies when the group is unknown or not WeChat interflow and the corp
        // is not verified for interflow. Otherwise, only on screen, a group without WeChat members
        // at or above the threshold gets the threshold hint. Every remaining case, including
        // capture, gets the default hint.
        if (((item == null || !item.isWechatInterflowGroup()) && !IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow())) {
            hint = ResourceUtil.getString(2131826652);
        } else if (!capture && item != null && !item.hasWechatMember()) {
            int totalCount = item.getMemberCount();
            int thresoldCount = ConversationManager.getWechatInterflowGroupMemberCountThreshold(item.getConversationID());
            if (totalCount >= thresoldCount) {
                hint = ResourceUtil.getString(2131826651, thresoldCount);
            } else {
                hint = ResourceUtil.getString(2131826650);
            }
        } else {
            hint = ResourceUtil.getString(2131826650);
        }
        getSubtitleView().setText(hint);

        String text;

        // Capture hides the on-screen QR image and prints a one-week expiry. The estimated server
        // time is scaled by 1000 to milliseconds, 60*60*24*7*1000 = 604,800,000 ms is added, and
        // the result is formatted with the date pattern resource.
        if (capture) {
            ViewUtils.hideView(qrCodeImageView);

            // Expiry shown on the captured image: one week from the server time
            long serverTime = ConversationManager.estimateCurrentServerTime();
            text = ResourceUtil.getString(2131827699,
                    DateFormat.format(ResourceUtil.getString(2131825136), serverTime * 1000L + 60 * 60 * 24 * 7 * 1000L));
        } else {
            ViewUtils.showView(qrCodeImageView);
            text = getExpireDateText();
        }
        getExpireTextView().setText(text);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // contentView shows only while the base status text is hidden, and the QR image follows
        // contentView, so both disappear together while a status message is up.
        ViewUtils.setVisible(contentView, !ViewUtils.isVisible(getStatusTextView()));
        ViewUtils.setVisible(qrCodeImageView, ViewUtils.isVisible(contentView));
        initTopBar();
        setQrCaptureMode(false);
        adjustLayoutOnPreDraw();

        // Without a conversation item ownerId stays 0, so isOwner holds only if the current vid is
        // also 0.
        long ownerId = 0;
        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);

        long currentId = IAccount.get().getCurrentVid();
        if (item != null) {
            ownerId = item.getCreatorId();
        }

        boolean specialGroup = item != null && item.isSpecialGroup();
        boolean isOwner = ownerId == currentId;
        getExpireTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131166099));
        getExpireTextView().setTextColor(ResourceUtil.getColor(2131100474));


        // The hint is only shown when opened from the group manager settings
        boolean needCheck = true;
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra("from_group_manager_entrance_setting", false)) {
            needCheck = false;
        }
        // The bottom hint is hidden unless the screen came from the group manager entrance
        // setting, the user is not the creator and the group is not special.
        if ((!(needCheck) || isOwner) || specialGroup) {
            ViewUtils.setVisibility(getBottomHintView(), View.GONE);
        } else {
            getBottomHintView().setText(ResourceUtil.getString(2131827700));
            getBottomHintView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131166099));
            getBottomHintView().setTextColor(ResourceUtil.getColor(2131100474));

        }
    }
}
