package unnamed;

import java.util.List;

/**
 * Told the result of a hardware scan or matching: the result code and the devices found.
 */
public interface MatchCallback {
    void onResult(int result, List<HardwareMatchingItem> devices);
}
