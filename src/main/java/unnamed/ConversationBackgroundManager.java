package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The chat backgrounds: the picture files in the background folder, the one chosen for all
 * chats and the ones chosen per conversation. A name "default" (or none) means the plain
 * background. The choices are kept in the app's preferences.
 */
public class ConversationBackgroundManager {

    private static final String PREFS = "conversation_background";
    private static final String KEY_GLOBAL_NAME = "global_name";
    private static final String KEY_GLOBAL_INDEX = "global_index";
    private static final String KEY_LAST_CONV_NAME = "last_conv_name";

    private static SharedPreferences prefs() {
        return ResourceUtil.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The folder of the background pictures, ending in a separator; made when missing. */
    public static String getBgDir() {
        File dir = new File(ResourceUtil.appContext.getFilesDir(), "conv_bg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDownloadDir() { return getBgDir(); }

    /** A name of its own for a picture taken into the folder. */
    public static String buildFileName(String name) {
        return System.currentTimeMillis() + "_" + StringUtil.nullToEmpty(name);
    }

    /** The file name a built-in picture downloaded from the url is kept under. */
    public static String getFileName(String url) {
        return "wallpaper_" + Integer.toHexString(StringUtil.nullToEmpty(url).hashCode());
    }

    /** Whether the built-in picture of the url is in the folder. */
    public static boolean isDownloaded(String url) {
        return new File(getBgDir() + getFileName(url)).exists();
    }

    public static void saveConvBackground(long convId, String name, int index) {
        prefs().edit()
                .putString("conv_" + convId + "_name", name)
                .putInt("conv_" + convId + "_index", index)
                .putString(KEY_LAST_CONV_NAME, name)
                .apply();
    }

    public static void saveGlobalBackground(String name, int index) {
        prefs().edit().putString(KEY_GLOBAL_NAME, name).putInt(KEY_GLOBAL_INDEX, index).apply();
    }

    public static void saveSelected(String name, int index) { saveGlobalBackground(name, index); }

    /** The background chosen for the conversation, else the one for all chats, else "". */
    public static String getSelected(long convId) {
        String name = prefs().getString("conv_" + convId + "_name", null);
        return name != null ? name : getGlobalBgFileName();
    }

    /** The background last chosen for a conversation, "" when none was. */
    public static String getConvBgFileName() {
        return prefs().getString(KEY_LAST_CONV_NAME, "");
    }

    public static String getGlobalBgFileName() {
        return prefs().getString(KEY_GLOBAL_NAME, "");
    }

    /** The background of all chats now in use. */
    public static String getCurrentBgFileName() {
        return getGlobalBgFileName();
    }

    /** Removes the picture from the folder; the chats that used it go back to the plain background. */
    public static void deleteBgFile(String name) {
        if (StringUtil.isEmpty(name) || "default".equals(name)) {
            return;
        }
        new File(getBgDir() + name).delete();
        if (name.equals(getGlobalBgFileName())) {
            saveGlobalBackground("default", 0);
        }
    }
}
