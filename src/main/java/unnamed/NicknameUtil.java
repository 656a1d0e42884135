package unnamed;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Reads the web page a tapped link of a message stands for (the link's intent carries the page
 * as the web screen takes it). The link texts themselves are made by TextFormatter.toLinkText.
 */
public class NicknameUtil {

    private NicknameUtil() {
    }

    /** The page's url, "" when the link has none. */
    public static String getUrl(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("extra_web_url");
        return url == null ? "" : url;
    }

    public static String getIntentUrl(Intent intent) {
        return getUrl(intent);
    }

    /** The page's title, "" when the link has none. */
    public static String getTitle(Intent intent) {
        String title = intent == null ? null : intent.getStringExtra("extra_web_title");
        return title == null ? "" : title;
    }

    /**
     * The text of a link to the web page url with its title and sign-in way: display shown as a
     * link whose intent carries the page (read back by getUrl, getTitle and getAuthType).
     */
    public static String buildLinkText(String title, String url, int authType, String display) {
        Intent intent = new Intent();
        intent.putExtra("extra_web_url", url == null ? "" : url);
        intent.putExtra("extra_web_title", title == null ? "" : title);
        intent.putExtra("extra_auth_type", authType);
        String href = intent.toUri(Intent.URI_INTENT_SCHEME);
        return "<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(display == null ? "" : display) + "</a>";
    }

    /** How the page is to sign the user in; 0 when the link names no way. */
    public static int getAuthType(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("extra_auth_type", 0);
    }
}
