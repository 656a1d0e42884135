/*
 * Handles a page's vibrate call: it reads the duration, vibrates through the system Vibrator, and
 * returns either an errMsg failure entry or the RESULT_OK entries.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import java.util.HashMap;
import java.util.Map;

/** Page call vibrate: vibrates the device for args "duration" ms (15 by default). */
public class DeviceActionJsApi extends JsApiHandler {

    public DeviceActionJsApi(FilePreviewer bridge) {
        super(bridge, "vibrate");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // A duration sent as a long is used as is; a duration sent as an int (200) makes getLong
        // fall back to getInt, giving 200; with no duration it is 15.
        long duration = args.getLong("duration", args.getInt("duration", 15));
        Context context = ResourceUtil.getAppContext();
        Vibrator vibrator = context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
        Map<String, Object> result = new HashMap<>();
        if (vibrator == null || !vibrator.hasVibrator()) {
            result.put("errMsg", name + ":fail no vibrator");
            return result;
        }
        try {
            vibrator.vibrate(duration);
        } catch (SecurityException e) {
            result.put("errMsg", name + ":fail " + e.getMessage());
            return result;
        }
        result.putAll(RESULT_OK);
        return result;
    }
}
