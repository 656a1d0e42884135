/*
 * Answers the page's wwapp.getAppInfo call with this app's package name, the platform "android",
 * and the version name and code read from the package manager.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.getAppInfo: this app's package and version. */
public class GetAppInfoFunc extends JsApiHandler {

    public GetAppInfoFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.getAppInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        String pkg = ResourceUtil.appContext.getPackageName();
        result.put("packageName", pkg);
        result.put("platform", "android");
        try {
            // If the package lookup fails, the result still holds packageName and platform but has
            // no version keys.
            PackageInfo info = ResourceUtil.appContext.getPackageManager().getPackageInfo(pkg, 0);
            result.put("version", info.versionName);
            result.put("versionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("GetAppInfoFunc", e);
        }
        return result;
    }
}
