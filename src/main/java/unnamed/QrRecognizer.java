package unnamed;

/** The handling of a QR code that was recognized in a picture or by the scanner. */
public final class QrRecognizer {

    /** Told whether the recognized code was dealt with (a screen opened for it). */
    public interface QrRecognizeCallback {
        void onRecognized(boolean handled);
    }

    private QrRecognizer() {
    }
}
