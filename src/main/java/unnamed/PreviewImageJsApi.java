package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call previewImage: shows the picture args "current" (else the first of args "urls") in a
 * picture viewer.
 */
public class PreviewImageJsApi extends JsApiHandler {

    private final Activity activity;

    public PreviewImageJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "previewImage");
        this.activity = activity;
    }

    /** Opens url in a picture viewer; false when none could be opened. */
    static boolean show(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        // startActivity throws a RuntimeException such as ActivityNotFoundException when no app
        // handles the intent; catching it returns false instead of crashing.
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w("PreviewImageJsApi", "no viewer", url, e);
            return false;
        }
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String current = args.getString("current", "");
        String[] urls = args.getStringArray("urls");
        // With an empty current and urls of ["a", "b"], "a" is shown; with no current and no urls,
        // show gets an empty string and fails.
        if (TextUtils.isEmpty(current) && urls != null && urls.length > 0) {
            current = urls[0];
        }
        if (show(activity, current)) {
            return RESULT_OK;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
