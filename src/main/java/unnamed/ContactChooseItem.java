package unnamed;

import com.tencent.wework.contact.api.IContactItem;

/**
 * A choose-list row for a contact item (member or department): its id, title, picture and type
 * come from the item; the row keeps whether it is checked and whether the check is fixed.
 */
public class ContactChooseItem extends ChooseListItem {

    private IContactItem contactItem;
    private boolean checked;
    private boolean fixed;

    public ContactChooseItem() {
    }

    public ContactChooseItem(IContactItem contactItem) {
        this.contactItem = contactItem;
        setData(contactItem);
        if (contactItem != null) {
            setId(contactItem.getItemId());
            setDataType(contactItem.getType());
            CharSequence name = contactItem.getDisplayName();
            setTitle(name == null ? "" : name.toString());
        }
    }

    public IContactItem getContactItem() {
        return contactItem;
    }

    public Object getItemData() {
        return getData();
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A fixed row keeps its check: it cannot be unchecked. */
    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setCheckLocked(boolean locked) {
        setFixed(locked);
    }
}
