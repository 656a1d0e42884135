package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One conversation as the conversation list and the chat screens see it: the foundation
 * Conversation, its id, and whether it has unread messages.
 */
public class ConversationItem {

    /** Conversation types, as the callers compare them. */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;

    /** How many member avatars a group's head is drawn from. */
    private static final int MAX_HEAD_URLS = 9;
    /** Remote ids below this are the app conversations the program keeps itself (10056, 10062, ...). */
    private static final long SYSTEM_APP_ID_LIMIT = 100000L;

    /** Debug switch: conversations are shown as breaking the rules; null until set. */
    public static Boolean ruleViolationEnabled;

    protected Conversation mConversation;
    protected ConversationID mConversationId;
    protected boolean mHasUnread;

    protected ConversationItem() {
    }

    public ConversationItem(Conversation conversation) {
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

    public Conversation getConvId() { return getConversation(); }

    public Conversation takePendingConversation() { return getConversation(); }

    public Conversation getNativeConversation() { return getConversation(); }

    public WwConversation.Conversation getInfo() {
        return mConversation == null ? null : mConversation.getInfo();
    }

    public ConversationID getConversationID() {
        return mConversationId;
    }

    public com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey getConversationKey() { return getConversationID().toConversationKey(); }

    public ConversationID toConversationId() { return getConversationID(); }

    public ConversationID getConversationId() {
        return mConversationId;
    }

    public ConversationID getConvIdInfo() { return getConversationId(); }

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

    /** Sets the local id the conversation's info carries; nothing without info. */
    public void setLocalId(long localId) {
        WwConversation.Conversation info = getInfo();
        if (info != null) {
            info.id = localId;
        }
    }

    public long getRemoteId() {
        WwConversation.Conversation info = getInfo();
        return info == null ? 0L : info.remoteId;
    }

    public long getExtraInfo() { return getRemoteId(); }

    public long getConversationRemoteId() { return getRemoteId(); }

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

    public boolean isGroupConversation() { return isGroup(); }

    public boolean isGroupChat() { return isGroup(); }

    public boolean isSingleChat() {
        return getConversationType() == TYPE_SINGLE;
    }

    public boolean isPersonalChat() { return isSingleChat(); }

    /** A conversation with people outside the current corp. */
    public boolean isExternal() {
        return mConversation != null && mConversation.getIsExternalConv(IAccount.get().getLoginUserId());
    }

    public boolean isExternalChat() { return isExternal(); }

    public boolean isExternalConversation() { return isExternal(); }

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

    /** The conversation the to-do list opens: the inner customer service one. */
    public boolean isTargetConversation() {
        return isInnerCustomerService();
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

    public String getConversationName() {
        return getName();
    }

    /** The conversation's name, or the name made from its members when it has none. */
    public String getName() {
        WwConversation.Conversation info = getInfo();
        if (info != null && info.name != null && !info.name.isEmpty()) {
            return info.name;
        }
        return mConversation == null ? "" : StringUtil.nullToEmpty(mConversation.getDefaultName(true));
    }

    public String getTodoSource() { return getName(); }

    public String getTitle() {
        return getName();
    }

    public String getDisplayTitle() {
        return getName();
    }

    public String getDisplayName() { return getDisplayTitle(); }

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

    /**
     * Whether the conversation is end-to-end encrypted. The conversation model carries no such
     * mark, so none is.
     */
    public boolean isEncryptedConversation() {
        return false;
    }

    public boolean isSecret() {
        return isEncryptedConversation();
    }

    /** The conversation approval cards (such as for sharing a disk file) arrive in: an app's. */
    public boolean isApprovalConversation() {
        return isAppConversation();
    }

    public boolean isCustomerService() { return isApprovalConversation(); }

    public boolean isApproval() { return isApprovalConversation(); }

    public boolean isExternalGroup() {
        return mConversation != null && mConversation.IsExternalGroup();
    }

    public int getMemberCount() {
        return mConversation == null ? 0 : mConversation.getMemberCount();
    }

    public boolean isInactive() {
        return mConversation != null && mConversation.getIsInactive();
    }

    /** Not yet taken up in the list: an inactive conversation. */
    public boolean isInitial() {
        return isInactive();
    }

    public boolean isShielded() {
        return mConversation != null && mConversation.getIsShield();
    }

    /** The conversation's last message, null when it has none. */
    public MessageItem getLastMessage() {
        WwMessage.Message last = mConversation == null ? null : mConversation.getLastMessage();
        return last == null ? null : MessageItem.createFromPbMessage(getLocalId(), last);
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

    public List<String> getPhotoUrlList() {
        return getHeadUrls();
    }

    public String getPhotoUrl() {
        List<String> urls = getHeadUrls();
        return urls.isEmpty() ? "" : urls.get(0);
    }

    public String getUrl() { return getPhotoUrl(); }

    public boolean hasUnread() {
        return mHasUnread;
    }

    /**
     * Recomputes mHasUnread. The conversation info carries no unread count, so a plain item keeps
     * what it has; items that stand for several conversations compute it from them.
     */
    public void updateUnreadState() {
    }

    // ---- as the contact search rows take it

    /** A group its owner has dismissed. */
    public boolean isDismissed() {
        return mConversation != null && mConversation.IsDismissed();
    }

    public boolean isClosed() { return isDismissed(); }

    /** The member of the conversation with the given remote id, null when there is none. */
    public GroupMember getMember(long vid) {
        if (mConversation == null || !mConversation.hasMember(vid)) {
            return null;
        }
        GroupMember member = new GroupMember(mConversation.getMemberByVid(vid));
        if (isInnerCustomerService()) {
            member.setKfVid(getCustomerServiceId());
        }
        return member;
    }

    public GroupMember findRobot(long vid) { return getMember(vid); }

    /** The id the customer of a customer-service conversation is known by: the conversation's fwId. */
    public long getCustomerId() {
        return mConversation == null ? 0L : mConversation.getFwId();
    }

    /** Whether the type is that of a conversation with an app (the one createSpecialConversation makes for an app id). */
    public static boolean isAppConversationType(int conversationType) {
        return conversationType == TYPE_APP;
    }

    /** Whether the user with the given remote id is a member of the conversation. */
    public boolean hasMember(long vid) {
        return mConversation != null && mConversation.hasMember(vid);
    }

    /** The key two items of the same conversation share: its conversation id as text. */
    public String getKey() {
        return String.valueOf(mConversationId);
    }

    /** The text of the last message, "" when there is none. */
    public String getSummary() {
        MessageItem last = getLastMessage();
        return last == null ? "" : StringUtil.nullToEmpty(last.getContent());
    }

    /** A VIP service conversation, shown with a badge on its head. */
    public boolean hasBadge() {
        return mConversation != null && mConversation.getIsVipConv();
    }

    /** A customer service conversation, shown with its own mark. */
    public boolean hasSpecialIcon() {
        return isInnerCustomerService() || isExternalCustomerService();
    }

    /** The conversation has people of other corps or of WeChat in it. */
    public boolean hasCorpInfo() {
        return isExternal() || isExternalGroup() || isWechat() || hasWechatMember();
    }

    public boolean hasCorpSuffix() {
        return !getCorpSuffix(false).isEmpty();
    }

    /**
     * The short corp name of the peer of a single chat with someone of another corp, "" otherwise;
     * withPrefix puts "@" before it.
     */
    public String getCorpSuffix(boolean withPrefix) {
        if (!isSingleChat() || !isExternal()) {
            return "";
        }
        return StringUtil.nullToEmpty(IEnterpriseMgr.get().getExternalCorpShortName(getRemoteId(), withPrefix ? "@" : null));
    }

    /** The picture shown while the conversation's head is not loaded. */
    public int getIconRes() {
        return 2131231918;
    }

    public boolean isApp() {
        return isAppConversation();
    }

    /** A conversation of service notices. */
    public boolean isServiceAccount() {
        return IConversation.get().isServiceNotification(getLocalId());
    }

    public boolean isServiceConversation() { return isServiceAccount(); }

    /** A conversation with a robot of the open platform. */
    public boolean isOpenApp() {
        return mConversation != null && mConversation.IsRobotConv();
    }

    /** An app conversation the program keeps itself: its remote id is one of the reserved ones. */
    public boolean isSystemApp() {
        return isAppConversation() && getRemoteId() > 0 && getRemoteId() < SYSTEM_APP_ID_LIMIT;
    }

    /** An app conversation of an app made by others than the program. */
    public boolean isThirdPartyApp() {
        return isAppConversation() && getRemoteId() >= SYSTEM_APP_ID_LIMIT;
    }

    /** Hidden from the list: an inactive conversation. */
    public boolean isHidden() {
        return isInactive();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationItem)) {
            return false;
        }
        ConversationItem item = (ConversationItem) other;
        return mConversationId != null ? mConversationId.equals(item.mConversationId) : item.mConversationId == null;
    }

    @Override
    public int hashCode() {
        return mConversationId == null ? 0 : mConversationId.hashCode();
    }

    /** The default head drawn while the conversation's avatar loads. */
    public int getDefaultPhotoResId() {
        return getIconRes();
    }

    /** Whether the conversation still stands: its info is loaded and it is not dismissed. */
    public boolean isAvailable() {
        return getInfo() != null && !isDismissed();
    }

    public boolean isValid() { return isAvailable(); }

    /** The app conversations (QYPay's is with the app 10044). */
    public static final int TYPE_APP = 3;
    private static final long QYPAY_APP_ID = 10044L;

    public static ConversationItem fromConversation(Conversation conversation) {
        return conversation == null ? null : new ConversationItem(conversation);
    }

    /** The item itself: every conversation item is a ConversationItem. */
    public static ConversationItem of(ConversationItem item) {
        return item;
    }

    public static ConversationItem from(ConversationItem item) { return of(item); }

    public static boolean isSingle(int conversationType) {
        return conversationType == TYPE_SINGLE;
    }

    public static boolean isGroup(int conversationType) {
        return conversationType == TYPE_GROUP;
    }

    public boolean isSingle() {
        return isSingleChat();
    }

    public static long getLocalId(WwConversation.Conversation conversation) {
        return conversation == null ? 0L : conversation.id;
    }

    public static long getConvsationRemoteId(Conversation conversation) {
        WwConversation.Conversation info = conversation == null ? null : conversation.getInfo();
        return info == null ? 0L : info.remoteId;
    }

    public static int getMemberCount(Conversation conversation) {
        return conversation == null ? 0 : conversation.getMemberCount();
    }

    public static boolean isExternalGroup(Conversation conversation) {
        return conversation != null && conversation.IsExternalGroup();
    }

    public static boolean isWechat(Conversation conversation) {
        return conversation != null && conversation.IsWechatConversation();
    }

    /** Whether the conversation of the type and remote id is the one of the app. */
    public static boolean isConvAppItem(int conversationType, long conversationRemoteId, long appId) {
        return conversationType == TYPE_APP && conversationRemoteId == appId;
    }

    public static boolean isQYPayItem(int conversationType, long conversationRemoteId) {
        return isConvAppItem(conversationType, conversationRemoteId, QYPAY_APP_ID);
    }

    /** The members as users, read from the core; empty when the conversation has none. */
    public Set<ConversationMember> getMembers() {
        Set<ConversationMember> members = new LinkedHashSet<>();
        WwConversation.ConvMember[] list = mConversation == null ? null : mConversation.getMembers();
        if (list == null || list.length == 0) {
            return members;
        }
        long[] ids = new long[list.length];
        for (int i = 0; i < list.length; i++) {
            ids[i] = list[i].userRemoteId;
        }
        com.tencent.wework.foundation.model.User[] users = mConversation.GetUserList(ids);
        if (users != null) {
            for (com.tencent.wework.foundation.model.User user : users) {
                members.add(new ConversationMember(user));
            }
        }
        return members;
    }

    /** Reads the users of those members from the conversation and keeps them in the user cache. */
    public void fillMembers(com.tencent.wework.foundation.model.Conversation conversation, WwConversation.ConvMember[] members) {
        if (conversation == null || members == null || members.length == 0) {
            return;
        }
        long[] ids = new long[members.length];
        for (int i = 0; i < members.length; i++) {
            ids[i] = members[i].userRemoteId;
        }
        ConversationManager.getInstance().updateUsers(conversation.GetUserList(ids), getLocalId(), false);
    }

    public void setMembers(com.tencent.wework.foundation.model.Conversation conversation, WwConversation.ConvMember[] members) { fillMembers(conversation, members); }

    /** The members' users, in the order of getMembers. */
    public List<com.tencent.wework.foundation.model.User> getMemberList() {
        List<com.tencent.wework.foundation.model.User> users = new ArrayList<>();
        for (ConversationMember member : getMembers()) {
            if (member.getUser() != null) {
                users.add(member.getUser());
            }
        }
        return users;
    }

    /** An inner group that still stands can be turned into a group with outside members. */
    public boolean canConvertToExternal() {
        return isGroup() && !isExternal() && !isDismissed();
    }

    /** The first member; withSelf false skips the login user. Null when there is none. */
    public ConversationMember getFirstMember(boolean withSelf) {
        for (ConversationMember member : getMembers()) {
            if (withSelf || !member.isSelf()) {
                return member;
            }
        }
        return null;
    }

    /** A member of a conversation: the user, with the name, picture and kind taken from it. */
    public static class ConversationMember extends UserAbstract {

        public ConversationMember(com.tencent.wework.foundation.model.User user) {
            super(user);
        }

        /** The member of the user the info holds. */
        public ConversationMember(UserAbstract info) {
            super(info == null ? null : info.getUser());
        }

        /** Whether the member is the login user. */
        public boolean isSelf() {
            return user != null && user.getRemoteId() == IAccount.get().getLoginUserId();
        }

        /** Whether the member belongs to another corp than the login user's. */
        public boolean isExternal() {
            return user != null && user.getCorpId() != 0L && user.getCorpId() != IAccount.get().getCorpId();
        }
    }

    // ---- as the group setting, member and manager screens ask it

    private static long selfId() {
        return IAccount.get().getLoginUserId();
    }

    /** A single chat with someone of another corp. */
    public boolean isExternalPersonal() {
        return isSingleChat() && isExternal();
    }

    public boolean isExternalSingle() { return isExternalPersonal(); }

    /** The single chat of the login user with itself. */
    public boolean isSelf() {
        return isSingleChat() && getRemoteId() == selfId();
    }

    public boolean isSelfConversation() {
        return isSelf();
    }

    public boolean isSpecialChat() { return isSelfConversation(); }

    /** A remark can be set on the other person of a single chat (not on oneself). */
    public boolean canAddRemark() {
        return isSingleChat() && !isSelf();
    }

    public boolean isFileAssistant() {
        return isSelf();
    }

    /** A group that may be shared by a link: a standing group. */
    public boolean isGroupLinkAllowed() {
        return isGroup() && !isDismissed();
    }

    /** A document's read confirmation can be asked for in a standing group. */
    public boolean allowsDocConfirm() {
        return isGroup() && !isDismissed();
    }

    public boolean hasRemoteId() {
        return getRemoteId() != 0L;
    }

    /** An app conversation: what is opened from it goes to the app (its remote id). */
    public boolean shouldUseRemoteId() {
        return isAppConversation();
    }

    /** A conversation of the login user's corp only: no people of other corps or of WeChat. */
    public boolean isCorpConversation() {
        return !isExternal();
    }

    /** Read receipts are switched on in the conversation. */
    public boolean isReceiptOpened() {
        return isReadStateOn(getReadStateFlags());
    }

    /**
     * A group with the WeChat peer of this chat was made already; the core tells the item no
     * such state, so it is false and the group is asked for again.
     */
    public boolean isWechatGroupCreated() {
        return false;
    }

    /** The other person of a single chat can be added as a contact. */
    public boolean isFriendAddable() {
        return isSingleChat() && !isSelf();
    }

    /** The peer's vid is shown beside the messages (the debug setting for it). */
    public boolean shouldShowVid() {
        return DebugFlags.whiteTencentVidEnabled;
    }

    /** A conversation the server knows: it has a remote id. */
    public static boolean isRemoteConversation(long conversationRemoteId) {
        return conversationRemoteId != 0L;
    }

    /** Read receipts work where everyone is of the login user's corp. */
    public boolean isReceiptAllowed() {
        return !isAppConversation() && !hasOuterMembers();
    }

    public boolean isReceiptDisabled() { return !isReceiptAllowed(); }

    /** People of other corps or of WeChat are in the conversation. */
    public boolean hasOuterMembers() {
        return hasCorpInfo();
    }

    /** The peer of an app conversation, null when it is not loaded. */
    public com.tencent.wework.foundation.model.User getAppUser() {
        ConversationMember peer = getPeerMember(false);
        return peer == null ? null : peer.getUser();
    }

    /** The school room the group belongs to, null when it belongs to none. */
    public WwConversation.SchoolRoomInfo getSchoolInfo() {
        WwConversation.Extras extras = mConversation == null ? null : mConversation.getConvExtra();
        return extras == null ? null : extras.schoolRoomInfo;
    }

    public WwConversation.SchoolRoomInfo getConfig() { return getSchoolInfo(); }

    public WwConversation.SchoolRoomInfo getClassGroupInfo() {
        return getSchoolInfo();
    }

    /** The conversation of the whole corp. */
    public boolean isEnterprise() {
        return mConversation != null && mConversation.IsAllStaffConv();
    }

    public boolean isCorpGroup() { return isEnterprise(); }

    public boolean isManageable() {
        return isGroup() && !isDismissed();
    }

    public boolean isWechatSingle() {
        return isSingleChat() && isWechat();
    }

    public boolean isWechatGroup() {
        return isGroup() && (isWechat() || hasWechatMember());
    }

    public boolean isWechatInterflowGroup() {
        return isWechatGroup();
    }

    /** Only the owner and admins manage the group. */
    public boolean isRestricted() {
        return mConversation != null && mConversation.getIsOwnerManagerOnly();
    }

    public boolean isOnlyOwnerCanModify() { return isRestricted(); }

    public boolean isRestrictedGroup() {
        return isGroup() && isRestricted();
    }

    /**
     * Whether creating a conversation from this one must check the member limit: its members (a
     * group's, or the other person of a single chat) go into the new one.
     */
    /** Whether the conversation carries that attribute (as the native core marks it). */
    public boolean hasAttribute(int attribute) {
        return mConversation != null && mConversation.hasAttribute(attribute);
    }

    public boolean needCheckCreateMemberLimit() {
        return isGroup() || isSingleChat();
    }

    /** The group is full: it reached the member limit of its kind. */
    public boolean isLimitedGroup() {
        int limit = isExternalGroup() ? ConversationManager.getExternalGroupMemberLimit()
                : ConversationManager.getWechatInterflowGroupMemberCountThreshold(getConversationID());
        return isGroup() && getMemberCount() >= limit;
    }

    /** The group takes nobody in any more: it was dismissed or the login user left it. */
    public boolean isGroupDisabled() {
        return isDismissed() || !isJoined();
    }

    /** The group's limits do not hold for the login user: a manager of it. */
    public boolean isExempt() {
        return isCurrentUserAdmin();
    }

    /** The conversation the login user left or that was dismissed: kept read-only. */
    public boolean isArchived() {
        return isDismissed() || (isGroup() && !isJoined());
    }

    /** Everyone is of the login user's corp. */
    public boolean isInternal() {
        return !hasOuterMembers();
    }

    public boolean isSelectable() { return isInternal(); }

    public boolean isInternalOnly() { return isInternal(); }

    /** A big customer room of the corp, whose members are limited. */
    public boolean isLimited() {
        return mConversation != null && mConversation.IsBigExternalCRMRoom();
    }

    public boolean isOuterMemberLimited() { return isLimited(); }

    public boolean isSpecialGroup() { return isLimited(); }

    /** Members of several corps are in the conversation. */
    public boolean isMultiCorp() {
        return getCorpList().size() > 1;
    }

    public boolean isOuterMemberForbidden() { return isMultiCorp(); }

    /** The corps of the members, each once. */
    public List<Long> getCorpList() {
        Set<Long> corps = new LinkedHashSet<>();
        for (ConversationMember member : getMembers()) {
            if (member.getCorpId() != 0L) {
                corps.add(member.getCorpId());
            }
        }
        return new ArrayList<>(corps);
    }

    /** The login user is a member. */
    public boolean isJoined() {
        return mConversation != null && mConversation.hasMember(selfId());
    }

    public boolean canEnter() { return isJoined(); }

    public boolean isSelfMember() {
        return isJoined();
    }

    public boolean isGroupOwner() {
        return getCreatorId() == selfId();
    }

    public boolean isOwnedBySelf() { return isGroupOwner(); }

    public boolean hasOwnerPermission() { return isGroupOwner(); }

    /** The login user manages the group: its owner or one of its admins. */
    public boolean isGroupAdmin() {
        return isGroupOwner() || isGroupSubAdmin(selfId());
    }

    public boolean isManagedBySelf() { return isGroupAdmin(); }

    /** The group's admins other than its owner, in member order. */
    public List<UserAbstract> getSubAdminList() {
        List<UserAbstract> admins = new ArrayList<>();
        long owner = getCreatorId();
        for (ConversationMember member : getMembers()) {
            long id = member.getUserId();
            if (id != owner && isGroupSubAdmin(id)) {
                admins.add(member);
            }
        }
        return admins;
    }

    public boolean isGroupSubAdmin(long vid) {
        return mConversation != null && mConversation.isGroupAdmin(vid);
    }

    public boolean isCurrentUserAdmin() {
        return isGroupOwner() || isGroupAdmin();
    }

    public boolean isInviteConfirmOn() {
        return isInviteConfirmOn(mConversation);
    }

    public static boolean isInviteConfirmOn(Conversation conversation) {
        return conversation != null && conversation.IsAddMemberNeedConfirm();
    }

    public boolean isActivateGreetSupported() {
        return isExternalGroup();
    }

    public boolean isActivateGreetOn() {
        return mConversation != null && mConversation.IsActivateGreet();
    }

    public static boolean isNoDisturb(Conversation conversation) {
        return conversation != null && conversation.getIsShield();
    }

    public static boolean isConversationShielded(Conversation conversation) {
        return isNoDisturb(conversation);
    }

    public static boolean isShielded(Conversation conversation) { return isConversationShielded(conversation); }

    public static boolean isConversationStickied(Conversation conversation) {
        return isSticky(conversation);
    }

    /** The remote ids of the members. */
    public Set<Long> getMemberVids() {
        Set<Long> vids = new LinkedHashSet<>();
        WwConversation.ConvMember[] list = mConversation == null ? null : mConversation.getMembers();
        if (list != null) {
            for (WwConversation.ConvMember member : list) {
                vids.add(member.userRemoteId);
            }
        }
        return vids;
    }

    public Set<Long> getMemberIds() { return getMemberVids(); }

    /** The other member of a single chat; withSelf lets it be the login user. */
    public ConversationMember getPeerMember(boolean withSelf) {
        return getFirstMember(withSelf);
    }

    public UserAbstract getPeerUser() {
        return getPeerMember(false);
    }

    public Conversation getConversationInfo() {
        return mConversation;
    }

    /** The read receipt flags of the conversation; bit 1 is read receipts on. */
    public int getReadStateFlags() {
        return readStateFlagsOf(mConversation);
    }

    public static int readStateFlagsOf(Conversation conversation) {
        WwConversation.Extras extras = conversation == null ? null : conversation.getConvExtra();
        return extras == null ? 0 : extras.readReceiptFlags;
    }

    public static boolean isReadStateOn(int flags) {
        return (flags & 1) != 0;
    }

    public boolean isExternalRoom() {
        return isExternalGroup();
    }

    /** A class group: the group is bound to a class of a school. */
    public boolean isClassGroup() {
        WwConversation.SchoolRoomInfo info = getSchoolInfo();
        return info != null && info.schoolid != 0L && info.partyid != 0L;
    }

    /** A group with parents in it. */
    public boolean isParentGroup() {
        WwConversation.SchoolRoomInfo info = getSchoolInfo();
        return info != null && info.parentcount > 0;
    }

    /** A group not kept in the list: an inactive one. */
    public boolean isTemporary() {
        return isInactive();
    }

    /** Teachers may bring parents in: the school room gave the group its ticket. */
    public boolean isAutoInviteEnabled() {
        WwConversation.SchoolRoomInfo info = getSchoolInfo();
        return info != null && info.ticket != null && info.ticket.length > 0;
    }

    // ---- which chat screen the conversation opens in

    /** A staffer's conversation of the inner customer service: type 7 with an inner service fwId. */
    public boolean isInnerCustomerServiceStaffer() {
        return mConversation != null && mConversation.getType() == 7
                && Conversation.isInnerCustomerService(mConversation.getFwId());
    }

    /** A single chat with someone of another corp. */
    public boolean isExternalContact() {
        return isExternal();
    }

    public boolean isCustomerChat() { return isExternalContact(); }

    /** A chat between users: no app and no robot. */
    public boolean isUserConversation() {
        return !isAppConversation() && !isOpenApp();
    }

    public boolean isAppOrRobot() { return !isUserConversation(); }

    /** A conversation of the corp's VIP customer service. */
    public boolean isEnterpriseCustomer() {
        return hasBadge();
    }

    /** The conversation of an app made by others than the program. */
    public boolean isCommonAppConversation() {
        return isThirdPartyApp();
    }

    /*
     * The conversations of the program's own notice apps. Job summaries (app 10060) and mini
     * program notices (app 10061) are app conversations whose ids their screens name; SMS, WeChat
     * notices, WeChat file backup and emergency notices have no app id in the code, so they open
     * in the common chat screen.
     */
    private static final long JOB_SUMMARY_APP_ID = 10060L;
    private static final long WEAPP_NOTIFICATION_APP_ID = 10061L;

    public boolean isRtxSms() {
        return false;
    }

    public boolean isJobSummary() {
        return isConvAppItem(getConversationType(), getRemoteId(), JOB_SUMMARY_APP_ID);
    }

    public boolean isWeAppNotification() {
        return isConvAppItem(getConversationType(), getRemoteId(), WEAPP_NOTIFICATION_APP_ID);
    }

    public boolean isWeChatFileBackup() {
        return false;
    }

    public boolean isWechatAppNotification() {
        return false;
    }

    public boolean isEmergency() {
        return false;
    }

    public static boolean isOnlyOwnerAtAll(Conversation conversation) {
        WwConversation.Extras extras = conversation == null ? null : conversation.getConvExtra();
        return extras != null && extras.onlyOwnerAtAll;
    }

    /** Group robots may be added: a group, with robots on for the corp. */
    public boolean isRobotSupported() {
        return isGroup() && IEnterpriseMgr.get().isGroupRobotOpen();
    }

    /** The inner customer service account in the conversation, 0 when there is none. */
    public long getServiceUserId() {
        for (Long vid : getMemberVids()) {
            if (com.tencent.wework.foundation.model.User.isInnerCustomerServer(vid)) {
                return vid;
            }
        }
        return 0L;
    }

    public boolean isCustomerServiceGroup() {
        return isGroup() && isInnerCustomerService();
    }

    /** Messages may still be read and sent: the login user is in the standing conversation. */
    public boolean isMessageEnabled() {
        return !isDismissed() && isJoined();
    }

    /** The group's QR code is offered while the group still takes people in. */
    public boolean shouldShowQrCode() {
        return isGroup() && !isGroupDisabled();
    }

    /** The app id of the corp announcements' conversation. */
    public static final long ANNOUNCEMENT_APP_ID = 10001L;

    /** The conversation of the corp announcements app. */
    public boolean isAnnouncement() {
        return isConvAppItem(getConversationType(), getRemoteId(), ANNOUNCEMENT_APP_ID);
    }

    /** Nothing can be sent in it any more: it is archived (see isArchived). */
    public boolean isReadOnly() {
        return isArchived();
    }

    public boolean isDocumentDisabled() { return isReadOnly(); }

    /** Messages may be quoted in it; in a conversation with people of other corps too. */
    public boolean isQuoteAllowed() {
        return true;
    }

    /** The conversation has people of other corps in it. */
    public boolean isExternalFriend() {
        return isExternal();
    }

    /** The outside members' consent to saving the chat record is asked: a conversation with outside people. */
    public boolean needShowFinanceConsent() {
        return isExternal();
    }

    /** A staffer's conversation of the inner customer service. */
    public boolean isStaffConversation() {
        return isInnerCustomerServiceStaffer();
    }

    /** The customer service account the conversation is served by (its fwId), 0 when unknown. */
    public long getCustomerServiceId() {
        return mConversation == null ? 0L : mConversation.getFwId();
    }

    /** Marks the conversation's messages as read in the core. */
    public void markAsRead() {
        if (mConversation != null) {
            com.tencent.wework.foundation.logic.ConversationService.getService().MarkReaded(mConversation);
        }
    }

    /** When the conversation was made, in seconds. */
    public long getCreateTime() {
        WwConversation.Conversation info = getInfo();
        return info == null ? 0L : info.createTime;
    }

    /** When its last message was sent, in seconds; its creation time while it has none. */
    public long getLastMessageTime() {
        WwMessage.Message last = mConversation == null ? null : mConversation.getLastMessage();
        return last == null ? getCreateTime() : last.sendTime;
    }

    /** The day the conversation was made, as a list header shows it. */
    public String getDayLabel() {
        return DateFormatter.formatDate(getCreateTime() * 1000L);
    }

    // ---- kinds of rows in the conversation list

    /** Conversations with apps of the open platform. */
    public static final int TYPE_OPEN_API_APP = 6;
    /** The type of the ids of folders; their remote id is the folder's kind (FOLDER_*). */
    public static final int TYPE_FOLDER = 100;
    public static final int FOLDER_MARKED = 0;
    public static final int FOLDER_MUTE = 1;
    public static final int FOLDER_INNER_CUSTOMER_SERVICE = 2;
    public static final int FOLDER_EXTERNAL_CUSTOMER_SERVICE = 3;
    public static final int FOLDER_MESSAGE = 4;
    public static final int FOLDER_RTX = 5;
    /** The app conversations the list opens in screens of their own, by business id. */
    private static final long MAIL_APP_ID = 10004L;
    private static final long PSTN_APP_ID = 10007L;
    private static final long CLOUD_DISK_APP_ID = 10031L;
    private static final long MULTI_CORP_APP_ID = 10049L;
    private static final long NEW_CONTACTS_APP_ID = 10062L;
    private static final long WORKMATE_RECOMMEND_APP_ID = 10066L;
    private static final long LOGIN_NOTICE_APP_ID = 10081L;

    private boolean isAppItem(long appId) {
        return isConvAppItem(getConversationType(), getRemoteId(), appId);
    }

    /** A row that stands for several conversations; folders override it. */
    public boolean isFolder() {
        return false;
    }

    /** The folder's kind (FOLDER_*), -1 for a conversation. */
    public int getFolderType() {
        return -1;
    }

    public boolean isMuteFolder() {
        return getFolderType() == FOLDER_MUTE;
    }

    public boolean isInnerCustomerServiceFolder() {
        return getFolderType() == FOLDER_INNER_CUSTOMER_SERVICE;
    }

    public boolean isExternalCustomerServiceFolder() {
        return getFolderType() == FOLDER_EXTERNAL_CUSTOMER_SERVICE;
    }

    public boolean isMessageFolder() {
        return getFolderType() == FOLDER_MESSAGE;
    }

    /** How the list draws the row: 3 the marked conversations' folder, 0 a plain row. */
    public int getViewType() {
        return getFolderType() == FOLDER_MARKED ? 3 : 0;
    }

    /** A folder that stays open when it has no conversations left. */
    public static boolean isPersistentFolder(int conversationType, long remoteId) {
        return conversationType == TYPE_FOLDER && (remoteId == FOLDER_MARKED
                || remoteId == FOLDER_INNER_CUSTOMER_SERVICE || remoteId == FOLDER_EXTERNAL_CUSTOMER_SERVICE);
    }

    /** A folder new conversations can be made in. */
    public static boolean isAddableFolder(int conversationType, long remoteId) {
        return conversationType == TYPE_FOLDER && remoteId == FOLDER_MESSAGE;
    }

    public static boolean isRtxFolder(int conversationType, long remoteId) {
        return conversationType == TYPE_FOLDER && remoteId == FOLDER_RTX;
    }

    /** Whether a change of the conversation changes the tips of the user's logged-in devices. */
    public static boolean affectsLoginTips(int conversationType, long remoteId) {
        return isConvAppItem(conversationType, remoteId, LOGIN_NOTICE_APP_ID);
    }

    /** Inside this folder the plus menu makes a new conversation. */
    public boolean supportsCreateConversation() {
        return isFolder() && isAddableFolder(TYPE_FOLDER, getFolderType());
    }

    public boolean isQYPayConversation() {
        return isQYPayItem(getConversationType(), getRemoteId());
    }

    public boolean isMailConversation() {
        return isAppItem(MAIL_APP_ID);
    }

    public boolean isPstnMissedCallConversation() {
        return isAppItem(PSTN_APP_ID);
    }

    /** The colleagues' board: it has no conversation of its own in the core. */
    public boolean isColleagueBbsConversation() {
        return false;
    }

    public boolean isCloudDiskFeeds() {
        return isAppItem(CLOUD_DISK_APP_ID);
    }

    /** The notices of the user's other corps. */
    public boolean isMultiCorpNotification() {
        return isAppItem(MULTI_CORP_APP_ID);
    }

    public boolean isNewContactsFolder() {
        return isAppItem(NEW_CONTACTS_APP_ID);
    }

    public boolean isWorkmateRecommendFolder() {
        return isAppItem(WORKMATE_RECOMMEND_APP_ID);
    }

    public boolean isOpenApiApp() {
        return getConversationType() == TYPE_OPEN_API_APP;
    }

    /** A plain single chat, which opens its message list without further checks. */
    public boolean opensMessageListDirectly() {
        return !isFolder() && isSingleChat() && !isWechat() && !isAppConversation();
    }

    /** A group of a department: a group of the whole staff. */
    public boolean isDepartmentRoom() {
        return isDepartmentRoomConversation(mConversation);
    }

    public boolean isDepartmentGroup() {
        return isDepartmentRoom();
    }

    public static boolean isDepartmentRoomConversation(Conversation conversation) {
        return isGroupConversation(conversation) && conversation.IsAllStaffConv();
    }

    public static boolean isGroupConversation(Conversation conversation) {
        return conversation != null && conversation.getType() == TYPE_GROUP;
    }

    public static boolean isSingleConversation(Conversation conversation) {
        return conversation != null && conversation.getType() == TYPE_SINGLE;
    }

    /** The info carries no count: 1 while the conversation has unread messages. */
    public int getUnreadCount() {
        return hasUnread() ? 1 : 0;
    }

    public int getUnreadNumber() { return getUnreadCount(); }

    /** The red bubble of the row: 1 while unread, else 0. */
    public int getBubbleState() {
        return hasUnread() ? 1 : 0;
    }

    /** The entrance (new contacts, recommendations) was opened: its unread mark goes. */
    public void onEntranceOpened() {
        mHasUnread = false;
    }

    /** An app's conversation, whose clicks are reported to the app. */
    public boolean shouldReportEvent(boolean clicked) {
        return clicked && isAppConversation() && getRemoteId() != 0L;
    }

    /** The conversation's flags (the read receipt ones). */
    public long getFlags() {
        return getReadStateFlags();
    }

    /** Fetches the conversation again from the core. */
    public void reloadMessages() {
        ConversationManager.getInstance().refreshConversation(getLocalId());
    }

    // ---- as the external group manager screens ask it

    /** A customer group of the corp: one of the CRM rooms. */
    public boolean isExternalCustomerGroup() {
        return mConversation != null && (mConversation.IsExternalCRMRoomWWA() || mConversation.IsExternalCRMRoomWWB()
                || mConversation.IsExternalCRMRoomWX() || mConversation.IsBigExternalCRMRoom());
    }

    public boolean isExternalCrmRoom() { return isExternalCustomerGroup(); }

    /** A group with outside members that is shown with a badge (a VIP one). */
    public boolean isExternalRoomWithBadge() {
        return isExternalRoom() && hasBadge();
    }

    public boolean isMemberInfoHidden() {
        return mConversation != null && mConversation.IsMemberInfoHidden();
    }

    public boolean isMemberInfoLocked() {
        return mConversation != null && mConversation.IsMemberInfoLocked();
    }

    public boolean isMemberInfoReadOnly() {
        return mConversation != null && mConversation.IsMemberInfoReadOnly();
    }

    public boolean isOutFriendLimited() {
        return mConversation != null && mConversation.IsOutFriendLimited();
    }

    public boolean isOutFriendForbidden() {
        return mConversation != null && mConversation.IsOutFriendForbidden();
    }

    public boolean isExternalAddLimited() {
        return mConversation != null && mConversation.IsExternalAddLimited();
    }

    /** Drops what the item has read of the conversation: its info and members are read anew. */
    public void invalidate() {
        if (mConversation != null) {
            mConversation.requestInfo();
            mConversation.setMemberChanged();
        }
    }

    /** Links in messages are made clickable in the program's own app conversations. */
    public static boolean isLinkEnabled(int conversationType, long conversationRemoteId) {
        return conversationType == TYPE_APP && conversationRemoteId > 0 && conversationRemoteId < SYSTEM_APP_ID_LIMIT;
    }
}
