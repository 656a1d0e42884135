package unnamed;

/** The raised background coming back down from its vertical offset (px). */
public class BackgroundLowerAnimation extends TranslateResetAnimation {

    public BackgroundLowerAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
