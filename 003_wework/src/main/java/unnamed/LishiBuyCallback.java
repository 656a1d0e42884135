package unnamed;

/**
 * Told how buying and paying a red envelope cover ended (see IRedenvelope.sendLishiBuyAndPay).
 */
public interface LishiBuyCallback {
}
