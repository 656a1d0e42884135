package unnamed;

/**
 * A request to cancel a room being created, for a client group id.
 */
public class CancelRequest extends CancelCreateScene {

    public CancelRequest(String clientGroupId, int reason, int routeId) {
        super(clientGroupId, reason, routeId);
    }
}
