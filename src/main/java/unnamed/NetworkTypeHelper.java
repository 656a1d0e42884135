package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.NetworkUtil;

/**
 * The kind of the active network as a number: 0 none, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G, 6 another
 * cellular kind.
 */
public final class NetworkTypeHelper {

    private NetworkTypeHelper() {
    }

    public static int getNetType(Context context) {
        switch (NetworkUtil.getNetTypeString(context)) {
            case "wifi":
                return 1;
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "5g":
                return 5;
            case "mobile":
                return 6;
            default:
                return 0;
        }
    }
}
