package unnamed;

/**
 * A scene about a room's live play (scene 212), for a request id and key.
 */
public class LivePlayScene extends AckResponse {

    public String requestId;
    public long requestKey;

    public LivePlayScene(String requestId, long requestKey) {
        super(212);
        this.requestId = requestId;
        this.requestKey = requestKey;
    }
}
