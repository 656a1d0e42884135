package unnamed;

/**
 * A chat message saved into the cloud disk: its message type (which decides how it opens) and
 * the message content.
 */
public class MessageEntry {
    public int msgtype;
    public byte[] extra;
}
