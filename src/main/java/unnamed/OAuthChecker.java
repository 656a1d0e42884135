package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Decides whether a web address has to be checked by the server before it loads: sign-in
 * (OAuth2 authorize) links, and any address while the page needs the user to confirm it.
 */
public class OAuthChecker {

    /** What the web screen knows for the check of its page. */
    public static class PageParams {
        public boolean needUriConfirm;
        public String localId;
        public String localName;
        public long vid;
        public long senderVid;
        public long roomId;
        public long oauthScene;
        public boolean isWxRoom;
        public long checkPassVid;
        public String externalFileLocalId;
        public String externalFileName;
    }

    private final PageParams params;

    public OAuthChecker() {
        this(null);
    }

    public OAuthChecker(PageParams params) {
        this.params = params;
    }

    public boolean shouldCheckOAuth(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (params != null && params.needUriConfirm) {
            return true;
        }
        String path = uri.getPath();
        return path != null && path.contains("/connect/oauth2/authorize");
    }
}
