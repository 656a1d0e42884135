package unnamed;

/** A dragged card going back from its vertical offset (px) to where it rests. */
public class CardTranslateResetAnimation extends TranslateResetAnimation {

    public CardTranslateResetAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
