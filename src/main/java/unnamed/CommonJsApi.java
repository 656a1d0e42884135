package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A common page call of the web screen. Its page name is not known here, so it is registered
 * under its class name and answers every call as not supported.
 */
public class CommonJsApi extends JsApiHandler {

    public CommonJsApi(FilePreviewer bridge) {
        super(bridge, "CommonJsApi");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail not supported");
        return result;
    }
}
