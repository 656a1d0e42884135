/*
 * Answers the page's setKeepScreenOn call by setting keep-screen-on on the host's view, or returns
 * a fail errMsg built from the handler's name when there is no host or view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Page call setKeepScreenOn: args "keepScreenOn" keeps the screen on while the page shows. */
public class ScreenApi extends JsApiHandler {

    public ScreenApi(FilePreviewer bridge) {
        super(bridge, "setKeepScreenOn");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host != null ? host.getHostView() : null;
        if (view == null) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", name + ":fail");
            return fail;
        }
        // A missing "keepScreenOn" arg counts as false and lets the screen turn off again.
        view.setKeepScreenOn(args.getBoolean("keepScreenOn", false));
        return RESULT_OK;
    }
}
