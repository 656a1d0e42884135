package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * An entry of the user's collection (favorites): the message it keeps, where that message came
 * from, and the record the collection service stores (WWCollectionData).
 */
public class CollectionEntity {

    /** The file a file entry keeps. */
    public static class FileData {
        public String fileName = "";
        public long fileSize;
        public String fileId = "";
    }

    /** What the entry keeps, read as the list shows it. */
    public class Content {
        public FileData getFileData() {
            FileData data = new FileData();
            if (messageItem != null) {
                data.fileName = StringUtil.nullToEmpty(messageItem.getName());
                data.fileSize = messageItem.getFileSize();
                data.fileId = StringUtil.nullToEmpty(messageItem.getFileId());
            }
            return data;
        }
    }

    private long localId;
    private long serverId;
    private int contentType;
    private long time;
    private MessageItem messageItem;
    private MessageItem sourceMessageItem;
    private WwCollection.WWCollectionItemExtraParam extraParam;

    public CollectionEntity() {
    }

    /** An entry for message; contentType is the collection's kind of it (5: a file). */
    public CollectionEntity(MessageItem message, int contentType) {
        this.messageItem = message;
        this.sourceMessageItem = message;
        this.contentType = contentType;
        if (message != null) {
            this.time = message.getSendTime();
        }
    }

    /** The entry the collection service keeps as item. */
    public CollectionEntity(WwCollection.WWCollectionItem item) {
        if (item == null) {
            return;
        }
        localId = item.localId;
        serverId = item.serverId;
        extraParam = new WwCollection.WWCollectionItemExtraParam();
        extraParam.favMapList = item.favMapList;
        extraParam.size = item.size;
        if (item.data != null) {
            try {
                WwCollection.WWCollectionData data = WwCollection.WWCollectionData.parseFrom(item.data);
                contentType = data.contentType;
                time = data.time;
                messageItem = MessageItem.create(data.contentType, data.content);
                messageItem.setConversationId(data.conversationId);
                messageItem.setSenderId(data.senderId);
                sourceMessageItem = messageItem;
            } catch (Exception e) {
                Logger.w("CollectionEntity", "parse", e);
            }
        }
    }

    public long getLocalId() {
        return localId;
    }

    public long getServerId() {
        return serverId;
    }

    public int getContentType() {
        return contentType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Content getContent() {
        return new Content();
    }

    /** The kept message's content (a rich message, a file, ...). */
    public Object getData() {
        return messageItem == null ? null : messageItem.getContentObject();
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    public MessageItem getMessage() {
        return messageItem;
    }

    public MessageItem getFileItem() {
        return messageItem;
    }

    public MessageItem toMessageItem() {
        return messageItem;
    }

    /** The message the entry was collected from, as it now stands in its conversation. */
    public MessageItem getSourceMessageItem() {
        return sourceMessageItem;
    }

    public void setSourceMessageItem(MessageItem item) {
        sourceMessageItem = item;
    }

    public CharSequence getTitle() {
        if (messageItem == null) {
            return "";
        }
        String name = messageItem.getName();
        return !TextUtils.isEmpty(name) ? name : getSummary();
    }

    public CharSequence getSummary() {
        if (messageItem == null) {
            return "";
        }
        CharSequence content = messageItem.getContent();
        return content == null ? "" : content;
    }

    public WwCollection.WWCollectionItemExtraParam getExtraParam() {
        if (extraParam == null) {
            extraParam = new WwCollection.WWCollectionItemExtraParam();
            extraParam.size = messageItem == null ? 0 : messageItem.getFileSize();
        }
        return extraParam;
    }

    /** The record to store; withContent puts the message itself in. */
    public WwCollection.WWCollectionData toData(boolean withContent) {
        WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
        data.contentType = contentType;
        data.time = time;
        if (messageItem != null) {
            data.conversationId = messageItem.getConversationId();
            data.senderId = messageItem.getSenderVid();
            data.origMsgIds = messageItem.getRemoteId();
            if (withContent && messageItem.getMessageContent() != null) {
                data.content = com.google.protobuf.nano.MessageNano.toByteArray(messageItem.getMessageContent());
            }
        }
        return data;
    }

    /** The file message a file entry keeps, or null. */
    public WwRichmessage.FileMessage getFileMessage() {
        return messageItem == null ? null : messageItem.getFileMessage();
    }
}
