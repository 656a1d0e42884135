/*
 * Runs the settings screen for managing an external customer group, building on the base group
 * manager. It hides the generic member rows and shows the invite-confirmation switch and owner
 * transfer. Outside the manage entrance it also shows a QR-code row, and it sets up a class-group
 * row. initData reads the intent extras and starts a room-count fetch, bindView finds the extra
 * views, and initItemView builds the rows from the current ConversationItem and refreshes corp
 * info so the confirm-switch tip can update. Dissolving ends in onDissolveGroupResult, reached
 * either by a plain dismiss followed by a server refresh of the conversation or by a ticket-based
 * dismiss.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class ExternalGroupManagerActivity extends GroupManagerActivity {
    /**
     * Read from the intent in initData; when true, initItemView leaves out the QR-code row and its
     * mark-as-group click handler.
     */
    private boolean fromGroupManageEntrance;
    /**
     * Ticket taken from the intent; a null or empty value makes doDissolveGroup use the plain
     * dismiss-and-refresh path instead of dismissConversationWithTicket.
     */
    private String groupManageTicket;
    private View qrCodeDivider;
    private CommonItemView qrCodeItem;
    /**
     * Set when an admin taps the confirm-tips link and the web page opens, so that onResume
     * reloads corp info on return.
     */
    private boolean pendingCorpInfoRefresh = false;
    /**
     * Class-group row and its hint, found in bindView and filled in by refreshClassGroupItem.
     */
    protected CommonItemView classGroupItem;
    protected ConfigurableTextView classGroupHintText;

    /**
     * Shared end point for both dissolve paths. Progress is always hidden. On error 0 it returns
     * result code 1, publishes CRM_ROOM_UPDATE and finishes the screen. Any other code is only
     * logged, so the screen stays open.
     */
    private void onDissolveGroupResult(int error) {
        dismissProgress();
        if (error == 0) {
            setResult(1);
            ResourceUtil.getEventCenter().publish("CRM_ROOM_UPDATE", 1, 0, 1, null);
            finish();
            return;
        }
        Logger.e("ExternalGroupManagerActivity", "doDissolveGroup error", Integer.valueOf(error));
    }

    /** A bound class-group row ignores clicks. */
    static void onClickItem(View view) {
    }

    /**
     * Makes only the appended clickableText a link inside title + clickableText. Example: a title
     * of length 9 and clickableText "here" give a span over characters 9 to 13. The movement
     * method must be set, or the span gets no taps.
     */
    private void setLinkedText(TextView textView, String title, String clickableText, View.OnClickListener listener) {
        SpannableString linkStr = new SpannableString(title + clickableText);
        int start = title.length();
        textView.setText(WwLinkify.makeClickableSpan(linkStr, start,
                start + clickableText.length(),
                ResourceUtil.getColor(R.color.color_O), ResourceUtil.getColor(R.color.FC12), listener));
        textView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Shows the QR-code row and its divider only when the conversation's shouldShowQrCode allows
     * it, and returns whether the row ended up visible. If the conversation is not found, nothing
     * changes and false is returned. Each visible result sends a statistics event, so refreshes
     * from onConversationUpdated or after a mark report again.
     */
    private boolean refreshQrCodeVisibility() {
        boolean visible = false;
        ConversationItem conversationItem = ConversationManager.getInstance().findConversation(getConversationID());
        if (conversationItem != null) {
            visible = ViewUtils.setVisibility(this.qrCodeItem, conversationItem.shouldShowQrCode());
            // The divider takes the visibility value returned for the row, so the two always
            // match.
            ViewUtils.setVisibility(this.qrCodeDivider, visible);
            if (visible) {
                SS.reportEvent(79503205, "ex_group_qr_code", 1);
            }
        }

        return visible;
    }

    /**
     * Builds a count request from the default CRM room filter and asks the service for the total.
     * The callback only logs the error code and ignores the returned data.
     */
    private void fetchCrmRoomCount() {
        byte[] request = CrmRoomService.getService().ConvertConditionToFetchCountReq(CrmRoomService.getService()
                .makeDefaultCRMRoomFilterCondition());

        CrmRoomService.getService().FetchCRMRoomTotalCount(request, new ICommonResultDataCallback() {
            public void onResult(int error, byte[] data) {
                Logger.d("ExternalGroupManagerActivity", "initCRMGroupCount FetchCRMRoomTotalCount", error);
            }
        });
    }

    /**
     * First resets the tip text. Then, only when the corp config carries flag 32 in reserved0 and
     * the conversation is a WWA external CRM room, it disables the invite-confirm switch and turns
     * the tip into two lines ending in a link.
     */
    private void refreshConfirmSwitchTipsState() {
        TextView confirmSwitchText = (TextView) findViewById(R.id.confirm_switch_tips);
        // If the layout has no tip view, nothing is refreshed, the switch state included.
        if (confirmSwitchText == null) {
            return;
        }
        confirmSwitchText.setText(R.string.group_manager_invite_confirm_tips);

        boolean isConfirmSwitchOpen = false;
        Corpinfo.CorpConfig config = ISetting.get().getCorpInfo(false);
        // A null config counts as the switch being open, so the switch is left enabled.
        if (config != null && ResourceUtil.hasFlag(config.reserved0, 32L)) {
            isConfirmSwitchOpen = true;
        }
        Logger.d("ExternalGroupManagerActivity", "refreshConfirmSwitchTipsState()", isConfirmSwitchOpen);
        ConversationItem conversationItem = ConversationManager.getInstance().findConversation(getConversationID());
        if (isConfirmSwitchOpen && conversationItem != null && conversationItem.getConversationInfo().IsExternalCRMRoomWWA()) {
            inviteConfirmSwitchItem.setEnabled(false);
            inviteConfirmSwitchItem.setRightTextEnable(false);
            inviteConfirmSwitchItem.setEnabledStyle(false);

            String openText = ResourceUtil.getString(R.string.group_manager_invite_confirm_tips_open_setting);
            String openTextToast = ResourceUtil.getString(R.string.group_manager_invite_confirm_tips_open_setting_url);
            // Admins get a different second line and link text than other users.
            if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                openText = ResourceUtil.getString(R.string.group_manager_invite_confirm_tips_open_setting_2);
                openTextToast = ResourceUtil.getString(R.string.group_manager_invite_confirm_tips_open_setting_url_2);
            }
            setLinkedText(confirmSwitchText, ResourceUtil.getString(R.string.group_manager_invite_confirm_tips) + "\n" + openText, openTextToast, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Admin status is checked again at tap time. Admins get the admin web page and
                    // set pendingCorpInfoRefresh so onResume reloads corp info. Other users get
                    // the admin list picker, called with argument 9.
                    if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
                        JsWebLauncher.launch(
                                ExternalGroupManagerActivity.this,
                                "",
                                0,
                                "https://portal.example/admin/customer/expansion/room",
                                0,
                                true,
                                false,
                                -1,
                                false);

                        ExternalGroupManagerActivity.this.pendingCorpInfoRefresh = true;
                    } else {
                        IFriends.get().openSelectAdminList(
                                ExternalGroupManagerActivity.this,
                                9,
                                "");
                    }
                }
            });

            // initItemView already shows this view before this method runs, so this call matters
            // when the method is called again later.
            ViewUtils.show(confirmSwitchText);
        }
    }

    @Override
    protected void initItemView() {
        // The base setup runs first, so the views it prepares exist before this class hides and
        // shows them.
        super.initItemView();

        // Hides all CommonItemView and CommonItemTextView children of the user container. These
        // hides come before the shows below, so a row in both sets ends up visible.
        ViewUtils.hideChildrenOfType((ViewGroup) findViewById(R.id.setting_group_user_container), CommonItemView.class);

        ViewUtils.hideChildrenOfType((ViewGroup) findViewById(R.id.setting_group_user_container),
                CommonItemTextView.class);

        ViewUtils.hide(findViewById(R.id.setting_group_root_divider));

        // Both branches show the confirm switch, its tip and owner transfer. Only the non-entrance
        // branch adds the QR-code row and its divider.
        if (this.fromGroupManageEntrance) {
            ViewUtils.show(this.inviteConfirmSwitchItem);
            ViewUtils.show(findViewById(R.id.confirm_switch_tips));
            ViewUtils.show(this.transferOwnerItem);
        } else {
            ViewUtils.show(this.inviteConfirmSwitchItem);
            ViewUtils.show(findViewById(R.id.confirm_switch_tips));
            ViewUtils.show(this.transferOwnerItem);
            ViewUtils.show(this.qrCodeItem);
            ViewUtils.show(this.qrCodeDivider);
            ConversationItem conversationItem = ConversationManager.getInstance().findConversation(getConversationID());
            // refreshQrCodeVisibility may hide again the row and divider just shown. The mark
            // click handler is attached only when the row stays visible.
            if (conversationItem != null && this.refreshQrCodeVisibility()) {
                qrCodeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When checkAndShowGrpExceedDialog returns true, the room-limit dialog
                        // opens with empty content instead of the mark confirmation.
                        if (ICustomerService.get().
                                checkAndShowGrpExceedDialog(ExternalGroupManagerActivity.this)) {
                            ConversationManager.showCrmRoomLimitDialog(ExternalGroupManagerActivity.this, "");
                        } else {
                            DialogUtil.showConfirmDialog(v.getContext(), null,
                                    ResourceUtil.getString(R.string.qr_code_mark_a_group_title_module_msg),
                                    ResourceUtil.getString(R.string.qr_code_mark_a_group_cfm),
                                    ResourceUtil.getString(R.string.qr_code_mark_a_group_cnl), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button starts the mark; any other
                                            // button does nothing here.
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                ExternalGroupManagerActivity.this.showProgress("");
                                                SS.reportEvent(79503205, "ex_group_mark_a_sure", 1);
                                                ICustomerService.get().
                                                        markCRMRooms(ResourceUtil.asList(conversationItem.getConversationInfo()),
                                                                new ICommonStringWithReturnCallback() {
                                                                    // On 0 it refreshes the QR row, which may now hide,
                                                                    // and shows a success toast. On 24001045 it opens
                                                                    // the room-limit dialog with the server's content.
                                                                    // Any other code returns false, leaving that error
                                                                    // unhandled here. Progress is dismissed first in
                                                                    // every case.
                                                                    public boolean handleResult(int error, String content) {
                                                                        ExternalGroupManagerActivity.this.dismissProgress();
                                                                        switch (error) {
                                                                            case 0:
                                                                                ExternalGroupManagerActivity.this.refreshQrCodeVisibility();
                                                                                ToastUtil.show(ResourceUtil.getString(R.string.qr_code_mark_a_group_toast_ok));
                                                                                break;
                                                                            case 24001045:
                                                                                ConversationManager.showCrmRoomLimitDialog(ExternalGroupManagerActivity.this, content);
                                                                                break;
                                                                            default:
                                                                                return false;
                                                                        }
                                                                        return true;
                                                                    }
                                                                });
                                            }

                                        }
                                    }
                            );
                        }
                    }
                });
            }
        }

        // Member management and the bottom bar are hidden for this screen whichever entrance was
        // used.
        memberManageItem.setVisibility(View.GONE);
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);

        // The class-group row and confirm tip are built from data already held. The corp-info
        // refresh below may then redraw the tip once new data arrives.
        refreshClassGroupItem();
        this.refreshConfirmSwitchTipsState();

        ConversationItem conversationItem = ConversationManager.getInstance().findConversation(getConversationID());
        // The corp-info refresh runs only for WWA external CRM rooms, the only type whose tip
        // depends on the corp flag.
        if (conversationItem != null && conversationItem.getConversationInfo().IsExternalCRMRoomWWA()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                    .refreshCorpInfo(new ICommonResultDataCallback() {
                        public void onResult(int nErrorCode, byte[] bArray) {
                            boolean isDataEmpty = bArray == null;
                            Logger.d("ExternalGroupManagerActivity", "refreshCorpInfo()",
                                    Integer.valueOf(nErrorCode), Boolean.valueOf(isDataEmpty));
                            // The tip is re-evaluated only on success; on failure the state set
                            // synchronously above stays.
                            if (nErrorCode == 0) {
                                ExternalGroupManagerActivity.this.refreshConfirmSwitchTipsState();
                            }
                        }
                    });
        }
    }

    @Override
    public void bindView() {
        // The base views are bound first, then this class's rows. initItemView and
        // refreshClassGroupItem read these fields.
        super.bindView();

        this.qrCodeItem = (CommonItemView) findViewById(R.id.setting_group_qr_code);
        this.qrCodeDivider = findViewById(R.id.setting_group_qr_code_divider);

        this.classGroupItem = (CommonItemView) findViewById(R.id.setting_group_class_group);
        this.classGroupHintText = (ConfigurableTextView) findViewById(R.id.setting_group_class_group_hint);
    }

    @Override
    protected String getDisbandTitle() {
        return "";
    }

    @Override
    protected String getDisbandMessage() {
        return ResourceUtil.getString(R.string.group_manager_dismiss_tips_tw);
    }

    @Override
    protected void onTransferRoomOwner() {
        SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER, 1);
    }

    @Override
    protected void onAdminTransformed() {
        SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER_SUCCESS, 1);
    }

    @Override
    protected void onConversationUpdated() {
        super.onConversationUpdated();

        // Runs on every conversation update so the QR row follows the latest shouldShowQrCode.
        this.refreshQrCodeVisibility();
    }

    @Override
    protected void doDissolveGroup() {
        Logger.d("ExternalGroupManagerActivity", "doDissolveGroup");
        this.showProgress(ResourceUtil.getString(R.string.group_manager_dismissing_tw));
        // A null or empty ticket picks the plain dismiss path.
        if (StringUtil.isEmpty(this.groupManageTicket)) {
            // After the dismiss, the conversation is fetched again from the server, whatever the
            // dismiss result. The code passed to onDissolveGroupResult is the update call's error,
            // not the dismiss error.
            ConversationManager.getInstance().dismissConversation(ConversationManager.getCurrent().getConversationId(), new IDismissConversationCallback() {
                public void onResult(int error) {
                    LocalJNI.ConversationKeyList conversationKeyList = new LocalJNI.ConversationKeyList();
                    ConversationItem conversationItem = ConversationManager.getInstance().findConversation(ExternalGroupManagerActivity.this.getConversationID());
                    // If the conversation or its info is missing, the key list is sent without
                    // this key being set.
                    if (conversationItem != null && conversationItem.getConversationInfo() != null) {
                        conversationKeyList.converationKeyList = new LocalJNI.ConversationKey[1];
                        LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
                        key.type = conversationItem.getConversationType();
                        key.remoteId = conversationItem.getRemoteId();
                        conversationKeyList.converationKeyList[0] = key;
                    }
                    ConversationService.getService().UpdateConversationsFromSvr(conversationKeyList, new IConversationListCallback() {
                        public void onResult(int error, Conversation[] conversations) {
                            // A non-zero error, a null result or an empty result skips the local
                            // update but still finishes through onDissolveGroupResult. Error 0
                            // with no conversations therefore still counts as success.
                            if (error != 0 || conversations == null || conversations.length <= 0) {
                                ExternalGroupManagerActivity.this.onDissolveGroupResult(error);
                                return;
                            }

                            // Only the first returned conversation is applied, matching the single
                            // key sent.
                            conversationItem.updateConversation(conversations[0]);
                            ExternalGroupManagerActivity.this.onDissolveGroupResult(error);
                        }
                    });
                }
            });
        } else {
            // The ticket path skips the server refresh and reports the dismiss error directly.
            ConversationManager.getInstance().dismissConversationWithTicket(ConversationManager.getCurrent().getConversationId(), new IDismissConversationCallback() {
                public void onResult(int error) {
                    ExternalGroupManagerActivity.this.onDissolveGroupResult(error);
                }
            }, this.groupManageTicket);
        }
    }

    /**
     * Chooses between three states. In an education-industry corp with class-group support, when
     * class info exists and partyid or schoolid is 0, the row opens the home-school student
     * picker. If class info is absent, or both ids are 0 outside that case, the row and hint are
     * hidden. Otherwise the bound class name is shown. Examples: partyid 5 and schoolid 0 in a
     * supported education corp give the picker; 0 and 0 outside it give hidden; 5 and 7 give the
     * bound display.
     */
    protected void refreshClassGroupItem() {
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversationById(ConversationManager.getCurrent().getConversationId());
        if (IEnterpriseMgr.get()
                .isCurrentCorpEducationIndustry() &&
                conversationItem.getClassGroupInfo() != null
                && (conversationItem.getClassGroupInfo().partyid == 0 || conversationItem.getClassGroupInfo().schoolid == 0)
                && ISetting.get().isSupportClassGroup()) {
            this.classGroupItem.setVisibility(View.VISIBLE);
            this.classGroupHintText.setVisibility(View.VISIBLE);
            this.classGroupItem.setBlackTitle(ResourceUtil.getString(R.string.setting_chat_class_group));
            this.classGroupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the picker's callback runs, the row switches to the bound display,
                    // reading className from the item captured when the listener was built, and
                    // its listener is replaced so it no longer reacts.
                    ExternalGroupManagerActivity.this.chooseHomeSchoolStudents(new Runnable() {
                        @Override
                        public void run() {
                            ExternalGroupManagerActivity.this.classGroupItem.setBlackTitle(ResourceUtil.getString(R.string.chat_class_group));
                            ExternalGroupManagerActivity.this.classGroupItem.setRightIconType(0);
                            ExternalGroupManagerActivity.this.classGroupItem.setRightText(StringUtil.nullToEmpty(conversationItem.getClassGroupInfo().className));
                            ExternalGroupManagerActivity.this.classGroupHintText.setText(ResourceUtil.getString(R.string.setting_chat_class_group_hint,
                                    new Object[]{StringUtil.nullToEmpty(conversationItem.getClassGroupInfo().className)}));

                            ExternalGroupManagerActivity.this.classGroupItem.setOnClickListener(view -> { });// do nothing
                        }
                    });
                }
            });
        } else if (conversationItem.getClassGroupInfo() == null || (conversationItem.getClassGroupInfo().partyid == 0 && conversationItem.getClassGroupInfo().schoolid == 0)) {
            this.classGroupItem.setVisibility(View.GONE);
            this.classGroupHintText.setVisibility(View.GONE);
        } else {
            this.classGroupItem.setVisibility(View.VISIBLE);
            this.classGroupHintText.setVisibility(View.VISIBLE);
            this.classGroupItem.setBlackTitle(ResourceUtil.getString(R.string.chat_class_group));
            // Right icon type 0 marks the bound state, the same value the picker callback sets.
            this.classGroupItem.setRightIconType(0);
            this.classGroupItem.setRightText(StringUtil.nullToEmpty(conversationItem.getClassGroupInfo().className));
            this.classGroupHintText.setText(ResourceUtil.getString(R.string.setting_chat_class_group_hint,
                    new Object[]{StringUtil.nullToEmpty(conversationItem.getClassGroupInfo().className)}));
        }
    }

    @Override
    protected boolean canShowManageEntry() {
        // Non-admins never see the manage entry. For admins it shows only for WWA, WWB or WX
        // external CRM rooms.
        if (!ConversationManager.getCurrent().isGroupAdmin()) {
            return false;
        }

        // Any throwable, such as one from a missing conversation or missing info, is logged and
        // treated as not showable.
        try {
            ConversationItem conversationItem = ConversationManager.getInstance().findConversation(getConversationID());
            return conversationItem.getConversationInfo().IsExternalCRMRoomWWA() ||
                    conversationItem.getConversationInfo().IsExternalCRMRoomWWB() ||
                    conversationItem.getConversationInfo().IsExternalCRMRoomWX();
        } catch (Throwable e) {
            Logger.t("ExternalGroupManagerActivity", "isShowGroupDissolve", e.getMessage());
            return false;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The extras default to false and null; a missing ticket leads to the plain dismiss path.
        fromGroupManageEntrance = getIntent().getBooleanExtra("isfrom_group_manage_entrance",
                false);
        groupManageTicket = getIntent().getStringExtra("isfrom_group_manage_ticket");

        // The room count is fetched on each initData, and its result is only logged.
        fetchCrmRoomCount();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads corp info on return from the admin link. The callback only logs, so the tip is
        // not redrawn here.
        if (pendingCorpInfoRefresh) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                    .refreshCorpInfo(new ICommonResultDataCallback() {
                        public void onResult(int nErrorCode, byte[] bArray) {
                            boolean isDataEmpty = bArray == null;
                            Logger.d("ExternalGroupManagerActivity", "refreshCorpInfo()",
                                    Integer.valueOf(nErrorCode), Boolean.valueOf(isDataEmpty));
                        }
                    });
        }
    }

    @Override
    protected void reportInviteApproveSwitch(boolean isCheck) {
        // The checked state maps to the open count and the unchecked state to the close count.
        if (isCheck) {
            SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_CONFIRM_OPEN, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_CONFIRM_CLOSE, 1);
        }
    }
}
