package unnamed;

/**
 * The rows of a conversation's meeting history; taps on them go to the screen's
 * OnAttachmentItemListener.
 */
public class MeetingHistoryAdapter extends BaseItemAdapter {
}
