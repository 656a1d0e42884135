package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.wework.statistics.SS;

/**
 * Reports user actions: named clicks, screens shown and page switches (the from/to page and title
 * set before report(int)). Counts go to SS; each report is logged.
 */
public class ReportHelper {

    private static final String TAG = "ReportHelper";

    public static final ReportHelper instance = new ReportHelper();

    private static String fromPage;
    private static String fromTitle;
    private static String toPage;
    private static String toTitle;

    /** Remote id of the conversation opened in a drawer screen, by the screen's task id. */
    private final SparseArray<Long> drawerReportIds = new SparseArray<>();

    public static ReportHelper getInstance() {
        return instance;
    }

    public static void setFromPage(String page) {
        fromPage = page;
    }

    public static void setFromTitle(String title) {
        fromTitle = title;
    }

    public static void setToPage(String page) {
        toPage = page;
    }

    public static void setToTitle(String title) {
        toTitle = title;
    }

    /** Reports action with the pages set before, then forgets them. */
    public static synchronized void report(int action) {
        Logger.i(TAG, "report", action, fromPage, fromTitle, toPage, toTitle);
        SS.reportCount("page_action_" + action, 1);
        fromPage = null;
        fromTitle = null;
        toPage = null;
        toTitle = null;
    }

    /** Counts the named event once. */
    public static void report(String key) {
        if (key == null) {
            return;
        }
        Logger.i(TAG, "report", key);
        SS.reportCount(key, 1);
    }

    /** Reports that the screen context is shown, with detail about what it shows. */
    public static void report(Context context, String detail) {
        String page = context == null ? "" : context.getClass().getSimpleName();
        Logger.i(TAG, "report page", page, detail);
        SS.reportCount("page_show_" + page, 1);
    }

    /** Keeps the remote id of the conversation that the screen of taskId shows. */
    public void recordDrawerActivityReportId(long id, int taskId) {
        synchronized (drawerReportIds) {
            drawerReportIds.put(taskId, id);
        }
        Logger.d(TAG, "recordDrawerActivityReportId", id, taskId);
    }
}
