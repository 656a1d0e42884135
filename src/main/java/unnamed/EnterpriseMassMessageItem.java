package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/** A notice of a customer mass message of the corp: its content is a GroupSendNotifyMsg. */
public class EnterpriseMassMessageItem extends MessageItem {

    /** The notice read as a GroupSendNotifyMsg; null when it can't be read. */
    public WwCustomer.GroupSendNotifyMsg getNotifyMsg() {
        return ArrayUtil.parseFrom(getContentData(), WwCustomer.GroupSendNotifyMsg.class);
    }

    /** The admin the mass message is of (0 when the notice can't be read). */
    public long getAdminUserId() {
        WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
        return msg == null ? 0L : msg.adminVid;
    }

    /** The mass message as the customer service screens list it: its id and the notice. */
    public MassMessageItem toMassMessageItem() {
        WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
        return new MassMessageItem(msg != null && msg.msgid != 0 ? msg.msgid : getRemoteId(), getContentData());
    }
}
