package unnamed;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import java.nio.charset.StandardCharsets;

/** A collection (form) card in a group chat (content type 86): its content is a WWCollectCardMsg. */
public class CollectionCardMessageItem extends MessageItem<RTXReplaceProtocol.WWCollectCardMsg> {

    /** The card; an empty one when the content can't be read. */
    public RTXReplaceProtocol.WWCollectCardMsg getCollectionMessage() {
        Object body = getMessageContent();
        return body instanceof RTXReplaceProtocol.WWCollectCardMsg
                ? (RTXReplaceProtocol.WWCollectCardMsg) body : new RTXReplaceProtocol.WWCollectCardMsg();
    }

    public RTXReplaceProtocol.WWCollectCardMsg getCollectCardMsg() { return getCollectionMessage(); }

    /** The collection's title. */
    @Override
    public CharSequence getDescription() {
        RTXReplaceProtocol.CollectDetail detail = getCollectionMessage().detail;
        return detail == null || detail.title == null ? "" : new String(detail.title, StandardCharsets.UTF_8);
    }
}
