/*
 * Answers the page's checkJsApi call by asking the bridge, for each name in the "jsApiList" array
 * of args, whether it has that call. The answers go into a checkResult map keyed by name.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call checkJsApi: for each name of args "jsApiList", whether the page can call it. */
public class ConfigCheckJsApi extends JsApiHandler {

    /**
     * Kept here so run3rdapi can ask it about each page call name.
     */
    private final FilePreviewer bridge;

    public ConfigCheckJsApi(FilePreviewer bridge) {
        super(bridge, "checkJsApi");
        this.bridge = bridge;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> checked = new HashMap<>();
        String[] names = args.getStringArray("jsApiList");
        // A missing list gives an empty checkResult rather than an error.
        if (names != null) {
            for (String api : names) {
                // A name listed twice collapses into one key with the same answer.
                checked.put(api, bridge.hasApi(api));
            }
        }
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("checkResult", checked);
        return result;
    }
}
