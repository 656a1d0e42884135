package unnamed;

import android.net.Uri;

import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/** A document to be read and confirmed (content type 513): its content is a DocConfirmMsg. */
public class DocMessageItem extends MessageItem<WwRichmessage.DocConfirmMsg> {

    private WwRichmessage.DocConfirmMsg doc() {
        Object body = getMessageContent();
        return body instanceof WwRichmessage.DocConfirmMsg ? (WwRichmessage.DocConfirmMsg) body : null;
    }

    private static String str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The text the message is shown by: the document's title. */
    public CharSequence getDisplayText() {
        WwRichmessage.DocConfirmMsg doc = doc();
        return doc == null ? "" : str(doc.docTitle);
    }

    public String getDocUrl() {
        WwRichmessage.DocConfirmMsg doc = doc();
        return doc == null ? "" : str(doc.docUrl);
    }

    /** The document's kind, the "type" parameter of its url (0 when it has none). */
    public int getDocType() {
        try {
            String type = Uri.parse(getDocUrl()).getQueryParameter("type");
            return type == null ? 0 : Integer.parseInt(type);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The chat the document was sent in, as the read preview takes it: the remote id of the
     * message's conversation (0 when the conversation is not loaded).
     */
    public long getDocId() {
        ConversationItem conversation = ConversationManager.getInstance().getConversation(getConversationId());
        return conversation == null ? 0L : conversation.getRemoteId();
    }

    /** The message as the core keeps it. */
    public WwMessage.Message getPbMessage() {
        return getInfo();
    }
}
