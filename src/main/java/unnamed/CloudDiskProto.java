package unnamed;

/** What the chat shows of the cloud disk's notices. */
public final class CloudDiskProto {

    private CloudDiskProto() {
    }

    /**
     * A notice of the cloud disk as its card shows it: the notice's type (msgtype) and content
     * (extra), which decide where it jumps to, with the texts of the card. Card version 1 shows
     * the three rows; the older card shows the headline, content, summary and subtitle.
     */
    public static class CloudDiskMessage extends MessageEntry {
        public int cardVersion;
        public String headline = "";
        public String fallbackTitle = "";
        public String content = "";
        public String wording = "";
        public String subtitle = "";
        public String summary = "";
        public String row1Text = "";
        public String row2Text = "";
        public String row3Text = "";
    }
}
