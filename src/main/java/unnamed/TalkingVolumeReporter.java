package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each member's latest talking volume in a call.
 */
public class TalkingVolumeReporter {

    /** The uin that marks the local user's own samples. */
    public static final long SELF_UIN = 0;

    /** A volume (0..1) heard at a time (uptime millis). */
    public static class Sample {
        public final long time;
        public long vid;
        public long uin;
        public float volume;

        public Sample(long time) {
            this.time = time;
        }
    }

    private final Map<Long, Sample> mLatest = new HashMap<>();

    public synchronized void report(Sample sample) {
        if (sample == null) {
            return;
        }
        Sample last = mLatest.get(sample.vid);
        if (last == null || last.time <= sample.time) {
            mLatest.put(sample.vid, sample);
        }
    }
}
