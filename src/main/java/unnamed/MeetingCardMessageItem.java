package unnamed;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import java.nio.charset.StandardCharsets;

/** A meeting card in a group chat (content type 87): its content is a WWMeetingCardMsg. */
public class MeetingCardMessageItem extends MessageItem<RTXReplaceProtocol.WWMeetingCardMsg> {

    /** The card; an empty one when the content can't be read. */
    public RTXReplaceProtocol.WWMeetingCardMsg getMeetingMessage() {
        Object body = getMessageContent();
        return body instanceof RTXReplaceProtocol.WWMeetingCardMsg
                ? (RTXReplaceProtocol.WWMeetingCardMsg) body : new RTXReplaceProtocol.WWMeetingCardMsg();
    }

    public RTXReplaceProtocol.WWMeetingCardMsg getMeetingCardMsg() { return getMeetingMessage(); }

    /** The meeting's topic. */
    @Override
    public CharSequence getDescription() {
        RTXReplaceProtocol.MeetingInfo info = getMeetingMessage().info;
        return info == null || info.topic == null ? "" : new String(info.topic, StandardCharsets.UTF_8);
    }
}
