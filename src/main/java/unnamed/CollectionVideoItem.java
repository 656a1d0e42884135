package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A viewer page for a video that is no chat message of its own (a collected video, a video of
 * the app store): its ids, sizes and keys are taken from the video content.
 */
public class CollectionVideoItem extends ShowImageData {

    private boolean enabled = true;
    private boolean playable;

    public CollectionVideoItem(WwRichmessage.VideoMessage videoMessage, int fromType, int contentType) {
        this.fromType = fromType;
        this.contentType = contentType;
        this.video = true;
        if (videoMessage == null) {
            available = false;
            return;
        }
        fileId = StringUtil.nullToEmpty(videoMessage.videoId);
        videoPath = StringUtil.nullToEmpty(videoMessage.url);
        path = videoPath.length() > 0 ? videoPath : fileId;
        localPath = StringUtil.nullToEmpty(videoMessage.previewImgUrl);
        md5 = videoMessage.md5;
        fileSize = videoMessage.size;
        encryptSize = videoMessage.encryptSize;
        mediaDuration = videoMessage.videoDuration;
        cryptoParams.mEncryptKey = videoMessage.encryptKey;
        cryptoParams.mRandomKey = videoMessage.randomKey;
    }

    /** Whether the page may be used (downloaded, forwarded); true unless set otherwise. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the video plays in the viewer right away. */
    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }
}
