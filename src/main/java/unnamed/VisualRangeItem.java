package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;

/**
 * A row of the visible-range list: the whole company, a member, a department or a tag of the
 * range (the view type says which), or the add row (item type 1).
 */
public class VisualRangeItem extends ListItem<OpenApiEngineKey.VisualRange.InternalData> {

    public static final int VIEW_TYPE_ALL = 0;
    public static final int VIEW_TYPE_MEMBER = 1;
    public static final int VIEW_TYPE_TAG = 2;
    public static final int VIEW_TYPE_DEPARTMENT = 3;
    public static final int VIEW_TYPE_ADD = 4;

    /** The item type of the add row. */
    public static final int ITEM_TYPE_ADD = 1;

    private long rangeId;
    private String header;

    public VisualRangeItem(int viewType, long id, CharSequence title) {
        this.viewType = viewType;
        this.rangeId = id;
        this.title = title;
        if (viewType == VIEW_TYPE_ADD) {
            this.itemType = ITEM_TYPE_ADD;
        }
    }

    /** The id of the member, department or tag. */
    public long getId() {
        return rangeId;
    }

    public int getItemType() {
        return itemType;
    }

    /** The text of the section header shown above the row, or null. */
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /** Members, departments and tags can be taken out of the range; the other rows cannot. */
    public boolean isRemovable() {
        return viewType == VIEW_TYPE_MEMBER || viewType == VIEW_TYPE_TAG || viewType == VIEW_TYPE_DEPARTMENT;
    }
}
