package unnamed;

/**
 * Cutting a video to a time range.
 */
public final class VideoCutter {

    private VideoCutter() {
    }

    /** Told where the cut video was written, or why the cut failed. */
    public interface VideoCutListener {
        void onError(String tag);

        void onSuccess(String videoPath);
    }
}
