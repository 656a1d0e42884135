package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.launch.api.ILaunch;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.openUrl: a web address (args "url") opens in a new web screen of the app; a link
 * of the app's own schemes goes to the screen it names.
 */
public class OpenUrlFunc extends JsApiHandler {

    private final Activity activity;

    public OpenUrlFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.openUrl");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String url = args.getString("url", "");
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        boolean ok;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            IWeb.get().startWebActivityForCommon(activity, args.getString("title", ""), url, 1);
            ok = true;
        } else {
            ok = scheme != null && ILaunch.get().handleSchemeJumpTo(activity, url);
        }
        if (ok) {
            return RESULT_OK;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
