package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.enterVipService. The app has no VIP service to enter, so the call fails. */
public class EnterVipServiceJsApi extends JsApiHandler {

    public EnterVipServiceJsApi(FilePreviewer bridge) {
        super(bridge, "wwapp.enterVipService");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail not supported");
        return result;
    }
}
