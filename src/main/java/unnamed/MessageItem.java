package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.MessageID;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * One chat message as the screens see it: the foundation Message (or, for an item built on the
 * spot for forwarding or favorites, only its WwMessage.Message), the index inside a merged
 * message, and the content of type T parsed from the message's content bytes.
 */
public class MessageItem<T extends MessageNano> implements QuoteMessageItem {

    public static final int DEFAULT_MESSAGE_SUB_ID = MessageID.DEFAULT_MESSAGE_SUB_ID;

    /** Favorites picker mode that lists file items; the cloud-disk pickers pass the same 2. */
    public static final int TYPE_FILE = 2;

    // Content types, as the callers build and compare them.
    public static final int CONTENT_TYPE_TEXT = 2;
    public static final int CONTENT_TYPE_LOCATION = 6;
    public static final int CONTENT_TYPE_IMAGE_URL = 7;
    public static final int CONTENT_TYPE_LINK = 13;
    public static final int CONTENT_TYPE_SHARED_FILE = 14;
    public static final int CONTENT_TYPE_CSV_FILE = 15;
    public static final int CONTENT_TYPE_FILE = 20;
    public static final int CONTENT_TYPE_VIDEO = 22;
    public static final int CONTENT_TYPE_EMOTION = 29;
    public static final int CONTENT_TYPE_TODO_CARD = 70;
    public static final int CONTENT_TYPE_APP_LINK = 78;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Message message;
    private WwMessage.Message info;
    private int subId = DEFAULT_MESSAGE_SUB_ID;
    private MessageNano content;
    private CharSequence text;
    private int status = -1;
    private String timeDesc;

    public MessageItem() {
        this.info = new WwMessage.Message();
    }

    // ---- factories ----

    public static MessageItem create(int contentType, byte[] content) {
        MessageItem item = new MessageItem();
        item.info.contentType = contentType;
        item.info.content = content == null ? new byte[0] : content;
        return item;
    }

    public static MessageItem create(int contentType, MessageNano content) {
        MessageItem item = new MessageItem();
        item.setEntity(contentType, content);
        return item;
    }

    public static MessageItem create(long conversationId, WwMessage.Message info) {
        return createFromPbMessage(conversationId, info);
    }

    public static MessageItem createFromNano(int contentType, MessageNano content) {
        return create(contentType, content);
    }

    public static MessageItem createFromBytes(int contentType, byte[] content) {
        return create(contentType, content);
    }

    public static MessageItem createWithLogId(Long conversationId, int contentType, byte[] content) {
        MessageItem item = create(contentType, content);
        if (conversationId != null) {
            item.info.conversationId = conversationId;
        }
        return item;
    }

    public static MessageItem createFromPbMessage(Long conversationId, WwMessage.Message info) {
        MessageItem item = new MessageItem();
        if (info != null) {
            item.info = info;
        }
        if (conversationId != null) {
            item.info.conversationId = conversationId;
        }
        return item;
    }

    public static MessageItem createFromMessage(Message message) {
        WwMessage.Message source = message == null ? null : message.getInfo();
        MessageItem item = newItem(source == null ? 0 : source.contentType);
        item.setMessage(message);
        return item;
    }

    public static MessageItem create(Message message) { return createFromMessage(message); }

    /**
     * Fills item with message and marks it with the conversation's id and type; a null item gets
     * a new one.
     */
    public static MessageItem createFrom(MessageItem item,
            com.tencent.wework.foundation.model.pb.WwConversation.Conversation conversation, Message message) {
        MessageItem result = item == null ? new MessageItem() : item;
        result.setMessage(message);
        if (conversation != null) {
            result.setConversationId(conversation.id);
            result.setConversationType(conversation.type);
        }
        return result;
    }

    public static MessageItem fillItem(MessageItem item, com.tencent.wework.foundation.model.pb.WwConversation.Conversation conversation, Message message) { return createFrom(item, conversation, message); }

    public static MessageItem fromMessage(Message message) {
        return createFromMessage(message);
    }

    public static MessageItem from(Message message) {
        return createFromMessage(message);
    }

    public static MessageItem from(WxForwardMessage message) {
        return message == null ? null : createFromMessage(message.getMessage());
    }

    public static MessageItem fromFileMessage(int contentType, WwRichmessage.FileMessage fileMessage) {
        return create(contentType, fileMessage);
    }

    public static MessageItem fromEmotionMessage(int contentType, WwRichmessage.EmotionMessage emotionMessage) {
        return create(contentType, emotionMessage);
    }

    // ---- the message ----

    public Message getMessage() {
        return message;
    }

    public Message getMessageModel() {
        return message;
    }

    /** Same as getMessage. */
    public Message deb() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
        this.content = null;
        this.text = null;
        WwMessage.Message source = message == null ? null : message.getInfo();
        this.info = source == null ? new WwMessage.Message() : source;
    }

    /**
     * The foundation message for sending: the held one, or a new one that takes this item's info.
     * With copy set a held message is not reused either.
     */
    public Message buildMessage(boolean copy) {
        if (message != null && !copy) {
            return message;
        }
        Message built = Message.NewMessage();
        built.setInfo(getInfo());
        return built;
    }

    public WwMessage.Message getInfo() {
        if (content != null) {
            info.content = MessageNano.toByteArray(content);
        }
        return info;
    }

    public long getId() {
        return info.id;
    }

    public void setId(long id) {
        info.id = id;
    }

    public long getRemoteId() {
        return info.remoteId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public MessageID getMessageID() {
        return new MessageID(info.id, info.remoteId, subId);
    }

    public long getConversationId() {
        return info.conversationId;
    }

    /** The id of the message's conversation, as its message says it. */
    public com.tencent.wework.msg.api.ConversationID getConversationID() {
        return new com.tencent.wework.msg.api.ConversationID(message);
    }

    public void setConversationId(long conversationId) {
        info.conversationId = conversationId;
    }

    public int getContentType() {
        return info.contentType;
    }

    public void setContentType(int contentType) {
        info.contentType = contentType;
    }

    public long getSenderVid() {
        return info.sender;
    }

    public void setSenderId(long senderId) {
        info.sender = senderId;
    }

    /** The receiver the item is marked with (the message model holds no receiver of its own). */
    private long receiverId;

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    /** The service account (app) the message belongs to. */
    public void setServiceAccountId(long serviceAccountId) {
        info.asId = serviceAccountId;
    }

    /**
     * Whether forwarding the message is forbidden. The message model carries no such mark, so
     * every message may be forwarded.
     */
    public boolean isForwardRestricted() {
        return false;
    }

    public long getTimestamp() {
        return getSendTime();
    }

    public long getSendTime() {
        return info.sendTime;
    }

    public void setSendTime(int seconds) {
        info.sendTime = seconds;
    }

    /** Same as setSendTime. */
    public void setTime(int seconds) {
        setSendTime(seconds);
    }

    /** Same as setSendTime. */
    public void jH(int seconds) {
        setSendTime(seconds);
    }

    /** Whether the current user sent this message. */
    public boolean isSelfSend() {
        return info.sender != 0 && info.sender == IAccount.get().getLoginUserId();
    }

    // ---- content ----

    /** The content object: the one set on this item, or one parsed from the content bytes. */
    public MessageNano getMessageContent() {
        if (content == null) {
            Class<? extends MessageNano> type = contentClass(info.contentType);
            if (type != null) {
                content = parse(type);
            }
        }
        return content;
    }

    public MessageNano getContentMessage() {
        return getMessageContent();
    }

    public MessageNano getNotifyMsg() {
        return getMessageContent();
    }

    public Object getContentObject() {
        return getMessageContent();
    }

    public Object getExtra() { return getContentObject(); }

    public Object getPayload() {
        return getMessageContent();
    }

    public Object getRichMessage() {
        return getMessageContent();
    }

    /** A notice message (of the cloud disk): content of a type with no rich message of its own. */
    public boolean hasNotifyContent() {
        return info.content != null && info.content.length > 0 && !isTextMessage(info.contentType)
                && !isImageMessage(info.contentType) && !isVideoMessage(info.contentType)
                && !isForwardMessage(info.contentType) && contentClass(info.contentType) == null;
    }

    /** The message its extra links (ExtraMessageLink) are read from: the message itself. */
    public Message getExtraLinkData() {
        return getMessage();
    }

    /**
     * A notice of the cloud disk as its card shows it: the notice's type and id, with the
     * message's title and text; null when the message is no cloud disk notice.
     */
    public CloudDiskProto.CloudDiskMessage getCloudDiskMessage() {
        Object notify = getNotifyContent();
        if (!(notify instanceof CloudDiskProtocol.CloudDiskNotifyInfo)) {
            return null;
        }
        CloudDiskProtocol.CloudDiskNotifyInfo info = (CloudDiskProtocol.CloudDiskNotifyInfo) notify;
        CloudDiskProto.CloudDiskMessage message = new CloudDiskProto.CloudDiskMessage();
        message.msgtype = info.msgtype;
        message.extra = StringUtil.utf8Bytes(info.extraId);
        CharSequence title = getTitle();
        CharSequence content = getContent();
        message.headline = title == null ? "" : title.toString();
        message.content = content == null ? "" : content.toString();
        message.row1Text = message.headline;
        message.row2Text = message.content;
        return message;
    }

    /** The content read as a cloud disk notice, null when there is none. */
    public Object getNotifyContent() {
        return hasNotifyContent() ? parse(CloudDiskProtocol.CloudDiskNotifyInfo.class) : null;
    }

    public void setEntity(int contentType, MessageNano entity) {
        info.contentType = contentType;
        setEntity(entity);
    }

    public void setEntity(MessageNano entity) {
        this.content = entity;
        this.text = null;
        info.content = entity == null ? new byte[0] : MessageNano.toByteArray(entity);
    }

    /** The text shown for this message. */
    public CharSequence getContent() {
        if (text != null) {
            return text;
        }
        MessageNano body = getMessageContent();
        if (body instanceof WwRichmessage.TextMessage) {
            return str(((WwRichmessage.TextMessage) body).content);
        } else if (body instanceof WwRichmessage.RichMessage) {
            return formatRichMessage(getConversationId(), (WwRichmessage.RichMessage) body, null, true, true);
        } else if (body instanceof WwRichmessage.LinkMessage) {
            return str(((WwRichmessage.LinkMessage) body).title);
        } else if (body instanceof WwRichmessage.FileMessage) {
            return str(((WwRichmessage.FileMessage) body).fileName);
        } else if (body instanceof WwRichmessage.LocationMessage) {
            return str(((WwRichmessage.LocationMessage) body).title);
        }
        return "";
    }

    public CharSequence getDisplayContent() { return getContent(); }

    public void setContent(CharSequence text) {
        this.text = text;
    }

    public CharSequence getReferenceTitle() {
        return getContent();
    }

    public WwRichmessage.FileMessage getFileMessage() {
        return contentAs(WwRichmessage.FileMessage.class);
    }

    public void setFileMessage(WwRichmessage.FileMessage fileMessage) {
        setEntity(fileMessage);
    }

    /** Same as setFileMessage. */
    public void b(WwRichmessage.FileMessage fileMessage) {
        setFileMessage(fileMessage);
    }

    public boolean isFileMessage() {
        if (message != null) {
            return message.isFileMessage();
        }
        return contentClass(info.contentType) == WwRichmessage.FileMessage.class;
    }

    public WwRichmessage.LinkMessage getLinkMessage() {
        return contentAs(WwRichmessage.LinkMessage.class);
    }

    /** The link of a web-link message. */
    public WwRichmessage.LinkMessage getWebLinkMessage() {
        return getLinkMessage();
    }

    public void setLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        setEntity(linkMessage);
    }

    public WwRichmessage.LocationMessage getLocationMessage() {
        return contentAs(WwRichmessage.LocationMessage.class);
    }

    public void setLocationMessage(WwRichmessage.LocationMessage locationMessage) {
        setEntity(locationMessage);
    }

    public WwRichmessage.VideoMessage getVideoMessage() {
        return contentAs(WwRichmessage.VideoMessage.class);
    }

    public void setVideoMessage(WwRichmessage.VideoMessage videoMessage) {
        setEntity(videoMessage);
    }

    /** The file message of an item whose file is reached by its url. */
    public WwRichmessage.FileMessage getUrlMessage() {
        return getFileMessage();
    }

    public WwRichmessage.ModifyEmailMessage getModifyEmailMessage() {
        return contentAs(WwRichmessage.ModifyEmailMessage.class);
    }

    public VoipConference.MeetingAppoint getMeetingAppoint() {
        return contentAs(VoipConference.MeetingAppoint.class);
    }

    public WwRedenvelopes.HongBaoMsgContent getRedEnvelopeInfo() {
        return contentAs(WwRedenvelopes.HongBaoMsgContent.class);
    }

    public WwRedenvelopes.HongBaoMsgContent getHongBaoContent() {
        return getRedEnvelopeInfo();
    }

    /** The mail a mail notice message tells of. */
    public WwMail.NewMailTips getMailInfo() {
        return contentAs(WwMail.NewMailTips.class);
    }

    public WwMail.NewMailTips getMail() { return getMailInfo(); }

    /** Same as getMailInfo. */
    public WwMail.NewMailTips dec() {
        return getMailInfo();
    }

    /** Same as getMailInfo. */
    public WwMail.NewMailTips getRawMessage() {
        return getMailInfo();
    }

    // ---- file fields ----

    public String getFileId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.fileId);
    }

    /** The file id of a file kept in the file transfer store: the same field. */
    public String getFtnFileId() {
        return getFileId();
    }

    public String getName() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.fileName);
    }

    public long getFileSize() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.size;
    }

    public String getFileSizeDesc() {
        return FileUtil.formatFileSize(getFileSize());
    }

    public String getFileUrl() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.url);
    }

    public String getThumbnailUrl() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.thumbnailPath);
    }

    public String getFileKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.aesKey);
    }

    public byte[] getMd5() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? new byte[0] : file.md5;
    }

    public byte[] getEncryptKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? new byte[0] : file.encryptKey;
    }

    public byte[] getRandomKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? new byte[0] : file.randomKey;
    }

    public byte[] getSessionId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? new byte[0] : file.sessionId;
    }

    public int getMidThumbnailFileId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.midThumbnailFileId;
    }

    public int getThumbnailFileId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.thumbnailFileId;
    }

    /** The video's length as m:ss. */
    public String getVideoDurationDesc() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        int seconds = video == null ? 0 : video.videoDuration;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public String getMediaDuration() { return getVideoDurationDesc(); }

    // ---- helpers ----

    /** The content read as a message of the type; null when there is none or it can't be read. */
    protected <C extends MessageNano> C getContentAs(Class<C> type) {
        return contentAs(type);
    }

    /** The content as the type: a content type of another known class (a text asked for its file) has none. */
    private <C extends MessageNano> C contentAs(Class<C> type) {
        MessageNano body = getMessageContent();
        if (type.isInstance(body)) {
            return type.cast(body);
        }
        return body == null ? parse(type) : null;
    }

    private <C extends MessageNano> C parse(Class<C> type) {
        if (info.content == null || info.content.length == 0) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), info.content);
        } catch (Exception e) {
            Logger.w("MessageItem", "parse content", info.contentType, type.getSimpleName(), e);
            return null;
        }
    }

    private static Class<? extends MessageNano> contentClass(int contentType) {
        switch (contentType) {
            case CONTENT_TYPE_TEXT:
                return WwRichmessage.RichMessage.class;
            case CONTENT_TYPE_LOCATION:
                return WwRichmessage.LocationMessage.class;
            case CONTENT_TYPE_LINK:
            case CONTENT_TYPE_APP_LINK:
                return WwRichmessage.LinkMessage.class;
            case CONTENT_TYPE_SHARED_FILE:
            case CONTENT_TYPE_CSV_FILE:
            case CONTENT_TYPE_FILE:
                return WwRichmessage.FileMessage.class;
            case CONTENT_TYPE_VIDEO:
                return WwRichmessage.VideoMessage.class;
            case CONTENT_TYPE_EMOTION:
                return WwRichmessage.EmotionMessage.class;
            case CONTENT_TYPE_TODO_CARD:
                return WwRichmessage.TodoCardMessage.class;
            case CONTENT_TYPE_VOTE_CARD:
                return com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.WWVoteCardMsg.class;
            case CONTENT_TYPE_COLLECTION_CARD:
                return com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.WWCollectCardMsg.class;
            case CONTENT_TYPE_MEETING_CARD:
                return com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.WWMeetingCardMsg.class;
            case CONTENT_TYPE_DOC_CONFIRM:
                return WwRichmessage.DocConfirmMsg.class;
            default:
                return null;
        }
    }

    // Content types of the cards a group chat lists among its functions, each with its own item class.
    public static final int CONTENT_TYPE_VOTE_CARD = 69;
    public static final int CONTENT_TYPE_COLLECTION_CARD = 86;
    public static final int CONTENT_TYPE_MEETING_CARD = 87;
    public static final int CONTENT_TYPE_DOC_CONFIRM = 513;

    /** A new item of the class that shows the content type (this class for the other types). */
    private static MessageItem newItem(int contentType) {
        switch (contentType) {
            case CONTENT_TYPE_VOTE_CARD:
                return new VoteCardMessageItem();
            case CONTENT_TYPE_COLLECTION_CARD:
                return new CollectionCardMessageItem();
            case CONTENT_TYPE_MEETING_CARD:
                return new MeetingCardMessageItem();
            case CONTENT_TYPE_DOC_CONFIRM:
                return new DocMessageItem();
            default:
                return new MessageItem();
        }
    }

    /** A link to a document (mail or new document): its link carries the document's extension. */
    public boolean isDocLink() {
        WwRichmessage.LinkMessage link = isLinkMessage() ? getLinkMessage() : null;
        return link != null && (link.hasExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE)
                || link.hasExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE));
    }

    /** The id the file is kept by in the media store: its file id. */
    public String getMediaId() {
        return getFileId();
    }

    private static String str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, UTF8);
    }

    public static List<MessageItem> convertList(List<MessageItem> items) {
        return items == null ? new ArrayList<MessageItem>() : new ArrayList<MessageItem>(items);
    }

    // ---- content types, as the image, video and file views tell them apart
    // (images 7 by url, 14 CDN, 19 and 48 FTN; videos 5, 17 and 23 CDN, 22 and 51 FTN; 34 P2P)

    /** Whether the picture of this content type is loaded by its file id. */
    public static boolean isFileIdModePic(int contentType) {
        return contentType == 14 || isFtnPic(contentType);
    }

    /** Whether the picture is kept in the file transfer store (FTN, plain or encrypted). */
    public static boolean isFtnPic(int contentType) {
        return contentType == 19 || contentType == 48;
    }

    /** Whether the video's thumbnail is loaded by its file id. */
    public static boolean isFileIdModeVideoThumbnailPic(int contentType) {
        return contentType == 17 || contentType == 23 || isFtnVideoThumbnailPic(contentType);
    }

    /** Whether the video (and its thumbnail) is kept in the file transfer store. */
    public static boolean isFtnVideoThumbnailPic(int contentType) {
        return contentType == CONTENT_TYPE_VIDEO || contentType == 51;
    }

    public static boolean isImageMessage(int contentType) {
        return contentType == CONTENT_TYPE_IMAGE_URL || isFileIdModePic(contentType);
    }

    public static boolean isVideoMessage(int contentType) {
        return contentType == 5 || isFileIdModeVideoThumbnailPic(contentType);
    }

    /** A picture sent straight from device to device. */
    public static boolean isP2PImage(int contentType) {
        return contentType == 34;
    }

    /*
     * WeChat pictures, files and videos: the content types above name none of them, and the
     * message model marks none as coming from WeChat, so no content type is taken for one.
     */
    public static boolean isWechatImage(int contentType) {
        return false;
    }

    public static boolean isWechatFile(int contentType) {
        return false;
    }

    public static boolean isWechatVideo(int contentType) {
        return false;
    }

    public static boolean isTextMessage(int contentType) {
        return contentType == 0 || contentType == CONTENT_TYPE_TEXT;
    }

    public static boolean isLink(int contentType) {
        return contentType == CONTENT_TYPE_LINK || contentType == CONTENT_TYPE_APP_LINK;
    }

    /** A file message that is a picture: one that has a size in pixels. */
    public static boolean isImageMessage(WwRichmessage.FileMessage fileMessage) {
        return fileMessage != null && fileMessage.width > 0 && fileMessage.height > 0;
    }

    public static long getFileEncryptSize(WwRichmessage.FileMessage fileMessage) {
        return fileMessage == null ? 0 : fileMessage.encryptSize;
    }

    public static long getFileEncryptSize(WwRichmessage.VideoMessage videoMessage) {
        return videoMessage == null ? 0 : videoMessage.encryptSize;
    }

    /** The name a downloaded video is kept under. */
    public static String getVideoName(String videoId) {
        return (videoId == null ? "" : videoId) + ".mp4";
    }

    // ---- foundation messages

    public static long getMessageId(Message message) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        return info == null ? 0 : info.id;
    }

    public static long getMessageRemoteId(Message message) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        return info == null ? 0 : info.remoteId;
    }

    public static long getMessageId(WwMessage.Message info) {
        return info == null ? 0 : info.id;
    }

    public static long getMessageRemoteId(WwMessage.Message info) {
        return info == null ? 0 : info.remoteId;
    }

    /** Whether the current user sent the message. */
    public static boolean isOutgoingMessage(Message message) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        return info != null && info.sender != 0 && info.sender == IAccount.get().getLoginUserId();
    }

    /** Whether the user is the current user. */
    public static boolean isSelf(long conversationId, long userId) {
        return userId != 0 && userId == IAccount.get().getLoginUserId();
    }

    /** Whether the current user sent every one of the messages (none given: false). */
    public static boolean isSelfMessage(Message[] messages) {
        if (messages == null || messages.length == 0) {
            return false;
        }
        for (Message m : messages) {
            if (!isOutgoingMessage(m)) {
                return false;
            }
        }
        return true;
    }

    /** A message that holds nothing: none, no info, or neither a local nor a server id. */
    public static boolean isInvalidMessage(Message message) {
        WwMessage.Message info = message == null ? null : message.getInfo();
        return info == null || (info.id == 0 && info.remoteId == 0);
    }

    // ---- this item's message

    /** The foundation message this item shows (null for an item built on the spot). */
    public Message getNativeMessage() {
        return message;
    }

    public Message getOriginalMessage() {
        return message;
    }

    public WwMessage.Message getMessageInfo() {
        return getInfo();
    }

    /** The extra content of the message (its extensions); empty when it has none. */
    public WwMessage.ExtraContent getMessageProto() {
        WwMessage.ExtraContent extra = getInfo().extraContent;
        return extra != null ? extra : new WwMessage.ExtraContent();
    }

    public WwMessage.ExtraContent getMessageExt() {
        return getMessageProto();
    }

    public long getLocalId() {
        return info.id;
    }

    public void setLocalId(long localId) {
        info.id = localId;
    }

    public long getSenderId() {
        return info.sender;
    }

    /** The sender as the conversation's users know it. */
    public com.tencent.wework.foundation.model.User getUser() { return ConversationManager.getInstance().getConversationUserById(getSenderId()); }

    public int getConversationType() {
        return info.convType;
    }

    public void setConversationType(int conversationType) {
        info.convType = conversationType;
    }

    public int getFlag() {
        return info.flag;
    }

    public int getFlags() {
        return info.flag;
    }

    public long getSequence() {
        return info.seq;
    }

    public byte[] getAppInfoBytes() {
        return info.appinfo;
    }

    public byte[] getFakeCollectionMsgAppinfo() {
        return info.fakeCollectionMsgAppinfo;
    }

    /** The raw content bytes of the message. */
    public byte[] getContentData() {
        return getInfo().content;
    }

    public boolean isOutgoing() {
        return isSelfSend();
    }

    public boolean isMyMessage() {
        return isSelfSend();
    }

    public boolean isSentBySelf() {
        return isSelfSend();
    }

    /**
     * The send state: the one set, else 2 (sent) for a message the server has numbered and 1
     * (sending) for one it has not.
     */
    public int getStatus() {
        if (status >= 0) {
            return status;
        }
        return info.remoteId != 0 ? 2 : 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The send time as shown in the list: set by updateTimeDesc, else the time of day. */
    public String getTimeDesc() {
        if (timeDesc == null) {
            updateTimeDesc(System.currentTimeMillis() / 1000, false, false);
        }
        return timeDesc;
    }

    /**
     * Words the send time against now (seconds): the time of day for today, else the date too;
     * showDateTime always gives date and time. relativeTime words today's times as "HH:mm" too.
     */
    public void updateTimeDesc(long now, boolean relativeTime, boolean showDateTime) {
        java.util.Calendar sent = java.util.Calendar.getInstance();
        sent.setTimeInMillis(info.sendTime * 1000);
        java.util.Calendar current = java.util.Calendar.getInstance();
        current.setTimeInMillis(now * 1000);
        boolean sameDay = sent.get(java.util.Calendar.YEAR) == current.get(java.util.Calendar.YEAR)
                && sent.get(java.util.Calendar.DAY_OF_YEAR) == current.get(java.util.Calendar.DAY_OF_YEAR);
        String pattern = showDateTime || !sameDay ? "yyyy-MM-dd HH:mm" : "HH:mm";
        timeDesc = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(sent.getTime());
    }

    // ---- content

    public Object getRichContent() {
        return getMessageContent();
    }

    public MessageNano getMessageEntity() {
        return getMessageContent();
    }

    public Object getMessageBody() {
        return getMessageContent();
    }

    public Object getProtoContent() {
        return getMessageContent();
    }

    public Object getProtoMessage() {
        return getMessageContent();
    }

    public MessageNano getAttachment() {
        return getMessageContent();
    }

    public CharSequence getContentText() {
        return getContent();
    }

    /** The title: of the link, file, place or to-do card; else the text. */
    public CharSequence getTitle() {
        MessageNano body = getMessageContent();
        if (body instanceof WwRichmessage.LinkMessage) {
            return str(((WwRichmessage.LinkMessage) body).title);
        } else if (body instanceof WwRichmessage.FileMessage) {
            return str(((WwRichmessage.FileMessage) body).fileName);
        } else if (body instanceof WwRichmessage.LocationMessage) {
            return str(((WwRichmessage.LocationMessage) body).title);
        } else if (body instanceof WwRichmessage.TodoCardMessage) {
            return str(((WwRichmessage.TodoCardMessage) body).title);
        }
        return getContent();
    }

    /** The description of a link; else the address of a place; else "". */
    public CharSequence getDescription() {
        MessageNano body = getMessageContent();
        if (body instanceof WwRichmessage.LinkMessage) {
            return str(((WwRichmessage.LinkMessage) body).description);
        } else if (body instanceof WwRichmessage.LocationMessage) {
            return str(((WwRichmessage.LocationMessage) body).address);
        }
        return "";
    }

    public CharSequence getDesc() {
        return getDescription();
    }

    /** The place a message names: a location's title and address; "" for other messages. */
    public CharSequence getLocationText() {
        WwRichmessage.LocationMessage location = getLocationMessage();
        if (location == null) {
            return "";
        }
        String title = str(location.title);
        String address = str(location.address);
        return title.isEmpty() ? address : address.isEmpty() ? title : title + " " + address;
    }

    /** The address the message points at: a link's url, else the file's url. */
    public String getUrl() {
        MessageNano body = getMessageContent();
        if (body instanceof WwRichmessage.LinkMessage) {
            return str(((WwRichmessage.LinkMessage) body).linkUrl);
        }
        return getFileUrl();
    }

    public String getPicUrl() {
        WwRichmessage.LinkMessage link = getLinkMessage();
        return link == null ? "" : str(link.imageUrl);
    }

    public String getCoverUrl() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.qyFileLinkCoverUrl);
    }

    /** Web addresses, mail addresses and phone numbers in the text become links. */
    public int getAutoLinkMask() {
        return android.text.util.Linkify.WEB_URLS | android.text.util.Linkify.EMAIL_ADDRESSES
                | android.text.util.Linkify.PHONE_NUMBERS;
    }

    public WwRichmessage.EmotionMessage getEmotionMessage() {
        return contentAs(WwRichmessage.EmotionMessage.class);
    }

    public WwRichmessage.PersonalCard getPersonalCard() {
        return contentAs(WwRichmessage.PersonalCard.class);
    }

    public WwRichmessage.ApplyMessage getApplyMessage() {
        return contentAs(WwRichmessage.ApplyMessage.class);
    }

    public WwRichmessage.API_TaskCard getTaskCard() {
        return contentAs(WwRichmessage.API_TaskCard.class);
    }

    /** A request to share a document (a ShareApplyCard); null when the content is none. */
    public WwRichmessage.ShareApplyCard getShareApplyCard() {
        return contentAs(WwRichmessage.ShareApplyCard.class);
    }

    public WwRichmessage.Card getCard() {
        return contentAs(WwRichmessage.Card.class);
    }

    public WwRichmessage.ForwardMessages getForwardMessages() {
        return contentAs(WwRichmessage.ForwardMessages.class);
    }

    public boolean isTextMessage() {
        return isTextMessage(info.contentType);
    }

    public boolean isImageMessage() {
        return isImageMessage(info.contentType);
    }

    public boolean isImage() {
        return isImageMessage();
    }

    public boolean isImageType() {
        return isImageMessage();
    }

    public boolean isImageViewType() {
        return isImageMessage();
    }

    public boolean isExpressionMessage() {
        return info.contentType == CONTENT_TYPE_EMOTION;
    }

    public boolean isExpression() {
        return isExpressionMessage();
    }

    public boolean isFileViewType() {
        return isFileMessage();
    }

    public boolean hasFileContent() {
        return getFileMessage() != null;
    }

    // ---- file and picture fields

    public void setFileInfo(WwRichmessage.FileMessage fileMessage) {
        setFileMessage(fileMessage);
    }

    public int getImageWidth() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.width;
    }

    public int getImageHeight() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.height;
    }

    /** The AES key of the file as text. */
    public String getAesKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : str(file.aesKey);
    }

    /** The key of the file in the CDN: its file id. */
    public String getCdnKey() {
        return getFileId();
    }

    public String getCdnUrl() {
        return getFileUrl();
    }

    /** The local copy of the picture: its thumbnail path. */
    public String getLocalPath() {
        return getThumbnailUrl();
    }

    public long getEncryptFileSize() {
        return getFileEncryptSize(getFileMessage());
    }

    public byte[] getFileMd5() {
        return getMd5();
    }

    public byte[] getRandom() {
        return getRandomKey();
    }

    public boolean hasHd() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file != null && file.isHd;
    }

    /** The icon for the file's type, by its name; 0 when the item has no file name. */
    public int getFileIconResource() {
        WwRichmessage.FileMessage file = getFileMessage();
        String name = file == null ? "" : str(file.fileName);
        return name.isEmpty() ? 0 : FileTypeUtil.getFileTypeImageResource(name);
    }

    public int getIconResId() { return getFileIconResource(); }

    /** A file of the enterprise disk: its file message carries the disk's forward info. */
    public boolean isQyDiskFileMessage() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file != null && file.qyFileForwardInfo != null && file.qyFileForwardInfo.length > 0;
    }

    /** Whether this item is one part of a message made of several (it has a sub id). */
    public boolean isComplex() {
        return subId != DEFAULT_MESSAGE_SUB_ID;
    }

    /** Whether the file's content is encrypted end to end: it carries an encrypt key. */
    public boolean isEncryptMessage() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file != null && file.encryptKey != null && file.encryptKey.length > 0;
    }

    /** The file's size as shown under a video. */
    public String getViewSize() {
        return getFileSizeDesc();
    }

    public String getMediaSize() { return getViewSize(); }

    // ---- summaries

    /** The line that stands for the message in a forward or a title: its title or text. */
    public static CharSequence buildSummary(long conversationId, MessageItem item) {
        return item == null ? "" : item.getTitle();
    }

    public static CharSequence getSummaryText(long conversationId, MessageItem item) {
        return buildSummary(conversationId, item);
    }

    public static CharSequence buildDisplayTitle(long conversationId, MessageItem item) {
        return buildSummary(conversationId, item);
    }

    public static CharSequence getForwardTitle(long conversationId, MessageItem item) {
        return buildSummary(conversationId, item);
    }

    public static CharSequence getForwardSummary(long conversationId, MessageItem item) {
        return buildSummary(conversationId, item);
    }

    public static CharSequence getForwardText(MessageItem item) { return getForwardSummary(item == null ? 0 : item.getConversationId(), item); }

    /** The text with its HTML links (a href) turned into clickable spans. */
    public static CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean hasSmiley) {
        if (text == null || text.length() == 0) {
            return "";
        }
        return android.text.Html.fromHtml(text.toString());
    }

    // ---- corp payment and red envelope content

    public WwCorppayment.WWCorpPaymentMsg getCorpPaymentMsg() {
        return contentAs(WwCorppayment.WWCorpPaymentMsg.class);
    }

    public WwCorppayment.WWCorpPaymentAckMsg getCorpPaymentAckMsg() {
        return contentAs(WwCorppayment.WWCorpPaymentAckMsg.class);
    }

    /** A payment message that says something: a title or a detail. */
    public static boolean isValid(WwCorppayment.WWCorpPaymentMsg msg) {
        return msg != null && ((msg.contentTitle != null && msg.contentTitle.length > 0)
                || (msg.contentDetail != null && msg.contentDetail.length > 0));
    }

    /** A payment receipt that carries its kind or its text. */
    public static boolean isValid(WwCorppayment.WWCorpPaymentAckMsg msg) {
        return msg != null && (msg.extType != 0 || msg.textContent != 0);
    }

    public WwRedenvelopes.LiShiMsgContent getLishiContent() {
        return contentAs(WwRedenvelopes.LiShiMsgContent.class);
    }

    // ---- media

    /** The video's length in seconds. */
    public long getDuration() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        return video == null ? 0 : video.videoDuration;
    }

    /** The sticker this message shows, keyed by the picture's md5, with its size. */
    public EmojiInfo getEmojiInfo() {
        WwRichmessage.FileMessage file = getFileMessage();
        if (file == null) {
            return null;
        }
        EmojiInfo emoji = new EmojiInfo();
        emoji.setMd5(StringUtil.toHexString(file.md5));
        emoji.imageWidth = file.width;
        emoji.imageHeight = file.height;
        return emoji;
    }

    // ---- parsing and copies

    public static WwRichmessage.EmotionMessage parseAsEmojiMessage(WwMessage.Message info) {
        return parseContent(info == null ? null : info.content, WwRichmessage.EmotionMessage.class);
    }

    public static WwRichmessage.FileMessage parseAsFileMessage(WwMessage.Message info) {
        return parseContent(info == null ? null : info.content, WwRichmessage.FileMessage.class);
    }

    /** The text of a text part of a rich message ("" when it holds none). */
    public static CharSequence parseAsTextMessageForMessageContent(WwRichmessage.Message part) {
        WwRichmessage.TextMessage text = parseContent(part == null ? null : part.data, WwRichmessage.TextMessage.class);
        return text == null ? "" : str(text.content);
    }

    private static <C extends MessageNano> C parseContent(byte[] data, Class<C> type) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), data);
        } catch (Exception e) {
            Logger.w("MessageItem", "parseContent", type.getSimpleName(), e);
            return null;
        }
    }

    /** A new item on a copy of the source's info, holding the same foundation message. */
    public static MessageItem copy(MessageItem source) {
        MessageItem item = new MessageItem();
        if (source == null) {
            return item;
        }
        item.message = source.message;
        WwMessage.Message copied = parseContent(MessageNano.toByteArray(source.getInfo()), WwMessage.Message.class);
        item.info = copied != null ? copied : new WwMessage.Message();
        item.subId = source.subId;
        item.text = source.text;
        return item;
    }

    public static MessageItem createLocationItem(WwRichmessage.LocationMessage location) {
        return create(CONTENT_TYPE_LOCATION, location);
    }

    /** The cloud-disk item and the message item are one class: the item itself. */
    public static MessageItem fromCloudDiskItem(MessageItem item) {
        return item;
    }

    /** Same as fromCloudDiskItem. */
    public static MessageItem from(MessageItem item) {
        return item;
    }

    // ---- states the core keeps for a sent or received message (false for an item built on the spot)

    public boolean isRevoked() {
        return message != null && message.isRevoked();
    }

    public boolean isDeleted() {
        return message != null && message.isDeleted();
    }

    public boolean isHidden() {
        return message != null && message.isHidden();
    }

    public boolean isPending() {
        return message != null && message.isPending();
    }

    public boolean isExpired() {
        return message != null && message.isExpired();
    }

    public boolean isNotFriend() {
        return message != null && message.isNotFriend();
    }

    public boolean isUserDeactivated() {
        return message != null && message.isUserDeactivated();
    }

    public boolean isRobotDown() {
        return message != null && message.isRobotDown();
    }

    public boolean isUploadFailed() {
        return message != null && message.isUploadFailed();
    }

    public boolean isReceiptRequired() {
        return message != null && message.isReceiptRequired();
    }

    public boolean isReceiptDone() {
        return message != null && message.isReceiptDone();
    }

    public boolean isVideo() {
        return isVideoMessage(getContentType());
    }

    public boolean isLocation() {
        return getContentType() == CONTENT_TYPE_LOCATION;
    }

    public boolean isLinkMessage() {
        return isLink(getContentType());
    }

    /** The line that stands for this message (see buildSummary). */
    public CharSequence getSummary() {
        return buildSummary(getConversationId(), this);
    }

    // ---- the conversation the message is in

    private ConversationItem conversationItem() {
        return ConversationManager.getInstance().getConversation(getConversationId());
    }

    public boolean isExternalCustomerService() {
        ConversationItem item = conversationItem();
        return item != null && item.isExternalCustomerService();
    }

    public boolean isInnerCustomerService() {
        ConversationItem item = conversationItem();
        return item != null && item.isInnerCustomerService();
    }

    /** An inner customer-service chat in which the login user serves. */
    public boolean isSelfInnerCustomerService() {
        return isInnerCustomerService() && InnerCustomerServiceManager.getInstance().isEnabled();
    }

    // ---- how the list shows the message

    private android.util.Pair<Boolean, Integer> continuousInfo;
    private int backgroundResource;

    /** Whether the message is part of a run of messages from one sender. */
    public boolean isContinuous() {
        return continuousInfo != null && continuousInfo.first;
    }

    /** Whether it is in a run, and its place in the run (0 for the first). */
    public android.util.Pair<Boolean, Integer> getContinuousInfo() {
        return continuousInfo == null ? new android.util.Pair<Boolean, Integer>(false, 0) : continuousInfo;
    }

    public void setContinuousInfo(boolean continuous, int position) {
        continuousInfo = new android.util.Pair<Boolean, Integer>(continuous, position);
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    // ---- debug

    private String debugInfo;

    /** Gathers the ids and state of the message for the debug screen (see toString(boolean)). */
    public void prepareDebugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("id=").append(info.id)
                .append(" remoteId=").append(info.remoteId)
                .append(" subId=").append(subId)
                .append(" conversationId=").append(info.conversationId)
                .append(" contentType=").append(info.contentType)
                .append(" sender=").append(info.sender)
                .append(" sendTime=").append(info.sendTime)
                .append(" flag=").append(info.flag)
                .append(" seq=").append(info.seq)
                .append(" status=").append(getStatus());
        debugInfo = sb.toString();
    }

    /** The debug text; withContent adds the shown text of the message. */
    public String toString(boolean withContent) {
        if (debugInfo == null) {
            prepareDebugInfo();
        }
        return withContent ? debugInfo + " content=" + getContent() : debugInfo;
    }

    // ---- the read receipt of the message

    /** The items of a fetched message of the conversation: the message itself, none when null. */
    public static List<MessageItem> build(long conversationId, int conversationType, Message message) {
        List<MessageItem> items = new java.util.ArrayList<>();
        if (message != null) {
            items.add(createFromMessage(message));
        }
        return items;
    }

    private static List<Long> toList(long[] ids) {
        List<Long> list = new java.util.ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                list.add(id);
            }
        }
        return list;
    }

    /** The receivers the receipt asks of; an id 0 stands for everyone. */
    public List<Long> getFlaggedUserIds() {
        return toList(message == null ? null : message.getReceiptReceiverIds());
    }

    public List<Long> getReadUserIds() {
        return toList(message == null ? null : message.getReceiptReadUserIds());
    }

    public List<Long> getUnreadUserIds() {
        return toList(message == null ? null : message.getReceiptUnreadUserIds());
    }

    /** The customer service account the message went through (its service account id). */
    public long getCustomerServiceId() {
        return info.asId;
    }

    /** Ordinary content (see MessageTypeUtil.isRevocable) that is still there and may be passed on. */
    public boolean isFavoritable() {
        return MessageTypeUtil.isRevocable(getContentType()) && !isRevoked() && !isDeleted() && !isForwardRestricted();
    }

    /** The page a link of an application to be passed on opens at. */
    private static final String APPLY_FORWARD_URL_PREFIX = "https://work.weixin.qq.com/wework_admin/guide/h5/wxconnection/auth?";

    /** A link that asks for an application to be authorised: it opens the authorisation page. */
    public static boolean isApplyForwardMsg(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage != null && str(linkMessage.linkUrl).startsWith(APPLY_FORWARD_URL_PREFIX);
    }

    /** A link that opens a mini program: it carries a WeApp card, shown as a WeChat app message. */
    public static boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage != null && linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE) != null;
    }

    /** The receipt is shown as a count of readers (unless the text style is chosen in the settings). */
    public static boolean isNewReceiptStyleEnabled() {
        return true;
    }

    /** The receipt tells who read the message and who did not. */
    public boolean hasReceiptCount() {
        return isReceiptRequired() && (!getReadUserIds().isEmpty() || !getUnreadUserIds().isEmpty());
    }

    public boolean isReceiptAllRead() {
        return getUnreadUserIds().isEmpty() && !getReadUserIds().isEmpty();
    }

    public boolean isReceiptNoneRead() {
        return getReadUserIds().isEmpty();
    }

    /** The number of receivers yet to read the message. */
    public int getReceiptCount() {
        return getUnreadUserIds().size();
    }

    // ---- the kind of content, told by the content type or by the content parsed

    private boolean contentIs(Class<?> type) {
        return type.isInstance(getMessageContent());
    }

    public boolean isMiniProgramMessage() {
        return contentIs(WwRichmessage.WeAppMessage.class);
    }

    public boolean isCardMessage() {
        return contentIs(WwRichmessage.Card.class);
    }

    public boolean isVoteMessage() {
        return getContentType() == CONTENT_TYPE_VOTE_CARD;
    }

    /** No content this model parses is a schedule; an item class of one says so itself. */
    public boolean isScheduleMessage() {
        return false;
    }

    public boolean isDocumentMessage() {
        return contentIs(WwRichmessage.DocumentMessage.class) || contentIs(WwRichmessage.TcntDocumentMessage.class)
                || isDocLink();
    }

    public boolean isContactCardMessage() {
        return contentIs(WwRichmessage.PersonalCard.class) || contentIs(WwRichmessage.BusinessCardShareMessage.class);
    }

    public boolean isRedPacketMessage() {
        return contentIs(WwRedenvelopes.HongBaoMsgContent.class);
    }

    public boolean isApprovalMessage() {
        return contentIs(WwRichmessage.ApprovalShareMessage.class);
    }

    public boolean isMailMessage() {
        return contentIs(WwMail.NewMailTips.class);
    }

    public boolean isMeetingMessage() {
        return getContentType() == CONTENT_TYPE_MEETING_CARD || contentIs(VoipConference.MeetingAppoint.class);
    }

    /** No content this model parses is a product link; an item class of one says so itself. */
    public boolean isProductLinkMessage() {
        return false;
    }

    /** No content this model parses is a search result; an item class of one says so itself. */
    public boolean isSearchResultMessage() {
        return false;
    }

    /** True for the rich-title item class only. */
    public boolean isRichTitleMessage() {
        return false;
    }

    /** True for the dynamic-expression item class only. */
    public boolean isDynamicExpression() {
        return false;
    }

    /** A message that is gone: invalid, revoked, deleted or hidden. */
    public static boolean isUnavailable(Message message) {
        return isInvalidMessage(message) || message.isRevoked() || message.isDeleted() || message.isHidden();
    }

    // ---- files

    /** The file-type icon, by the extension of the file name. */
    public int getFileType() {
        return getFileIconResource();
    }

    /** True for a file forwarded from WeDrive (it carries WeDrive forward info). */
    public boolean isWeDriveFile() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file != null && file.qyFileForwardInfo != null && file.qyFileForwardInfo.length > 0;
    }

    /** Like isForwardRestricted: a plain message carries no restriction. */
    public boolean isOperationRestricted() {
        return false;
    }

    // ---- quoted messages

    private final List<MessageItem> quotedMessages = new ArrayList<>();

    @Override
    public List<MessageItem> getQuotedMessages() {
        return quotedMessages;
    }

    /** The app info of the message, the key the core finds the message by. */
    @Override
    public String getMsgAppInfo() {
        return str(info.appinfo);
    }

    /** Quoted messages stand in the quoting message's conversation. */
    @Override
    public long getQuotedConversationId() {
        return getConversationId();
    }

    /** The remote id of the first quoted message, 0 without one. */
    @Override
    public long getQuotedMessageId() {
        return quotedMessages.isEmpty() || quotedMessages.get(0) == null ? 0 : quotedMessages.get(0).getRemoteId();
    }

    /** The summary of the first quoted message, empty without one. */
    public CharSequence getQuoteSummary() {
        return quotedMessages.isEmpty() || quotedMessages.get(0) == null ? "" : quotedMessages.get(0).getSummary();
    }

    // ---- translation

    /** The text and @ parts of a rich message, joined; null gives an empty text. */
    public static CharSequence formatRichMessage(long conversationId, WwRichmessage.RichMessage message, Object extra,
            boolean withSmiley, boolean withLink) {
        StringBuilder sb = new StringBuilder();
        if (message != null && message.messages != null) {
            for (WwRichmessage.Message part : message.messages) {
                if (part != null && part.contentType == 0) {
                    sb.append(parseAsTextMessageForMessageContent(part));
                } else if (part != null && part.contentType == 5) {
                    sb.append(parseAtMessage(parseContent(part.data, WwRichmessage.AtMessage.class), null));
                }
            }
        }
        return sb;
    }

    /** Whether the shown translation is marked as one: a translation is shown with its provider. */
    public boolean hasTranslatePrefix() {
        return info.showTranslation && info.translationProvider != null && info.translationProvider.length > 0;
    }

    // ---- text and picture item views

    /** The id the message's file is kept by as a document: its file id. */
    public String getMessageFileStDocId() {
        return getFileId();
    }

    /**
     * The link marks (positions in the text, check-in day, source) that come with a message. The
     * message model carries none of its own, so there is none (null).
     */
    public static WwRichmessage.ExtraMessageLink parseExtraMessageLink(Message message) {
        return null;
    }

    /** The kind of an admin (app) message, as its content says; 0 for other messages. */
    public int getAdminMessageType() {
        MessageNano body = getMessageContent();
        return body instanceof WwRichmessage.AdminMessage ? ((WwRichmessage.AdminMessage) body).contentType : 0;
    }

    /** The app an admin message comes from: the message's service account. */
    public long getAdminAppId() {
        return info.asId;
    }

    /** The order an admin message is about; the message model carries none, so empty. */
    public String getAdminOrderId() {
        return "";
    }

    /** The file id of the picture's preview. */
    public long getCdnCheck() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0L : file.thumbnailFileId;
    }

    /** Whether the user may see the message but not act on it; RestrictedMessageItem says yes. */
    public boolean isRestricted() {
        return false;
    }

    /** A picture that moves: its file is a GIF. */
    public boolean isAnimatedImage() {
        return getName().toLowerCase().endsWith(".gif");
    }

    /** Whether the content could be decrypted; only a picture can fail (ImageMessageItem). */
    public boolean isDecryptSucc() {
        return true;
    }

    // ---- factories, lookups and type checks the message service (IMsg) asks for

    /** Content type of a merged chat record (ForwardMessages), as MessageManager builds it. */
    public static final int CONTENT_TYPE_FORWARD = 36;

    /** The sender's name as a merged record shows it; null when not set. */
    private String senderName;

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    // ---- what a list row shows beside the content (set by the code that builds the row's item)

    private String photoUrl;
    private int photoResId;
    private int viewType;
    private CharSequence label;
    private CharSequence subContent;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getPhotoResId() {
        return photoResId;
    }

    public void setPhotoResId(int photoResId) {
        this.photoResId = photoResId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public CharSequence getSubContent() {
        return subContent;
    }

    public void setSubContent(CharSequence subContent) {
        this.subContent = subContent;
    }

    /** Sent: the server has taken the message (state 2). */
    public boolean isSent() {
        return getStatus() == 2;
    }

    /** The second line of a notice; a plain message has none (null). */
    public CharSequence getExtraContent() {
        return null;
    }

    public boolean isVoiceUnRead() {
        return message != null && message.isVoiceUnRead();
    }

    public boolean isMessageNotMarkRead() {
        return message != null && message.isNotMarkRead();
    }

    /** The id of a notice: the remote id of the message that carries it. */
    public long getNotificationId() {
        return getRemoteId();
    }

    /** The user a notice is about: its sender. */
    public long getRemoteUserId() {
        return getSenderId();
    }

    /** The remote id of the conversation of the message. */
    public long getConversationRemoteId() {
        return ConversationManager.getInstance().localIdToRemoteId(getConversationId());
    }

    /** The scene a contact is opened from: the conversation of the message. */
    public long getSceneId() {
        return getConversationId();
    }

    /** Who a shared card came from: the sender. */
    public long getSourceId() {
        return getSenderId();
    }

    /** The language of a code message; 0 when the message names none. */
    public int getCodeLanguage() {
        return 0;
    }

    /** When the message was taken back (seconds); the model keeps no own time, so its send time. */
    public long getRevokeTime() {
        return getSendTime();
    }

    public byte[] getContentBytes() {
        return getContentData();
    }

    public CharSequence getTitleText() {
        return getTitle();
    }

    /** The content read as a notice of the core (a join, a change of corp); null when it is none. */
    public WwRichmessage.RTXNotifyMessage getRtxNotifyMessage() {
        return contentAs(WwRichmessage.RTXNotifyMessage.class);
    }

    // ---- a notice that members were added to a group: the message model carries none of its
    // details, so no one is named, nothing is forbidden and no history was shared

    /** What an add-member notice tells of the history shared with the new members. */
    public static class AddMemberInfo {
        public int shareHistoryCount;
    }

    public long[] getInvitedMemberIds() {
        return new long[0];
    }

    public boolean isForbidShare() {
        return false;
    }

    /** The conversation the members came from (its remote id); 0: none. */
    public long getFromConversationRemoteId() {
        return 0L;
    }

    /** null: the notice carries no add-member info. */
    public AddMemberInfo getAddMemberInfo() {
        return null;
    }

    public boolean isShareHistoryDisabled() {
        return false;
    }

    /** The members a notice is about: its sender. */
    public long[] getMemberIds() {
        return getSenderId() == 0L ? new long[0] : new long[]{getSenderId()};
    }

    /** The key of the way of joining a join notice tells of: the notice's app info. */
    public String getMemberKey() {
        return getMsgAppInfo();
    }

    /** The text a message (info) is shown with in the conversation, between prefix and suffix. */
    public static CharSequence buildDisplayText(WwMessage.Message info, boolean withSender, String prefix, String suffix,
            long conversationId, boolean summary, Object extra) {
        CharSequence text = getSummaryText(conversationId, createFromPbMessage(conversationId, info));
        return new StringBuilder(prefix == null ? "" : prefix).append(text == null ? "" : text)
                .append(suffix == null ? "" : suffix);
    }

    /** The content type of a content object, by its class (0 when the class is not known). */
    private static int contentTypeOf(MessageNano content) {
        if (content instanceof WwRichmessage.TextMessage) {
            return CONTENT_TYPE_TEXT;
        } else if (content instanceof WwRichmessage.LocationMessage) {
            return CONTENT_TYPE_LOCATION;
        } else if (content instanceof WwRichmessage.LinkMessage) {
            return CONTENT_TYPE_LINK;
        } else if (content instanceof WwRichmessage.FileMessage) {
            return CONTENT_TYPE_FILE;
        } else if (content instanceof WwRichmessage.VideoMessage) {
            return CONTENT_TYPE_VIDEO;
        } else if (content instanceof WwRichmessage.EmotionMessage) {
            return CONTENT_TYPE_EMOTION;
        } else if (content instanceof WwRichmessage.ForwardMessages) {
            return CONTENT_TYPE_FORWARD;
        }
        return 0;
    }

    /** An item of a collected content, sent at time (seconds). */
    public static MessageItem createForCollection(long time, MessageNano content) {
        MessageItem item = create(contentTypeOf(content), content);
        item.info.sendTime = time;
        return item;
    }

    /** An item of a cloud disk file. */
    public static MessageItem createCloudDiskItem(WwRichmessage.FileMessage fileMessage, int sourceType) {
        return create(CONTENT_TYPE_FILE, fileMessage);
    }

    /**
     * An item of a collected message: the message info given (else a copy of src) in the
     * conversation, holding src's foundation message, with the real message id when known.
     */
    public static MessageItem createCollectionItem(MessageItem src, long conversationId, WwMessage.Message info,
            int sourceType, long recallMessageId, long realMessageId) {
        MessageItem item = info != null ? createFromPbMessage(conversationId, info) : copy(src);
        if (src != null) {
            item.message = src.message;
        }
        item.info.conversationId = conversationId;
        if (realMessageId > 0) {
            item.info.id = realMessageId;
        }
        return item;
    }

    /** Fills item with the message of the conversation. */
    public static MessageItem createItem(MessageItem item, com.tencent.wework.foundation.model.Conversation conversation, Message message) {
        return createFrom(item, conversation == null ? null : conversation.getInfo(), message);
    }

    public static MessageItem fromMessage(MessageItem item, com.tencent.wework.foundation.model.Conversation conversation, Message message) { return createItem(item, conversation, message); }

    /** An item of the message info. */
    public static MessageItem fromInfo(long selfUserVid, WwMessage.Message info) {
        return createFromPbMessage(info == null ? null : info.conversationId, info);
    }

    /** The lines of a merged record: "sender: summary" per message, under the conversation's name when asked. */
    public static CharSequence generateForwardMessageSummaryForMulti(List<MessageItem> items, boolean showConversationName) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return sb;
        }
        for (MessageItem item : items) {
            if (item == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            if (showConversationName) {
                ConversationItem conversation = ConversationManager.getInstance().getConversation(item.getConversationId());
                if (conversation != null) {
                    sb.append(conversation.getName()).append(' ');
                }
            }
            if (item.senderName != null && item.senderName.length() > 0) {
                sb.append(item.senderName).append(": ");
            }
            sb.append(item.getSummary());
        }
        return sb;
    }

    /** A link's title and description, one a line. */
    public static CharSequence generateSummary(WwRichmessage.LinkMessage link) {
        if (link == null) {
            return "";
        }
        String title = str(link.title);
        String description = str(link.description);
        return description.isEmpty() ? title : (title.isEmpty() ? description : title + "\n" + description);
    }

    /** The file's extension, upper case ("" when it has none). */
    public static String getFileTypeStr(MessageItem item) {
        String name = item == null ? "" : item.getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toUpperCase(java.util.Locale.ROOT);
    }

    /** The title of a merged chat record: the name it is given. */
    public static String getForwardMessageTitle(String name, boolean isTitle) {
        return name == null ? "" : name.trim();
    }

    /** The picture or file that stands for the message when forwarded: its file id, size and keys. */
    public com.tencent.wework.common.model.ResourceBaseKey getForwardSummary() {
        com.tencent.wework.common.model.ResourceBaseKey key = new com.tencent.wework.common.model.ResourceBaseKey();
        key.mValue = getFileId();
        key.mPath = getLocalPath();
        key.mSize = getFileSize();
        key.mAesKey = getAesKey();
        key.mEncryptKey = getEncryptKey();
        key.mRandomKey = getRandomKey();
        key.mSessionId = getSessionId();
        return key;
    }

    /** The corp of the sender. */
    public long getFromCorp() {
        com.tencent.wework.foundation.model.User sender = ConversationManager.getInstance().getUserWithoutUpate(getSenderId());
        return sender == null ? 0L : sender.getCorpId();
    }

    /** The extras of the message; the message model carries none, so they are empty. */
    public WwMessage.MessageExtras getMessageExtras() {
        return new WwMessage.MessageExtras();
    }

    /** The text of a phone call card notice. */
    public static String getPstnCardNoticeDescription(WwMessage.Message info) {
        WwRichmessage.TextMessage text = parseContent(info == null ? null : info.content, WwRichmessage.TextMessage.class);
        return text == null ? "" : str(text.content);
    }

    public boolean hasReceipt() {
        return isReceiptRequired();
    }

    public boolean isEncryptFail() {
        return !isDecryptSucc();
    }

    /** A merged record of a chat history. */
    public boolean isHistoryForwardMessages() {
        WwRichmessage.ForwardMessages messages = getForwardMessages();
        return messages != null && messages.isHistoryForward;
    }

    public boolean isMarkDownMessage() {
        return getMessageContent() instanceof WwRichmessage.Markdown;
    }

    /** Makes the content and text again from the message info, after it changed. */
    public void refreshContent() {
        content = null;
        text = null;
    }

    /** A text part that is a block of code: fenced by ``` on both ends. */
    public static boolean isCodeMessage(WwRichmessage.Message part) {
        String text = part == null || part.contentType != 0 ? "" : parseAsTextMessageForMessageContent(part).toString().trim();
        return text.length() >= 6 && text.startsWith("```") && text.endsWith("```");
    }

    public static boolean isDynamicExpression(int contentType) {
        return contentType == CONTENT_TYPE_EMOTION;
    }

    public static boolean isFileMessage(int contentType) {
        return contentClass(contentType) == WwRichmessage.FileMessage.class;
    }

    public static boolean isForwardMessage(int contentType) {
        return contentType == CONTENT_TYPE_FORWARD;
    }

    /*
     * Voice, system, new-user, picture-and-text, mini program and WeChat app messages: the content
     * types above name none of them, so no content type is taken for one.
     */
    public static boolean isVoiceMessage(int contentType) {
        return false;
    }

    public static boolean isSystemItem(int contentType) {
        return false;
    }

    public static boolean isNewUserItem(int contentType) {
        return false;
    }

    public static boolean isPicTxtMessage(int contentType) {
        return false;
    }

    public static boolean isWeAppMessage(int contentType) {
        return false;
    }

    public static boolean isWechatAppMessage(int contentType) {
        return false;
    }

    /** A link to a work log (journal) page. */
    public static boolean isJournalLinkMessage(WwRichmessage.LinkMessage link) {
        return link != null && str(link.linkUrl).toLowerCase(java.util.Locale.ROOT).contains("journal");
    }

    /** A message of parts of more than one kind (text with pictures, ...). */
    public static boolean isMixedMessage(MessageItem item) {
        MessageNano content = item == null ? null : item.getMessageContent();
        if (!(content instanceof WwRichmessage.RichMessage) || ((WwRichmessage.RichMessage) content).messages == null) {
            return false;
        }
        int firstType = -1;
        for (WwRichmessage.Message part : ((WwRichmessage.RichMessage) content).messages) {
            if (part == null) {
                continue;
            }
            if (firstType < 0) {
                firstType = part.contentType;
            } else if (part.contentType != firstType) {
                return true;
            }
        }
        return false;
    }

    /** The rich message without its empty parts (null ones and text parts with no text). */
    public static WwRichmessage.RichMessage normalizeMessage(WwRichmessage.RichMessage message) {
        if (message == null || message.messages == null) {
            return message;
        }
        List<WwRichmessage.Message> parts = new ArrayList<WwRichmessage.Message>();
        for (WwRichmessage.Message part : message.messages) {
            if (part != null && !(part.contentType == 0 && parseAsTextMessageForMessageContent(part).length() == 0)) {
                parts.add(part);
            }
        }
        message.messages = parts.toArray(new WwRichmessage.Message[parts.size()]);
        return message;
    }

    /** The text of an @ part: "@" and the name it shows; "" for none. */
    public static CharSequence parseAtMessage(WwRichmessage.AtMessage message, android.graphics.Paint paint) {
        return message == null ? "" : "@" + str(message.name);
    }

    /** The text parts of a rich message, joined. */
    public static CharSequence parseRichMessage(long conversationId, WwRichmessage.RichMessage message, android.graphics.Paint paint) {
        return formatRichMessage(conversationId, message, paint, true, true);
    }

    // ---- as the quote, link card and announcement rows read it

    /** The texts of the quoted messages, in order. */
    public List<CharSequence> getReferenceContents() {
        List<CharSequence> contents = new ArrayList<CharSequence>();
        for (MessageItem quoted : quotedMessages) {
            if (quoted != null) {
                contents.add(quoted.getSummary());
            }
        }
        return contents;
    }

    /** The app the message came from (its app info), null when it names none. */
    public WwMessage.ExtraSourceApp getAppInfo() {
        byte[] data = info == null ? null : info.appinfo;
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return WwMessage.ExtraSourceApp.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of a card's button; a link carries none, so the card shows its default. */
    public CharSequence getButtonText() {
        return "";
    }

    /** The text of a card's detail link: its button text. */
    public CharSequence getDetailText() {
        return getButtonText();
    }

    /** The announcement of the corp a message of the announcements app holds, null for others. */
    private com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announceInfo() {
        return contentAs(com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo.class);
    }

    public CharSequence getAnnouncementTitle() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : str(announce.subject);
    }

    /** Who sent the announcement. */
    public CharSequence getAnnouncementSubTitle() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : str(announce.sendername);
    }

    /** The announcement's summary. */
    public CharSequence getAnnouncementInfo() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : str(announce.abstract_);
    }

    public String getAnnouncementImageUrl() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : str(announce.picUrl);
    }

    public int getAnnouncementAttachmentCount() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null || announce.attachments == null ? 0 : announce.attachments.length;
    }

    /** The page of the announcement; "" when it is to be opened by its id. */
    public String getAnnouncementDetailUrl() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : str(announce.url);
    }

    public String getAnnouncementId() {
        com.tencent.wework.foundation.model.pb.WwAnnouncement.AnnounceInfo announce = announceInfo();
        return announce == null ? "" : String.valueOf(announce.announceid);
    }

    /** Where the announcement's page opens: at its top. */
    public int getAnnouncementUrlExtra() {
        return 0;
    }

    // ---- as the app admin cards read it

    /** The head shown while the sender's picture loads: the common default one. */
    public int getDefaultIcon() {
        return com.tencent.wework.common.views.PhotoImageView.DEFAULT_ICON;
    }

    /** The first item of a card message, null for other messages. */
    private WwRichmessage.Card.Item firstCardItem() {
        WwRichmessage.Card card = getCard();
        return card == null || card.items == null || card.items.length == 0 ? null : card.items[0];
    }

    // ---- a call record (PVMergeMsg) and a remote assistance notice (PVMergeRemoteAssistMsg)

    private com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeMsg mergeMessage() {
        return contentAs(com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeMsg.class);
    }

    private com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeRemoteAssistMsg remoteAssistMessage() {
        return contentAs(com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeRemoteAssistMsg.class);
    }

    /** The kind of the call record (its msgtype); 0 when the content is none. */
    public int getMergeMessageType() {
        com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeMsg msg = mergeMessage();
        return msg == null ? 0 : msg.msgtype;
    }

    /** The record names no sub kind: 0. */
    public int getMergeMessageSubType() {
        return 0;
    }

    public CharSequence getMergeMessageContent() {
        return getContent();
    }

    public int getMergeMessageFlag() {
        return getFlag();
    }

    /** The record carries no extra text: "". */
    public String getMergeMessageExtraText() {
        return "";
    }

    /** The platforms of a remote assistance (2 Mac, 4 iPhone, 8 Android, else a PC); 0 when unknown. */
    public int getDeviceType() {
        com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeRemoteAssistMsg msg = remoteAssistMessage();
        return msg == null ? 0 : msg.allPlatform;
    }

    /** The notice names no record id: 0. */
    public int getRecordId() {
        return 0;
    }

    /** The kind of the remote assistance record: how it was asked for (its invite type). */
    public int getRecordType() {
        com.tencent.wework.foundation.model.pb.WwPvmerge.PVMergeRemoteAssistMsg msg = remoteAssistMessage();
        return msg == null ? 0 : msg.invitetype;
    }

    // ---- an app's card: what its first item shows

    public CharSequence getAppCardTitle() {
        WwRichmessage.Card.Item item = firstCardItem();
        return item == null ? "" : str(item.title);
    }

    /** The line under the title: the item's abstract. */
    public CharSequence getAppCardSubject() {
        WwRichmessage.Card.Item item = firstCardItem();
        return item == null ? "" : str(item.abstract_);
    }

    public CharSequence getAppCardDescription() {
        return getDescription();
    }

    public String getAppCardPicUrl() {
        WwRichmessage.Card.Item item = firstCardItem();
        return item == null ? "" : str(item.picUrl);
    }

    public String getAppCardJumpUrl() {
        return getJumpUrl();
    }

    /** The page the card's item jumps to, "" when it names none. */
    public String getJumpUrl() {
        WwRichmessage.Card.Item item = firstCardItem();
        return item == null ? "" : str(item.appJumpUrl);
    }

    /** How the card's page is logged in to (the item's login type), "" when it needs no login. */
    public String getAuthInfo() {
        WwRichmessage.Card.Item item = firstCardItem();
        return item == null ? "" : str(item.loginType);
    }

    /** The card's page opens through a login: the item names a login type. */
    public boolean isNeedLogin() {
        return !getAuthInfo().isEmpty();
    }
    // ---- a meeting card's notice: its kind (1: the creator's card) and its text lines

    private int notifyType;
    private CharSequence cardText0 = "";
    private CharSequence cardText2 = "";

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    /** The card's first text line. */
    public CharSequence getCardText0() {
        return cardText0;
    }

    public void setCardText0(CharSequence text) {
        this.cardText0 = text == null ? "" : text;
    }

    /** The card's third text line. */
    public CharSequence getCardText2() {
        return cardText2;
    }

    public void setCardText2(CharSequence text) {
        this.cardText2 = text == null ? "" : text;
    }
}
