package unnamed;

import android.widget.ListAdapter;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * The list of the phone's contacts as the friends screens drive it: the rows (setContacts), the
 * index letters, the selected row, search mode and the actions on a row.
 */
public interface PhoneFriendListAdapter {

    /** Hears an action on a row: type 1 the row was tapped, 2 the contact is to be added. */
    interface AdapterActionListener {
        void onAction(int position, int type, IContactItem item);
    }

    /** Starts with the given contacts, starred and visible ids (each may be null). */
    void setup(List<ContactEntry> contacts, long[] starredIds, long[] visibleIds);

    void setActionListener(AdapterActionListener listener);

    void setContacts(List<ContactEntry> contacts, boolean notify);

    int getContactCount();

    /** Rows shown by the current search. */
    int getResultCount();

    String[] getIndexTitles();

    void setIndexTitles(String[] titles);

    /** First row of the index letter, or -1. */
    int getSectionPosition(String letter);

    void setSelectedIndex(int index);

    void setSelectedKey(String key);

    void setSearchPage(boolean searchPage);

    void notifyDataSetChanged();

    /** Shows the rows matching text; the listener hears when each kind of result is in. */
    void search(String text, SearchFilterListener listener);

    /** The adapter to set on the list view. */
    ListAdapter getListAdapter();
}
