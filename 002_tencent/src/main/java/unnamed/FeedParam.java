package unnamed;

import java.io.Serializable;

/** Parameters of the cloud-disk feed list screen (ICloudDisk.obtainIntent_CloudDiskFeedListActivity). */
public class FeedParam implements Serializable {
}
