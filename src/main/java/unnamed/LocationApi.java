/*
 * Answers a page's request to open a place in a map app. It builds a geo URI from the call's
 * arguments and starts a view intent, and returns errMsg on failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Page call openLocation: shows args latitude/longitude (with name) in a map app. */
public class LocationApi extends JsApiHandler {

    public LocationApi(FilePreviewer bridge) {
        super(bridge, "openLocation");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        double lat = toDouble(args, "latitude");
        double lng = toDouble(args, "longitude");
        // Both keys must be present; a present value that does not parse still counts, as 0.
        if (context == null || !args.containsKey("latitude") || !args.containsKey("longitude")) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        String label = args.getString("name", "");
        // For latitude 39.9, longitude 116.4 and name "A B" this gives
        // geo:39.9,116.4?q=39.9,116.4(A%20B).
        String geo = "geo:" + lat + "," + lng + "?q=" + lat + "," + lng
                + (TextUtils.isEmpty(label) ? "" : "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
        // A context that is not an Activity cannot start an activity without a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            result.putAll(RESULT_OK);
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail no map app");
        }
        return result;
    }

    /**
     * Accepts a number or a numeric string; null, or text that is not a number, becomes 0.
     */
    private static double toDouble(Bundle args, String key) {
        Object v = args.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
