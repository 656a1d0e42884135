/*
 * Wraps a cleaning-scan item as a video viewer page, copying its path, size and message type into
 * the inherited page fields.
 */
package unnamed;

import unnamed.CleanManager.CleanItem;

/** A viewer page for a video file found by the storage cleaning scan. */
public class VideoPreviewItem extends ShowImageData {

    private final CleanItem contentItem;

    public VideoPreviewItem(CleanItem contentItem, int fromType) {
        this.contentItem = contentItem;
        this.path = StringUtil.nullToEmpty(contentItem.getContentPath());
        // The one path serves as the shown, local and video path.
        this.localPath = this.path;
        this.videoPath = this.path;
        this.video = true;
        this.fileSize = contentItem.getSize();
        this.contentType = contentItem.getMessageType();
        this.fromType = fromType;
    }

    public CleanItem getContentItem() {
        return contentItem;
    }
}
