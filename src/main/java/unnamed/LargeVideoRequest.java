package unnamed;

/**
 * Asks the room server for a member's large video (flag 1) or for small video only (member 0,
 * flag 0).
 */
public class LargeVideoRequest extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int memberId;
    public int flag;

    public LargeVideoRequest(String groupId, int roomId, long roomKey, int memberId, int flag) {
        super(215);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.memberId = memberId;
        this.flag = flag;
    }
}
