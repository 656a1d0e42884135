/*
 * Reads url, title and progress from the screen's web view and returns them with the OK result, or
 * a fail result when there is no web view.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.JsWebActivity;

import java.util.HashMap;
import java.util.Map;

/** Page call getPageState: the page's url and title, and how far it has loaded ("progress", 0-100). */
public class PageStateJsApi extends JsApiHandler {

    private final JsWebActivity activity;

    public PageStateJsApi(JsWebActivity activity, FilePreviewer bridge) {
        super(bridge, "getPageState");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        WwWebView view = activity.webView;
        Map<String, Object> result = new HashMap<>();
        // With no web view there is nothing to read, so the page gets "<name>:fail".
        if (view == null) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        result.putAll(RESULT_OK);
        // A null url or title is sent as an empty string, so the page always gets text.
        result.put("url", view.getUrl() == null ? "" : view.getUrl());
        result.put("title", view.getTitle() == null ? "" : view.getTitle());
        // The web view's load progress, passed as it stands.
        result.put("progress", view.getProgress());
        return result;
    }
}
