package unnamed;

/**
 * A comment on a cloud disk object, as written or replied to: the object, the comment text and,
 * for a reply, the comment and author it answers. As a pending operation of a comment list on a
 * comment (A), it is resolved with the result (B) or rejected with an error code.
 */
public class CommentRequest<A, B> {
    public CloudObjectId objectId;
    public String content = "";
    public long replyCommentId;
    public long replyVid;

    /** Hears the end of the operation. */
    public interface Outcome<B> {
        void onResolved(B result);

        void onRejected(int errorCode);
    }

    private Outcome<B> outcome;

    public CommentRequest() {
    }

    public CommentRequest(Outcome<B> outcome) {
        this.outcome = outcome;
    }

    public void resolve(B result) {
        if (outcome != null) {
            outcome.onResolved(result);
        }
    }

    public void reject(int errorCode) {
        if (outcome != null) {
            outcome.onRejected(errorCode);
        }
    }
}
