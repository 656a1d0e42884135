package unnamed;

import com.tencent.wework.foundation.model.pb.WwEmergency;

/** An emergency notice of the corp: its content is an EmergencyMsg. */
public class EmergencyNotificationMessageItem extends MessageItem<WwEmergency.EmergencyMsg> {

    /** The notice; an empty one when the content can't be read. */
    public WwEmergency.EmergencyMsg getDetailParam() {
        WwEmergency.EmergencyMsg msg = getContentAs(WwEmergency.EmergencyMsg.class);
        return msg != null ? msg : new WwEmergency.EmergencyMsg();
    }

    public CharSequence getCardTitle() {
        return StringUtil.bytesToString(getDetailParam().title);
    }

    public CharSequence getCardDescription() {
        return StringUtil.bytesToString(getDetailParam().content);
    }

    /** The detail line: how many of the receivers have not read it yet, out of all. */
    public CharSequence getCardDetail() {
        WwEmergency.EmergencyMsg msg = getDetailParam();
        return msg.totalcnt > 0 ? msg.unreadnums + "/" + msg.totalcnt : "";
    }
}
