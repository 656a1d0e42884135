package unnamed;

/**
 * A message that carries a forwarded chat record: a title and the lines of the record.
 */
public class RichTitleMessageItem extends MessageItem {

    /** The text shown when the record is shared: its lines, as the message shows them. */
    public CharSequence getShareSummary() {
        CharSequence content = getContent();
        return content == null ? "" : content;
    }

    @Override
    public boolean isRichTitleMessage() {
        return true;
    }
}
