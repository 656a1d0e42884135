/*
 * Reverse-geocodes a device fix and logs which listed place the user picked. requestGeocode builds
 * the request from the latitude, longitude and the map SDK key. It fetches on a background thread
 * and passes the JSON answer, or null, to the callback on the main thread. parseGeocode turns that
 * answer into a TencentLocation. Its nearby places are GeocodedPoi wrappers that read each field
 * from their JSON object when asked. newRequestId and reportPoiClick go with Report: the caller
 * fills in a Report for the picked place and reportPoiClick writes its fields to the log.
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
import java.util.UUID;

/**
 * Reverse geocoding of a device fix through the map web service, so the share-location screen can
 * list the places the service knows around the fix; and the log of which listed place was picked.
 */
public final class GeocoderClient {

    private static final String TAG = "GeocoderClient";
    /**
     * The %f slots come first latitude, then longitude, each printed with six decimals, so 39.9
     * becomes 39.900000. The pois array that parseGeocode reads goes with get_poi=1.
     */
    private static final String GEOCODER_URL = "https://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&get_poi=1&key=%s";

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private GeocoderClient() {
    }

    /** Gets the service's answer; null on any failure. */
    public interface Callback {
        void onGeocodeResult(JSONObject res);
    }

    /** A click on a listed place. */
    public static class Report {
        /**
         * reportPoiClick logs these fields as they are set and checks none of them, so an unset
         * string logs as null and an unset number as 0.
         */
        public int poiIndex;
        public double lat;
        public double lng;
        public String requestId;
        public String dataId;
        public String userId;
    }

    /** Asks off the main thread; the callback runs on the main thread. */
    public static void requestGeocode(final double lat, final double lng, final Callback callback) {
        // Locale.US keeps the decimal point a '.'. In a locale that writes decimal commas, 39.9
        // would print as 39,900000, and that comma would break the lat,lng pair. The key is read
        // here, on the caller's thread, before the background work starts.
        final String url = String.format(Locale.US, GEOCODER_URL, lat, lng, LocationHelper.INSTANCE.getTencentMapSdkKey());
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                // If obtain gives null, no request is made and the callback still runs with null.
                HttpResponse resp = HttpManager.getInstance().obtain(url);
                if (resp != null) {
                    try {
                        resp.execute();
                        byte[] data = resp.getResponseBytes();
                        // A non-200 code or an empty body leaves json null.
                        if (resp.getResponseCode() == 200 && data != null && data.length > 0) {
                            JSONObject answer = new JSONObject(new String(data, "UTF-8"));
                            // The default of -1 makes a missing status count as a failure; only
                            // status 0 is kept.
                            if (answer.optInt("status", -1) == 0) {
                                json = answer;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the request, the decoding or the JSON parsing is
                        // logged and leaves json null.
                        Logger.e(TAG, "requestGeocode", e);
                    } finally {
                        // Release sits in finally, so the response is handed back even when
                        // execute or parsing throws.
                        HttpManager.getInstance().release(resp);
                    }
                }
                final JSONObject result = json;
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the request still runs, but its result is dropped.
                        if (callback != null) {
                            callback.onGeocodeResult(result);
                        }
                    }
                });
            }
        });
    }

    /** The answer as a fix with its address and nearby places; null when it holds no position. */
    public static TencentLocation parseGeocode(JSONObject res) {
        // A null answer, a missing result or a missing location each end in null.
        JSONObject result = res == null ? null : res.optJSONObject("result");
        JSONObject location = result == null ? null : result.optJSONObject("location");
        if (location == null) {
            return null;
        }
        GeocodedLocation fix = new GeocodedLocation();
        // optDouble without a default gives NaN, so a location object lacking lat or lng yields
        // NaN coordinates, not null.
        fix.lat = location.optDouble("lat");
        fix.lng = location.optDouble("lng");
        fix.address = result.optString("address");
        JSONObject component = result.optJSONObject("address_component");
        // Without address_component, province, city and district stay "".
        if (component != null) {
            fix.province = component.optString("province");
            fix.city = component.optString("city");
            fix.district = component.optString("district");
        }
        JSONArray pois = result.optJSONArray("pois");
        if (pois != null) {
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.optJSONObject(i);
                // Entries that are not objects are skipped. If array entry 1 is a string, list
                // index 1 holds array entry 2.
                if (poi != null) {
                    fix.pois.add(new GeocodedPoi(poi));
                }
            }
        }
        return fix;
    }

    public static String newRequestId() {
        // Each call gives a fresh random 36-character UUID string.
        return UUID.randomUUID().toString();
    }

    public static void reportPoiClick(Report report) {
        if (report == null) {
            return;
        }
        Logger.i(TAG, "poi click", "index", report.poiIndex, "lat", report.lat, "lng", report.lng,
                "requestId", report.requestId, "dataId", report.dataId, "userId", report.userId);
    }

    /**
     * Accuracy and the fake reason are fixed at 0. getPoiList returns the live list that
     * parseGeocode fills.
     */
    private static final class GeocodedLocation implements TencentLocation {
        double lat;
        double lng;
        String province = "";
        String city = "";
        String district = "";
        String address = "";
        final List<TencentPoi> pois = new ArrayList<TencentPoi>();

        @Override public double getLatitude() { return lat; }
        @Override public double getLongitude() { return lng; }
        @Override public float getAccuracy() { return 0f; }
        @Override public String getProvince() { return province; }
        @Override public String getCity() { return city; }
        @Override public String getDistrict() { return district; }
        @Override public String getAddress() { return address; }
        @Override public List<TencentPoi> getPoiList() { return pois; }
        @Override public int getFakeReason() { return 0; }
    }

    /**
     * Each getter reads the wrapped JSON when it is called. Missing strings come back as "" and a
     * missing distance as 0.
     */
    private static final class GeocodedPoi implements TencentPoi {
        private final JSONObject json;

        GeocodedPoi(JSONObject json) {
            this.json = json;
        }

        /**
         * An empty object stands in for a missing location, so the coordinate getters return NaN
         * instead of throwing.
         */
        private JSONObject location() {
            JSONObject location = json.optJSONObject("location");
            return location != null ? location : new JSONObject();
        }

        @Override public String getName() { return json.optString("title"); }
        @Override public String getAddress() { return json.optString("address"); }
        @Override public String getCatalog() { return json.optString("category"); }
        @Override public double getDistance() { return json.optDouble("_distance", 0); }
        @Override public double getLatitude() { return location().optDouble("lat"); }
        @Override public double getLongitude() { return location().optDouble("lng"); }
        @Override public String getUid() { return json.optString("id"); }
    }
}
