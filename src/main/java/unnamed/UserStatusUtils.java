package unnamed;

import org.jdeferred.impl.DeferredObject;

/**
 * Completes the deferred values that user lookups hand back.
 */
public final class UserStatusUtils {

    private UserStatusUtils() {
    }

    /** Resolves the deferred with the value, so its done callbacks run. */
    public static <D> void complete(DeferredObject<D, ?, ?> deferred, D value) {
        deferred.resolve(value);
    }
}
