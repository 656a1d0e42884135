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

    /**
     * A "wwfile" link to a file the app can download: wwfile://?fileid=..&filename=..&filesize=..
     * &downloadkey=.. (missing parts read as empty or 0).
     */
    public static final class WwFileUri {
        private final android.net.Uri uri;

        public WwFileUri(String uri) {
            this.uri = android.net.Uri.parse(uri == null ? "" : uri);
        }

        private String param(String name) {
            try {
                String value = uri.getQueryParameter(name);
                return value == null ? "" : value;
            } catch (UnsupportedOperationException e) {
                return "";
            }
        }

        public String getFileId() {
            return param("fileid");
        }

        public String getFileName() {
            return param("filename");
        }

        /** The extension of the file's name, without the dot; "" for none. */
        public String getFileExtension() {
            String name = getFileName();
            int dot = name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot + 1);
        }

        public long getFileSize() {
            try {
                return Long.parseLong(param("filesize"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The key the file is downloaded under (the download's source). */
        public int getDownloadKey() {
            try {
                return Integer.parseInt(param("downloadkey"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
