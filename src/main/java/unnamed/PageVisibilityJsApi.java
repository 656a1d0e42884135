/*
 * Answers whether the page's screen is shown, from the activity's finishing state and its window's
 * visibility.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.pageVisibility: whether the screen of the page is shown now ("visible"). */
public class PageVisibilityJsApi extends JsApiHandler {

    private final Activity activity;

    public PageVisibilityJsApi(Activity activity) {
        // Built without a bridge.
        super(null, "wwapp.pageVisibility");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // A finishing screen, or one without a window, counts as not visible even if it is still
        // drawn.
        boolean visible = !activity.isFinishing() && activity.getWindow() != null
                && activity.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE;
        // Copies RESULT_OK, so adding "visible" leaves the shared map unchanged.
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("visible", visible);
        return result;
    }
}
