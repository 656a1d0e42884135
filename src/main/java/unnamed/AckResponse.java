package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * A network scene of the call rooms whose end a listener of its own may hear, with the server's
 * reply.
 */
public abstract class AckResponse extends NetScene {

    private AckListener listener;

    protected AckResponse(int type) {
        super(type);
    }

    /** Sends the scene; listener hears its end. Returns 0 once queued, -1 if it could not be. */
    public int doScene(AckListener listener) {
        this.listener = listener;
        return EventBus.getInstance().post(this) ? 0 : -1;
    }

    /** Same as doScene. */
    public int send(AckListener listener) {
        return doScene(listener);
    }

    /** The room server's reply has come (null when there is none); the scene's own listener hears it. */
    void onEnd(int errType, int errCode, String errMsg, MessageNano reply) {
        this.response = reply;
        if (listener != null) {
            listener.onNetSceneEnd(errType, errCode, errMsg, this);
        }
    }
}
