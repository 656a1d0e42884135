package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/** Page calls about the screen that shows the page. */
public class JsApiGroup {

    /** Page call getPageInfo: the URL and title of the page. */
    public static class CoreJsApi extends JsApiHandler {

        public CoreJsApi(FilePreviewer bridge, Activity activity) {
            super(bridge, "getPageInfo");
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            Map<String, Object> result = new HashMap<>(RESULT_OK);
            View view = host != null ? host.getHostView() : null;
            if (view instanceof WebView) {
                result.put("url", ((WebView) view).getUrl());
                result.put("title", ((WebView) view).getTitle());
            }
            return result;
        }
    }

    /** Page call setPageTitle: shows args "title" as the screen's title. */
    public static class ExtraJsApi extends JsApiHandler {

        private final Activity activity;

        public ExtraJsApi(FilePreviewer bridge, Activity activity) {
            super(bridge, "setPageTitle");
            this.activity = activity;
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            activity.setTitle(args.getString("title", ""));
            return RESULT_OK;
        }
    }
}
