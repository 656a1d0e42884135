package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Page call getSystemInfo: the device, the system, the screen, the language and the app version. */
public class SystemInfoJsApi extends JsApiHandler {

    public SystemInfoJsApi(FilePreviewer bridge) {
        super(bridge, "getSystemInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("brand", Build.BRAND);
        result.put("model", Build.MODEL);
        result.put("system", "Android " + Build.VERSION.RELEASE);
        result.put("platform", "android");
        result.put("language", Locale.getDefault().toString());
        result.put("version", ResourceUtil.getVersionName());
        if (ResourceUtil.getAppContext() != null) {
            DisplayMetrics dm = ResourceUtil.getAppContext().getResources().getDisplayMetrics();
            result.put("pixelRatio", dm.density);
            result.put("screenWidth", Math.round(dm.widthPixels / dm.density));
            result.put("screenHeight", Math.round(dm.heightPixels / dm.density));
        }
        return result;
    }
}
