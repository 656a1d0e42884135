package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

/** A chat message that shares a place, as the message list shows it. */
public class LocationMessageItem extends LocationMessageData {

    /** The shared place, or null when the message holds none. */
    public LocationDataItem getLocation() {
        return getLocationDataItem();
    }
}
