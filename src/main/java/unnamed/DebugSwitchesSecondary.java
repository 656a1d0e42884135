package unnamed;

/**
 * A debug switch of the debug settings list. In memory only; off at start.
 */
public final class DebugSwitchesSecondary {

    public static boolean debugSwitch216;

    private DebugSwitchesSecondary() {
    }
}
