package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The attachments a group send already has (each serialized), to show in its editor. */
public class AttachmentData {

    private final List<byte[]> attachments = new ArrayList<>();

    public AttachmentData(List<byte[]> attachments) {
        if (attachments != null) {
            this.attachments.addAll(attachments);
        }
    }

    public List<byte[]> getAttachments() {
        return attachments;
    }
}
