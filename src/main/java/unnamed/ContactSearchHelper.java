/*
 * Searches contacts for a key and hands the newest search's results to a DataSearchListener as
 * copies of the contact, conversation and message lists. Each search starts in begin, which resets
 * the count, total and hint and bumps generation. Asynchronous answers carry the generation they
 * began with and are dropped once a newer search, stopSearch or release has bumped it. The global
 * search also runs the core message search and, for keys shaped like a mobile, phone or email, a
 * server lookup whose found name becomes the hint.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Searches contacts for a key and reports the newest key's matches to its DataSearchListener
 * (contacts, chats (none), and, for the global search, the chats with the messages found).
 * Keys shaped like a mobile number, a phone number or an email address can also be looked up on
 * the server (startLimitSearch).
 */
public class ContactSearchHelper implements DataSearchHelper {

    private static final String TAG = "ContactSearchHelper";

    /**
     * Example: 13812345678 matches as a 1 followed by ten digits, and so does +8613812345678,
     * where the plus and up to three digits come before the 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{0,3}1\\d{10}$");
    /**
     * Matches five to twenty digits or dashes after an optional plus, e.g. 010-12345678.
     * isPhoneLimitSearch tests MOBILE first, so a mobile number never counts as a phone.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[\\d-]{5,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** Hears a one-off search: code 0 on success, the list searched and the matches found. */
    public interface SearchCallback {
        void onSearchResult(int code, List<ContactItem> list, List<ContactItem> results);
    }

    /** Decides which conversations may show among the results. */
    public interface SearchFilter {
        boolean filter(ConversationItem conversation);
    }

    /** Copied by mail searches: search every mail, not only recent ones. */
    public boolean searchAllMail;

    private DataSearchListener listener;
    private String searchKey = "";
    /**
     * begin and stopSearch bump this, and callbacks compare their captured value with it to drop
     * stale answers.
     */
    private int generation;
    private int searchType;
    /**
     * Holds bit flags: 1 when the last delivered local search found contacts, 2 when
     * startLimitSearch found a user.
     */
    private int searchCount;
    private int searchTotal;
    private String searchHint = "";
    private LocalJNI.SearchUserOptions options;
    private SearchFilter filter;
    private List<ContactItem> contactResults = new ArrayList<>();
    private List<ContactItem> conversationResults = new ArrayList<>();
    private List<ContactItem> messageResults = new ArrayList<>();
    private List<ContactItem> mailResults = new ArrayList<>();

    public ContactSearchHelper(DataSearchListener listener) {
        this.listener = listener;
    }

    /** Mobile number: 11 digits starting with 1, maybe after a country code. */
    public static boolean isMobileLimitSearch(String key) {
        // The key is trimmed first, so " 13812345678 " also counts.
        return key != null && MOBILE.matcher(key.trim()).matches();
    }

    /** Other phone numbers: digits and dashes, not a mobile number. */
    public static boolean isPhoneLimitSearch(String key) {
        return key != null && !isMobileLimitSearch(key) && PHONE.matcher(key.trim()).matches();
    }

    public static boolean isEmailLimitSearch(String key) {
        return key != null && EMAIL.matcher(key.trim()).matches();
    }

    public static boolean needsServerSearch(String key) {
        return isMobileLimitSearch(key);
    }

    public static boolean needsServerLookup(String key) {
        return isPhoneLimitSearch(key);
    }

    public static boolean needsServerMatch(String key) {
        return isEmailLimitSearch(key);
    }

    /** Searches the server (WeChat users too) for key; users already in list are left out. */
    public static void searchRemote(String key, final List<ContactItem> list, final SearchCallback callback) {
        ContactService.getService().SearchContactIncludeXid(key, true, false, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {
                if (callback != null) {
                    // The error code passes through unchanged. The matches lose any user already
                    // in list, and any repeat, by toItems.
                    callback.onSearchResult(errorCode, list, toItems(users, list));
                }
            }
        });
    }

    /** Searches the local contacts for key; users already in list are left out. */
    public static void searchLocal(String key, final List<ContactItem> list, final SearchCallback callback) {
        // The users of list go to the core search and are also dropped from its answer by toItems.
        ContactService.getService().SearchCustomContacts(key, usersOf(list), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (callback != null) {
                    callback.onSearchResult(errorCode, list, toItems(users, list));
                }
            }
        });
    }

    public void setOptions(LocalJNI.SearchUserOptions options) {
        this.options = options;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }

    public void search(String key, int type) {
        search(key, type, false, false);
    }

    /**
     * Searches the contacts for key; results of an earlier key are dropped. withConversations (the
     * global search) also searches the messages of the chats, and looks a key shaped like a mobile,
     * phone or email up (startLimitSearch).
     */
    public void search(String key, int type, boolean withConversations, boolean refresh) {
        final int gen = begin(key, type);
        // An empty key reports empty result lists at once, without asking the contact service.
        if (TextUtils.isEmpty(searchKey)) {
            deliver(gen, null);
            return;
        }
        // The message search runs synchronously, before the contact search starts. Its items are
        // held until the contact answer arrives, so both are reported together.
        final List<ContactItem> messages = withConversations ? searchMessages(searchKey) : new ArrayList<ContactItem>();
        ContactService.getService().SearchLocalContact(0, searchKey, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                deliver(gen, users, messages);
            }
        });
        // The server lookup runs only for the global search, and it reports on its own when it
        // answers.
        if (withConversations && (isMobileLimitSearch(searchKey) || isPhoneLimitSearch(searchKey) || isEmailLimitSearch(searchKey))) {
            startLimitSearch();
        }
    }

    /** The chats whose messages hold key, each with the messages found (the core's message search). */
    private static List<ContactItem> searchMessages(String key) {
        List<ContactItem> items = new ArrayList<>();
        SearchMessageResult result = ConversationService.getService().SearchMessages(key);
        // Each conversation found becomes one item of kind 3 and category 4, holding its found
        // messages. The ConversationItem already listed by ConversationManager is preferred;
        // otherwise a new one wraps the conversation.
        for (Conversation conversation : result.getConversations()) {
            ConversationItem listed = ConversationManager.getInstance().getItemByLocalId(conversation.getLocalId());
            ContactItem item = new ContactItem(3, listed != null ? listed : new ConversationItem(conversation), true);
            item.setSearchResult(3, result.getMessages(conversation));
            item.setSearchCategory(4);
            items.add(item);
        }
        return items;
    }

    /** Searches key among the users of a contact group. */
    public void searchByGroupId(String key, long groupId) {
        final int gen = begin(key, 0);
        ContactService.getService().GetOneContactGroupInfoUsers(groupId, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // matching reads searchKey when the answer arrives. If a newer search changed the
                // key, deliver drops the result anyway.
                deliver(gen, matching(users, searchKey));
            }
        });
    }

    /** Searches key among the members of conversation. */
    @Override
    public void search(String key, Conversation conversation, int type) {
        int gen = begin(key, type);
        User[] users = null;
        if (conversation != null) {
            WwConversation.ConvMember[] members = conversation.getMembers();
            // A null member array counts as no members.
            long[] ids = new long[members == null ? 0 : members.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = members[i].userRemoteId;
            }
            users = conversation.GetUserList(ids);
        }
        // This runs synchronously, so the listener hears the result before the method returns.
        deliver(gen, matching(users, searchKey));
    }

    /** Searches key among the given members (users, contact items or member ids). */
    public void searchInConversation(String key, Collection<?> members, int type) {
        final int gen = begin(key, type);
        final List<User> users = new ArrayList<>();
        final List<Long> ids = new ArrayList<>();
        if (members != null) {
            // Users, and contact items that have a user, are used as they are. Member records and
            // Long values are ids to look up. Anything else, including a contact item without a
            // user, is skipped.
            for (Object member : members) {
                if (member instanceof User) {
                    users.add((User) member);
                } else if (member instanceof ContactItem && ((ContactItem) member).getUser() != null) {
                    users.add(((ContactItem) member).getUser());
                } else if (member instanceof WwConversation.ConvMember) {
                    ids.add(((WwConversation.ConvMember) member).userRemoteId);
                } else if (member instanceof Long) {
                    ids.add((Long) member);
                }
            }
        }
        // With nothing to look up, the match is delivered at once, without the user service.
        if (ids.isEmpty()) {
            deliver(gen, matching(users.toArray(new User[0]), searchKey));
            return;
        }
        long[] vids = new long[ids.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = ids.get(i);
        }
        IUserManager.get().getUserByIdWithScene(vids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] found) {
                // Looked-up users are added to the ones given directly. A null answer keeps only
                // those.
                if (found != null) {
                    for (User user : found) {
                        users.add(user);
                    }
                }
                deliver(gen, matching(users.toArray(new User[0]), searchKey));
            }
        });
    }

    /** Searches key among the given contact items (the ones already chosen). */
    public void search(String key, ContactItem[] items) {
        // A null array searches no members, and type is always 0.
        searchInConversation(key, items == null ? null : java.util.Arrays.asList(items), 0);
    }

    @Override
    public void startSearch(String key, int type) {
        search(key, type);
    }

    /**
     * Looks the key (a mobile, phone or email) up on the server. A found user's name becomes the
     * search hint, and flag 2 of the search count tells that one was found.
     */
    public void startLimitSearch() {
        // The generation and key are captured now, so a lookup that answers after a newer search
        // or stopSearch is ignored.
        final int gen = generation;
        final String key = searchKey;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DepartmentService.getDepartmentService().SearchUserByMobileNumber(key, searchType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (gen != generation) {
                    return;
                }
                // Only the first returned user counts. An error or an empty answer clears the hint
                // but leaves bit 2 as it was.
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    searchHint = StringUtil.nullToEmpty(users[0].getDisplayName());
                    searchCount |= 2;
                } else {
                    searchHint = "";
                }
                report();
            }
        });
    }

    /** Takes matches found elsewhere (e.g. searchRemote) while the search still runs. */
    public boolean acceptResults(List<ContactItem> results) {
        // Returns false after release, with no key set, or with nothing to add.
        if (listener == null || TextUtils.isEmpty(searchKey) || results == null || results.isEmpty()) {
            return false;
        }
        for (ContactItem item : results) {
            // Items already in contactResults (by contains) are skipped. The listener is not
            // called here; only the total changes.
            if (item != null && !contactResults.contains(item)) {
                contactResults.add(item);
            }
        }
        // The total is recomputed over all four lists, including any mail results.
        searchTotal = contactResults.size() + conversationResults.size() + messageResults.size() + mailResults.size();
        return true;
    }

    public boolean isSearchReady() {
        return listener != null && !TextUtils.isEmpty(searchKey);
    }

    /** Server search is off when the search is kept to colleague-service entries. */
    public boolean isRemoteSearchEnabled() {
        // With no options set, remote search is on.
        return options == null || !options.includeOnlyColleagueService;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public int getSearchTotal() {
        return searchTotal;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public List<ContactItem> getContactResults() {
        return contactResults;
    }

    public List<ContactItem> getConversationResults() {
        return conversationResults;
    }

    public List<ContactItem> getMessageResults() {
        return messageResults;
    }

    public List<ContactItem> getMailResults() {
        return mailResults;
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public void setSearchKey(String key) {
        this.searchKey = StringUtil.nullToEmpty(key);
    }

    /** Drops the results of the running search. */
    public void stopSearch() {
        // Pending answers still hold the old generation and are dropped. Results already delivered
        // stay in the lists.
        generation++;
    }

    public void cancelSearch() {
        stopSearch();
    }

    @Override
    public void release() {
        stopSearch();
        // After this, report does nothing, and acceptResults and isSearchReady return false.
        listener = null;
    }

    private int begin(String key, int type) {
        searchKey = StringUtil.nullToEmpty(key);
        searchType = type;
        searchCount = 0;
        searchTotal = 0;
        searchHint = "";
        // Pre-increment returns the new value, which is the one this search's callbacks compare
        // against.
        return ++generation;
    }

    private void deliver(int gen, User[] users) {
        deliver(gen, users, new ArrayList<ContactItem>());
    }

    private void deliver(int gen, User[] users, List<ContactItem> messages) {
        if (gen != generation) {
            return;
        }
        List<ContactItem> items = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                // accepts applies the options' filters, and null users are skipped.
                if (user != null && accepts(user)) {
                    items.add(new ContactItem(1, user, true));
                }
            }
        }
        contactResults = items;
        conversationResults = new ArrayList<>();
        messageResults = messages;
        mailResults = new ArrayList<>();
        // Bit 2 survives, so a server lookup that answered first is not lost. Example: a lookup
        // left the count at 2 and three local matches arrive, giving 1|2 = 3 and a total of 3 plus
        // the messages.
        searchCount = (items.isEmpty() ? 0 : 1) | (searchCount & 2);
        // Conversation and mail results were just emptied, so they add nothing to the total.
        searchTotal = items.size() + messages.size();
        report();
    }

    @SuppressWarnings("unchecked")
    private void report() {
        if (listener == null) {
            return;
        }
        Logger.d(TAG, "report", searchKey, contactResults.size());
        // The listener gets copies, so keeping or changing them leaves the helper's lists alone.
        // Mail results are not passed.
        listener.onDataSearchResultCallback(new ArrayList<>(contactResults), new ArrayList<>(conversationResults), new ArrayList<>(messageResults));
    }

    private boolean accepts(User user) {
        if (options == null) {
            return true;
        }
        // includeOnlyColleagueService keeps only users with isInnerCustomerServer. excludeDeleted
        // drops users with isUserResignation.
        if (options.includeOnlyColleagueService && !user.isInnerCustomerServer()) {
            return false;
        }
        return !(options.excludeDeleted && user.isUserResignation());
    }

    private static User[] matching(User[] users, String key) {
        List<User> out = new ArrayList<>();
        if (users != null) {
            // Matching is a case-insensitive substring test on the display name or its pinyin. An
            // empty key keeps every non-null user. Example: key "li" matches "Alice" through the
            // name.
            String k = StringUtil.nullToEmpty(key).toLowerCase(Locale.ROOT);
            for (User user : users) {
                if (user == null) {
                    continue;
                }
                String name = StringUtil.nullToEmpty(user.getDisplayName());
                if (k.isEmpty() || name.toLowerCase(Locale.ROOT).contains(k)
                        || StringUtil.nullToEmpty(PinYinMatch.getPinyin(name)).toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(user);
                }
            }
        }
        return out.toArray(new User[0]);
    }

    private static User[] usersOf(List<ContactItem> list) {
        List<User> users = new ArrayList<>();
        if (list != null) {
            for (ContactItem item : list) {
                // Null items, and items without a user, are skipped.
                if (item != null && item.getUser() != null) {
                    users.add(item.getUser());
                }
            }
        }
        return users.toArray(new User[0]);
    }

    private static List<ContactItem> toItems(User[] users, List<ContactItem> exclude) {
        Set<Long> known = new HashSet<>();
        // Example: exclude holds id 5 and users have ids 5, 7, 7. known.add fails for 5 and for
        // the second 7, so only one item, for 7, is returned.
        for (User user : usersOf(exclude)) {
            known.add(user.getRemoteId());
        }
        List<ContactItem> items = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null && known.add(user.getRemoteId())) {
                    items.add(new ContactItem(1, user, true));
                }
            }
        }
        return items;
    }
}
