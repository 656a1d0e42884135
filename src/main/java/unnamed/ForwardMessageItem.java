package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A message that forwards other messages together (a merged forward or a chat history). */
public class ForwardMessageItem extends MessageItem<WwRichmessage.ForwardMessages> {

    /** The forwarded messages, or null when the content is not a forward. */
    public WwRichmessage.ForwardMessages getForwardMessages() {
        Object content = getContentObject();
        return content instanceof WwRichmessage.ForwardMessages ? (WwRichmessage.ForwardMessages) content : null;
    }
}
