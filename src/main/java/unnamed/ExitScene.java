package unnamed;

/**
 * Asks the room server to leave a room (scene 203), with the reason and the seconds talked.
 */
public class ExitScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int reason;
    public int talkSeconds;

    public ExitScene(String groupId, int roomId, long roomKey, int reason, int talkSeconds) {
        super(203);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.reason = reason;
        this.talkSeconds = talkSeconds;
    }
}
