package unnamed;

/** Told of taps on the attachments of a work log. */
public interface AttachmentItemListener {

    void onAttachmentClick(int position, AttachmentItem item);
}
