package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A markdown message: its content is a Markdown (text with attachments such as a side color).
 */
public class RichTextMessageItem extends MessageItem {
    private WwRichmessage.Markdown markdown;

    /** The markdown parsed from the content, or null when the content is not one. */
    public Object getMarkdown() {
        if (markdown == null) {
            WwMessage.Message info = getInfo();
            if (info != null && info.content != null && info.content.length > 0) {
                try {
                    markdown = MessageNano.mergeFrom(new WwRichmessage.Markdown(), info.content);
                } catch (Exception e) {
                    Logger.w("RichTextMessageItem", "getMarkdown", e);
                }
            }
        }
        return markdown;
    }
}
