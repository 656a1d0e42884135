package unnamed;

import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * One picture, video or file page of the image viewer: where it is (local path, file id, URL),
 * how to decrypt it, and the message, mail attachment or disk file it comes from. The kinds of
 * page (message, local file, disk file, ...) extend it and fill the fields they have; the rest
 * keep their empty values.
 */
public class ShowImageData {

    /** The keys of an encrypted file. */
    public static class CryptoParams {
        public String mAesKey = "";
        public byte[] mEncryptKey;
        public byte[] mRandomKey;
        public byte[] mSessionId;
    }

    protected String localPath = "";
    protected String path = "";
    protected String url = "";
    protected String videoPath = "";
    protected String fileId = "";
    protected String thumbnailFileId = "";
    protected String extraFileId = "";
    protected String ftnFileId = "";
    protected String objectId = "";
    protected String title = "";
    protected CharSequence remark = "";
    protected String aesKey = "";
    protected String authKey = "";
    protected byte[] md5;
    protected CryptoParams cryptoParams = new CryptoParams();
    protected WwRichmessage.FileMessage fileInfo;
    protected Mail mail;
    protected int attachIndex;
    protected Object cloudDiskFile;
    protected Object qyDiskFile;
    protected int contentType;
    protected int fromType;
    protected int loadMode;
    protected int loadFlag;
    protected int errorCode;
    protected int imageWidth;
    protected int imageHeight;
    protected long fileSize;
    protected long encryptSize;
    protected long downloadSize;
    protected long conversationId;
    protected long messageId;
    protected long subMessageId = -1;
    protected long messageRemoteId;
    protected long messageSeq;
    protected long messageSeqId;
    protected long createTime;
    protected boolean video;
    protected boolean hasOriginal;
    protected boolean available = true;
    protected long fileSizeHint;
    protected long mediaDuration;
    protected String ftnThumbFileId = "";
    protected int imageSource;
    protected String originPath = "";
    protected CharSequence extraText = "";
    protected boolean loadSuccess = true;
    protected long senderId;
    protected long extra;
    protected boolean silentPlay;
    protected String wechatThumbUrl = "";
    protected WwRichmessage.WechatThumb wechatThumbInfo;
    protected String wechatAuthTicket = "";

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getFileId() {
        return fileId;
    }

    public String getThumbnailFileId() {
        return thumbnailFileId;
    }

    public String getExtraFileId() {
        return extraFileId;
    }

    public String getFtnFileId() {
        return ftnFileId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getRemark() {
        return remark;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAuthKey() {
        return authKey;
    }

    public byte[] getMd5() {
        return md5;
    }

    public CryptoParams getCryptoParams() {
        return cryptoParams;
    }

    public CryptoParams getCryptInfo() { return getCryptoParams(); }

    /** The same keys as getCryptoParams. */
    public CryptoParams getFileKeys() {
        return cryptoParams;
    }

    public WwRichmessage.FileMessage getFileInfo() {
        return fileInfo;
    }

    /** The mail the attachment belongs to, or null when the page is no mail attachment. */
    public Mail getMail() {
        return mail;
    }

    public int getAttachIndex() {
        return attachIndex;
    }

    public int getAttachmentIndex() {
        return attachIndex;
    }

    public Object getCloudDiskFile() {
        return cloudDiskFile;
    }

    public Object getQyDiskFile() {
        return qyDiskFile;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFromType() {
        return fromType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getLoadFlag() {
        return loadFlag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getImageSize() { return getFileSize(); }

    public long getEncryptSize() {
        return encryptSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getConversationId() {
        return conversationId;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getSubMessageId() {
        return subMessageId;
    }

    public long getMessageRemoteId() {
        return messageRemoteId;
    }

    public long getMessageSeq() {
        return messageSeq;
    }

    public long getMessageSeqId() {
        return messageSeqId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isHasOriginal() {
        return hasOriginal;
    }

    public boolean isAvailable() {
        return available;
    }

    /** The local id of the message: the same as getMessageId. */
    public long getLocalMsgId() {
        return messageId;
    }

    /** The server id of the message: the same as getMessageRemoteId. */
    public long getRemoteMsgId() {
        return messageRemoteId;
    }

    /** The part of a merged message the page shows: the same as getSubMessageId. */
    public long getRemoteChatId() {
        return subMessageId;
    }

    /** The size to expect while downloading; 0 when only getFileSize is known. */
    public long getFileSizeHint() {
        return fileSizeHint;
    }

    /** Length of a video or voice, in seconds. */
    public long getMediaDuration() {
        return mediaDuration;
    }

    /** The thumbnail url of a video from WeChat. */
    public String getWechatThumbUrl() {
        return wechatThumbUrl;
    }

    public WwRichmessage.WechatThumb getWechatThumbInfo() {
        return wechatThumbInfo;
    }

    /** The ticket the WeChat server asks for with the thumbnail. */
    public String getWechatAuthTicket() {
        return wechatAuthTicket;
    }

    public String getFtnThumbFileId() {
        return ftnThumbFileId;
    }

    /** The same keys as getCryptoParams. */
    public CryptoParams getEncryptInfo() {
        return cryptoParams;
    }

    /** Whether the original (full quality) picture is shown: the same as isHasOriginal. */
    public boolean isOriginal() {
        return hasOriginal;
    }

    public int getImageSource() {
        return imageSource;
    }

    public String getOriginPath() {
        return originPath;
    }

    public CharSequence getExtraText() {
        return extraText;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The local id of the message of a video page: the same as getMessageId. */
    public long getChatId() {
        return messageId;
    }

    /** The part of a merged message a video page shows: the same as getSubMessageId. */
    public long getMsgSeq() {
        return subMessageId;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getVideoSize() {
        return fileSize;
    }

    public long getVideoEncryptSize() {
        return encryptSize;
    }

    public long getExtra() {
        return extra;
    }

    /** The same keys as getCryptoParams. */
    public CryptoParams getCryptoInfo() {
        return cryptoParams;
    }

    /** Whether a video plays without sound. */
    public boolean isSilentPlay() {
        return silentPlay;
    }
    // ---- a WeChat picture's thumbnail and mid-size copy, where the message gives them

    protected String thumbUrl = "";
    protected long thumbFileId;
    protected String thumbAesKey = "";
    protected String midImageUrl = "";
    protected long midImageFileId;
    protected String midImageMd5 = "";
    protected String midImageAuthKey = "";
    protected String midImageAesKey = "";

    public String getThumbUrl() {
        return thumbUrl;
    }

    public long getThumbFileId() {
        return thumbFileId;
    }

    public String getThumbAesKey() {
        return thumbAesKey;
    }

    public String getMidImageUrl() {
        return midImageUrl;
    }

    public long getMidImageFileId() {
        return midImageFileId;
    }

    public String getMidImageMd5() {
        return midImageMd5;
    }

    public String getMidImageAuthKey() {
        return midImageAuthKey;
    }

    public String getMidImageAesKey() {
        return midImageAesKey;
    }
}
