/** Stand-in for the voice engine's video decoder (the maker's native engine). */
package unnamed;

public class EngineStatus {

    private final HelloSender engine;
    private final Object owner;
    private volatile boolean running;

    public EngineStatus(HelloSender engine, Object owner) {
        this.engine = engine;
        this.owner = owner;
    }

    public void start() {
        running = true;
    }

    public void forceStop() {
        running = false;
    }

    public void onRequestVideo(int memberId, long openId, boolean isBigVideo) {
    }
}
