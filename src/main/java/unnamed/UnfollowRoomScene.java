package unnamed;

import java.util.List;

/**
 * Asks the room server to stop following a room.
 */
public class UnfollowRoomScene extends AckResponse {

    public String groupId;
    public int routeId;
    public int roomId;
    public long roomKey;
    public int reason;
    public List<RoomMember> members;
    public int liveType;

    public UnfollowRoomScene(String groupId, int routeId, int roomId, long roomKey, int reason, List<RoomMember> members,
            int liveType) {
        super(217);
        this.groupId = groupId;
        this.routeId = routeId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.reason = reason;
        this.members = members;
        this.liveType = liveType;
    }
}
