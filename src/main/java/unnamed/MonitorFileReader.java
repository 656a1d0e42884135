package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the monitor files the app writes for the core to send: the monitor log, the page (JS)
 * monitor log, and the zipped logs (as Base64 text). A missing file reads as "".
 */
public final class MonitorFileReader {

    private MonitorFileReader() {
    }

    private static File dir() {
        return new File(ResourceUtil.getAppContext().getFilesDir(), "monitor");
    }

    public static File monitorFile() {
        return new File(dir(), "monitor.log");
    }

    public static File jsMonitorFile() {
        return new File(dir(), "js_monitor.log");
    }

    public static File zipFile() {
        return new File(dir(), "monitor.zip");
    }

    public static String readMonitorContent(File file) throws IOException {
        return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    public static String readJsMonitor() throws IOException {
        return readMonitorContent(jsMonitorFile());
    }

    public static String readZipContent(File file) throws IOException {
        return file != null && file.isFile() ? Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP) : "";
    }
}
