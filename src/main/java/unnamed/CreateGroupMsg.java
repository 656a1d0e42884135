package unnamed;

/**
 * A room-creation notice: the room, its open group id, its route and the engine type it runs on.
 */
public class CreateGroupMsg {

    public String groupId;
    public String openGroupId;
    public int roomid;
    public long roomkey;
    public int routeId;
    public int sdkEngineType;
}
