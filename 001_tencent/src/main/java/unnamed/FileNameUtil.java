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
}
