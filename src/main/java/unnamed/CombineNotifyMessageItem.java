package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/** A notice of several customer mass messages at once: its content is a GroupSendNotifyMsg. */
public class CombineNotifyMessageItem extends MessageItem {

    /** The admin who sent the mass messages, as the notice names him (0 when it can't be read). */
    public long getAdminUserId() {
        WwCustomer.GroupSendNotifyMsg msg = ArrayUtil.parseFrom(getContentData(), WwCustomer.GroupSendNotifyMsg.class);
        return msg == null ? 0L : msg.adminVid;
    }
}
