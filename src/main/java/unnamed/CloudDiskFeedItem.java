package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed card of the cloud disk: who posted it and when, its text, the node it selects, and the
 * rows under it (likes and comments, as LikeAdapter rows).
 */
public abstract class CloudDiskFeedItem {

    private final String id;
    private final CloudDiskNode selectKey;
    private final long creatorVid;
    private final long createTime;
    private final String content;
    private String infoText;
    private boolean selectable;
    private boolean selected;
    private List<ListItem> likeList = new ArrayList<>();

    protected CloudDiskFeedItem(String id, CloudDiskNode selectKey, long creatorVid, long createTime, String content) {
        this.id = id;
        this.selectKey = selectKey;
        this.creatorVid = creatorVid;
        this.createTime = createTime;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    /** The node a tap on the card's select box selects. */
    public CloudDiskNode getSelectKey() {
        return selectKey;
    }

    public long getCreatorVid() {
        return creatorVid;
    }

    /** Seconds. */
    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ListItem> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ListItem> likeList) {
        this.likeList = likeList;
    }
}
