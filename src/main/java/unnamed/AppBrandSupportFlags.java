package unnamed;

/**
 * Whether mini programs are turned off from the debug settings. In memory only; off at start.
 */
public final class AppBrandSupportFlags {

    public static boolean appBrandDisabled;

    private AppBrandSupportFlags() {
    }
}
