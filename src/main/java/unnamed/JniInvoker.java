/*
 * Encodes call arguments for the native engine into one byte stream and decodes its answer from
 * one. encode passes each value to write, which puts down a one-byte tag and then the value's data
 * in DataOutputStream's big-endian form; JniResult.get reads one tagged value back through read.
 * Both directions use the same tag numbers.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * How values cross the bridge to the native casting engine: each value as a type tag and its
 * data (int, long, boolean, string, bytes, or an object as the values of its public fields in
 * order; null as its own tag).
 */
public final class JniInvoker {

    /**
     * The tag byte written before each value; read switches on these same numbers.
     */
    private static final int NULL = 0;
    private static final int INT = 1;
    private static final int LONG = 2;
    private static final int BOOLEAN = 3;
    private static final int STRING = 4;
    private static final int BYTES = 5;
    private static final int OBJECT = 6;

    private JniInvoker() {
    }

    /** The engine's answer to a call. */
    public static final class JniResult {
        private final byte[] bytes;

        public JniResult(byte[] bytes) {
            // Null becomes an empty array, so get returns null both when there is no answer and
            // when the answer is empty.
            this.bytes = bytes == null ? new byte[0] : bytes;
        }

        /** The value the engine answered; null for an empty answer. */
        public Object get() throws IOException {
            if (bytes.length == 0) {
                return null;
            }
            return read(new DataInputStream(new ByteArrayInputStream(bytes)));
        }
    }

    /**
     * Writes the values back to back with no count in front, and null varargs give an empty array.
     * Example: encode(7, "a") gives 1,0,0,0,7 and then 4,0,1,'a', nine bytes in all.
     */
    public static byte[] encode(Object... values) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        if (values != null) {
            for (Object value : values) {
                write(out, value);
            }
        }
        out.flush();
        return buffer.toByteArray();
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof CharSequence) {
            out.writeByte(STRING);
            // writeUTF puts a two-byte length first and uses modified UTF-8, so a string longer
            // than 65535 encoded bytes throws UTFDataFormatException.
            out.writeUTF(value.toString());
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            // The length goes first so that read knows how many bytes readFully must take.
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else {
            // Any other value is sent as its public instance fields, each written recursively in
            // the order getFields returns them. A NULL tag then closes the object.
            out.writeByte(OBJECT);
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        write(out, field.get(value));
                    } catch (IllegalAccessException e) {
                        // A reflection access failure is rethrown as IOException, so callers
                        // handle one exception type.
                        throw new IOException(e);
                    }
                }
            }
            out.writeByte(NULL);
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        // Reads one tag and then the data it announces. A tag with no case throws IOException
        // instead of guessing the layout.
        int tag = in.readByte();
        switch (tag) {
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case BOOLEAN:
                return in.readBoolean();
            case STRING:
                return in.readUTF();
            case BYTES: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return data;
            }
            case NULL:
                return null;
            default:
                throw new IOException("unknown value tag " + tag);
        }
    }
}
