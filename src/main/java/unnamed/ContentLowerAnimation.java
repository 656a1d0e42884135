package unnamed;

/** The raised content coming back down from its vertical offset (px). */
public class ContentLowerAnimation extends TranslateResetAnimation {

    public ContentLowerAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
