/*
 * Base for chat rows showing a robot's personal card. setPersonalCard draws the card's avatar and
 * name at once, then asynchronously fetches the robot user by the card's vid, its profile info and
 * finally the robot's creator. When that last lookup succeeds, the card is redrawn with a
 * creator-and-creation-time line. The loaded user is cached in ConversationManager and kept in
 * mUser, which a content click uses to open the robot detail screen. On bind the view subscribes
 * to message-item operation events and starts a highlight animation, which it restarts on every
 * layout and on event 104 for its own remote ID from the same context.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.GroupRobotDetailActivity;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.RobotCardMessageItem;

public abstract class MessageListRobotCardBaseItemView extends MessageListCommonItemView<RobotCardMessageItem> implements TpfEventListener {
    /**
     * The single topic registered for; onTPFEvent checks the topic again.
     */
    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation"};
    protected String mName = "";
    protected User mUser;
    /**
     * Set only by loadRobotCreator's callback; while it is null, bindCardView leaves the creator
     * line untouched.
     */
    protected User robotCreator;
    protected WwRichmessage.PersonalCard personalCard;

    public MessageListRobotCardBaseItemView(Context context) {
        super(context);
    }

    private void openRobotDetail() {
        // Does nothing until the async lookup in setPersonalCard has set mUser.
        if (this.mUser != null) {
            GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
            param.conversationId = this.conversationLocalId;
            param.robotProfile = this.mUser.getRobotProfile();
            param.sceneType = 2;
            GroupRobotDetailActivity.start(getContext(), param);
        }
    }

    private void loadRobotCreator() {
        // Without a robot profile there is no creator ID to look up, so the card keeps no creator
        // line.
        if (this.mUser.getRobotProfile() == null) return;
        IUserManager manager = IUserManager$_CC.get();
        long creatorVid = this.mUser.getRobotProfile().creatorVid;
        IGetUserByIdCallback callback = new IGetUserByIdCallback() {
            public void onResult(int errorCode, User[] users) {
                // Only the first returned user is used; a nonzero error code leaves robotCreator
                // as it was.
                if (errorCode == 0 && users.length > 0) {
                    MessageListRobotCardBaseItemView.this.robotCreator = users[0];
                    MessageListRobotCardBaseItemView.this.bindCardView();
                }
            }
        };
        manager.getUserByIdWithScene(new long[]{creatorVid}, 4, 0, callback);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        this.sendTime = messageItem.getSendTime();
        this.setPersonalCard(messageItem.getPersonalCard());
        // Registered on each bind so the highlight event can reach this row.
        ResourceUtil.getEventDispatcher().register(this, TOPICS);
        this.startHighlightAnimation(true);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    protected void bindCardView() {
        ((PhotoImageView) this.findViewById(R.id.b77)).setContact(StringUtil.asString(this.personalCard.avatarUrl));
        ((TextView) this.findViewById(R.id.b85)).setText(StringUtil.asString(this.personalCard.name));
        // robotCreator is assigned only after mUser and its robot profile are known, so the
        // creation time below comes from the same loaded user.
        if (this.robotCreator != null) {
            String creatorName = this.robotCreator.getDisplayName();
            // createtime is in seconds, and a long, so multiplying does not overflow;
            // for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
            String createTime = DateFormatter.format(ResourceUtil.getString(R.string.b7y), (mUser.getRobotProfile().createtime * 1000));
            ((TextView) this.findViewById(R.id.b81)).setText(ResourceUtil.getString(R.string.c2e, creatorName, createTime));
        }
    }

    @Override
    protected boolean canCopy() {
        return false;
    }

    @Override
    protected void onContentClick() {
        this.openRobotDetail();
    }

    @Override
    public int[] getMoreOperationTypes() {
        return new int[]{105, 109, 108};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restarts the highlight after each layout pass, not only on bind.
        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int sourceHash, Object data) {
        // Ignores other topics, events other than 104, and events whose source hash differs from
        // this view's Context hashCode.
        if (!TextUtils.equals(topic, "event_topic_message_item_operation") || getContext().hashCode() != sourceHash || event != 104) {
            return;
        }
        Logger.d("MessageListRobotCardBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, data);
        if (data instanceof MessageID) {
            MessageID messageID = (MessageID) data;
            // Only the row whose remote ID matches the event's MessageID highlights.
            if (messageID.getRemoteId() == mRemoteId) {
                startHighlightAnimation(true);
            }
        }
    }

    public void setPersonalCard(WwRichmessage.PersonalCard card) {
        // A null card keeps the previous card and skips the lookup.
        if (card == null) return;
        this.personalCard = card;
        IUserManager manager = IUserManager$_CC.get();
        long vid = this.personalCard.vid;
        UserSceneType userSceneType = new UserSceneType(4, 0);
        IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {
            public void onResult(int errorCode, User[] users) {
                if (errorCode != 0 || users == null || users.length <= 0) {
                    return;
                }
                // The profile fetch continues only while the conversation for conversationLocalId
                // can still be found.
                ConversationItem conversation = ConversationManager.getInstance().findConversation(MessageListRobotCardBaseItemView.this.conversationLocalId);
                if (conversation != null) {
                    UserInfo.fetch(users[0], new UserInfoCallback() {
                        public void onUserLoaded(User user, UserInfo profileInfo) {
                            // The shared user cache is updated before mUser is set and the creator
                            // lookup starts.
                            ConversationManager.getInstance().updateUser(user, user.getRemoteId());
                            MessageListRobotCardBaseItemView.this.mUser = user;
                            MessageListRobotCardBaseItemView.this.loadRobotCreator();
                        }
                    }, new UserSceneType(15, 0));
                }
            }
        };
        manager.getUserByIdWithScene(new long[]{vid}, userSceneType, iGetUserByIdCallback);
        // Draws immediately from the card's own avatar URL and name; the lookups above complete
        // later and redraw through loadRobotCreator when they succeed.
        this.bindCardView();
    }
}
