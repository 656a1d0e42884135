package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A notice about the customer settings (a customer group, a class group): its content is a
 * CustomerSettingNotifyMsg naming the room.
 */
public class NotifyMessageItem extends MessageItem<WwRichmessage.CustomerSettingNotifyMsg> {

    private WwRichmessage.CustomerSettingNotifyMsg notice() {
        return getContentAs(WwRichmessage.CustomerSettingNotifyMsg.class);
    }

    /** The kind of the notice; the content names none, so 0 (a plain notice). */
    public int getType() {
        return 0;
    }

    @Override
    public String getDesc() {
        CharSequence desc = getDescription();
        return desc == null ? "" : desc.toString();
    }

    /** The room the notice is about. */
    public long getRoomId() {
        WwRichmessage.CustomerSettingNotifyMsg msg = notice();
        return msg == null ? 0L : msg.crmroomid;
    }
}
