package unnamed;

import unnamed.MeetingProto.ShapeParams;

/**
 * Tells the meeting the page shown and the strokes drawn on the shared document. That goes
 * through the call engine, which this program does not have, so they are logged.
 */
public final class ShareDocReporter {

    private static final String TAG = "ShareDocReporter";
    private static final ShareDocReporter INSTANCE = new ShareDocReporter();

    private ShareDocReporter() {
    }

    public static ShareDocReporter getInstance() {
        return INSTANCE;
    }

    public void reportPage(int pageIndex) {
        Logger.i(TAG, "reportPage: no call engine", pageIndex);
    }

    public void reportShape(int pageIndex, ShapeParams shape) {
        Logger.i(TAG, "reportShape: no call engine", pageIndex, shape.shape, shape.complete);
    }
}
