package unnamed;

/**
 * One customer mass message as listed: its id and the notice it was sent with (a serialized
 * GroupSendNotifyMsg).
 */
public class MassMessageItem {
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
}
