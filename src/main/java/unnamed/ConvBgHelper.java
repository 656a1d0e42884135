package unnamed;

/** The backgrounds of conversations, kept in a database of their own. */
public class ConvBgHelper {

    private static final String INFO_DB_NAME = "conv_bg_info.db";

    /** The path of the database that holds the background of each conversation. */
    public static String getInfodbPath() {
        return ResourceUtil.appContext.getDatabasePath(INFO_DB_NAME).getPath();
    }
}
