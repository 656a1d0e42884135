package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes native://authority links to the screen the authority names. The table holds the
 * authorities that name a screen; no authority is known yet, so every native link is refused.
 */
public class NativeSchemeRouter {
    private static final String TAG = "NativeSchemeRouter";
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    public static boolean acceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "native".equalsIgnoreCase(uri.getScheme()) && accept(uri.getAuthority());
    }

    public static boolean accept(String authority) {
        return authority != null && ROUTES.containsKey(authority);
    }

    public static void route(String authority, Uri data) {
        Class<? extends Activity> target = authority == null ? null : ROUTES.get(authority);
        if (target == null) {
            Logger.d(TAG, "route: no screen for", authority);
            return;
        }
        Intent intent = new Intent(ResourceUtil.appContext, target);
        intent.setData(data);
        ResourceUtil.startActivity(intent);
    }
}
