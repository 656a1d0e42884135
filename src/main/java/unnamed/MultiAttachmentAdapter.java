package unnamed;

/**
 * The adapter of a strip of attachments: rows of ListItems, whose taps in attachment rows go to
 * the OnAttachmentItemListener (see BaseItemAdapter).
 */
public class MultiAttachmentAdapter extends BaseItemAdapter {
}
