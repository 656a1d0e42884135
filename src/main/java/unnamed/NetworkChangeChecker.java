package unnamed;

import com.tencent.wework.common.utils.NetworkUtil;

/**
 * Tells real network changes from repeated broadcasts: the network's state (none, mobile, Wi-Fi
 * and which access point) is compared with the one seen at the last check.
 */
public class NetworkChangeChecker {

    private static final int NONE = 0;
    private static final int MOBILE = 1;
    private static final int WIFI = 2;
    private static final int OTHER = 3;

    private int lastType = -1;
    private String lastBssid = "";
    private int previousType = -1;

    private static int currentType() {
        if (!NetworkUtil.isNetworkConnected()) {
            return NONE;
        }
        if (NetworkUtil.isMobile(ResourceUtil.appContext)) {
            return MOBILE;
        }
        return NetworkUtil.isWifi() ? WIFI : OTHER;
    }

    /** True when the state differs from the last check's; the first check counts as a change. */
    public synchronized boolean isNetWorkChange() {
        int type = currentType();
        String bssid = type == WIFI ? NetworkUtil.getBSSID() : "";
        boolean changed = type != lastType || !bssid.equals(lastBssid);
        if (changed) {
            previousType = lastType;
            lastType = type;
            lastBssid = bssid;
        }
        return changed;
    }

    /** True when the last change went to or from a mobile network. */
    public synchronized boolean isChangeMobileNet() {
        return lastType == MOBILE || previousType == MOBILE;
    }
}
