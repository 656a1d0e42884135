package unnamed;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetCustomerConversationCallback;
import com.tencent.wework.foundation.logic.CustomerMessageService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CustomerModel;
import com.tencent.wework.foundation.observer.ICustomerMessageServiceObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class InnerCustomerServiceManager {

    /** Whether the user with the remote id is the corp's inner customer service. */
    public static boolean isInnerCustomerServiceId(long vid) {
        return User.isInnerCustomerServer(vid);
    }

    public static boolean isInnerCustomerService(long vid) { return isInnerCustomerServiceId(vid); }

    private static final InnerCustomerServiceManager INSTANCE = new InnerCustomerServiceManager();

    public static InnerCustomerServiceManager getInstance() {
        return INSTANCE;
    }

    public static InnerCustomerServiceManager instance() { return getInstance(); }

    /** Inner customer service is on for the login user: it serves as one. */
    public boolean isEnabled() {
        return isInnerCustomerServiceId(com.tencent.wework.login.api.IAccount.get().getLoginUserId());
    }

    public boolean isCustomerServiceMode() { return isEnabled(); }

    public boolean getSelectConfig() { return isEnabled(); }

    public boolean isCustomerServiceModeEnabled() { return isEnabled(); }

    /** The login user manages the corp's inner customer service: it serves as one. */
    public static boolean isSelfInnerCustomerServiceManager() {
        return INSTANCE.isEnabled();
    }

    /** Logs the login user's part in the inner customer service. */
    public static void debugInfo() {
        Logger.d("InnerCustomerServiceManager", "debugInfo enabled:", INSTANCE.isEnabled(),
                "serviceIds:", INSTANCE.getSelfInnerCustomerServiceIds());
    }

    /** The user with the remote id is an inner customer service account other than the login user. */
    public static boolean isMyCustomerServiceId(long vid) {
        return vid != com.tencent.wework.login.api.IAccount.get().getLoginUserId() && isInnerCustomerServiceId(vid);
    }

    /**
     * The staff member with the remote id as known; an unknown one is asked for and comes
     * without a user until it is loaded. refresh asks for it again even when it is known.
     */
    public TempConversation getStaff(long staffVid, boolean refresh) {
        if (refresh) {
            ConversationManager.getInstance().updateUser(staffVid, new UserSceneType(0, 0L), true);
        }
        return ConversationManager.getInstance().getUserItem(staffVid);
    }

    public TempConversation findCustomerServiceUser(long staffVid) { return getStaff(staffVid, false); }
    public TempConversation getCustomerServiceUser(long staffVid) { return getStaff(staffVid, false); }
    public TempConversation getInnerCustomerServiceUser(long staffVid) { return getStaff(staffVid, false); }
    public TempConversation findUser(long staffVid) { return getStaff(staffVid, false); }

    /**
     * Hears the manager: onDataChanged when its list of service accounts changed, and the past
     * conversations of a service account it was registered for (registerServiceObserver).
     */
    public interface InnerCustomerServiceObserver {
        void onDataChanged();

        void showConversationsByDay(int day, List<HistoryEntry> data);
    }

    /**
     * Hears the manager as a screen of the inner customer service: onDataChanged when the service
     * accounts were read again, onInfoChanged when the login user changed the info of one. Both
     * come to refreshAfterChange unless overridden.
     */
    public interface InnerCustomerServiceListener {
        default void onDataChanged() {
            refreshAfterChange();
        }

        default void onInfoChanged() {
            refreshAfterChange();
        }

        default void refreshAfterChange() {
        }
    }

    /** Whether the login user is on duty as a service account. */
    private static volatile boolean workStatusOn = true;

    /** Topic published (type 100) when an external customer service's info or source changed. */
    public static final String TOPIC_CUSTOMER_SERVICE_CHANGED = "customer_service_changed";

    /** InnerCustomerServiceObservers, CustomerManagerObservers and UserResultCallbacks. */
    private final List<Object> observers = new CopyOnWriteArrayList<Object>();
    /** Service account id -> the observers of its past conversations. */
    private final Map<Long, List<InnerCustomerServiceObserver>> serviceObservers = new HashMap<Long, List<InnerCustomerServiceObserver>>();
    /** Service account id -> the account, as the core last listed them. */
    private final Map<Long, CustomerServiceUser> customers = new LinkedHashMap<Long, CustomerServiceUser>();
    private ICustomerMessageServiceObserver coreObserver;

    public static InnerCustomerServiceManager getManager() {
        return INSTANCE;
    }

    /** Hears the core's customer service events from now on; a second call does nothing. */
    public synchronized void initObserver() {
        if (coreObserver != null) {
            return;
        }
        coreObserver = new ICustomerMessageServiceObserver() {
            @Override
            public void OnCustomerConversationListChanged(byte[] conversation_data) {
                refreshServiceConversations();
            }

            @Override
            public void OnCustomerConversationMessageChanged(byte[] message_data) {
            }

            @Override
            public void OnExterCustomerInfoChanged(long vid) {
                EventCenter.getInstance().publish(TOPIC_CUSTOMER_SERVICE_CHANGED, 100, 0, 0, Long.valueOf(vid));
            }

            @Override
            public void OnExterCustomerSourceInfoChanged(long vid) {
                EventCenter.getInstance().publish(TOPIC_CUSTOMER_SERVICE_CHANGED, 100, 0, 0, Long.valueOf(vid));
            }

            @Override
            public void OnInnerCustomerServiceListChanged() {
                refreshInnerCustomerList(false);
            }

            @Override
            public void OnMyInnerCustomerServiceIdentityChanged() {
                notifyObservers(0, null);
            }
        };
        CustomerMessageService.getService().AddObserver(coreObserver);
    }

    /**
     * Adds an InnerCustomerServiceObserver, a CustomerManagerObserver or a UserResultCallback: it
     * is told each time the list of service accounts is read again. Adding one twice keeps one.
     */
    public void addObserver(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addListener(Object observer) { addObserver(observer); }

    public void registerListener(Object listener, Object eventListener) { addObserver(listener); addObserver(eventListener); }

    /** Removes the observer, also from the service accounts it was registered for. */
    public void removeObserver(Object observer) {
        observers.remove(observer);
        synchronized (serviceObservers) {
            for (List<InnerCustomerServiceObserver> list : serviceObservers.values()) {
                list.remove(observer);
            }
        }
    }

    public void unregisterListener(Object listener, Object eventListener) { removeObserver(listener); removeObserver(eventListener); }

    public void removeListener(Object observer) { removeObserver(observer); }

    /** Reads the list of service accounts again, asking the server too. */
    public void refresh() {
        refreshInnerCustomerList(true);
    }

    /**
     * Reads the corp's inner customer service accounts from the core (tryFetch: it also asks the
     * server), keeps them and tells the observers; returns how many there are.
     */
    public int refreshInnerCustomerList(boolean tryFetch) {
        User[] users = CustomerMessageService.getService().GetInnerCustomerList(tryFetch);
        Map<Long, CustomerServiceUser> fresh = new LinkedHashMap<Long, CustomerServiceUser>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    fresh.put(user.getRemoteId(), new CustomerServiceUser(user, readInfo(user.getRemoteId())));
                }
            }
        }
        synchronized (customers) {
            customers.clear();
            customers.putAll(fresh);
        }
        notifyObservers(0, users == null ? new User[0] : users);
        return fresh.size();
    }

    /** The service account with the id, as last listed; null when it is not known. */
    public CustomerServiceUser getInnerCustomer(long vid) {
        synchronized (customers) {
            return customers.get(vid);
        }
    }

    public CustomerServiceUser getProfile(long vid) { return getInnerCustomer(vid); }

    /**
     * Registers the observer for the past conversations of the service account: it gets them now
     * and each time the core says they changed, until removeObserver.
     */
    public void registerServiceObserver(long serviceUserId, InnerCustomerServiceObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (serviceObservers) {
            List<InnerCustomerServiceObserver> list = serviceObservers.get(serviceUserId);
            if (list == null) {
                list = new CopyOnWriteArrayList<InnerCustomerServiceObserver>();
                serviceObservers.put(serviceUserId, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
        fetchServiceConversations(serviceUserId);
    }

    /** Whether the user with the id is one of the service accounts as last listed. */
    public static boolean isCustomerService(long vid) {
        return INSTANCE.getInnerCustomer(vid) != null;
    }

    /**
     * A tapped link in a customer-service chat: one that names a screen of the app is opened
     * here (true); a plain URL is left to the caller (false).
     */
    public static boolean handleIntent(android.content.Intent intent, long conversationRemoteId, long serviceId) {
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        return ResourceUtil.startActivitySafely(intent);
    }

    public static boolean isInternalLink(android.content.Intent intent, long conversationRemoteId, long serviceId) { return handleIntent(intent, conversationRemoteId, serviceId); }

    /** The service account with the id, as last listed; null when it is not known. */
    public CustomerServiceUser getInnerCustomerById(long vid) {
        return getInnerCustomer(vid);
    }

    /** The users of the service accounts as last listed. */
    public java.util.Collection<User> getInnerServiceUser() {
        List<User> users = new ArrayList<User>();
        synchronized (customers) {
            for (CustomerServiceUser customer : customers.values()) {
                if (customer.getUser() != null) {
                    users.add(customer.getUser());
                }
            }
        }
        return users;
    }

    /** The service accounts as last listed, as the member lists show them. */
    public List<InnerCustomer> getInnerCustomerCachedList() {
        List<InnerCustomer> list = new ArrayList<InnerCustomer>();
        for (User user : getInnerServiceUser()) {
            list.add(new InnerCustomer(new UserAbstract(user)));
        }
        return list;
    }

    /** The service accounts read again from the core, as the member lists show them. */
    public List<InnerCustomer> getInnerCustomerList() {
        refreshInnerCustomerList(false);
        return getInnerCustomerCachedList();
    }

    /** The manager of the login user's inner customer service: this one. */
    public Object getSelfManager() {
        return this;
    }

    /** The login user serves as an inner customer service account. */
    public boolean isSelfInnerCustomerService() {
        User[] mine = CustomerMessageService.getService().GetMyInnerCustomerIdentityList(false);
        return mine != null && mine.length > 0;
    }

    /** The login user serves as the inner customer service account with the id. */
    public boolean isSelfInnerCustomerService(long vid) {
        User[] mine = CustomerMessageService.getService().GetMyInnerCustomerIdentityList(false);
        if (mine != null) {
            for (User user : mine) {
                if (user != null && user.getRemoteId() == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The login user's service accounts are fetched from the server; notify tells the observers. */
    public void fetchSelfInnerCustomerServiceUser(boolean notify) {
        User[] mine = CustomerMessageService.getService().GetMyInnerCustomerIdentityList(true);
        if (notify) {
            notifyObservers(0, mine == null ? new User[0] : mine);
        }
    }

    /** The corp has inner customer service accounts. */
    public static boolean isInnerCustomerServiceOpen() {
        User[] users = CustomerMessageService.getService().GetInnerCustomerList(false);
        return users != null && users.length > 0;
    }

    /** Whether messages may go into the conversation (the item, or the one with the local id). */
    public static boolean isConversationAvailable(ConversationItem item, long conversationId) {
        if (item == null) {
            item = ConversationManager.getInstance().getConversationItem(conversationId);
        }
        return item != null && item.isMessageEnabled();
    }

    /** Where the external customer service account came from, as the core has it; "" when unknown. */
    public static String getExternalCustomerServiceSource(long vid) {
        return StringUtil.nullToEmpty(CustomerMessageService.getService().GetExterCustomerServiceSource(vid));
    }

    /**
     * Brings a staffer's conversation up to date: the core's customer conversations of it go into
     * the conversation cache, and the service account is listed when it is not known yet.
     */
    public static void syncStaffConversation(long remoteId, long customerServiceId) {
        ConversationItem item = ConversationManager.getInstance().findConversationByRemoteId(remoteId);
        if (item != null && item.getConversation() != null) {
            CustomerMessageService.getService().GetCustomerConversationList(item.getConversation(), new IGetCustomerConversationCallback() {
                @Override
                public void onResult(int errCode, Conversation[] conversations) {
                    if (errCode == 0 && conversations != null && conversations.length > 0) {
                        ConversationManager.getInstance().updateConversationCache(conversations);
                    }
                }
            });
        }
        if (customerServiceId != 0 && INSTANCE.getInnerCustomer(customerServiceId) == null) {
            INSTANCE.refreshInnerCustomerList(false);
        }
    }

    /** The login user entered its customer service conversation: the service accounts are read again. */
    public static void onEnterConversation(long remoteId, long serviceId) {
        Logger.info("InnerCustomerServiceManager", "onEnterConversation", remoteId, serviceId);
        INSTANCE.refreshInnerCustomerList(false);
    }

    private static CustomerModel.FwIdInfo readInfo(long vid) {
        byte[] data = CustomerMessageService.getService().GetInnerCustomerInfoById(vid);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return CustomerModel.FwIdInfo.parseFrom(data);
        } catch (Exception e) {
            Logger.error("InnerCustomerServiceManager", "readInfo", e);
            return null;
        }
    }

    private void notifyObservers(int errCode, User[] users) {
        for (Object observer : observers) {
            if (observer instanceof InnerCustomerServiceObserver) {
                ((InnerCustomerServiceObserver) observer).onDataChanged();
            }
            if (observer instanceof CustomerManagerObserver) {
                ((CustomerManagerObserver) observer).onCustomerListChanged();
            }
            if (observer instanceof UserResultCallback) {
                ((UserResultCallback) observer).onResult(errCode, users);
            }
            if (observer instanceof InnerCustomerServiceListener) {
                ((InnerCustomerServiceListener) observer).onDataChanged();
            }
        }
    }

    private void notifyInfoChanged() {
        for (Object observer : observers) {
            if (observer instanceof InnerCustomerServiceListener) {
                ((InnerCustomerServiceListener) observer).onInfoChanged();
            }
        }
    }

    public static boolean isWorkStatusOn() {
        return workStatusOn;
    }

    public static void setWorkStatus(boolean on) {
        workStatusOn = on;
    }

    /** The service account with the id as a user; refresh reads the accounts again first. Null when unknown. */
    public ConversationInfo getCustomerUser(long serviceId, boolean refresh) {
        if (refresh) {
            refreshInnerCustomerList(true);
        }
        CustomerServiceUser customer = getInnerCustomer(serviceId);
        return customer == null || customer.getUser() == null ? null : new ConversationInfo(customer.getUser());
    }

    public ConversationInfo getConversationInfo(long serviceId, boolean refresh) {
        return getCustomerUser(serviceId, refresh);
    }

    /** Sets the picture at the path as the avatar of the login user's service account. */
    public static void uploadAvatar(String path, User user, final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        CustomerMessageService.getService().SetMyInnerCustomerIdentityAvatar(path, user, resultOf(callback));
    }

    /** Saves the fields (flag) of the login user's service account from the user. */
    public static void updateUserInfo(int flag, User user, final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        CustomerMessageService.getService().SetMyInnerCustomerIdentityInfo(flag, user, resultOf(callback));
    }

    /** On success the accounts are read again and the screens told of the new info. */
    private static com.tencent.wework.foundation.callback.ICommonResultCallback resultOf(
            final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        return new com.tencent.wework.foundation.callback.ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if (result == 0) {
                    INSTANCE.refreshInnerCustomerList(false);
                    INSTANCE.notifyInfoChanged();
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
    }

    private void refreshServiceConversations() {
        List<Long> ids;
        synchronized (serviceObservers) {
            ids = new ArrayList<Long>(serviceObservers.keySet());
        }
        for (Long id : ids) {
            fetchServiceConversations(id);
        }
    }

    /** Asks the core for the past conversations of the service account and hands them to its observers. */
    private void fetchServiceConversations(final long serviceUserId) {
        ConversationItem item = ConversationManager.getInstance().findConversationByRemoteId(serviceUserId);
        if (item == null || item.getConversation() == null) {
            deliverServiceConversations(serviceUserId, new ArrayList<HistoryEntry>());
            return;
        }
        CustomerMessageService.getService().GetCustomerConversationList(item.getConversation(), new IGetCustomerConversationCallback() {
            @Override
            public void onResult(int errCode, Conversation[] conversations) {
                List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
                if (errCode == 0 && conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (conversation != null) {
                            entries.add(new HistoryEntry(new ConversationItem(conversation)));
                        }
                    }
                }
                deliverServiceConversations(serviceUserId, entries);
            }
        });
    }

    private void deliverServiceConversations(long serviceUserId, List<HistoryEntry> entries) {
        List<InnerCustomerServiceObserver> list;
        synchronized (serviceObservers) {
            list = serviceObservers.get(serviceUserId);
        }
        if (list != null) {
            for (InnerCustomerServiceObserver observer : list) {
                observer.showConversationsByDay(0, entries);
            }
        }
    }

    // ---- the customer messages of a conversation

    /** Forwarded messages of the customer chat last read, as the chat record shows them. */
    private final List<com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage> messageList =
            new CopyOnWriteArrayList<com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage>();

    public List<com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage> getMessageList() {
        return messageList;
    }

    /** Forgets the messages and the service accounts read so far. */
    public void clearCache() {
        messageList.clear();
        synchronized (customers) {
            customers.clear();
        }
    }

    /** The customer session of the conversation; null when the conversation is not known. */
    public CustomerConversation getConversationItem(com.tencent.wework.msg.api.ConversationID conversationID) {
        final ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationID);
        if (item == null) {
            return null;
        }
        return new CustomerConversation() {
            @Override
            public Conversation getConversation() {
                return item.getConversation();
            }
        };
    }

    /** The ids of the inner customer service accounts the login user serves as. */
    public java.util.Collection<Long> getSelfInnerCustomerServiceIds() {
        List<Long> ids = new ArrayList<Long>();
        User[] mine = CustomerMessageService.getService().GetMyInnerCustomerIdentityList(false);
        if (mine != null) {
            for (User user : mine) {
                if (user != null) {
                    ids.add(user.getRemoteId());
                }
            }
        }
        return ids;
    }

    /** Asks the core for the customer messages of the conversation; the callback hears them. */
    public void requestHistoryMessage(Conversation conversation, boolean getOlder, HistoryMessageCallback callback) {
        if (conversation == null) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            return;
        }
        CustomerMessageService.getService().GetHistoryCustomerMessageOfConversation(conversation, null, callback);
    }

    /**
     * A tap on a click link (an action key) in a message of the sender (an app or robot) in the
     * conversation: reported to the sender as a click (type 18) carrying the action key.
     */
    public static void sendClickCallback(long conversationRemoteId, long senderVid, String actionKey) {
        com.tencent.wework.foundation.model.pb.WwOpenapi.AttachmentClick click = new com.tencent.wework.foundation.model.pb.WwOpenapi.AttachmentClick();
        click.msgsender = senderVid;
        click.roomid = conversationRemoteId;
        com.tencent.wework.foundation.model.pb.WwOpenapi.AttachmentClick.Action action = new com.tencent.wework.foundation.model.pb.WwOpenapi.AttachmentClick.Action();
        action.name = StringUtil.utf8Bytes(actionKey);
        click.actions = new com.tencent.wework.foundation.model.pb.WwOpenapi.AttachmentClick.Action[]{action};
        BusinessUtils.reportAppEvent(senderVid, actionKey, 18, click, null);
    }
}
