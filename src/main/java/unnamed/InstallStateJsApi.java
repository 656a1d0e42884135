/*
 * Answers a page's getInstallState call by looking up the package named in args with the app's
 * package manager. The result starts from RESULT_OK and always carries "installed"; "version" and
 * "versionCode" are added only when the package is found.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getInstallState: whether the app args "packageName" is installed, and its version. */
public class InstallStateJsApi extends JsApiHandler {

    public InstallStateJsApi(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        String pkg = args.getString("packageName");
        boolean installed = false;
        // A missing "packageName" skips the lookup and reports installed as false.
        if (pkg != null) {
            try {
                // Flags 0 ask for no extra package details; an absent package throws
                // NameNotFoundException instead.
                PackageInfo info = ResourceUtil.appContext.getPackageManager().getPackageInfo(pkg, 0);
                installed = true;
                result.put("version", info.versionName);
                result.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        result.put("installed", installed);
        return result;
    }
}
