package unnamed;

/** Runs the preview of a file for a screen that waits for it. */
public final class FilePreviewController {

    /** The screen waiting for a preview: told when the preview is over. */
    public interface Callback {
        void finishPreview();
    }

    private FilePreviewController() {
    }
}
