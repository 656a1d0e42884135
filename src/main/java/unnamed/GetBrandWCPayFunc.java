/*
 * Answers the page's utility.getBrandWCPayRequest call with only an errMsg of
 * getBrandWCPayRequest:fail. The arguments are never read, so every call gets that same answer.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call utility.getBrandWCPayRequest: payment is not available, so it answers unpaid. */
public class GetBrandWCPayFunc extends JsApiHandler {

    public GetBrandWCPayFunc(Activity activity) {
        super(null, "utility.getBrandWCPayRequest");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", "getBrandWCPayRequest:fail");
        return result;
    }
}
