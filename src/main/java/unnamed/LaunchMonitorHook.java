package unnamed;

/** Hooks of the mini-program runtime into its launches (looked up through ServiceRegistery). */
public interface LaunchMonitorHook {
}
