package unnamed;

import com.tencent.wework.contact.api.IContactItem;

/**
 * A teacher row of the home-school lists: a choose row that holds the teacher's contact and
 * whether it is selected.
 */
public class TeacherListItem extends ChooseItem {

    private IContactItem contactItem;
    private int selectState;

    public IContactItem getContactItem() {
        return contactItem;
    }

    public void setContactItem(IContactItem contactItem) {
        this.contactItem = contactItem;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    /** The picture url. */
    public String getImage() {
        return imageUrl == null ? "" : imageUrl;
    }

    /** The picture shown while the url loads or when there is none. */
    public int getPhotoExtra() {
        return defaultImageRes;
    }

    /** The teacher's id: the contact's item id, else the row's. */
    public long getTeacherId() {
        return contactItem != null ? contactItem.getItemId() : id;
    }
}
