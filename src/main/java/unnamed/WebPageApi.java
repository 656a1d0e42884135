/*
 * Handles the page call reloadPage by reloading the calling host's view when it is a WebView.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/** Page call reloadPage: loads the page again. */
public class WebPageApi extends JsApiHandler {

    public WebPageApi(FilePreviewer bridge) {
        super(bridge, "reloadPage");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host != null ? host.getHostView() : null;
        // A null host or a view that is no WebView gets a map whose errMsg is the handler's name
        // plus ":fail".
        if (!(view instanceof WebView)) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", name + ":fail");
            return fail;
        }
        ((WebView) view).reload();
        return RESULT_OK;
    }
}
