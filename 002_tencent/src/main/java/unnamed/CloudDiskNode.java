package unnamed;

/**
 * A file or folder of the cloud disk, as the cloud disk screens list it and as the downloaded-file
 * list (DownloadListCallback) hands it over. Its members come with the cloud disk screens that use
 * them.
 */
public class CloudDiskNode {
}
