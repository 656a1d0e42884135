package unnamed;

import android.app.Activity;

/**
 * Callbacks that get the file paths a screen picked.
 */
public final class PathCallbacks {

    private PathCallbacks() {
    }

    /** Gets the picture picked (and cropped) for an avatar; as a SelectResultCallback, the String results are the paths. */
    public interface AvatarCallback extends SelectResultCallback {

        void onPathsSelected(String[] paths);

        @Override
        default void onCallback(Activity activity, Object... results) {
            java.util.List<String> paths = new java.util.ArrayList<>();
            if (results != null) {
                for (Object result : results) {
                    if (result instanceof String) {
                        paths.add((String) result);
                    } else if (result instanceof String[]) {
                        paths.addAll(java.util.Arrays.asList((String[]) result));
                    }
                }
            }
            onPathsSelected(paths.toArray(new String[0]));
        }
    }
}
