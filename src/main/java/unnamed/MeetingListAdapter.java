package unnamed;

/**
 * The rows of a meeting's page; taps on them go to the page's OnAttachmentItemListener.
 */
public class MeetingListAdapter extends BaseItemAdapter {
}
