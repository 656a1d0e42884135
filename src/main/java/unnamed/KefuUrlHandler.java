package unnamed;

import android.content.Intent;
import android.net.Uri;

/** Opens a customer-service link (wwkefu://...) with the screen that takes its scheme. */
public class KefuUrlHandler {

    public static boolean handle(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return ResourceUtil.startActivitySafely(intent);
    }
}
