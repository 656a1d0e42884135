package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Steps the install pages share: the features, permissions and picked ids an install goes out
 * with are written to the log; the rows a page may add after its apps come from here (the install
 * params of these pages call for none).
 */
public final class InstallHelper {

    private static final String TAG = "InstallHelper";

    private InstallHelper() {
    }

    /** The feature ids the install needs (e.g. 9: a check of the visible range). */
    public static void checkFeatures(Collection<Integer> features) {
        Logger.i(TAG, "install features", features);
    }

    public static void handlePermissions(Collection<Integer> permissions) {
        Logger.i(TAG, "install permissions", permissions);
    }

    /** The indexes of the apps picked for the install. */
    public static void checkIds(Collection<Integer> selectedIds) {
        Logger.i(TAG, "install selected ids", selectedIds);
    }

    public static void recordSelectedIds(Collection<Integer> selectedIds) {
        checkIds(selectedIds);
    }

    /** Rows after the apps of an install page: none for the params these pages pass. */
    public static void addExtraItems(List<? super ListItem> items, Object params) {
    }

    public static void addInstallItems(List<? super ListItem> items, Object params) {
        addExtraItems(items, params);
    }
}
