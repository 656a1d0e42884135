package unnamed;

/**
 * Told how buying and paying a red envelope cover ended (see IRedenvelope.sendLishiBuyAndPay).
 */
public interface LishiBuyCallback {

    /** success with errCode 0, or the error of the purchase. */
    void onResult(boolean success, int errCode);
}
