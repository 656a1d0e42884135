package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * One customer mass message as listed: its id and the notice it was sent with (a serialized
 * GroupSendNotifyMsg).
 */
public class MassMessageItem implements MassMsgHolder {
    private long id;
    private byte[] notifyBytes;

    public MassMessageItem(long id, byte[] notifyBytes) {
        this.id = id;
        this.notifyBytes = notifyBytes;
    }

    public long getId() {
        return id;
    }

    public byte[] getNotifyBytes() {
        return notifyBytes;
    }

    /** The sender's vid, as the notice names it (0 when it cannot be read). */
    @Override
    public long getOwnerVid() {
        WwCustomer.GroupSendNotifyMsg msg = ArrayUtil.parseFrom(notifyBytes, WwCustomer.GroupSendNotifyMsg.class);
        return msg == null ? 0L : msg.adminVid;
    }

    @Override
    public long getSeqId() {
        return id;
    }
}
