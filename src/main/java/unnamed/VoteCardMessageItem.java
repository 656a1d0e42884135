package unnamed;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import java.nio.charset.StandardCharsets;

/** A vote card in a group chat (content type 69): its content is a WWVoteCardMsg. */
public class VoteCardMessageItem extends MessageItem<RTXReplaceProtocol.WWVoteCardMsg> {

    /** The card; an empty one when the content can't be read. */
    public RTXReplaceProtocol.WWVoteCardMsg getVoteMessage() {
        Object body = getMessageContent();
        return body instanceof RTXReplaceProtocol.WWVoteCardMsg
                ? (RTXReplaceProtocol.WWVoteCardMsg) body : new RTXReplaceProtocol.WWVoteCardMsg();
    }

    public RTXReplaceProtocol.WWVoteCardMsg getVoteCardMsg() { return getVoteMessage(); }

    /** The vote's title. */
    @Override
    public CharSequence getDescription() {
        RTXReplaceProtocol.voteinfo info = getVoteMessage().info;
        return info == null || info.votetitle == null ? "" : new String(info.votetitle, StandardCharsets.UTF_8);
    }
}
