/*
 * Keeps the members of an indexed contact list and a picking state. A long press turns picking on
 * and selects the pressed member. While picking, taps toggle members, and onDone turns picking off
 * and empties the selection. Index titles are rebuilt from the current members on each call.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The plain presenter of an indexed contact list: it holds the members; a long press starts
 * picking with that member, taps then add or remove members, and done ends the picking.
 */
public class ContactPresenter implements IndexPresenter {

    /**
     * getMemberList returns this very list, so callers that fill or change it also change the
     * members and the index titles.
     */
    private final List<ContactItem> members = new ArrayList<>();
    /**
     * The selection keeps insertion order, and hasSelection tests lists against it with contains.
     */
    private final Set<ContactItem> selected = new LinkedHashSet<>();
    private boolean selectMode;

    @Override
    public List<ContactItem> getMemberList() {
        return members;
    }

    @Override
    public String[] getIndexTitles() {
        List<String> titles = ContactItemHelper.getIndexTitles(members);
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    public boolean hasSelection(List<ContactItem> list) {
        if (list != null) {
            for (ContactItem item : list) {
                if (selected.contains(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isInSelectMode() {
        return selectMode;
    }

    @Override
    public void onItemClick(SuperFragment fragment, ContactItem item) {
        // Taps outside picking, and null items, change nothing.
        if (!selectMode || item == null) {
            return;
        }
        // remove returns false when the item wasn't selected, so this one call unselects a picked
        // member or otherwise picks it.
        if (!selected.remove(item)) {
            selected.add(item);
        }
    }

    @Override
    public void onItemLongClick(SuperFragment fragment, ContactItem item) {
        if (item == null) {
            return;
        }
        selectMode = true;
        selected.add(item);
    }

    @Override
    public void onDone(List<ContactItem> list) {
        selectMode = false;
        selected.clear();
    }
}
