package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getNativeInfo: the platform and system the page runs on. */
public class JsNativeApi extends JsApiHandler {

    public JsNativeApi() {
        super(null, "getNativeInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("platform", "android");
        result.put("system", "Android " + Build.VERSION.RELEASE);
        result.put("sdkInt", Build.VERSION.SDK_INT);
        result.put("model", Build.MODEL);
        return result;
    }
}
