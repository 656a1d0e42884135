/*
 * Runs the group-chat management screen, where the user changes a group's settings: admin-only
 * management, invite confirmation, activation greeting, owner-only mention of everyone, speaking
 * prohibition, owner transfer, member management and disbanding. The base class drives setup:
 * initData reads the conversation ID from the intent and caches two flags, bindView finds the
 * views, and initView wires the top bar and items and then registers for conversation-update
 * events. Setting changes go through ConversationManager or ConversationService callbacks, which
 * update or restore the switches. The code turns invite confirmation off when admin-only
 * management succeeds, and refuses to turn it on while admin-only is checked. Update events with
 * code 102 are debounced by 500 ms, after which the screen either closes or calls an overridable
 * hook, depending on the user's role.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey;
import com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKeyList;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.List;

import unnamed.ContactChooseListener;
import unnamed.ContactListCallback;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.IContactItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.StudentChooseData;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * Subclasses can change the disband wording and colour and react to owner transfer, admin
 * hand-over and conversation updates through the protected hooks below.
 */
public class GroupManagerActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private static final String TAG = "GroupManagerActivity";
    /**
     * The only event-bus topic this screen listens to. It is registered in initView, unregistered
     * in onDestroy and filtered in onTPFEvent.
     */
    private static String[] TOPICS = { "event_topic_conversation_updata" };

    protected TopBarView mTopBarView = null;

    private CommonItemView adminOnlySwitchItem = null;

    private CommonItemView speakProhibitItem = null;
    protected CommonItemView transferOwnerItem = null;

    private View disbandDividerTop = null;
    private View disbandDividerBottom = null;
    private ConfigurableTextView disbandButton = null;

    /**
     * The last admin-only value the server confirmed. The switch is flipped before each request
     * and reset from this field if the request fails.
     */
    private boolean isAdminOnly = false;
    private boolean hasPendingFlag = false;

    protected CommonItemView inviteConfirmSwitchItem = null;
    private CommonItemView activateGreetSwitchItem = null;
    private ConfigurableTextView activateGreetLabel = null;
    protected CommonItemView onlyOwnerAtAllSwitchItem = null;
    protected CommonItemView memberManageItem = null;
    /**
     * Read once in initData. When true, canShowManageEntry returns false, which hides the disband
     * button and its dividers.
     */
    private boolean isExternalRoom = false;

    /**
     * Filled from the intent extra "conversation_id" in initData. It stays null if the caller did
     * not add that extra.
     */
    ConversationID mConversationID;

    /**
     * Button 1 gets the back icon and button 2 the screen title. onTopBarViewButtonClicked reacts
     * only to button 1.
     */
    private void initTopBarButtons() {
        mTopBarView.setButton(1,
                com.tencent.wework.R.drawable.common_back_selector, 0);
        mTopBarView.setButton(2, 0,
                com.tencent.wework.R.string.conversation_option_group_manager);

        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Sets only the target class. The caller must add the "conversation_id" extra, because
     * initData reads it from the intent.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupManagerActivity.class);
        return intent;
    }

    /**
     * Asks the server to flip the admin-only flag. Example: with isAdminOnly false, the switch is
     * shown checked at once and true is requested. On success the field becomes true, an "on"
     * event is reported and invite confirmation is forced off. On failure the switch returns to
     * unchecked and a toast is shown.
     */
    private void setAdminMgrOnly(final Context activity) {
        Logger.d(TAG, "setAdminMgrOnly()", isAdminOnly);

        // Shows the requested state before the server answers, so the switch looks responsive
        // while the progress indicator is up.
        adminOnlySwitchItem.setChecked(!isAdminOnly);

        showProgress(activity, "");
        ConversationManager.getInstance().setAdminManageOnly(!isAdminOnly,
                new ICoversationOperateCallback() {
                    @Override
                    public void onResult(int errCode, Conversation item) {
                        dismissProgress(activity);
                        Logger.d(TAG, "setAdminMgrOnly()", ! isAdminOnly, errCode);

                        if (errCode == 0) {
                            // The field flips only after the server accepts the change, so it
                            // keeps matching the server's state.
                            isAdminOnly = ! isAdminOnly;
                            if (isAdminOnly) {
                                SS.reportEvent(78502838, "room_owner_manage_on", 1);
                            } else {
                                SS.reportEvent(78502838, "room_owner_manage_off", 1);
                            }
                            adminOnlySwitchItem.setChecked(isAdminOnly);

                            // Keeps the two settings exclusive: once admin-only is on, invite
                            // confirmation is switched off through doInviteConfirmSwitch.
                            if (adminOnlySwitchItem.isChecked()) {
                                // 群管理开全员，则关闭群邀请确认
                                doInviteConfirmSwitch(false);
                            }
                        } else {
                            // Puts back the optimistic toggle from before the request, using the
                            // value the server last confirmed.
                            adminOnlySwitchItem.setChecked(isAdminOnly);

                            ToastUtil.showToast(R.string.set_failed, 2);
                        }
                    }
        });
    }

    /**
     * Used when invite confirmation is on and the user is turning admin-only on. Only the positive
     * button goes ahead, and it passes this activity as the progress context.
     */
    private void showSetAdminOnlyWarning() {
        DialogUtil
                .showDialog(
                        this,
                        null,
                        ResourceUtil.getString(R.string.warning_to_set_admin_only_which_will_make_invite_confirm_to_be_close),
                        ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    setAdminMgrOnly(GroupManagerActivity.this);
                                }
                            }
                        });
    }

    /**
     * A notice with one OK button. The invite-confirm click handler shows it and then forces the
     * requested value to false.
     */
    private void showInviteMemberConfirmWarning() {
        Logger.d(TAG, "showInviteMemberConfirmWarning");

        DialogUtil.showDialog(this, null,
                ResourceUtil.getString(R.string.warning_to_set_invite_member_which_will_make_admin_only_to_be_close),
                ResourceUtil.getString(R.string.ok), "");
    }

    /**
     * Returns early if the item is null or the switch was not bound. Otherwise the switch and its
     * label are both shown or both hidden, following isActivateGreetSupported.
     */
    private void updateActivateGreet(final ConversationItem convItem) {
        if (convItem == null) {
            return;
        }
        if (activateGreetSwitchItem == null) {
            return;
        }
        if (convItem.isActivateGreetSupported()) {
            activateGreetSwitchItem.setVisibility(View.VISIBLE);
            activateGreetLabel.setVisibility(View.VISIBLE);
            activateGreetSwitchItem.setAccessoryChecked(convItem.isActivateGreetOn(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the switch before the request. The callback only logs the error code,
                    // so a failed request leaves the switch in its new position.
                    boolean value = !activateGreetSwitchItem.isChecked();
                    activateGreetSwitchItem.setChecked(value);
                    ConversationService.getService().SetActivateGreet(convItem.getConversation(), value, new ICreateConversationCallback() {
                        @Override
                        public void onResult(int errCode, Conversation item) {
                            Logger.d(TAG, "updateActivateGreetSwitch errorCode: ", errCode);
                        }
                    });
                }
            });
        } else {
            activateGreetSwitchItem.setVisibility(View.GONE);
            activateGreetLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the switch, and sends an update only when the value differs from the stored
     * conversation state. It returns true only if a request was sent. Example: stored on and value
     * false sends a request and returns true. Stored off and value false sends nothing and returns
     * false. It also returns false when the conversation is not found.
     */
    private boolean doInviteConfirmSwitch(boolean value) {
        inviteConfirmSwitchItem.setChecked(value);
        ConversationItem conv = ConversationManager.getInstance().findConversationItem(ConversationManager.getInstance().getConversationId());
        boolean updateResult = false;
        Logger.d(TAG, "doInviteConfirmSwitch isChecked", value);

        if (conv != null && (value != conv.isInviteConfirmOn())) {
            // The switch was set to value two lines earlier, so isChecked() here equals value.
            ConversationManager.getInstance().updateConversationSetting(conv.getConversation(), inviteConfirmSwitchItem.isChecked(), new ICreateConversationCallback() {
                @Override
                public void onResult(int errCode, Conversation item) {
                    // On 218 a dialog is shown and the switch keeps the value just set. Any other
                    // code re-syncs the switch from the returned conversation.
                    if (errCode == 218) {
                        Logger.t(TAG, "doInviteConfirmSwitch", errCode);
                        ConversationManager.showCrmRoomLimitDialog(GroupManagerActivity.this, "");
                    } else {
                        inviteConfirmSwitchItem.setChecked(ConversationItem.isInviteConfirmOn(item));
                    }
                }
            });
            updateResult = true;
        }

        return updateResult;
    }

    /**
     * Opens a single-select student picker. Confirming a pick sends a request that links this room
     * to the picked party, and callback runs only when that request succeeds.
     */
    protected void chooseHomeSchoolStudents(final Runnable callback) {
        CommonChooseParams baseParams = new CommonChooseParams();
        baseParams.title = ResourceUtil.getString(R.string.conversation_association_homeschool_students);
        baseParams.multiSelect = false;
        baseParams.showSelectAll = false;
        baseParams.confirmBtnTextResId = R.string.confirm;
        baseParams.confirmBtnCountTextResId = R.string.confirm_count;
        baseParams.needConfirm = true;
        baseParams.enableSearch = true;
        baseParams.selectMode = 2;

        final StudentChooseData specialParams = new StudentChooseData();
        specialParams.params = baseParams;
        specialParams.mode = 3;

        final Intent intent = IHomeSchool.get().obtainIntent_HomeSchoolStudentChooseDataProvider(GroupManagerActivity.this, specialParams, new ContactChooseListener<IContactItem>() {
            @Override
            public void loadDataList(IContactItem folder, List<IContactItem> displayItems, List<IContactItem> preSelectedItems, int pageIndex, ContactListCallback<IContactItem> callback) {
            }

            // Returns true after showing the confirmation dialog when at least one item is
            // selected, and false for a null or empty list. Only the first selected item is used.
            @Override
            public boolean onSelectReulst(final Activity activity, boolean cancel,
                                          boolean reachMaxSelectCount,
                                          List<IContactItem> selectedDataList) {

                if (ResourceUtil.getListSize(selectedDataList) > 0) {
                    DialogUtil.showDialog(activity, null, ResourceUtil.getString(R
                            .string.conversation_association_homeschool_confirm_students_msg,
                            selectedDataList.get(0).getName()), ResourceUtil
                            .getString(R.string.confirm), ResourceUtil.getString
                            (R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (activity != null) {

                                    final ConversationItem item = ConversationManager
                                            .getInstance().getConversationItem
                                                    (getConversationID());
                                    WwNewHomeSchool.AssociationRoomToPartyReq req = new
                                            WwNewHomeSchool
                                            .AssociationRoomToPartyReq();
                                    // The party and school come from the first picked item, and
                                    // the room ID comes from the current conversation.
                                    req.partyId = selectedDataList.get(0).getPartyId();
                                    req.roomId = item.getRemoteId();
                                    req.schoolId = selectedDataList.get(0).getSchoolInfo().getParty().schoolid;

                                    // Closes the picker before the request. Dialogs about the
                                    // result are attached to this activity instead.
                                    activity.finish();
                                    NewHomeSchoolService.getService()
                                            .AssociationRoomToParty(req, (errorCode, errorMsg, rsp) -> {

                                                Logger.d("log", "errorCode", errorCode,
                                                        "errorMsg ", errorMsg);

                                                // The branches are tried in order, so an enterprise
                                                // admin receiving -6669 with a message gets the
                                                // dialog offering a grant page first. Otherwise
                                                // -6669, -6670 and -6681 with a message get an OK
                                                // dialog, and any other failure toasts its message
                                                // if one exists.
                                                if (errorCode == 0) {
                                                    if (callback != null) {
                                                        callback.run();
                                                    }
                                                    ToastUtil.showToast(R.string
                                                            .set_association_succ, 0);
                                                } else if (errorCode == -6669 && !StringUtil
                                                        .isEmpty(errorMsg) && IAccount
                                                        .get().isCurrentUserEnterpriseAdmin()) {
                                                    DialogUtil.showDialog(GroupManagerActivity.this, null,
                                                            errorMsg, ResourceUtil.getString(R.string
                                                                    .grant), ResourceUtil
                                                                    .getString(R.string.cancel),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    if (which == DialogInterface
                                                                            .BUTTON_POSITIVE) {
                                                                        // Opens the grant page in the in-app web launcher,
                                                                        // with the picker activity as context.
                                                                        JsWebLauncher.open
                                                                                (activity, "", "https://admin.example/auth_center_for_mobile");

                                                                    }
                                                                }
                                                            });
                                                } else if ((errorCode == -6669 || errorCode == -6670 || errorCode == -6681) && !StringUtil.isEmpty(errorMsg)) {
                                                    DialogUtil.showDialog(GroupManagerActivity.this, null, errorMsg, ResourceUtil.getString(R.string.ok), null);
                                                } else {
                                                    if (!StringUtil.isEmpty(errorMsg)) {
                                                        ToastUtil.showToastText(errorMsg, 0);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });
                    return true;
                }

                return false;
            }

            @Override
            public boolean onPreItemSelected(final Activity activity, IContactItem selectedContactItem, boolean select, List<IContactItem> selectedItemList) {
                return false;
            }
        });

        startActivity(intent);
    }

    /**
     * Needs bindView to have found the views and initData to have loaded isAdminOnly. Items that
     * depend on the conversation are wired only when it is found.
     */
    protected void initItemView() {
        adminOnlySwitchItem.setContentInfo(ResourceUtil.getString(R.string.group_manage_mode_admin_only));
        adminOnlySwitchItem.setAccessoryChecked(isAdminOnly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Stops before the switch or any state changes when there is no network, and
                    // shows a network-error toast.
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToast(R.string.network_error, 2);
                        return;
                    }
                    // Turning admin-only on while invite confirmation is checked goes through the
                    // warning dialog. Every other case toggles directly.
                    if (inviteConfirmSwitchItem.isChecked() && !isAdminOnly) {
                        showSetAdminOnlyWarning();
                    } else {
                        setAdminMgrOnly(null);
                    }
            }
        });

        speakProhibitItem.setContentInfo(ResourceUtil.getString(R.string.msg_set_speak_prohibit_title));
        speakProhibitItem.setShowArrow(true);
        speakProhibitItem.setShowDivider(true);
        speakProhibitItem.setOnClickListener(itemClickListener);

        transferOwnerItem.setContentInfo(ResourceUtil.getString(R.string.group_manage_change_owner));
        transferOwnerItem.setShowArrow(true);
        transferOwnerItem.setShowDivider(true);
        transferOwnerItem.setOnClickListener(itemClickListener);

        updateDisbandButton();

        // If the conversation is missing, the invite-confirm, greeting, mention-everyone and
        // member-management items are left unwired.
        ConversationItem conv = ConversationManager.getInstance().findConversationItem(ConversationManager.getInstance().getConversationId());
        if (conv != null) {
            // The switch starts checked only when admin-only is off and invite confirmation is
            // stored as on.
            inviteConfirmSwitchItem.setAccessoryChecked(!adminOnlySwitchItem.isChecked() && conv.isInviteConfirmOn(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !inviteConfirmSwitchItem.isChecked();
                    Logger.d(TAG, "initItemView isChecked", isChecked, "mGroupMgrSwitchItemView.isChecked()", adminOnlySwitchItem.isChecked(), "mInviteConfirmSwitchItemView.isChecked()", inviteConfirmSwitchItem.isChecked());
                    // Turning invite confirmation on while admin-only is checked is refused: the
                    // value becomes false and the notice is shown.
                    if (adminOnlySwitchItem.isChecked() && isChecked) {
                        isChecked = false;
                        showInviteMemberConfirmWarning();
                    }
                    // Reports the switch change only when doInviteConfirmSwitch actually sent a
                    // request.
                    if(doInviteConfirmSwitch(isChecked)){
                        reportInviteApproveSwitch(isChecked);
                    }
                }
            });
            // Brings the server in line with the displayed state. Example: admin-only is checked
            // and the stored invite confirmation is on, so the switch shows false and this call
            // sends a request to turn it off.
            doInviteConfirmSwitch(inviteConfirmSwitchItem.isChecked());

            updateActivateGreet(conv);

            onlyOwnerAtAllSwitchItem.setAccessoryChecked(ConversationItem.isOnlyOwnerAtAll(conv.getConversation()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other switches, this one is updated only after the server reports
                    // err == 0.
                    final boolean onlyOwner = !onlyOwnerAtAllSwitchItem.isChecked();

                    ConversationManager.setOnlyOwnerAtAll(
                            conv.getConversationId(),
                            onlyOwner,
                            new ICreateConversationCallback() {
                                @Override
                                public void onResult(int err, Conversation item) {
                                    Logger.e(TAG, "GroupManagerActivity.setOnlyGroupOwnerAllowAtAll.onResult", "err", err);
                                    if (err == 0) {
                                        onlyOwnerAtAllSwitchItem.setChecked(onlyOwner);
                                    }
                                }
                            });
                }
            });

            // Transfer-owner is shown only to a group admin. Member management is shown to an
            // admin or owner, and owners see a different label. The listener is set only when the
            // item is visible.
            ViewUtils.applyVisibility(transferOwnerItem, conv.isGroupAdmin());
            if (ViewUtils.applyVisibility(memberManageItem, conv.isGroupAdmin() || conv.isGroupOwner())) {
                if (conv.isGroupOwner()) {
                    memberManageItem.setContentInfo(ResourceUtil.getString(R.string.group_manage_admin));
                }
                memberManageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConversationManager.openMemberManage(v.getContext(), conv);
                    }
                });
            }
        }
    }

    /**
     * The default disband dialog title. Subclasses may override it.
     */
    protected String getDisbandTitle() {
        return ResourceUtil.getString(R.string.disband_chat_confirm_title);
    }

    /**
     * By default the disband dialog has no message.
     */
    protected String getDisbandMessage() {
        return null;
    }

    /**
     * Called by itemClickListener before the transfer screen opens. The base version only reports
     * an event.
     */
    protected void onTransferRoomOwner() {
        SS.reportEvent(78502838, "transfer_room_owener", 1);
    }

    /**
     * Called from onActivityResult when the transfer screen returns result 1, just before
     * finish().
     */
    protected void onAdminTransformed() {
    }

    /**
     * Called by mRunnable after a debounced update, unless the user is found to be neither owner
     * nor admin.
     */
    protected void onConversationUpdated() {
    }

    /**
     * Dismisses the group. On success it asks the server to refresh this one conversation and
     * calls finish() straight after issuing that request, not in its callback. The callback then
     * hides the progress indicator, applies the refreshed conversation, sets result 1 and posts
     * CRM_ROOM_UPDATE. On failure it only hides the progress indicator and logs.
     */
    protected void doDissolveGroup() {
        Logger.d(TAG, "doDissolveGroup");

        showProgress(ResourceUtil.getString(R.string.dismissing_group_chat));
        ConversationManager.getInstance().dismissConversation(ConversationManager.getInstance().getConversationId(), new IDismissConversationCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode == 0) {//解散后去拉一把MM接口更新本地数据
                            // The key list stays empty when the conversation item or its
                            // conversation is missing.
                            ConversationKeyList list = new ConversationKeyList();
                            final ConversationItem convItem = ConversationManager.getInstance().getConversationItem(getConversationID());
                            if (convItem != null && convItem.getConversation() != null) {
                                list.converationKeyList = new LocalJNI.ConversationKey[1];
                                ConversationKey key = new ConversationKey();
                                key.type = convItem.getConversationType();
                                key.remoteId = convItem.getRemoteId();
                                list.converationKeyList[0] = key;
                            }
                            ConversationService.getService().UpdateConversationsFromSvr(list, new IConversationListCallback() {
                                @Override
                                public void onResult(int errorCode, Conversation[] result) {
                                    dismissProgress();
                                    if (errorCode == 0 && result != null && result.length > 0) {
                                        convItem.updateConversation(result[0]);
                                    }
                                    setResult(1);
                                    ResourceUtil.getEventBus().postEvent("CRM_ROOM_UPDATE", 1, 0, 1, null);
                                }
                            });
                            finish();
                        } else {
                            dismissProgress();
                            Logger.e(TAG, "doDissolveGroup error", errCode);
                        }
                    }
                });
    }

    /**
     * True only for a room that is not external when the current user is the group admin.
     */
    protected boolean canShowManageEntry () {
        return !isExternalRoom && ConversationManager.getInstance().isGroupAdmin();
    }

    protected CharSequence getDisbandButtonText () {
        return ResourceUtil.getString(R.string.chat_info_dismissgroupchat);
    }

    /**
     * Uses colour c4 when no other members are present, which matches the disabled state set in
     * updateDisbandButton.
     */
    protected int getDisbandButtonColor () {
        if (!hasOtherMembers()) {
            return ResourceUtil.getColor(R.color.c4);
        }
        return ResourceUtil.getColor(R.drawable.home_bottom_tab);
    }

    /**
     * Does nothing when the user is alone. Otherwise it counts the tap, and then counts a confirm
     * or a cancel depending on the dialog button.
     */
    protected void onDisbandClick () {
        if (!hasOtherMembers()) return;
        SS.reportCount(EmCountReportItem.DisbandChat, 1);
        DialogUtil.showDialog(this, getDisbandTitle(), getDisbandMessage(), ResourceUtil.getString(R.string.indeed_disband_chat), ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        doDissolveGroup();
                        SS.reportCount(EmCountReportItem.DisbandChatIndeed, 1);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        SS.reportCount(EmCountReportItem.DisbandChatCancel, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the button and both dividers together, or hides all three. It is enabled only when
     * other members exist.
     */
    protected void updateDisbandButton () {
        if (canShowManageEntry()) {
            disbandDividerTop.setVisibility(View.VISIBLE);
            disbandButton.setVisibility(View.VISIBLE);
            disbandDividerBottom.setVisibility(View.VISIBLE);
            disbandButton.setEnabled(hasOtherMembers());
            disbandButton.setText(getDisbandButtonText());
            disbandButton.setTextColor(getDisbandButtonColor());
            disbandButton.setOnClickListener(itemClickListener);
        } else {
            disbandDividerTop.setVisibility(View.GONE);
            disbandButton.setVisibility(View.GONE);
            disbandDividerBottom.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a member list with more than one entry. A null list, an empty list or a list
     * of one gives false.
     */
    protected boolean hasOtherMembers () {
        final List<?> members = ConversationManager.getInstance().getConversationMembers();
        if (members != null && members.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * The debounced update handler. It closes the screen when the conversation exists and the user
     * is neither owner nor admin. Otherwise, including when the item is null, it calls the
     * onConversationUpdated hook.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ConversationItem item = ConversationManager.getInstance().getConversationItem(mConversationID);
            if (item != null && !item.isGroupOwner() && !item.isGroupAdmin()) {
                finish();
            } else {
                onConversationUpdated();
            }
        }
    };

    protected final ConversationID getConversationID() {
        return mConversationID;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            mConversationID = getIntent().getParcelableExtra("conversation_id");
        }

        // Both flags are read once here. isAdminOnly then changes only through setAdminMgrOnly's
        // success path.
        isAdminOnly = ConversationManager.getInstance().isAdminManageOnly();
        isExternalRoom = ConversationManager.getInstance().isExternalRoom();

        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_group_manager);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar);

        adminOnlySwitchItem = (CommonItemView) findViewById(R.id.chat_group_mgrswitch_item);

        speakProhibitItem = (CommonItemView) findViewById(R.id.chat_group_speak_prohibit);
        transferOwnerItem = (CommonItemView) findViewById(R.id.chat_group_transfer_owner);
        disbandDividerTop = findViewById(R.id.disbandbutton_divider_top);
        disbandDividerBottom = findViewById(R.id.disbandbutton_divider_bottom);
        disbandButton = (ConfigurableTextView) findViewById(R.id.disbandbutton);
        inviteConfirmSwitchItem = (CommonItemView) findViewById(R.id.chat_group_invite_confirm_switch_item);
        activateGreetSwitchItem = (CommonItemView) findViewById(R.id.chat_activate_greet_item);
        activateGreetLabel = (ConfigurableTextView) findViewById(R.id.chat_activate_label);
        onlyOwnerAtAllSwitchItem = (CommonItemView) findViewById(R.id.chat_only_owner_at_all);
        memberManageItem = (CommonItemView) findViewById(R.id.chat_manage_member);
    }

    @Override
    public void initView() {
        initTopBarButtons();
        initItemView();
        ResourceUtil.getEventBus().register(this, TOPICS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 1) {
                onAdminTransformed();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventBus().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            if (event != 102) {
                super.onTPFEvent(topic, event, arg1, arg2, data);
            } else {
                // debounce conversation updates
                ThreadUtil.removeCallbacks(mRunnable);
                ThreadUtil.postDelayed(mRunnable, 500L);
            }
        } else {
            super.onTPFEvent(topic, event, arg1, arg2, data);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int btnId) {
        if (btnId == 1) {
            onBackClick();
        }
    }

    /**
     * Shared by the speak-prohibit item, the transfer-owner item and the disband button. The
     * clicked view is matched by identity.
     */
    private android.view.View.OnClickListener itemClickListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view == transferOwnerItem) {
                        onTransferRoomOwner();
                        final ConversationItem item = ConversationManager.getInstance()
                                .getConversationItem(GroupManagerActivity.this.mConversationID);
                        // This flag is only logged and does not change which screen is launched.
                        boolean enableGroupManagement = ICustomerService.get().enableGroupManagement();
                        Logger.v(TAG, "enableGroupManagement:" + enableGroupManagement);
                        // Rooms that are any of the three external CRM kinds open the CRM transfer
                        // screen, and the rest open the ordinary one. Both use request code 100.
                        if (item != null && (item.getConversation().IsExternalCRMRoomWWA() || item.getConversation().IsExternalCRMRoomWWB() || item.getConversation().IsExternalCRMRoomWX())) {
                            Logger.v(TAG, "startTransfromGroupAdminCrm");
                            ConversationManager.launchCrmForResult(GroupManagerActivity.this,
                                    GroupAdminTransformCrmActivity.class, 100);
                        } else {
                            Logger.v(TAG, "startTransfromGroupAdmin");
                            ConversationManager.launchForResult(GroupManagerActivity.this,
                                    GroupAdminTransformActivity.class, 100);
                        }
                    } else if (view == speakProhibitItem) {
                        SS.reportEvent(78502838, "speaking_prohibition", 1);
                        final Intent intent = GroupForbidSpeakSettingActivity.createIntent(GroupManagerActivity.this);
                        // Passes the conversation ID, because the speak-prohibit screen's intent
                        // does not carry it.
                        intent.putExtra("extra_key_conversation_id", GroupManagerActivity.this.mConversationID);
                        GroupManagerActivity.this.startActivity(intent);
                    } else if (view == disbandButton) {
                        onDisbandClick();
                    }
                }
            };

    /**
     * Counts whether the invite-approval switch was opened or closed.
     */
    protected void reportInviteApproveSwitch(boolean isOpen){
        if (isOpen) {
            SS.reportCount(EmCountReportItem.INVITA_APPROVE_OPEN, 1);
        } else {
            SS.reportCount(EmCountReportItem.INVITA_APPROVE_CLOSE, 1);
        }
    }
}
