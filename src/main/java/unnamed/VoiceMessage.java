package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/** A voice message of the app manager's message list: its name and length. */
public class VoiceMessage extends MessageBase {

    public VoiceMessage() {
    }

    public VoiceMessage(AppMessage appMessage) {
        super(appMessage);
    }

    private WwWebmsg.VoiceMsg voiceMsg() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null || info.msg == null ? null : info.msg.voice;
    }

    /** The voice's media id on the server. */
    public String getMediaId() {
        WwWebmsg.VoiceMsg msg = voiceMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.mediaId);
    }

    /** The voice's file name, else the sender. */
    public String getTitle() {
        WwWebmsg.VoiceMsg msg = voiceMsg();
        String name = msg == null ? "" : StringUtil.bytesToString(msg.fileName);
        return name.length() > 0 ? name : getSenderName();
    }

    /** The voice's length, in seconds. */
    public int getDuration() {
        WwWebmsg.VoiceMsg msg = voiceMsg();
        return msg == null ? 0 : msg.playtime;
    }

    /** The voice's length as the row shows it. */
    public CharSequence getVoiceInfo() {
        return DateFormatter.formatSeconds(getDuration());
    }
}
