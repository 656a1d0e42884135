package unnamed;

import android.os.Bundle;

import com.tencent.wework.voip.api.IVoip;

import java.util.HashMap;
import java.util.Map;

/** Page call queryCurrHWOpenTalk: whether a hardware open talk is on now, and its entry ticket. */
public class QueryHwOpenTalkJsApi extends JsApiHandler {

    public QueryHwOpenTalkJsApi(FilePreviewer bridge) {
        super(bridge, "queryCurrHWOpenTalk");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        boolean on = IVoip.get().isHWOpenTalk();
        result.put("isHWOpenTalk", on);
        String ticket = on ? IVoip.get().getEnterOpenTalkTicket() : null;
        result.put("ticket", ticket == null ? "" : ticket);
        return result;
    }
}
