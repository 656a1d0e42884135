/*
 * Answers the page's closeWindow call by finishing the activity it was given and returning
 * RESULT_OK. The host, callback id and arguments play no part.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/** Page call closeWindow: closes the screen that shows the page. */
public class HostActivityJsApi extends JsApiHandler {

    private final Activity activity;

    public HostActivityJsApi(FilePreviewer bridge, Activity activity) {
        super(bridge, "closeWindow");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.finish();
        return RESULT_OK;
    }
}
