package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the phone's address book in the background, keeps the result, and tells the listeners.
 * The name caches map contact ids and phone numbers to the names found for them.
 */
public final class ContactDataCenter {

    private static final String TAG = "ContactDataCenter";

    /** What a load hands to the listeners: the whole book, or the book kept from before. */
    public static final int LOAD_TYPE_FULL = 1;
    public static final int LOAD_TYPE_CACHED = 2;
    /** The load result codes; equal to the load types they go with. */
    public static final int LOAD_RESULT_FINISHED = LOAD_TYPE_FULL;
    public static final int LOAD_RESULT_UPDATED = LOAD_TYPE_CACHED;
    public static final int LOAD_RESULT_FAILED = -1;

    /** How many contacts the limited list holds. */
    private static final int LIMITED_COUNT = 540;

    public static final Map<Long, String> cacheByContactId = new ConcurrentHashMap<>();
    public static final Map<String, String> cacheByPhone = new ConcurrentHashMap<>();

    private static final ContactDataCenter INSTANCE = new ContactDataCenter();

    private final List<ContactLoadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile List<ContactEntity> contacts;
    private volatile Map<String, ContactEntity> contactsByPhone = Collections.emptyMap();
    private boolean loading;

    private ContactDataCenter() {
    }

    public static ContactDataCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(ContactLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactLoadListener listener) {
        listeners.remove(listener);
    }

    /** The contacts from the last load, null before the first one ends. */
    public List<ContactEntity> getCachedContacts() {
        return contacts;
    }

    /** The contacts from the last load, empty before the first one ends. */
    public List<ContactEntity> getContacts() {
        List<ContactEntity> list = contacts;
        return list == null ? Collections.<ContactEntity>emptyList() : list;
    }

    /** The contacts of the last load by phone number. */
    public Map<String, ContactEntity> getContactMap() {
        return contactsByPhone;
    }

    public List<ContactEntity> getContactList() {
        return contacts;
    }

    /** The first contacts of the last load, at most as many as a list shows at once. */
    public List<ContactEntity> getLimitedContactList() {
        List<ContactEntity> list = getContacts();
        return list.size() <= LIMITED_COUNT ? list : new ArrayList<>(list.subList(0, LIMITED_COUNT));
    }

    /** Loads the address book (from context, else the application's); listener hears the result. */
    public static void requestLoad(ContactLoadListener listener, Context context) {
        INSTANCE.addListener(listener);
        INSTANCE.load(context != null ? context : ResourceUtil.appContext);
    }

    public static void loadContacts(ContactLoadListener listener, Context context) {
        requestLoad(listener, context);
    }

    private void load(final Context context) {
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
        }
        if (contacts != null) {
            notifyListeners(LOAD_TYPE_CACHED, contacts, false);
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<ContactEntity> read = null;
                try {
                    read = query(context);
                } catch (RuntimeException e) {
                    Logger.w(TAG, "load", e);
                }
                synchronized (ContactDataCenter.this) {
                    loading = false;
                }
                if (read != null) {
                    Map<String, ContactEntity> byPhone = new ConcurrentHashMap<>();
                    for (ContactEntity entity : read) {
                        if (entity.phone != null) {
                            byPhone.put(entity.phone, entity);
                        }
                    }
                    contactsByPhone = byPhone;
                    contacts = Collections.unmodifiableList(read);
                }
                final List<ContactEntity> result = read;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(result != null ? LOAD_TYPE_FULL : LOAD_RESULT_FAILED, getContacts(), true);
                    }
                });
            }
        });
    }

    private void notifyListeners(int result, List<ContactEntity> list, boolean finished) {
        for (ContactLoadListener listener : listeners) {
            listener.onContactsLoaded(result, list, finished);
        }
    }

    private static List<ContactEntity> query(Context context) {
        List<ContactEntity> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        String[] columns = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String phone = cursor.getString(2);
                list.add(new ContactEntity(id, name, phone));
                if (name != null) {
                    cacheByContactId.put(id, name);
                    if (phone != null) {
                        cacheByPhone.put(phone, name);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
