package unnamed;

/**
 * Asks the room server to cancel a room being created (scene 208).
 */
public class CancelCreateScene extends AckResponse {

    public String clientGroupId;
    public int reason;
    public int routeId;

    public CancelCreateScene(String clientGroupId, int reason, int routeId) {
        super(208);
        this.clientGroupId = clientGroupId;
        this.reason = reason;
        this.routeId = routeId;
    }
}
