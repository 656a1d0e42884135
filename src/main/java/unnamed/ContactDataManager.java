/*
 * Reads the phone's address book on a worker thread, keeps the whole read and a shorter head of
 * it, then tells listeners on the UI thread. Each load notifies the registered listeners first,
 * then the listener passed to the call, then an optional second one. While setInBackground has
 * marked the program as backgrounded, load only parks its arguments in the pending fields.
 * setInBackground(false) replays the parked request.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's address book: reads it (ContactsContract) on a worker thread, keeps what it read,
 * and tells the listeners after each load which kind of load it was.
 */
public class ContactDataManager {

    private static final String TAG = "ContactDataManager";

    // kinds of load, as the listeners get them
    public static final int TYPE_PRELOAD = 1;
    public static final int TYPE_RELOAD = 2;
    public static final int TYPE_SYNC = 3;
    public static final int TYPE_LOCAL = 4;
    public static final int TYPE_PHONEBOOK = 5;
    public static final int TYPE_PHONEBOOK_MATCHED = 6;
    /**
     * LOAD_TYPE_* hold the same values as TYPE_*, so a listener can compare against either name.
     */
    public static final int LOAD_TYPE_PRELOAD = TYPE_PRELOAD;
    public static final int LOAD_TYPE_RELOAD = TYPE_RELOAD;
    public static final int LOAD_TYPE_SYNC = TYPE_SYNC;
    public static final int LOAD_TYPE_LOCAL = TYPE_LOCAL;

    /** How many contacts the first, quick part of a load holds. */
    private static final int PARTIAL_SIZE = 540;

    private static final ContactDataManager INSTANCE = new ContactDataManager();
    /**
     * Volatile so every thread sees the latest value; load checks it on the caller's thread.
     */
    private static volatile boolean sInBackground;

    private final List<ContactDataListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Both lists are written on the worker thread after each query and read from any thread; both
     * are null until the first load ends.
     */
    private volatile List<ContactEntry> allContacts;
    private volatile List<ContactEntry> partialContacts;
    /**
     * A pendingType of 0 means no load waits. Only the last request made while backgrounded is
     * kept, and each new one overwrites the earlier type and listeners.
     */
    private int pendingType;
    private ContactDataListener pendingListener;
    private ContactDataListener pendingOther;

    public static ContactDataManager getInstance() {
        return INSTANCE;
    }

    /** While the program is in the background loads wait; the last one asked runs on return. */
    public static void setInBackground(boolean inBackground) {
        sInBackground = inBackground;
        // The fields are cleared before the load runs, so a later setInBackground(false) does not
        // replay the same request again.
        if (!inBackground && INSTANCE.pendingType != 0) {
            int type = INSTANCE.pendingType;
            ContactDataListener listener = INSTANCE.pendingListener;
            ContactDataListener other = INSTANCE.pendingOther;
            INSTANCE.pendingType = 0;
            INSTANCE.pendingListener = null;
            INSTANCE.pendingOther = null;
            INSTANCE.load(type, listener, other);
        }
    }

    public void addListener(ContactDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactDataListener listener) {
        listeners.remove(listener);
    }

    // ---- loading

    /** Reads the address book; listener (besides the registered ones) hears the result. */
    public void load(final int type, final ContactDataListener listener) {
        load(type, listener, null);
    }

    private void load(final int type, final ContactDataListener listener, final ContactDataListener other) {
        // A parked request is dropped if another load is asked before the program returns to the
        // foreground.
        if (sInBackground) {
            pendingType = type;
            pendingListener = listener;
            pendingOther = other;
            return;
        }
        ThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The query always uses the application context. An unreadable book gives an empty
                // list, not null, so a failed read still replaces what was kept.
                final List<ContactEntry> contacts = query(ResourceUtil.appContext);
                allContacts = contacts;
                // For example, 1000 contacts give a copied partial list of the first 540, while
                // 300 contacts make partialContacts the very same list as allContacts.
                partialContacts = contacts.size() > PARTIAL_SIZE ? new ArrayList<>(contacts.subList(0, PARTIAL_SIZE)) : contacts;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoaded(type, contacts, listener);
                        // other is told only when it is neither listener nor registered, so no one
                        // hears a single load twice.
                        if (other != null && other != listener && !listeners.contains(other)) {
                            other.onContactDataLoaded(type, contacts, false);
                        }
                    }
                });
            }
        });
    }

    public void loadContacts(int type, ContactDataListener listener) {
        load(type, listener);
    }

    /** A local load for listener: it hears the kept contacts at once if there are any, then the fresh ones. */
    public static void loadContacts(ContactDataListener listener, ContactDataListener other) {
        // A caller with kept contacts hears twice: first the kept list at once on its own thread
        // with fromCache true, later the fresh read with fromCache false.
        List<ContactEntry> kept = INSTANCE.allContacts;
        if (kept != null && listener != null) {
            listener.onContactDataLoaded(TYPE_LOCAL, kept, true);
        }
        INSTANCE.load(TYPE_LOCAL, listener, other);
    }

    public void refresh() {
        // Only the registered listeners hear a refresh, since no extra listener is passed.
        load(TYPE_RELOAD, null);
    }

    /** The contacts are matched again with the corp's users; listeners hear a sync load. */
    public void syncPhoneContact() {
        // This runs the same query as any other load; only the type the listeners get differs.
        load(TYPE_SYNC, null);
    }

    public void syncPhoneContacts() {
        syncPhoneContact();
    }

    private void notifyLoaded(int type, List<ContactEntry> contacts, ContactDataListener extra) {
        for (ContactDataListener l : listeners) {
            l.onContactDataLoaded(type, contacts, false);
        }
        // A registered extra listener is skipped because the loop above already told it.
        if (extra != null && !listeners.contains(extra)) {
            extra.onContactDataLoaded(type, contacts, false);
        }
    }

    private static List<ContactEntry> query(Context context) {
        List<ContactEntry> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // Rows come in display-name order, and a row whose number is empty after normalizing
            // is dropped.
            while (cursor != null && cursor.moveToNext()) {
                String phone = normalize(cursor.getString(2));
                if (!TextUtils.isEmpty(phone)) {
                    list.add(new ContactEntry(cursor.getLong(0), cursor.getString(1), phone));
                }
            }
        } catch (Exception e) {
            // no permission to read contacts, or no provider
            Logger.w(TAG, "query", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static String normalize(String phone) {
        // Keeps only digits and plus signs, so "(010) 12-34" becomes "0101234".
        return phone == null ? null : phone.replaceAll("[^0-9+]", "");
    }

    // ---- what was read

    public List<ContactEntry> getAllContacts() {
        return allContacts;
    }

    public List<ContactEntry> getPartialContacts() {
        return partialContacts;
    }

    public List<ContactEntry> getPhoneContacts() {
        List<ContactEntry> all = allContacts;
        // Empty instead of null before the first load ends.
        return all == null ? Collections.<ContactEntry>emptyList() : all;
    }

    /** The contacts by phone number (the first contact of a number). */
    public HashMap<String, ContactEntry> getPhoneContactMap() {
        // A fresh map is built on each call. When numbers repeat, the entry earliest in
        // display-name order wins.
        HashMap<String, ContactEntry> map = new HashMap<>();
        for (ContactEntry entry : getPhoneContacts()) {
            if (!map.containsKey(entry.phone)) {
                map.put(entry.phone, entry);
            }
        }
        return map;
    }

    /** The items as rows of a member list: users (view type 2) and departments (3). */
    public static List<MemberItem> transformMemberDataFromContactItem(List<IContactItem> items) {
        List<MemberItem> list = new ArrayList<>();
        // A null list gives an empty list, and null items are skipped below.
        if (items == null) {
            return list;
        }
        for (IContactItem item : items) {
            if (item == null) {
                continue;
            }
            // Type 2 maps to view type 3 and any other type to view type 2; for example, a type 1
            // item becomes a row of view type 2.
            int viewType = item.getType() == 2 ? 3 : 2;
            list.add(new MemberItem(viewType, item.getItemId(), item.getName()));
        }
        return list;
    }
}
