/*
 * Answers the page call getLocalTime with the device's current milliseconds, its default time zone
 * id and that zone's offset in minutes, added to a copy of the RESULT_OK entries.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** Page call getLocalTime: the device time in ms and its time zone. */
public class UtilityJsApi extends JsApiHandler {

    public UtilityJsApi(FilePreviewer bridge) {
        super(bridge, "getLocalTime");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("time", now);
        result.put("timeZone", zone.getID());
        // getOffset counts daylight saving at now and returns milliseconds, so +8 hours gives
        // 28800000 / 60000 = 480 minutes.
        result.put("offset", zone.getOffset(now) / 60000);
        return result;
    }
}
