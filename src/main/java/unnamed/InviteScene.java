package unnamed;

/**
 * Acknowledges a room invite to the room server (scene 206); the reply names the room and its
 * members.
 */
public class InviteScene extends AckScene {

    public byte[] extra;

    public InviteScene(String groupId, int roomId, long roomKey, int routeId, byte[] extra) {
        super(groupId, roomId, roomKey, routeId);
        this.extra = extra;
    }
}
