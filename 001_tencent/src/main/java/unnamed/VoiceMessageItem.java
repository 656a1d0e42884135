package unnamed;

/** A voice message: a recorded audio file and its length. */
public class VoiceMessageItem extends MessageItem2 {
}
