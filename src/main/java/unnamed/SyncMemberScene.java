package unnamed;

/**
 * Asks the room server for the members of a room changed since a sequence number.
 */
public class SyncMemberScene extends AckResponse {

    public long seq;
    public String groupId;

    public SyncMemberScene(long seq, String groupId) {
        super(214);
        this.seq = seq;
        this.groupId = groupId;
    }
}
