package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;

/**
 * The last known reply of each meeting, by meeting id, kept as bytes for this process so a
 * meeting's page can draw at once before the server answers again.
 */
public class MeetingCache {

    private static final MeetingCache sInstance = new MeetingCache();

    private final Map<Long, byte[]> replies = new HashMap<>();

    public static MeetingCache getInstance() {
        return sInstance;
    }

    public synchronized void put(long meetingId, MessageNano reply) {
        if (reply != null) {
            replies.put(meetingId, MessageNano.toByteArray(reply));
        }
    }

    /** The meeting's reply read as type, or null when none is kept or it does not parse. */
    public <T extends MessageNano> T get(long meetingId, Class<T> type) {
        byte[] bytes;
        synchronized (this) {
            bytes = replies.get(meetingId);
        }
        if (bytes == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), bytes);
        } catch (Exception e) {
            Logger.w("MeetingCache", "get", meetingId, e);
            return null;
        }
    }
}
