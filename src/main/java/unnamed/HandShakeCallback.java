package unnamed;

/** Hears the answer to a handshake with a device (see HardwareMatcher.ResultCallback). */
public interface HandShakeCallback extends HardwareMatcher.ResultCallback {
}
