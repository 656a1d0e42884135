/*
 * Maps the active network from the connectivity service to the page's names, which
 * getNetworkStatus also uses, and answers getNetworkType with it; the protected constructor lets a
 * subclass register under another call name.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/** Page call getNetworkType: "wifi", "2g", "3g", "4g", "5g", or "none" when offline. */
public class NetworkInfoJsApi extends JsApiHandler {

    public NetworkInfoJsApi(FilePreviewer bridge) {
        this(bridge, "getNetworkType");
    }

    protected NetworkInfoJsApi(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    /** The kind of the active network, as the page names it. */
    static String networkType(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing context, service or active network, or a network not yet connected, all read
        // as offline.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network that is not mobile, Ethernet included, is reported as "wifi".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Every other mobile subtype, UMTS, HSPA and unknown ones included, falls to "3g".
            default:
                return "3g";
        }
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Uses the app context rather than the host, so the answer does not depend on the calling
        // page.
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("networkType", networkType(ResourceUtil.getAppContext()));
        return result;
    }
}
