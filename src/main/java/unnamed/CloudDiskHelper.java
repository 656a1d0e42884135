package unnamed;

import android.app.Activity;

/** Acts on enterprise-disk files for the screens that list them. */
public final class CloudDiskHelper {

    private CloudDiskHelper() {
    }

    /** Opens the file: fetches it to the phone unless a copy is there already. */
    public static void openFile(QyDiskProto.QyDiskFileInfo info, Activity activity) {
        QyDiskItem item = QyDiskItem.from(info);
        if (item != null) {
            item.openFile(activity, null);
        }
    }
}
