package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Page call previewVideo: plays the video args "url" in a video player. */
public class MediaPlaybackJsApi extends JsApiHandler {

    public MediaPlaybackJsApi(FilePreviewer bridge) {
        super(bridge, "previewVideo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        String url = args.getString("url", "");
        // Without a host view or a URL, the call fails with "<name>:fail" and nothing is started.
        if (context == null || TextUtils.isEmpty(url)) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            result.putAll(RESULT_OK);
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail no player");
        }
        return result;
    }
}
