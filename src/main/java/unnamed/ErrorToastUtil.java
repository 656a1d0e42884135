package unnamed;

/**
 * Toasts for errors of the server (named by the moments compose screen).
 */
public final class ErrorToastUtil {

    private ErrorToastUtil() {
    }
}
