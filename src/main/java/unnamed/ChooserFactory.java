package unnamed;

import com.tencent.wework.R;

/**
 * The sources a ChooserBuilder offers. Opening a source hands its callback a fresh message of the
 * source's kind, which the callback fills in and sends.
 */
public final class ChooserFactory {

    /** Pictures from the album: an ImageChooser.ImageChooseMessage. */
    public static final int IMAGE = 1;
    /** A file from the favorites: a FileChooseMessage. */
    public static final int FILE = 2;
    /** A file from the cloud disk: a CloudFileChooseMessage. */
    public static final int CLOUD_FILE = 3;
    /** A file from the enterprise disk: a CloudFileChooseMessage. */
    public static final int QY_FILE = 4;

    private ChooserFactory() {
    }

    public static ChooserBuilder createBuilder() {
        return new ChooserBuilder();
    }

    static UiMessage createMessage(int type) {
        switch (type) {
            case IMAGE:
                return new ImageChooser.ImageChooseMessage();
            case FILE:
                return new FileChooseMessage();
            case CLOUD_FILE:
                return new CloudFileChooseMessage(false);
            default:
                return new CloudFileChooseMessage(true);
        }
    }

    /** The text of the source's entry in the sheet. */
    static String labelOf(int type) {
        switch (type) {
            case IMAGE:
                return ResourceUtil.getString(R.string.select_in_album_picture);
            case FILE:
                return ResourceUtil.getString(R.string.jsapi_choose_file_select_activity_title);
            case CLOUD_FILE:
                return ResourceUtil.getString(R.string.cloud_disk_my_cloud_disk);
            default:
                return ResourceUtil.getString(R.string.enterprise_disk_top_bar_text);
        }
    }
}
