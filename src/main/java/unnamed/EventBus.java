package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The queue of the call rooms' network scenes. Posted scenes wait here for the room server's
 * channel (the outside network library), which takes them with poll and hands back each end
 * through onSceneEnd; the end then goes to the scene's own listener and to every listener of its
 * type.
 */
public class EventBus {

    private static final EventBus sInstance = new EventBus();

    private final Map<Integer, List<AckListener>> listeners = new HashMap<>();
    private final LinkedList<NetScene> pending = new LinkedList<>();

    public static EventBus getInstance() {
        return sInstance;
    }

    public synchronized void addListener(int type, AckListener listener) {
        List<AckListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Queues the scene for sending; false for a null scene. */
    public synchronized boolean post(NetScene scene) {
        if (scene == null) {
            return false;
        }
        pending.add(scene);
        return true;
    }

    /** Same as post. */
    public boolean send(NetScene scene) {
        return post(scene);
    }

    /** Same as post. */
    public boolean sendScene(NetScene scene) {
        return post(scene);
    }

    /** Same as post. */
    public boolean doScene(NetScene scene) {
        return post(scene);
    }

    /** The next scene to send, or null. */
    public synchronized NetScene poll() {
        return pending.poll();
    }

    /** The room server answered scene (reply null when there is none). */
    public void onSceneEnd(NetScene scene, int errType, int errCode, String errMsg, MessageNano reply) {
        List<AckListener> list;
        synchronized (this) {
            pending.remove(scene);
            List<AckListener> registered = listeners.get(scene.getType());
            list = registered == null ? new ArrayList<AckListener>() : new ArrayList<>(registered);
        }
        scene.response = reply;
        if (scene instanceof AckResponse) {
            AckResponse ack = (AckResponse) scene;
            ack.onEnd(errType, errCode, errMsg, reply);
            for (AckListener l : list) {
                l.onNetSceneEnd(errType, errCode, errMsg, ack);
            }
        }
    }
}
