package unnamed;

import com.tencent.wework.foundation.model.pb.Tcntdoc;

/** A card of the document assistant (a mention in a document): its content is a DocAssistantAtCard. */
public class DocAssistantCardItem extends MessageItem<Tcntdoc.DocAssistantAtCard> {

    /** The card; null when the content can't be read. */
    public Tcntdoc.DocAssistantAtCard getMessageRaw() {
        return getContentAs(Tcntdoc.DocAssistantAtCard.class);
    }
}
