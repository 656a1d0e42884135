package unnamed;

/**
 * Callback types named through this holder.
 */
public final class ServiceCallbacks {

    private ServiceCallbacks() {
    }

    /** The general result callback (see unnamed.CommonCallback). */
    public interface CommonCallback extends unnamed.CommonCallback {
    }
}
