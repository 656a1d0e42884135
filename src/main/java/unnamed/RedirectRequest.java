package unnamed;

/**
 * Asks the room server to move the member to another relay (scene 211).
 */
public class RedirectRequest extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int memberId;

    public RedirectRequest(String groupId, int roomId, long roomKey, int memberId) {
        super(211);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.memberId = memberId;
    }
}
