/*
 * Keeps one shared cache of customer-service data on top of CustomerServiceToolService and turns
 * its byte-array callbacks into parsed objects. Every customer that arrives is merged through put
 * into one map keyed by CustomerManageDefine_Key, so each key has a single customer object whose
 * relation info is updated in place. Three lists (own, all, assignable) are then replaced or
 * extended from that map's objects, and each parsed batch also goes to the registered data
 * listeners. Side caches hold departments, the newest customer infos, group-send items and a
 * count. The service observer is only attached after startObserver; from then on, each
 * customer-list change fetches the own customers again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.IFetchGroupMessageByIdCallback;
import com.tencent.wework.foundation.callback.IFetchPersonalSendableCustomerCountCallback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetail2Callback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetailCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetCorpNewestCustomerInfoCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;

public class CustomerServiceManager {
    /**
     * Created eagerly when the class loads; getInstance, getManager, getCurrentInstance and
     * getContactManager all return this same object, so every cache below is process-wide.
     */
    private static final CustomerServiceManager sInstance = new CustomerServiceManager();

    public static CustomerServiceManager getInstance() {
        return sInstance;
    }

    public static CustomerServiceManager getManager() {
        return sInstance;
    }

    public static CustomerServiceManager getCurrentInstance() {
        return sInstance;
    }

    /** Asks the service to fetch the current user's customer counts; the callback may be null. */
    public void refreshMyCustomerStat(ICommonCallback2 callback) {
        // Nothing is cached here; the callback goes straight to the service, and a null callback
        // is passed on as is.
        CustomerServiceToolService.getService().FetchMyCustomerStat(callback);
    }

    private static final String TAG = "CustomerServiceManager";

    /** Delay (ms) before a large customer list is redrawn after a change. */
    public static final int LARGE_LIST_UPDATE_DELAY = 500;
    /**
     * SELECT_LIMIT backs both getSelectLimit and getMaxSelectCount, so both report the same
     * ceiling.
     */
    private static final int SELECT_LIMIT = 10000;
    private static final int ALLOT_LIMIT = 5000;
    private static final int FOLLOWER_BATCH_LIMIT = 20;
    private static final int LEAVE_THRESHOLD = 100;
    /**
     * Page size sent with every FetchCustomerList call in this class; the offsets callers pass are
     * expected to be multiples of it.
     */
    private static final int PAGE_SIZE = 100;

    /** Debug switches (set from the debug page). */
    public static boolean groupSendSwitch = true;
    /**
     * These debug switches are static and mutable, so a change is seen by every caller at once and
     * lasts as long as the process.
     */
    public static boolean legacyPickEnabled;
    /**
     * Tri-state: null means no debug override, so isEnterpriseToolsPanelSupport asks the service
     * instead.
     */
    public static Boolean toolsPanelSupport;
    public static boolean filterEnabled = true;

    /** Hears the sub groups of a service group. */
    public interface SubGroupListCallback {
        /**
         * Receives the sub groups exactly as ServiceGroupDataManager hands them to loadSubGroups.
         */
        void onSubGroupsLoaded(List<WwCustomer.ServiceGroupData> list);
    }

    /**
     * One customer object per key, in insertion order; guarded by this instance's monitor (put,
     * getCustomer, findCustomerUser and clear are synchronized), so keep any new access to it
     * under the same lock.
     */
    private final Map<CustomerManageDefine_Key, CustomerManageDefine_Customer> customers = new LinkedHashMap<>();
    /**
     * The three lists are each guarded by their own monitor rather than by this; the getters hand
     * out copies, so callers never hold the live list.
     */
    private final List<CustomerManageDefine_Customer> myCustomers = new ArrayList<>();
    private final List<CustomerManageDefine_Customer> allCustomers = new ArrayList<>();
    private final List<CustomerManageDefine_Customer> assignableCustomers = new ArrayList<>();
    private final Map<Long, Department> departments = new HashMap<>();
    /**
     * Guarded by its own monitor in markInvitation.
     */
    private final Set<Long> invitedConversations = new HashSet<>();
    private List<WwCustomer.Newestcustomerinfo> newestCustomerInfos = new ArrayList<>();
    private List<MemberDataItem> memberItems = new ArrayList<>();
    private ArrayList<Object> rangeMembers = new ArrayList<>();
    private ArrayList<CustomerTagItem> labelRange = new ArrayList<>();
    /**
     * Total customer count, written by the observer's allCnt and by successful getAllCustomerList
     * pages; while it is 0 or below, getCustomerCount reads the service's cached total instead.
     */
    private int customerCount;
    /**
     * Remembers whether the observer is registered, so repeated start or remove calls reach the
     * service only once.
     */
    private boolean observing;

    private final IEnterpriseCustomerServiceObserver observer = new IEnterpriseCustomerServiceObserver() {
        @Override
        public void OnCustomerListChange() {
            // A change to the customer list on the service side fetches the own customers again
            // with no callback; the result still reaches myCustomers and the data listeners
            // through parseCustomers.
            refresh();
        }

        @Override
        public void OnMyCustomerStatChange(int assignableCnt, int allCnt) {
            // Only the total is kept; the assignable count is not stored, and
            // getBackendLeaveThreshold reads it from the service cache instead.
            customerCount = allCnt;
        }

        @Override
        public void OnCustomerStaffListChange() {
        }

        @Override
        public void OnServiceGroupListChanged() {
        }

        @Override
        public void OnMyAdminServiceGroupsChanged() {
        }

        @Override
        public void OnQuickReplyV2ListChange(boolean isOwnerList) {
        }

        @Override
        public void OnQuickReplyListChange(String[] tags, boolean isTag) {
        }
    };

    private static CustomerServiceToolService service() {
        // Looked up on every call rather than kept in a field.
        return CustomerServiceToolService.getService();
    }

    // ---- switches, rights and limits

    public static boolean isEnterpriseCustomerServiceEnabled() {
        return service().IsCustomerServiceEnabled();
    }

    public static boolean isEnabled() {
        return isEnterpriseCustomerServiceEnabled();
    }

    public static boolean isEnterpriseToolsPanelSupport() {
        // The debug override wins whenever it is set: with toolsPanelSupport set to FALSE the
        // result is false even when customer service is enabled; with it null, the result follows
        // IsCustomerServiceEnabled.
        return toolsPanelSupport != null ? toolsPanelSupport : isEnterpriseCustomerServiceEnabled();
    }

    /** The empty tip is shown while the corp has no customer service. */
    public static boolean shouldShowEmptyTip() {
        return !isEnterpriseCustomerServiceEnabled();
    }

    public static boolean isGroupSendSwitchOn() {
        return groupSendSwitch;
    }

    public static boolean isGroupSendEnabled() {
        // Both must hold: if groupSendSwitch is turned off on the debug page, every group-send
        // check below reports false, whatever the service says.
        return groupSendSwitch && service().IsMassSendEnabled();
    }

    public static boolean isMassMessageEnabled() {
        return isGroupSendEnabled();
    }

    public static boolean isPrivyGroupSendEnabled() {
        return isGroupSendEnabled();
    }

    public static boolean isFowardGroupSendPersonalEnable() {
        return isGroupSendEnabled();
    }

    /** Whether the message can be forwarded as a personal group send. */
    public static boolean isSupportForwardGroupSend(MessageItem message) {
        // A null message is never forwardable; otherwise the answer depends only on the group-send
        // switches, not on the message's content.
        return message != null && isFowardGroupSendPersonalEnable();
    }

    public static boolean isOfflineResourceEnabled() {
        return false;
    }

    public static boolean isScrollGuideEnabled() {
        // The scroll guide and the extra authority item depend on the same rule-group check, with
        // opposite results.
        return !isSelfRuleGroupOwner();
    }

    public static boolean hasExtraAuthorityItem() {
        return isSelfRuleGroupOwner();
    }

    /** Whether the login user serves customers. */
    public static boolean isSelfCustomerServer() {
        return service().isCustomerServiceStaff();
    }

    /** Whether the login user is in charge of a rule group (a customer admin). */
    public static boolean isSelfRuleGroupOwner() {
        return service().IsRuleGroupCharger();
    }

    public static boolean hasAdminPermission() {
        return isSelfRuleGroupOwner();
    }

    public static boolean canViewAllCustomers() {
        // Either being a corp admin or being in charge of a rule group is enough.
        return IAccount.get().isCurrentUserEnterpriseAdmin() || isSelfRuleGroupOwner();
    }

    public static long getDefaultOwnerAdminGroupId() {
        WwCustomer.ServiceGroupData group = service().DefaultOwnerAdminGroup();
        // 0L stands for "no default admin group", which createGroupSendMsg then sends as the group
        // id.
        return group == null ? 0L : group.groupId;
    }

    /** Whether the login user's default admin group grants the right (a bit of ownerRight). */
    public static boolean checkOwnerAdminAuthorityInGroup(int right) {
        WwCustomer.ServiceGroupData group = service().DefaultOwnerAdminGroup();
        // The right is tested as a bit mask: with ownerRight 6 (binary 110), right 4 gives 6 & 4 =
        // 4, so true; right 1 gives 0, so false. No default group means false.
        return group != null && (group.ownerRight & right) != 0;
    }

    /** Neither a corp admin nor a rule group owner: may not dissolve, rename or announce in customer groups. */
    public static boolean checkNotHasEnterpriseGrpRightForDissloveModNameAndModNotification() {
        // True only when the user is neither a corp admin nor a rule group owner, so it is the
        // inverse of canViewAllCustomers.
        return !IAccount.get().isCurrentUserEnterpriseAdmin() && !isSelfRuleGroupOwner();
    }

    public static int getSelectLimit() {
        return SELECT_LIMIT;
    }

    public static int getMaxSelectCount() {
        return SELECT_LIMIT;
    }

    public static int getAllotLimit() {
        return ALLOT_LIMIT;
    }

    public static int getFollowerBatchLimit() {
        return FOLLOWER_BATCH_LIMIT;
    }

    public static int getLeaveThreshold() {
        return LEAVE_THRESHOLD;
    }

    public static int getBackendLeaveThreshold() {
        // Unlike getLeaveThreshold, this is a live value: the service's cached count of assignable
        // customers, not a constant.
        return service().GetCachedAssignableCustomerCnt();
    }

    /** The preference key of the "first use" mark of the current account. */
    public static String getFirstUseKey() {
        // The account's vid is part of the key, so each account keeps its own first-use mark on a
        // shared device.
        return "customer_service_first_use_" + IAccount.get().getVid();
    }

    /** Mock group-send rows for the debug page. */
    public static WwCustomer.GroupSendData[] buildMockData() {
        // Holds a single default-valued GroupSendData.
        return new WwCustomer.GroupSendData[]{new WwCustomer.GroupSendData()};
    }

    // ---- ranges

    private static boolean isEmpty(long[] a) {
        // A null array and an empty array both count as empty.
        return a == null || a.length == 0;
    }

    /** No colleague and no department chosen. */
    public static boolean isMemberInfoEmpty(WwCustomer.KFMemInfo info) {
        // A null info is empty; otherwise both the colleague vids and the department ids must be
        // empty, so one department alone makes the range non-empty.
        return info == null || (isEmpty(info.vids) && isEmpty(info.partyids));
    }

    public static boolean isEmptyRange(WwCustomer.KFMemInfo info) {
        return isMemberInfoEmpty(info);
    }

    /** Nothing chosen at all: colleagues, departments, tags and group chats. */
    public static boolean isFilterEmpty(WwCustomer.KFMemInfo info) {
        // Stricter than isMemberInfoEmpty: the tags, rooms and item list must be empty as well,
        // e.g. an info with only a tag id is a non-empty filter but still an empty member range.
        return info == null || (isMemberInfoEmpty(info) && isEmpty(info.tagid) && isEmpty(info.roomids)
                && (info.itemlist == null || info.itemlist.length == 0));
    }

    public static boolean isKFMemInfoEmpty(WwCustomer.KFMemInfo info) {
        return isFilterEmpty(info);
    }

    public void setRangeMembers(ArrayList<Object> members) {
        // The given list is stored as the same object, not copied, so later changes the caller
        // makes to it show here; null is turned into a new empty list.
        rangeMembers = members == null ? new ArrayList<Object>() : members;
    }

    public void setLabelRange(ArrayList<CustomerTagItem> labels) {
        // Stores the caller's list as is, like setRangeMembers; getFilterTagItems returns that
        // same object.
        labelRange = labels == null ? new ArrayList<CustomerTagItem>() : labels;
    }

    /** The tags the statistics are filtered to (see getFilterTagItems). */
    public void updateTags(ArrayList<CustomerTagItem> tags) {
        setLabelRange(tags);
    }

    public ArrayList<CustomerTagItem> getFilterTagItems() {
        return labelRange;
    }

    // ---- observer

    public void startObserver() {
        // Adds the observer only on the first call; repeated calls do nothing until removeObserver
        // has run.
        if (!observing) {
            observing = true;
            service().addObserver(observer);
        }
    }

    public void removeObserver() {
        if (observing) {
            // The flag is cleared before the service call, so a later startObserver registers the
            // observer again.
            observing = false;
            service().removeObserver(observer);
        }
    }

    // ---- customers

    private synchronized CustomerManageDefine_Customer put(WwCustomer.CustomerRelationInfo info) {
        // The key is taken from the relation info, so two infos for the same follower and customer
        // land on one entry.
        CustomerManageDefine_Key key = CustomerManageDefine_Key.obtainFrom(info);
        CustomerManageDefine_Customer customer = customers.get(key);
        if (customer == null) {
            // The map is filled through the new customer's own key, which is expected to equal the
            // key looked up above.
            customer = new CustomerManageDefine_Customer(info);
            customers.put(customer.getKey(), customer);
        } else {
            // An existing customer is updated in place rather than replaced, so lists and screens
            // holding the object see the new relation info.
            customer.setRelationInfo(info);
        }
        return customer;
    }

    /**
     * Turns serialized relation infos into cached customers, in the order given; a null array
     * gives an empty list.
     */
    private List<CustomerManageDefine_Customer> parseCustomers(byte[][] infos) {
        List<CustomerManageDefine_Customer> list = new ArrayList<>();
        if (infos == null) {
            return list;
        }
        for (byte[] bytes : infos) {
            try {
                // Each entry is parsed and merged on its own; one that fails to parse is logged
                // and skipped, so the list can be shorter than the array.
                list.add(put(WwCustomer.CustomerRelationInfo.parseFrom(bytes)));
            } catch (Exception e) {
                Logger.w(TAG, "parseCustomers", e);
            }
        }
        if (!list.isEmpty()) {
            // The listeners hear every non-empty batch, always with code 0 and an empty hint, and
            // this happens before the caller's callback runs; an empty batch is not announced.
            notifyDataListeners(0, new LocalJNI.CustomerSearchHint(), list);
        }
        return list;
    }

    private static LocalJNI.CustomerSearchHint parseHint(byte[] bytes) {
        try {
            // A null or unparseable hint becomes an empty hint, so callbacks never get null here.
            return bytes == null ? new LocalJNI.CustomerSearchHint() : LocalJNI.CustomerSearchHint.parseFrom(bytes);
        } catch (Exception e) {
            return new LocalJNI.CustomerSearchHint();
        }
    }

    private static void deliver(CustomerListCallback callback, int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerManageDefine_Customer> list, int count) {
        if (callback != null) {
            // A null callback simply drops the result; the list goes out converted to the base
            // CustomerItem list.
            callback.onCustomerListCallback(code, source, hint, CustomerManageDefine_Customer.toBaseList(list), count);
        }
    }

    private static void replace(List<CustomerManageDefine_Customer> target, List<CustomerManageDefine_Customer> list) {
        // Clearing and refilling happen under the list's monitor, so a getter copying at the same
        // time gets either the whole old list or the whole new one.
        synchronized (target) {
            target.clear();
            target.addAll(list);
        }
    }

    public synchronized CustomerManageDefine_Customer getCustomer(CustomerManageDefine_Key key) {
        // A null key gives null instead of a map lookup.
        return key == null ? null : customers.get(key);
    }

    /** The customer's name as shown, or "" when the customer is not known. */
    public String getCustomerName(CustomerManageDefine_Key key) {
        CustomerManageDefine_Customer customer = getCustomer(key);
        // An unknown key gives ""; a known customer gives its title as a string.
        return customer == null ? "" : customer.getTitle().toString();
    }

    /**
     * Guarded by its own monitor; notifyDataListeners copies it before calling out.
     */
    private final List<CustomerDataListener> dataListeners = new ArrayList<>();

    /** Hears each page of customers loaded and each customer fetched again. */
    public void addDataListener(CustomerDataListener listener) {
        synchronized (dataListeners) {
            // Null listeners and ones already added are ignored, so a listener is called at most
            // once per batch.
            if (listener != null && !dataListeners.contains(listener)) {
                dataListeners.add(listener);
            }
        }
    }

    public void removeDataListener(CustomerDataListener listener) {
        synchronized (dataListeners) {
            dataListeners.remove(listener);
        }
    }

    private void notifyDataListeners(int errCode, LocalJNI.CustomerSearchHint hint, List<CustomerManageDefine_Customer> list) {
        List<CustomerDataListener> listeners;
        synchronized (dataListeners) {
            // The calls are made on a copy taken under the lock, so a listener may add or remove
            // listeners while it is being notified.
            listeners = new ArrayList<>(dataListeners);
        }
        for (CustomerDataListener l : listeners) {
            // The first and last arguments are always 0 here; only the code, the hint and the list
            // carry information.
            l.onCustomerDataChanged(0, errCode, hint, CustomerManageDefine_Customer.toBaseList(list), 0);
        }
    }

    /** Reminds the sender (ownerVid) of the group send seqId to send it to the customers. */
    public static void sendGroupMsgNotify(long ownerVid, long seqId, List<Long> customerIds, boolean scheduled, ICommonStringCallback callback) {
        // Only seqId and the callback reach the service; ownerVid, customerIds and scheduled do
        // not.
        service().RemindMassSend(seqId, callback);
    }

    public CustomerManageDefine_Customer getCustomerByKey(CustomerManageDefine_Key key) {
        return getCustomer(key);
    }

    public int getCustomerCount() {
        // For example, before any count is known customerCount is 0, so the service's cached total
        // is returned.
        return customerCount > 0 ? customerCount : service().GetCachedTotalCustomerCnt();
    }

    public List<CustomerManageDefine_Customer> getMyCustomerList() {
        synchronized (myCustomers) {
            // A copy, so the caller may iterate while a fetch replaces the cached list.
            return new ArrayList<>(myCustomers);
        }
    }

    public List<CustomerManageDefine_Customer> getAllCustomerList() {
        synchronized (allCustomers) {
            return new ArrayList<>(allCustomers);
        }
    }

    public List<CustomerManageDefine_Customer> getAssignableCustomerList() {
        synchronized (assignableCustomers) {
            return new ArrayList<>(assignableCustomers);
        }
    }

    /** The customers of resigned colleagues that were handed over (have a shift time). */
    public List<CustomerManageDefine_Customer> getDistributedCustomers() {
        List<CustomerManageDefine_Customer> list = new ArrayList<>();
        for (CustomerManageDefine_Customer c : getAssignableCustomerList()) {
            // Customers without relation info are skipped; only a shift time above 0 counts as
            // handed over.
            if (c.getRelationInfo() != null && c.getRelationInfo().shiftTime > 0) {
                list.add(c);
            }
        }
        return list;
    }

    /** Fetches the login user's own customers. */
    public void fetchMyCustomerList(final CustomerListCallback callback) {
        service().GetMyCustomerList(new IGetEnterpriseCustomerListAndSearachHintCallback() {
            @Override
            public void onResult(int errCode, long[][] ids, byte[][] pbCustomerKeys, byte[] stringPlaceHints) {
                // Parsing happens even when the call failed, so the customer map and listeners
                // still get any rows returned.
                List<CustomerManageDefine_Customer> list = parseCustomers(pbCustomerKeys);
                if (errCode == 0) {
                    // The own list is only replaced on success, so a failed fetch keeps the
                    // previous list; the callback always runs, with source 0 and the parsed row
                    // count.
                    replace(myCustomers, list);
                }
                deliver(callback, errCode, 0, parseHint(stringPlaceHints), list, list.size());
            }
        });
    }

    /**
     * Always goes to the service; there is no cache shortcut here.
     */
    public void reloadCustomers(final CustomerListCallback callback) { fetchMyCustomerList(callback); }

    /** Hands over the cached own customers, then (refresh) fetches them again. */
    public void loadCustomerList(boolean refresh, CustomerListCallback callback) {
        List<CustomerManageDefine_Customer> cached = getMyCustomerList();
        // The cache is used only when no refresh is asked for and it is not empty; an empty cache
        // always leads to a fetch, even with refresh false.
        if (!refresh && !cached.isEmpty()) {
            deliver(callback, 0, 0, new LocalJNI.CustomerSearchHint(), cached, cached.size());
            return;
        }
        fetchMyCustomerList(callback);
    }

    public void loadCustomers(CustomerListCallback callback) {
        loadCustomerList(callback);
    }

    public void loadCustomerList(CustomerListCallback callback) {
        loadCustomerList(false, callback);
    }

    public void refreshCustomers() {
        // With a null callback, the results only reach myCustomers and the data listeners.
        fetchMyCustomerList(null);
    }

    public void syncCustomers() { refreshCustomers(); }

    public void refresh() {
        refreshCustomers();
    }

    public void sync() {
        // Asks the service to refresh the service-group meta list and then the user's customer
        // counts; neither request takes a callback here.
        service().RefreshServiceGroupMetaList(1);
        refreshMyCustomerStat(null);
    }

    /** A page (from offset) of all customers of the group within the filter. */
    public void getAllCustomerList(Integer offset, int queryType, long groupId, WwCustomer.KFMemInfo filter, boolean refresh,
            final CustomerListCallback callback) {
        // A null offset means the first page.
        final int start = offset == null ? 0 : offset;
        // Each request asks for PAGE_SIZE rows; refresh is passed on unchanged.
        service().FetchCustomerList(groupId, filter, queryType, start, PAGE_SIZE, refresh, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errCode, int nextOffset, byte[] searchHint, byte[][] infos, int total) {
                List<CustomerManageDefine_Customer> list = parseCustomers(infos);
                if (errCode == 0) {
                    synchronized (allCustomers) {
                        // The first page (offset 0) empties the cache and later pages append:
                        // requests at 0 and then at 100 leave 200 rows after two full pages, but a
                        // new request at 0 starts over.
                        if (start == 0) {
                            allCustomers.clear();
                        }
                        allCustomers.addAll(list);
                    }
                    // On success the server's total becomes the count getCustomerCount reports.
                    customerCount = total;
                }
                // The callback's source slot carries the server's next offset, which a caller
                // passes back as offset to get the next page.
                deliver(callback, errCode, nextOffset, parseHint(searchHint), list, total);
            }
        });
    }

    /** The filter of the last count query and the number of customers it found. */
    private Pair2<WwCustomer.KFMemInfo, Integer> countPair = new Pair2<>(null, 0);

    public Pair2<WwCustomer.KFMemInfo, Integer> getCountPair() {
        return countPair;
    }

    /** Counts the customers of the group within the filter; the callback gets the code and the count. */
    public void fetchCustomers(final WwCustomer.KFMemInfo filter, int queryType, long groupId, final ICommonCallback2 callback) {
        // Used only for its total: the rows are neither parsed nor cached, and refresh is always
        // true.
        service().FetchCustomerList(groupId, filter, queryType, 0, PAGE_SIZE, true, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errCode, int nextOffset, byte[] searchHint, byte[][] infos, int total) {
                if (errCode == 0) {
                    // The pair is replaced only on success, so a failed query leaves the previous
                    // filter and count.
                    countPair = new Pair2<>(filter, total);
                }
                if (callback != null) {
                    // The callback gets the total even when errCode is nonzero.
                    callback.onResult(errCode, total);
                }
            }
        });
    }

    public void fetchCustomerList(long groupId, int queryType, WwCustomer.KFMemInfo filter,
            final CustomerManageDefine.CustomerListCallback callback) {
        // Always the first page, with refresh; the base items go back to the model's list type,
        // and the next offset becomes the last argument.
        getAllCustomerList(0, queryType, groupId, filter, true, new CustomerListCallback() {
            @Override
            public void onCustomerLoaded(int code, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> list, int count) {
                if (callback != null) {
                    callback.onCustomersLoaded(code, CustomerManageDefine_Customer.toCustomerList(list), source);
                }
            }
        });
    }

    public void getCustomerList(long groupId, int queryType, WwCustomer.KFMemInfo filter, final CustomerManageDefine.CustomerListCallback callback) { fetchCustomerList(groupId, queryType, filter, callback); }

    /** The first page of the customers within the filter, over all groups. */
    public void getCustomerListByFilter(WwCustomer.KFMemInfo filter, CustomerManageDefine.CustomerListCallback callback) {
        // Group id 0 and query type 0 are passed.
        fetchCustomerList(0L, 0, filter, callback);
    }

    /** A page (from offset) of the customers within the filter matching the keyword; an empty keyword matches all. */
    public void getCustomerListByKeyword(Integer offset, WwCustomer.KFMemInfo filter, String keyword, CustomerListCallback callback) {
        // An empty keyword pages through all customers without refresh; a keyword searches
        // instead, and that search drops the offset, so its results always report source 0.
        if (TextUtils.isEmpty(keyword)) {
            getAllCustomerList(offset, 0, 0L, filter, false, callback);
        } else {
            searchCustomers(0, 0L, 0, keyword, filter, null, callback);
        }
    }

    public void searchCustomers(Integer offset, WwCustomer.KFMemInfo filter, String keyword, CustomerListCallback callback) {
        getCustomerListByKeyword(offset, filter, keyword, callback);
    }

    /** A page of the customers of resigned colleagues that can be handed over. */
    public void requestAssignableCustomerList(Integer offset, final CustomerListCallback callback) {
        final int start = offset == null ? 0 : offset;
        // Query type 1 is passed with no filter; only the first page asks for a refresh.
        service().FetchCustomerList(0L, null, 1, start, PAGE_SIZE, start == 0, new IGetEnterpriseCustomerListPagerCallback2() {
            @Override
            public void onResult(int errCode, int nextOffset, byte[] searchHint, byte[][] infos, int total) {
                List<CustomerManageDefine_Customer> list = parseCustomers(infos);
                if (errCode == 0) {
                    synchronized (assignableCustomers) {
                        if (start == 0) {
                            // As with all customers, offset 0 restarts the cache and later pages
                            // append.
                            assignableCustomers.clear();
                        }
                        assignableCustomers.addAll(list);
                    }
                }
                deliver(callback, errCode, nextOffset, parseHint(searchHint), list, total);
            }
        });
    }

    public void getAssignableCustomerList(CustomerListCallback callback) {
        List<CustomerManageDefine_Customer> cached = getAssignableCustomerList();
        // Nothing is fetched: the cached rows go out with their count as the next offset and the
        // service's cached assignable count as the total.
        deliver(callback, 0, cached.size(), new LocalJNI.CustomerSearchHint(), cached, service().GetCachedAssignableCustomerCnt());
    }

    public void loadCustomerPage(CustomerListCallback callback, Integer offset) {
        requestAssignableCustomerList(offset, callback);
    }

    /** Searches the customers of the group by keyword within the filter. */
    public void searchCustomers(int scene, long groupId, int queryType, String keyword, WwCustomer.KFMemInfo filter,
            LocalJNI.CustomerSearchHint hint, final CustomerListCallback callback) {
        // Only groupId, keyword and the serialized filter reach the service; scene, queryType and
        // hint are not passed, and a null filter is sent as null.
        service().SearchCustomerList(groupId, keyword, filter == null ? null : MessageNano.toByteArray(filter),
                new IGetEnterpriseCustomerListCallback() {
                    @Override
                    public void onResult(int errCode, byte[][] infos) {
                        List<CustomerManageDefine_Customer> list = parseCustomers(infos);
                        // The results are not written to any of the three lists; the callback gets
                        // source 0 and the row count as the total.
                        deliver(callback, errCode, 0, new LocalJNI.CustomerSearchHint(), list, list.size());
                    }
                });
    }

    public void searchMyCustomers(CustomerSearchCallback callback) {
        // The same own-customer fetch as fetchMyCustomerList, so CustomerSearchCallback receives
        // it through onResult.
        fetchMyCustomerList(callback);
    }

    /** Makes sure the customers of the keys are known (fetching the unknown ones). */
    public void loadCustomers(CustomerManageDefine_Customer_keys keys, final ICommonResultCallback callback) {
        List<CustomerManageDefine_Key> missing = new ArrayList<>();
        if (keys != null) {
            // Only keys with no cached customer are fetched; a null keys object counts as nothing
            // missing.
            for (CustomerManageDefine_Key key : keys.getKeys()) {
                if (getCustomer(key) == null) {
                    missing.add(key);
                }
            }
        }
        if (missing.isEmpty()) {
            // When everything is already cached, the callback gets 0 right away, with no service
            // call.
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        // Two parallel arrays: index i holds the follower vid and customer id of the i-th missing
        // key.
        long[] followerVids = new long[missing.size()];
        long[] customerIds = new long[missing.size()];
        for (int i = 0; i < customerIds.length; i++) {
            followerVids[i] = missing.get(i).followerVid;
            customerIds[i] = missing.get(i).customerId;
        }
        service().FetchCustomerListByPairs(followerVids, customerIds, new IGetEnterpriseCustomerListCallback() {
            @Override
            public void onResult(int errorCode, byte[][] bytes) {
                // Parsing caches the fetched customers and tells the listeners; the callback only
                // gets the code, so the caller reads the customers back through getCustomer.
                parseCustomers(bytes);
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    /** Fetches the customer again and hands it over (the old one on failure). */
    public void refreshCustomer(final CustomerItem customer, final CustomerRefreshCallback callback) {
        // A null customer returns without calling the callback at all.
        if (customer == null) {
            return;
        }
        // Group id 0 and the customer's id are passed.
        service().RefreshCustomers(0L, customer.getId(), new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                // The old object is the fallback, so the callback gets a customer on failure, on
                // empty data and when parsing fails.
                CustomerItem result = customer;
                if (errCode == 0 && bytes != null) {
                    try {
                        // Going through put updates the cached object with the same key in place
                        // and returns it.
                        result = put(WwCustomer.CustomerRelationInfo.parseFrom(bytes));
                    } catch (Exception e) {
                        Logger.w(TAG, "refreshCustomer", e);
                    }
                }
                if (callback != null) {
                    // The callback still receives errCode, so it can tell a fallback from a fresh
                    // result.
                    callback.onCustomerRefreshed(errCode, result);
                }
            }
        });
    }

    public static void deleteCustomer(WwCustomer.CustomerRelationInfo info, ICommonResultCallback callback) {
        // The relation info is serialized before it is sent.
        service().DeleteCustomer(MessageNano.toByteArray(info), callback);
    }

    public static void shareCustomerToServer(WwCustomer.CustomerRelationInfo info, User server, ICommonStringCallback callback) {
        service().ShareCustomerToKf(info, server, callback);
    }

    /** Hands the customers (CustomerItem or relation infos) over to the server. */
    public static void batchResignCustomerToServer(Collection customers, User server, ICommonStringCallback callback) {
        // No follower vids are passed here, unlike batchResignCustomerToKf.
        service().BatchResignCustomerToKf(toRelationInfos(customers), null, server, callback);
    }

    /** Hands the customers and all customers of the followers over to the server. */
    public void batchResignCustomerToKf(List customers, Collection followerVids, User server, ICommonStringCallback callback) {
        long[] ids = null;
        // A null collection sends null; otherwise each entry becomes one array slot, in iteration
        // order.
        if (followerVids != null) {
            ids = new long[followerVids.size()];
            int i = 0;
            for (Object o : followerVids) {
                // Entries that are not numbers become 0L instead of being dropped, so the array
                // length always matches the collection size.
                ids[i++] = o instanceof Number ? ((Number) o).longValue() : 0L;
            }
        }
        service().BatchResignCustomerToKf(toRelationInfos(customers), ids, server, callback);
    }

    private static WwCustomer.CustomerRelationInfo[] toRelationInfos(Collection customers) {
        List<WwCustomer.CustomerRelationInfo> infos = new ArrayList<>();
        if (customers != null) {
            for (Object o : customers) {
                // Both raw relation infos and CustomerItems are accepted; a CustomerItem without
                // relation info, or any other type, is left out.
                if (o instanceof WwCustomer.CustomerRelationInfo) {
                    infos.add((WwCustomer.CustomerRelationInfo) o);
                } else if (o instanceof CustomerItem && ((CustomerItem) o).getRelationInfo() != null) {
                    infos.add(((CustomerItem) o).getRelationInfo());
                }
            }
        }
        // The array holds only the entries kept above, in their original order.
        return infos.toArray(new WwCustomer.CustomerRelationInfo[0]);
    }

    public void setSendInviteCustomer(long customerId) {
        service().SetSendInviteCustomer(customerId);
    }

    /** Marks that an invitation was sent in the conversation. */
    public void markInvitation(long conversationId) {
        synchronized (invitedConversations) {
            // The id is noted locally and then passed to the service as the invited customer.
            invitedConversations.add(conversationId);
        }
        service().SetSendInviteCustomer(conversationId);
    }

    /** Forgets the cached customers. */
    public synchronized void clear() {
        // The map is cleared under this instance's monitor, while each list is emptied under its
        // own monitor through replace.
        customers.clear();
        replace(myCustomers, new ArrayList<CustomerManageDefine_Customer>());
        replace(allCustomers, new ArrayList<CustomerManageDefine_Customer>());
        replace(assignableCustomers, new ArrayList<CustomerManageDefine_Customer>());
        // The shared selection map is cleared as well, so nothing stays picked after the cached
        // customers are gone.
        CustomerManageDefine_Customer.selectedMap.clear();
    }

    /** Forgets the pending messages and selections of the customer pages. */
    public void clearMessage() {
        // Only the selection map is cleared; the cached customers stay.
        CustomerManageDefine_Customer.selectedMap.clear();
    }

    // ---- conversions

    public static IContactItem toContactItem(CustomerManageDefine_Customer customer) {
        // A null customer gives null; otherwise the contact wraps the customer's user.
        return customer == null ? null : new ContactItem(1, customer.getUser(), false);
    }

    public static List<IContactItem> convertToItems(Collection<? extends CustomerItem> customers) {
        List<IContactItem> list = new ArrayList<>();
        if (customers != null) {
            for (CustomerItem c : customers) {
                // Items of other CustomerItem types are skipped, so the result can be shorter than
                // the input.
                if (c instanceof CustomerManageDefine_Customer) {
                    list.add(toContactItem((CustomerManageDefine_Customer) c));
                }
            }
        }
        return list;
    }

    public static Collection<CustomerManageDefine_Key> toKeys(Collection<? extends CustomerItem> customers) {
        List<CustomerManageDefine_Key> keys = new ArrayList<>();
        if (customers != null) {
            for (CustomerItem c : customers) {
                // As with convertToItems, only CustomerManageDefine_Customer items give keys.
                if (c instanceof CustomerManageDefine_Customer) {
                    keys.add(((CustomerManageDefine_Customer) c).getKey());
                }
            }
        }
        return keys;
    }

    /** The remote ids of the customers. */
    public static Collection<Long> toRemoteIds(Collection<? extends CustomerItem> customers) {
        List<Long> ids = new ArrayList<>();
        if (customers != null) {
            for (CustomerItem c : customers) {
                // Unlike the two methods above, every item is included, whatever its type.
                ids.add(c.getId());
            }
        }
        return ids;
    }

    /** Member rows (colleagues and departments) for the picked contacts. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> transformMemberDataFromContactItem(Collection<? extends IContactItem> items) {
        // The items are copied into a list, and a null collection is passed on as null; the
        // unchecked cast trusts the caller to ask for the element type convertContacts returns.
        List<IContactItem> list = items == null ? null : new ArrayList<IContactItem>(items);
        return (List<T>) (List<?>) MemberPresenter.convertContacts(list, null);
    }

    public static <T> List<T> transformMemberDataFromContactItem(IContactItem[] items) {
        // An array is wrapped and goes through the collection overload; null stays null.
        return transformMemberDataFromContactItem(items == null ? null : Arrays.asList(items));
    }

    public void updateMemberItems(List<MemberDataItem> items) {
        // The list is stored as given (null becomes empty), and the department of every item is
        // cached by remote id on the way; items without a department are left out of the cache.
        memberItems = items == null ? new ArrayList<MemberDataItem>() : items;
        for (MemberDataItem item : memberItems) {
            if (item.getDepartment() != null) {
                synchronized (departments) {
                    departments.put(item.getDepartment().getRemoteId(), item.getDepartment());
                }
            }
        }
    }

    // ---- users and departments

    public static CustomerServiceManager getContactManager() {
        return sInstance;
    }

    private static User findUser(long vid) {
        // A user is found through the conversation service; no conversation means null.
        TempConversation conversation = IConversation.get().getUser(vid);
        return conversation == null ? null : conversation.getUser();
    }

    public String getUserDisplayNameByVid(long vid) {
        // Service-group data is asked first; only an empty name there falls back to the contact
        // user, and an unknown user gives "".
        String name = ServiceGroupDataManager.getInstance().getUserDisplayNameByVid(vid);
        if (TextUtils.isEmpty(name)) {
            User user = findUser(vid);
            name = user == null ? "" : user.getDisplayName();
        }
        return name;
    }

    public String getUserAvatar(long vid) {
        // The same two-step lookup as the display name, for the avatar URL.
        String url = ServiceGroupDataManager.getInstance().getUserAvatarByVid(vid);
        if (TextUtils.isEmpty(url)) {
            User user = findUser(vid);
            url = user == null ? "" : user.getHeadUrl();
        }
        return url;
    }

    /** The member's real name, or "" when the member is not known. */
    public String getOriginalName(long vid) {
        User user = findUser(vid);
        // A null real name is turned into "" as well.
        return user == null ? "" : StringUtil.nullToEmpty(user.getRealName());
    }

    /** Whether the member is known, so a display name can be shown. */
    public boolean hasDisplayName(long vid) {
        return findUser(vid) != null;
    }

    /** The user of a cached customer with the id, or null. */
    private synchronized User findCustomerUser(long customerId) {
        // A linear scan of the cached customers under this instance's monitor; the first with a
        // matching id and a user wins.
        for (CustomerManageDefine_Customer customer : customers.values()) {
            if (customer.getId() == customerId && customer.getUser() != null) {
                return customer.getUser();
            }
        }
        return null;
    }

    /** Whether the cached customer carries WeChat info. */
    public boolean hasWxInfo(long customerId) {
        User user = findCustomerUser(customerId);
        // An unknown customer, or one without a user, counts as having no WeChat info.
        return user != null && user.hasWechatInfo();
    }

    /** The customer's WeChat name, or "". */
    public String getNickName(long customerId) {
        User user = findCustomerUser(customerId);
        return user == null ? "" : StringUtil.nullToEmpty(user.getExtraWechatName());
    }

    /** The customer's WeChat id, or "". */
    public String getUnionId(long customerId) {
        User user = findCustomerUser(customerId);
        return user == null ? "" : StringUtil.nullToEmpty(user.getWechatOpenId());
    }

    public Department getDepartmentByDepartmentId(long id) {
        synchronized (departments) {
            return departments.get(id);
        }
    }

    public String getDepartmentNameByDepartmentId(long id) {
        Department department = getDepartmentByDepartmentId(id);
        // A missing department or a missing info both give "".
        return department == null || department.getInfo() == null ? "" : StringUtil.nullToEmpty(department.getInfo().name);
    }

    public void updateDepartmentCache(Department[] list) {
        if (list == null) {
            return;
        }
        synchronized (departments) {
            for (Department department : list) {
                if (department != null) {
                    departments.put(department.getRemoteId(), department);
                }
            }
        }
    }

    /** The ids whose department is not cached yet. */
    public List<Long> filterNotCachedDeptIds(Collection<Long> ids) {
        List<Long> missing = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                // Null ids, cached ids and repeats are skipped, so each missing id appears once,
                // in input order.
                if (id != null && getDepartmentByDepartmentId(id) == null && !missing.contains(id)) {
                    missing.add(id);
                }
            }
        }
        return missing;
    }

    public List<Long> getDepartmentIdsToFetch(Collection<Long> ids) {
        return filterNotCachedDeptIds(ids);
    }

    public List<Long> getDepartmentIdsToFetch(long[] ids) {
        List<Long> list = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                // The primitive ids are boxed one by one so they can go through the collection
                // check.
                list.add(id);
            }
        }
        return filterNotCachedDeptIds(list);
    }

    /** Loads the departments, caches them and hands them over. */
    public void refreshDepartmentCache(long[] ids, final ResultCallback2<Department[]> callback) {
        DepartmentService departmentService = DepartmentService.getDepartmentService();
        // With no service, a null array or an empty array, the callback gets an empty array at
        // once.
        if (departmentService == null || ids == null || ids.length == 0) {
            if (callback != null) {
                callback.onResult(new Department[0]);
            }
            return;
        }
        departmentService.getDepartmentsByIds(ids, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] result) {
                // Whatever arrives is cached even when errorCode is nonzero; null is ignored by
                // updateDepartmentCache and reaches the callback as an empty array.
                updateDepartmentCache(result);
                if (callback != null) {
                    callback.onResult(result == null ? new Department[0] : result);
                }
            }
        });
    }

    public void fetchDepartments(long[] ids, ResultCallback2<Department[]> callback) {
        refreshDepartmentCache(ids, callback);
    }

    /** Loads the departments of the ids that are not cached yet. */
    public void syncDepartments(long[] ids, ResultCallback2<Department[]> callback) {
        // Only uncached ids are fetched: for ids 3 and 7 with 3 cached, only 7 is requested, and
        // the callback gets just department 7, not both.
        List<Long> missing = getDepartmentIdsToFetch(ids);
        long[] toFetch = new long[missing.size()];
        for (int i = 0; i < toFetch.length; i++) {
            toFetch[i] = missing.get(i);
        }
        // If every id is cached, the empty array makes the callback get an empty result at once.
        refreshDepartmentCache(toFetch, callback);
    }

    // ---- service groups

    public void refreshServiceGroupData(WwCustomer.ServiceGroupData group, final GroupDataChangeListener listener) {
        // The listener is told of the refreshed group; a null listener drops the result.
        ServiceGroupDataManager.getInstance().refreshServiceGroupData(group, new ServiceGroupCallback() {
            @Override
            public void onServiceGroupRefreshed(WwCustomer.ServiceGroupData data) {
                if (listener != null) {
                    listener.onGroupDataChanged(data);
                }
            }
        });
    }

    public void loadSubGroups(long parentGroupId, final SubGroupListCallback callback) {
        // This adapts ServiceGroupDataManager's callback to SubGroupListCallback and hands the
        // list over unchanged.
        ServiceGroupDataManager.getInstance().loadSubGroups(parentGroupId, new ServiceGroupDataManager.SubGroupCallback() {
            @Override
            public void onServiceGroupsLoaded(List<WwCustomer.ServiceGroupData> list) {
                if (callback != null) {
                    callback.onSubGroupsLoaded(list);
                }
            }
        });
    }

    /** Creates, changes or deletes (operType) the service group. */
    public void saveServiceGroup(Context context, int operType, WwCustomer.ServiceGroupData group, long groupId, boolean forceDelete,
            int scene, CustomerServiceToolService.IServiceGroupDataCallback callback) {
        // The operation type and force flag decide what the service does; context is not passed
        // on.
        service().OperateServiceGroup(operType, group, groupId, forceDelete, scene, callback);
    }

    public void operateServiceGroup(Context context, int operType, WwCustomer.ServiceGroupData group, long groupId, boolean forceDelete, int scene, CustomerServiceToolService.IServiceGroupDataCallback callback) { saveServiceGroup(context, operType, group, groupId, forceDelete, scene, callback); }

    // ---- welcome messages

    public static long GetSelfOpWelcomeMsgGroupId() {
        return service().GetSelfOpWelcomeMsgGroupId();
    }

    public static void saveWelcomeMsg(int config, long groupId, WwCustomer.WelcomeMsgDataV2List content, ICommonResultCallback callback) {
        // The content is serialized, and the service takes config as its last argument.
        service().AddOrUpdateWelcomeMsgV2(groupId, MessageNano.toByteArray(content), callback, config);
    }

    public static void deleteWelcomeMsg(int config, long groupId, ICommonResultCallback callback) {
        service().DelWelcomeMsgV2(groupId, callback, config);
    }

    public static void FetchWelcomeMsgV2List(int config, int messageType, IGetWelcomeMessageV2ListCallback callback) {
        // Fetched from the server, while getWelcomeMsgV2List reads the cached list; both go
        // through the same parser.
        service().FetchWelcomeMsgV2List(config, messageType, welcomeListCallback(callback));
    }

    /** The cached welcome messages of the config. */
    public static void getWelcomeMsgV2List(int config, IGetWelcomeMessageV2ListCallback callback) {
        service().GetWelcomeMsgV2List(config, welcomeListCallback(callback));
    }

    private static ICommonResultArrayDataCallback welcomeListCallback(final IGetWelcomeMessageV2ListCallback callback) {
        return new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] bytes) {
                List<WwCustomer.GroupWelcomeMsgData> list = new ArrayList<>();
                if (bytes != null) {
                    for (byte[] b : bytes) {
                        try {
                            // Each entry is parsed on its own; bad ones are logged and skipped, so
                            // the list can be shorter than the array.
                            list.add(WwCustomer.GroupWelcomeMsgData.parseFrom(b));
                        } catch (Exception e) {
                            Logger.w(TAG, "welcomeList", e);
                        }
                    }
                }
                if (callback != null) {
                    // The callback always gets a list, possibly empty, along with the error code.
                    callback.onResult(errorCode, list);
                }
            }
        };
    }

    // ---- group sends

    public static void createEnterpriseMassMessage(WwCustomer.CreateGroupMsgReq request, ICommonStringLongCallback callback) {
        // The request is serialized; the callback gets the service's code, message and sequence
        // number.
        service().CreateMassSend(MessageNano.toByteArray(request), callback);
    }

    public void fetchNewestCustomerInfos(final IGetCorpNewestCustomerInfoCallback callback) {
        service().GetCorpNewestCustomerInfo(new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] bytes) {
                List<WwCustomer.Newestcustomerinfo> list = parseNewest(bytes);
                if (errorCode == 0) {
                    // The in-memory copy is only replaced on success, while the callback also gets
                    // whatever failed results parse to.
                    newestCustomerInfos = list;
                }
                if (callback != null) {
                    callback.onResult(errorCode, list);
                }
            }
        });
    }

    public List<WwCustomer.Newestcustomerinfo> getNewestCustomerInfos() {
        List<WwCustomer.Newestcustomerinfo> cached = parseNewest(service().GetCachedCorpNewestCustomerInfo());
        // The service's cache wins whenever it holds entries; only when it parses to nothing is
        // the last successful fetch used.
        return cached.isEmpty() ? newestCustomerInfos : cached;
    }

    private static List<WwCustomer.Newestcustomerinfo> parseNewest(byte[][] bytes) {
        List<WwCustomer.Newestcustomerinfo> list = new ArrayList<>();
        if (bytes != null) {
            for (byte[] b : bytes) {
                try {
                    list.add(WwCustomer.Newestcustomerinfo.parseFrom(b));
                } catch (Exception e) {
                    Logger.w(TAG, "parseNewest", e);
                }
            }
        }
        return list;
    }

    public void fetchPersonalSendableCustomerCount(int stageId, long[] customerIds, long msgId,
            final IFetchPersonalSendableCustomerCountCallback callback) {
        service().FetchPersonalSendableCustomerCount(stageId, customerIds, msgId, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                WwCustomer.QueryCustomerCanGroupSendRsp rsp = null;
                try {
                    // A null body or a parse failure leaves rsp null; the callback is still
                    // called, with errCode.
                    rsp = bytes == null ? null : WwCustomer.QueryCustomerCanGroupSendRsp.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "fetchPersonalSendableCustomerCount", e);
                }
                if (callback != null) {
                    callback.onResult(errCode, rsp);
                }
            }
        });
    }

    public void fetchGroupMessageById(long msgId, int seq, final IFetchGroupMessageByIdCallback callback) {
        service().FetchGroupMessageById(msgId, seq, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                WwCustomer.GroupMsgListData data = null;
                try {
                    // Same pattern: data is null when there are no bytes or they fail to parse.
                    data = bytes == null ? null : WwCustomer.GroupMsgListData.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "fetchGroupMessageById", e);
                }
                if (callback != null) {
                    callback.onResult(errCode, data);
                }
            }
        });
    }

    private static List<CustomerManageDefine.GroupSendListCommonItem> toGroupSendItems(byte[][] bytes, int type) {
        List<CustomerManageDefine.GroupSendListCommonItem> list = new ArrayList<>();
        if (bytes != null) {
            for (byte[] b : bytes) {
                try {
                    // Entries that fail to parse are logged and skipped; each item carries the
                    // list type it was loaded for.
                    list.add(new CustomerManageDefine.GroupSendListCommonItem(WwCustomer.GroupMsgListData.parseFrom(b), type));
                } catch (Exception e) {
                    Logger.w(TAG, "toGroupSendItems", e);
                }
            }
        }
        synchronized (GROUP_SEND_ITEMS) {
            for (CustomerManageDefine.GroupSendListCommonItem item : list) {
                // Every parsed item is also recorded by its key's id, so a later load of the same
                // id overwrites the earlier item.
                GROUP_SEND_ITEMS.put(item.getKey().mId, item);
            }
        }
        return list;
    }

    /** The group sends loaded so far, by their key's id. */
    private static final Map<Long, CustomerManageDefine.GroupSendListCommonItem> GROUP_SEND_ITEMS = new HashMap<>();

    /** The loaded group send of the key; null when none of the loaded lists had it. */
    public CustomerManageDefine.GroupSendListCommonItem getGroupSendItem(CustomerManageDefine.GroupSendListCommonItem.Key key) {
        // A null key gives null without locking.
        if (key == null) {
            return null;
        }
        synchronized (GROUP_SEND_ITEMS) {
            return GROUP_SEND_ITEMS.get(key.mId);
        }
    }

    /** The cached send state of each customer of the group send. */
    public void getMassSendState(long msgId, com.tencent.wework.foundation.callback.IGetMassSendStateCallback callback) {
        service().GetMassSendState(msgId, callback);
    }

    /** Fetches the send states of the scene (type) from the server, from the given start. */
    public void getMassSendStateByType(int type, long start, com.tencent.wework.foundation.callback.IGetMassSendStateCallback callback) {
        // The type selects the scene, and start is where paging begins.
        service().FetchMassSendState(type, start, callback);
    }

    /** The cached group sends of the type. */
    public void observeGroupSendList(final int type, final CustomerManageDefine.GroupSendListCallback callback) {
        service().GetCacheMessageListByType(type, new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] bytes) {
                if (callback != null) {
                    // Besides going to the callback, the parsed items also fill the shared
                    // group-send map.
                    callback.onGroupSendListLoaded(errorCode, toGroupSendItems(bytes, type));
                }
            }
        });
    }

    /** A page of group sends of the type after the cursor. */
    public void fetchGroupSendList(final int type, WwCustomer.MsgListFilterCondition filter, WwCustomer.GroupMsgListData cursor, int count,
            final CustomerManageDefine.GroupSendLoadCallback callback) {
        service().FetchMessageListByType(type, filter, cursor, count, new ICommonResultArrayDataBooleanCallback() {
            @Override
            public void onResult(int retCode, byte[][] dd, boolean end) {
                if (callback != null) {
                    // The service's end flag is turned around, so the callback's last argument
                    // means more pages remain.
                    callback.onGroupSendLoaded(retCode, toGroupSendItems(dd, type), !end);
                }
            }
        });
    }

    /** Creates the group send of the request; the message (when given) is its content. */
    public static void createGroupMsg(WwCustomer.CreateGroupMsgReq request, Message message, ICommonStringLongCallback callback) {
        // A message without info leaves the request untouched.
        if (message != null && message.getInfo() != null) {
            WwCustomer.GroupSendData data = new WwCustomer.GroupSendData();
            data.contentType = message.getInfo().contentType;
            data.content = message.getInfo().content;
            // The message's content is appended after the existing entries: with two entries, the
            // new array holds three and the message sits at index 2. request.contentlist must not
            // be null here.
            WwCustomer.GroupSendData[] list = new WwCustomer.GroupSendData[request.contentlist.length + 1];
            System.arraycopy(request.contentlist, 0, list, 0, request.contentlist.length);
            list[list.length - 1] = data;
            request.contentlist = list;
        }
        createEnterpriseMassMessage(request, callback);
    }

    /** Creates an enterprise group send to the range at the time (seconds; 0 now); id is the one edited or 0. */
    public void createGroupSendMsg(WwCustomer.KFMemInfo range, int laterTimestamp, long id, final ICommonCallback2 callback) {
        WwCustomer.CreateGroupMsgReq request = new WwCustomer.CreateGroupMsgReq();
        request.mode = new WwCustomer.GroupSendMode();
        request.mode.range = range;
        // The default admin group, or 0L when the user has none.
        request.mode.groupid = getDefaultOwnerAdminGroupId();
        // Per the method doc, 0 sends now; otherwise it is the send time in seconds.
        request.laterTimestamp = laterTimestamp;
        request.id = id;
        createEnterpriseMassMessage(request, new ICommonStringLongCallback() {
            @Override
            public void onResult(int code, String errMsg, long seqno) {
                if (callback != null) {
                    // The sequence number is narrowed to int, so any bits above 32 are lost, and
                    // the error message is not passed on.
                    callback.onResult(code, (int) seqno);
                }
            }
        });
    }

    // ---- statistics

    public void getBehaviorDataDetail(long startTimeSec, long[] vids, long[] partyIds, boolean forceRefresh, int timeRange, int scene,
            int sortType, int dataType, boolean ascending, final IGetBehaviorDataDetail2Callback callback) {
        service().GetBehaviorDataDetail(startTimeSec, vids, partyIds, forceRefresh, timeRange, scene, sortType, dataType, ascending,
                new IGetBehaviorDataDetailCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data, int start, int total) {
                        // An empty list is the default, so the callback never gets null when data
                        // is missing or fails to parse.
                        WwCustomer.BehaviorDataVidItemList list = new WwCustomer.BehaviorDataVidItemList();
                        try {
                            if (data != null) {
                                list = WwCustomer.BehaviorDataVidItemList.parseFrom(data);
                            }
                        } catch (Exception e) {
                            Logger.w(TAG, "getBehaviorDataDetail", e);
                        }
                        if (callback != null) {
                            callback.onResult(errCode, list, start, total);
                        }
                    }
                });
    }
    /** No switch for the onsite-service dot is known on this side, so the dot stays off. */
    public static boolean isOnsiteServiceDotEnabled() {
        return false;
    }

    /** A customer-service conversation was opened. */
    public static void onConversationEnter(long conversationId, long remoteId) {
        Logger.d(TAG, "onConversationEnter", conversationId, remoteId);
    }

    /** The current corp's event links (its URL rules' vid list), by vid. */
    public Map<Long, com.tencent.wework.foundation.model.pb.Corpinfo.EventVidItem> getEventVidItems() {
        Map<Long, com.tencent.wework.foundation.model.pb.Corpinfo.EventVidItem> items = new HashMap<>();
        com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig config = EnterpriseSelectionManager.getCurrentCorpInfo();
        // Any missing level (config, rule or vid list) gives an empty map.
        if (config != null && config.urlTransRule != null && config.urlTransRule.vidlist != null) {
            for (com.tencent.wework.foundation.model.pb.Corpinfo.EventVidItem item : config.urlTransRule.vidlist) {
                if (item != null) {
                    // Null entries are skipped, and a repeated vid keeps the last item.
                    items.put(item.vid, item);
                }
            }
        }
        return items;
    }
}
