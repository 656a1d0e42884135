package unnamed;

import java.util.List;

/** Told when the attachments of a work log change (added or removed). */
public interface AttachmentCallback {

    void onAttachmentsChanged(List<AttachmentItem> items);
}
