/*
 * Shares PreviewFileJsApi.preview with the previewFile call, so both read the same args and only
 * the registered call name differs.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.previewFile: as previewFile, opens the file args "url" in the file viewer. */
public class PreviewFileFunc extends JsApiHandler {

    private final Activity activity;

    public PreviewFileFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.previewFile");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        if (PreviewFileJsApi.preview(activity, args)) {
            return RESULT_OK;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
