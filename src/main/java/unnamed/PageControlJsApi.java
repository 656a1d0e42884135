/*
 * Reads "enable" from the page and switches the window's full-screen flag on the UI thread,
 * answering at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.Map;

/** Page call setFullScreen: args "enable" hides (true) or shows (false) the status bar. */
public class PageControlJsApi extends JsApiHandler {

    private final Activity activity;

    public PageControlJsApi(FilePreviewer bridge, Activity activity) {
        super(bridge, "setFullScreen");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Without "enable" the page goes full screen.
        final boolean full = ResourceInterceptor.getBoolean(args, "enable", true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With FLAG_FULLSCREEN as the mask, only that flag changes: it is set when full is
                // true and cleared otherwise.
                activity.getWindow().setFlags(full ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        return RESULT_OK;
    }
}
