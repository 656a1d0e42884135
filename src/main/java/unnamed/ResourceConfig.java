package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Paths of the HTML templates shipped in the assets, and their reading. A template part is the
 * file {@code folder/name.html}; a template path names the asset file itself.
 */
public class ResourceConfig {
    private static final String TAG = "ResourceConfig";

    /** Folder of the parts the read-mail page is built from (main_head, main_tail). */
    public static final String templateFolder = "template/readmail";
    public static final String MAIL_TEMPLATE = templateFolder;
    /** Folder of the parts that wrap the quoted original in a composed mail. */
    public static final String MAIL_ASSET_DIR = "template/composemail";
    public static final String INVITE_MAIL_TEMPLATE = "template/invite_mail.html";
    public static final String jobSummaryTemplatePath = "template/job_summary.html";
    public static final String RULE_TEMPLATE_CARD = "template/fuli_rule_card.html";
    public static final String RULE_TEMPLATE_FLOW = "template/fuli_rule_flow.html";

    public static String getTemplatePart(Context context, String folder, String name) {
        return readTemplate(context, folder + "/" + name + ".html");
    }

    public static String loadTemplate(Context context, String folder, String name) {
        return getTemplatePart(context, folder, name);
    }

    public static String readAssetString(Context context, String folder, String name) {
        return getTemplatePart(context, folder, name);
    }

    public static String loadTemplate(Context context, String path) {
        return readTemplate(context, path);
    }

    /**
     * Reads the asset file as UTF-8. A missing file gives "".
     */
    public static String readTemplate(Context context, String path) {
        if (context == null || path == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Logger.w(TAG, "readTemplate", path, e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
