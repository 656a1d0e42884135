package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/**
 * A picture message of the app manager's message list: the picture's media ids and url. The video
 * detail screen shows a video message as one of these too, with the video's info set.
 */
public class ImageMessage extends MessageBase {

    /** Shown while the picture loads. */
    private static final int PLACEHOLDER = 2131232106;

    private String image;
    private WwWebmsg.VideoMsg videoInfo;

    public ImageMessage() {
    }

    public ImageMessage(AppMessage appMessage) {
        super(appMessage);
    }

    private WwWebmsg.ImageMsg imageMsg() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null || info.msg == null ? null : info.msg.image;
    }

    /** The picture's media id on the server. */
    public String getMediaId() {
        WwWebmsg.ImageMsg msg = imageMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.mediaId);
    }

    public String getImageId() {
        return getMediaId();
    }

    /** The media id of the picture's thumbnail. */
    public String getThumbImageId() {
        WwWebmsg.ImageMsg msg = imageMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.thumbMediaId);
    }

    /** The picture's url: the one set, else the message's. */
    public String getImage() {
        if (image != null) {
            return image;
        }
        WwWebmsg.ImageMsg msg = imageMsg();
        return msg == null ? "" : StringUtil.bytesToString(msg.picUrl);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIcon() {
        return PLACEHOLDER;
    }

    /** The picture's file name, else the sender. */
    public String getTitle() {
        WwWebmsg.ImageMsg msg = imageMsg();
        String name = msg == null ? "" : StringUtil.bytesToString(msg.fileName);
        return name.length() > 0 ? name : getSenderName();
    }

    /** A message sent as confidential is shown under the corp's watermark. */
    public boolean isWatermarkEnabled() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info != null && info.encrypt != 0;
    }

    public WwWebmsg.VideoMsg getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(WwWebmsg.VideoMsg videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** The media id of the video shown, else of the picture. */
    public String getMediaInfo() {
        if (videoInfo != null) {
            return StringUtil.bytesToString(videoInfo.mediaId);
        }
        return getMediaId();
    }
}
