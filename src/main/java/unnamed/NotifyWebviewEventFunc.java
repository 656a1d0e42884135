package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Private page call utility.notifyWebviewEvent: tells every open web screen of args "type":
 * 0 reload, 1 close (the web screens hear TOPIC_STATIC_EVENT).
 */
public class NotifyWebviewEventFunc extends JsApiHandler {

    public NotifyWebviewEventFunc() {
        super(null, "utility.notifyWebviewEvent");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        int type = ResourceInterceptor.getInteger(args, "type", -1);
        if (type != 0 && type != 1) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        ResourceUtil.getEventCenter().publish("TOPIC_STATIC_EVENT", type, 0, 0, null);
        return RESULT_OK;
    }
}
