package unnamed;

/**
 * The meeting's shared-document messages as the call screens read them: the document and its
 * pages, a request about it and its event, and a stroke drawn on a page.
 */
public final class MeetingProto {

    private MeetingProto() {
    }

    /** A shared document: its title, and its pages, each at urlPrefix + the page's url. */
    public static class ShareDocInfo {
        public String title = "";
        public String urlPrefix = "";
        public int pageCount;
        public ShareDocPage[] pages = new ShareDocPage[0];
    }

    /** One page of a shared document. */
    public static class ShareDocPage {
        public int index;
        public String url = "";
    }

    /** A request about the shared document of a room. */
    public static class ShareDocRequest {
        public String roomKey = "";
    }

    /** What happened to a request. */
    public static class ShareDocEvent {
    }

    /** A shape drawn on a page: its kind, colour, points (x,y pairs scaled by 10000), done or not. */
    public static class ShapeParams {
        public int shape;
        public int color;
        public int[] points = new int[0];
        public int complete;

        public ShapeParams clear() {
            shape = 0;
            color = 0;
            points = new int[0];
            complete = 0;
            return this;
        }
    }
}
