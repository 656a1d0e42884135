package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.wework.common.model.OpenApiEngineKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls of the visible range page: getVisualRange hands the page the range it starts
 * with (as JSON), setVisualRange takes the chosen range (JSON in "visualRange") and closes the
 * screen with it as its result (extra "extra_key_js_visual_range").
 */
public final class JsVisualRangeHelper {

    private static final String TAG = "JsVisualRangeHelper";

    private JsVisualRangeHelper() {
    }

    public static void applyVisualRange(final Activity activity, FilePreviewer bridge, final OpenApiEngineKey.VisualRange range) {
        if (bridge == null) {
            return;
        }
        bridge.addJsApi(new JsApiHandler(bridge, "getVisualRange") {
            @Override
            public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
                Map<String, Object> result = new HashMap<>(RESULT_OK);
                result.put("visualRange", new Gson().toJson(OpenApiEngineKey.VisualRange.orDefault(range)));
                return result;
            }
        });
        bridge.addJsApi(new JsApiHandler(bridge, "setVisualRange") {
            @Override
            public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
                String json = args == null ? null : args.getString("visualRange");
                OpenApiEngineKey.VisualRange chosen;
                try {
                    chosen = new Gson().fromJson(json, OpenApiEngineKey.VisualRange.class);
                } catch (RuntimeException e) {
                    Logger.w(TAG, "setVisualRange", e);
                    Map<String, Object> fail = new HashMap<>();
                    fail.put("errMsg", "setVisualRange:fail");
                    return fail;
                }
                if (activity != null) {
                    Intent data = new Intent();
                    data.putExtra("extra_key_js_visual_range", OpenApiEngineKey.VisualRange.orDefault(chosen));
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
                return RESULT_OK;
            }
        });
    }
}
