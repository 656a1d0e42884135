package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify;

import java.nio.charset.StandardCharsets;

/** A text message sent as an SMS notice: its content is an SmsNotifyMsg (sender, text, the message it answers). */
public class RtxSmsMessageItem extends MessageItem<RTXSmsNotify.SmsNotifyMsg> {

    private RTXSmsNotify.SmsNotifyMsg smsInfo;

    /** The notice; an empty one when the content can't be read. */
    public RTXSmsNotify.SmsNotifyMsg getSmsInfo() {
        if (smsInfo == null) {
            byte[] data = getContentData();
            try {
                smsInfo = data == null ? new RTXSmsNotify.SmsNotifyMsg() : MessageNano.mergeFrom(new RTXSmsNotify.SmsNotifyMsg(), data);
            } catch (Exception e) {
                Logger.w("RtxSmsMessageItem", "getSmsInfo", e);
                smsInfo = new RTXSmsNotify.SmsNotifyMsg();
            }
        }
        return smsInfo;
    }

    /** The sender's name, in the language the program shows. */
    public String getSenderName() {
        return RtxSmsSender.nameOf(getSmsInfo().sender);
    }

    @Override
    public CharSequence getTitle() {
        return getSenderName();
    }

    @Override
    public CharSequence getContent() {
        byte[] content = getSmsInfo().content;
        return content == null ? "" : new String(content, StandardCharsets.UTF_8);
    }

    /** An answer can go back when the sender is known by id or by phone number. */
    public boolean isReplyable() {
        RTXSmsNotify.SmSUser sender = getSmsInfo().sender;
        return sender != null && (sender.vid != 0 || !StringUtil.isEmpty(sender.phonenum));
    }
}
