package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/** The notice that a customer mass message was sent (or is to be sent). */
public class MassSendNotifyMessageItem extends EnterpriseMassMessageItem {

    /** Sent by a member for the admin: someone other than the admin did the sending. */
    public boolean isMemberSend() {
        WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
        return msg != null && msg.operVid != 0 && msg.operVid != msg.adminVid;
    }
}
