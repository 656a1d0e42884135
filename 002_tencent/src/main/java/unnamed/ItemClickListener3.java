package unnamed;

import java.util.List;

/**
 * Hears the results of a contact search (ContactSearchHelper): matched contacts, members and group
 * chats. Implementers override either name; the search calls onDataSearchResultCallback.
 */
public interface ItemClickListener3<T> {

    default void onDataSearchResultCallback(List<T> contacts, List<T> members, List<T> groupChats) {
        onSearchResult(contacts, members, groupChats);
    }

    default void onSearchResult(List<T> contacts, List<T> members, List<T> groupChats) {
    }
}
