package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call closeWithResult: closes the page's screen and hands args "result" back to the screen
 * that opened it (extra "result", result code RESULT_OK).
 */
public class ActivityBridgeJsApi extends JsApiHandler {

    private final Activity activity;

    public ActivityBridgeJsApi(FilePreviewer bridge, Activity activity) {
        super(bridge, "closeWithResult");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        if (activity == null || activity.isFinishing()) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        Intent data = new Intent();
        data.putExtra("result", args.getString("result", ""));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        result.putAll(RESULT_OK);
        return result;
    }
}
