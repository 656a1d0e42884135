package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

/** A place as a list row (type 1), titled with its name; isSelected marks the picked one. */
public class LocationListItem extends ListItem<LocationDataItem> {

    public static final int TYPE = 1;

    public boolean isSelected;

    public LocationListItem(LocationDataItem location) {
        super(TYPE);
        this.title = location == null ? "" : location.getName();
        this.subTitle = location == null ? "" : location.getAddress();
        setData(location);
    }

    public LocationDataItem getLocation() {
        return getData();
    }
}
