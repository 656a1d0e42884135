package unnamed;

/** A message about a zone feed: who wrote what and when, and the feed it is about (may be null). */
public class FeedMessage {

    private long creatorVid;
    private String content = "";
    private long createTime;
    private FeedItem feed;

    public FeedMessage(long creatorVid, String content, long createTime, FeedItem feed) {
        this.creatorVid = creatorVid;
        this.content = content == null ? "" : content;
        this.createTime = createTime;
        this.feed = feed;
    }

    public long getCreatorVid() {
        return creatorVid;
    }

    public String getContent() {
        return content;
    }

    /** When it was created (as TimeUtil.formatTime reads it). */
    public long getCreateTime() {
        return createTime;
    }

    public FeedItem getFeed() {
        return feed;
    }
}
