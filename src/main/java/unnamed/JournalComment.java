package unnamed;

import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.model.pb.WwComment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A comment on a work log, as a row of a comment list: keyed by its comment id. */
public class JournalComment extends CommentItem {

    public final WwComment.CommentInfo info;

    public JournalComment(WwComment.CommentInfo info) {
        super(null, info == null ? 0L : info.commentid);
        this.info = info;
    }

    /** One comment per info, in order; empty for null. */
    public static List<JournalComment> fromInfos(WwComment.CommentInfo[] infos) {
        List<JournalComment> comments = new ArrayList<>();
        if (infos != null) {
            for (WwComment.CommentInfo info : infos) {
                comments.add(new JournalComment(info));
            }
        }
        return comments;
    }

    @Override
    public CharSequence getContent() {
        return info == null ? "" : StringUtil.asString(info.commentcontent);
    }

    @Override
    public CommentUser getUser() {
        if (info == null || info.commentUserInfo == null) {
            return null;
        }
        return new CommentUser(info.commentUserInfo.userVid, info.commentUserInfo.userCorpid);
    }

    /** Builds the comment to add to a work log: the log, the comment replied to and its writer, the text. */
    public static class Builder {
        private final WwComment.CommentInfo info = new WwComment.CommentInfo();

        public Builder setJournalId(JournalEntryId journalId) {
            info.objectid = String.valueOf(journalId.journalid);
            info.entrycorpid = journalId.corpId;
            return this;
        }

        /** The comment replied to; null or 0 for none. */
        public Builder setParentId(Long parentId) {
            info.tocommentid = parentId == null ? 0L : parentId;
            return this;
        }

        /** The writer of the comment replied to; null for none. */
        public Builder setReplyTarget(CommentUser replyTarget) {
            if (replyTarget != null) {
                WwComment.CommentUserInfo user = new WwComment.CommentUserInfo();
                user.userVid = replyTarget.getUserId();
                user.userCorpid = replyTarget.getCorpId();
                info.replyToUserInfo = user;
            }
            return this;
        }

        public Builder setContent(CharSequence content) {
            info.commentcontent = String.valueOf(content).getBytes(StandardCharsets.UTF_8);
            return this;
        }

        public WwComment.CommentInfo build() {
            return info;
        }
    }
}
