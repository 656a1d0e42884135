package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * An extra page call of the web screen's bridge. Its page name is not known here, so it is
 * registered under its class name and answers every call as not supported.
 */
public class ExtraJsFunc4 extends JsApiHandler {

    public ExtraJsFunc4(FilePreviewer bridge, Object extra1, Object extra2) {
        super(bridge, "ExtraJsFunc4");

    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail not supported");
        return result;
    }
}
