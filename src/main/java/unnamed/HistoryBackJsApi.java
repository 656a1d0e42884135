/*
 * Serves the page's back request: when the host view is a WebView with history it steps back one
 * page, otherwise the activity is finished; either way the page is told it succeeded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/** Page call historyBack: goes back one page, or closes the screen on the first page. */
public class HistoryBackJsApi extends JsApiHandler {

    private final Activity activity;

    public HistoryBackJsApi(FilePreviewer bridge, String name, Activity activity) {
        super(bridge, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // A missing host counts as no history, so the screen closes.
        View view = host != null ? host.getHostView() : null;
        if (view instanceof WebView && ((WebView) view).canGoBack()) {
            ((WebView) view).goBack();
        } else {
            activity.finish();
        }
        return RESULT_OK;
    }
}
