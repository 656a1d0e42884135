/*
 * Captures this process's logcat for debugging. start() launches a long-running logcat that writes
 * to a file in Logger's log folder, and keeps that process in a static field until stop() destroys
 * it. collectLogs works on a background thread: it dumps the current logcat to a stamped text
 * file, zips the top-level files of the log folder, and reports both paths on the UI thread, with
 * "" for either one that failed or came out empty.
 */
package unnamed;

import android.os.Process;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Debug log capture: start() keeps writing this process's logcat into the log folder until stop();
 * collectLog packs the Java log (the logcat so far) and the native log folder into the export
 * folder and hands back the two paths ("" for one that could not be made).
 */
public final class FeatureToggle {

    /** Hears the paths of the collected Java and native logs. */
    public interface FeatureToggleCallback {
        /**
         * collectLogs calls this one; by default it forwards to onResult, so an implementation may
         * override either method.
         */
        default void onLogCollected(String javaLogPath, String cLogPath) {
            onResult(javaLogPath, cLogPath);
        }

        default void onResult(String javaLogPath, String cLogPath) {
        }
    }

    /** Hears the paths of the collected Java and native logs. */
    public interface LogCollectListener extends FeatureToggleCallback {
    }

    public static volatile boolean isStarted;

    /**
     * The logcat process launched by start(); null when no capture runs.
     */
    private static java.lang.Process capture;

    private FeatureToggle() {
    }

    /** Starts writing this process's logcat to the log folder. */
    public static synchronized void start() {
        // A repeated start() while capturing returns early, so at most one logcat writes the
        // capture file.
        if (isStarted) {
            return;
        }
        File file = new File(Logger.getLogPath(), "java_capture.log");
        FileUtil.prepareFile(file);
        try {
            capture = Runtime.getRuntime().exec(new String[] {
                    "logcat", "-v", "time", "-f", file.getAbsolutePath(), "--pid=" + Process.myPid()});
            // The flag is set only after exec succeeds; after an IOException it stays false, and a
            // later start() may try again.
            isStarted = true;
        } catch (IOException e) {
            Logger.w("FeatureToggle", "start", e);
        }
    }

    public static synchronized void stop() {
        if (capture != null) {
            capture.destroy();
            capture = null;
        }
        isStarted = false;
    }

    public static void collectLog(LogCollectListener listener) {
        collectLogs(listener);
    }

    public static void collectLogs(final FeatureToggleCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // One stamp names both outputs, so the text log and the zip from one call pair up.
                String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                final String javaLog = dumpLogcat(FileUtil.getExportDir() + "java_log_" + stamp + ".txt");
                final String cLog = zipDir(new File(Logger.getLogPath()), FileUtil.getExportDir() + "c_log_" + stamp + ".zip");
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLogCollected(javaLog, cLog);
                        }
                    }
                });
            }
        });
    }

    private static String dumpLogcat(String path) {
        FileUtil.prepareFile(new File(path));
        try {
            java.lang.Process dump = Runtime.getRuntime().exec(new String[] {
                    "logcat", "-d", "-v", "time", "-f", path, "--pid=" + Process.myPid()});
            dump.waitFor();
            // -d makes logcat dump its buffer and exit, so waitFor returns once writing ends; an
            // empty file counts as no log.
            return new File(path).length() > 0 ? path : "";
        } catch (IOException e) {
            Logger.w("FeatureToggle", "dumpLogcat", e);
            return "";
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the background thread still sees it.
            Thread.currentThread().interrupt();
            return "";
        }
    }

    private static String zipDir(File dir, String zipPath) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable; that, like an empty
        // folder, yields "" and no zip.
        if (files == null || files.length == 0) {
            return "";
        }
        FileUtil.prepareFile(new File(zipPath));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (File f : files) {
                // Subfolders are skipped; each top-level file goes in under its bare name.
                if (!f.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
            return zipPath;
        } catch (IOException e) {
            Logger.w("FeatureToggle", "zipDir", e);
            return "";
        }
    }
}
