/*
 * Drives the member-picking screen for inviting people into an existing conversation, adding group
 * checks and a share-chat-history option to the shared select flow. checkUserForConversation gates
 * the selection through external-group limits, a real-name check and confirmation dialogs before
 * the base class continues, and performConfirm can run a share-history check first. The extra info
 * view is inflated only when the multi-select bar is visible in a group and sharing is supported.
 * Its text and checked state follow the share message helper held by IMsg. initView, topic events
 * and the message picker's result refresh that helper, and onDestroy clears it.
 */
package com.tencent.wework.contact.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.SelectListExtraInfoView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.AddMemberShareMessageHelperDefine.SelectType;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * @brief 邀请成员的选人界面
 */
public class AddMemberSelectActivity extends CommonSelectActivity {

    private static final String TAG = "AddMemberSelectActivity";

    /**
     * This is the only topic observed. initView registers this array and onDestroy removes it, and
     * onTPFEvent handles only this topic itself.
     */
    private static String[] TOPICS = {"topic_message_list_update"};

    private SelectListExtraInfoView extraInfoView = null;
    /**
     * Read once from settings when the activity is constructed. updateExtraInfoText uses it to
     * pre-check the share box the first time messages are available and then resets it to false,
     * so the default applies at most once per screen.
     */
    private boolean shareHistoryDefaultSelected = ISetting.get().isAddMemberShareHistoryMessageDefaultSelected();
    /**
     * Lets initShareMessageHelper set up the helper at most once. onTPFEvent re-inits the helper
     * directly without consulting this flag.
     */
    private boolean shareHelperInitialized = false;

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new AddMemberSelectFragment(this, params);
    }

    /**
     * Returns true when the caller may go on with the selection at once. Returns false when this
     * method has shown a dialog or started an asynchronous path instead. If no conversation item
     * is found, it returns true with no checks.
     */
    @Override
    protected boolean checkUserForConversation(final ICommonResultCallback callback) {
        ConversationItem conversationItem = IConversation.get().getConversationItem(conversationId);
        Logger.d(TAG, "checkUserForConversation conversationItem", conversationItem);
        if (conversationItem != null) {
            Collection<ContactItem> newMembers = ResourceUtil.toCollection(getSelectedContacts());
            boolean hasExternal = false;
            final Collection<User> newUsers = new HashSet<>();
            // 只收集选中的成员
            Iterator ite = newMembers.iterator();
            while (ite.hasNext()) {
                ContactItem contactItem = (ContactItem) ite.next();
                // Only items of type 1 that carry a user count as new users, and the HashSet drops
                // a user selected twice. hasExternal is only logged.
                if (1 == contactItem.mType &&
                        contactItem.mUser != null) {
                    if (UserInfo.isExternalUser(contactItem.mUser)) {
                        hasExternal = true;
                    }
                    newUsers.add(contactItem.mUser);
                }
            }

            Logger.d(TAG, "checkUserForConversation hasExternal",
                    hasExternal, "newUsers count", newUsers.size());
            // For an external group, the current member count must be below the group limit and
            // the selection must not exceed the per-invite limit. For example, with a per-invite
            // limit of 20, picking 21 users shows the second alert. Only when both checks pass
            // does the asynchronous invite check run.
            if (conversationItem.isExternalGroup()) {
                // 外部群
                if (conversationItem.getMemberCount() >=
                        IConversation.get().getExternalGroupMemberLimit()) {
                    DialogUtil.showAlert(this, null,
                            ResourceUtil.getString(R.string.x_5_2_conversation_external_group_cannot_create_tips,
                                    IConversation.get().getExternalGroupMemberLimit()),
                            ResourceUtil.getString(R.string.ok), null);
                } else if (newUsers.size() > IConversation.get().getExternalGroupAddMemberOnceLimit()) {
                    DialogUtil.showAlert(this, null,
                            ResourceUtil.getString(R.string.x_5_2_conversation_external_group_cannot_create_add_member_once_tips,
                                    IConversation.get().getExternalGroupAddMemberOnceLimit()),
                            ResourceUtil.getString(R.string.ok), null);
                } else {
                    // The check call's result is returned directly. If the check later reports 0,
                    // invitations are sent, and the activity finishes only when the send callback
                    // reports 0.
                    return IMsg.get().checkInviteMemberForExternalConversation(this, conversationId, newUsers,
                            new ICommonResultCallback() {
                                @Override
                                public void onResult(int errorCode) {
                                    if (errorCode == 0) {
                                        IConversation.get().sendInvitation(AddMemberSelectActivity.this, conversationItem.getConversation(),
                                                newUsers.toArray(new User[newUsers.size()]),
                                                new IConversationAddMemberCallback() {
                                                    @Override
                                                    public void onResult(int retCode, Conversation conversation, byte[] errorMessage) {
                                                        if (retCode == 0) {
                                                            finish();
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }
                // Both alert branches end here with false, so the base flow does not continue.
                return false;
            } else if (IMsg.get().needCreateExternalConversation(conversationId, newUsers)) {
                // 普通群，需要创建外部群，则需要进行人数限制检查
                if (!IConversation.get().checkSelfRealNameForCreateExternalConversation(this,
                        ResourceUtil.getString(R.string.x_5_0_conversation_cannot_create_external_conversation_title_exist), null)) {
                    // 未通过实名检查，不允许创建
                    return false;
                }

                // The same two limits as for an external group apply, checked only after the
                // real-name check has passed.
                if (conversationItem.getMemberCount() >=
                        IConversation.get().getExternalGroupMemberLimit()) {
                    DialogUtil.showAlert(this,
                            ResourceUtil.getString(R.string.x_5_0_conversation_cannot_create_external_conversation_title),
                            ResourceUtil.getString(R.string.x_5_0_conversation_cannot_create_external_conversation_for_group_fail_msg_short,
                                    IConversation.get().getExternalGroupMemberLimit()),
                            ResourceUtil.getString(R.string.ok), null);
                } else if (newUsers.size() > IConversation.get().getExternalGroupAddMemberOnceLimit()) {
                    DialogUtil.showAlert(this, null,
                            ResourceUtil.getString(R.string.x_5_2_conversation_external_group_cannot_create_add_member_once_tips,
                                    IConversation.get().getExternalGroupAddMemberOnceLimit()),
                            ResourceUtil.getString(R.string.ok), null);
                } else {
                    // The count covers existing members, the new users and the current account's
                    // id. For example, 30 members plus 5 new users plus self gives 36 entries to
                    // compare.
                    if (conversationItem.needCheckCreateMemberLimit()) {
                        // 需要进行人数检查
                        Collection<Long> userIds = ContactUtil.toUserIds(conversationItem.getMembers());
                        userIds.addAll(ContactUtil.toUserIds(newUsers));
                        userIds.add(MK.service(IAccount.class).getCurrentVid());
                        // If the ids include a user flagged by hasWechat and the restriction check
                        // returns a non-empty message, the method stops with false. Otherwise the
                        // create-group limit applies, and only a count within it returns true.
                        if (IUserManager.get().hasWechat(userIds) &&
                                !TextUtils.isEmpty(IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(this, userIds.size()))) {
                            return false;
                        } else if (userIds.size() > IConversation.get().getCreateExternalGroupMemberLimit()) {
                            DialogUtil.showAlert(this,
                                    ResourceUtil.getString(R.string.x_5_0_conversation_cannot_create_external_conversation_title),
                                    ResourceUtil.getString(R.string.x_5_0_conversation_cannot_create_external_conversation_for_group_fail_msg_short,
                                            IConversation.get().getCreateExternalGroupMemberLimit()),
                                    ResourceUtil.getString(R.string.ok), null);
                        } else {
                            return true;
                        }
                    } else {
                        // 弹窗确认后再创建外部群
                        DialogUtil.showConfirm(this, null,
                                ResourceUtil.getString(R.string.x_5_0_conversation_create_external_conversation_confirm_msg),
                                ResourceUtil.getString(R.string.cancel),
                                ResourceUtil.getString(R.string.x_5_0_conversation_create_external_conversation_confirm_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button continues, handing the caller's
                                        // callback to the click check.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            IMsg.get().checkUserForCreateExternalGroupOnClick(AddMemberSelectActivity.this,
                                                    conversationId, newUsers, callback);
                                        }
                                    }
                                });
                    }
                }
                // Every path of this branch except a passing member count returns false.
                return false;
            } else {
                // A conversation that is neither an external group nor needs to become one falls
                // back to the base class checks.
                return super.checkUserForConversation(callback);
            }
        }
        return true;
    }

    /**
     * Initialises the helper for this conversation only when sharing is supported and this method
     * has not already done so.
     */
    private void initShareMessageHelper() {
        if (ISetting.get().isSupportAddMemberShareMessage() && !shareHelperInitialized) {
            IMsg.get().init_AddMemberShareMessageHelper(new ConversationID(conversationId));
            shareHelperInitialized = true;
        }
    }

    /**
     * Inflates the stub into keyboardLayout once and caches the result. With autoCreate false, it
     * may return null, and callers pass that through ViewUtils.isVisible before use.
     */
    private SelectListExtraInfoView getExtraInfoView(boolean autoCreate) {
        if (extraInfoView == null && autoCreate) {
            extraInfoView = (SelectListExtraInfoView) ViewUtils.inflateViewStub(keyboardLayout,
                    R.id.select_view_extra_info_stub,
                    R.id.share_chat_history_select_list_extra_info_view,
                    R.layout.container_include_select_view_extra_info);
        }
        return extraInfoView;
    }

    /**
     * Chooses labels by the helper's select type. SELECT_ALL gives both "all" texts, SELECT_RECENT
     * gives the short texts with the count, and any other non-NONE type gives the "all" main text
     * with the short count subtext. With zero messages or type NONE, only the default main text is
     * set and the subtext stays empty.
     */
    private void updateExtraInfoText(int shareMessageSize) {
        if (ViewUtils.isVisible(getExtraInfoView(false))) {
            String mainContent = "";
            String subContent = "";
            if (shareMessageSize != 0
                    && SelectType.NONE != IMsg.get().getSelectType_AddMemberShareMessageHelper()) {
                if (SelectType.SELECT_ALL == IMsg.get().getSelectType_AddMemberShareMessageHelper()) {
                    mainContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_actived_all);
                    subContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_range_actived_all);
                } else if (SelectType.SELECT_RECENT == IMsg.get().getSelectType_AddMemberShareMessageHelper()) {
                    mainContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_actived_short);
                    subContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_range_actived_short,
                            shareMessageSize);
                } else {
                    mainContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_actived_all);
                    subContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_range_actived_short,
                            shareMessageSize);
                }
            } else {
                mainContent = ResourceUtil.getString(R.string.x_5_0_add_member_history_message_share_default_actived);
            }

            getExtraInfoView(false).setMainContent(mainContent);
            getExtraInfoView(false).setSubContent(subContent);
            // Pre-checks the box from the settings default only if the helper selection is
            // unchanged and messages exist. Clearing the flag stops later refreshes from
            // re-checking the box after the user unchecks it.
            if (!IMsg.get().hasChanged_AddMemberShareMessageHelper()
                    && shareMessageSize > 0 && shareHistoryDefaultSelected) {
                getExtraInfoView(false).setChecked(shareHistoryDefaultSelected);
                shareHistoryDefaultSelected = false;
            }
        }
    }

    /**
     * If the share box is visible and checked, the share-history check runs first. When it returns
     * true, the base confirm runs at once; otherwise this returns true, and the caller's callback
     * fires only if the check later reports 0. If the box is not in use, the helper is cleared
     * before the base confirm.
     */
    @Override
    protected boolean performConfirm(final ICommonResultCallback callback) {
        if (ViewUtils.isVisible(getExtraInfoView(false)) &&
                getExtraInfoView(false).isChecked()) {
            if (ViewUtils.isVisible(getExtraInfoView(false))
                    && getExtraInfoView(false).isChecked()) {
                // 邀请成员进行合并转发检查
                if (IMsg.get().checkShareHistoryMessages(this,
                        IMsg.get().getSortedList_AddMemberShareMessageHelper(),
                        new ICommonResultCallback() {
                            @Override
                            public void onResult(int retCode) {
                                if (retCode == 0 && callback != null) {
                                    callback.onResult(retCode);
                                }
                            }
                        })) {
                    return super.performConfirm(callback);
                }
                return true;
            }
            return super.performConfirm(callback);
        }

        // 保证服务的清理
        IMsg.get().clear_AddMemberShareMessageHelper();
        return super.performConfirm(callback);
    }

    /**
     * Shows the share option only when sharing is supported, multiSelectView is a visible View and
     * the conversation is a group. The extra view is created only in that case, because the same
     * flag is passed as autoCreate.
     */
    @Override
    protected void updateMultiSelectView() {
        super.updateMultiSelectView();
        boolean isMultiSelectShow = false;
        if (multiSelectView instanceof View) {
            isMultiSelectShow = ViewUtils.isVisible((View) multiSelectView);
        }
        boolean isSupportAddMemberShareMessage =
                ISetting.get().isSupportAddMemberShareMessage()
                && isMultiSelectShow
                && IConversation.get().isGroupConversation(conversationId);

        // Setup runs only when ViewUtils.setVisible returns true. It initialises the helper,
        // refreshes the text from the current message count and attaches the callback once,
        // guarded by hasOnClickListeners.
        if (ViewUtils.setVisible(getExtraInfoView(isSupportAddMemberShareMessage), isSupportAddMemberShareMessage)) {
            // 初始化
            initShareMessageHelper();

            updateExtraInfoText(IMsg.get().getCount_AddMemberShareMessageHelper());

            if (!getExtraInfoView(isSupportAddMemberShareMessage).hasOnClickListeners()) {
                Logger.log(TAG, "updateMultiSelectViewShow setOnClickListener");
                getExtraInfoView(isSupportAddMemberShareMessage).setCallback(
                        new SelectListExtraInfoView.Companion.Callback() {

                            @Override
                            public void onSubContentClicked() {
                                Logger.d(TAG, "updateMultiSelectViewShow onSelectListExtraInfoViewTitleClicked mConversationId", conversationId);
                                // The first message of the helper's sorted list, if any, goes into
                                // the picker intent. Request code 2011 is matched again in
                                // onActivityResult.
                                Message messageSelected = null;
                                MessageItem messageItem = ResourceUtil.pickItem(IMsg.get().getSortedList_AddMemberShareMessageHelper());
                                if (messageItem != null) {
                                    messageSelected = messageItem.getMessage();
                                }

                                // 统计数位
                                SS.countReport(SS.EmCountReportItem.CHAT_GROUPADD_SHARECHATHISTORY_SELECT_CLICK, 1);
                                ResourceUtil.startActivityForResult(AddMemberSelectActivity.this, 2011,
                                        IMsg.get().obtainIntent_MessageListAddMemberShareMessageActivity(AddMemberSelectActivity.this,
                                                new ConversationID(conversationId), messageSelected));
                            }

                            @Override
                            public boolean onCheckedChanged(boolean isChecked) {
                                if (IMsg.get().getCount_AddMemberShareMessageHelper() < 1) {
                                    onSubContentClicked();
                                    return false;
                                }
                                boolean newChecked = !isChecked;
                                // 防止, 取消的时候 也上报了
                                if (newChecked) {
                                    SS.countReport(SS.EmCountReportItem.CHAT_GROUPADD_SHARECHATHISTORY_CLICK, 1);
                                }
                                return newChecked;
                            }
                        });
            }
        }
    }

    /**
     * Reporting and the event with code 119 happen only when sharing is supported. The observer is
     * registered in every case and removed in onDestroy.
     */
    @Override
    public void initView() {
        super.initView();
        if (ISetting.get().isSupportAddMemberShareMessage()) {
            SS.countReport(SS.EmCountReportItem.CHAT_GROUPADD, 1);
            ResourceUtil.getEventCenter().sendEvent("topic_message_list_update",
                    119, 0, 0, null);
        }

        ResourceUtil.getEventCenter().addObserver(this, TOPICS);
    }

    /**
     * Only an OK result for request 2011 is handled here. The text is refreshed, and the box ends
     * up checked exactly when the helper holds at least one message: a count of 3 checks it and 0
     * unchecks it. Any other result or request goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2011) {
            if (resultCode != RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                // 在添加成员选人界面，再次打开选择消息界面，保存了消息，也使用它
                if (ViewUtils.isVisible(getExtraInfoView(false))) {
                    updateExtraInfoText(IMsg.get().getCount_AddMemberShareMessageHelper());
                    getExtraInfoView(false).setChecked(
                            0 < IMsg.get().getCount_AddMemberShareMessageHelper());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the observer registered in initView and clears the helper state held in IMsg.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().removeObserver(TOPICS, this);
        // 清理资源
        IMsg.get().clear_AddMemberShareMessageHelper();
    }

    /**
     * Both handled codes refresh through the same Runnable, which re-inits the helper and redraws
     * the text only while the extra view is visible. Code 113 refreshes only when its data is a
     * ConversationID whose local id equals this screen's conversationId. Code 120 always
     * refreshes, and other codes and topics go to the base class.
     */
    @Override
    public void onTPFEvent(final String topic, final int eventCode, final int eventSubCode, final int seq, final Object data) {
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            // 刷新分享消息
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isVisible(getExtraInfoView(false))) {
                        IMsg.get().init_AddMemberShareMessageHelper(new ConversationID(conversationId));
                        updateExtraInfoText(IMsg.get().getCount_AddMemberShareMessageHelper());
                    }
                }
            };
            switch (eventCode) {
                case 113:
                    Logger.log(TAG, "onTPFEvent TOPIC_MESSAGE_LIST_UPDATE EVENT_CODE_MESSAGE_LIST_ADD_MESSAGE obj",
                            data);
                    // 期望的是添加了消息，触发刷新
                    if (data instanceof ConversationID) {
                        // 如果是其他对话，不做刷新
                        if (conversationId == ((ConversationID) data).getConversationLocalId()) {
                            run.run();
                        }
                    }
                    break;
                case 120:
                    run.run();
                    break;
                default:
                    super.onTPFEvent(topic, eventCode, eventSubCode, seq, data);
                    break;
            }
        } else {
            super.onTPFEvent(topic, eventCode, eventSubCode, seq, data);
        }
    }
}
