/*
 * Reads the switch type and state from the page's args, passes them to the web module to save, and
 * answers the page later through the host's callback. The save's reply decides success or failure.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.web.api.IWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * Private page call utility.modifyJobSummaryOpenState: turns the job summary switch args "type"
 * (1 when absent) on or off (args "open"); answers once the change is saved.
 */
public class ModifyJobSummaryFunc extends JsApiHandler {

    public ModifyJobSummaryFunc(Activity activity) {
        super(null, "utility.modifyJobSummaryOpenState");
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        int type = ResourceInterceptor.getInteger(args, "type", 1);
        boolean open = ResourceInterceptor.getBoolean(args, "open", false);
        IWeb.get().setSummarySwitchItemEnable(type, open, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer res) {
                Map<String, Object> result = new HashMap<>();
                // A null or nonzero code counts as failure: errMsg is the handler's name followed
                // by ":fail" and errCode carries the code, for example 5.
                if (res != null && res == 0) {
                    result.putAll(RESULT_OK);
                } else {
                    result.put("errMsg", name + ":fail");
                    result.put("errCode", res);
                }
                // With no host the result is built but not sent anywhere.
                if (host != null) {
                    host.invokeCallback(callbackId, result, null);
                }
                return true;
            }
        });
        // The page's answer goes through invokeCallback in the save callback above, not through
        // this return value.
        return null;
    }
}
