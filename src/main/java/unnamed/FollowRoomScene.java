package unnamed;

/**
 * Asks the room server to follow a room.
 */
public class FollowRoomScene extends AckResponse {

    public String groupId;
    public int routeId;
    public int mode;

    public FollowRoomScene(String groupId, int routeId, int mode) {
        super(216);
        this.groupId = groupId;
        this.routeId = routeId;
        this.mode = mode;
    }
}
