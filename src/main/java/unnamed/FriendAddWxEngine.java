package unnamed;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The WeChat friends and phone contacts the user can invite or add, by source type (the contact
 * service's contact types): fetches and keeps each type's matched contacts, searches them, and
 * remembers who has been invited or added from here.
 */
public final class FriendAddWxEngine {

    private static final String TAG = "FriendAddWxEngine";

    /** Told the matched contacts of a source type (all of them, or those a search found). */
    public interface MatchedContactCallback {
        void onGetMatchedContactList(int errorCode, List<IWechatFriendItem> items, int contactType,
                String searchKey, boolean isHavePhoneContact);
    }

    public interface MatchedContactListener extends MatchedContactCallback {
    }

    private static FriendAddWxEngine sInstance;

    private final Map<Integer, List<IWechatFriendItem>> matched = new HashMap<>();
    private final Set<String> invitedWechats = new HashSet<>();
    private final Set<String> invitedMobiles = new HashSet<>();
    private final Set<String> addedWechats = new HashSet<>();
    private final Set<String> addedMobiles = new HashSet<>();

    private FriendAddWxEngine() {
    }

    public static synchronized FriendAddWxEngine getInstance() {
        if (sInstance == null) {
            sInstance = new FriendAddWxEngine();
            sInstance.loadData();
        }
        return sInstance;
    }

    // ---- invited and added

    /** Reads who has been invited already from the contact service. */
    public void loadData() {
        String[] wechats;
        String[] mobiles;
        try {
            wechats = ContactService.getService().GetInvitedWechats();
            mobiles = ContactService.getService().GetInvitedMobiles();
        } catch (Throwable t) {
            Logger.w(TAG, "loadData", t);
            return;
        }
        synchronized (this) {
            if (wechats != null) {
                invitedWechats.addAll(Arrays.asList(wechats));
            }
            if (mobiles != null) {
                invitedMobiles.addAll(Arrays.asList(mobiles));
            }
        }
    }

    /** Drops the matched contacts and reads who was invited again. */
    public void refreshData() {
        synchronized (this) {
            matched.clear();
        }
        loadData();
    }

    public synchronized void clearDataCache() {
        matched.clear();
        invitedWechats.clear();
        invitedMobiles.clear();
        addedWechats.clear();
        addedMobiles.clear();
    }

    public synchronized boolean isWechatFriendInvited(String key) {
        return key != null && invitedWechats.contains(key);
    }

    public synchronized boolean isMobileFriendInvited(String mobile) {
        return mobile != null && invitedMobiles.contains(mobile);
    }

    /** Whether the WeChat friend is in the corp: added from here, or found a workmate. */
    public synchronized boolean isWechatFriendJoinedCorp(String key) {
        return key != null && addedWechats.contains(key);
    }

    public synchronized void setWechatFriendInvited(String key) {
        if (key != null) {
            invitedWechats.add(key);
        }
    }

    public void markInvited(String openId) {
        setWechatFriendInvited(openId);
    }

    public synchronized void markAdded(String openId) {
        if (openId != null) {
            addedWechats.add(openId);
        }
    }

    public synchronized void markMemberAdded(String mobile) {
        if (mobile != null) {
            addedMobiles.add(mobile);
            invitedMobiles.add(mobile);
        }
    }

    /**
     * Works out which of the WeChat friends (by key) are in the corp; the callback gets those keys.
     */
    public void refreshWorkmateWechatFriendCache(List<String> keys, final BiResultCallback<Integer, String[]> callback) {
        final List<String> joined = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                if (isWechatFriendJoinedCorp(key)) {
                    joined.add(key);
                }
            }
        }
        if (callback != null) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.call(0, joined.toArray(new String[0]));
                }
            });
        }
    }

    // ---- matched contacts

    /** The matched contacts of the source type: from the cache, else fetched. */
    public void getMatchedContactList(final int type, final MatchedContactCallback callback) {
        List<IWechatFriendItem> cached;
        synchronized (this) {
            cached = matched.get(type);
        }
        if (cached != null) {
            deliver(callback, 0, cached, type, null);
            return;
        }
        ContactService.getService().GetMatchedContactList(type, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                List<IWechatFriendItem> items = new ArrayList<>();
                if (errorCode == 0 && users != null) {
                    for (User user : users) {
                        if (user != null) {
                            items.add(IContact.get().initWechatFriendItem(1, user, false));
                        }
                    }
                    synchronized (FriendAddWxEngine.this) {
                        matched.put(type, items);
                    }
                }
                Logger.d(TAG, "GetMatchedContactList", type, errorCode, items.size());
                deliver(callback, errorCode, items, type, null);
            }
        });
    }

    public void requestMatchedContacts(int type, MatchedContactListener listener) {
        getMatchedContactList(type, listener);
    }

    /** Fetches the source type's contacts ahead of showing them. */
    public void loadContactList(int type) {
        getMatchedContactList(type, null);
    }

    /** The matched contacts whose name, WeChat name or phone holds the key (all for an empty key). */
    public void searchContact(final int type, final String key, boolean sync, final MatchedContactCallback callback) {
        getMatchedContactList(type, new MatchedContactCallback() {
            @Override
            public void onGetMatchedContactList(int errorCode, List<IWechatFriendItem> items, int contactType,
                    String searchKey, boolean isHavePhoneContact) {
                deliver(callback, errorCode, filter(items, key), type, key);
            }
        });
    }

    public void searchContacts(int type, String key, boolean sync, MatchedContactCallback callback) {
        searchContact(type, key, sync, callback);
    }

    /** Has the contact service sync the source type's contacts; the cached ones are dropped. */
    public void syncContacts(int type) {
        synchronized (this) {
            matched.remove(type);
        }
        ContactService.getService().SyncContactList(type);
    }

    public void refreshRecommend(int type) {
        ContactService.getService().syncRecommendList(type);
    }

    private static List<IWechatFriendItem> filter(List<IWechatFriendItem> items, String key) {
        if (items == null || key == null || key.trim().isEmpty()) {
            return items;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        List<IWechatFriendItem> out = new ArrayList<>();
        for (IWechatFriendItem item : items) {
            if (contains(item.getDisplayName(), k) || contains(item.getWechatName(), k)
                    || contains(item.getMobile(), k)) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean contains(CharSequence text, String key) {
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(key);
    }

    private static void deliver(final MatchedContactCallback callback, final int errorCode,
            final List<IWechatFriendItem> items, final int type, final String key) {
        if (callback == null) {
            return;
        }
        final boolean hasPhoneContact = !ContactDataManager.getInstance().getPhoneContactMap().isEmpty();
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onGetMatchedContactList(errorCode, items, type, key, hasPhoneContact);
            }
        });
    }

    // ---- names and index

    /** The friend's WeChat name, else its display name. */
    public CharSequence getDisplayName(IWechatFriendItem item, String keyword) {
        if (item == null) {
            return "";
        }
        CharSequence wechatName = item.getWechatName();
        if (wechatName != null && wechatName.length() > 0) {
            return wechatName;
        }
        CharSequence name = item.getDisplayName();
        return name == null ? "" : name;
    }

    public CharSequence getShowName(IWechatFriendItem item, String keyword) {
        return getDisplayName(item, keyword);
    }

    /**
     * The letters of the index bar for the items: the first letter of each item's sort key (or of
     * its name in the phone's address book), A to Z, then "#". None for a short or searched list
     * (simple).
     */
    public static String[] buildIndexTitles(List<? extends IContactItem> items, int type,
            Map<String, ContactEntry> phoneContacts, boolean simple) {
        if (simple || items == null || items.isEmpty()) {
            return null;
        }
        Set<String> letters = new TreeSet<>();
        boolean other = false;
        for (IContactItem item : items) {
            String name = item.getSortKey();
            if (phoneContacts != null && item.getMobile() != null) {
                ContactEntry entry = phoneContacts.get(item.getMobile());
                if (entry != null && entry.displayName != null) {
                    name = entry.displayName;
                }
            }
            char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                letters.add(String.valueOf(c));
            } else {
                other = true;
            }
        }
        List<String> out = new ArrayList<>(letters);
        if (other) {
            out.add("#");
        }
        return out.toArray(new String[0]);
    }
}
