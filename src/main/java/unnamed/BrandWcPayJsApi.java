package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call for a WeChat brand payment: payment is not available here, so it answers unpaid. */
public class BrandWcPayJsApi extends JsApiHandler {

    public BrandWcPayJsApi(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
