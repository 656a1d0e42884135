/*
 * Answers getNetworkStatus from the same network kind that getNetworkType reports.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getNetworkStatus: whether the device is online ("isConnected") and how ("networkType"). */
public class NetworkApi extends JsApiHandler {

    public NetworkApi(FilePreviewer bridge) {
        super(bridge, "getNetworkStatus");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String type = NetworkInfoJsApi.networkType(ResourceUtil.getAppContext());
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        // Any kind but "none" counts as online: "wifi" or "3g" gives true, "none" gives false.
        result.put("isConnected", !"none".equals(type));
        result.put("networkType", type);
        return result;
    }
}
