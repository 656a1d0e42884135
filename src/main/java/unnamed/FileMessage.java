package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/** A file message of the app manager's list: the file's name, size and type icon. */
public class FileMessage extends MessageBase {

    public FileMessage() {
    }

    public FileMessage(AppMessage appMessage) {
        super(appMessage);
    }

    private WwWebmsg.FileMsg fileMsg() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null || info.msg == null ? null : info.msg.file;
    }

    public String getTitle() {
        WwWebmsg.FileMsg msg = fileMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.fileName);
    }

    /** The media id of the file on the server. */
    public String getMediaId() {
        WwWebmsg.FileMsg msg = fileMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.mediaId);
    }

    /** The id the file is downloaded by: its media id. */
    public String getFileId() {
        return getMediaId();
    }

    /** A message sent as confidential is shown under the corp's watermark. */
    public boolean isWatermarkEnabled() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info != null && info.encrypt != 0;
    }

    public long getFileSize() {
        WwWebmsg.FileMsg msg = fileMsg();
        return msg == null ? 0 : msg.size;
    }

    /** The file's size as text. */
    public CharSequence getFileInfo() {
        return FileUtil.formatFileSize(getFileSize());
    }

    public CharSequence getInfo() {
        return getFileInfo();
    }

    /** The icon of the file's type, by its name. */
    public int getIconResId() {
        return FileTypeUtil.getFileTypeImageResource(getTitle());
    }

    public int getIcon() {
        return getIconResId();
    }
}
