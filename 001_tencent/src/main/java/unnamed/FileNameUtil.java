package unnamed;

/** File name helpers. */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    /** The name with the extension (with or without its dot) added after a dot. */
    public static String appendExtension(String name, String extension) {
        if (extension == null || extension.isEmpty()) {
            return name;
        }
        return name + (extension.startsWith(".") ? extension : "." + extension);
    }

    /** The name with each character a file name may not hold (/ \\ : * ? " < > | and controls) replaced by _. */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_");
    }
}
