package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getDeviceInfo: the maker, brand and model of the device and its system level. */
public class DeviceInfoJsApi extends JsApiHandler {

    public DeviceInfoJsApi(FilePreviewer bridge) {
        super(bridge, "getDeviceInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("manufacturer", Build.MANUFACTURER);
        result.put("brand", Build.BRAND);
        result.put("model", Build.MODEL);
        result.put("system", "Android " + Build.VERSION.RELEASE);
        result.put("sdkInt", Build.VERSION.SDK_INT);
        return result;
    }
}
