package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A feed card of a set of pictures posted together into a folder. */
public class FolderItem extends CloudDiskFeedItem {

    private final List<CloudDiskNode> imageList;

    public FolderItem(String id, CloudDiskNode folder, long creatorVid, long createTime, String content, List<CloudDiskNode> imageList) {
        super(id, folder, creatorVid, createTime, content);
        this.imageList = imageList != null ? imageList : new ArrayList<CloudDiskNode>();
    }

    public List<CloudDiskNode> getImageList() {
        return imageList;
    }
}
