package unnamed;

/** The overlay fading out as the card view closes. */
public class CloseFadeAnimation extends FadeOutAnimation {

    public CloseFadeAnimation() {
        super();
    }
}
