package unnamed;

import com.tencent.wework.foundation.logic.PvMergeService;

/**
 * The call mark of a conversation: whether a call room is open in it, and the banners that show
 * the call.
 */
public final class VoipIconHelper {

    private static final String TOPIC_MEETING_EVENT = "topic_meeting_event";

    private VoipIconHelper() {
    }

    /** True when the conversation has an open call room. */
    public static boolean hasVoipIcon(ConversationItem item) {
        PvMergeService service = PvMergeService.getInstance();
        return item != null && service != null && service.getConvPvActiveRoomInfo(item.getRemoteId()) != null;
    }

    /** The icon of the conversation's call mark; 0, as no icon resource of it is known here. */
    public static int getVoipIcon(ConversationItem item) {
        return 0;
    }

    /** Tells the call banners to show the call's state again. */
    public static void notifyBannerUpdate() {
        ResourceUtil.getEventBus().publish(TOPIC_MEETING_EVENT, 0, 0, 0, null);
    }
}
