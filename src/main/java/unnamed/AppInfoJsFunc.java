package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.getCorpAppInfo: the corp app the page runs for (app id, corp id, open app id). */
public class AppInfoJsFunc extends JsApiHandler {

    public AppInfoJsFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.getCorpAppInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        if (!(host instanceof FilePreviewer)) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        FilePreviewer bridge = (FilePreviewer) host;
        result.putAll(RESULT_OK);
        result.put("appId", bridge.getAppId());
        result.put("corpId", bridge.getCorpId());
        result.put("openAppId", bridge.getOpenAppId());
        return result;
    }
}
