package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.api.MessageID;

import java.util.HashSet;
import java.util.Set;

/**
 * The translations of text messages: which messages wait for one, and the stored translation of a
 * message. It tells the item views through the "text_message_translate" topic: 100 when a
 * translation starts, 101 when its state changed; the extra is the message's MessageID.
 */
public class TranslateManager {

    private static final String TOPIC = "text_message_translate";
    private static final int EVENT_START = 100;
    private static final int EVENT_STATE_CHANGED = 101;

    private static final TranslateManager INSTANCE = new TranslateManager();

    private final Set<MessageID> pending = new HashSet<>();

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    /** A translation needs the network. */
    public static boolean isTranslateAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** Marks the message as waiting for its translation and tells the views it started. */
    public void translate(MessageID id, Message message) {
        if (id == null || message == null) {
            return;
        }
        synchronized (pending) {
            pending.add(id);
        }
        ResourceUtil.getEventCenter().publish(TOPIC, EVENT_START, 0, 0, id);
    }

    /** Stops waiting for the translation of the message. */
    public void cancelTranslate(MessageID id) {
        boolean removed;
        synchronized (pending) {
            removed = pending.remove(id);
        }
        if (removed) {
            ResourceUtil.getEventCenter().publish(TOPIC, EVENT_STATE_CHANGED, 0, 0, id);
        }
    }

    /** Drops the stored translation of the message, so its original text shows alone. */
    public void resetTranslation(Message message) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        if (info == null) {
            return;
        }
        info.showTranslation = false;
        info.translation = new byte[0];
        info.translationProvider = new byte[0];
        message.setInfo(info);
        ResourceUtil.getEventCenter().publish(TOPIC, EVENT_STATE_CHANGED, 0, 0, MessageID.getMessageID(message));
    }
}
