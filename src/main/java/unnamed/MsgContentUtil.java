package unnamed;

/**
 * Texts carried in messages of the server.
 */
public final class MsgContentUtil {

    private MsgContentUtil() {
    }

    /** The UTF-8 text of the bytes; "" for none. */
    public static String decodeText(byte[] text) {
        return StringUtil.utf8String(text);
    }
}
