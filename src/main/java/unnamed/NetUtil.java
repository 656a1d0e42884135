package unnamed;

import com.tencent.pb.common.network.NetworkUtil;

/**
 * Network parameters the call-room engine is opened with: the current network type, and the
 * IPv6 strategy and local IP stack (0, the engine's default, as nothing here configures them).
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static int getNetParam() {
        return NetworkUtil.getNetworkType(ResourceUtil.appContext);
    }

    public static int getIpv6Strategy() {
        return 0;
    }

    public static int getLocalIpStack() {
        return 0;
    }
}
