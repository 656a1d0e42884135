package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

/** A place of a check-in rule's list; index is its position in the rule's places. */
public class LocationItem extends LocationListItem {

    public final boolean editing;

    public LocationItem(LocationDataItem location, boolean editing, int index) {
        super(location);
        this.editing = editing;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
