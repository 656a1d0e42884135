/*
 * Backs a picker list whose checked state lives in two places: each row's checked flag and a set
 * of row keys. The keys let a pick survive when rows are rebuilt as new objects. Rows come either
 * as ready ContactItem lists (setData, search results) or, for the phone-call picker, from three
 * lists: call log, most called and address book. rebuildPstnRows joins these in that order
 * whenever one changes, except while search mode is on. Search filters those joined rows, or the
 * last setData rows when all three are empty, and may append a row for a typed number; picks,
 * lookups and searches all dedupe rows by the same key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The list of a contact or department picking page: rows with check marks, single or multiple
 * picking per scene, A-Z sections and search results. For the phone-call picker it also lists
 * the call log, the most called contacts and the address book, and finds a row by its number.
 */
public class ContactSelectListAdapter extends ContactListAdapter {

    /** What a search matched, as ContactListListener.onSearchResult reports it. */
    public static final int SEARCH_RESULT_CONTACT = PstnContactAdapter.SEARCH_RESULT_CONTACT;
    /**
     * Number matches report this same value, so a listener cannot tell a PSTN match from a number
     * match.
     */
    public static final int SEARCH_RESULT_PSTN = PstnContactAdapter.SEARCH_RESULT_PSTN;
    public static final int SEARCH_RESULT_NUMBER = SEARCH_RESULT_PSTN;

    /** Most rows a multiple pick may take, and that of the scenes with their own limit. */
    private static final int DEFAULT_MAX_SELECT = 500;
    /**
     * Used for scene 104 only; every other scene falls back to 500.
     */
    private static final int PSTN_MAX_SELECT = 9;

    /** Hears what a search found. */
    public interface ContactListListener {
        void onSearchResult(String text, int resultType);
    }

    private final boolean multiPstnEnabled;
    private final boolean pstnPermitted;
    /**
     * The constructor sets this to multiPstnEnabled, so the true here never survives construction;
     * setSelectMode changes it later.
     */
    private boolean multiSelect = true;
    private int scene;
    private int checkBoxResId;
    private boolean indexEnabled = true;
    private String[] sectionTitles;
    private View.OnClickListener clickListener;
    /**
     * Keys from keyOf of every picked row, whether or not that row is listed at the moment; its
     * size is what isSelectLimitReached counts.
     */
    private final Set<String> checkedKeys = new HashSet<>();
    /**
     * The rows last given to setData, held as a private copy; single picks clear their flags too,
     * and search falls back to them.
     */
    private List<ContactItem> dataList = new ArrayList<>();
    /**
     * The phone-call picker's sources; rebuildPstnRows joins them with the call log first and the
     * address book last.
     */
    private final List<ContactItem> callLogRows = new ArrayList<>();
    private final List<ContactItem> hotRows = new ArrayList<>();
    private final List<ContactItem> contactRows = new ArrayList<>();
    /**
     * How many address book rows the last entity list produced.
     */
    private int loadedCount;
    /**
     * Size of the last search result, including any typed-number row; reset to 0 on leaving search
     * mode.
     */
    private int searchResultCount;

    public ContactSelectListAdapter(Context context) {
        // A plain picker: multi-number calling is off, so picking starts single, and number rows
        // are permitted.
        this(context, false, true);
    }

    public ContactSelectListAdapter(Context context, boolean multiPstnEnabled, boolean pstnPermitted) {
        super(context);
        this.multiPstnEnabled = multiPstnEnabled;
        this.pstnPermitted = pstnPermitted;
        this.multiSelect = multiPstnEnabled;
    }

    /** The most rows a multiple pick in scene may take. */
    public static int getMaxSelectCount(int scene) {
        // For example, scene 104 gives 9 and scene 0 gives 500.
        return scene == 104 ? PSTN_MAX_SELECT : DEFAULT_MAX_SELECT;
    }

    /** A number that can't be called: empty, too short, or with other than digits, '+', '-' and spaces. */
    public static boolean isInvalidPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return true;
        }
        // Spaces and hyphens are stripped first, so "+86 10-1" becomes "+86101": five characters,
        // an optional leading '+' then digits, so valid. "12" (too short) and "1a3" (a letter) are
        // not.
        String digits = number.replaceAll("[\\s-]", "");
        return digits.length() < 3 || !digits.matches("\\+?[0-9]+");
    }

    /**
     * The identity used for picks and dedup. Number rows (type 9) and rows without a positive id
     * are keyed by phone, e.g. "n:10086", so the same number in call log and address book counts
     * once. Other rows are keyed by type and id, e.g. "1:42"; null gives "".
     */
    private static String keyOf(ContactItem item) {
        if (item == null) {
            return "";
        }
        if (item.mType == 9 || item.getItemId() <= 0) {
            return "n:" + StringUtil.nullToEmpty(item.getPhoneNumber());
        }
        return item.mType + ":" + item.getItemId();
    }

    // ---- picking

    public void setSelectMode(boolean multiSelect, int scene) {
        this.multiSelect = multiSelect;
        this.scene = scene;
    }

    public void setCheckBoxResId(int resId) {
        checkBoxResId = resId;
    }

    @Override
    public int getItemIconRes(ContactItem contactItem) {
        // The check-box icon appears only in multiple pick, with a resource set, and for enabled
        // rows; otherwise the base icon is used.
        return multiSelect && checkBoxResId != 0 && isItemEnabled(contactItem) ? checkBoxResId : super.getItemIconRes(contactItem);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public boolean isItemChecked(ContactItem item) {
        // Either mark counts: the row's own flag or its key in the set.
        return item != null && (item.checked || checkedKeys.contains(keyOf(item)));
    }

    public boolean isItemChecked(int position) {
        return isItemChecked((ContactItem) getItem(position));
    }

    /** Checks or unchecks item; a single pick drops the earlier one. */
    public void setItemChecked(ContactItem item, boolean checked) {
        if (item == null) {
            return;
        }
        if (checked && !multiSelect) {
            // A single pick clears every flag and key first, so at most one row stays checked;
            // dataList is walked too because its rows need not be among allRows.
            for (ContactItem other : allRows()) {
                other.checked = false;
            }
            for (ContactItem other : dataList) {
                other.checked = false;
            }
            checkedKeys.clear();
        }
        setContactChecked(item, checked);
        notifyDataSetChanged();
    }

    public void setItemChecked(int position, boolean checked) {
        setItemChecked((ContactItem) getItem(position), checked);
    }

    /** Checks or unchecks item alone, without redrawing. */
    public void setContactChecked(ContactItem item, boolean checked) {
        if (item == null) {
            return;
        }
        // Flag and key are set together; the key lets rebuilt row objects of the same contact come
        // back checked.
        item.checked = checked;
        if (checked) {
            checkedKeys.add(keyOf(item));
        } else {
            checkedKeys.remove(keyOf(item));
        }
    }

    public boolean isItemDisabled(ContactItem item) {
        // Number rows are disabled whenever the constructor's pstnPermitted is false.
        return item == null || !isItemEnabled(item) || (item.mType == 9 && !pstnPermitted);
    }

    /** Entries and disabled rows can't be picked. */
    public boolean isItemUnselectable(int position) {
        ContactItem item = (ContactItem) getItem(position);
        return item == null || isItemDisabled(item);
    }

    public boolean isSelectLimitReached(int maxCount) {
        // A maxCount of 0 or less means the scene's limit; in scene 104, for example, the ninth
        // pick reaches it.
        int max = maxCount > 0 ? maxCount : getMaxSelectCount(scene);
        return checkedKeys.size() >= max;
    }

    @Override
    public List<ContactItem> getSelectedItems() {
        List<ContactItem> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // allRows can hold one contact more than once (shown rows plus source lists); the seen set
        // keeps the first copy.
        for (ContactItem item : allRows()) {
            if (isItemChecked(item) && seen.add(keyOf(item))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Marks these rows checked. */
    public void setSelectedList(List<ContactItem> selected) {
        // Replaces the picks rather than adding to them, and the listed rows' flags are reset to
        // match, true or false.
        checkedKeys.clear();
        if (selected != null) {
            for (ContactItem item : selected) {
                checkedKeys.add(keyOf(item));
            }
        }
        for (ContactItem item : allRows()) {
            item.checked = checkedKeys.contains(keyOf(item));
        }
        notifyDataSetChanged();
    }

    /** Marks these rows checked, adding those not listed yet (numbers typed in). */
    public void setSelectedItems(Collection<ContactItem> selected) {
        if (selected == null) {
            return;
        }
        for (ContactItem item : selected) {
            // A typed number not yet listed goes to the top of the address book rows, so it can be
            // shown and found.
            if (findRow(item) == null) {
                contactRows.add(0, item);
            }
            setContactChecked(item, true);
        }
        // No redraw here; while search mode is on the rebuild is skipped, so added rows show only
        // after search ends.
        rebuildPstnRows();
    }

    // ---- rows and sections

    /** The rows to show; searchMode tells they are search results. */
    public void setData(List<ContactItem> list, boolean searchMode) {
        // The list is copied so later changes to the caller's list don't alter these rows.
        dataList = list != null ? new ArrayList<>(list) : new ArrayList<ContactItem>();
        for (ContactItem item : dataList) {
            // Only sets flags, never clears them, so a row flagged elsewhere keeps its flag.
            if (checkedKeys.contains(keyOf(item))) {
                item.checked = true;
            }
        }
        // The list holds ContactItem rows or is empty, so the override passes it straight to the
        // base together with the current mSearchMode.
        setContacts(dataList, searchMode);
        notifyDataSetChanged();
    }

    public void setSearchData(List<ContactItem> results) {
        searchResultCount = results == null ? 0 : results.size();
        setData(results, true);
    }

    public List<ContactItem> getDataList() {
        // A copy, so callers can't change the shown rows through it.
        return new ArrayList<>(mItems);
    }

    public void setIndexEnabled(boolean enabled) {
        indexEnabled = enabled;
    }

    @Override
    public boolean shouldShowHeader() {
        return indexEnabled && super.shouldShowHeader();
    }

    public void setSectionTitles(String[] titles) {
        sectionTitles = titles;
    }

    public String[] getIndexTitles() {
        // Titles set by setSectionTitles win over those derived from the shown rows.
        if (sectionTitles != null) {
            return sectionTitles;
        }
        List<String> titles = ContactItemHelper.getIndexTitles(mItems);
        return titles.toArray(new String[titles.size()]);
    }

    /** The first row under the index letter; -1 when none. */
    public int getPositionForSection(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return -1;
        }
        // Only the first character of letter counts, and case is ignored on both sides: "b" finds
        // the first row whose index letter is 'B'.
        char c = Character.toUpperCase(letter.charAt(0));
        for (int i = 0; i < mItems.size(); i++) {
            if (Character.toUpperCase(ContactListSorter.getIndexLetter(mItems.get(i))) == c) {
                return i;
            }
        }
        return -1;
    }

    public int getSearchResultCount() {
        return searchResultCount;
    }

    // ---- the phone-call picker

    /** The address book's contacts (ContactEntity) or rows (ContactItem); notify redraws. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setContacts(List items, boolean notify) {
        // Null, empty and ContactItem lists go straight to the base; any other list is read as
        // address book entities.
        if (items == null || items.isEmpty() || items.get(0) instanceof ContactItem) {
            super.setContacts(items, mSearchMode);
            return;
        }
        contactRows.clear();
        // Objects that are not ContactEntity are skipped; each entity becomes a number row named
        // and sorted by its display name, and is checked when its number was picked before.
        for (Object o : items) {
            if (o instanceof ContactEntity) {
                ContactEntity e = (ContactEntity) o;
                ContactItem item = new ContactItem(9, e.phone, false);
                item.setTitle(e.displayName);
                item.setSortKey(e.displayName);
                item.checked = checkedKeys.contains(keyOf(item));
                contactRows.add(item);
            }
        }
        // Counts only the rows just built, not the call log or most called rows joined in by the
        // rebuild.
        loadedCount = contactRows.size();
        rebuildPstnRows();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setCallLogs(List<PstnCallLogItem> logs) {
        callLogRows.clear();
        // With multi-number calling on, the call log stays empty whatever is passed.
        if (!multiPstnEnabled && logs != null) {
            for (PstnCallLogItem log : logs) {
                callLogRows.add(rowOf(log, null));
            }
        }
        rebuildPstnRows();
        notifyDataSetChanged();
    }

    /** The most called numbers, named from contacts (by number) where the log has no name. */
    public void setHotContacts(List<PstnCallLogItem> hot, Map<String, ContactEntity> contacts, boolean notify) {
        hotRows.clear();
        if (hot != null) {
            for (PstnCallLogItem log : hot) {
                // Contacts are looked up by the log's exact number string.
                hotRows.add(rowOf(log, contacts == null ? null : contacts.get(log.phoneNumber)));
            }
        }
        rebuildPstnRows();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    private ContactItem rowOf(PstnCallLogItem log, ContactEntity contact) {
        ContactItem item = new ContactItem(9, log.phoneNumber, false);
        // Name order: the log's name, else the contact's display name, else the number itself.
        String name = !TextUtils.isEmpty(log.name) ? log.name : contact != null ? contact.displayName : log.phoneNumber;
        item.setTitle(name);
        item.setSortKey(name);
        item.checked = checkedKeys.contains(keyOf(item));
        return item;
    }

    private void rebuildPstnRows() {
        // Skipped in search mode so the shown search results stay in place; setSearchMode(false)
        // rebuilds.
        if (mSearchMode) {
            return;
        }
        List<ContactItem> rows = new ArrayList<>();
        rows.addAll(callLogRows);
        rows.addAll(hotRows);
        rows.addAll(contactRows);
        super.setContacts(rows, false);
    }

    private List<ContactItem> allRows() {
        // Shown rows come first, then the three sources; a contact may appear twice, so callers
        // dedupe by key or take the first match.
        List<ContactItem> rows = new ArrayList<>(mItems);
        rows.addAll(callLogRows);
        rows.addAll(hotRows);
        rows.addAll(contactRows);
        return rows;
    }

    private ContactItem findRow(ContactItem item) {
        String key = keyOf(item);
        for (ContactItem row : allRows()) {
            if (keyOf(row).equals(key)) {
                return row;
            }
        }
        return null;
    }

    /** The row of number, or null. */
    public ContactItem findItemByPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        for (ContactItem row : allRows()) {
            // Exact string match, so "10086" does not find a row stored as "100-86".
            if (number.equals(row.getPhoneNumber())) {
                return row;
            }
        }
        return null;
    }

    public void setSearchMode(boolean searchMode) {
        mSearchMode = searchMode;
        // Leaving search mode restores the joined source rows; entering it changes nothing until
        // search runs.
        if (!searchMode) {
            searchResultCount = 0;
            rebuildPstnRows();
            notifyDataSetChanged();
        }
    }

    /** Shows the rows whose name or number hold text; listener hears whether names or numbers matched. */
    public void search(String text, ContactListListener listener) {
        // Trimmed and lowercased, so " Li " and "li" match alike; an empty key matches no row and
        // is never a valid number.
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<ContactItem> found = new ArrayList<>();
        boolean byName = false;
        boolean byNumber = false;
        Set<String> seen = new HashSet<>();
        for (ContactItem row : allRowsWithoutSearch()) {
            String title = StringUtil.nullToEmpty(row.getTitle()).toLowerCase(Locale.ROOT);
            String phone = StringUtil.nullToEmpty(row.getPhoneNumber());
            boolean nameHit = !key.isEmpty() && title.contains(key);
            boolean numberHit = !key.isEmpty() && phone.contains(key);
            // A row found by both name and number, or present in two sources, is added once.
            if ((nameHit || numberHit) && seen.add(keyOf(row))) {
                found.add(row);
                byName |= nameHit;
                byNumber |= numberHit;
            }
        }
        // A callable typed number that no row holds exactly gets an extra number row appended and
        // counts as a number match. The lookup uses the key as typed, hyphens included, so
        // "100-86" still adds a row even when a row holds "10086".
        if (!isInvalidPhoneNumber(key) && findItemByPhone(key) == null) {
            found.add(new ContactItem(9, key, true));
            byNumber = true;
        }
        searchResultCount = found.size();
        // Set before the base gets the results, so a later source rebuild can't replace them.
        mSearchMode = true;
        super.setContacts(found, true);
        notifyDataSetChanged();
        if (listener != null) {
            // Both kinds can match, so the listener may hear twice, contacts first.
            if (byName) {
                listener.onSearchResult(text, SEARCH_RESULT_CONTACT);
            }
            if (byNumber) {
                listener.onSearchResult(text, SEARCH_RESULT_NUMBER);
            }
        }
    }

    private List<ContactItem> allRowsWithoutSearch() {
        List<ContactItem> rows = new ArrayList<>(callLogRows);
        rows.addAll(hotRows);
        rows.addAll(contactRows);
        if (rows.isEmpty()) {
            // Without phone-picker rows, the last setData rows are searched instead.
            rows.addAll(dataList);
        }
        return rows;
    }
}
