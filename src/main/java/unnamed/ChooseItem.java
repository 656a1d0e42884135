/*
 * Holds one row's display and state fields, each public and also reached through plain getters and
 * setters. Identity rests on id and viewType alone: equals, hashCode and getKey all use just these
 * two. So rows with the same id but different view types stay apart, and title, data or the flags
 * never affect set or map lookups.
 */
package unnamed;

/**
 * One row of a choose list: a folder or a choosable item, with its title, image and the data it
 * stands for.
 */
public class ChooseItem implements SelectableItem {

    public long id;
    public String title;
    public String subTitle;
    public String imageUrl;
    public int defaultImageRes;
    public int viewType;
    public int dataType;
    public Object data;
    public boolean disabled;
    /**
     * Rows start selectable; ChooseListAdapter shows the check box only while this is true and
     * displayOnly is false.
     */
    public boolean selectable = true;
    public boolean folder;
    public boolean displayOnly;
    public boolean pinned;
    public int rightIconType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setImage(String url, int defaultRes) {
        imageUrl = url;
        defaultImageRes = defaultRes;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Writes the same field as setDataType.
     */
    public void setSubViewType(int dataType) {
        setDataType(dataType);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public boolean isDisplayOnly() {
        return displayOnly;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getRightIconType() {
        return rightIconType;
    }

    public void setRightIconType(int rightIconType) {
        this.rightIconType = rightIconType;
    }

    /** Tells items apart across kinds: the view type and the id. */
    public String getKey() {
        // For example, viewType 2 and id 5 give "2:5".
        return viewType + ":" + id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so a ChooseListItem never equals a plain ChooseItem with the
        // same id and view type.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        ChooseItem item = (ChooseItem) other;
        return id == item.id && viewType == item.viewType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, then mixes in viewType; id 5 with viewType 2 gives 5 *
        // 31 + 2 = 157. This stays consistent with equals, since both use only id and viewType.
        return (int) (id ^ (id >>> 32)) * 31 + viewType;
    }
}
