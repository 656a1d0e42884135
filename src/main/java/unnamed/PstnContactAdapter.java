/*
 * Builds the list rows for phone numbers from the address book and decides which rows can be
 * picked. setContacts sets the starred and visible id sets, then updateContacts turns the contacts
 * into rows, sorts them and rebuilds the index letters. The full row list lives in mDataList,
 * while mItems holds what is shown. showAll puts every row in mItems; applySearchFilter puts only
 * the matches there, until setSearching(false) shows every row again. SearchCallback sits outside
 * that flow: it writes a colleague's name, found by phone, into the ContactDataCenter caches.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The phone's address book as a list to call or pick numbers from: one row (ContactItem of type 9)
 * per number, sorted by name with starred contacts first, an A-Z index, and a search by name or
 * number. Without the PSTN permission no row can be picked; without multi-PSTN only one.
 */
public class PstnContactAdapter extends ContactListAdapter {

    /** Result kinds handed to the search listener: matched by name, matched by number. */
    public static final int SEARCH_RESULT_CONTACT = 2131302400;
    public static final int SEARCH_RESULT_PSTN = 2131302882;

    /**
     * True when the smallest screen width is at least 600dp; it is read only through
     * isTabletLayout.
     */
    protected boolean mTabletMode;
    /** Every row, in order; mItems holds what is shown (all rows, or the search results). */
    protected List<ContactItem> mDataList = new ArrayList<>();
    /** Rows added after the contacts. */
    protected List<ContactItem> extraItems = new ArrayList<>();

    /**
     * When false, only one row can be picked at a time (see isItemSelectable).
     */
    private final boolean multiPstnEnabled;
    private final boolean pstnPermitted;
    /**
     * Contact ids that the sort comparator puts first; setContacts refills this set.
     */
    private final Set<Long> starredIds = new HashSet<>();
    /**
     * Null means no filter, so every contact with a phone number gets a row.
     */
    private Set<Long> visibleIds;
    /**
     * Distinct index letters in the order they first appear in the sorted rows, so starred letters
     * can come first: starred "Mia" with "Ann" and "Bob" gives M, A, B.
     */
    private String[] indexTitles = new String[0];
    /**
     * While true, updateContacts rebuilds mDataList but leaves the shown search results in mItems.
     */
    private boolean searching;
    /**
     * Number of rows shown by the last applySearchFilter; setSearching(false) resets it to 0.
     */
    private int searchResultCount;

    public PstnContactAdapter(FragmentActivity activity, boolean multiPstnEnabled, boolean pstnPermitted) {
        super(activity);
        this.multiPstnEnabled = multiPstnEnabled;
        this.pstnPermitted = pstnPermitted;
        this.mTabletMode = activity != null
                && activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Starred contacts come first; when visible is given, only those contacts are listed. */
    public void setContacts(List<ContactEntity> contacts, long[] starredContacts, long[] visibleContacts) {
        // Cleared first so ids starred by an earlier call don't stay first.
        starredIds.clear();
        if (starredContacts != null) {
            for (long id : starredContacts) {
                starredIds.add(id);
            }
        }
        if (visibleContacts != null) {
            visibleIds = new HashSet<>();
            for (long id : visibleContacts) {
                visibleIds.add(id);
            }
        } else {
            visibleIds = null;
        }
        // With null contacts, the new starred and visible sets only apply at the next
        // updateContacts call.
        if (contacts != null) {
            updateContacts(contacts, true);
        }
    }

    public void updateContacts(List<ContactEntity> contacts, boolean notify) {
        List<ContactItem> rows = new ArrayList<>();
        if (contacts != null) {
            for (ContactEntity entity : contacts) {
                // Skips null entries, entries with no phone number, and contacts outside the
                // visible set when that set exists.
                if (entity == null || StringUtil.isEmpty(entity.phone)
                        || (visibleIds != null && !visibleIds.contains(entity.contactId))) {
                    continue;
                }
                ContactItem item = new ContactItem(9, entity.phone, false);
                // With no display name, the number becomes the title and the sort key, so such
                // rows index under "#".
                String name = StringUtil.isEmpty(entity.displayName) ? entity.phone : entity.displayName;
                item.setTitle(name);
                item.setSortKey(name);
                // The contact id sorts starred rows first and lets shouldShowHeadPhoto tell rows
                // of the same contact apart.
                item.setExtraId(entity.contactId);
                item.entity = entity;
                item.sectionKey = letterOf(item);
                rows.add(item);
            }
        }
        // Sort order is starred first, then index letter with "#" after Z, then name ignoring
        // case.
        Collections.sort(rows, new Comparator<ContactItem>() {
            @Override
            public int compare(ContactItem a, ContactItem b) {
                boolean sa = starredIds.contains(a.getExtraId());
                boolean sb = starredIds.contains(b.getExtraId());
                if (sa != sb) {
                    return sa ? -1 : 1;
                }
                // Ranks run from 'A' (65) to 'Z' + 1 (91), so the subtraction can't overflow.
                int byLetter = letterRank(a) - letterRank(b);
                return byLetter != 0 ? byLetter : a.getSortKey().compareToIgnoreCase(b.getSortKey());
            }
        });
        // The list is replaced, not changed in place, so mItems copies taken earlier are left as
        // they were.
        mDataList = rows;
        Set<String> letters = new LinkedHashSet<>();
        for (ContactItem item : rows) {
            letters.add(letterOf(item));
        }
        indexTitles = letters.toArray(new String[letters.size()]);
        if (!searching) {
            showAll();
        }
        // Passing false lets the caller refresh the view later, for example after changing
        // extraItems.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setContactEntities(List<ContactEntity> contacts, boolean notify) { updateContacts(contacts, notify); }

    /** Index letter of a row: A-Z, or # for anything else (listed after the letters). */
    private static String letterOf(ContactItem item) {
        String key = StringUtil.nullToEmpty(item.getSortKey()).trim();
        if (key.isEmpty()) {
            return "#";
        }
        // Only ASCII letters get their own section: "élan" upper-cases to 'É', which is outside
        // A-Z, so it goes under "#".
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static int letterRank(ContactItem item) {
        String letter = letterOf(item);
        return "#".equals(letter) ? 'Z' + 1 : letter.charAt(0);
    }

    private void showAll() {
        List<ContactItem> shown = new ArrayList<>(mDataList);
        // Extra rows always come after the contacts and are never sorted or searched.
        shown.addAll(extraItems);
        mItems = shown;
    }

    /**
     * Counts the contact rows only, without extraItems, and does not change during a search.
     */
    public int getHeaderCount() {
        return mDataList.size();
    }

    public int getContactCount() { return getHeaderCount(); }

    public int getSearchResultCount() {
        return searchResultCount;
    }

    public int getFooterCount() { return getSearchResultCount(); }

    public String[] getSectionTitles() {
        return indexTitles;
    }

    public String[] getIndexTitles() { return getSectionTitles(); }

    public void setSectionTitles(String[] titles) {
        // Null becomes an empty array, so getSectionTitles never returns null.
        indexTitles = titles != null ? titles : new String[0];
    }

    public void setIndexTitles(String[] titles) { setSectionTitles(titles); }

    /** First shown row under the index letter, or -1. */
    public int getPositionForSection(String letter) {
        // Scans the rows shown now, so during a search it finds the first match under that letter,
        // or -1 if none.
        for (int i = 0; i < mItems.size(); i++) {
            if (letterOf(mItems.get(i)).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionPosition(String letter) { return getPositionForSection(letter); }

    /** Leaving search shows every row again. */
    public void setSearching(boolean searching) {
        this.searching = searching;
        // Turning search on changes nothing shown; rows change only when applySearchFilter runs.
        if (!searching) {
            searchResultCount = 0;
            showAll();
            notifyDataSetChanged();
        }
    }

    public void setSearchMode(boolean searching) { setSearching(searching); }

    /** Shows the rows whose name or number holds the keyword and tells the listener of each kind. */
    public void applySearchFilter(String keyword, SearchFilterListener listener) {
        // Example: "Ann 138" gives the key "ann 138" and the digits "138", since only digits and
        // '+' are kept.
        String key = StringUtil.nullToEmpty(keyword).trim().toLowerCase(Locale.ROOT);
        String digits = key.replaceAll("[^0-9+]", "");
        List<ContactItem> byName = new ArrayList<>();
        List<ContactItem> byNumber = new ArrayList<>();
        for (ContactItem item : mDataList) {
            // An empty key matches every row by name. A row that matches by name is never tested
            // by number, so it appears only once.
            if (key.isEmpty() || StringUtil.nullToEmpty(item.getTitle()).toLowerCase(Locale.ROOT).contains(key)) {
                byName.add(item);
            } else if (!digits.isEmpty() && StringUtil.nullToEmpty(item.getPhone()).replaceAll("[^0-9+]", "")
                    .contains(digits)) {
                byNumber.add(item);
            }
        }
        // Name matches come before number matches, and each group keeps mDataList order.
        List<ContactItem> shown = new ArrayList<>(byName);
        shown.addAll(byNumber);
        mItems = shown;
        searchResultCount = shown.size();
        notifyDataSetChanged();
        if (listener != null) {
            // Both kinds are reported on every call, with the raw keyword, whatever matched.
            listener.onContactSearchResult(keyword, SEARCH_RESULT_CONTACT);
            listener.onContactSearchResult(keyword, SEARCH_RESULT_PSTN);
        }
    }

    public void search(String keyword, SearchFilterListener listener) { applySearchFilter(keyword, listener); }

    public void notifyRefresh() {
        notifyDataSetChanged();
    }

    public boolean isTabletLayout() {
        return mTabletMode;
    }

    /** A row shows the contact's photo when the next row is another contact. */
    public boolean shouldShowHeadPhoto(ContactItem contact, ContactItem next) {
        // False only when both rows exist and share a contact id, that is, when the next row is
        // another number of the same contact.
        return next == null || contact == null || next.getExtraId() != contact.getExtraId();
    }

    @Override
    public boolean isItemSelectable(ContactItem contactItem) {
        // Without permission no row is selectable, whatever the base adapter says.
        if (!pstnPermitted || !super.isItemSelectable(contactItem)) {
            return false;
        }
        // In single mode, once a row is selected, only checked rows stay selectable; other rows
        // wait until it is unchecked.
        return multiPstnEnabled || contactItem.checked || getSelectedItems().isEmpty();
    }

    @Override
    public View createItemView(int pos, ViewGroup parent, int mode) {
        // Routed through createView so a subclass can change rows by overriding createView;
        // bindItemView does the same through bindView.
        return createView(pos, parent, mode);
    }

    @Override
    public void bindItemView(View convertView, int pos, int mode) {
        bindView(convertView, pos, mode);
    }

    /** Makes a row's view. */
    public View createView(int position, ViewGroup parent, int type) {
        return super.createItemView(position, parent, type);
    }

    /** Shows the row's contact in its view. */
    public void bindView(View convertView, int position, int type) {
        super.bindItemView(convertView, position, type);
    }

    /** Looks up the colleague who has a phone number; the found name goes into the name caches. */
    public static class SearchCallback implements IGetUserByIdCallback {

        private final long contactId;
        private final String phone;
        private final Runnable onFound;

        private SearchCallback(long contactId, String phone, Runnable onFound) {
            this.contactId = contactId;
            this.phone = phone;
            this.onFound = onFound;
        }

        /** onFound runs on the main thread once a name was found. */
        public static SearchCallback createSearchCallback(long contactId, String phone, Runnable onFound) {
            return new SearchCallback(contactId, phone, onFound);
        }

        @Override
        public void onResult(int errorCode, User[] users) {
            // On any error or empty answer nothing is cached and onFound does not run.
            if (errorCode != 0 || users == null || users.length == 0 || users[0] == null) {
                return;
            }
            String name = users[0].getDisplayName();
            if (StringUtil.isEmpty(name)) {
                return;
            }
            // The name goes into both caches, so a later lookup by contact id or by the raw phone
            // string finds it.
            ContactDataCenter.cacheByContactId.put(contactId, name);
            if (phone != null) {
                ContactDataCenter.cacheByPhone.put(phone, name);
            }
            if (onFound != null) {
                // Posted rather than run here, so onFound never runs on the thread that delivered
                // the callback.
                ThreadUtil.post(onFound);
            }
        }
    }
}
