package unnamed;

/**
 * Follows the playing of a voice message. The ids say which message the event is for, since one
 * player serves every message.
 */
public interface VoicePlayListener {

    void onPlayPrepare();

    void onPlayStart(int resultCode, long localConversationId, long localMessageId, int messageState);

    void onPlayStop(int resultCode, long localConversationId, long localMessageId, int messageState);

    void onPlayPause(int resultCode, long localConversationId, long localMessageId, int messageState);

    void onPlayError(int resultCode, long localConversationId, long localMessageId, int messageState);
}
