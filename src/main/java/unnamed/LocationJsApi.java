/*
 * Answers a page's getLocation call from the newest fix the system already holds, without asking
 * for a new one, so the position may be old.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getLocation: the device's latest position (latitude, longitude, accuracy, speed). */
public class LocationJsApi extends JsApiHandler {

    public LocationJsApi(FilePreviewer bridge) {
        super(bridge, "getLocation");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Location fix = new LocationManagerImpl().getLastKnownLocation(ResourceUtil.getAppContext());
        Map<String, Object> result = new HashMap<>();
        // Null when no provider has a fix or permission is missing; the page then gets only a fail
        // message.
        if (fix == null) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        result.putAll(RESULT_OK);
        result.put("latitude", fix.getLatitude());
        result.put("longitude", fix.getLongitude());
        result.put("accuracy", fix.getAccuracy());
        result.put("speed", fix.getSpeed());
        return result;
    }
}
