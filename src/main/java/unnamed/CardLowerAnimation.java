package unnamed;

/** Brings the raised card down from its vertical offset (px) to where it rests. */
public class CardLowerAnimation extends TranslateResetAnimation {

    public CardLowerAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
