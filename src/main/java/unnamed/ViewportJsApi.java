/*
 * Answers the page's getViewportSize call by reading the host view's pixel size and the screen
 * density; with no host or no host view it answers a fail map instead.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Page call getViewportSize: the width and height of the page's view in dp, and the density. */
public class ViewportJsApi extends JsApiHandler {

    public ViewportJsApi(FilePreviewer bridge) {
        super(bridge, "getViewportSize");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host != null ? host.getHostView() : null;
        if (view == null) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", name + ":fail");
            return fail;
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        // Pixels are divided by density and rounded to dp: a 1080-pixel-wide view at density 3.0
        // gives 360, and 1081 gives 360.33, rounded to 360.
        result.put("width", Math.round(view.getWidth() / dm.density));
        result.put("height", Math.round(view.getHeight() / dm.density));
        result.put("density", dm.density);
        return result;
    }
}
