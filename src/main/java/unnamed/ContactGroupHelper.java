/*
 * Wraps the contact service for the external contacts' user-made groups and contact lists, all
 * through static methods. Cached reads arrive as protobuf bytes and are decoded by parse, which
 * turns missing or broken data into null. Create and rename run ModifyGroupInfo and then
 * setGroupMembers, which builds each affected contact's full group-id list and sends them all in
 * one UpdateContactGroups request; delete stops after ModifyGroupInfo. Loads wrap users through
 * toItems, and groupByCorp can key them by getCacheCorpName. The sort methods reorder the list in
 * place and set each item's section index into the A-Z title array they return.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The external contacts' own groups (made by the user) and the lists of external contacts: the
 * groups from the contact service's cache, making, renaming, refilling and deleting a group, the
 * contacts of a type or a group grouped by their corp, the new-recommendation counts, and the
 * sorting of contact lists with their A-Z index.
 */
public final class ContactGroupHelper {

    private static final String TAG = "ContactGroupHelper";

    /** ModifyGroupInfo commands. */
    private static final int GROUP_CMD_CREATE = 1;
    private static final int GROUP_CMD_MODIFY = 2;
    private static final int GROUP_CMD_DELETE = 3;

    /** Contact type of the recommended workmates. */
    private static final int CONTACT_TYPE_WORKMATE = 17;

    /** ContactItem type of a user row. */
    private static final int ITEM_TYPE_USER = 1;

    /** Index title of names that don't start with a letter. */
    private static final String OTHER_INDEX = "#";

    /** Hears the contacts, grouped by the name of their corp. */
    public interface GroupedContactCallback {
        /**
         * Called once per load with the service's error code and a map that may be empty; the
         * shown callers pass an empty errMsg.
         */
        void onGetGroupedOutContactList(int resultCode, HashMap<String, List<IContactItem>> groupedContactList, String errMsg);
    }

    /** Orders group (or corp) names as the user's language sorts them. */
    public static class GroupNameComparator implements Comparator<String> {
        /**
         * The collator takes the default locale when the comparator is made, so an existing
         * comparator keeps that order after a locale change.
         */
        private final Collator collator = Collator.getInstance(Locale.getDefault());

        @Override
        public int compare(String o1, String o2) {
            if (o1 == null || o2 == null) {
                // Nulls sort after every name and two nulls are equal, e.g. compare(null, "A")
                // returns 1, so null goes last.
                return o1 == null ? (o2 == null ? 0 : 1) : -1;
            }
            return collator.compare(o1, o2);
        }
    }

    private ContactGroupHelper() {
    }

    private static <T extends MessageNano> T parse(T message, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // mergeFrom fills and returns the fresh message passed in; a parse error is logged and
            // returns null, so callers treat broken data the same as missing data.
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w(TAG, "parse", message.getClass().getSimpleName(), e);
            return null;
        }
    }

    /** All the user's groups, from the cache; null when none are cached. */
    public static Contactgroup.ContactGroupInfoList getCacheContactGroupList() {
        // Null bytes from the service give null here.
        return parse(new Contactgroup.ContactGroupInfoList(), ContactService.getService().GetCacheContactGroupInfoList());
    }

    /** The groups the contact is in, from the cache. */
    public static Contactgroup.ContactGroupInfoList GetUserCacheContactGroupInfo(long vid) {
        return parse(new Contactgroup.ContactGroupInfoList(), ContactService.getService().GetUserCacheContactGroupInfo(vid));
    }

    /** The group, from the cache. */
    public static Contactgroup.ContactGroupInfo getGroupInfo(long groupId) {
        return parse(new Contactgroup.ContactGroupInfo(), ContactService.getService().GetOneCacheContactGroupInfo(groupId));
    }

    public static int getGroupMemberCount(long groupId) {
        User[] users = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        // A group with no cached users and an empty group both give 0.
        return users == null ? 0 : users.length;
    }

    /** The names of the group's members. */
    public static String getGroupSubTitle(long groupId) {
        User[] users = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    names.add(user.getDisplayName());
                }
            }
        }
        // Null users are skipped; names are joined with a comma and a space, giving an empty
        // string when there are none.
        return android.text.TextUtils.join(", ", names);
    }

    /** The names of the groups the contact is in. */
    public static String getGroupName(User user) {
        if (user == null) {
            return "";
        }
        Contactgroup.ContactGroupInfoList list = GetUserCacheContactGroupInfo(user.getRemoteId());
        List<String> names = new ArrayList<>();
        if (list != null && list.infoList != null) {
            for (Contactgroup.ContactGroupInfo info : list.infoList) {
                if (info != null) {
                    // Group names come as UTF-8 bytes and are decoded before joining.
                    names.add(StringUtil.utf8String(info.contactGroupName));
                }
            }
        }
        return android.text.TextUtils.join(", ", names);
    }

    /** Makes a group with the name and puts the users in it. */
    public static void createGroupInfo(String name, final User[] users, final ICommonResultCallback callback) {
        // Passes group id 0 when creating; the new group's id comes back in the response bytes.
        ContactService.getService().ModifyGroupInfo(GROUP_CMD_CREATE, 0, name, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d(TAG, "createGroupInfo", errCode);
                // The response is parsed only on success. A response that names no group turns
                // success into -1, so the callback still sees a failure; a real error code passes
                // through unchanged.
                Contactgroup.ModContactGroupInfoRsp rsp = errCode == 0 ? parse(new Contactgroup.ModContactGroupInfoRsp(), bytes) : null;
                if (rsp == null || rsp.grpInfos == null || rsp.grpInfos.length == 0 || rsp.grpInfos[0] == null) {
                    result(callback, errCode == 0 ? -1 : errCode);
                    return;
                }
                // The callback is not called here; it fires once the member update finishes, or at
                // once when there is nothing to change.
                setGroupMembers(rsp.grpInfos[0].contactGroupId, users, callback);
            }
        });
    }

    /** Renames the group and makes the users its members. */
    public static void updateGroupInfo(String name, final long groupId, final User[] users, final ICommonResultCallback callback) {
        ContactService.getService().ModifyGroupInfo(GROUP_CMD_MODIFY, groupId, name, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d(TAG, "updateGroupInfo", groupId, errCode);
                // A failed rename stops before any membership change.
                if (errCode != 0) {
                    result(callback, errCode);
                    return;
                }
                setGroupMembers(groupId, users, callback);
            }
        });
    }

    public static void deleteGroup(final long groupId, final ICommonResultCallback callback) {
        ContactService.getService().ModifyGroupInfo(GROUP_CMD_DELETE, groupId, "", new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d(TAG, "deleteGroup", groupId, errCode);
                // Delete reports the service's code as is and ignores the bytes.
                result(callback, errCode);
            }
        });
    }

    /** The users join the group, and its members not among them leave it. */
    private static void setGroupMembers(long groupId, User[] users, ICommonResultCallback callback) {
        Set<Long> wanted = new HashSet<>();
        List<Contactgroup.SinglePersonGroups> changes = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                // The wanted set drops duplicate remote ids, so a user listed twice yields one
                // join entry.
                if (user != null && wanted.add(user.getRemoteId())) {
                    changes.add(personGroups(user.getRemoteId(), groupId, true));
                }
            }
        }
        // Cached members that are not wanted get a leave entry. Members already in wanted got a
        // join entry above, which resends their unchanged group set.
        User[] members = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        if (members != null) {
            for (User member : members) {
                if (member != null && !wanted.contains(member.getRemoteId())) {
                    changes.add(personGroups(member.getRemoteId(), groupId, false));
                }
            }
        }
        // With no changes, success is reported without sending a request.
        if (changes.isEmpty()) {
            result(callback, 0);
            return;
        }
        Contactgroup.ModContactGroupPersonReq req = new Contactgroup.ModContactGroupPersonReq();
        req.personGroups = changes.toArray(new Contactgroup.SinglePersonGroups[0]);
        // The caller's callback is passed straight to the service, so it reports the update's own
        // result.
        ContactService.getService().UpdateContactGroups(req, callback);
    }

    /** The contact's groups with the group added or taken away. */
    private static Contactgroup.SinglePersonGroups personGroups(long vid, long groupId, boolean in) {
        // The request carries the contact's full group set, not a change. LinkedHashSet keeps the
        // cached order and drops repeats: cached {5, 9} plus joining 7 gives [5, 9, 7], and
        // leaving 9 gives [5].
        Set<Long> ids = new LinkedHashSet<>();
        Contactgroup.ContactGroupInfoList list = GetUserCacheContactGroupInfo(vid);
        if (list != null && list.infoList != null) {
            for (Contactgroup.ContactGroupInfo info : list.infoList) {
                if (info != null) {
                    ids.add(info.contactGroupId);
                }
            }
        }
        if (in) {
            ids.add(groupId);
        } else {
            ids.remove(groupId);
        }
        Contactgroup.SinglePersonGroups groups = new Contactgroup.SinglePersonGroups();
        groups.vid = vid;
        groups.contactGroupIds = new long[ids.size()];
        int i = 0;
        for (Long id : ids) {
            groups.contactGroupIds[i++] = id;
        }
        return groups;
    }

    /**
     * A null callback is allowed and simply gets no result.
     */
    private static void result(ICommonResultCallback callback, int code) {
        if (callback != null) {
            callback.onResult(code);
        }
    }

    /** The corp's name, from the cached corp info; empty when not cached. */
    public static String getCorpName(long corpId) {
        GrandLogin.CorpBriefInfo info = ContactService.getService().getCachedCorpBreifInfo(corpId);
        // Gives an empty string when the corp is not cached or has no name.
        return info == null || info.corpName == null ? "" : info.corpName;
    }

    public static String getCorpDisplayName(long corpId) {
        return getCorpName(corpId);
    }

    /** The name of the contact's corp: its own, else the cached one of its corp id. */
    public static String getCacheCorpName(User user) {
        if (user == null) {
            return "";
        }
        String name = user.getCorpName();
        // An empty corp name on the user falls back to the cached name for its corp id.
        return StringUtil.isEmpty(name) ? getCorpName(user.getCorpId()) : name;
    }

    /** The contact is of a corp the current user's corp is linked with. */
    public static boolean isCurrentUserCircleCorpUser(User user) {
        // A user of the logged-in account's own corp is excluded even when flagged as a circle
        // corp friend.
        return user != null && user.getCorpId() != IAccount.get().getCorpId() && user.isCircleCorpFriend();
    }

    /** The contacts of the type, each as a contact row. */
    public static void getMatchedContactList(final int contactType, final MatchedContactListener listener) {
        ContactService.getService().GetMatchedContactList(contactType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (listener != null) {
                    // The error code and the type are passed through; the list is empty, not null,
                    // when users is null.
                    listener.onGetMatchedContactList(errorCode, "", toItems(users), contactType, "", false);
                }
            }
        });
    }

    /** The contacts of the type, grouped by corp. */
    public static void loadGroupedContactsByType(int contactType, final GroupedContactCallback callback) {
        ContactService.getService().GetMatchedContactList(contactType, groupByCorp(callback));
    }

    public static void loadGroupedContacts(int contactType, GroupedContactCallback callback) {
        loadGroupedContactsByType(contactType, callback);
    }

    /** The contacts of the user's group, grouped by corp. */
    public static void loadGroupedContactsByGroup(long groupId, GroupedContactCallback callback) {
        ContactService.getService().GetOneContactGroupInfoUsers(groupId, groupByCorp(callback));
    }

    public static void getGroupedOutContactList(long groupId, GroupedContactCallback callback) {
        loadGroupedContactsByGroup(groupId, callback);
    }

    private static IGetUserByIdCallback groupByCorp(final GroupedContactCallback callback) {
        return new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Keyed by corp name; users whose corp is unknown share the empty-string key.
                // HashMap keeps no key order.
                HashMap<String, List<IContactItem>> grouped = new HashMap<>();
                for (IContactItem item : toItems(users)) {
                    String corp = getCacheCorpName(item.getUser());
                    List<IContactItem> list = grouped.get(corp);
                    if (list == null) {
                        list = new ArrayList<>();
                        grouped.put(corp, list);
                    }
                    list.add(item);
                }
                // The map is built and delivered even on error, together with the error code.
                if (callback != null) {
                    callback.onGetGroupedOutContactList(errorCode, grouped, "");
                }
            }
        };
    }

    private static List<IContactItem> toItems(User[] users) {
        List<IContactItem> items = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    // Null users are skipped; each of the others is wrapped as a user row.
                    items.add(new ContactItem(ITEM_TYPE_USER, user, false));
                }
            }
        }
        return items;
    }

    public static int getNewRecommendNum(int contactType) {
        return ContactService.getService().getNewRecommendNum(contactType);
    }

    public static int getNewWorkmateNum() {
        return getNewRecommendNum(CONTACT_TYPE_WORKMATE);
    }

    public static void clearNewRecommendNum(int contactType) {
        ContactService.getService().clearNewRecommendNum(contactType);
    }

    /** The recommendations of the type have been seen. */
    public static void markV30RecommendContactListRead(int contactType) {
        clearNewRecommendNum(contactType);
    }

    public static int getOutFriendListSortType(int listType) {
        return ContactService.getService().GetExternalUsersAZOrderType(listType);
    }

    public static void setOutFriendListSortType(int listType, int sortType) {
        ContactService.getService().SaveExternalUsersAZOrderType(listType, sortType);
    }

    /** By name. */
    public static void sortItems(List<IContactItem> items) {
        if (items != null) {
            // Sorts in place by the pinyin name comparator.
            Collections.sort(items, new PinyinNameComparator());
        }
    }

    /** Most recently added first. */
    public static void sortByTime(List<IContactItem> items) {
        if (items == null) {
            return;
        }
        Collections.sort(items, new Comparator<IContactItem>() {
            @Override
            public int compare(IContactItem a, IContactItem b) {
                // The arguments are swapped to sort in descending order; Long.compare avoids the
                // overflow a subtraction could cause.
                return Long.compare(b.getCreateTime(), a.getCreateTime());
            }
        });
    }

    /** Sorts by name; each item gets the index of its first letter; returns the index titles. */
    public static String[] sortByNameAndBuildAZIndex(List<IContactItem> items) {
        // Sorting must come first: a title is added only when it differs from the last one, so
        // unsorted input would repeat titles.
        sortItems(items);
        List<String> index = new ArrayList<>();
        if (items != null) {
            for (IContactItem item : items) {
                // The key is the item's own sort key, so the titles follow the names.
                index(index, item, item.getSortKey());
            }
        }
        return index.toArray(new String[0]);
    }

    /** Sorts by corp name, then name; each item gets the index of its corp's first letter. */
    public static String[] sortByCorpNameAndBuildAZIndex(List<IContactItem> items) {
        List<String> index = new ArrayList<>();
        if (items == null) {
            return new String[0];
        }
        final GroupNameComparator corpOrder = new GroupNameComparator();
        final PinyinNameComparator nameOrder = new PinyinNameComparator();
        Collections.sort(items, new Comparator<IContactItem>() {
            @Override
            public int compare(IContactItem a, IContactItem b) {
                String corpA = getCacheCorpName(a.getUser());
                String corpB = getCacheCorpName(b.getUser());
                // Compares the letter section first, so corp names that don't start with a letter
                // come after Z; then collator order within the section, then the contact's name.
                int c = Integer.compare(sectionRank(StringUtil.toPinyinKey(corpA)), sectionRank(StringUtil.toPinyinKey(corpB)));
                if (c == 0) {
                    c = corpOrder.compare(corpA, corpB);
                }
                return c != 0 ? c : nameOrder.compare(a, b);
            }
        });
        for (IContactItem item : items) {
            // The titles are built from the same corp pinyin key the sort ranked by, so they come
            // out in sorted order.
            index(index, item, StringUtil.toPinyinKey(getCacheCorpName(item.getUser())));
        }
        return index.toArray(new String[0]);
    }

    /** The place of the key's index title: A-Z first, then the other title. */
    private static int sectionRank(String key) {
        // Only ASCII letters count: a key starting with "b" ranks 1, while one starting with "1"
        // or a non-Latin letter ranks 26, after Z at 25, where the "#" title sits.
        if (key != null && !key.isEmpty() && Character.isLetter(key.charAt(0)) && key.charAt(0) < 128) {
            return Character.toUpperCase(key.charAt(0)) - 'A';
        }
        return 26;
    }

    private static void index(List<String> index, IContactItem item, String key) {
        String title = OTHER_INDEX;
        // Uses the same ASCII-letter test as sectionRank, so every rank from 0 to 25 maps to a
        // letter title and rank 26 maps to "#".
        if (key != null && !key.isEmpty() && Character.isLetter(key.charAt(0)) && key.charAt(0) < 128) {
            title = String.valueOf(Character.toUpperCase(key.charAt(0)));
        }
        // A title is added only when it differs from the last one, e.g. keys "a", "ab", "c" give
        // titles A and C with section indexes 0, 0, 1.
        if (index.isEmpty() || !index.get(index.size() - 1).equals(title)) {
            index.add(title);
        }
        // The item points at its title's position in the array that is returned.
        item.setSectionIndex(index.size() - 1);
    }
}
