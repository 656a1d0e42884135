package unnamed;

import unnamed.MeetingProto.ShapeParams;

/**
 * Makes page infos of the strokes drawn: a stroke keeps its nth while it is drawn, and the next
 * stroke gets the next one once it is complete.
 */
public final class ShareDocPageBuilder {

    private static int sNextNth;

    private ShareDocPageBuilder() {
    }

    /** A page info of a copy of the shape (the caller reuses its params). */
    public static synchronized ShareDocPageInfo build(String roomKey, int pageIndex, ShapeParams params) {
        ShapeParams copy = new ShapeParams();
        copy.shape = params.shape;
        copy.color = params.color;
        copy.points = params.points == null ? new int[0] : params.points.clone();
        copy.complete = params.complete;
        ShareDocPageInfo info = new ShareDocPageInfo(roomKey, pageIndex, sNextNth, copy);
        if (copy.complete != 0) {
            sNextNth++;
        }
        return info;
    }
}
