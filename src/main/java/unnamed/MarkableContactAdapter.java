package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of contacts that can be marked, grouped into sections under header rows (the rows and
 * their header share a section index); a header's button picks or drops its whole section.
 */
public class MarkableContactAdapter extends ContactListAdapter {

    private CommonSelectFragment selectionPage;

    public MarkableContactAdapter(Context context) {
        super(context);
    }

    @Override
    public void setSelectionCallback(CommonSelectFragment callback) {
        super.setSelectionCallback(callback);
        this.selectionPage = callback;
    }

    private boolean inSection(ContactItem item, int sectionIndex) {
        return item != null && !ContactItemHelper.isDepartmentEntry(item) && item.getSectionIndex() == sectionIndex
                && isItemEnabled(item);
    }

    /** Whether every pickable row of the section is picked (false for an empty section). */
    public boolean isSectionAllSelected(int sectionIndex) {
        boolean any = false;
        for (ContactItem item : mItems) {
            if (inSection(item, sectionIndex)) {
                if (!item.checked) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /** Picks (or drops) every pickable row of the section and tells the listener which changed. */
    public void setSectionSelected(View headerView, int sectionIndex, boolean select,
            CommonSelectFragment.SelectListener listener) {
        List<ContactItem> changed = new ArrayList<>();
        for (ContactItem item : mItems) {
            if (inSection(item, sectionIndex) && item.checked != select) {
                item.checked = select;
                changed.add(item);
            }
        }
        if (changed.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onItemsUpdated(changed, select);
        }
        notifyDataSetChanged();
        if (selectionPage != null) {
            selectionPage.updateSelectedButton();
        }
    }
}
