package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Where the business card scan frame lies on the screen, before the camera view is laid out: a
 * centred card-shaped frame, the same shape the scanner's viewfinder draws over a full-screen
 * preview. init must run before getInstance.
 */
public final class ScanFrameManager {

    /** Share of the screen width the frame takes. */
    private static final float WIDTH_SHARE = 0.85f;
    /** Width over height of a business card. */
    private static final float CARD_RATIO = 1.6f;

    private static ScanFrameManager instance;

    private final Context context;

    private ScanFrameManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ScanFrameManager(context.getApplicationContext());
        }
    }

    public static ScanFrameManager getInstance() {
        return instance;
    }

    /** The scan frame in screen pixels. */
    public Rect getScanRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * WIDTH_SHARE);
        int height = (int) (width / CARD_RATIO);
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
