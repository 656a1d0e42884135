package unnamed;

/**
 * Working out what a scanned code or link asks the app to do.
 */
public final class UrlActionResolver {

    private UrlActionResolver() {
    }

    /**
     * The outcome for one code: actionView and url found for it, whether it was dealt with already,
     * and its type. Callers take it under either name; the resolver calls onDecodeResult, which
     * passes it on to onActionCode unless overridden. Returns whether the result was taken.
     */
    public interface UrlActionCallback {

        default boolean onDecodeResult(String actionView, String url, boolean handled, int type) {
            return onActionCode(actionView, url, handled, type);
        }

        default boolean onActionCode(String actionView, String url, boolean handled, int type) {
            return false;
        }
    }
}
