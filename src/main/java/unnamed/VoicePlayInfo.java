package unnamed;

/**
 * A voice message of a chat to play: its file (id, local path, sizes, keys) and the message it
 * belongs to. The player tells of it by the conversation and message local ids.
 */
public class VoicePlayInfo extends VoiceMsgItem {
    public final String fileId;
    public final long fileSize;
    public final long encryptSize;
    public final String aesKey;
    public final int messageSubId;
    public final int contentType;
    public final byte[] encryptKey;
    public final String fileKey;
    public final byte[] sessionId;
    public final byte[] md5;

    public VoicePlayInfo(String fileId, String localPath, long fileSize, long encryptSize, String aesKey,
            long conversationLocalId, long messageLocalId, int messageSubId, int contentType, byte[] encryptKey,
            String fileKey, byte[] sessionId, byte[] md5) {
        super(fileId, localPath, conversationLocalId, messageLocalId, "", fileSize, 0L, 0, 0, null, null, null, null);
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.encryptSize = encryptSize;
        this.aesKey = aesKey;
        this.messageSubId = messageSubId;
        this.contentType = contentType;
        this.encryptKey = encryptKey;
        this.fileKey = fileKey;
        this.sessionId = sessionId;
        this.md5 = md5;
    }
}
