package unnamed;

/** Watches the mini-program launches for the app (looked up through ServiceRegistery). */
public interface LaunchMonitorService {
}
