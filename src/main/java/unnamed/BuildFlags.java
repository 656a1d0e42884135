package unnamed;

/** Switches of this build: debug menus, the domestic (mainland) build and the mail checks. */
public final class BuildFlags {

    /** Long-press menus show the message debug entries. */
    public static boolean showDebugMenu = false;
    /** The build for the mainland market. */
    public static boolean isDomesticBuild = true;
    /** A mail account may be bound. */
    public static boolean mailBindEnabled = true;
    /** The mail entry skips checking the mail type. */
    public static boolean emailTypeCheckDisabled = false;
    /** Opening a mail link always asks to verify the mail address. */
    public static boolean forceMailVerify = false;

    private BuildFlags() {
    }
}
