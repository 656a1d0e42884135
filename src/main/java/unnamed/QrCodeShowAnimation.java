package unnamed;

/** The QR code fading in, after the delay in milliseconds. */
public class QrCodeShowAnimation extends FadeInAnimation {

    public QrCodeShowAnimation(int delay) {
        super(delay);
    }
}
