/*
 * Reads the build's channel number through the package manager on the first request and caches it,
 * so getChannel, getChannelId and channelCode all return that one cached value.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel of this build: the int meta-data "channel" of the application in the
 * manifest, 0 when the build names none.
 */
public final class ChannelHelper {

    /**
     * Null until the first getChannel call; after that it is never re-read, so a 0 stored while no
     * app context existed stays for the whole process.
     */
    private static Integer sChannel;

    private ChannelHelper() {
    }

    /**
     * Synchronized so that concurrent first callers read the manifest only once.
     */
    public static synchronized int getChannel() {
        if (sChannel == null) {
            sChannel = readChannel();
        }
        return sChannel;
    }

    public static int getChannelId() {
        return getChannel();
    }

    public static int channelCode() {
        return getChannel();
    }

    private static int readChannel() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return 0;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null ? meta.getInt("channel", 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
