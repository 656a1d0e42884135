package unnamed;

import java.util.List;

/**
 * Hears the results of a contact search (ContactSearchHelper): matched contacts, members and group
 * chats. Implementers override one of the names; the search calls onDataSearchResultCallback.
 */
public interface DataSearchListener<T> {

    default void onDataSearchResultCallback(List<T> contacts, List<T> members, List<T> groupChats) {
        onSearchResult(contacts, members, groupChats);
    }

    default void onSearchResult(List<T> contacts, List<T> members, List<T> groupChats) {
        searchContacts(contacts, members, groupChats);
    }

    /** The name the search fragments (CommonSearchFragment) take the results under. */
    default void searchContacts(List<T> contacts, List<T> members, List<T> groupChats) {
    }
}
