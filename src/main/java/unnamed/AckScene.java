package unnamed;

/**
 * A scene that acknowledges a room invite (scene 206): the room it names and its route.
 */
public class AckScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int routeId;

    public AckScene(String groupId, int roomId, long roomKey, int routeId) {
        super(206);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.routeId = routeId;
    }
}
