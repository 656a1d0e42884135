package unnamed;

import java.util.List;

/**
 * Hears ContactDataManager's address-book loads: the kind of load (ContactDataManager.TYPE_*),
 * the contacts, and whether they come from what was kept before. Listeners take it under any of
 * the names; the manager calls onContactDataLoaded.
 */
public interface ContactDataListener {

    default void onContactDataLoaded(int type, List<ContactEntry> contacts, boolean fromCache) {
        onLoadContactFinished(type, contacts, fromCache);
    }

    default void onLoadContactFinished(int type, List<ContactEntry> contacts, boolean fromCache) {
        onLoadContactsFinished(type, contacts, fromCache);
    }

    default void onLoadContactsFinished(int type, List<ContactEntry> contacts, boolean fromCache) {
    }
}
