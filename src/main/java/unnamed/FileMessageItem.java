package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A file message: its content is a FileMessage. */
public class FileMessageItem extends MessageItem<WwRichmessage.FileMessage> {

    /** The file-type icon, by the extension of the file name. */
    public int getFileTypeImage() {
        CharSequence name = getContent();
        return FileTypeUtil.getFileTypeImageResource(name == null ? "" : name.toString());
    }

    /** Same as getFileTypeImage. */
    public int getFileType() {
        return getFileTypeImage();
    }

    /** True for a file forwarded from WeDrive (it carries WeDrive forward info). */
    public boolean isWeDriveFile() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file != null && file.qyFileForwardInfo != null && file.qyFileForwardInfo.length > 0;
    }
}
