package unnamed;

/**
 * Kinds of pending resources, as the type byte of their resource ids (bits 16-23): drawables are
 * 0x7f08xxxx, strings 0x7f11xxxx.
 */
public final class PendingType {
    public static final int DRAWABLE = 0x080000;
    public static final int STRING = 0x110000;

    private PendingType() {
    }
}
