package unnamed;

import android.content.Context;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helpers for the rows of the contact lists: the entry rows (type 4, told apart by their negative
 * item ids), the A-Z order and its index letters, and filter flags.
 */
public final class ContactItemHelper {

    /** The item type of entry rows. */
    public static final int TYPE_ENTRY = 4;

    private static final Comparator<ContactItem> AZ = new Comparator<ContactItem>() {
        @Override
        public int compare(ContactItem a, ContactItem b) {
            return StringUtil.nullToEmpty(a.getSortKey()).compareToIgnoreCase(StringUtil.nullToEmpty(b.getSortKey()));
        }
    };

    /**
     * Hears a list of contact rows. Callers take it under either name; the loaders call onLoaded,
     * which passes it on to onItemsLoaded unless overridden.
     */
    public interface ContactListCallback {
        default void onLoaded(ArrayList<ContactItem> items) {
            onItemsLoaded(items);
        }

        default void onItemsLoaded(ArrayList<ContactItem> items) {
        }
    }

    /** The id of the entry row that opens the picker for a new conversation. */
    public static final long NEW_CONVERSATION_ITEM_ID = -200003L;

    /** The show types (groups of users listed as one row, such as 19) that are on. */
    private static final Set<Integer> sEnabledShowTypes = new HashSet<>();

    private ContactItemHelper() {
    }

    /** The ids of the entry rows that open the top level, and that pick every row of the list. */
    public static final long ROOT_ENTRY_ITEM_ID = -200004L;
    public static final long SELECT_ALL_ITEM_ID = -200005L;

    public static boolean isRootEntryItem(ContactItem item) {
        return isDepartmentEntry(item) && item.getItemId() == ROOT_ENTRY_ITEM_ID;
    }

    public static boolean isSelectAllItem(ContactItem item) {
        return isDepartmentEntry(item) && item.getItemId() == SELECT_ALL_ITEM_ID;
    }

    /** The index letters of the rows (see getIndexTitles), after the given leading titles if any. */
    public static ArrayList<String> buildIndexTitles(List<ContactItem> items, List<String> leadingTitles) {
        ArrayList<String> titles = new ArrayList<>();
        if (leadingTitles != null) {
            titles.addAll(leadingTitles);
        }
        for (String title : getIndexTitles(items)) {
            if (!titles.contains(title)) {
                titles.add(title);
            }
        }
        return titles;
    }

    public static boolean isNewConversationItem(ContactItem item) {
        return isDepartmentEntry(item) && item.getItemId() == NEW_CONVERSATION_ITEM_ID;
    }

    public static void setShowTypeEnabled(int showType, boolean enabled) {
        synchronized (sEnabledShowTypes) {
            if (enabled) {
                sEnabledShowTypes.add(showType);
            } else {
                sEnabledShowTypes.remove(showType);
            }
        }
    }

    public static void setTypeEnabled(int showType, boolean enabled) { setShowTypeEnabled(showType, enabled); }

    /**
     * The users listed under the show type, from the loaded map of department users (see
     * UserInfo.loadFullDepartmentUsers); empty when the type is off or its users are not loaded.
     */
    public static Set<Long> getUserIdsByShowType(int showType) {
        synchronized (sEnabledShowTypes) {
            if (!sEnabledShowTypes.contains(showType)) {
                return new HashSet<>();
            }
        }
        Set<Long> ids = UserInfo.getDepartmentUserIds((long) showType);
        return ids != null ? ids : new HashSet<Long>();
    }

    public static Set<Long> getContactIdSet(int showType) { return getUserIdsByShowType(showType); }

    /** Scenes whose pick has a bound of its own, tighter than the default (104, the phone call). */
    public static boolean isLimitedSense(int selectSense) {
        return selectSense == 104;
    }

    /**
     * The rows that stay picked and can't be removed: the params' usersInit, and the logged-in
     * user when selfFixedSelect is set. useEmailConv (the conversation is made from mail addresses)
     * changes nothing here.
     */
    public static List<ContactItem> getFixedItems(CommonSelectFragment_CommonSelectParams params, boolean useEmailConv) {
        List<ContactItem> items = new ArrayList<>();
        if (params == null) {
            return items;
        }
        if (params.usersInit != null) {
            for (IContactItem item : params.usersInit) {
                if (item instanceof ContactItem && !items.contains(item)) {
                    items.add((ContactItem) item);
                }
            }
        }
        if (params.selfFixedSelect) {
            User self = IAccount.get().getLoginUser();
            if (self != null) {
                ContactItem item = new ContactItem(1, self, false);
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** How many of the fixed rows count toward the most a pick may take. */
    public static int countFixedItems(Context context, List<ContactItem> fixedItems) {
        int count = 0;
        if (fixedItems != null) {
            for (ContactItem item : fixedItems) {
                if (item != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The conversations of the list as contact rows (type 3), handed to the listener with code 0. */
    public static void loadConversations(ContactUpdateListener listener) {
        List<IContactItem> items = new ArrayList<>();
        for (ConversationItem conversation : ConversationManager.getInstance().getConversationList()) {
            if (conversation != null && conversation.getConversation() != null) {
                items.add(new ContactItem(3, conversation, false));
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, items, new ArrayList<String>());
        }
    }

    /**
     * The people of the recent single chats, in the conversation list's order, as user rows,
     * handed to the listener with code 0 and their ids (as text); excludedIds are left out.
     */
    public static void loadCommonUseContacts(Set<Long> excludedIds, ContactUpdateListener listener) {
        List<IContactItem> items = new ArrayList<>();
        List<String> vids = new ArrayList<>();
        for (ConversationItem conversation : ConversationManager.getInstance().getConversationList()) {
            if (conversation == null || !conversation.isSingleChat() || conversation.isSelf()) {
                continue;
            }
            ConversationItem.ConversationMember peer = conversation.getPeerMember(false);
            User user = peer == null ? null : peer.getUser();
            if (user == null || (excludedIds != null && excludedIds.contains(user.getRemoteId()))) {
                continue;
            }
            items.add(new ContactItem(1, user, false));
            vids.add(String.valueOf(user.getRemoteId()));
        }
        if (listener != null) {
            listener.onContactUpdated(0, items, vids);
        }
    }

    /** Hands the params to the fragment with their fixed rows, and redraws its picks once its views are made (until then its own set-up draws them). */
    public static void updateFragmentData(CommonSelectFragment_CommonSelectParams params, CommonSelectFragment fragment,
            boolean useEmailConv) {
        if (fragment == null || params == null) {
            return;
        }
        fragment.setParams(params);
        fragment.setPreselected(getFixedItems(params, useEmailConv), params.fixedItemIds, params.fixedDeptIds);
        if (fragment.getView() != null) {
            fragment.refreshState();
        }
    }

    /** Whether the row is the entry row with the given id. */
    public static boolean isEntry(ContactItem item, int entryId) {
        return isDepartmentEntry(item) && item.getItemId() == entryId;
    }

    public static boolean isSpecialItem(ContactItem item, int entryId) {
        return isEntry(item, entryId);
    }

    public static boolean checkSpecialItem(ContactItem item, int entryId) {
        return isEntry(item, entryId);
    }

    /** Whether the row is an entry row, which opens a sub-list instead of standing for a contact. */
    public static boolean isDepartmentEntry(ContactItem item) {
        return item != null && item.getType() == TYPE_ENTRY;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Sorts the rows by their sort keys, A-Z. */
    public static void sortByAZComparator(List<ContactItem> items) {
        if (items != null) {
            Collections.sort(items, AZ);
        }
    }

    /** By the month the customer was added (year-month, "#" when unknown), once per run of rows, as the rows are sorted. */
    public static List<String> buildIndexTitlesByOutCustomerCreateTime(List<IContactItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            for (IContactItem item : items) {
                long seconds = item == null ? 0 : item.getCreateTime();
                String title = seconds <= 0 ? "#" : month.format(new Date(seconds * 1000L));
                if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** The index letters of the rows, in order and each once. */
    public static List<String> getIndexTitles(List<ContactItem> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                String letter = indexLetter(item);
                if (!titles.contains(letter)) {
                    titles.add(letter);
                }
            }
        }
        return titles;
    }

    public static List<String> getIndexLabels(List<ContactItem> items) {
        return getIndexTitles(items);
    }

    private static String indexLetter(ContactItem item) {
        return String.valueOf(ContactListSorter.getIndexLetter(item));
    }

    /**
     * Loads the rows picked when the screen opens: the given rows (initData) and the users and,
     * with withDepartments, the departments of the ids in params. The callback gets them all.
     */
    public static void loadSelectedItems(CommonSelectFragment_CommonSelectParams params, final ContactListCallback callback,
            boolean withDepartments) {
        final ArrayList<ContactItem> items = new ArrayList<>();
        if (params == null) {
            if (callback != null) {
                callback.onLoaded(items);
            }
            return;
        }
        if (params.initData != null) {
            for (IContactItem item : params.initData) {
                if (item instanceof ContactItem) {
                    items.add((ContactItem) item);
                }
            }
        }
        ContactListSorter.loadUsersAndDepartments(params.selectInitIds, withDepartments ? params.selectInitDeptIds : null,
                new ContactLoadCallback() {
            @Override
            public void onLoaded(Department department, List<IContactItem> loaded, long[] ids) {
                if (loaded != null) {
                    for (ContactItem item : ContactItem.toContactItems(loaded)) {
                        if (!items.contains(item)) {
                            items.add(item);
                        }
                    }
                }
                if (callback != null) {
                    callback.onLoaded(items);
                }
            }
        });
    }

    /** The most rows a pick in the scene may take (withFixed: fixed rows included, the same bound). */
    public static int getMaxSelectCount(int selectSense, boolean withFixed) {
        return ContactSelectListAdapter.getMaxSelectCount(selectSense);
    }

    /** Ids of the contacts the last getSupportOutFriendContacts found; null until then. */
    private static Set<Long> sOutFriendIds;
    private static boolean sRecentContactsLoaded;

    /** Whether the reminder goes to everyone: the item is the root department. */
    public static boolean isMsgRemainderForAllContact(IContactItem item) {
        return item != null && item.getType() == 2 && item.isRootDepartment();
    }

    /**
     * The members of the conversation (by local id) as user rows, handed to the listener with code
     * 0; withSelf keeps the login user. The other two flags change nothing here.
     */
    public static void getContactListOfConv(long convId, boolean withSelf, boolean withExternal, boolean forceRefresh,
            ContactUpdateListener listener) {
        List<IContactItem> items = new ArrayList<>();
        ConversationItem conversation = ConversationManager.getInstance().getConversationItem(convId);
        if (conversation != null) {
            for (ConversationItem.ConversationMember member : conversation.getMembers()) {
                if (member.getUser() != null && (withSelf || !member.isSelf())) {
                    items.add(new ContactItem(1, member.getUser(), false));
                }
            }
        }
        if (listener != null) {
            listener.onContactUpdated(0, items, new ArrayList<String>());
        }
    }

    /** The contacts that can be marked, outside ones included, as user rows; their ids are kept. */
    public static void getSupportOutFriendContacts(final ContactUpdateListener listener) {
        com.tencent.wework.foundation.logic.ContactService.getService().GetMarkableContacts(true,
                new com.tencent.wework.foundation.callback.IGetMarkableContactsCallback() {
            @Override
            public void onResult(int errorCode, User[] users, long[] markTimes) {
                List<IContactItem> items = new ArrayList<>();
                Set<Long> ids = new HashSet<>();
                if (errorCode == 0 && users != null) {
                    for (User user : users) {
                        if (user != null) {
                            items.add(new ContactItem(1, user, false));
                            ids.add(user.getRemoteId());
                        }
                    }
                    synchronized (ContactItemHelper.class) {
                        sOutFriendIds = ids;
                    }
                }
                if (listener != null) {
                    listener.onContactUpdated(errorCode, items, new ArrayList<String>());
                }
            }
        });
    }

    public static synchronized void clearOutFriendIdsCache() {
        sOutFriendIds = null;
    }

    /** Loads the recent conversations as contact rows once, so the first pick opens quickly. */
    public static void checkAndPreLoadRecentContacts() {
        synchronized (ContactItemHelper.class) {
            if (sRecentContactsLoaded) {
                return;
            }
            sRecentContactsLoaded = true;
        }
        loadConversations(null);
    }
}
