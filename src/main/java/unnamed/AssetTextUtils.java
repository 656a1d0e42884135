package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The local web pages shipped in the app's assets (their paths), and reading an asset as text.
 * A missing asset reads as empty text.
 */
public final class AssetTextUtils {

    private static final String TAG = "AssetTextUtils";

    /** Customer contact page template. */
    public static final String templatePath = "html/customer_contact_template.html";
    /** Member analysis page of the customer service data. */
    public static final String MEMBER_ANALYSIS_HTML = "html/member_analysis.html";
    /** Data dashboard template. */
    public static final String DASHBOARD_TEMPLATE = "html/data_dashboard_template.html";
    /** Introduction of sending to customers as a group. */
    public static final String htmlPath = "html/group_send_intro.html";
    /** Introduction of the customer group welcome message. */
    public static final String CUSTOMER_GROUP_WELCOMEMSG_INTRO = "html/customer_group_welcome_msg_intro.html";
    /** Introduction of the behaviour data analysis, with and without the entry to the app. */
    public static final String PATH_WITH_APP_ENTRY = "html/behavior_data_intro_with_app_entry.html";
    public static final String PATH_WITHOUT_APP_ENTRY = "html/behavior_data_intro.html";
    /** Template of a collected message's preview. */
    public static final String TEMPLATE_PATH = "html/collection_preview_template.html";
    /** The offline page of the document preview. */
    public static final String QUILL_OFFLINE_HTML_ASSET = "html/quill_offline.html";

    private AssetTextUtils() {
    }

    /** Opens the asset of the app. */
    public static InputStream openAsset(String path) throws IOException {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            throw new IOException("no context to open " + path);
        }
        return context.getAssets().open(path);
    }

    /** The asset as UTF-8 text; empty when it can't be read. */
    public static String readAssetText(Context context, String path) {
        if (context == null || path == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.w(TAG, "readAssetText", path, e);
            return "";
        }
    }

    public static String readText(Context context, String path) {
        return readAssetText(context, path);
    }

    public static String loadAsset(Context context, String path) {
        return readAssetText(context, path);
    }
}
