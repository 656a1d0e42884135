package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TalkRoomProtos.MediaConfig;

/**
 * Ids of call rooms. A room being created is known by a client id, made on this device, until
 * the room server names its group id.
 */
public final class TalkUtil {

    private static final String CLIENT_ID_PREFIX = "clientid_";
    private static final AtomicInteger sSeq = new AtomicInteger();

    private TalkUtil() {
    }

    /** A fresh client id, ending with suffix (for example "@openTalk"). */
    public static String newClientId(String suffix) {
        return CLIENT_ID_PREFIX + System.currentTimeMillis() + "_" + sSeq.incrementAndGet()
                + (suffix == null ? "" : suffix);
    }

    public static boolean isClientId(String groupId) {
        return groupId != null && groupId.startsWith(CLIENT_ID_PREFIX);
    }

    /** The route of the group the room is made for; 0 when it is not known. */
    public static int getRouteId(String openGroupId, MediaConfig mediaConfig) {
        return RoomMemberManager.getInstance().getRouteId(openGroupId);
    }
}
