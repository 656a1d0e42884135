package unnamed;

public class UnsignedUtil {
    public static long toUnsignedLong(int value) {
        return value & 0xFFFFFFFFL;
    }
}
