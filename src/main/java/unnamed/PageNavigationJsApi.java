/*
 * Reads the page's "delta" and asks the web screen, on the UI thread, to go back that many steps.
 * The page's answer comes back before the move happens.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

import java.util.Map;

/** Page call navigateBack: goes back args "delta" pages (1 when absent); closes the screen at the start. */
public class PageNavigationJsApi extends JsApiHandler {

    private final JsWebActivity activity;

    public PageNavigationJsApi(JsWebActivity activity, FilePreviewer bridge) {
        super(bridge, "navigateBack");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // At least one step: a missing delta gives 1, and 0 or -3 also become 1.
        final int delta = Math.max(1, ResourceInterceptor.getInteger(args, "delta", 1));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen's handleBack decides whether the steps go back in history or close
                // the screen.
                activity.handleBack(delta);
            }
        });
        return RESULT_OK;
    }
}
