package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.LocationDataItem;

import java.nio.charset.StandardCharsets;

/** A chat message that shares a place (content type 6): the place as a LocationDataItem. */
public class LocationMessageData extends MessageItem {

    /** The shared place, or null when the message holds none. */
    public LocationDataItem getLocationDataItem() {
        WwRichmessage.LocationMessage location = getLocationMessage();
        if (location == null) {
            return null;
        }
        LocationDataItem item = LocationDataItem.create();
        item.latitude = location.latitude;
        item.longitude = location.longitude;
        item.zoom = location.zoom;
        item.name = text(location.title);
        item.address = text(location.address);
        return item;
    }

    /**
     * The address of a picture of the map that the message carries; null, as the location content
     * holds none (the view then draws its own map picture).
     */
    public String getMapScreenShotUrl() {
        return null;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
