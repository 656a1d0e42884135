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
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();
    public static final ConversationManager instance = INSTANCE;
    public static final ConversationManager sInstance = INSTANCE;
    public static ConversationManager getInstance() { return INSTANCE; }
    public static ConversationManager instance() { return INSTANCE; }
    public static ConversationManager getUserCache() { return INSTANCE; }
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

    public static String truncate(String text, int maxBytes) throws java.io.UnsupportedEncodingException { return truncateByBytes(text, maxBytes); }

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
    private final Map<Long, ConversationItem> mItems = new LinkedHashMap<>();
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
            publishListUpdate();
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

    /** Tells the list observers, and the list screens (the list update topic), to show the list again. */
    public void notifyConversationListRefresh() {
        for (IConversationListObserver observer : observers()) {
            observer.OnReloadConvsProperty();
        }
        publishListUpdate();
    }

    private static void publishListUpdate() {
        ResourceUtil.getEventCenter().publish("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    public void updateConversationList(int updateType) {
        Logger.d(TAG, "updateConversationList", updateType);
        notifyConversationListRefresh();
    }

    public void debugRefreshAllConversation() {
        reloadFromService();
    }

    public void reloadCache() { debugRefreshAllConversation(); }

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
                ConversationItem item = mItems.get(conv.getLocalId());
                if (item == null) {
                    mItems.put(conv.getLocalId(), new ConversationItem(conv));
                } else {
                    item.updateConversation(conv);
                }
            }
        }
    }

    public void updateConversationCache(Conversation[] convs) {
        updateConversationCache(convs, false);
    }

    public void updateConversationCache(Conversation conv) {
        updateConversationCache(new Conversation[]{conv}, false);
    }

    /**
     * The local id of the conversation that id names: id itself when it is a local id, else the
     * local id of the conversation with that remote id, else id unchanged.
     */
    public long getConversationIdOf(long id) {
        if (getConversation(id) != null) {
            return id;
        }
        ConversationItem item = getConversationByRemoteId(id);
        return item != null ? item.getId() : id;
    }

    public long getConversationIdByTarget(long id) { return getConversationIdOf(id); }

    /** Adds the conversations not loaded yet; those loaded stay as they are. */
    public void supplementConversationCache(Conversation[] convs) {
        if (convs == null) {
            return;
        }
        synchronized (mItems) {
            for (Conversation conv : convs) {
                if (conv != null && !mItems.containsKey(conv.getLocalId())) {
                    mItems.put(conv.getLocalId(), new ConversationItem(conv));
                }
            }
        }
    }

    /** The loaded conversations; the list the core holds is loaded (and followed) on first use. */
    public List<ConversationItem> getConversationList() {
        init();
        synchronized (mItems) {
            return new ArrayList<>(mItems.values());
        }
    }

    public List<ConversationItem> getAllConversations() { return getConversationList(); }

    // ---- looking up

    public ConversationItem getItemByLocalId(long localId) {
        synchronized (mItems) {
            return mItems.get(localId);
        }
    }

    public ConversationItem getItemByRemoteId(long remoteId) {
        if (remoteId == 0L) {
            return null;
        }
        synchronized (mItems) {
            for (ConversationItem item : mItems.values()) {
                if (item.getRemoteId() == remoteId) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item of the conversation: by its local id, else by type and remote id from the core. */
    public ConversationItem getItemByConversationId(ConversationID conversationID) {
        if (conversationID == null) {
            return null;
        }
        ConversationItem item = getItemByLocalId(conversationID.getConversationLocalId());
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
    public ConversationItem getItemByConversation(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        synchronized (mItems) {
            ConversationItem item = mItems.get(conversation.getLocalId());
            if (item == null) {
                item = new ConversationItem(conversation);
                mItems.put(conversation.getLocalId(), item);
            }
            return item;
        }
    }

    public ConversationItem findConversationItem(Conversation conversation) { return getItemByConversation(conversation); }

    /** The conversation of the given type with the user (a single chat or an app), by either id of the user. */
    public ConversationItem getItemByType(int convType, long userRemoteId, long userLocalId) {
        synchronized (mItems) {
            for (ConversationItem item : mItems.values()) {
                if (item.getConversationType() == convType
                        && (item.getRemoteId() == userRemoteId || (userLocalId != 0L && item.getLocalId() == userLocalId))) {
                    return item;
                }
            }
        }
        return null;
    }

    public ConversationItem getConversationItem(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem toConversationItem(long localId) { return getConversationItem(localId); }

    public ConversationItem toConversationItem(Conversation conversation) { return getConversationItem(conversation); }

    /** Loads the messages of the conversation with the local id; an unknown one gives result -1. */
    public void loadNewerMessages(long localId, com.tencent.wework.foundation.callback.IGetNewerMessageCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null || item.getConversation() == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.GetNewerMessages(item.getConversation(), callback);
    }

    /** Loads the conversation's latest messages, so its chat opens with them at hand. */
    public void loadHistoryMessage(long localId, com.tencent.wework.foundation.callback.IGetHistoryMessageCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null || item.getConversation() == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.GetHistoryMessages(item.getConversation(), callback);
    }

    public ConversationItem getConversationItem(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem getConversationItem(Conversation conversation) {
        return getItemByConversation(conversation);
    }

    public ConversationItem queryConversationItem(int convType, long userRemoteId, long userLocalId) {
        return getConversationItem(convType, userRemoteId, userLocalId);
    }

    public ConversationItem getConversationItem(int convType, long userRemoteId, long userLocalId) {
        return getItemByType(convType, userRemoteId, userLocalId);
    }

    public ConversationItem getConversationItemById(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem findConversationItemById(long localId) { return getConversationItemById(localId); }

    public ConversationItem getConversation(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem getConversation(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem getConversationById(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem getConversationById(ConversationID conversationID) { return getConversation(conversationID); }

    public ConversationItem findConversation(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem findConversation(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem findConversationItem(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem findConversationItem(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem findConversationItem(int convType, long userRemoteId, long userLocalId) {
        return getItemByType(convType, userRemoteId, userLocalId);
    }

    public ConversationItem findConversationByRemoteId(long remoteId) {
        return getItemByRemoteId(remoteId);
    }

    public ConversationItem getItemById(long localId) {
        return getItemByLocalId(localId);
    }

    public long localIdToRemoteId(long localId) {
        ConversationItem item = getItemByLocalId(localId);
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

    public void syncConversation(ConversationID conversationID, final ICreateConversationCallback callback) { fetchConversationByKey(conversationID, callback); }

    // ---- as the group setting screen asks it about the current group

    public boolean isStickied() {
        return isStickied(mConversationId);
    }

    /** Only the owner and the admins manage the current group. */
    public boolean isAdminOnly() {
        ConversationItem item = current();
        return item != null && item.isRestricted();
    }

    public boolean isAdminManageOnly() { return isAdminOnly(); }

    /** The login user may change the current conversation: a member, and a manager where only managers may. */
    public boolean canEdit() {
        ConversationItem item = current();
        return item != null && item.isJoined() && (!item.isRestricted() || item.isCurrentUserAdmin());
    }

    public boolean isGroupManager() {
        return isGroupOwner();
    }

    public boolean isNoticeAdminOnly() {
        return isAdminOnlyNotice();
    }

    public boolean canEditNotice() {
        return isGroupAdmin() || canMembersEdit();
    }

    public boolean isNoticeOwnerOnly() {
        return isAdminOnlyNotice() && !isGroupAdmin();
    }

    public String getOwnerName() {
        return getUserName(getCreatorId(), mConversationId);
    }

    public boolean isCrmConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        Conversation conv = item == null ? null : item.getConversation();
        return conv != null && (conv.IsExternalCRMRoomWWA() || conv.IsExternalCRMRoomWWB()
                || conv.IsExternalCRMRoomWX() || conv.IsBigExternalCRMRoom());
    }

    /** True when the login user may manage the current group; otherwise the message resource is shown. */
    public boolean checkAdmin(Context context, int messageRes) {
        if (!isAdminOnly() || isGroupAdmin()) {
            return true;
        }
        ToastUtil.showRes(messageRes, 0);
        return false;
    }

    public boolean checkManageAllowed(Context context, int messageRes) { return checkAdmin(context, messageRes); }

    public boolean checkAddMember(Context context, int messageRes) { return checkAdmin(context, messageRes); }

    /** Members may be invited while the login user is in the standing conversation. */
    public boolean checkCanInvite(Context context, long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isJoined() && !item.isDismissed();
    }

    public boolean checkCanAddMember(Context context, long localId) { return checkCanInvite(context, localId); }

    /** True (the add stops) when the users would take an external group past its member limit. */
    public boolean interceptAddMember(Context context, IContactItem[] items) {
        ConversationItem item = current();
        int adding = items == null ? 0 : items.length;
        return item != null && item.isExternalGroup() && item.getMemberCount() + adding > getExternalGroupMemberLimit();
    }

    public boolean interceptAddMembers(Context context, IContactItem[] items) { return interceptAddMember(context, items); }

    public boolean interceptWechatMembers(Context context, IContactItem[] items) { return interceptAddMember(context, items); }

    public boolean handleDiscussAddMember(Context context, IContactItem[] items) { return interceptAddMember(context, items); }

    /** The extra an add of members carries; the core takes none. */
    public static String getAddMemberExtra() {
        return "";
    }

    public static String getOperateScene() { return getAddMemberExtra(); }

    /** Adds the users and the WeChat users to the current conversation. */
    public void addMembers(List<User> users, List<User> wxUsers, String ticket, String extra,
            ConversationService.IConversationAddMemberOperateCallback callback) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null, null, null, null);
            }
            return;
        }
        service.AddConversationMembers(item.getConversation(), joinUsers(users, wxUsers), callback);
    }

    public void addMembersMergeWxFriend(List<User> users, List<User> wxUsers, String ticket, String extra, ConversationService.IConversationAddMemberOperateCallback callback) { addMembers(users, wxUsers, ticket, extra, callback); }

    /**
     * Adds the users to the current conversation when it is a group. One that is not (a single chat)
     * takes no members: a conversation of the type (a group: getDefaultConversationType) is made of
     * its members and the users, and the callback hears of that one.
     */
    public void addMembersWithType(String ticket, List<User> users, int type,
            final ConversationService.IConversationAddMemberOperateCallback callback) {
        ConversationItem item = current();
        if (item == null || item.isGroup()) {
            addMembers(users, null, ticket, null, callback);
            return;
        }
        List<User> members = new ArrayList<>();
        for (ConversationItem.ConversationMember member : item.getMembers()) {
            if (!member.isSelf() && member.getUser() != null) {
                members.add(member.getUser());
            }
        }
        create(type, null, joinUsers(members, users), 0L, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (callback != null) {
                    callback.onResult(errorCode, conv, errorMsg, null, null);
                }
            }
        });
    }

    private static User[] joinUsers(List<User> users, List<User> more) {
        List<User> all = new ArrayList<>();
        if (users != null) {
            all.addAll(users);
        }
        if (more != null) {
            all.addAll(more);
        }
        return all.toArray(new User[all.size()]);
    }

    /** Makes a group of the conversation's members and the users; the callback hears every form of the result. */
    public void createGroup(Activity activity, List<User> users, long localId, String extra, final ConversationCallback callback) {
        createGroupConversation(activity, users, localId, ConversationItem.TYPE_GROUP, callback);
    }

    public void createGroupConversation(Activity activity, List<User> users, long localId, String extra, ConversationCallback callback) { createGroup(activity, users, localId, extra, callback); }

    /** Makes a conversation of the type of the conversation's members and the users. */
    public void createGroupConversation(Activity activity, List<User> users, long localId, int type, final ConversationCallback callback) {
        List<User> all = new ArrayList<>();
        ConversationItem item = getItemByLocalId(localId);
        if (item != null) {
            for (ConversationItem.ConversationMember member : item.getMembers()) {
                if (!member.isSelf() && member.getUser() != null) {
                    all.add(member.getUser());
                }
            }
        }
        User[] group = joinUsers(all, users);
        create(type, null, group, 0L, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (callback != null) {
                    callback.onResult(errorCode, errorMsg);
                    callback.onResult(errorCode, conv == null ? 0L : conv.getLocalId(), errorMsg);
                }
            }
        });
    }

    public void createGroupWithWechat(Activity activity, List<User> users, List<User> wxUsers, long localId, String extra,
            ConversationCallback callback) {
        createGroup(activity, Arrays.asList(joinUsers(users, wxUsers)), localId, extra, callback);
    }

    public void createGroupConversationMergeWxFriend(Activity activity, List<User> users, List<User> wxUsers, long localId, String extra, ConversationCallback callback) { createGroupWithWechat(activity, users, wxUsers, localId, extra, callback); }

    public void createGroupConversationWithWechat(Activity activity, List<User> users, List<User> wxUsers, long localId, int type,
            ConversationCallback callback) {
        createGroupConversation(activity, Arrays.asList(joinUsers(users, wxUsers)), localId, type, callback);
    }

    public void modifyName(String name, IModifyConversationNameCallback callback) {
        ConversationItem item = current();
        modifyConversationName(item == null ? null : item.getConversation(), name, callback);
    }

    public void modifyConversationName(String name, IModifyConversationNameCallback callback) { modifyName(name, callback); }

    public void modifyGroupName(String name, IModifyConversationNameCallback callback) { modifyName(name, callback); }

    /** Renames the current group with the ticket of the corp's group management. */
    public void modifyConversationNameWithTicket(String name, IModifyConversationNameCallback callback, String ticket) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.ModifyConversationNameWithTicket(item.getConversation(), name, ticket, callback);
    }

    public void modifyGroupNameWithTicket(String name, IModifyConversationNameCallback callback, String ticket) { modifyConversationNameWithTicket(name, callback, ticket); }

    /** The current group is a room of the home-school service: it carries a school room. */
    public boolean isServiceRoom() {
        ConversationItem item = current();
        return item != null && item.getSchoolInfo() != null;
    }

    /** Exit may go on (0) while the login user is in the current conversation. */
    public void confirmExit(Activity activity, ICommonResultCallback callback) {
        ConversationItem item = current();
        if (callback != null) {
            callback.onResult(item != null && item.isJoined() ? 0 : -1);
        }
    }

    public void confirmExitConversation(Activity activity, ICommonResultCallback callback) { confirmExit(activity, callback); }

    /** Asks the core for the conversation's latest state; the callback hears the result. */
    public void addConversationListener(Conversation conversation, final IConversationListCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            return;
        }
        LocalJNI.ConversationKeyList keys = new LocalJNI.ConversationKeyList();
        keys.converationKeyList = new LocalJNI.ConversationKey[]{new ConversationID(conversation).toConversationKey()};
        service.UpdateConversationsFromSvr(keys, new IConversationListCallback() {
            @Override
            public void onResult(int error, Conversation[] conversations) {
                if (error == 0) {
                    updateConversationCache(conversations, false);
                }
                if (callback != null) {
                    callback.onResult(error, conversations);
                }
            }
        });
    }

    /** Members may be invited from WeChat into the group. */
    public static boolean isWechatGroupInvite(long localId) {
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        return item != null && item.isWechatGroup() && isOpenWxRoomInvite();
    }

    public void setReadState(long localId, boolean open, ICoversationOperateCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetReadReceipt(item.getConversation(), open, callback);
    }

    /** The login user's nick names in its conversations. */
    public UserNickNameStore.ConversationInfo getUserNickNames(long userId) {
        return new UserNickNameStore.ConversationInfo(userId);
    }

    /** True when the login user may change the group; otherwise the message is shown. */
    public static boolean checkGroupPermission(Context context, ConversationID conversationID, String message) {
        return checkChangeAllowed(INSTANCE.getItemByConversationId(conversationID), message);
    }

    public static boolean canManageConversation(Context context, ConversationID conversationID, String message) { return checkGroupPermission(context, conversationID, message); }

    public static boolean checkSelfInConversation(Context context, ConversationID conversationID, String message) { return checkGroupPermission(context, conversationID, message); }

    public static boolean checkConversationPermission(Context context, long localId, String message) {
        return checkChangeAllowed(INSTANCE.getItemByLocalId(localId), message);
    }

    public static boolean canEditConversation(Context context, long localId, String message) { return checkConversationPermission(context, localId, message); }

    private static boolean checkChangeAllowed(ConversationItem item, String message) {
        if (item != null && item.isJoined() && !item.isDismissed()
                && (!item.isRestricted() || item.isCurrentUserAdmin())) {
            return true;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        return false;
    }

    // ---- as the external group setting screen asks it

    /** The current group shows no name of its own. */
    public boolean isNameHidden() {
        return isGroupNameEmpty();
    }

    /** Members may still be added: the current group is below its WeChat interflow member threshold. */
    public boolean isInterflowAllowed() {
        ConversationItem item = current();
        return item == null || item.getMemberCount() < getWechatInterflowGroupMemberCountThreshold(item.getConversationID());
    }

    /**
     * Shows a dialog before a group call when one is needed and returns true; the core asks for
     * none, so the call goes on at once.
     */
    public static boolean handleWithDialog(Activity activity, ConversationID conversationID,
            android.content.DialogInterface.OnClickListener listener) {
        return false;
    }

    public static boolean handleConversationClick(Activity activity, ConversationID conversationID, android.content.DialogInterface.OnClickListener listener) { return handleWithDialog(activity, conversationID, listener); }

    /** The callback hears 1 when the login user owns the current group with others in it, who must get it first. */
    public void checkAdminTransfer(Activity activity, ICommonResultCallback callback) {
        ConversationItem item = current();
        boolean mustTransfer = item != null && item.isGroupOwner() && item.getMemberCount() > 1;
        if (callback != null) {
            callback.onResult(mustTransfer ? 1 : 0);
        }
    }

    public void checkTransferBeforeExit(Activity activity, ICommonResultCallback callback) { checkAdminTransfer(activity, callback); }

    /** Opens the screen (it works on the current conversation); the result comes back under requestCode. */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    public static void launchCrmForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) { startActivityForResult(activity, clazz, requestCode); }

    public static void launchForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) { startActivityForResult(activity, clazz, requestCode); }

    // ---- as the member list asks it

    public boolean isExternalGroup() {
        return isExternalGroup(mConversationId);
    }

    public boolean isExternalRoom() { return isExternalGroup(); }

    public boolean isGroupChat() {
        return isGroupConversation(mConversationId);
    }

    /** The login user is an admin, not the owner, of the current group. */
    public boolean isSelfSubAdmin() {
        ConversationItem item = current();
        return item != null && !item.isGroupOwner() && item.isGroupAdmin();
    }

    /**
     * The invited users (remote ids) still in the conversation with the local id: those whose
     * invitation can be revoked. Their users are cached for getConversationUserById.
     */
    public static List<GroupMember> getRevocableMembers(long localId, long[] invitedIds) {
        List<GroupMember> members = new ArrayList<>();
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        if (item == null || item.getConversation() == null || invitedIds == null) {
            return members;
        }
        Conversation conv = item.getConversation();
        for (long id : invitedIds) {
            if (conv.hasMember(id)) {
                members.add(new GroupMember(conv.getMemberByVid(id)));
                INSTANCE.cacheUsers(conv.GetUserList(new long[]{id}));
            }
        }
        return members;
    }

    /** Revokes the invitation of the user with the remote id: takes him out of the current conversation. */
    public void revokeMember(Context context, long userId, final ICommonResultCallback callback) {
        removeMember(userId, new com.tencent.wework.foundation.callback.IRemoveMembersCallback() {
            @Override
            public void onResult(int resultCode, Conversation conversation, String errMsg) {
                if (callback != null) {
                    callback.onResult(resultCode);
                }
            }
        });
    }

    /** Removes the user with the remote id from the current conversation. */
    public void removeMember(Long userId, com.tencent.wework.foundation.callback.IRemoveMembersCallback callback) {
        User user = userId == null ? null : userOfConversation(userId.longValue(), mConversationId);
        removeMembers(user == null ? new ArrayList<User>() : Arrays.asList(user), callback);
    }

    public void removeMembers(List<User> users, com.tencent.wework.foundation.callback.IRemoveMembersCallback callback) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (service == null || item == null || users == null || users.isEmpty()) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.RemoveConversationMembers(item.getConversation(), users.toArray(new User[users.size()]), callback);
    }

    /** The names sorted as the language of the device sorts them. */
    public static List<String> sortCorpNames(List<String> names) {
        List<String> sorted = names == null ? new ArrayList<String>() : new ArrayList<>(names);
        Collections.sort(sorted, Collator.getInstance(Locale.getDefault()));
        return sorted;
    }

    public static boolean isWechatGroup(long localId) {
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        return item != null && item.isWechatGroup();
    }

    // ---- conversations made from a chat screen

    /** Creates the conversation of the users and the WeChat users, with what the new chat carries. */
    private static void createWithInfo(String biz, String bindInfo, User[] users, User[] wechatUsers, long readReceipt,
            byte[] stafferInfo, ICommonConversationOperateCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        // A single chat with one other user (or with oneself alone); more users, or any WeChat user, make a group.
        int others = wechatUsers == null ? 0 : wechatUsers.length;
        long self = IAccount.get().getLoginUserId();
        for (User user : users == null ? new User[0] : users) {
            if (user != null && user.getRemoteId() != self) {
                others++;
            }
        }
        int type = others <= 1 && (wechatUsers == null || wechatUsers.length == 0)
                ? ConversationItem.TYPE_SINGLE : ConversationItem.TYPE_GROUP;
        service.CreateConversationWithInfo(type, biz, bindInfo, users, wechatUsers, readReceipt, stafferInfo, caching(callback));
    }

    public static void createConversationByUsers(String biz, User[] users, long readReceipt,
            ICommonConversationOperateCallback callback) {
        createWithInfo(biz, "", users, null, readReceipt, null, callback);
    }

    public static void createConversationWithBindInfo(String biz, String bindInfo, User[] users, long readReceipt,
            byte[] stafferInfo, ICommonConversationOperateCallback callback) {
        createWithInfo(biz, bindInfo, users, null, readReceipt, stafferInfo, callback);
    }

    public static void createConversationWithWechatUsers(String biz, User[] users, User[] wechatUsers, long readReceipt,
            byte[] stafferInfo, ICommonConversationOperateCallback callback) {
        createWithInfo(biz, "", users, wechatUsers, readReceipt, stafferInfo, callback);
    }

    // ---- as the group manager screen asks it

    public void setAdminManageOnly(boolean ownerOnly, ICoversationOperateCallback callback) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetOwnerManagerOnly(item.getConversation(), ownerOnly, callback);
    }

    /** Sets whether new members of the conversation wait for a manager's confirmation. */
    public void updateConversationSetting(Conversation conversation, boolean inviteConfirm, ICreateConversationCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            if (callback != null) {
                callback.onResult(-1, conversation);
            }
            return;
        }
        service.SetConfirmAddMember(conversation, inviteConfirm, callback);
    }

    public static void setOnlyOwnerAtAll(ConversationID conversationID, boolean onlyOwner, ICreateConversationCallback callback) {
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetOnlyOwnerAtAll(item.getConversation(), onlyOwner, callback);
    }

    /** Makes the group its department's group, or an ordinary group again. */
    public static void setDepartmentRoomEnabled(ConversationID conversationID, boolean enabled, ICreateConversationCallback callback) {
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetDepartmentRoom(item.getConversation(), enabled, callback);
    }

    /** Opens the member list of the conversation, where its managers manage the members. */
    public static void openMemberManage(Context context, ConversationItem item) {
        if (context == null || item == null) {
            return;
        }
        Intent intent = com.tencent.wework.msg.controller.GroupMemberActivity.createIntent(context, item.getLocalId(), 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- who may edit the group's notice

    /** Only the managers may edit the current group's notice. */
    public boolean isEditRestricted() {
        return isAdminOnlyNotice();
    }

    /** The login user may edit it all the same: a manager of the group. */
    public boolean isEditWhitelisted() {
        return isGroupAdmin();
    }

    /** Nobody edits the notice of the corp's whole-staff conversation here, managers neither. */
    public boolean isEditForbidden() {
        ConversationItem item = current();
        return item != null && item.isEnterprise();
    }

    /** The user as far as it is cached, null when it is not. */
    public UserAbstract getUserAbstract(long userId) {
        User user = cachedUser(userId);
        return user == null ? null : new UserAbstract(user);
    }

    // ---- who may speak in the current group

    private Conversation currentConversation() {
        ConversationItem item = current();
        return item == null ? null : item.getConversation();
    }

    private static List<WwConversation.ConvMember> listOf(WwConversation.ConvMember[] members) {
        return members == null ? new ArrayList<WwConversation.ConvMember>() : new ArrayList<>(Arrays.asList(members));
    }

    /** Everyone but the managers is forbidden to speak in the current group. */
    public boolean isForbidAllEnabled() {
        Conversation conv = currentConversation();
        return conv != null && conv.getIsAllForbidSpeak();
    }

    /** The members who may still speak while everyone else is forbidden, by remote id. */
    public android.util.LongSparseArray<WwConversation.ConvMember> getMemberMap() {
        android.util.LongSparseArray<WwConversation.ConvMember> map = new android.util.LongSparseArray<>();
        Conversation conv = currentConversation();
        for (WwConversation.ConvMember member : listOf(conv == null ? null : conv.getUnForbidSpeakMembers())) {
            if (member != null) {
                map.put(member.userRemoteId, member);
            }
        }
        return map;
    }

    /** The owner of the current group as a member, null when unknown. */
    public WwConversation.ConvMember getOwnerMember() {
        Conversation conv = currentConversation();
        long owner = getCreatorId();
        return conv == null || owner == 0L || !conv.hasMember(owner) ? null : conv.getMemberByVid(owner);
    }

    /** The admins of the current group. */
    public List<WwConversation.ConvMember> getAdminMembers() {
        List<WwConversation.ConvMember> admins = new ArrayList<>();
        Conversation conv = currentConversation();
        for (WwConversation.ConvMember member : listOf(conv == null ? null : conv.getMembers())) {
            if (member != null && conv.isGroupAdmin(member.userRemoteId)) {
                admins.add(member);
            }
        }
        return admins;
    }

    /** The members forbidden to speak in the current group. */
    public List<WwConversation.ConvMember> getMembers() {
        Conversation conv = currentConversation();
        return listOf(conv == null ? null : conv.getForbidSpeakMembers());
    }

    /**
     * Makes the users admins of the current group (operation 0) or takes the role from them (1);
     * the callback hears 0 on success. Null users are skipped.
     */
    public void setAdmins(int operation, List<User> users, final ICommonResultCallback callback) {
        Conversation conv = currentConversation();
        ConversationService service = getConversationService();
        List<User> list = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    list.add(user);
                }
            }
        }
        if (service == null || conv == null || list.isEmpty()) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.SetConversationAdmins(conv, list.toArray(new User[list.size()]), operation, new ICoversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                if (callback != null) {
                    callback.onResult(errCode);
                }
            }
        });
    }

    public void setMembersForbidden(List<User> users, int operation, ICoversationOperateCallback callback) {
        Conversation conv = currentConversation();
        ConversationService service = getConversationService();
        if (service == null || conv == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        User[] array = users == null ? new User[0] : users.toArray(new User[users.size()]);
        service.SetMembersForbidSpeak(conv, array, operation, callback);
    }

    public void setForbidSpeakToAll(boolean forbid, ICoversationOperateCallback callback) {
        Conversation conv = currentConversation();
        ConversationService service = getConversationService();
        if (service == null || conv == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetAllForbidSpeak(conv, forbid, callback);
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

    private ConversationItem current() {
        return getItemByLocalId(mConversationId);
    }

    public int getConversationType() {
        ConversationItem item = current();
        return item == null ? ConversationItem.TYPE_SINGLE : item.getConversationType();
    }

    public long getCreatorId() {
        ConversationItem item = current();
        return item == null ? 0L : item.getCreatorId();
    }

    /** Whether the login user manages the current group: its owner or one of its admins. */
    public boolean isGroupAdmin() {
        return isGroupAdmin(mConversationId);
    }

    public boolean isGroupAdmin(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        if (item == null || item.getConversation() == null) {
            return false;
        }
        long self = IAccount.get().getLoginUserId();
        return item.getCreatorId() == self || item.getConversation().isGroupAdmin(self);
    }

    public boolean isGroupOwner() {
        ConversationItem item = current();
        return item != null && item.getCreatorId() == IAccount.get().getLoginUserId();
    }

    // ---- what a conversation is

    public boolean isGroupConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isGroup();
    }

    public boolean isSingleConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isSingleChat();
    }

    /** A single chat with the login user: the one files are sent to oneself in. */
    public boolean isFileAssistantConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isSingleChat() && item.getRemoteId() == IAccount.get().getLoginUserId();
    }

    /** The conversation of the program's system notices (type 4). */
    public boolean isSysConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.getConversationType() == 4;
    }

    /** A conversation of notices the program's own apps send. */
    public boolean isServiceNotification(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isAppConversation() && item.isSystemApp();
    }

    public boolean isSysAppConversation(long localId) { return isServiceNotification(localId); }

    public boolean isWholeStaffConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.getConversation() != null && item.getConversation().IsAllStaffConv();
    }

    public boolean hasWholeStaffConversation() {
        for (ConversationItem item : getConversationList()) {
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
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isExternalGroup();
    }

    public boolean hasExternalMember(long localId) { return isExternalGroup(localId); }

    /** A group whose members come from several corps (see ConversationItem.isMultiCorp). */
    public boolean isSharedGroupConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isGroup() && item.isMultiCorp();
    }

    /** A conversation with people outside the corp whose members come from several corps. */
    public boolean isSharedExternalConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isExternal() && item.isMultiCorp();
    }

    /** Whether the manager holds the conversation: one the lists know of. */
    public boolean isTracked(long localId) {
        return getItemByLocalId(localId) != null;
    }

    public boolean isInactiveConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isInactive();
    }

    /** Whether the login user is still a member of the conversation. */
    public boolean isSelfExist(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.getConversation() != null
                && item.getConversation().hasMember(IAccount.get().getLoginUserId());
    }

    public int getGroupMemberCount(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item == null ? 0 : item.getMemberCount();
    }

    /** The members, apps and group robots left out. */
    public int getGroupMemberCountFilterAppAndRobot(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item == null || item.getConversation() == null ? 0 : item.getConversation().getMembersFilterAppAndRobotCount();
    }

    public Set<ConversationItem.ConversationMember> getConversationMemberList(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item == null ? new HashSet<ConversationItem.ConversationMember>() : item.getMembers();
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
        for (ConversationItem item : getConversationList()) {
            WwConversation.Conversation info = item.getInfo();
            if (info != null && info.extras != null && info.extras.isCollected) {
                size++;
            }
        }
        return size;
    }

    public String getConversationNameByRemoteId(long remoteId) {
        ConversationItem item = getItemByRemoteId(remoteId);
        return item == null ? "" : item.getName();
    }

    public String getConversationPhotoPathByRemoteId(long remoteId) {
        ConversationItem item = getItemByRemoteId(remoteId);
        return item == null ? "" : item.getPhotoUrl();
    }

    /** The head the login user shows in the conversation; "" for the default one when asked for. */
    public String getConversationSelfAvatarUrl(long localId, boolean returnEmptyIfUseDefaultAvatar) {
        User self = getConversationUserById(IAccount.get().getLoginUserId());
        String url = self == null ? null : self.getHeadUrl();
        return url == null ? (returnEmptyIfUseDefaultAvatar ? "" : null) : url;
    }

    public void setStickied(long localId, boolean stickied, ISetConversationTopCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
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
        ConversationItem item = getItemByLocalId(localId);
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

    public void clearReadFlag(long localId) {
        markRead(localId);
    }

    /** Marks every loaded conversation read (the timestamp is when the user asked). */
    public static void clearAllUnread(long timestamp) {
        for (ConversationItem item : INSTANCE.getConversationList()) {
            INSTANCE.markRead(item.getLocalId());
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (ConversationItem item : getConversationList()) {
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

    /** The app conversation colleagues are recommended in (the workmate recommend folder). */
    private static final long RECOMMEND_NOTIFY_APP_ID = 10066L;

    public int getNewRecommendNotifyConversationUnreadCount() {
        ConversationItem item = findByAppId(RECOMMEND_NOTIFY_APP_ID);
        return item == null ? 0 : item.getUnreadCount();
    }

    public boolean hasNewRecommendNotifyConversation() {
        return findByAppId(RECOMMEND_NOTIFY_APP_ID) != null;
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
        ConversationItem item = getItemByLocalId(localId);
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
        ConversationItem item = getItemByLocalId(localId);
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
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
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

    /** The corp lets members invite WeChat users into groups (its config's switch). */
    public static boolean isOpenWxRoomInvite() {
        return EnterpriseSelectionManager.isOpenWxRoomInvite();
    }

    /** The conversation a WeChat invitation is sent from: the temporary one of the core. */
    public static Conversation sInviteConv() {
        return Conversation.getTemp();
    }

    public static boolean checkDocumentEnableByAndroidVersion(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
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
        ConversationItem item = INSTANCE.getItemByType(ConversationItem.TYPE_SINGLE, userId, 0L);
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

    /**
     * Creates an external group named name with the WeChat peer (remote id) of a single chat; the
     * callback gets the result code.
     */
    public static void createExternalGroup(SuperActivity activity, long referenceId, String ticket, String name,
            String extra, long peerRemoteId, final ICommonStringCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.createOneExternalGroup(name, peerRemoteId, new com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback() {
            @Override
            public void onResult(int errCode, String chatName, String chatId, String openChatId, String logoUrl,
                    String jsApiTicket, Conversation conversation) {
                if (conversation != null) {
                    INSTANCE.updateConversationCache(conversation);
                }
                if (callback != null) {
                    callback.onResult(errCode, null);
                }
            }
        });
    }

    /** Opens the settings of the conversation. */
    public static void openDetail(Context context, ConversationItem item) {
        if (context != null && item != null) {
            context.startActivity(GroupSettingActivity.createIntent(context, item.getLocalId()));
        }
    }

    /**
     * Asks to switch read receipts on in the conversation (local id); false when it can't be asked
     * (no conversation), else the callback gets the result.
     */
    public boolean switchToReceiptMode(Context context, long localId, final ICommonResultCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null || item.getConversation() == null) {
            return false;
        }
        service.SetReadReceipt(item.getConversation(), true, new ICoversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                if (callback != null) {
                    callback.onResult(errCode);
                }
            }
        });
        return true;
    }

    /** Takes the member who joined by a QR code (remote id) out of the current conversation. */
    public void revokeQrCode(Context context, long memberId, ICommonResultCallback callback) {
        revokeMember(context, memberId, callback);
    }

    /** Sets a state of the group's way of joining (1: the QR code of memberKey stops working). */
    public static void updateGroupState(int state, long localId, String memberKey, final ICommonStringCallback callback) {
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null || item.getConversation() == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.UpdateGroupState(item.getConversation(), state, memberKey, callback);
    }

    /** Opens the settings of the group with the remote id. */
    public static void startOpenApiConversationProfile(Activity activity, long conversationRemoteId) {
        ConversationItem item = INSTANCE.getItemByRemoteId(conversationRemoteId);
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
        ConversationItem item = getItemByLocalId(localId);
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

    /**
     * Hands the other member of the single chat to the check; true when the check stopped what the
     * caller was about to do (the member left or was deleted).
     */
    public static boolean checkOtherMemberDeleted(long localId, OtherMemberDeletedCallback check) {
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        if (item == null || !item.isSingleChat() || check == null) {
            return false;
        }
        User other = INSTANCE.cachedUser(item.getRemoteId());
        if (other == null) {
            other = INSTANCE.userOfConversation(item.getRemoteId(), localId);
        }
        return check.checkDeleted(new UserAbstract(other), other != null && other.isOutFriend());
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
        return users != null && users.length == 1 ? ConversationItem.TYPE_SINGLE : ConversationItem.TYPE_GROUP;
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

    /** Makes a conversation of the users under the service account with the id. */
    public void createConversationWithUsers(String name, long serviceId, User[] users, ICommonConversationOperateCallback callback) {
        createConversation(name, users, serviceId, callback);
    }

    public static void obtainConversation(User user, ICommonConversationOperateCallback callback) {
        create(ConversationItem.TYPE_SINGLE, null, new User[]{user}, 0L, callback);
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

    /** The conversation of a special type (an app, a service) with the object it is about: the core's, made when missing. */
    public static void createSpecialConversation(int conversationType, long referenceId, ConversationCallback callback) {
        final ICommonConversationOperateCallback answer = caching(toConversationCallback(callback));
        ConversationService service = getConversationService();
        if (service == null) {
            answer.onResult(-1, null, null);
            return;
        }
        service.CreateSpecialConversation(conversationType, referenceId, (errCode, conversation) -> answer.onResult(errCode, conversation, null));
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
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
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
        ConversationItem item = getItemByLocalId(localId);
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
        MessageManager.forwardMessage(activity, forwardedIntent, MessageItem.from(message), false, -1);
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
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.ReportTaskcardBtnClick(item.getConversation(), btn, message, callback);
    }

    /** Reports the click of a task card's button; the callback hears the result code. */
    public static void sendMessageAction(ConversationID conversationID, WwOpenapi.ClickTaskcardBtn btn, Message message,
            final ISuccessCallback callback) {
        ReportStateAppTask1(conversationID, btn, message, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    /** Sends the welcome message the corp set for new outside members into the group. */
    public static void AddExternalChatWelcomeMsg(ConversationID conversationID) {
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
        WwConversation.Conversation info = item == null ? null : item.getInfo();
        if (info == null || info.extras == null || info.extras.welcomeMessage == null || info.extras.welcomeMessage.length == 0) {
            return;
        }
        MessageManager.sendTextualMessage(ResourceUtil.appContext, item.getLocalId(),
                StringUtil.bytesToString(info.extras.welcomeMessage), false);
    }

    // ---- the current group, as its setting screens read it

    /** The members of the current conversation, as the core lists them. */
    public List<WwConversation.ConvMember> getConversationMembers() {
        ConversationItem item = current();
        WwConversation.ConvMember[] members = item == null || item.getConversation() == null ? null : item.getConversation().getMembers();
        return members == null ? new ArrayList<WwConversation.ConvMember>() : new ArrayList<>(Arrays.asList(members));
    }

    /** The members of the current conversation as users. */
    public List<User> getMemberList() {
        List<User> users = new ArrayList<>();
        ConversationItem item = current();
        if (item != null) {
            for (ConversationItem.ConversationMember member : item.getMembers()) {
                if (member.getUser() != null) {
                    users.add(member.getUser());
                }
            }
        }
        return users;
    }

    public int getMemberNumber() {
        ConversationItem item = current();
        return item == null ? 0 : item.getMemberCount();
    }

    /** Sorts the members by their names in the alphabetical order of the language (pinyin for Chinese). */
    public static List<WwConversation.ConvMember> sortConversationMemberByAZComparator(List<WwConversation.ConvMember> members) {
        if (members == null) {
            return null;
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(members, new Comparator<WwConversation.ConvMember>() {
            @Override
            public int compare(WwConversation.ConvMember a, WwConversation.ConvMember b) {
                return collator.compare(StringUtil.bytesToString(a.name), StringUtil.bytesToString(b.name));
            }
        });
        return members;
    }

    /** The notice of the current group, "" when it has none. */
    public String getNotificationContent() {
        ConversationItem item = current();
        return item == null || item.getConversation() == null ? "" : StringUtil.nullToEmpty(item.getConversation().getNotification());
    }

    /** Sets the notice of the current group; the ticket is the corp's group-management one, if any. */
    public void updateGroupNotification(String notification, boolean flag, ICoversationOperateCallback callback,
            String ticket) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.UpdateGroupNotification(item.getConversation(), notification, flag, ticket, callback);
    }

    /** Sets the login user's nickname in the group; "" clears it. */
    public static void modifyGroupNickName(Context context, Conversation conversation, String nickName,
            ICoversationOperateCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            if (callback != null) {
                callback.onResult(-1, conversation);
            }
            return;
        }
        service.ModifyGroupNickName(conversation, nickName, callback);
    }

    public String getGroupName() {
        ConversationItem item = current();
        return item == null ? "" : item.getName();
    }

    /** Whether the current group has no name of its own (its members' names stand for it). */
    public boolean isGroupNameEmpty() {
        ConversationItem item = current();
        WwConversation.Conversation info = item == null ? null : item.getInfo();
        return info == null || TextUtils.isEmpty(info.name);
    }

    public boolean useDefaultGroupName() {
        return isGroupNameEmpty();
    }

    /** Whether the current conversation is muted (shielded or folded). */
    public boolean isInactive() {
        ConversationItem item = current();
        return item != null && item.isInactive();
    }

    public boolean isCurrentUserAdmin() {
        return isGroupAdmin();
    }

    /** Whether only the owner manages the current group. */
    public boolean isRestrictedGroup() {
        ConversationItem item = current();
        return item != null && item.getConversation() != null && item.getConversation().getIsOwnerManagerOnly();
    }

    /** Dismisses the group (its owner only). */
    public void dismissConversation(long localId, IDismissConversationCallback callback) {
        dismissConversationWithTicket(localId, callback, null);
    }

    /** Dismisses the group; the ticket is the corp's group-management one. */
    public void dismissConversationWithTicket(long localId, IDismissConversationCallback callback, String ticket) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.DismissConversation(item.getConversation(), ticket, callback);
    }

    /** The login user leaves the current group. */
    public void exitConversation(IExitConversationCallback callback) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.ExitConversation(item.getConversation(), callback);
    }

    /** Adding the users to a single chat makes a new group; a group takes them in. */
    public static boolean needCreateNewConversation(long localId, List<User> users) {
        return !INSTANCE.isGroupConversation(localId);
    }

    /** The type of a conversation made from picked users: a group. */
    public static int getDefaultConversationType() {
        return ConversationItem.TYPE_GROUP;
    }

    // ---- more lookups

    public ConversationItem getByConversationId(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem getConversationByLocalId(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem getConversationByRemoteId(long remoteId) {
        return getItemByRemoteId(remoteId);
    }

    /** The single chat with the user, null when there is none in the list. */
    public ConversationItem findConversationByUserId(long userId) {
        return getItemByType(ConversationItem.TYPE_SINGLE, userId, 0L);
    }

    public boolean isStickied(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isStickied();
    }

    public boolean isAppConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isAppConversation();
    }

    public boolean isServiceConversation(long localId) {
        return isServiceNotification(localId);
    }

    /** A customer service conversation (see ConversationItem.hasSpecialIcon). */
    public boolean isSpecialConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.hasSpecialIcon();
    }

    /** Mutes the conversation (shields it) or lets it speak again. */
    public void setInactiveConversation(long localId, boolean inactive, ISetShieldCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.SetShield(item.getConversation(), inactive, callback);
    }

    /** Opens the conversation of the app, made first when there is none. */
    public static void openAppConversation(final Activity activity, long appId, int source, boolean backToList) {
        ConversationItem item = INSTANCE.getItemByType(ConversationItem.TYPE_APP, appId, 0L);
        if (item != null) {
            openChat(activity, item.getLocalId());
            return;
        }
        createSpecialConversation(ConversationItem.TYPE_APP, appId, new ConversationCallback() {
            @Override
            public void onResult(int errorCode, long conversationId, String errorMessage) {
                if (errorCode == 0) {
                    openChat(activity, conversationId);
                } else {
                    checkConversationErrorCode(activity, errorCode, errorMessage);
                }
            }
        });
    }

    // ---- users as the chats show them

    /** The user if known, null otherwise. */
    public ConversationInfo getCachedUser(long userId) {
        User user = cachedUser(userId);
        return user == null ? null : new ConversationInfo(user);
    }

    /** The user, from the cache or the current conversation; an unknown one is asked for. */
    public ConversationInfo getConversationInfo(long userId) {
        User user = cachedUser(userId);
        if (user == null) {
            user = userOfConversation(userId, mConversationId);
        }
        if (user == null) {
            updateUsers(new long[]{userId}, new UserSceneType(mConversationId), false);
            return null;
        }
        return new ConversationInfo(user);
    }

    public ConversationInfo getInfo(long userId) { return getConversationInfo(userId); }

    public ConversationInfo getUserInfo(long userId) {
        return getConversationInfo(userId);
    }

    public ConversationInfo getMemberInfo(long userId) {
        return getConversationInfo(userId);
    }

    /** Asks for the users in the conversation's scene; the callback gets them. */
    public void requestUsers(long[] userIds, long localId, IGetUserByIdCallback callback) {
        List<Long> ids = new ArrayList<>();
        if (userIds != null) {
            for (long id : userIds) {
                ids.add(id);
            }
        }
        updateUsers(ids, new UserSceneType(localId), callback);
    }

    // ---- the screen of a conversation opens and leaves

    /** A chat screen opened the conversation: it becomes the current one. */
    public void onConversationOpened(long localId) {
        setConversation(localId);
    }

    /** The setting screen of the current conversation left it. */
    public void release() {
        mConversationId = 0L;
    }

    public ConversationItem getItem(ConversationID conversationID) {
        return getItemByConversationId(conversationID);
    }

    public ConversationItem getFirstConversationItem() {
        List<ConversationItem> list = getConversationList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Takes the conversation off the loaded list. */
    public void removeConversation(long localId) {
        synchronized (mItems) {
            mItems.remove(localId);
        }
        notifyConversationListRefresh();
    }

    /** Loads the conversation again from the server. */
    public void refreshConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        if (item != null) {
            fetchConversationByKey(item.getConversationID(), null);
        }
    }

    public static boolean isSupportOnlineStatus() {
        return ContactUtil.isSupportOnlineStatus();
    }

    public static boolean isDocumentSupported() {
        return checkDocumentEnableByAndroidVersion(ResourceUtil.appContext);
    }

    /** When the current conversation's mute ends, in seconds; -1 for never, 0 when not muted. */
    public long getInactiveEndTime() {
        ConversationItem item = current();
        WwConversation.Conversation info = item == null ? null : item.getInfo();
        return info == null || info.extras == null ? 0L : info.extras.shieldEndTime;
    }

    /** The group robots among the current conversation's members. */
    public List<Long> getRobotIds() {
        List<Long> ids = new ArrayList<>();
        for (WwConversation.ConvMember member : getConversationMembers()) {
            if (User.isGroupRobot(member.userRemoteId)) {
                ids.add(member.userRemoteId);
            }
        }
        return ids;
    }

    public boolean isCollected() {
        ConversationItem item = current();
        WwConversation.Conversation info = item == null ? null : item.getInfo();
        return info != null && info.extras != null && info.extras.isCollected;
    }

    public void unmarkAllConversations(ICommonResultCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.UnmarkAllConversations(callback);
    }

    public void setCollected(long localId, boolean collected, ICommonConversationOperateCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.SetCollect(item.getConversation(), collected, callback);
    }

    public void setTop(boolean top, ISetConversationTopCallback callback) {
        setStickied(mConversationId, top, callback);
    }

    public void setShield(boolean shield, ISetShieldCallback callback) {
        setInactiveConversation(mConversationId, shield, callback);
    }

    public TempConversation getUserById(long userId, UserSceneType sceneType, IGetUserByIdCallback callback, boolean needUpdate) {
        return getUserItemByScene(userId, sceneType, callback, needUpdate);
    }

    public ConversationItem findByLocalId(long localId) {
        return getItemByLocalId(localId);
    }

    public ConversationItem findById(long localId) { return findByLocalId(localId); }

    public ConversationItem findByRemoteId(long remoteId) {
        return getItemByRemoteId(remoteId);
    }

    /** The conversation of the app, null when there is none in the list. */
    public ConversationItem findByAppId(long appId) {
        return getItemByType(ConversationItem.TYPE_APP, appId, 0L);
    }

    /** The conversation of the app as an app item, null when there is none in the list. */
    public AppConversationItem getSpecialConvItemForSure(long appId) {
        ConversationItem item = findByAppId(appId);
        return item == null || item.getConversation() == null ? null : new AppConversationItem(item.getConversation());
    }

    /** Whether only the owner manages the group. */
    public boolean isRestrictedConversation(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.getConversation() != null && item.getConversation().getIsOwnerManagerOnly();
    }

    public boolean isRestrictedConversation() {
        return isRestrictedConversation(mConversationId);
    }

    /** The group's managers are not held by its restriction. */
    public boolean isRestrictionExempt() {
        return isGroupAdmin();
    }

    /** Loads the current conversation (and so its members) again. */
    public void refreshMembers() {
        refreshConversation(mConversationId);
    }

    public void refreshData() {
        refreshConversation(mConversationId);
    }

    /** Hands the current group over to the member. */
    public void transferAdmin(long vid, ICommonConversationOperateCallback callback) {
        ConversationItem item = current();
        ConversationService service = getConversationService();
        if (item == null || service == null) {
            if (callback != null) {
                callback.onResult(-1, null, null);
            }
            return;
        }
        service.TransferOwner(item.getConversation(), vid, callback);
    }

    public boolean isConversationShielded(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        return item != null && item.isShielded();
    }

    public void setShielded(long localId, boolean shielded, ISetShieldCallback callback) {
        setInactiveConversation(localId, shielded, callback);
    }

    public void collectConversation(long localId, boolean collected, ICommonConversationOperateCallback callback) {
        setCollected(localId, collected, callback);
    }

    public TempConversation getContactInfo(long userId) {
        return getUserItem(userId);
    }

    public TempConversation getContactItem(long userId) {
        return getUserItem(userId);
    }

    /** The user as known in the cache or in the conversation (local id); null when unknown. */
    public ConversationInfo findConversationInfo(long userId, long conversationLocalId) {
        User user = cachedUser(userId);
        if (user == null) {
            user = userOfConversation(userId, conversationLocalId);
        }
        return user == null ? null : new ConversationInfo(user);
    }

    /** The user if known, null otherwise. */
    public ConversationInfo findUserInfo(long userId) {
        return getCachedUser(userId);
    }

    public ConversationInfo getUserConversationInfo(long userId) { return findUserInfo(userId); }

    public ConversationInfo getCachedConversationInfo(long userId) {
        return getCachedUser(userId);
    }

    /** The user as known now (it may hold no user yet); the callback gets it once it is loaded. */
    public ConversationInfo getUser(long userId, UserSceneType sceneType, IGetUserByIdCallback callback, boolean needUpdate) {
        return new ConversationInfo(getUserItemByScene(userId, sceneType, callback, needUpdate).getUser());
    }

    public ConversationInfo loadConversationInfo(long userId, UserSceneType sceneType, IGetUserByIdCallback callback,
            boolean needUpdate) {
        return getUser(userId, sceneType, callback, needUpdate);
    }

    /** The member of the conversation, null when the user is not in it. */
    public ConversationItem.ConversationMember findConversationMember(long userId, long localId) {
        User user = userOfConversation(userId, localId);
        return user == null ? null : new ConversationItem.ConversationMember(user);
    }

    // ---- the group's notice

    /** Who set the current group's notice and when, null when it has none. */
    public WwConversation.Extras.ConvNotice getNotice() {
        ConversationItem item = current();
        return item == null || item.getConversation() == null ? null : item.getConversation().getNotice();
    }

    /** Only the managers may edit the notice of a group only its owner manages. */
    public boolean isAdminOnlyNotice() {
        return isRestrictedGroup();
    }

    public boolean canMembersEdit() {
        return !isAdminOnlyNotice();
    }

    public void updateNotification(String notification, boolean flag, ICoversationOperateCallback callback) {
        updateGroupNotification(notification, flag, callback, null);
    }

    /** True when the conversation is loaded and not dismissed; otherwise the message is shown. */
    public static boolean checkConversationValid(Context context, ConversationID conversationID, String message) {
        ConversationItem item = INSTANCE.getItemByConversationId(conversationID);
        if (item != null && !item.isDismissed()) {
            return true;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        return false;
    }

    /** True when the login user is still in the conversation; otherwise the message is shown. */
    public static boolean checkMemberValid(Context context, long localId, String message) {
        if (INSTANCE.isSelfExist(localId)) {
            return true;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        return false;
    }

    /** Keeps the user as the conversation's scene knows it. */
    public TempConversation updateUser(User user, long localId) {
        return updateUserItemCache(user, localId);
    }

    /**
     * Runs the jobs that wait for the user to enter the current enterprise. None are queued on
     * this side, so the callback hears success (0) at once.
     */
    public void dispatchPreEnterpriseEnterJob(Context context, ICommonCallback2 callback) {
        if (callback != null) {
            callback.onResult(0, 0);
        }
    }

    // ---- adding members from the select screen; group limits; debug switches

    /** How many admins a group may have besides its owner. */
    private static final int GROUP_ADMIN_COUNT_LIMIT = 3;
    /** How many members a group of the corp may have. */
    private static final int GROUP_MEMBER_MAX_LIMIT = 2000;

    /** The group collection entry is offered. */
    public static boolean groupEntryEnabled;
    /** Conversations may be marked (gray release switch). */
    private static boolean sGrayConversationEnabled;

    public static boolean isGroupEntryEnabled() {
        return groupEntryEnabled;
    }

    public static boolean isGrayConversationEnabled() {
        return sGrayConversationEnabled;
    }

    public static void setGrayConversationEnabled(boolean enabled) {
        sGrayConversationEnabled = enabled;
    }

    public static int getGroupAdminCountLimit() {
        return GROUP_ADMIN_COUNT_LIMIT;
    }

    public int getGroupMemberMaxLimit() {
        return GROUP_MEMBER_MAX_LIMIT;
    }

    /** How many members an external (customer) group may have; forCreate: when it is made. */
    public static int getCrmGroupMemberLimit(boolean forCreate) {
        return forCreate ? getCreateExternalGroupMemberLimit() : getExternalGroupMemberLimit();
    }

    /** How many customers an external group may have; forCreate: when it is made. */
    public static int getCrmGroupCMemberLimit(boolean forCreate) {
        return forCreate ? getCreateExternalGroupMemberLimit() : getExternalGroupMemberLimit();
    }

    public static int getCrmGroupInviteLimit() {
        return getExternalGroupInviteMemberLimit();
    }

    /** The user is an admin, not the owner, of the current group. */
    public boolean isGroupSubAdmin(long vid) {
        ConversationItem item = current();
        return item != null && item.getConversation() != null && item.getCreatorId() != vid
                && item.getConversation().isGroupAdmin(vid);
    }

    /** Adding the users to the chat with the user makes an external group: one of them is outside the corp. */
    public static boolean needCreateExternalConversation(long vid, Collection<User> users) {
        if (users != null) {
            for (User user : users) {
                if (user != null && user.isOutFriend()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True (the invite may go on) when the users keep the external group within its invite limit;
     * the callback hears 0 then, else -1.
     */
    public static boolean checkInviteMemberForExternalConversation(Context context, long localId, Collection<User> users,
            ICommonResultCallback callback) {
        ConversationItem item = INSTANCE.getItemByLocalId(localId);
        int adding = users == null ? 0 : users.size();
        boolean ok = item == null || !item.isExternalGroup()
                || item.getMemberCount() + adding <= getExternalGroupInviteMemberLimit();
        if (callback != null) {
            callback.onResult(ok ? 0 : -1);
        }
        return ok;
    }

    /** The error text of the tips a multi-room operation returns; they carry none the client shows. */
    public static String parseMultiRoomTipsToErrorMsg(com.tencent.wework.foundation.model.pb.WwRichmessage.MultiRoomTipsList tips, long localId) {
        return "";
    }

    /** Opens the select screen to add members to the conversation; step 2 takes the pick. */
    public void addMemberToConversationAndFinishStep1(Activity activity, ConversationItem item, int requestCode,
            com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams params) {
        if (activity == null || item == null) {
            return;
        }
        setConversation(item.getLocalId());
        if (params == null) {
            params = new com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams();
        }
        params.conversationId = item.getLocalId();
        activity.startActivityForResult(com.tencent.wework.contact.api.ISelectFactory.get().obtainIntent(activity, params), requestCode);
    }

    /** Adds the picked contacts to the conversation of step 1. */
    public void addMemberToConversationAndFinishStep2(Activity activity, IContactItem[] items) {
        if (items == null || items.length == 0) {
            return;
        }
        List<User> users = new ArrayList<>();
        for (IContactItem contact : items) {
            if (contact != null && contact.getUser() != null) {
                users.add(contact.getUser());
            }
        }
        addMembers(users, null, null, getAddMemberExtra(), null);
    }

    public void addMembers(Activity activity, IContactItem[] items) { addMemberToConversationAndFinishStep2(activity, items); }

    // ---- as the conversation list takes it

    /** The core's sync state as last told to the observers. */
    private int mSyncState;
    /** Whether the core may hold more sessions than the list has loaded. */
    private boolean mHasMoreSessions = true;

    /** Whether a conversation belongs in the folder of the marked conversations. */
    public static boolean isIncluded(ConversationItem item) {
        return item != null && item.isMarked();
    }

    /** The first sync of the account runs: the core syncs and no conversation is loaded yet. */
    public static boolean isFirstSyncing() {
        return !INSTANCE.getSyncState().first && INSTANCE.getConversationList().isEmpty();
    }

    /** Marking needs the core's conversation service. */
    public static boolean canShowMarkAction() {
        return getConversationService() != null;
    }

    /** Marks the conversation read and drops its unread mark in the list. */
    public void clearUnreadCount(long localId) {
        markRead(localId);
        ConversationItem item = getItemByLocalId(localId);
        if (item != null) {
            item.mHasUnread = false;
        }
    }

    /** Recomputes the conversation's unread mark and redraws the list. */
    public void refreshUnread(long localId) {
        ConversationItem item = getItemByLocalId(localId);
        if (item != null) {
            item.updateUnreadState();
        }
        notifyConversationListRefresh();
    }

    public void debugInfo() {
        Logger.d(TAG, "debugInfo conversations:", getConversationList().size(), "syncState:", getSyncState().second,
                "current:", mConversationId);
    }

    /** Reads the core's sync state again; the observers hear it when it changed. */
    public void refreshSyncState() {
        int state = getSyncState().second;
        int old = mSyncState;
        mSyncState = state;
        if (old != state) {
            for (IConversationListObserver observer : observers()) {
                observer.OnSyncStateChanged(old, state);
            }
        }
    }

    /** Marks or unmarks the conversation; the callback hears the result. */
    public void setMarked(Conversation conversation, boolean marked, final ICreateConversationCallback callback) {
        ConversationService service = getConversationService();
        if (service == null || conversation == null) {
            if (callback != null) {
                callback.onResult(-1, conversation);
            }
            return;
        }
        service.SetCollect(conversation, marked, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                if (errorCode == 0 && conv != null) {
                    updateConversationCache(conv);
                }
                if (callback != null) {
                    callback.onResult(errorCode, conv);
                }
            }
        });
    }

    /** Hides the conversation from the list. */
    public void hideConversation(long localId, com.tencent.wework.foundation.callback.IHideConversationCallback callback) {
        ConversationItem item = getItemByLocalId(localId);
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        service.HideConversation(item.getConversation(), callback);
    }

    /** Fetches the conversation again from the server into the list. */
    public void loadConversationById(ConversationID conversationID, final IConversationListCallback callback) {
        ConversationItem item = getItem(conversationID);
        ConversationService service = getConversationService();
        if (service == null || item == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        LocalJNI.ConversationKeyList keys = new LocalJNI.ConversationKeyList();
        keys.converationKeyList = new LocalJNI.ConversationKey[]{item.getConversationID().toConversationKey()};
        service.UpdateConversationsFromSvr(keys, new IConversationListCallback() {
            @Override
            public void onResult(int error, Conversation[] conversations) {
                if (error == 0 && conversations != null) {
                    updateConversationCache(conversations, false);
                }
                if (callback != null) {
                    callback.onResult(error, conversations);
                }
            }
        });
    }

    public boolean hasMoreConversations() {
        return mHasMoreSessions;
    }

    /** Fetches the next sessions from the core; when none come, there are no more. */
    public void fetchSessionList(final IFetchSessionListCallback callback) {
        ConversationService service = getConversationService();
        if (service == null) {
            mHasMoreSessions = false;
            if (callback != null) {
                callback.onResult();
            }
            return;
        }
        final int before = getConversationList().size();
        service.FetchSessionList(new IFetchSessionListCallback() {
            @Override
            public void onResult() {
                reloadFromService();
                mHasMoreSessions = getConversationList().size() > before;
                if (callback != null) {
                    callback.onResult();
                }
            }
        });
    }

    /** Opens the select screen for members to add to the conversation; the callback hears the pick. */
    public void showSelectDialog(Activity activity, ConversationItem item, int requestCode,
            com.tencent.wework.contact.api.SelectFactoryConstant.SelectCallback callback) {
        if (activity == null || item == null) {
            return;
        }
        setConversation(item.getLocalId());
        com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams params =
                new com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams();
        params.conversationId = item.getLocalId();
        activity.startActivityForResult(com.tencent.wework.contact.api.ISelectFactory.get().obtainIntent(activity, params, callback), requestCode);
    }
}
