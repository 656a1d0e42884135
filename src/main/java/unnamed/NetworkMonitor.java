package unnamed;

import com.tencent.wework.common.utils.NetworkUtil;

/** Knows whether the device is online, as last checked. */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private volatile boolean connected;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /** Checks the network now and keeps the answer. */
    public void checkNetwork() {
        connected = NetworkUtil.isNetworkConnected();
        Logger.d("NetworkMonitor", "checkNetwork", connected);
    }

    public boolean isConnected() {
        return connected;
    }
}
