/*
 * Handles a page call that opens another installed app: it looks up the launch intent for the
 * package named in args, adds extInfo when given, and starts it from the activity. The result map
 * holds a fail errMsg when the name is empty, no launch intent exists, or the start throws, and
 * RESULT_OK's entries otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call launch3rdApp: starts the installed app args "packageName", handing it args "extInfo"
 * (as the extra "extInfo"); fails when the app is not installed.
 */
public class LaunchThirdAppJsApi extends JsApiHandler {

    private final Activity activity;

    public LaunchThirdAppJsApi(Activity activity, FilePreviewer bridge, String name) {
        super(bridge, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String pkg = args.getString("packageName", "");
        // An empty package name skips the lookup and is reported as not installed.
        Intent intent = TextUtils.isEmpty(pkg) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(pkg);
        Map<String, Object> result = new HashMap<>();
        if (intent == null) {
            result.put("errMsg", name + ":fail app not installed");
            return result;
        }
        String extInfo = args.getString("extInfo");
        if (extInfo != null) {
            intent.putExtra("extInfo", extInfo);
        }
        try {
            activity.startActivity(intent);
            // RESULT_OK is added only after startActivity returns, so a thrown start leaves just
            // the fail message.
            result.putAll(RESULT_OK);
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail");
        }
        return result;
    }
}
