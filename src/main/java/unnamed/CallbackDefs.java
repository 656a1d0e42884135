package unnamed;

/**
 * Callback types named through this holder.
 */
public final class CallbackDefs {

    private CallbackDefs() {
    }

    /** The general result callback (see unnamed.CommonCallback). */
    public interface CommonCallback extends unnamed.CommonCallback {
    }
}
