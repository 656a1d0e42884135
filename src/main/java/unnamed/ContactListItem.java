package unnamed;

import com.tencent.wework.contact.api.IContactItem;

/**
 * A row of the group-chat contact picker: the contact it shows (if any), its texts and icon, its
 * section, the folder it belongs to, and its selection, navigation and sort state. Rows are
 * selected by their key: the contact's item id.
 */
public class ContactListItem implements SelectableItem {

    public String name;
    public String title;
    public String photoUrl;
    public CharSequence label;
    public String detail;
    public String extraDetail;
    public String tagText;
    public String section;
    public String sectionTitle;
    public int iconResId;
    public int unreadCount;
    public int sortIndex;
    public String sortKey;
    /** The picker's selection state of the row. */
    public int selectState;
    /** The id of the top folder the row was reached from. */
    public long rootFolderId;

    private IContactItem contactItem;
    private long itemId;
    private int viewType;
    private boolean selected;
    private boolean disabled;
    private boolean navigable;
    private boolean expandable;
    private int sortType;
    private boolean needSortByTime;

    public IContactItem getContactItem() {
        return contactItem;
    }

    public void setContactItem(IContactItem contactItem) {
        this.contactItem = contactItem;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setId(long id) {
        setItemId(id);
    }

    /** The key rows are selected by. */
    public Object getItemKey() {
        return itemId;
    }

    public Object getSelectKey() {
        return getItemKey();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisable(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isNavigable() {
        return navigable;
    }

    /** The row leads to a list of its own (shows an arrow). */
    public void setNavigable(boolean navigable) {
        this.navigable = navigable;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /** The row is a folder that opens in place. */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isNeedSortByTime() {
        return needSortByTime;
    }

    public void setNeedSortByTime(boolean needSortByTime) {
        this.needSortByTime = needSortByTime;
    }

    @Override
    public String toString() {
        return "ContactListItem{" + itemId + " " + name + " viewType=" + viewType + "}";
    }
}
