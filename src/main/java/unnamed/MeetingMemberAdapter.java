package unnamed;

/**
 * The rows of a meeting's member list; taps on them go to the screen's OnAttachmentItemListener.
 */
public class MeetingMemberAdapter extends BaseItemAdapter {
}
