package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A feed posted in a zone: title, text, creator, time, view count and its files. */
public class FeedItem {

    private String title = "";
    private String mainText = "";
    private long creatorVid;
    private long createTime;
    private int count;
    private final List<FeedAttachment> attachments = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText == null ? "" : mainText;
    }

    public long getCreatorVid() {
        return creatorVid;
    }

    public void setCreatorVid(long creatorVid) {
        this.creatorVid = creatorVid;
    }

    /** When it was created (as TimeUtil.formatTime reads it). */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The files of the feed (the list itself, so callers may sort it). */
    public List<FeedAttachment> getAttachments() {
        return attachments;
    }
}
