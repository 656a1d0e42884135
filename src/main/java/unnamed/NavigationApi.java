/*
 * Checks the url and the host view's context, then hands the url to whatever app views it,
 * answering the page with a result map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call openDefaultBrowser: opens args "url" (http or https) in the system browser. */
public class NavigationApi extends JsApiHandler {

    public NavigationApi(FilePreviewer bridge) {
        super(bridge, "openDefaultBrowser");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        String url = args.getString("url", "");
        // No host or no host view gives no context, which fails the call below.
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        // A url without a scheme, such as the default used when "url" is absent, yields a null
        // scheme and fails; the match ignores case, so "HTTPS" passes.
        String scheme = Uri.parse(url).getScheme();
        if (context == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting from a context that is not an activity needs a new task, or the platform
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            result.putAll(RESULT_OK);
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail no browser");
        }
        return result;
    }
}
