package unnamed;

/**
 * Asks the room server to stop a room's live play (scene 213).
 */
public class StopLivePlayScene extends AckResponse {

    public String groupId;

    public StopLivePlayScene(String groupId) {
        super(213);
        this.groupId = groupId;
    }
}
