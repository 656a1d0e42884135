package unnamed;

/**
 * Asks the room server to add members to a room (scene 204).
 */
public class AddMemberScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int[] memberUuids;

    public AddMemberScene(String groupId, int roomId, long roomKey, int[] memberUuids) {
        super(204);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.memberUuids = memberUuids;
    }
}
