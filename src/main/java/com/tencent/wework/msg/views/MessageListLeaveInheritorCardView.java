/*
 * Chat item for a leave-inherit message that shows a contact summary card, a card title and an
 * action button. Binding wires the card to open the contact's detail screen and starts loading the
 * user's profile. When the profile arrives, the card, the title and the action button are filled
 * in, and the profile is stored on the message item. Child views are found lazily by getters and
 * cached in fields. The action text depends on whether the user is already a contact, and clicking
 * it hands the scene id and user to a dialog helper.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.msg.controller.LeaveNotifyDialogUtil;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.ConversationItem;
import unnamed.LeaveInheritMessageItem;
import unnamed.MessageItem;

public class MessageListLeaveInheritorCardView extends MessageListBaseItemView {

    /**
     * Each field stays null until its getter first runs, and after that the first lookup is
     * reused.
     */
    private TextView cardTitleView = null;
    private LeaveInheritCardView cardView = null;
    private TextView actionView = null;
    private View actionContainer = null;

    public MessageListLeaveInheritorCardView(Context context) {
        super(context);
    }

    private void setCardTitle(String title) {
        getCardTitle().setText(title);
    }

    /**
     * The cardView parameter shadows the field of the same name, and callers pass getCardView().
     */
    private void updateCardView(LeaveInheritCardView cardView, UserInfo profileInfo, GrandLogin.CorpBriefInfo briefInfo, String title) {
        IContact.get().updateSummaryView_ContactDetailActivity(cardView, profileInfo, briefInfo);
        setCardTitle(title);
        updateActionButton();
    }

    private void updateActionButton() {
        // The default text is kept for non-contacts and for items that are not
        // LeaveInheritMessageItem.
        String actionText = ResourceUtil.getString(2131829137);
        // For any other item type only the default text is set, and no click listener is attached.
        if (getMessageItem() instanceof LeaveInheritMessageItem) {
            LeaveInheritMessageItem leaveInheritItem = (LeaveInheritMessageItem) getMessageItem();
            if (leaveInheritItem == null) {
                return;
            }
            // Contact status is checked when the button is updated, not when it is clicked. The
            // captured value decides both the label and whether statistics are reported.
            final boolean isFriend = ContactService.getService().IsContactAdded(leaveInheritItem.getUserInfo().mUser.getRemoteId());
            if (isFriend) {
                actionText = ResourceUtil.getString(2131829136);
            }
            Logger.log("", "updateAction isFriend", isFriend);
            getActionContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click statistics are reported only when the user was not yet a contact.
                    if (!isFriend) {
                        SS.reportCount(SS.EmCountReportItem.ACCEPT_SELECT_WW, 1);
                        SS.reportEvent(79500024, "switch_ww_click", 1);
                    }
                    LeaveNotifyDialogUtil.dealSwitchInherit(getActivity(), getMessageItem().getSceneId(), leaveInheritItem.getUserInfo().mUser);
                }
            });
        }
        getAction().setText(actionText);
    }
    private TextView getAction() {
        if(actionView == null) {
            actionView = (TextView) findViewById(R.id.leave_inheritor_tv);
        }
        return actionView;
    }

    private View getActionContainer() {
        if(actionContainer == null) {
            actionContainer = findViewById(R.id.leave_inheritor_layout);
        }
        return actionContainer;
    }

    private TextView getCardTitle() {
        if (cardTitleView == null) {
            cardTitleView = (TextView) findViewById(R.id.message_list_leave_inheritor_user_name);
        }
        return cardTitleView;
    }

    private LeaveInheritCardView getCardView() {
        if (cardView == null) {
            cardView = (LeaveInheritCardView) findViewById(R.id.message_list_leave_inheritor_user_info_card);
        }
        return cardView;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // A null item is handed to the parent first and then ignored here.
        if (messageItem == null) {
            return;
        }
        // Any Throwable raised while wiring the card or starting the profile load is caught and
        // only its message is logged, leaving the card partly set up.
        try {
            if (messageItem instanceof LeaveInheritMessageItem) {
                final LeaveInheritMessageItem leaveInheritItem = (LeaveInheritMessageItem) messageItem;
                getCardView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SS.reportEvent(79500024, "switch_ww_pro", 1);
                        IContact.get().startContactDetailActivity(getActivity(), leaveInheritItem.getUserInfo().mUser, new UserSceneType(22, getMessageItem().getSceneId()));
                    }
                });
                // The profile request uses scene 22 with the user's remote id, while the card
                // click uses the message's scene id. Inside the callback, the views are updated
                // before the profile is saved on the item.
                UserInfo.loadProfileInfo(leaveInheritItem.getUserInfo().mUser, new UserInfo.UserInfoCallback() {
                    @Override
                    public void onProfileLoaded(User user, UserInfo profileInfo) {
                        updateCardView(getCardView(), profileInfo, leaveInheritItem.getCorpInfo(), leaveInheritItem.getCardTitleText());
                        leaveInheritItem.setProfileInfo(profileInfo);
                    }
                }, new UserSceneType(22, leaveInheritItem.getUserInfo().mUser.getRemoteId()));
            }
        } catch (Throwable err) {
            Logger.log("", "updateDataItem parse err", err.getMessage());
        }
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494985;
    }

    /**
     * Type code that tells this item apart from other chat item views.
     */
    @Override
    public int getType() {
        return 126;
    }
}
