package unnamed;

import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;

/**
 * The places the share-location screen lists (the device location, nearby places, search
 * results) and the one the user picked.
 */
public final class LocationSearchManager {

    private static final LocationSearchManager sInstance = new LocationSearchManager();

    private final ArrayList<LocationDataItem> dataList = new ArrayList<LocationDataItem>();
    private LocationDataItem selectedItem;
    private int zoomLevel;

    private LocationSearchManager() {
    }

    public static LocationSearchManager getInstance() {
        return sInstance;
    }

    public ArrayList<LocationDataItem> getDataList() {
        return dataList;
    }

    public LocationDataItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(LocationDataItem item) {
        this.selectedItem = item;
    }

    /** The map's current zoom level. */
    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /** The device location as a place, named after its nearest place. */
    public static LocationDataItem fromLocation(TencentLocation location) {
        return LocationConverter.fromTencentLocation(location);
    }

    public static LatLng toLatLng(LocationDataItem item) {
        return LocationConverter.toLatLng(item);
    }

    /** The reverse-geocoded address of the target point as a place. */
    public static LocationDataItem fromAddressResult(Geo2AddressResultObject.ReverseAddressResult result, LatLng target) {
        LocationDataItem item = new LocationDataItem();
        if (target != null) {
            item.latitude = target.getLatitude();
            item.longitude = target.getLongitude();
        }
        if (result != null) {
            item.address = result.address;
            item.name = result.address;
        }
        return item;
    }
}
