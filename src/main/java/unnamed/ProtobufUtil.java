package unnamed;

import android.os.Parcel;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Protobuf nano messages in a Parcel: written as their bytes (null as no bytes), read back into a
 * new message of the given class. The several names are those the callers use.
 */
public final class ProtobufUtil {

    private ProtobufUtil() {
    }

    public static void writeToParcel(Parcel dest, MessageNano message) {
        dest.writeByteArray(message == null ? null : MessageNano.toByteArray(message));
    }

    /** The message read, or null when none was written or the bytes do not parse. */
    public static <T extends MessageNano> T readFromParcel(Parcel in, Class<T> type) {
        byte[] bytes = in.createByteArray();
        if (bytes == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("ProtobufUtil", "readFromParcel", type.getName(), e);
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public static void writeMessage(Parcel dest, MessageNano message) { writeToParcel(dest, message); }
    public static void writeObject(Parcel dest, MessageNano message) { writeToParcel(dest, message); }
    public static void writeProto(Parcel dest, MessageNano message) { writeToParcel(dest, message); }
    public static void write(Parcel dest, MessageNano message) { writeToParcel(dest, message); }
    public static void writeParcelable(Parcel dest, MessageNano message) { writeToParcel(dest, message); }

    public static <T extends MessageNano> T createFromParcel(Parcel in, Class<T> type) { return readFromParcel(in, type); }
    public static <T extends MessageNano> T readMessage(Parcel in, Class<T> type) { return readFromParcel(in, type); }
    public static <T extends MessageNano> T readObject(Parcel in, Class<T> type) { return readFromParcel(in, type); }
    public static <T extends MessageNano> T readProto(Parcel in, Class<T> type) { return readFromParcel(in, type); }
    public static <T extends MessageNano> T read(Parcel in, Class<T> type) { return readFromParcel(in, type); }
    public static <T extends MessageNano> T readParcelable(Parcel in, Class<T> type) { return readFromParcel(in, type); }
}
