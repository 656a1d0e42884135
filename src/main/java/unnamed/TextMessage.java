package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/** A text message of the app manager's message list: the text it sent. */
public class TextMessage extends ImageTextMessage {

    public TextMessage() {
    }

    public TextMessage(AppMessage appMessage) {
        super(appMessage);
    }

    /** The text of the message. */
    public String getTitle() {
        WwWebmsg.WebMsg info = getWebMsg();
        WwWebmsg.TextMsg msg = info == null || info.msg == null ? null : info.msg.text;
        return msg == null ? "" : StringUtil.bytesToString(msg.content);
    }

    /** A message sent as confidential is shown under the corp's watermark. */
    public boolean needWatermark() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info != null && info.encrypt != 0;
    }
}
