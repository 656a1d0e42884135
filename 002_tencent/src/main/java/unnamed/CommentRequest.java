package unnamed;

/**
 * A comment on a cloud disk object, as written or replied to: the object, the comment text and,
 * for a reply, the comment and author it answers.
 */
public class CommentRequest {
    public CloudObjectId objectId;
    public String content = "";
    public long replyCommentId;
    public long replyVid;
}
