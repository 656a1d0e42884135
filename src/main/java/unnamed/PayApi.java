package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call chooseWXPay: paying from a page is not available in this app, so the call fails. */
public class PayApi extends JsApiHandler {

    public PayApi(FilePreviewer bridge) {
        super(bridge, "chooseWXPay");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail payment not available");
        return result;
    }
}
