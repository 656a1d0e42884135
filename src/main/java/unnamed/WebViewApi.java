/*
 * Handles the page call scrollToTop by scrolling the calling host's view back to 0,0.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Page call scrollToTop: scrolls the page's view back to its top. */
public class WebViewApi extends JsApiHandler {

    public WebViewApi(FilePreviewer bridge) {
        super(bridge, "scrollToTop");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host != null ? host.getHostView() : null;
        // A null host or view gets a map whose errMsg is the handler's name plus ":fail".
        if (view == null) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", name + ":fail");
            return fail;
        }
        // Any View works here, not only a WebView, since scrollTo is a plain View method.
        view.scrollTo(0, 0);
        return RESULT_OK;
    }
}
