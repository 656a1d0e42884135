package unnamed;

import java.util.List;

/** Hears the editable people list: rows removed, the list changed, the add button tapped. */
public interface ItemPickCallback {

    void onItemsRemoved(List<MemberDataItem> items);

    void onItemsChanged(ContactPickSession session, List<MemberDataItem> items);

    void onAddClick(ContactPickSession session);
}
