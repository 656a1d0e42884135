package unnamed;

import com.tencent.wework.foundation.model.pb.WwMessage;

/** The notice that a shared document was changed: its content is a DocumentUpdateMessage. */
public class DocumentUpdateMessageItem extends MessageItem<WwMessage.DocumentUpdateMessage> {

    /** The name of the link on the document in the notice's text. */
    public static final String DOCUMENT_LINK_ID = "document_link";
    /** The name of the link on the document's title in the notice's text. */
    public static final String TITLE_LINK_ID = "document_title_link";

    public String getDocumentLinkId() {
        return DOCUMENT_LINK_ID;
    }

    public String getTitleLinkId() {
        return TITLE_LINK_ID;
    }

    /** The icon before the notice's text: the document's type icon. */
    public int getInfoIcon() {
        return MessageIconUtil.getIconRes(this);
    }

    public WwMessage.DocumentUpdateMessage getDocumentUpdateMessage() {
        return getContentAs(WwMessage.DocumentUpdateMessage.class);
    }
}
