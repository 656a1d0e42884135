/*
 * Answers the page call getContext with a map that starts from the handler's success result and
 * adds the bridge's app and corp ids, the URL of the bridge's host view and the activity's title.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/** Page call getContext: the app and corp the page runs for, and its URL. */
public class WebContextJsApi extends JsApiHandler {

    private final FilePreviewer bridge;
    private final Activity activity;

    public WebContextJsApi(FilePreviewer bridge, Activity activity) {
        super(bridge, "getContext");
        this.bridge = bridge;
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Copying RESULT_OK into a new HashMap leaves the shared success map untouched while keys
        // are added.
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("appId", bridge.getAppId());
        result.put("corpId", bridge.getCorpId());
        View view = bridge.getHostView();
        // A null host view or one that is no WebView still yields the key, with an empty URL.
        result.put("url", view instanceof WebView ? ((WebView) view).getUrl() : "");
        // String.valueOf turns a null title into "null".
        result.put("title", String.valueOf(activity.getTitle()));
        return result;
    }
}
