package unnamed;

/**
 * The text of a voice message, or the error that kept it from being made (IMsg.TranslateVoiceText).
 */
public interface VoiceTransformCallback {

    void onResult(int errorCode, String text);
}
