package unnamed;

/** The raised top bar coming back down from its vertical offset (px). */
public class TopBarLowerAnimation extends TranslateResetAnimation {

    public TopBarLowerAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
