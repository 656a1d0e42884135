package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns location fixes into LocationDataItem and items into map points; also keeps the last
 * location search's results, which the search screen fills and the pickers read.
 */
public final class LocationConverter {

    private static final LocationConverter sInstance = new LocationConverter();

    private final ArrayList<LocationDataItem> searchResultList = new ArrayList<>();

    private LocationConverter() {
    }

    public static LocationConverter getInstance() {
        return sInstance;
    }

    /** The shared list of search results; callers clear and fill it. */
    public ArrayList<LocationDataItem> getSearchResultList() {
        return searchResultList;
    }

    /**
     * The fix as an item: position, accuracy, fake reason and address. With usePoiName the name is
     * that of the nearest place the fix lists, else the address. Null for a null fix.
     */
    public static LocationDataItem convert(TencentLocation location, boolean usePoiName) {
        if (location == null) {
            return null;
        }
        LocationDataItem item = new LocationDataItem();
        item.latitude = location.getLatitude();
        item.longitude = location.getLongitude();
        item.accuracy = location.getAccuracy();
        item.fakeReason = location.getFakeReason();
        item.address = nonNull(location.getAddress());
        item.province = nonNull(location.getProvince());
        item.city = nonNull(location.getCity());
        item.name = item.address;
        if (usePoiName) {
            List<TencentPoi> pois = location.getPoiList();
            if (pois != null && !pois.isEmpty() && pois.get(0) != null) {
                TencentPoi poi = pois.get(0);
                if (poi.getName() != null && poi.getName().length() > 0) {
                    item.name = poi.getName();
                }
            }
        }
        return item;
    }

    public static LocationDataItem fromTencentLocation(TencentLocation location) {
        return convert(location, true);
    }

    public static LocationDataItem toLocationDataItem(TencentLocation location) {
        return convert(location, false);
    }

    public static LatLng toLatLng(LocationDataItem item) {
        if (item == null) {
            return null;
        }
        return new LatLng(item.latitude, item.longitude);
    }

    /** The point a map centres on for the item. */
    public static LatLng toMapPoint(LocationDataItem item) {
        return toLatLng(item);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
