package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call debug: writes the page's args "msg" to the app log. */
public class DebugJsApi extends JsApiHandler {

    public DebugJsApi(FilePreviewer bridge) {
        super(bridge, "debug");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Logger.d("DebugJsApi", args.getString("msg", ""));
        return RESULT_OK;
    }
}
