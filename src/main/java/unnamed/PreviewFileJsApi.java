package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.launch.api.ILaunch;

import java.util.HashMap;
import java.util.Map;

/** Page call previewFile: opens the file args "url" (named args "name", of args "size" bytes) in the file viewer. */
public class PreviewFileJsApi extends JsApiHandler {

    private final Activity activity;

    public PreviewFileJsApi(Activity activity, FilePreviewer bridge, String name) {
        super(bridge, name);
        this.activity = activity;
    }

    /** Opens the file of args in activity's file viewer; false when args name no file. */
    static boolean preview(Activity activity, Bundle args) {
        String url = args.getString("url", "");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String fileName = args.getString("name", "");
        if (TextUtils.isEmpty(fileName)) {
            String seg = Uri.parse(url).getLastPathSegment();
            fileName = seg == null ? "" : seg;
        }
        ILaunch.get().startFilePreview(activity, url, fileName, ResourceInterceptor.getLong(args, "size", 0L),
                args.getString("fileId", ""), args.getString("extra", ""));
        return true;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        if (preview(activity, args)) {
            return RESULT_OK;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
