package unnamed;

import java.security.SecureRandom;

/**
 * The secret that the web views' sandbox script is built with, and how it is made.
 */
public final class SandboxUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The secret of the sandbox script built last. */
    public static volatile String sandboxSecret;

    private SandboxUtil() {
    }

    /** length random letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(Math.max(0, length));
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
