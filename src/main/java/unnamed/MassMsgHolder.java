package unnamed;

/**
 * A customer mass message as the detail screens hold it: the notice it was sent with (serialized
 * bytes), the sender's vid and the message's sequence id.
 */
public interface MassMsgHolder {

    byte[] getNotifyBytes();

    long getOwnerVid();

    long getSeqId();
}
