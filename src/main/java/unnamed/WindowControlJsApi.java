/*
 * Handles the page's closeWindow call by finishing the activity it was built with.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/** Page call closeWindow: closes the screen that shows the page. */
public class WindowControlJsApi extends JsApiHandler {

    private final Activity activity;

    public WindowControlJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "closeWindow");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // The call's args are ignored, and RESULT_OK is returned after finish.
        activity.finish();
        return RESULT_OK;
    }
}
