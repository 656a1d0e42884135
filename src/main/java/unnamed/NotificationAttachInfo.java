package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** An attachment of a notification; its data is the file message of the attached file. */
public class NotificationAttachInfo {

    /** The attachment's content: the file message, or null when the data is not one. */
    public static class RichContent {
        public final WwRichmessage.FileMessage fileMessage;

        RichContent(WwRichmessage.FileMessage fileMessage) {
            this.fileMessage = fileMessage;
        }
    }

    private final WwEmergency.Attachment attachment;

    public NotificationAttachInfo(WwEmergency.Attachment attachment) {
        this.attachment = attachment;
    }

    public WwEmergency.Attachment getAttachment() {
        return attachment;
    }

    public RichContent getRichMessage() {
        WwRichmessage.FileMessage file = null;
        if (attachment != null && attachment.data != null && attachment.data.length > 0) {
            try {
                file = MessageNano.mergeFrom(new WwRichmessage.FileMessage(), attachment.data);
            } catch (Exception e) {
                Logger.w("NotificationAttachInfo", "getRichMessage", e);
            }
        }
        return new RichContent(file);
    }
}
