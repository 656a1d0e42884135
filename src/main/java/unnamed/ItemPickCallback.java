package unnamed;

import java.util.List;

/** Hears the editable people list: rows removed, the list changed, the add button tapped. */
public interface ItemPickCallback {

    void onItemsRemoved(List<MemberDataItem> items);

    void onItemsChanged(ContactPickSession session, List<MemberDataItem> items);

    void onAddClick(ContactPickSession session);

    /** The list was left with these rows (MemberDataItem) remaining. */
    @SuppressWarnings("unchecked")
    default void onPickFinished(List<Object> items) {
        onItemsRemoved((List<MemberDataItem>) (List<?>) items);
    }

    /** The list was shown with these rows (MemberDataItem). */
    @SuppressWarnings("unchecked")
    default void onListLoaded(ContactPickSession session, List<Object> items) {
        onItemsChanged(session, (List<MemberDataItem>) (List<?>) items);
    }

    default void onAddItemClicked(ContactPickSession session) {
        onAddClick(session);
    }
}
