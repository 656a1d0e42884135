package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.VoipConference;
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
public class MessageItem2<T extends MessageNano> {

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

    public MessageItem2() {
        this.info = new WwMessage.Message();
    }

    // ---- factories ----

    public static MessageItem2 create(int contentType, byte[] content) {
        MessageItem2 item = new MessageItem2();
        item.info.contentType = contentType;
        item.info.content = content == null ? new byte[0] : content;
        return item;
    }

    public static MessageItem2 create(int contentType, MessageNano content) {
        MessageItem2 item = new MessageItem2();
        item.setEntity(contentType, content);
        return item;
    }

    public static MessageItem2 create(long conversationId, WwMessage.Message info) {
        return createFromPbMessage(conversationId, info);
    }

    public static MessageItem2 createFromNano(int contentType, MessageNano content) {
        return create(contentType, content);
    }

    public static MessageItem2 createFromBytes(int contentType, byte[] content) {
        return create(contentType, content);
    }

    public static MessageItem2 createWithLogId(Long conversationId, int contentType, byte[] content) {
        MessageItem2 item = create(contentType, content);
        if (conversationId != null) {
            item.info.conversationId = conversationId;
        }
        return item;
    }

    public static MessageItem2 createFromPbMessage(Long conversationId, WwMessage.Message info) {
        MessageItem2 item = new MessageItem2();
        if (info != null) {
            item.info = info;
        }
        if (conversationId != null) {
            item.info.conversationId = conversationId;
        }
        return item;
    }

    public static MessageItem2 createFromMessage(Message message) {
        MessageItem2 item = new MessageItem2();
        item.setMessage(message);
        return item;
    }

    public static MessageItem2 fromMessage(Message message) {
        return createFromMessage(message);
    }

    public static MessageItem2 fromFileMessage(int contentType, WwRichmessage.FileMessage fileMessage) {
        return create(contentType, fileMessage);
    }

    public static MessageItem2 fromEmotionMessage(int contentType, WwRichmessage.EmotionMessage emotionMessage) {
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

    public Object getContentObject() {
        return getMessageContent();
    }

    public Object getPayload() {
        return getMessageContent();
    }

    public Object getRichMessage() {
        return getMessageContent();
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
        } else if (body instanceof WwRichmessage.LinkMessage) {
            return str(((WwRichmessage.LinkMessage) body).title);
        } else if (body instanceof WwRichmessage.FileMessage) {
            return str(((WwRichmessage.FileMessage) body).fileName);
        } else if (body instanceof WwRichmessage.LocationMessage) {
            return str(((WwRichmessage.LocationMessage) body).title);
        }
        return "";
    }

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

    // ---- helpers ----

    private <C extends MessageNano> C contentAs(Class<C> type) {
        MessageNano body = getMessageContent();
        if (type.isInstance(body)) {
            return type.cast(body);
        }
        return parse(type);
    }

    private <C extends MessageNano> C parse(Class<C> type) {
        if (info.content == null || info.content.length == 0) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), info.content);
        } catch (Exception e) {
            Logger.w("MessageItem2", "parse content", info.contentType, type.getSimpleName(), e);
            return null;
        }
    }

    private static Class<? extends MessageNano> contentClass(int contentType) {
        switch (contentType) {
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
            default:
                return null;
        }
    }

    private static String str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, UTF8);
    }

    public static List<MessageItem2> convertList(List<MessageItem2> items) {
        return items == null ? new ArrayList<MessageItem2>() : new ArrayList<MessageItem2>(items);
    }
}
