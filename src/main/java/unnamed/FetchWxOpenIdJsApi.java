package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call fetchWXOpenIdRequest: needs a WeChat sign-in, which is not available; it fails. */
public class FetchWxOpenIdJsApi extends JsApiHandler {

    public FetchWxOpenIdJsApi(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
