/*
 * Answers the page's getAppBaseInfo call with the host app's label and its default locale, read
 * through the application context, plus its version name and code when the package manager finds
 * this package.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Page call getAppBaseInfo: this app's name, version and language. */
public class AppInfoJsApi extends JsApiHandler {

    public AppInfoJsApi(FilePreviewer bridge) {
        super(bridge, "getAppBaseInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // The result starts as a copy of the RESULT_OK entries, so the keys added below join the
        // success fields.
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        PackageManager pm = ResourceUtil.appContext.getPackageManager();
        ApplicationInfo app = ResourceUtil.appContext.getApplicationInfo();
        result.put("appName", String.valueOf(app.loadLabel(pm)));
        result.put("language", Locale.getDefault().toString());
        try {
            PackageInfo info = pm.getPackageInfo(ResourceUtil.appContext.getPackageName(), 0);
            result.put("version", info.versionName);
            result.put("versionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("AppInfoJsApi", e);
        }
        return result;
    }
}
