package unnamed;

import android.util.LongSparseArray;

/**
 * The answer to a permission question: whether it was granted, or, for the sub-admin checks, an
 * error code and the ids found permitted. Implementations override the one form they need;
 * the asking code calls onPermissionResult, which goes on to onResult.
 */
public interface PermissionCallback {

    default void onPermissionResult(boolean granted) {
        onResult(granted);
    }

    default void onResult(boolean granted) {
    }

    default void onPermissionResult(int errorCode, LongSparseArray<Integer> permittedIds) {
        onResult(errorCode, permittedIds);
    }

    default void onResult(int errorCode, LongSparseArray<Integer> permittedIds) {
    }
}
