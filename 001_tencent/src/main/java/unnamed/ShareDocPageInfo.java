package unnamed;

import unnamed.MeetingProto.ShapeParams;

/** A shape drawn on a page of a room's shared document; nth is its place among the page's shapes. */
public class ShareDocPageInfo {

    public final String roomKey;
    public final int nth;
    public final ShapeParams shape;
    private final int mPageIndex;

    public ShareDocPageInfo(String roomKey, int pageIndex, int nth, ShapeParams shape) {
        this.roomKey = roomKey;
        this.mPageIndex = pageIndex;
        this.nth = nth;
        this.shape = shape;
    }

    public int getPageIndex() {
        return mPageIndex;
    }
}
