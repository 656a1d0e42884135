package unnamed;

/**
 * Asks the room server for a room's live play address.
 */
public class GetLivePlayScene extends LivePlayScene implements StatusEvent {

    public GetLivePlayScene(String requestId, long requestKey) {
        super(requestId, requestKey);
    }
}
