/*
 * Takes the page's log id and text, checks the id, and hands the text as UTF-8 bytes to
 * OssLogHelper.send.
 */
package unnamed;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.osslog: reports the record args "data" (text) under the log id args "logId". */
public class OsslogFunc extends JsApiHandler {

    public OsslogFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.osslog");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // A missing or non-positive logId answers "<name>:fail", and nothing is sent.
        int logId = ResourceInterceptor.getInteger(args, "logId", 0);
        if (logId <= 0) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        // A missing "data" sends an empty array. The text is encoded as UTF-8, so "é" becomes two
        // bytes.
        OssLogHelper.send(logId, args.getString("data", "").getBytes(StandardCharsets.UTF_8));
        return RESULT_OK;
    }
}
