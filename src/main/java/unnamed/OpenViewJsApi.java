/*
 * Checks that the page gave a url, then hands it and its title to the app's common web screen,
 * answering RESULT_OK right away.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.web.api.IWeb;

import java.util.HashMap;
import java.util.Map;

/** Page call openUrl: opens args "url" in a new web screen of the app, titled args "title". */
public class OpenViewJsApi extends JsApiHandler {

    private final Activity activity;

    public OpenViewJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "openUrl");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String url = args.getString("url", "");
        // An empty or absent url fails with name + ":fail"; the scheme is not checked, so any
        // non-empty text goes to the web screen.
        if (TextUtils.isEmpty(url)) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        IWeb.get().startWebActivityForCommon(activity, args.getString("title", ""), url, 1);
        return RESULT_OK;
    }
}
