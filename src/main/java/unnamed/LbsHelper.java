/*
 * Turns a latitude and longitude into an address through the map service's reverse geocoder and
 * reads that answer into a location. requestAddress fetches on a background thread, keeps the JSON
 * only for HTTP 200 with a non-empty body and status 0, and hands it, or null, to the callback on
 * the main thread. parseLocation then reads that JSON into a Place that serves as the location,
 * holding the nearby places as further Places.
 */
package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentPoi;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The address of a point from the map service's reverse geocoder (geocoder/v1 with get_poi=1), and
 * that answer read as a location fix with its nearby places.
 */
public final class LbsHelper {

    private static final String TAG = "LbsHelper";
    private static final String GEOCODER_URL = "https://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&get_poi=1&key=%s";

    private LbsHelper() {
    }

    /** Told the geocoder's answer (its JSON), on the main thread; null when the request failed. */
    public interface Callback {
        void onResult(JSONObject result);
    }

    /** Asks the address of the point in the background and tells the callback on the main thread. */
    public static void requestAddress(double latitude, double longitude, final Callback callback) {
        // Locale.US keeps a decimal point in the coordinates whatever the device locale, and %f
        // gives six decimals: 22.5 becomes 22.500000, not 22,500000.
        final String url = String.format(Locale.US, GEOCODER_URL, latitude, longitude,
                LocationHelper.INSTANCE.getTencentMapSdkKey());
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                // When obtain gives null, no request is made and the callback still gets null.
                HttpResponse response = HttpManager.getInstance().obtain(url);
                if (response != null) {
                    try {
                        response.execute();
                        byte[] data = response.getResponseBytes();
                        if (response.getResponseCode() == 200 && data != null && data.length > 0) {
                            JSONObject answer = new JSONObject(new String(data, "UTF-8"));
                            // A missing status reads as -1, so only an explicit 0 is kept; any
                            // other status leaves json null.
                            if (answer.optInt("status", -1) == 0) {
                                json = answer;
                            }
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "requestAddress", e);
                    } finally {
                        // The response goes back to the manager here whether execute or the
                        // parsing threw.
                        HttpManager.getInstance().release(response);
                    }
                }
                // A final copy, so the main-thread runnable can capture it.
                final JSONObject result = json;
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /** The geocoder's answer as a location with its address and nearby places; null without a result. */
    public static TencentLocation parseLocation(JSONObject json) {
        // Null json, as from a failed request, or an answer without a result object gives null, so
        // requestAddress's result can be passed straight in.
        JSONObject result = json == null ? null : json.optJSONObject("result");
        if (result == null) {
            return null;
        }
        JSONObject point = result.optJSONObject("location");
        JSONObject component = result.optJSONObject("address_component");
        Place location = new Place();
        // Missing coordinates read as 0.
        location.latitude = point == null ? 0 : point.optDouble("lat", 0);
        location.longitude = point == null ? 0 : point.optDouble("lng", 0);
        location.address = result.optString("address", "");
        // Without address_component, province, city and district stay empty strings.
        if (component != null) {
            location.province = component.optString("province", "");
            location.city = component.optString("city", "");
            location.district = component.optString("district", "");
        }
        JSONArray pois = result.optJSONArray("pois");
        // Absent pois leave the list empty, and entries that are not objects are skipped.
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            if (poi == null) {
                continue;
            }
            JSONObject at = poi.optJSONObject("location");
            Place place = new Place();
            place.name = poi.optString("title", "");
            place.address = poi.optString("address", "");
            place.catalog = poi.optString("category", "");
            place.uid = poi.optString("id", "");
            // A place without _distance gets 0.
            place.distance = poi.optDouble("_distance", 0);
            place.latitude = at == null ? 0 : at.optDouble("lat", 0);
            place.longitude = at == null ? 0 : at.optDouble("lng", 0);
            location.pois.add(place);
        }
        return location;
    }

    /** A point of the geocoder's answer: the asked point, or one of the places near it. */
    private static final class Place implements TencentLocation, TencentPoi {
        double latitude;
        double longitude;
        double distance;
        String name = "";
        String address = "";
        String catalog = "";
        String uid = "";
        String province = "";
        String city = "";
        String district = "";
        final List<TencentPoi> pois = new ArrayList<TencentPoi>();

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            // The geocoder answer carries no accuracy, so this stays 0.
            return 0;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public List<TencentPoi> getPoiList() {
            return pois;
        }

        @Override
        public int getFakeReason() {
            return 0;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getCatalog() {
            return catalog;
        }

        @Override
        public double getDistance() {
            return distance;
        }

        @Override
        public String getUid() {
            return uid;
        }
    }
}
