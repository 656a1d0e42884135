package unnamed;

import java.util.Locale;

/**
 * Tells kinds of web page apart by their URL.
 */
public final class WebUrlHelper {

    private WebUrlHelper() {
    }

    /** Approval pages of the admin site (approval_ and shenpi_ paths). */
    public static boolean isApprovalUrl(String url) {
        return url != null && (url.contains("wework_admin/approval_") || url.contains("wework_admin/shenpi_"));
    }

    /** Health-code pages: a URL with "healthcode" in it, in any case. */
    public static boolean isHealthCodeUrl(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).contains("healthcode");
    }
}
