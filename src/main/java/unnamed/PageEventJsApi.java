package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call onUserCaptureScreen: the page asks to hear of screenshots. The screen sends the event
 * onUserCaptureScreen when the page may receive it; the call answers whether it may.
 */
public class PageEventJsApi extends JsApiHandler {

    private final JsWebActivity activity;

    public PageEventJsApi(JsWebActivity activity, FilePreviewer bridge) {
        super(bridge, "onUserCaptureScreen");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        if (activity.isToDealScreenShootEvent()) {
            result.putAll(RESULT_OK);
        } else {
            result.put("errMsg", name + ":fail");
        }
        return result;
    }
}
