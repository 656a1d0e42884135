/*
 * Fills a viewer page's fields from a chat message item: the shared ids, sender and time first,
 * then either the video fields or the file and picture fields, chosen by content type. A null item
 * only marks the page unavailable, and a missing video or file message leaves those type-specific
 * fields unset.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A viewer page for the picture, video or picture file of a chat message: the file's ids, keys
 * and sizes are taken from the message.
 */
public class MessageShowImageData extends ShowImageData {

    public MessageShowImageData(MessageItem item, int fromType, int openType) {
        // Set before the null check, so even an unavailable page keeps its source type.
        this.fromType = fromType;
        if (item == null) {
            available = false;
            return;
        }
        conversationId = item.getConversationId();
        messageId = item.getId();
        messageRemoteId = item.getRemoteId();
        subMessageId = item.getSubId();
        messageSeq = item.getSequence();
        senderId = item.getSenderVid();
        createTime = item.getSendTime();
        contentType = item.getContentType();
        video = MessageItem.isVideoMessage(contentType);
        if (video) {
            WwRichmessage.VideoMessage videoMessage = item.getVideoMessage();
            if (videoMessage != null) {
                videoPath = StringUtil.nullToEmpty(videoMessage.url);
                fileSize = videoMessage.size;
                encryptSize = videoMessage.encryptSize;
                mediaDuration = videoMessage.videoDuration;
                cryptoParams.mEncryptKey = videoMessage.encryptKey;
                cryptoParams.mRandomKey = videoMessage.randomKey;
            }
            // Video pages stop here, so the file fields below are never read for them.
            return;
        }
        WwRichmessage.FileMessage file = item.getFileMessage();
        // Stored before the null check, so fileInfo is null when the message has no file part.
        fileInfo = file;
        if (file == null) {
            return;
        }
        fileId = item.getFileId();
        ftnFileId = item.getFtnFileId();
        title = item.getName();
        url = item.getFileUrl();
        // A non-empty URL wins; with an empty URL the file id becomes the path.
        path = url.length() > 0 ? url : fileId;
        localPath = item.getThumbnailUrl();
        aesKey = item.getAesKey();
        md5 = item.getMd5();
        fileSize = file.size;
        encryptSize = file.encryptSize;
        imageWidth = file.width;
        imageHeight = file.height;
        hasOriginal = file.isHd;
        cryptoParams.mAesKey = aesKey;
        cryptoParams.mEncryptKey = file.encryptKey;
        cryptoParams.mRandomKey = file.randomKey;
        cryptoParams.mSessionId = file.sessionId;
    }

    /** Whether the viewer shows the original (full quality) picture. */
    public void setUseOriginal(boolean useOriginal) {
        // Overrides the value the constructor took from the file's isHd flag.
        hasOriginal = useOriginal;
    }
}
