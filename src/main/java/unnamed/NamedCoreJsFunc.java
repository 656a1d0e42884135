package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A call that names the API to run: args "api" is the name and args "args" (JSON) its arguments.
 * The bridge runs that API for the same pending call, as if the page had called it directly.
 */
public class NamedCoreJsFunc extends JsApiHandler {

    public NamedCoreJsFunc(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String api = args.getString("api");
        if (!(host instanceof FilePreviewer) || TextUtils.isEmpty(api) || api.equals(name)) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        ((FilePreviewer) host).dispatch(api, callbackId, FilePreviewer.toBundle(args.getString("args")));
        return null;
    }
}
