package unnamed;

import java.io.Serializable;

/** Parameters of the cloud-disk feed list screen (ICloudDisk.obtainIntent_CloudDiskFeedListActivity). */
public class FeedParam implements Serializable {

    /** The feed the list opens at; null opens it at the top. */
    public String feedId;
}
