package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();
    public static final ConversationManager instance = INSTANCE;
    public static final ConversationManager sInstance = INSTANCE;
    public static ConversationManager getInstance() { return INSTANCE; }
    public static ConversationManager getCurrent() { return INSTANCE; }

    /**
     * The text cut to at most maxBytes bytes in GBK (where a Chinese character takes two), with
     * "..." after it when anything was cut.
     */
    public static String truncateByBytes(String text, int maxBytes) throws java.io.UnsupportedEncodingException {
        if (text == null || text.getBytes("GBK").length <= maxBytes) {
            return text;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            int len = text.substring(end, next).getBytes("GBK").length;
            if (bytes + len > maxBytes) {
                break;
            }
            bytes += len;
            end = next;
        }
        return text.substring(0, end) + "...";
    }

    /**
     * Loads the conversation list of the account just entered. Reports 0 when the main screen is
     * there to show it, -1 when the caller has to start it.
     */
    public void loadMainView(Activity activity, final ICommonCallback2 callback) {
        ConversationService service = ConversationService.getService();
        if (service == null) {
            // no profile loaded: nothing to fetch, the main screen loads it when it starts
            if (callback != null) {
                callback.onResult(-1, 0);
            }
            return;
        }
        service.FetchSessionList(new IFetchSessionListCallback() {
            @Override
            public void onResult() {
                if (callback != null) {
                    boolean hasMain = ActivityStack.indexOfActivityClass(WwMainActivity.class) >= 0;
                    callback.onResult(hasMain ? 0 : -1, 0);
                }
            }
        });
    }

    /** Same as loadMainView, after a login into a corp. */
    public void loadData(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    /** Same as loadMainView, after the user switched to another corp. */
    public void onEnterpriseChanged(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void registerCallback(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void prepare(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void changeEnterprise(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void check(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void refreshAfterSwitch(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void loadConversationList(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    public void loadConversations(Activity activity, ICommonCallback2 callback) {
        loadMainView(activity, callback);
    }

    // ---- the loaded conversation list

    private static final String TAG = "ConversationManager";

    /** The local id of the mail conversation the program keeps itself. */
    private static final long MAIL_CONVERSATION_LOCAL_ID = 10004L;

    /** Group limits used while the corp's own settings are not known. */
    private static final int EXTERNAL_GROUP_MEMBER_LIMIT = 500;
    private static final int EXTERNAL_GROUP_INVITE_MEMBER_LIMIT = 200;
    private static final int EXTERNAL_GROUP_ADD_MEMBER_ONCE_LIMIT = 40;
    private static final int EXTERNAL_GROUP_QRCODE_INVITE_MEMBER_LIMIT = 200;
    private static final int CREATE_EXTERNAL_GROUP_MEMBER_LIMIT = 40;
    private static final int EXTERNAL_GROUP_MANAGE_LIMIT = 20;
    private static final int WECHAT_INTERFLOW_GROUP_MEMBER_THRESHOLD = 500;
    private static final int WECHAT_INTERFLOW_GROUP_INVITE_THRESHOLD = 40;
    private static final int CREATE_WECHAT_INTERFLOW_GROUP_MEMBER_THRESHOLD = 40;

    public static boolean supportReceiptionEntry;
    public static boolean supportReceiptMode;
    private static boolean sTypingStateEnabled = true;
    private static boolean sShowUnsupportMessageTips;
    /** Server time minus local time, in seconds, as last learned. */
    public static long sServerTimeDiff;

    /** Loaded conversations by local id, in the order they were loaded. */
    private final Map<Long, ConversationItem2> mItems = new LinkedHashMap<>();
    /** Users known to the chats, by remote id. */
    private final Map<Long, User> mUsers = new HashMap<>();
    private final List<IConversationListObserver> mObservers = new ArrayList<>();
    /** The local id of the conversation a chat or setting screen is on. */
    private long mConversationId;
    private boolean mInitialized;
    private boolean mConversationInitializing;
    private boolean mTempImportantMsgUnread;

    private final IConversationListObserver mServiceObserver = new IConversationListObserver() {
        @Override
        public void OnReconvergeConversation() {
            reloadFromService();
        }

        @Override
        public void OnReloadConvsProperty() {
            reloadFromService();
        }

        @Override
        public void OnSyncStateChanged(int oldState, int newState) {
            for (IConversationListObserver observer : observers()) {
                observer.OnSyncStateChanged(oldState, newState);
            }
        }

        @Override
        public void onAddConversations(Conversation[] conversations) {
            updateConversationCache(conversations, false);
            for (IConversationListObserver observer : observers()) {
                observer.onAddConversations(conversations);
            }
        }

        @Override
        public void onExitConversation(Conversation conversation) {
            if (conversation != null) {
                synchronized (mItems) {
                    mItems.remove(conversation.getLocalId());
                }
            }
            for (IConversationListObserver observer : observers()) {
                observer.onExitConversation(conversation);
            }
        }
    };

    public static ConversationService getConversationService() {
        return ConversationService.getService();
    }

    /** Loads the list the core holds and listens to its changes; does it once per account. */
    public void init() {
        ConversationService service = getConversationService();
        if (mInitialized || service == null) {
            return;
        }
        mInitialized = true;
        service.AddObserver(mServiceObserver);
        reloadFromService();
    }

    /** Forgets the loaded list and users, as when the account changes. */
    public void clearCache() {
        synchronized (mItems) {
            mItems.clear();
        }
        synchronized (mUsers) {
            mUsers.clear();
        }
        mConversationId = 0L;
        mInitialized = false;
    }

    private void reloadFromService() {
        ConversationService service = getConversationService();
        if (service != null) {
            updateConversationCache(service.GetConversationList(), true);
        }
        notifyConversationListRefresh();
    }

    private List<IConversationListObserver> observers() {
        synchronized (mObservers) {
            return new ArrayList<>(mObservers);
        }
    }

    public void addConversationListObserver(IConversationListObserver observer) {
        synchronized (mObservers) {
            if (observer != null && !mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }
    }

    public void removeConversationListObserver(IConversationListObserver observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    /** Tells the list observers to show the list again. */
    public void notifyConversationListRefresh() {
        for (IConversationListObserver observer : observers()) {
            observer.OnReloadConvsProperty();
        }
    }

    public void updateConversationList(int updateType) {
        Logger.d(TAG, "updateConversationList", updateType);
        notifyConversationListRefresh();
    }

    public void debugRefreshAllConversation() {
        reloadFromService();
    }

    /** Puts the conversations into the list; fullyOverride first drops what was loaded before. */
    public void updateConversationCache(Conversation[] convs, boolean fullyOverride) {
        synchronized (mItems) {
            if (fullyOverride) {
                mItems.clear();
            }
            if (convs == null) {
                return;
            }
            for (Conversation conv : convs) {
                if (conv == null) {
                    continue;
                }
                ConversationItem2 item = mItems.get(conv.getLocalId());
                if (item == null) {
                    mItems.put(conv.getLocalId(), new ConversationItem2(conv));
                } else {
                    item.updateConversation(conv);
                }
            }
        }
    }

    public void updateConversationCache(Conversation[] convs) {
        updateConversationCache(convs, false);
    }

    /** Adds the conversations not loaded yet; those loaded stay as they are. */
    public void supplementConversationCache(Conversation[] convs) {
        if (convs == null) {
            return;
        }
        synchronized (mItems) {
            for (Conversation conv : convs) {
                if (conv != null && !mItems.containsKey(conv.getLocalId())) {
                    mItems.put(conv.getLocalId(), new ConversationItem2(conv));
                }
            }
        }
    }

    public List<ConversationItem2> getConversationList() {
        synchronized (mItems) {
            return new ArrayList<>(mItems.values());
        }
    }

    // ---- looking up

    public ConversationItem2 getItemByLocalId(long localId) {
        synchronized (mItems) {
            return mItems.get(localId);
        }
    }

    public ConversationItem2 getItemByRemoteId(long remoteId) {
        if (remoteId == 0L) {
            return null;
        }
        synchronized (mItems) {
            for (ConversationItem2 item : mItems.values()) {
                if (item.getRemoteId() == remoteId) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item of the conversation: by its local id, else by type and remote id from the core. */
    public ConversationItem2 getItemByConversationId(ConversationID conversationID) {
        if (conversationID == null) {
            return null;
        }
        ConversationItem2 item = getItemByLocalId(conversationID.getConversationLocalId());
        if (item == null) {
            item = getItemByRemoteId(conversationID.getConversationRemoteId());
        }
        if (item == null && conversationID.getConversationRemoteId() != 0L) {
            ConversationService service = getConversationService();
            Conversation conv = service == null ? null
                    : service.GetCacheConversationByKey(conversationID.getConversationType(), conversationID.getConversationRemoteId());
            item = getItemByConversation(conv);
        }
        return item;
    }

    /** The item of the conversation, loaded into the list when it was not. */
    public ConversationItem2 getItemByConversation(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        synchronized (mItems) {
            ConversationItem2 item = mItems.get(conversation.getLocalId());
            if (item == null) {
                item = new ConversationItem2(conversation);
                mItems.put(conversation.getLocalId(), item);
            }
            return item;
        }
    }

    /** The conversation of the given type with the user (a single chat or an app), by either id of the user. */
    public ConversationItem2 getItemByType(int convType, long userRemoteId, long userLocalId) {
        synchronized (mItems) {
            for (ConversationItem2 item : mItems.values()) {
                if (item.getConversationType() == convType
                        && (item.getRemoteId() == userRemoteId || (userLocalId != 0L && item.getLocalId() == userLocalId))) {
                    return item;
                }
            }
        }
        return null;
    }

    public ConversationItem2 getConversationItem(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 getConversationItem(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem2 getConversationItem(Conversation conversation) {
        return getItemByConversation(conversation);
    }

    public ConversationItem2 getConversationItem(int convType, long userRemoteId, long userLocalId) {
        return getItemByType(convType, userRemoteId, userLocalId);
    }

    public ConversationItem2 getConversationItemById(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 getConversation(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 getConversation(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem2 getConversationById(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 findConversation(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 findConversation(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem2 findConversationItem(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem2 findConversationItem(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem2 findConversationItem(int convType, long userRemoteId, long userLocalId) {
        return getItemByType(convType, userRemoteId, userLocalId);
    }

    public ConversationItem2 findConversationByRemoteId(long remoteId) {
        return getItemByRemoteId(remoteId);
    }

    public ConversationItem2 getItemById(long localId) {
        return getItemByLocalId(localId);
    }

    public long localIdToRemoteId(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item == null ? 0L : item.getRemoteId();
    }

    /** Loads the conversation with the key from the server; the callback gets it (or the error). */
    public void fetchConversationByKey(ConversationID conversationID, final ICreateConversationCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversationID == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        LocalJNI.ConversationKeyList keys = new LocalJNI.ConversationKeyList();
        keys.converationKeyList = new LocalJNI.ConversationKey[]{conversationID.toConversationKey()};
        service.UpdateConversationsFromSvr(keys, new IConversationListCallback() {
            @Override
            public void onResult(int error, Conversation[] conversations) {
                Conversation conv = conversations == null || conversations.length == 0 ? null : conversations[0];
                if (error == 0) {
                    updateConversationCache(conversations, false);
                }
                if (callback != null) {
                    callback.onResult(error, conv);
                }
            }
        });
    }

    // ---- the conversation a screen is on

    public void setConversation(long localId) {
        mConversationId = localId;
    }

    public long getConversationId() {
        return mConversationId;
    }

    public long getCurrentConversationId() {
        return mConversationId;
    }

    private ConversationItem2 current() {
        return getItemByLocalId(mConversationId);
    }

    public int getConversationType() {
        ConversationItem2 item = current();
        return item == null ? ConversationItem2.TYPE_SINGLE : item.getConversationType();
    }

    public long getCreatorId() {
        ConversationItem2 item = current();
        return item == null ? 0L : item.getCreatorId();
    }

    /** Whether the login user manages the current group: its owner or one of its admins. */
    public boolean isGroupAdmin() {
        return isGroupAdmin(mConversationId);
    }

    public boolean isGroupAdmin(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        if (item == null || item.getConversation() == null) {
            return false;
        }
        long self = IAccount.get().getLoginUserId();
        return item.getCreatorId() == self || item.getConversation().isGroupAdmin(self);
    }

    public boolean isGroupOwner() {
        ConversationItem2 item = current();
        return item != null && item.getCreatorId() == IAccount.get().getLoginUserId();
    }

    // ---- what a conversation is

    public boolean isGroupConversation(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isGroup();
    }

    public boolean isSingleConversation(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isSingleChat();
    }

    /** A single chat with the login user: the one files are sent to oneself in. */
    public boolean isFileAssistantConversation(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isSingleChat() && item.getRemoteId() == IAccount.get().getLoginUserId();
    }

    /** A conversation of notices the program's own apps send. */
    public boolean isServiceNotification(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isAppConversation() && item.isSystemApp();
    }

    public boolean isWholeStaffConversation(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.getConversation() != null && item.getConversation().IsAllStaffConv();
    }

    public boolean hasWholeStaffConversation() {
        for (ConversationItem2 item : getConversationList()) {
            if (item.getConversation() != null && item.getConversation().IsAllStaffConv()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWholeStaffConversationEnabled() {
        ConversationService service = getConversationService();
        return service != null && service.IsWholeStaffConversationOpen();
    }

    public void setWholeStaffConversationEnabled(boolean enabled, SetConversationOpenCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.SetWholeStaffConversationOpen(enabled, callback);
    }

    public boolean isExternalGroup(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isExternalGroup();
    }

    public boolean isInactiveConversation(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.isInactive();
    }

    /** Whether the login user is still a member of the conversation. */
    public boolean isSelfExist(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item != null && item.getConversation() != null
                && item.getConversation().hasMember(IAccount.get().getLoginUserId());
    }

    public int getGroupMemberCount(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item == null ? 0 : item.getMemberCount();
    }

    /** The members, apps and group robots left out. */
    public int getGroupMemberCountFilterAppAndRobot(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item == null || item.getConversation() == null ? 0 : item.getConversation().getMembersFilterAppAndRobotCount();
    }

    public Set<ConversationItem2.ConversationMember> getConversationMemberList(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        return item == null ? new HashSet<ConversationItem2.ConversationMember>() : item.getMembers();
    }

    /** The member as the contact lists show a user, null when the conversation has no such member. */
    public Object convMemberToContactItem(Conversation conv, long userId) {
        if (conv == null || !conv.hasMember(userId)) {
            return null;
        }
        User[] users = conv.GetUserList(new long[]{userId});
        return users == null || users.length == 0 ? null : new ContactItem(1, users[0], false);
    }

    /** Collected conversations in the list. */
    public int getCollectionConvSize() {
        int size = 0;
        for (ConversationItem2 item : getConversationList()) {
            WwConversation.Conversation info = item.getInfo();
            if (info != null && info.extras != null && info.extras.isCollected) {
                size++;
            }
        }
        return size;
    }

    public String getConversationNameByRemoteId(long remoteId) {
        ConversationItem2 item = getItemByRemoteId(remoteId);
        return item == null ? "" : item.getName();
    }

    public String getConversationPhotoPathByRemoteId(long remoteId) {
        ConversationItem2 item = getItemByRemoteId(remoteId);
        return item == null ? "" : item.getPhotoUrl();
    }

    /** The head the login user shows in the conversation; "" for the default one when asked for. */
    public String getConversationSelfAvatarUrl(long localId, boolean returnEmptyIfUseDefaultAvatar) {
        User self = getConversationUserById(IAccount.get().getLoginUserId());
        String url = self == null ? null : self.getHeadUrl();
        return url == null ? (returnEmptyIfUseDefaultAvatar ? "" : null) : url;
    }

    public void setStickied(long localId, boolean stickied, ISetConversationTopCallback callback) {
        ConversationItem2 item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, item == null ? null : item.getConversation());
            }
            return;
        }
        service.SetTop(item.getConversation(), stickied, callback);
    }

    // ---- unread marks

    private void markRead(long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item != null && service != null) {
            service.MarkReaded(item.getConversation());
        }
    }

    public void clearAtMessage(long localId) {
        markRead(localId);
    }

    public void clearAtMeRedEnvelopeMessage(long localId) {
        markRead(localId);
    }

    public void clearReceiptionMessage(long localId) {
        markRead(localId);
    }

    public void clearImportantContactMsg(long localId) {
        markRead(localId);
    }

    /** Marks every loaded conversation read (the timestamp is when the user asked). */
    public static void clearAllUnread(long timestamp) {
        for (ConversationItem2 item : INSTANCE.getConversationList()) {
            INSTANCE.markRead(item.getLocalId());
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (ConversationItem2 item : getConversationList()) {
            if (item.hasUnread() && !item.isShielded()) {
                count++;
            }
        }
        return count;
    }

    public int getImportantContactMsgUnreadCount() {
        return 0;
    }

    public void setTempImportantMsgUnreadCount(boolean set) {
        mTempImportantMsgUnread = set;
    }

    public int getTempImportantMsgUnreadCount() {
        return mTempImportantMsgUnread ? 1 : 0;
    }

    public int getNewRecommendNotifyConversationUnreadCount() {
        return 0;
    }

    public boolean hasNewRecommendNotifyConversation() {
        return false;
    }

    public void setConversationInitializing(boolean initializing) {
        mConversationInitializing = initializing;
    }

    public boolean isConversationInitializing() {
        return mConversationInitializing;
    }

    /** Whether the core has finished syncing (first), and the core's sync state (second). */
    public Pair2<Boolean, Integer> getSyncState() {
        ConversationService service = getConversationService();
        int state = service == null ? 0 : service.GetSyncState();
        return new Pair2<>(state == 0, state);
    }

    // ---- users of the chats

    private User cachedUser(long userId) {
        synchronized (mUsers) {
            return mUsers.get(userId);
        }
    }

    private void cacheUsers(User[] users) {
        if (users == null) {
            return;
        }
        synchronized (mUsers) {
            for (User user : users) {
                if (user != null) {
                    mUsers.put(user.getRemoteId(), user);
                }
            }
        }
    }

    public User getConversationUserById(long userId) {
        return cachedUser(userId);
    }

    public User getUserWithoutUpate(long userId) {
        return cachedUser(userId);
    }

    public TempConversation getUserItemFromCache(long userId) {
        User user = cachedUser(userId);
        return user == null ? null : new TempConversation(user);
    }

    /** The user as known; an unknown one is asked for and comes without a user until it is loaded. */
    public TempConversation getUserItem(long userId) {
        User user = cachedUser(userId);
        if (user == null) {
            updateUsers(new long[]{userId}, new UserSceneType(0, 0L), false);
        }
        return new TempConversation(user);
    }

    public TempConversation getUserItemInConversation(long userId, long localId) {
        User user = cachedUser(userId);
        if (user == null) {
            user = userOfConversation(userId, localId);
        }
        if (user == null) {
            updateUsers(new long[]{userId}, new UserSceneType(localId), false);
        }
        return new TempConversation(user);
    }

    public TempConversation getUserItemByConversationId(long userId, ConversationID conversationId, IGetUserByIdCallback callback) {
        long localId = conversationId == null ? 0L : conversationId.getConversationLocalId();
        User user = cachedUser(userId);
        if (user == null) {
            user = userOfConversation(userId, localId);
        }
        if (user == null || callback != null) {
            updateUsers(Collections.singletonList(userId), new UserSceneType(localId), callback);
        }
        return new TempConversation(user);
    }

    public TempConversation getUserItemByScene(long userId, UserSceneType sceneType, IGetUserByIdCallback callback, boolean needUpdate) {
        User user = cachedUser(userId);
        if (user == null || needUpdate) {
            updateUsers(Collections.singletonList(userId), sceneType, callback);
        }
        return new TempConversation(user);
    }

    public TempConversation updateUserItemCache(User user, long localId) {
        cacheUsers(new User[]{user});
        return new TempConversation(user);
    }

    private User userOfConversation(long userId, long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        if (item == null || item.getConversation() == null || !item.getConversation().hasMember(userId)) {
            return null;
        }
        User[] users = item.getConversation().GetUserList(new long[]{userId});
        cacheUsers(users);
        return users == null || users.length == 0 ? null : users[0];
    }

    /** Drops the cached users, so the names are read again when next shown. */
    public void handleUserPropertyChanged() {
        synchronized (mUsers) {
            mUsers.clear();
        }
        notifyConversationListRefresh();
    }

    public void refreshSpecialUsers() {
        updateUsers(new long[]{IAccount.get().getLoginUserId()}, new UserSceneType(0, 0L), true);
    }

    public void updateUsers(Collection<Long> userIds, UserSceneType sceneType, final IGetUserByIdCallback callback) {
        long[] ids = new long[userIds == null ? 0 : userIds.size()];
        int i = 0;
        if (userIds != null) {
            for (Long id : userIds) {
                ids[i++] = id == null ? 0L : id;
            }
        }
        ContactUtil.getUserByIdWithScene(ids, sceneType == null ? new UserSceneType(0, 0L) : sceneType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode == 0) {
                    cacheUsers(users);
                }
                if (callback != null) {
                    callback.onResult(errorCode, users);
                }
            }
        });
    }

    public void forceUpdateUsers(Collection<Long> userIds, UserSceneType sceneType, IGetUserByIdCallback callback) {
        updateUsers(userIds, sceneType, callback);
    }

    /** Asks for the users; needUpdate asks even for those already known. */
    public void updateUsers(long[] userIds, UserSceneType sceneType, boolean needUpdate) {
        if (userIds == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (long id : userIds) {
            if (needUpdate || cachedUser(id) == null) {
                ids.add(id);
            }
        }
        if (!ids.isEmpty()) {
            updateUsers(ids, sceneType, null);
        }
    }

    /** Keeps the users; needUpdate asks for them again in the conversation's scene. */
    public void updateUsers(User[] users, long localId, boolean needUpdate) {
        cacheUsers(users);
        if (needUpdate && users != null) {
            updateUsers(ContactUtil.toUserIds(users), new UserSceneType(localId), true);
        }
    }

    public User updateUser(long userId, UserSceneType sceneType, boolean forceUpdate) {
        User user = cachedUser(userId);
        if (user == null || forceUpdate) {
            updateUsers(new long[]{userId}, sceneType, true);
        }
        return user;
    }

    /** True when some of the users are not known yet; those are asked for. */
    public boolean checkFastRefreshUserIds(Collection<Long> userIds) {
        List<Long> missing = new ArrayList<>();
        if (userIds != null) {
            for (Long id : userIds) {
                if (id != null && cachedUser(id) == null) {
                    missing.add(id);
                }
            }
        }
        if (!missing.isEmpty()) {
            updateUsers(missing, new UserSceneType(0, 0L), null);
        }
        return !missing.isEmpty();
    }

    public String getUserPhotoUrl(long userId) {
        User user = cachedUser(userId);
        if (user == null) {
            updateUsers(new long[]{userId}, new UserSceneType(0, 0L), false);
            return "";
        }
        return StringUtil.nullToEmpty(user.getHeadUrl());
    }

    public String getUserPhotoUrlWithoutUpdate(long userId, UserSceneType sceneType) {
        User user = cachedUser(userId);
        return user == null ? "" : StringUtil.nullToEmpty(user.getHeadUrl());
    }

    public boolean isExternal(long userId) {
        User user = cachedUser(userId);
        return user != null && user.getCorpId() != 0L && user.getCorpId() != IAccount.get().getCorpId();
    }

    /** The nickname the user set in the conversation, null when none. */
    private String groupNickName(long userId, long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        if (item == null || item.getConversation() == null || !item.getConversation().hasMember(userId)) {
            return null;
        }
        WwConversation.ConvMember member = item.getConversation().getMemberByVid(userId);
        String nick = member == null ? null : StringUtil.bytesToString(member.name);
        return TextUtils.isEmpty(nick) ? null : nick;
    }

    public String getUserNameWithoutUpdate(long userId, int nameFlag, long localId, boolean forceShowOrgName) {
        User user = cachedUser(userId);
        if (user == null) {
            return "";
        }
        return StringUtil.nullToEmpty(user.getDisplayName(groupNickName(userId, localId), false, nameFlag, forceShowOrgName, true));
    }

    public String getUserName(long userId, long localId) {
        return getUserName(userId, localId, false);
    }

    public String getUserName(long userId, long localId, boolean update) {
        return getUserName(userId, localId, update, 0);
    }

    /** The name to show for the user in the conversation: the group nickname first; unknown users are asked for. */
    public String getUserName(long userId, long localId, boolean update, int scene) {
        User user = cachedUser(userId);
        if (user == null) {
            user = userOfConversation(userId, localId);
        }
        if (user == null || update) {
            updateUsers(new long[]{userId}, new UserSceneType(localId), update);
        }
        if (user == null) {
            return StringUtil.nullToEmpty(groupNickName(userId, localId));
        }
        return StringUtil.nullToEmpty(user.getDisplayName(groupNickName(userId, localId), false, scene));
    }

    public String getUserName(long userId, ConversationID conversationId, boolean showExternalTag) {
        long localId = conversationId == null ? 0L : conversationId.getConversationLocalId();
        User user = cachedUser(userId);
        if (user == null) {
            return getUserName(userId, localId, false);
        }
        return StringUtil.nullToEmpty(user.getDisplayName(groupNickName(userId, localId), false, 0, showExternalTag, true));
    }

    /** The group nickname (type 1) or, without one, the user's own name (type 0). */
    public Pair2<String, Integer> getConversationNickNameWithType(long userId, ConversationID conversationId) {
        String nick = groupNickName(userId, conversationId == null ? 0L : conversationId.getConversationLocalId());
        if (nick != null) {
            return new Pair2<>(nick, 1);
        }
        User user = cachedUser(userId);
        return new Pair2<>(user == null ? "" : StringUtil.nullToEmpty(user.getDisplayName()), 0);
    }

    public String getConversationNickName(long userId, ConversationID conversationId) {
        return getConversationNickNameWithType(userId, conversationId).first;
    }

    public String getUserNameWithoutRemark(long userId, ConversationID conversationId, String alias, boolean update, int scene) {
        long localId = conversationId == null ? 0L : conversationId.getConversationLocalId();
        User user = cachedUser(userId);
        if (user == null || update) {
            updateUsers(new long[]{userId}, new UserSceneType(localId), update);
        }
        if (user == null) {
            return StringUtil.nullToEmpty(alias);
        }
        String nick = groupNickName(userId, localId);
        return StringUtil.nullToEmpty(user.getDisplayName(nick == null ? alias : nick, false, scene, false, false));
    }

    /** The user's name, with the corp after it when the user is of another corp. */
    public String getUserNameWithCorpIfNeeded(long userId, ConversationID conversationId, String nickName) {
        User user = cachedUser(userId);
        if (user == null) {
            return StringUtil.nullToEmpty(nickName);
        }
        return StringUtil.nullToEmpty(user.getDisplayName(nickName, false, 0, isExternal(userId), true));
    }

    /** The sender's name as a chat shows it: the group nickname, else the user's name. */
    public static String composeSenderName(long senderId, long localId) {
        return INSTANCE.getUserName(senderId, localId);
    }

    // ---- settings of the program

    public static void setTypingStateEnabled(boolean enabled) {
        sTypingStateEnabled = enabled;
    }

    public static boolean isInputStateEnabled() {
        return sTypingStateEnabled;
    }

    public static boolean isSupportReceiptionEntry() {
        return supportReceiptionEntry;
    }

    public static boolean isSupportReceiptMode(int mode) {
        return supportReceiptMode;
    }

    public static boolean isSupportSimpleContinuousReceipt() {
        return supportReceiptMode;
    }

    public static void clearContinuousReceipt() {
        supportReceiptMode = false;
    }

    /** Forgets the read receipts of the loaded conversations, so they are read again from the core. */
    public static void resetAllConvReadReceipt() {
        INSTANCE.notifyConversationListRefresh();
    }

    public static void updateUnsupportMessageTips(boolean isMsgFromMessagePage) {
        sShowUnsupportMessageTips = isMsgFromMessagePage;
    }

    public static long estimateCurrentServerTime() {
        return System.currentTimeMillis() / 1000L + sServerTimeDiff;
    }

    public static long getMailConvLocalId() {
        return MAIL_CONVERSATION_LOCAL_ID;
    }

    /** Everyone may @all in a group that is not only-owner-manages; else only its managers. */
    public static boolean allowAtAll(long localId) {
        ConversationItem2 item = INSTANCE.getItemByLocalId(localId);
        if (item == null || item.getConversation() == null) {
            return false;
        }
        return !item.getConversation().getIsOwnerManagerOnly() || INSTANCE.isGroupAdmin(localId);
    }

    public static int getExternalGroupManageLimit() {
        return EXTERNAL_GROUP_MANAGE_LIMIT;
    }

    public static int getExternalGroupMemberLimit() {
        return EXTERNAL_GROUP_MEMBER_LIMIT;
    }

    public static int getExternalGroupInviteMemberLimit() {
        return EXTERNAL_GROUP_INVITE_MEMBER_LIMIT;
    }

    public static int getExternalGroupAddMemberOnceLimit() {
        return EXTERNAL_GROUP_ADD_MEMBER_ONCE_LIMIT;
    }

    public static int getExternalGroupQrCodeInviteMemberLimit() {
        return EXTERNAL_GROUP_QRCODE_INVITE_MEMBER_LIMIT;
    }

    public static int getCreateExternalGroupMemberLimit() {
        return CREATE_EXTERNAL_GROUP_MEMBER_LIMIT;
    }

    public static int getWechatInterflowGroupMemberCountThreshold(ConversationID conversationID) {
        return WECHAT_INTERFLOW_GROUP_MEMBER_THRESHOLD;
    }

    public static int getWechatInterflowGroupInviteThreshold(ConversationID conversationID) {
        return WECHAT_INTERFLOW_GROUP_INVITE_THRESHOLD;
    }

    public static int getCreateWechatInterflowGroupMemberCountThreshold() {
        return CREATE_WECHAT_INTERFLOW_GROUP_MEMBER_THRESHOLD;
    }

    public static boolean isOpenWxRoomInvite() {
        return true;
    }

    /** The conversation a WeChat invitation is sent from: the temporary one of the core. */
    public static Conversation sInviteConv() {
        return Conversation.getTemp();
    }

    public static boolean checkDocumentEnableByAndroidVersion(Context context) {
        return Build.VERSION.SDK_INT >= 21;
    }

    // ---- notifications and screens

    public void showMessageNotifation(Intent intent, String alertTitle, CharSequence alertBody,
            CharSequence notificationTitle, List<String> toUserAliases, long notificationTimeout, int notificationId,
            long conversationId, boolean useSenderPhoto, boolean sendWearSmartReply) {
        WwNotification notification = new WwNotification();
        notification.setIntent(intent);
        notification.setTitle(notificationTitle != null ? notificationTitle : alertTitle);
        notification.setContent(alertBody);
        notification.setTicker(alertTitle);
        notification.show("conversation_" + conversationId);
    }

    public void showCalendarNotifation(Intent intent, String confId, CharSequence title, String subtitle,
            CharSequence ticker, long notificationTimeout, int notificationId, long conversationId,
            boolean sendWearSmartReply) {
        WwNotification notification = new WwNotification();
        notification.setIntent(intent);
        notification.setTitle(title);
        notification.setContent(subtitle);
        notification.setTicker(ticker);
        notification.show("calendar_" + confId);
    }

    /** Where a new-message notification leads: the main screen, which shows the conversation list. */
    public Intent getNewMsgJumpIntent(NotificationInfo notificationInfo) {
        Intent intent = new Intent(ResourceUtil.appContext, WwMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private static void openChat(Activity activity, long localId) {
        if (activity != null && localId != 0L) {
            activity.startActivity(MessageListActivity.createIntent(localId, 0L, 0L, null, true, false));
        }
    }

    /** Opens the single chat with the user, made first when there is none. */
    public static void startOpenApiConversation(final Activity activity, long userId, int giveUpLinking) {
        ConversationItem2 item = INSTANCE.getItemByType(ConversationItem2.TYPE_SINGLE, userId, 0L);
        if (item != null) {
            openChat(activity, item.getLocalId());
            return;
        }
        obtainConversation(User.getTemp(userId), new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (errorCode == 0 && conv != null) {
                    openChat(activity, conv.getLocalId());
                } else {
                    checkConversationErrorCode(activity, errorCode, errorMsg);
                }
            }
        });
    }

    /** Opens the settings of the group with the remote id. */
    public static void startOpenApiConversationProfile(Activity activity, long conversationRemoteId) {
        ConversationItem2 item = INSTANCE.getItemByRemoteId(conversationRemoteId);
        if (activity != null && item != null) {
            activity.startActivity(GroupSettingActivity.createIntent(activity, item.getLocalId()));
        }
    }

    /**
     * Shows what went wrong when errorCode is not 0: the message the core gave, if any. True when
     * there was an error.
     */
    public static boolean checkConversationErrorCode(Context context, int errorCode, String errorMsg, Object... params) {
        if (errorCode == 0) {
            return false;
        }
        Logger.w(TAG, "checkConversationErrorCode", errorCode, errorMsg);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(errorMsg);
        }
        return true;
    }

    /** True when the login user may not speak in the conversation (all banned, or banned alone). */
    public boolean checkShowMeberBanDialog(Context context, long localId) {
        ConversationItem2 item = getItemByLocalId(localId);
        if (item == null || item.getConversation() == null || isGroupAdmin(localId)) {
            return false;
        }
        Conversation conv = item.getConversation();
        if (conv.getIsAllForbidSpeak()) {
            return true;
        }
        WwConversation.ConvMember[] banned = conv.getForbidSpeakMembers();
        long self = IAccount.get().getLoginUserId();
        if (banned != null) {
            for (WwConversation.ConvMember member : banned) {
                if (member != null && member.userRemoteId == self) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the other member of the single chat has left the corp. */
    public static boolean checkOtherMemberDeleted(long localId, MemberDeletedFilter filter) {
        ConversationItem2 item = INSTANCE.getItemByLocalId(localId);
        if (item == null || !item.isSingleChat()) {
            return false;
        }
        User other = INSTANCE.cachedUser(item.getRemoteId());
        return other != null && other.isUserResignation();
    }

    // ---- making and changing conversations

    private static ICommonConversationOperateCallback caching(final ICommonConversationOperateCallback callback) {
        return new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (errorCode == 0 && conv != null) {
                    INSTANCE.getItemByConversation(conv);
                }
                if (callback != null) {
                    callback.onResult(errorCode, conv, errorMsg);
                }
            }
        };
    }

    private static void create(int type, String name, User[] users, long referenceId, ICommonConversationOperateCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.CreateConversation(type, name, users, referenceId, caching(callback));
    }

    private static int typeFor(User[] users) {
        return users != null && users.length == 1 ? ConversationItem2.TYPE_SINGLE : ConversationItem2.TYPE_GROUP;
    }

    public static void createConversation(User[] users, ICommonConversationOperateCallback callback) {
        create(typeFor(users), null, users, 0L, callback);
    }

    public static void createConversation(User[] users, String name, ICommonConversationOperateCallback callback) {
        create(typeFor(users), name, users, 0L, callback);
    }

    public static void createConversation(String name, User[] users, long referenceId, ICommonConversationOperateCallback callback) {
        create(typeFor(users), name, users, referenceId, callback);
    }

    public static void obtainConversation(User user, ICommonConversationOperateCallback callback) {
        create(ConversationItem2.TYPE_SINGLE, null, new User[]{user}, 0L, callback);
    }

    private static ICommonConversationOperateCallback toConversationCallback(final ConversationCallback callback) {
        return new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (callback != null) {
                    callback.onResult(errorCode, conv == null ? 0L : conv.getLocalId(), errorMsg);
                }
            }
        };
    }

    public void createConversation(User[] users, ConversationCallback callback) {
        create(typeFor(users), null, users, 0L, toConversationCallback(callback));
    }

    /** A conversation of a special type (an app, a service) with the object it is about. */
    public static void createSpecialConversation(int conversationType, long referenceId, ConversationCallback callback) {
        create(conversationType, null, new User[0], referenceId, toConversationCallback(callback));
    }

    public static void modifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            if (callback != null) {
                callback.onResult(-1, conversation, null);
            }
            return;
        }
        service.ModifyConversationName(conversation, name, callback);
    }

    /** Adds the users to the conversation. */
    public static void sendInvitation(Context context, Conversation conv, User[] users, IConversationAddMemberCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conv == null) {
            if (callback != null) {
                callback.onResult(-1, conv, null);
            }
            return;
        }
        service.AddConversationMembers(conv, users, callback);
    }

    /** True when the users are enough to make a conversation; onCheckPass then runs. */
    public static boolean checkUserForCreateConversation(Context context, Collection users, Runnable onCheckPass) {
        if (users == null || users.isEmpty()) {
            return false;
        }
        if (onCheckPass != null) {
            onCheckPass.run();
        }
        return true;
    }

    /** Asks the core whether the login user may chat with the users; the callback hears a yes. */
    public static void checkConversationPermission(final Context context, List<User> users,
            final ConversationPermissionCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            return;
        }
        service.checkChatPermission(users, ConversationService.PermissionType.Type_Chat, new ICheckChatPermissionCallback() {
            @Override
            public void onResult(int errorCode, String message, User[] denied) {
                if (!checkConversationErrorCode(context, errorCode, message) && callback != null) {
                    callback.onConversationPermissionCheckedOk();
                }
            }
        });
    }

    /** True when the login user has a real name to make a group with outside people; the callback then hears 0. */
    public static boolean checkSelfRealNameForCreateExternalConversation(Context context, String conversationName,
            ICommonResultCallback callback) {
        User self = INSTANCE.cachedUser(IAccount.get().getLoginUserId());
        boolean ok = self == null || !TextUtils.isEmpty(self.getRealName());
        if (ok && callback != null) {
            callback.onResult(0);
        }
        return ok;
    }

    // ---- members from WeChat

    /** True when members may still be invited from WeChat into the group (it is below the limit). */
    public static boolean checkMemberInviteFromWx_NoCheckWx(Context context, ConversationID conversationID, Boolean showErrorDialog) {
        ConversationItem2 item = INSTANCE.getItemByConversationId(conversationID);
        return item != null && item.getMemberCount() < getWechatInterflowGroupMemberCountThreshold(conversationID);
    }

    public static boolean checkMemberInviteFromWx(Context context, ConversationID conversationID, Boolean showErrorDialog) {
        return isOpenWxRoomInvite() && checkMemberInviteFromWx_NoCheckWx(context, conversationID, showErrorDialog);
    }

    public void inviteMemberFromWx(SuperActivity activity, long localId, Boolean check, GetWxRoomInviteInfoCallback callback) {
        if (check != null && check && !checkMemberInviteFromWx(activity, new ConversationID(localId), true)) {
            return;
        }
        inviteMemberFromWx_NoCheckWx(activity, localId, check, callback);
    }

    /** Asks the core for the WeChat invitation of the group; the callback gets it. */
    public void inviteMemberFromWx_NoCheckWx(SuperActivity activity, long localId, Boolean check, GetWxRoomInviteInfoCallback callback) {
        ConversationItem2 item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null, null, null, null, null);
            }
            return;
        }
        service.GetWxRoomInviteInfo(item.getConversation(), callback);
    }

    public static void doInviteMemberFromWx(SuperActivity activity, long conversationRemoteId, String mobilePhone, String name,
            String corpName, Conversation conversation, ICommonResultCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.InviteMemberFromWx(conversation, mobilePhone, name, corpName, callback);
    }

    public static void showCrmRoomLimitDialog(Context context, String message) {
        DialogUtil.showConfirmDialog(context, null, message, null, null);
    }

    public static void sortConversationByAZComparator(List<IContactItem> items) {
        IContactManager.get().sortByAZComparator(items);
    }

    // ---- documents

    public static void sendDocument(Context context, Conversation conv, Message message, ISendMessageCallback callback) {
        MessageManager.sendMessage(context, conv, message, null, callback);
    }

    public static void reforwardDocument(Activity activity, Conversation conv, Message message, ISendMessageCallback callback) {
        MessageManager.sendMessage(activity, conv, message, null, callback);
    }

    /** Sends the document to the chats picked in the selector whose result is the intent. */
    public static void forwardDocument(Activity activity, Message message, Intent forwardedIntent) {
        MessageManager.forwardMessage(activity, forwardedIntent, MessageItem2.from(message), false, -1);
    }

    public static void cancelfavoriteDocument(Activity activity, int localId) {
        CollectionProtocol.getService().DeleteFavoriteCollection(new int[]{localId});
    }

    /** Keeps the document message in the favorites: as a new one, or over the one with the local id. */
    public static void favoriteDocument(Activity activity, long conversationId, int localId, Message message, long mailBoxId,
            Callback3<Integer> callback) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        if (info == null) {
            if (callback != null) {
                callback.call(-1);
            }
            return;
        }
        WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
        data.content = info.content;
        data.contentType = info.contentType;
        data.conversationId = conversationId;
        data.conversationType = info.convType;
        data.senderId = info.sender;
        data.time = info.sendTime;
        data.origMsgIds = info.remoteId;
        if (localId > 0) {
            CollectionProtocol.getService().ModifyFavoriteCollection(localId, data, null);
        } else {
            CollectionProtocol.getService().InsertFavoriteCollection(data, null);
        }
        if (callback != null) {
            callback.call(0);
        }
    }

    /** Reports the click of a task card's button in the app conversation; the callback hears the result. */
    public static void ReportStateAppTask1(ConversationID conversationID, WwOpenapi.ClickTaskcardBtn btn, Message message,
            ICommonStringCallback callback) {
        ConversationItem2 item = INSTANCE.getItemByConversationId(conversationID);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.ReportTaskcardBtnClick(item.getConversation(), btn, message, callback);
    }

    /** Sends the welcome message the corp set for new outside members into the group. */
    public static void AddExternalChatWelcomeMsg(ConversationID conversationID) {
        ConversationItem2 item = INSTANCE.getItemByConversationId(conversationID);
        WwConversation.Conversation info = item == null ? null : item.getInfo();
        if (info == null || info.extras == null || info.extras.welcomeMessage == null || info.extras.welcomeMessage.length == 0) {
            return;
        }
        MessageManager.sendTextualMessage(ResourceUtil.appContext, item.getLocalId(),
                StringUtil.bytesToString(info.extras.welcomeMessage), false);
    }
}
