package unnamed;

import java.util.List;

/** Receives the cloud disk files that were downloaded to this device. */
public interface DownloadListCallback {

    void onResult(int errorCode, List<CloudDiskNode> nodes);
}
