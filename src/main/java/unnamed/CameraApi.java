/*
 * Serves the page's camera request by starting whichever activity handles image capture, using the
 * host view's context. It answers right away with the shared success result and does not wait for
 * a picture.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Page call openCamera: opens the camera app to take a picture; answers once it is open. */
public class CameraApi extends JsApiHandler {

    public CameraApi(FilePreviewer bridge) {
        super(bridge, "openCamera");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host.getHostView();
        Context context = view != null ? view.getContext() : null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A missing host view, and a device where nothing resolves the capture intent, both return
        // an error map built from the handler's name. So startActivity runs only when a target
        // exists.
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail no camera");
            return result;
        }
        context.startActivity(intent);
        return RESULT_OK;
    }
}
