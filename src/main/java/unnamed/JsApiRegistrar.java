/*
 * Answers checkJsApi at once, with errMsg "ok" and a "checkResult" map from each listed name to
 * whether the host offers it; a missing list gives an empty map.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call checkJsApi: tells for each name in args "jsApiList" whether the bridge offers it. */
public class JsApiRegistrar extends JsApiHandler {

    public JsApiRegistrar() {
        super(null, "checkJsApi");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> check = new HashMap<>();
        String[] names = args.getStringArray("jsApiList");
        if (names != null) {
            for (String name : names) {
                // A null host, or one that is not a FilePreviewer, marks every name false.
                check.put(name, host instanceof FilePreviewer && ((FilePreviewer) host).hasApi(name));
            }
        }
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("checkResult", check);
        return result;
    }
}
