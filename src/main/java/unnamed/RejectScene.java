/*
 * Builds a scene 207 message that rejects a room invite, holding the group, room, room key and the
 * reason codes.
 */
package unnamed;

/**
 * Rejects a room invite (scene 207) with a reason.
 */
public class RejectScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int reason;
    public int extraReason;

    public RejectScene(String groupId, int roomId, long roomKey, int reason, int extraReason) {
        super(207);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.reason = reason;
        this.extraReason = extraReason;
    }

    /**
     * The four-argument form sets extraReason to 0.
     */
    public RejectScene(String groupId, int roomId, long roomKey, int reason) {
        this(groupId, roomId, roomKey, reason, 0);
    }
}
