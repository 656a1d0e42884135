package unnamed;

/** One attachment of a work log: its address (a local path or URL), name and the bytes it is sent as. */
public class AttachmentItem {
    public String url;
    public String name;
    public byte[] data;

    public AttachmentItem(String url) {
        this.url = url;
    }
}
