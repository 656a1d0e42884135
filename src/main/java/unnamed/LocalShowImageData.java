package unnamed;

import java.io.File;

/**
 * A viewer page for a picture file on the device, with the message it came from when there is
 * one (ids 0 when not).
 */
public class LocalShowImageData extends ShowImageData {

    private CharSequence waterMask = "";

    public LocalShowImageData(String path, long conversationId, long messageId, long messageRemoteId,
            long subMessageId, int fromType) {
        this.path = StringUtil.nullToEmpty(path);
        this.localPath = this.path;
        this.title = new File(this.path).getName();
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.messageRemoteId = messageRemoteId;
        this.subMessageId = subMessageId;
        this.fromType = fromType;
        this.fileSize = new File(this.path).length();
    }

    /** Text laid over the picture while it shows. */
    public CharSequence getWaterMask() {
        return waterMask;
    }

    public void setWaterMask(CharSequence waterMask) {
        this.waterMask = waterMask == null ? "" : waterMask;
    }

    public void setFileName(String fileName) {
        this.title = StringUtil.nullToEmpty(fileName);
    }
}
