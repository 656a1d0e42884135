package unnamed;

/**
 * Queues network scenes of the call rooms on the EventBus.
 */
public class NetSceneQueue {

    private static final NetSceneQueue sInstance = new NetSceneQueue();

    public static NetSceneQueue getInstance() {
        return sInstance;
    }

    public boolean doScene(NetScene scene) {
        return EventBus.getInstance().post(scene);
    }
}
