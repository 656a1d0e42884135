package unnamed;

/** Tells a second tap that follows the last accepted one too closely. */
public final class ClickUtil {

    private static final long FAST_CLICK_INTERVAL_MS = 500;

    private ClickUtil() {
    }

    public static boolean isFastClick() {
        return ResourceUtil.isFastClick(FAST_CLICK_INTERVAL_MS);
    }
}
