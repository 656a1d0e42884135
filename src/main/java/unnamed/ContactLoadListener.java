package unnamed;

import java.util.List;

/**
 * Hears the phone's address book being loaded by ContactDataCenter: the kind of result, the
 * contacts so far and whether loading has finished. Listeners take it under either name; the
 * loader calls onContactsLoaded, which passes it on to onLoadContactFinished unless overridden.
 */
public interface ContactLoadListener {

    default void onContactsLoaded(int result, List<ContactEntity> contacts, boolean finished) {
        onLoadContactFinished(result, contacts, finished);
    }

    default void onLoadContactFinished(int result, List<ContactEntity> contacts, boolean finished) {
    }
}
