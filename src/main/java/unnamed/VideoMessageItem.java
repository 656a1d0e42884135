package unnamed;

import android.text.format.Formatter;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A video message: its content is a VideoMessage (size, length, keys and preview picture). */
public class VideoMessageItem extends MessageItem<WwRichmessage.VideoMessage> {

    /** The file size for display, e.g. "1.2 MB". */
    public String getVideoSize() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        long size = video == null ? 0L : video.size;
        return Formatter.formatShortFileSize(ResourceUtil.appContext, size);
    }

    /** The length for display, as m:ss. */
    public String getVideoDuration() {
        return getVideoDurationDesc();
    }

    /** The file id of the preview picture. */
    public long getCdnCheck() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        return video == null ? 0L : video.thumbnailFileId;
    }

    @Override
    public byte[] getEncryptKey() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        return video == null || video.encryptKey == null ? super.getEncryptKey() : video.encryptKey;
    }

    @Override
    public byte[] getRandomKey() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        return video == null || video.randomKey == null ? super.getRandomKey() : video.randomKey;
    }

    @Override
    public byte[] getMd5() {
        WwRichmessage.VideoMessage video = getVideoMessage();
        return video == null || video.md5 == null ? super.getMd5() : video.md5;
    }
}
