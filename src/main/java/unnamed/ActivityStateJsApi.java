package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getActivityState: whether the page's screen has the focus and whether it is closing. */
public class ActivityStateJsApi extends JsApiHandler {

    private final Activity activity;

    public ActivityStateJsApi(FilePreviewer bridge, Activity activity) {
        super(bridge, "getActivityState");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("focused", activity != null && activity.hasWindowFocus());
        result.put("finishing", activity == null || activity.isFinishing());
        return result;
    }
}
