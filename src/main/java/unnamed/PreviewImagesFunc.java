/*
 * Takes the activity from the calling host's view rather than holding one, then opens the chosen
 * URL through PreviewImageJsApi.show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.previewImages: shows picture number args "index" (0 when absent) of args "urls"
 * in a picture viewer.
 */
public class PreviewImagesFunc extends JsApiHandler {

    public PreviewImagesFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.previewImages");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        String[] urls = args.getStringArray("urls");
        int index = ResourceInterceptor.getInteger(args, "index", 0);
        // Fails with errMsg when the host view's context is not an Activity, urls are missing, or
        // index is out of range; for two urls, an index of 2 or -1 fails without throwing.
        if (context instanceof Activity && urls != null && index >= 0 && index < urls.length
                && PreviewImageJsApi.show((Activity) context, urls[index])) {
            return RESULT_OK;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
