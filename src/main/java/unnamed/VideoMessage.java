package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/**
 * A video message of the app manager's message list: a title with the video's thumbnail, and the
 * video's info, which the video detail screen shows.
 */
public class VideoMessage extends ImageTextMessage {

    public VideoMessage(AppMessage appMessage) {
        super(appMessage);
    }

    public WwWebmsg.VideoMsg getVideoInfo() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null || info.msg == null ? null : info.msg.video;
    }
}
