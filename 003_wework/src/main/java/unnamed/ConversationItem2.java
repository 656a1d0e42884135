package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One conversation as the conversation list and the chat screens see it: the foundation
 * Conversation, its id, and whether it has unread messages.
 */
public class ConversationItem2 {

    /** Conversation types, as the callers compare them. */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;

    /** How many member avatars a group's head is drawn from. */
    private static final int MAX_HEAD_URLS = 9;

    protected Conversation mConversation;
    protected ConversationID mConversationId;
    protected boolean mHasUnread;

    protected ConversationItem2() {
    }

    public ConversationItem2(Conversation conversation) {
        updateConversation(conversation);
    }

    public void updateConversation(Conversation conversation) {
        mConversation = conversation;
        mConversationId = new ConversationID(conversation);
        updateUnreadState();
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public WwConversation.Conversation getInfo() {
        return mConversation == null ? null : mConversation.getInfo();
    }

    public ConversationID getConversationID() {
        return mConversationId;
    }

    public ConversationID getConversationId() {
        return mConversationId;
    }

    public static ConversationID getConversationID(Conversation conversation) {
        return new ConversationID(conversation);
    }

    /** The local id of the conversation, 0 when it has none. */
    public static long getConvsationId(Conversation conversation) {
        return conversation == null ? 0L : conversation.getLocalId();
    }

    public long getId() {
        return getLocalId();
    }

    public long getLocalId() {
        WwConversation.Conversation info = getInfo();
        return info == null ? 0L : info.id;
    }

    public long getRemoteId() {
        WwConversation.Conversation info = getInfo();
        return info == null ? 0L : info.remoteId;
    }

    public long getConversationServiceId() {
        return mConversationId == null ? 0L : mConversationId.getConversationServiceId();
    }

    public int getConversationType() {
        WwConversation.Conversation info = getInfo();
        return info == null ? TYPE_SINGLE : info.type;
    }

    public boolean isGroup() {
        return getConversationType() == TYPE_GROUP;
    }

    public boolean isSingleChat() {
        return getConversationType() == TYPE_SINGLE;
    }

    /** A conversation with people outside the current corp. */
    public boolean isExternal() {
        return mConversation != null && mConversation.getIsExternalConv(IAccount.get().getLoginUserId());
    }

    public boolean isWechat() {
        return mConversation != null && mConversation.IsWechatConversation();
    }

    public boolean hasWechatMember() {
        return mConversation != null && mConversation.hasWechatMember();
    }

    public boolean isMarked() {
        return mConversation != null && mConversation.IsMarked();
    }

    public boolean isInnerCustomerService() {
        return mConversation != null && mConversation.isInnerCustomerService();
    }

    public boolean isExternalCustomerService() {
        return mConversation != null && mConversation.isExternalCustomerService();
    }

    public boolean isStickied() {
        return isSticky(mConversation);
    }

    public static boolean isSticky(Conversation conversation) {
        WwConversation.Conversation info = conversation == null ? null : conversation.getInfo();
        return info != null && info.isStickied;
    }

    public long getSortTime() {
        return mConversation == null ? 0L : mConversation.GetSortTime();
    }

    /** The conversation's name, or the name made from its members when it has none. */
    public String getName() {
        WwConversation.Conversation info = getInfo();
        if (info != null && info.name != null && !info.name.isEmpty()) {
            return info.name;
        }
        return mConversation == null ? "" : StringUtil.nullToEmpty(mConversation.getDefaultName(true));
    }

    public String getTitle() {
        return getName();
    }

    public String getDisplayTitle() {
        return getName();
    }

    public String getDisplayName(boolean useRealName) {
        return getName();
    }

    public long getCreatorId() {
        WwConversation.Conversation info = getInfo();
        return info == null ? 0L : info.creatorId;
    }

    /** The group's owner, kept as the conversation's creator. */
    public long getOwnerVid() {
        return getCreatorId();
    }

    public boolean isAppConversation() {
        return mConversation != null && mConversation.IsAppConv();
    }

    public boolean isExternalGroup() {
        return mConversation != null && mConversation.IsExternalGroup();
    }

    public int getMemberCount() {
        return mConversation == null ? 0 : mConversation.getMemberCount();
    }

    public boolean isInactive() {
        return mConversation != null && mConversation.getIsInactive();
    }

    public boolean isShielded() {
        return mConversation != null && mConversation.getIsShield();
    }

    /** The conversation's last message, null when it has none. */
    public MessageItem2 getLastMessage() {
        WwMessage.Message last = mConversation == null ? null : mConversation.getLastMessage();
        return last == null ? null : MessageItem2.createFromPbMessage(getLocalId(), last);
    }

    public long getLastMessageRemoteId() {
        WwMessage.Message last = mConversation == null ? null : mConversation.getLastMessage();
        return last == null ? 0L : last.remoteId;
    }

    /** The avatars the conversation's head is drawn from. */
    public List<String> getHeadUrls() {
        String[] urls = mConversation == null ? null : mConversation.getAvatorList(MAX_HEAD_URLS);
        return urls == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(urls));
    }

    public List<String> getPhotoUrls() {
        return getHeadUrls();
    }

    public String getPhotoUrl() {
        List<String> urls = getHeadUrls();
        return urls.isEmpty() ? "" : urls.get(0);
    }

    public boolean hasUnread() {
        return mHasUnread;
    }

    /**
     * Recomputes mHasUnread. The conversation info carries no unread count, so a plain item keeps
     * what it has; items that stand for several conversations compute it from them.
     */
    public void updateUnreadState() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationItem2)) {
            return false;
        }
        ConversationItem2 item = (ConversationItem2) other;
        return mConversationId != null ? mConversationId.equals(item.mConversationId) : item.mConversationId == null;
    }

    @Override
    public int hashCode() {
        return mConversationId == null ? 0 : mConversationId.hashCode();
    }

    /** A member of a conversation: the user, with the name, picture and kind taken from it. */
    public static class ConversationMember extends UserAbstract {

        public ConversationMember(com.tencent.wework.foundation.model.User user) {
            super(user);
        }
    }
}
