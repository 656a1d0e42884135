package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

/**
 * The list adapter of the common select screen that IContact hands out (newCommonSelectAdapter)
 * and fills (updateDataListToAdapter).
 */
public interface CommonSelectAdapter {

    /** Replaces the rows. */
    void setItems(List<ContactItem> items);

    void notifyDataSetChanged();
}
