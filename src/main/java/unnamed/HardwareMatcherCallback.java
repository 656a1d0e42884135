package unnamed;

/** Hears a device's answer to a query or command (see HardwareMatcher.ResultCallback). */
public interface HardwareMatcherCallback extends HardwareMatcher.ResultCallback {
}
