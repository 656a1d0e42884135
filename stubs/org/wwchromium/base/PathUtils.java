// Stand-in for org.wwchromium.base.PathUtils (the maker's renamed build of the Chromium base library):
// the app's directories.
package org.wwchromium.base;

import android.content.Context;

import com.tencent.pb.common.util.AppContexts;

public class PathUtils {
    /** The app's cache directory; null outside an app process. */
    public static String getCacheDirectory() {
        Context context = AppContexts.application();
        return context == null ? null : context.getCacheDir().getPath();
    }
}
