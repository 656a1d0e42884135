package unnamed;

import com.tencent.wework.foundation.model.pb.WwWebmsg;

/** A school notice that everyone confirmed: its content is a SchoolNoticeAllConfirmMsg. */
public class SchoolNoticeAllConfirmMessageItem extends MessageItem<WwWebmsg.SchoolNoticeAllConfirmMsg> {

    public WwWebmsg.SchoolNoticeAllConfirmMsg getSchoolNoticeAllConfirmMsg() {
        return getContentAs(WwWebmsg.SchoolNoticeAllConfirmMsg.class);
    }
}
