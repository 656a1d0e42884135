package unnamed;

import java.io.IOException;

/**
 * The messages that cross the JNI bridge between Java and the native casting module: every call
 * and every reply is one serialized message, handed over as bytes.
 */
public final class JniMessages {

    private static final byte[] EMPTY = new byte[0];

    private JniMessages() {
    }

    /** The bytes of an empty message. */
    public static byte[] emptyBytes() {
        return EMPTY;
    }

    /** The message in the bytes (an empty one for null). */
    public static JniResult parse(byte[] bytes) throws IOException {
        return new JniResult(bytes == null ? EMPTY : bytes);
    }

    /** One message received over the bridge. */
    public static final class JniResult {
        private final byte[] bytes;

        JniResult(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The serialized message, for the handler that knows its type to parse. */
        public byte[] getBytes() {
            return bytes;
        }

        public boolean isEmpty() {
            return bytes.length == 0;
        }
    }

    /** A message to send over the bridge: a request, or the reply a handler gives back. */
    public interface DoneCallback {
        byte[] toBytes() throws IOException;
    }
}
