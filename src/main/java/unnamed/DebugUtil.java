/*
 * Copies each regular file of a given log directory into the app's external debug_logs directory,
 * and can later delete what is there. Both steps give up quietly when that directory cannot be
 * obtained.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Debug data of the debug settings list: log files exported to the app's external files
 * ("debug_logs"), and clearing them again.
 */
public final class DebugUtil {

    private static final String TAG = "DebugUtil";

    private DebugUtil() {
    }

    private static File exportDir() {
        // Without an app context there is no export directory; getExternalFilesDir may also return
        // null when external storage is unavailable.
        if (ResourceUtil.appContext == null) {
            return null;
        }
        return ResourceUtil.appContext.getExternalFilesDir("debug_logs");
    }

    /** Copies the files of the log directory into the export directory. */
    public static void exportLogs(String logPath) {
        File dir = exportDir();
        // listFiles gives null when the path is not a readable directory, which ends the export.
        File[] logs = logPath == null ? null : new File(logPath).listFiles();
        if (dir == null || logs == null) {
            Logger.w(TAG, "exportLogs nothing to export", logPath);
            return;
        }
        // Same-named files from an earlier export are overwritten.
        dir.mkdirs();
        int count = 0;
        byte[] buffer = new byte[8192];
        for (File log : logs) {
            // Subdirectories are skipped, not copied.
            if (!log.isFile()) {
                continue;
            }
            try (InputStream in = new FileInputStream(log);
                 OutputStream out = new FileOutputStream(new File(dir, log.getName()))) {
                int n;
                // read returns -1 at end of file, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Counts only files copied without error; a failed file is logged and the rest
                // continue.
                count++;
            } catch (IOException e) {
                Logger.w(TAG, "exportLogs", log.getName(), e.getMessage());
            }
        }
        Logger.i(TAG, "exportLogs", count, dir.getAbsolutePath());
    }

    /** Deletes the exported debug data. */
    public static void clearDebugData() {
        File dir = exportDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only the top level is deleted; a non-empty subdirectory stays and is logged.
            if (!file.delete()) {
                Logger.w(TAG, "clearDebugData", file.getName());
            }
        }
    }
}
