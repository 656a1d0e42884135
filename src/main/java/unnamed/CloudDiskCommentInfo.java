package unnamed;

/**
 * A comment on a cloud-disk object as the cloud-disk API hands it out; objectId names the object
 * it is on.
 */
public class CloudDiskCommentInfo {

    public CloudDiskFolderRef objectId = new CloudDiskFolderRef();
}
