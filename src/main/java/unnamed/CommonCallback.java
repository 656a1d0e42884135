package unnamed;

/**
 * The program's general result callback: a result or event code, two more codes, a text and an
 * object, whose meaning each caller sets.
 */
public interface CommonCallback {
    void commonCallback(int result, int code, int subCode, String message, Object data);
}
