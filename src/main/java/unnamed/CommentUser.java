package unnamed;

/** The writer of a comment, as a reply names it: member id and corp id. */
public class CommentUser {

    private final long userId;
    private final long corpId;

    public CommentUser(long userId, long corpId) {
        this.userId = userId;
        this.corpId = corpId;
    }

    public long getUserId() {
        return userId;
    }

    public long getCorpId() {
        return corpId;
    }
}
