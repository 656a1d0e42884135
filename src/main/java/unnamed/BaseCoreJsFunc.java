package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.init: the page tells the bridge it is ready and learns what the bridge runs
 * for: app id, corp id, open app id, bridge mode and platform.
 */
public class BaseCoreJsFunc extends JsApiHandler {

    public BaseCoreJsFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.init");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("platform", "android");
        if (host instanceof FilePreviewer) {
            FilePreviewer bridge = (FilePreviewer) host;
            result.put("appId", bridge.getAppId());
            result.put("corpId", bridge.getCorpId());
            result.put("openAppId", bridge.getOpenAppId());
            result.put("bridgeMode", bridge.getBridgeMode());
        }
        return result;
    }
}
