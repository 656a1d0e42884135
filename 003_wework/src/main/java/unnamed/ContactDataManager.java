package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.logic.ContactService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's address book for the friends screens: loads it through ContactDataCenter, keeps it
 * as ContactEntry rows and by phone number, tells the listeners each load with its type, and
 * sends the numbers to the server to be matched (syncPhoneContact).
 */
public final class ContactDataManager {

    private static final String TAG = "ContactDataManager";

    /** Loads as the listeners hear them. */
    public static final int TYPE_PRELOAD = 1;
    public static final int TYPE_RELOAD = 2;
    public static final int TYPE_SYNC = 3;
    public static final int TYPE_LOCAL = 4;
    public static final int TYPE_PHONEBOOK = 5;
    public static final int TYPE_PHONEBOOK_MATCHED = 6;
    public static final int LOAD_TYPE_PRELOAD = TYPE_PRELOAD;
    public static final int LOAD_TYPE_RELOAD = TYPE_RELOAD;
    public static final int LOAD_TYPE_SYNC = TYPE_SYNC;
    public static final int LOAD_TYPE_LOCAL = TYPE_LOCAL;

    /** How many rows getPartialContacts gives. */
    private static final int PARTIAL_COUNT = 100;

    private static final ContactDataManager INSTANCE = new ContactDataManager();
    private static volatile boolean inBackground;

    private final List<ContactDataListener> listeners = new CopyOnWriteArrayList<>();
    private volatile List<ContactEntry> contacts = Collections.emptyList();
    private volatile HashMap<String, ContactEntry> contactsByPhone = new HashMap<>();
    private int lastType = TYPE_RELOAD;
    private boolean pendingRefresh;

    private ContactDataManager() {
    }

    public static ContactDataManager getInstance() {
        return INSTANCE;
    }

    /** While the program is in the background, refresh waits until it comes back. */
    public static void setInBackground(boolean background) {
        inBackground = background;
        if (!background && INSTANCE.pendingRefresh) {
            INSTANCE.pendingRefresh = false;
            INSTANCE.refresh();
        }
    }

    /** Adds the listener and loads the book for it (type TYPE_LOCAL). */
    public static void loadContacts(ContactDataListener listener, Context context) {
        INSTANCE.addListener(listener);
        INSTANCE.load(TYPE_LOCAL, context);
    }

    public void addListener(ContactDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactDataListener listener) {
        listeners.remove(listener);
    }

    public void loadContacts(int type, Context context) {
        load(type, context);
    }

    /**
     * Reads the address book. The rows kept from before come first (as TYPE_PRELOAD, from cache),
     * then the rows read now, under type (TYPE_RELOAD for a preload).
     */
    public void load(final int type, Context context) {
        final int resultType = type == TYPE_PRELOAD ? TYPE_RELOAD : type;
        lastType = resultType;
        ContactDataCenter.loadContacts(new ContactLoadListener() {
            @Override
            public void onContactsLoaded(int result, List<ContactEntity> list, boolean finished) {
                if (result == ContactDataCenter.LOAD_RESULT_FAILED) {
                    Logger.w(TAG, "load failed", type);
                    ContactDataCenter.getInstance().removeListener(this);
                    return;
                }
                update(list);
                if (finished) {
                    ContactDataCenter.getInstance().removeListener(this);
                    notifyListeners(resultType, false);
                } else {
                    notifyListeners(TYPE_PRELOAD, true);
                }
            }
        }, context);
    }

    /** Reads the book again, as the last load did; later if the program is in the background. */
    public void refresh() {
        if (inBackground) {
            pendingRefresh = true;
            return;
        }
        load(lastType, null);
    }

    /** Sends the book's numbers to the server to be matched with users, then tells TYPE_SYNC. */
    public void syncPhoneContact() {
        List<ContactEntry> list = contacts;
        List<String> phones = new ArrayList<>();
        for (ContactEntry entry : list) {
            if (!StringUtil.isEmpty(entry.phone)) {
                phones.add(entry.phone);
            }
        }
        ContactService.getService().SyncPhoneContact(phones.toArray(new String[0]), new String[0]);
        notifyListeners(TYPE_SYNC, false);
    }

    public void syncPhoneContacts() {
        syncPhoneContact();
    }

    /** The rows by phone number (String to ContactEntry). */
    @SuppressWarnings("rawtypes")
    public HashMap getPhoneContactMap() {
        return contactsByPhone;
    }

    public List<ContactEntry> getPhoneContacts() {
        return contacts;
    }

    public List<ContactEntry> getAllContacts() {
        return contacts;
    }

    /** The first rows, enough for a first screen; null before a load. */
    public List<ContactEntry> getPartialContacts() {
        List<ContactEntry> list = contacts;
        if (list.isEmpty()) {
            return null;
        }
        return list.size() <= PARTIAL_COUNT ? list : new ArrayList<>(list.subList(0, PARTIAL_COUNT));
    }

    private void update(List<ContactEntity> list) {
        List<ContactEntry> entries = new ArrayList<>();
        HashMap<String, ContactEntry> byPhone = new HashMap<>();
        if (list != null) {
            for (ContactEntity entity : list) {
                ContactEntry entry = ContactEntry.of(entity);
                entries.add(entry);
                if (entry.phone != null) {
                    byPhone.put(entry.phone, entry);
                }
            }
        }
        contacts = Collections.unmodifiableList(entries);
        contactsByPhone = byPhone;
    }

    private void notifyListeners(int type, boolean fromCache) {
        for (ContactDataListener listener : listeners) {
            listener.onContactDataLoaded(type, contacts, fromCache);
        }
    }
}
