package unnamed;

import com.tencent.wework.msg.api.MessageID;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Folds tall messages of a chat screen: a message taller than the collapsed height shows folded
 * until it is expanded. The chat screen makes one; the message views reach the live one through
 * Companion.getInstanceRef().
 */
public class TouchHelper {

    public static final Companion Companion = new Companion();

    private static WeakReference<TouchHelper> instanceRef;

    private final int maxCollapsedHeight;
    private final Set<MessageID> expanded = new HashSet<MessageID>();

    /** Becomes the live helper of the views. */
    public TouchHelper(int maxCollapsedHeight) {
        this.maxCollapsedHeight = maxCollapsedHeight;
        instanceRef = new WeakReference<TouchHelper>(this);
    }

    public int getMaxCollapsedHeight() {
        return maxCollapsedHeight;
    }

    public boolean isExpanded(MessageID messageID) {
        return messageID != null && expanded.contains(messageID);
    }

    /** Shows the message unfolded from now on. */
    public void expand(MessageID messageID) {
        if (messageID != null) {
            expanded.add(messageID);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** The live helper, null when no chat screen made one. */
        public WeakReference<TouchHelper> getInstanceRef() {
            return instanceRef;
        }
    }
}
