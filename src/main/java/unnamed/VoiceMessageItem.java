package unnamed;

import com.tencent.wework.foundation.model.pb.WwWebmsg;

/** A voice message: a recorded audio file and its length. */
public class VoiceMessageItem extends MessageItem<WwWebmsg.VoiceMsg> {

    /** The voice's length in seconds: the play time of its voice message. */
    @Override
    public long getDuration() {
        WwWebmsg.VoiceMsg voice = getContentAs(WwWebmsg.VoiceMsg.class);
        return voice == null ? 0 : voice.playtime;
    }
}
