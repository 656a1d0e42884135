package unnamed;

/**
 * The mini program debug switch, set from the debug settings list. In memory only; off at start.
 */
public final class WxAppDebugFlags {

    public static final DebugFlags.Switch debugSwitch = new DebugFlags.Switch();

    private WxAppDebugFlags() {
    }
}
