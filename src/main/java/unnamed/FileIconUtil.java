package unnamed;

/**
 * A file shown in a file list: its title (the file name), and the icon of a file type worked out
 * from a file name.
 */
public class FileIconUtil extends DataItem {

    private CharSequence title = "";

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
    }

    /** The icon of the file's type, by the extension of its name. */
    public static int getIconResId(String fileName) {
        return FileTypeUtil.getFileTypeImageResource(fileName);
    }

    public static int getFileIcon(String fileName) { return getIconResId(fileName); }
}
